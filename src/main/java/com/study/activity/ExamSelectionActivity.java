/*
 * Hosts the exam selection fragment that StudySdk places in the container. The activity closes on
 * the back arrow, or when that fragment reports any click, whatever its id or object.
 */
package com.study.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.study.R;
import com.study.StudySdk;

public class ExamSelectionActivity extends AppCompatActivity {
    private void initUi() {
        findViewById(R.id.iv_action_back).setOnClickListener(v -> onBackPressed());

        StudySdk.openExamSelectionOption(getSupportFragmentManager(), R.id.container, (fragment, id, obj) ->
                onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_selection);

        initUi();
    }
}
