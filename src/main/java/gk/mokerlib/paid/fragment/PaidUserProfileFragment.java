/*
 * Shows the signed-in user's profile menu: name, email and picture from LoginSdk, plus rows that
 * open the profile, bookmarks, language, leaderboard, share, store pages, exam selection and
 * logout. onCreateView inflates the layout and reads exam-row visibility from the arguments. The
 * first onResume after that wires the click listeners and applies visibility rules from
 * MockerPaidSdk. onStart and onResume both refresh the user details. The isLoaded flag ties these
 * steps together, so listeners are bound once per created view and user data is filled only after
 * that binding.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.config.util.ConfigUtil;
import com.helper.callback.Response;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BookmarkListActivity;
import gk.mokerlib.paid.activity.ProfileActivity;
import gk.mokerlib.paid.dialog.MockerDialogUtil;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * Acts as the single click listener for every menu row; onClick dispatches on the clicked view's
 * id.
 */
public class PaidUserProfileFragment extends BaseFragment implements View.OnClickListener {
    private AppCompatImageView ivProfilePic;
    private Activity activity;
    private View view;
    private TextView tvUserName, tvEmail;
    /**
     * Exam-row visibility from the arguments, where View.INVISIBLE means no value was supplied; a
     * caller passing INVISIBLE itself is therefore read as no value.
     */
    private int isExamVisible = View.INVISIBLE;
    private int isExamVisiblePYP = View.INVISIBLE;
    /**
     * False until the first onResume has bound listeners for the current view; loadData does
     * nothing while it is false.
     */
    private boolean isLoaded = false;
    private String defFBMockers = "https://page.example/mock-tests";


    /**
     * Returns silently before inflation or when the id is absent from the layout, so callers need
     * no null checks.
     */
    private void changeVisibility(int resId, int visibility) {
        if (view == null) return;
        if (view.findViewById(resId) != null) {
            view.findViewById(resId).setVisibility(visibility);
        }
    }

