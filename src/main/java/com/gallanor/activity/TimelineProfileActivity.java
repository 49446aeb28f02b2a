/*
 * Shows one TimelineProfileFragment filling the activity's content area.
 */
package com.gallanor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gallanor.fragments.TimelineProfileFragment;
import com.gallanor.utils.TimelineConstants;

/**
 * Hosts TimelineProfileFragment for the user named by the otherUserId extra (none: the own profile).
 */
public class TimelineProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment with
        // its arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Only this extra is passed on; if it is missing, null is stored under the key.
            args.putString(TimelineConstants.OTHER_USER_ID, getIntent().getStringExtra(TimelineConstants.OTHER_USER_ID));
            Fragment fragment = new TimelineProfileFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
