/*
 * Shows one TimelineFragment filling the activity's content area.
 */
package com.gallanor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gallanor.fragments.TimelineFragment;

/**
 * Hosts TimelineFragment; the intent's extras (postPageType, otherUserId) become its arguments.
 */
public class TimelineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new TimelineFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

}