    private void facebook() {
        try {
            if (MockerPaidSdk.getInstance() != null && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MockerPaidSdk.getInstance().getFacebookPage()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Views are bound before loading because loadData reads tvUserName; on the first onResume this
     * loadData call still returns early, since onResume sets isLoaded only after init returns.
     */
    private void init() {
        if (view == null) return;
        initViews();
        loadData(getContext());
    }

    /**
     * Missing arguments or keys leave both fields at INVISIBLE, which initViews treats as letting
     * the parent id decide.
     */
    private void initDataFromArgs() {
        if (getArguments() != null) {
            isExamVisible = getArguments().getInt("is_exam_visible", View.INVISIBLE);
            isExamVisiblePYP = getArguments().getInt("is_exam_visible_pyp", View.INVISIBLE);
        }
    }

    private void initViews() {
        tvUserName = view.findViewById(R.id.tvUserName);
        tvEmail = view.findViewById(R.id.tv_email);
        ivProfilePic = view.findViewById(R.id.ivProfilePic);
        view.findViewById(R.id.ll_change_exam).setOnClickListener(this);
        view.findViewById(R.id.ll_change_exam_pyp).setOnClickListener(this);
        view.findViewById(R.id.ll_view_profile).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_saved_que).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_change_language).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_leaderboard).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_share_app).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_more_apps).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_facebook_page).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_update).setOnClickListener(this);
        view.findViewById(R.id.ll_menu_logout).setOnClickListener(this);
        // Listeners are attached before this check, so the rows stay clickable even when the SDK
        // instance is null; only the visibility rules below need it.
        if (MockerPaidSdk.getInstance() == null) return;
        // The saved-questions row is only ever made visible here, never hidden, so its default
        // state comes from the layout.
        if (MockerPaidSdk.getInstance().isProfileBookmarkViewVisible()) {
            changeVisibility(R.id.ll_menu_saved_que, View.VISIBLE);
        }
        if (TextUtils.isEmpty(MockerPaidSdk.getInstance().getAccountName())) {
            changeVisibility(R.id.ll_menu_more_apps, View.GONE);
        }
        if (TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage())) {
            changeVisibility(R.id.ll_menu_facebook_page, View.GONE);
        }
        // Exam disabling beats the arguments and hides both rows. Otherwise each row uses its
        // argument value if one was passed, else the parent id. Example: is_exam_visible = VISIBLE
        // with no PYP value and a parent id equal to PYP_ID leaves both rows VISIBLE.
        if (MockerPaidSdk.getInstance().getAdvanceMCQProperty() != null
                && MockerPaidSdk.getInstance().getAdvanceMCQProperty().isExamDisable()) {
            changeVisibility(R.id.ll_change_exam, View.GONE);
            changeVisibility(R.id.ll_change_exam_pyp, View.GONE);
        } else {
            // INVISIBLE means no visibility was passed in the arguments
            if (isExamVisible != View.INVISIBLE) {
                changeVisibility(R.id.ll_change_exam, isExamVisible);
            } else {
                // Sets both exam rows; the PYP branch below then sets the PYP row again, so an
                // explicit is_exam_visible_pyp overrides what this call chose.
                updateExamSelectionVisibility();
            }
            if (isExamVisiblePYP != View.INVISIBLE) {
                changeVisibility(R.id.ll_change_exam_pyp, isExamVisiblePYP);
            } else {
                // Sets only the PYP row from the parent id, so the value just applied to
                // ll_change_exam stays.
                changeVisibility(R.id.ll_change_exam_pyp, MockerPaidSdk.getInstance().getParentId() == MockerPaidSdk.getPYP_ID() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void loadData(Context context) {
        // Needs the views bound (isLoaded and tvUserName) and valid login details; otherwise the
        // previous text and picture stay as they are.
        if (!isLoaded || !MockerPaidSdk.isValidLoginDetails() || tvUserName == null) return;
        SupportUtil.loadUserImage(activity, LoginSdk.getInstance().getUserImage(), ivProfilePic);
        tvUserName.setText(LoginSdk.getInstance().getUserName());
        tvEmail.setText(LoginSdk.getInstance().getEmailId());
    }

    /**
     * Builds the store developer page from the SDK account name; a null SDK or an empty name does
     * nothing. Failures such as no app handling the link are caught and logged.
     */
    private void moreApps() {
        try {
            if (MockerPaidSdk.getInstance() != null && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getAccountName())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + MockerPaidSdk.getInstance().getAccountName()));
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBookmarkActivity() {
        Intent intent = new Intent(activity, BookmarkListActivity.class);
        startActivity(intent);
    }

    private void openImpCatActivity(String categoryId, boolean isImpCat) {
        //not in used
    }

    private void openProfile(boolean isFromLogin, int mockId) {
        SupportUtil.openProfile(activity, isFromLogin);
    }

    /**
     * Opens this app's own store listing through the market scheme; if no app can handle it, the
     * resulting exception is caught and logged.
     */
    private void rateUs() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Being offline only shows the toast; there is no return, so the chosen action below still
        // runs.
        if (!ConfigUtil.isConnected(activity)) {
            SupportUtil.showToastInternet(activity);
        }
        if (id == R.id.ll_view_profile) {
            // The SDK's profile screen (ProfileActivity) stands for the missing PaidUserProfileActivity.
            startActivity(new Intent(activity, ProfileActivity.class));
        } else if (id == R.id.ll_menu_saved_que) {
            openBookmarkActivity();
        } else if (id == R.id.ll_menu_change_language) {
            startActivity(new Intent(getActivity(), LanguageSettingActivity.class));
        } else if (id == R.id.ll_menu_leaderboard) {
            SupportUtil.openMockLeaderBoard(activity);
        } else if (id == R.id.ll_menu_share_app) {
            SupportUtil.share("", activity);
        } else if (id == R.id.ll_menu_more_apps) {
            moreApps();
        } else if (id == R.id.ll_menu_facebook_page) {
            // Checks activity because it is the value cached in onCreateView, and an empty page
            // link skips the action entirely.
            if (activity != null && MockerPaidSdk.getInstance() != null) {
                if (!TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage())) {
                    SupportUtil.openFacebookIntent(activity, MockerPaidSdk.getInstance().getFacebookPage());
                }
            }
        } else if (id == R.id.ll_menu_update) {
            rateUs();
        } else if (id == R.id.ll_change_exam) {
            // Both exam rows open the same selection screen with the same title and differ only in
            // the id: MOCK_ID here, PYP_ID for the PYP row.
            SupportUtil.openExamPage(activity, MockerPaidSdk.getMOCK_ID(), "Exam's Selection");
        } else if (id == R.id.ll_change_exam_pyp) {
            SupportUtil.openExamPage(activity, MockerPaidSdk.getPYP_ID(), "Exam's Selection");
        } else if (id == R.id.ll_menu_logout) {
            // The result callback is empty, so everything logout does happens inside the dialog
            // utility; this fragment does not refresh itself afterwards.
            MockerDialogUtil.openDialogLogout(activity, new Response.Status<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_user_profile, container, false);
        // Resetting isLoaded for each new view makes the next onResume bind listeners and
        // visibility on this fresh layout rather than on a previous one.
        isLoaded = false;
        initDataFromArgs();
        activity = getActivity();
        return view;
    }

    @Override
    public void onRefreshFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs once per created view; later resumes only refresh the user details, for
        // example after returning from the profile screen.
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
        loadData(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first show onStart runs before onResume, so this loadData returns early while
        // isLoaded is still false, and the onResume call does the first fill.
        SupportUtil.handleLoginView(getContext(), view);
        loadData(getContext());
    }

    /**
     * Fallback when no argument is given: exactly one exam row is shown, the PYP row when the
     * parent id equals PYP_ID, otherwise the regular one.
     */
    private void updateExamSelectionVisibility() {
        if (MockerPaidSdk.getInstance().getParentId() == MockerPaidSdk.getPYP_ID()) {
            changeVisibility(R.id.ll_change_exam_pyp, View.VISIBLE);
            changeVisibility(R.id.ll_change_exam, View.GONE);
        } else {
            changeVisibility(R.id.ll_change_exam_pyp, View.GONE);
            changeVisibility(R.id.ll_change_exam, View.VISIBLE);
        }
    }
}
