/*
 * Shows the signed-in user's result profile: name, chosen result class title, roll number and roll
 * code. onCreateView inflates the layout, keeps the host activity, wires the back button, then
 * calls the one-argument onViewCreated overload to bind the views and the edit button. onResume
 * rereads the data each time the screen comes back: the user name from the LoginSdk singleton, and
 * the category id and roll data from LoginSharedPrefUtil. The edit button opens the update screen
 * and is visible only while the roll number text is empty.
 */
package com.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.config.R;
import com.login.LoginSdk;
import com.login.model.UserExtraFields;
import com.login.model.UserPreferenceModel;
import com.login.util.LoginClassUtil;
import com.login.util.LoginSharedPrefUtil;

import java.util.List;

public class ProfileResultFragment extends Fragment {

    private TextView tvActionBarTitle;
    private View btnEdit;
    private TextView tvName, tvResult, tvClass, tvRollNumber, tvRollCode;

    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.lib_activity_profile_result, container, false);
        // Both click handlers read this field later, so it must be set before the listeners can
        // fire.
        activity = getActivity();
        setupToolbar(contentView);
        // This is the one-argument overload, not the framework's (View, Bundle) callback, so the
        // views are bound before the view is returned and before updateUi runs in onResume.
        onViewCreated(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means changes saved on the update screen show up when the
        // user returns here.
        updateUi();
    }

    protected void onViewCreated(View view) {
        btnEdit = view.findViewById(R.id.btn_edit);
        tvName = view.findViewById(R.id.tv_name);
        tvResult = view.findViewById(R.id.tv_result);
        tvClass = view.findViewById(R.id.tv_class);
        tvRollNumber = view.findViewById(R.id.tv_roll_number);
        tvRollCode = view.findViewById(R.id.tv_roll_code);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginClassUtil.openUpdateResultDetailActivity(activity);
            }
        });
    }

    protected void setupToolbar(View view) {
        View ibActionBack = view.findViewById(R.id.ib_action_back);
        ibActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        tvActionBarTitle = view.findViewById(R.id.tv_action_bar);
    }

    /**
     * Matches the numeric id against each preference's string id, ignoring case: categoryId 12
     * matches a model whose id is "12". It returns an empty string when there is no login property
     * or no id matches.
     */
    private String getSelectedClassName(int categoryId) {
        if (LoginSdk.getInstance().getLoginProperty() != null) {
            List<UserPreferenceModel> list = LoginSdk.getInstance().getLoginProperty().getResultPreferences();
            for (UserPreferenceModel model : list) {
                if (model.getId().equalsIgnoreCase(String.valueOf(categoryId))) {
                    return model.getTitle();
                }
            }
        }

        return "";
    }

    private void updateUi() {
        tvName.setText(LoginSdk.getInstance().getUserName());
        int resultCategoryId = LoginSharedPrefUtil.getResultCategoryId();
        String className = getSelectedClassName(resultCategoryId);
        tvClass.setText(className);
        UserExtraFields userExtraFields = LoginSharedPrefUtil.getStudentRollNumberData(activity);
        // With no saved roll data, the roll views keep whatever text they already hold.
        if (userExtraFields != null) {
            tvRollNumber.setText(userExtraFields.getRollNumber());
            tvRollCode.setText(userExtraFields.getRollCode());
        }
        // Visibility depends on the text shown rather than on the model, so an empty or missing
        // roll number brings the edit button back.
        if (TextUtils.isEmpty(tvRollNumber.getText())) {
            btnEdit.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setVisibility(View.GONE);
        }
    }

}
