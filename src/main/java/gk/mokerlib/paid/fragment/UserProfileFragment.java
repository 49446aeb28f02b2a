/*
 * Shows the signed-in user's name, photo and stored points, and sends taps on the menu rows to
 * other screens. Views are looked up and filled in onRefreshFragment rather than in onCreateView,
 * and isLoaded limits this to once per inflated view. onStart adjusts the layout for the current
 * login state, and onClick chooses an action by the tapped row's id.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.HelpSupportActivity;
import gk.mokerlib.paid.activity.TransactionHistoryActivity;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

public class UserProfileFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private int points;
    private Activity activity;
    /**
     * The name and photo come from LoginSdk; the points come from shared preferences under the key
     * "userPoints".
     */
    private String userName, photoUrl;
    private TextView tvUserName, tvPoints;
    private AppCompatImageView ivProfilePic;
    /**
     * Makes init run at most once per inflated view, so later refreshes do not reload the name or
     * points.
     */
    private boolean isLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_profile, container, false);
        // Reset because a new view has just been inflated, so the next refresh must look up and
        // fill its children again.
        isLoaded = false;
        activity = getActivity();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // Before onCreateView has run, view is null and nothing happens. isLoaded is set even when
        // loadData returned early because login details were missing.
        if (!isLoaded && view != null) {
            init();
            isLoaded = true;
        }
    }

    private void init() {
        if (view == null) return;
        initViews();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        SupportUtil.handleLoginView(getContext(), view);
    }

    private void initViews() {
        tvUserName = view.findViewById(R.id.tvUserName);
        tvPoints = view.findViewById(R.id.tvUserPoints);
        ivProfilePic = view.findViewById(R.id.ivProfilePic);
        view.findViewById(R.id.ll_exams).setOnClickListener(this);
        view.findViewById(R.id.ll_payment_history).setOnClickListener(this);
        view.findViewById(R.id.ll_edit_profile).setOnClickListener(this);
        view.findViewById(R.id.ll_app_settings).setOnClickListener(this);
        view.findViewById(R.id.ll_share_app).setOnClickListener(this);
        view.findViewById(R.id.ll_faq).setOnClickListener(this);
        view.findViewById(R.id.ll_help_support).setOnClickListener(this);
    }

    /**
     * load the user's name, image and points into the views
     */
    private void loadData() {
        // Without valid login details the views keep their layout defaults.
        if (!MockerPaidSdk.isValidLoginDetails()) return;
        userName = LoginSdk.getInstance().getUserName();
        SupportUtil.loadUserImage(activity, LoginSdk.getInstance().getUserImage(), ivProfilePic);
        points = SharedPrefUtil.getInt(getContext(), "userPoints");
        tvUserName.setText(userName);
        // For example, 120 stored points display as "Available points : 120".
        tvPoints.setText("Available points : " + points);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the rows registered in initViews reach this method, because this
        // fragment is set as their click listener.
        int id = v.getId();
        if (id == R.id.ll_exams) {
            SupportUtil.openExamPage(activity);
        } else if (id == R.id.ll_payment_history) {
            activity.startActivity(new Intent(activity, TransactionHistoryActivity.class));
        } else if (id == R.id.ll_edit_profile) {
            SupportUtil.openProfile(activity, true);
        } else if (id == R.id.ll_app_settings) {
        } else if (id == R.id.ll_share_app) {
            SupportUtil.share("", activity);
        } else if (id == R.id.ll_faq) {
            activity.startActivity(new Intent(activity, HelpSupportActivity.class));
        } else if (id == R.id.ll_help_support) {
            SupportUtil.openLinkInWebView(activity, "https://portal.example/help-support", "Help And Support");
        }
    }

}
