/*
 * Puts one page fragment, chosen by an int extra, into the main container. For the profile view
 * page it also shows a second container holding the completion status fragment. onCreate builds a
 * LibLoginUIUtil and registers its receiver before any fragment is added, and fragments reach that
 * util through getLibLoginUIUtil. Back presses on the profile form are handed to that fragment
 * instead of closing the screen.
 */
package com.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.config.R;
import com.login.fragment.LibLoginProfileCompleteStatusFragment;
import com.login.fragment.LibLoginProfileViewFragment;
import com.login.fragment.LoginUserDataFragment;
import com.login.fragment.ProfileFragment;
import com.login.fragment.ProfileResultFragment;
import com.login.util.LibLoginUIUtil;

/**
 * Hosts the profile pages of the login SDK, picked by the "lib_login_page" extra, and the mobile
 * number verification sheet they open through libLoginUIUtil.
 */
public class LibLoginUserDataActivity extends AppCompatActivity {

    /**
     * Page codes for getIntent. getFragment maps each code to a fragment, and any other value,
     * including a missing extra, to the data selection form.
     */
    public static final int PAGE_USER_DATA_SELECTION = 1;
    public static final int PAGE_USER_PROFILE_EDIT = 2;
    public static final int PAGE_PROFILE_VIEW = 3;
    public static final int PAGE_PROFILE = 4;
    public static final int PAGE_PROFILE_RESULT = 5;
    private static final String EXTRA_PAGE = "lib_login_page";

    private LibLoginUIUtil libLoginUIUtil;

    /**
     * The intent carries only the page extra. Callers add others, such as isOpenEditProfile, which
     * the profile page reads.
     */
    public static Intent getIntent(Context context, int page) {
        return new Intent(context, LibLoginUserDataActivity.class).putExtra(EXTRA_PAGE, page);
    }

    public LibLoginUIUtil getLibLoginUIUtil() {
        return libLoginUIUtil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_login_activity_user_data);
        libLoginUIUtil = new LibLoginUIUtil(this);
        // The SMS consent launcher must be registered before the activity starts.
        libLoginUIUtil.registerReciever();
        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            int page = getIntent().getIntExtra(EXTRA_PAGE, PAGE_USER_DATA_SELECTION);
            // commitNow applies the change at once, so the fragment is already in the container
            // when onBackPressed looks it up with findFragmentById.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lib_login_fl_container, getFragment(page))
                    .commitNow();
            // Only the profile view page uses the second container; it is made visible before it
            // is filled.
            if (page == PAGE_PROFILE_VIEW) {
                findViewById(R.id.lib_login_fl_container_status).setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lib_login_fl_container_status, new LibLoginProfileCompleteStatusFragment())
                        .commitNow();
            }
        }
    }

    private Fragment getFragment(int page) {
        switch (page) {
            case PAGE_USER_PROFILE_EDIT:
                // LoginUserDataFragment gets 2 here for the edit page and 1 in the default branch
                // for data selection.
                return LoginUserDataFragment.Companion.newInstance(2);
            case PAGE_PROFILE_VIEW:
                return new LibLoginProfileViewFragment();
            case PAGE_PROFILE: {
                Fragment fragment = new ProfileFragment();
                Bundle args = new Bundle();
                // The flag is copied from the activity's intent into the fragment's arguments
                // under the same key, and is false when absent.
                args.putBoolean("isOpenEditProfile", getIntent().getBooleanExtra("isOpenEditProfile", false));
                fragment.setArguments(args);
                return fragment;
            }
            case PAGE_PROFILE_RESULT:
                return new ProfileResultFragment();
            default:
                return LoginUserDataFragment.Companion.newInstance(1);
        }
    }

    /**
     * Leaving the profile form keeps what was chosen: the form sends it before closing.
     */
    @Override
    public void onBackPressed() {
        // On the edit or selection page the main container holds a LoginUserDataFragment, so back
        // calls handleCancel and the activity does not finish here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lib_login_fl_container);
        if (fragment instanceof LoginUserDataFragment) {
            ((LoginUserDataFragment) fragment).handleCancel();
        } else {
            super.onBackPressed();
        }
    }
}
