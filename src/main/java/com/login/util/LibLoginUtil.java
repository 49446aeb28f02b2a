/*
 * Utility functions for the login profile. They read the stored login result and profile metadata
 * through LoginSharedPrefUtil to answer four things: whether user data exists, which user id to
 * use, how much of the profile is filled, and whether mobile verification applies. They also build
 * clickable terms and policy text. The logic lives on the Companion singleton, and the outer
 * class's static methods only forward to it. getProfileProgress calls isMobileVerificationNeeded,
 * handleStreamCaseForValidClass calls isStreamValidForClass, and the two span classes send their
 * clicks back through openLink.
 */
package com.login.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.config.R;
import com.config.util.BaseExtension;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.model.LIBLoginProfileMetadata;
import com.login.model.LIBLoginProfileMetadataUserField;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginUser;
import com.login.model.LoginUserDataSelectModel;
import com.login.model.LoginUserDataSelectModelServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LibLoginUtil {

    /**
     * The only Companion instance, since its constructor is private.
     */
    public static final Companion Companion = new Companion();

    // Static entry points for Kotlin callers, as a companion's @JvmStatic members would give.
    public static boolean checkIfUserDataExist() {
        return Companion.checkIfUserDataExist();
    }

    public static boolean checkIfUserDataPreSet() {
        return Companion.checkIfUserDataPreSet();
    }

    public static double getProfileProgress(Context context) {
        return Companion.getProfileProgress(context);
    }

    public static String getUserUuid(Context context) {
        return Companion.getUserUuid(context);
    }

    public static boolean isClassStreamEnable(Context context) {
        return Companion.isClassStreamEnable(context);
    }

    public static boolean isMobileVerificationNeeded(Context context, LIBLoginProfileMetadata metadata) {
        return Companion.isMobileVerificationNeeded(context, metadata);
    }

    public static boolean isStreamValidForClass(int classId) {
        return Companion.isStreamValidForClass(classId);
    }

    public static void setTermPolicyMessage(CheckBox cbAccept, Activity activity) {
        Companion.setTermPolicyMessage(cbAccept, activity);
    }

    public static void setTermPolicyMessageResult(TextView tvPolicy, Activity activity, String policyUrl) {
        Companion.setTermPolicyMessageResult(tvPolicy, activity, policyUrl);
    }

    public static void showErrorMessage(String message, Activity activity) {
        Companion.showErrorMessage(message, activity);
    }

    public static void updateVerifyPhoneButtonVisibility(Activity activity, LIBLoginProfileMetadata libLoginProfileMetadata, LoginUserDataSelectModel model, View cvVerifyPhoneNumber) {
        Companion.updateVerifyPhoneButtonVisibility(activity, libLoginProfileMetadata, model, cvVerifyPhoneNumber);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * True once a signup or login result has been stored; none of its contents are checked.
         */
        public final boolean checkIfUserDataExist() {
            return LoginSharedPrefUtil.getRawModelLoginUserFastResult() != null;
        }

        /**
         * False when no result is stored, when its app user is missing, or when that user's roll
         * number is null or empty; for example, a stored user whose roll number is "" gives false.
         */
        public final boolean checkIfUserDataPreSet() {
            LibLoginSignUpResponseFastResult rawModelLoginUserFastResult = LoginSharedPrefUtil.getRawModelLoginUserFastResult();
            if (rawModelLoginUserFastResult == null) {
                return false;
            }
            LoginUser appUser = rawModelLoginUserFastResult.getAppUser();
            return appUser != null && !TextUtils.isEmpty(appUser.getStudentRollNumber());
        }

        /**
         * Returns the summed weights of the filled profile fields, not a fraction, so its scale
         * depends on the weights in the metadata. It returns zero when login is incomplete or no
         * metadata is stored. Example: filled weights 20, 30 and 10 give 60. If verification is
         * needed but not done, and the mobile field's key reports a non-null stored value, that
         * field's weight (say 10) is subtracted, giving 50.
         */
        public final double getProfileProgress(Context context) {
            if (!LoginSdk.getInstance().isUserLoginComplete()) {
                return 0.0d;
            }
            LIBLoginProfileMetadata libLoginProfileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(context);
            double progress = 0.0d;
            if (libLoginProfileMetadata != null) {
                boolean isMobileVerificationNeeded = isMobileVerificationNeeded(context, libLoginProfileMetadata);
                List<LIBLoginProfileMetadataUserField> user_fields = libLoginProfileMetadata.getUser_fields();
                List<LIBLoginProfileMetadataUserField> filledFields = new ArrayList<>();
                for (LIBLoginProfileMetadataUserField field : user_fields) {
                    if (field.isFilled()) {
                        filledFields.add(field);
                    }
                }
                Iterator<LIBLoginProfileMetadataUserField> it = filledFields.iterator();
                double filledWeight = 0.0d;
                while (it.hasNext()) {
                    filledWeight += it.next().getWeight();
                }
                // The mobile field does not count while a required verification is still pending
                if (isMobileVerificationNeeded && !LoginSdk.getInstance().isMobileVerify()) {
                    LIBLoginProfileMetadataUserField user_field_def_mobile = libLoginProfileMetadata.getUser_field_def_mobile();
                    filledWeight -= (user_field_def_mobile != null && LoginSharedPrefUtil.containKeyWithNotNullValue(user_field_def_mobile.getKey())) ? user_field_def_mobile.getWeight() : 0.0d;
                }
                progress = filledWeight;
            }
            return progress;
        }

        /**
         * Prefers the uid of the stored app user. It falls back to LoginSdk's Firebase id when
         * there is no stored result, no app user or a null uid; an empty uid is returned as is.
         */
        public final String getUserUuid(Context context) {
            String uid;
            LoginUser appUser;
            LibLoginSignUpResponseFastResult rawModelLoginUserFastResult = LoginSharedPrefUtil.getRawModelLoginUserFastResult();
            if (rawModelLoginUserFastResult == null || (appUser = rawModelLoginUserFastResult.getAppUser()) == null || (uid = appUser.getUid()) == null) {
                uid = LoginSdk.getUserFirebaseId(context);
            }
            return uid;
        }

        /**
         * Finds the stream field in the passed metadata by its key and sets its filled flag in
         * place on that same object. Nothing changes when the field is absent, already filled, or
         * no class selection is stored. Example: stored class id 12 with no class-exam entry whose
         * parent id is 12 marks the stream filled. With no stored select models,
         * isStreamValidForClass gives true, so the flag stays false.
         */
        public final void handleStreamCaseForValidClass(LIBLoginProfileMetadata metadata, Context context) {
            LIBLoginProfileMetadataUserField classField;
            LIBLoginProfileMetadataUserField streamField;
            Iterator<LIBLoginProfileMetadataUserField> it = metadata.getUser_fields().iterator();
            while (true) {
                if (!it.hasNext()) {
                    classField = null;
                    break;
                } else {
                    classField = it.next();
                    if (classField.getKey().equals("lib_login_metadata_data_class")) {
                        break;
                    }
                }
            }
            if (classField != null) {
                classField.isFilled();
            }
            Iterator<LIBLoginProfileMetadataUserField> it2 = metadata.getUser_fields().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    streamField = null;
                    break;
                } else {
                    streamField = it2.next();
                    if ("lib_login_metadata_data_stream".equals(streamField.getKey())) {
                        break;
                    }
                }
            }
            if (streamField == null || streamField.isFilled()) {
                return;
            }
            LoginUserDataSelectModel loginUserDataSelectModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(context, "lib_login_metadata_data_class");
            if (loginUserDataSelectModel != null) {
                // A stream that cannot be chosen for the selected class counts as filled
                streamField.setFilled(!isStreamValidForClass(loginUserDataSelectModel.getId()));
            }
        }

        /**
         * True unless stored metadata exists and reports class and stream as disabled; missing
         * metadata counts as enabled.
         */
        public final boolean isClassStreamEnable(Context context) {
            LIBLoginProfileMetadata libLoginProfileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(context);
            return !(libLoginProfileMetadata != null ? libLoginProfileMetadata.is_class_stream_disable() : false);
        }

        /**
         * True only when is_mobile_verify() is false, the class id string is non-empty, a class is
         * selected (its stored id is not 0), and that id appears in the list parsed by toIntList.
         * Example: a parsed list of 4 and 9 with selected class 9 gives true; with class 5 it
         * gives false.
         */
        public final boolean isMobileVerificationNeeded(Context context, LIBLoginProfileMetadata metadata) {
            List<Integer> list;
            boolean needed = false;
            if (metadata.is_mobile_verify() || TextUtils.isEmpty(metadata.getMobile_verify_class_ids()) || LoginSharedPrefUtil.getLoginUserDataSelectModelId(context, "lib_login_metadata_data_class") == 0) {
                return false;
            }
            String mobile_verify_class_ids = metadata.getMobile_verify_class_ids();
            boolean classRequiresVerification = (mobile_verify_class_ids == null || (list = BaseExtension.Companion.toIntList(mobile_verify_class_ids)) == null || !list.contains(Integer.valueOf(LoginSharedPrefUtil.getLoginUserDataSelectModelId(context, "lib_login_metadata_data_class")))) ? false : true;
            if (classRequiresVerification) {
                needed = true;
            }
            return needed;
        }

        /**
         * Checks whether any class-exam entry has classId as its parent id. With no stored select
         * models it returns true. With stored models whose class-exam list is empty or has no
         * matching parent id it returns false. Example: parent ids 3 and 7 with classId 7 give
         * true; classId 4 gives false.
         */
        public final boolean isStreamValidForClass(int classId) {
            boolean valid = true;
            LoginUserDataSelectModelServer dataProfileMetadataSelectModels = LoginSharedPrefUtil.getDataProfileMetadataSelectModels();
            if (dataProfileMetadataSelectModels != null) {
                List<LoginUserDataSelectModel> class_exams = dataProfileMetadataSelectModels.getClass_exams();
                if (!class_exams.isEmpty()) {
                    Iterator<LoginUserDataSelectModel> it = class_exams.iterator();
                    while (it.hasNext()) {
                        if (it.next().getParent_id() == classId) {
                            return true;
                        }
                    }
                }
                valid = false;
            }
            return valid;
        }

        /**
         * Opens webUrl through BaseUtil's browser helper; both span classes call this when
         * clicked.
         */
        public final void openLink(Context context, String title, String webUrl) {
            BaseUtil.openLinkInBrowserChrome(context, webUrl);
        }

        public final void setTermPolicyMessage(CheckBox cbAccept, Activity activity) {
            SpannableString spannableString = new SpannableString(activity.getString(R.string.lib_accept_term_policy));
            // The link runs from index 13 to the end of the resource text, so a shorter string
            // makes setSpan throw.
            spannableString.setSpan(new TermsLinkSpan(activity, cbAccept), 13, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cbAccept.setText(spannableString);
            // Without this movement method the span is still drawn, but taps on it never reach its
            // onClick.
            cbAccept.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Uses the login-result policy string resource as the text; the span range is set in the
         * four-argument overload.
         */
        public final void setTermPolicyMessageResult(TextView tvPolicy, Activity activity, String policyUrl) {
            setTermPolicyMessageResult(tvPolicy, activity, activity.getString(R.string.lib_accept_term_policy_result_login), policyUrl);
        }

        /**
         * The link span covers policyTitle from index 36 to its end, so a title shorter than 36
         * characters makes setSpan throw.
         */
        public final void setTermPolicyMessageResult(TextView tvPolicy, Activity activity, String policyTitle, String policyUrl) {
            SpannableString spannableString = new SpannableString(policyTitle);
            spannableString.setSpan(new PolicyLinkSpan(activity, policyUrl), 36, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPolicy.setText(spannableString);
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Shows the message as a failure toast through LoginToast.
         */
        public final void showErrorMessage(String message, Activity activity) {
            LoginToast.failure(activity, message);
        }

        /**
         * Shows the verify-phone view when the stored metadata has is_mobile_verify set, or when
         * the model's id is in the class id list of the passed metadata. Otherwise it sets GONE,
         * which also removes the view from layout. The id list comes from the argument, but the
         * flag comes from stored metadata. Example: a list of 4 and 9 with model id 9 shows the
         * view; a null model with the stored flag false hides it.
         */
        public final void updateVerifyPhoneButtonVisibility(Activity activity, LIBLoginProfileMetadata libLoginProfileMetadata, LoginUserDataSelectModel model, View cvVerifyPhoneNumber) {
            List<Integer> list;
            String mobile_verify_class_ids = libLoginProfileMetadata.getMobile_verify_class_ids();
            // A missing id string, or a null result from toIntList, becomes an empty list, so only
            // the stored flag can then show the view.
            if (mobile_verify_class_ids == null || (list = BaseExtension.Companion.toIntList(mobile_verify_class_ids)) == null) {
                list = Collections.emptyList();
            }
            LIBLoginProfileMetadata storedMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity);
            if ((storedMetadata != null && storedMetadata.is_mobile_verify()) || (!list.isEmpty() && model != null && list.contains(model.getId()))) {
                cvVerifyPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                cvVerifyPhoneNumber.setVisibility(View.GONE);
            }
        }
    }
}
