/*
 * Offers four ways into a category read from the "cat_property" argument. Training and challenge
 * open the same intermediate screen with a mode flag, and speed test opens its own screen with the
 * same extras. The performance entry builds a report limited to this category. Taps are ignored
 * until that argument has been read, so a fragment added without arguments does nothing when
 * tapped.
 */
package com.landelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landelio.R;
import com.landelio.activity.MCQPerformanceActivity;
import com.landelio.activity.play.MCQIntermediateActivity;
import com.landelio.activity.play.MCQSpeedTestActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.model.MCQReportProperty;

/**
 * The ways to practise a category ("cat_property"): training, challenge, speed test, and the
 * performance report of the category's attempts.
 */
public class MCQPlayOptionFragment extends Fragment implements View.OnClickListener {

    /**
     * Null when the fragment got no arguments; onClick checks it before any use.
     */
    private MCQCategoryProperty categoryProperty;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast expects an MCQCategoryProperty under this key; any other Serializable type
            // would throw ClassCastException here.
            categoryProperty = (MCQCategoryProperty) getArguments().getSerializable("cat_property");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mcq_fragment_play_option, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_training).setOnClickListener(this);
        view.findViewById(R.id.ll_challenge).setOnClickListener(this);
        view.findViewById(R.id.ll_speed_test).setOnClickListener(this);
        view.findViewById(R.id.ll_performance).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getIntent and the report both dereference categoryProperty, so every branch needs this
        // guard.
        if (categoryProperty == null) return;
        int id = v.getId();
        if (id == R.id.ll_training) {
            openIntermediate(true);
        } else if (id == R.id.ll_challenge) {
            openIntermediate(false);
        } else if (id == R.id.ll_speed_test) {
            startActivity(getIntent(MCQSpeedTestActivity.class));
        } else if (id == R.id.ll_performance) {
            // The query is "cat_id=" plus the id, for example "cat_id=12" for category 12, so the
            // report covers only this category's attempts. The report travels under the same
            // "cat_property" key that the other screens use for the category object itself.
            MCQReportProperty report = new MCQReportProperty().setTitle(categoryProperty.getTitle())
                    .setQuery("cat_id=" + categoryProperty.getCatId());
            startActivity(new Intent(requireContext(), MCQPerformanceActivity.class).putExtra("cat_property", report));
        }
    }

    /**
     * @param isTrainingMode training, else challenge
     */
    private void openIntermediate(boolean isTrainingMode) {
        // The "data" extra carries the mode: true for training, false for challenge.
        startActivity(getIntent(MCQIntermediateActivity.class).putExtra("data", isTrainingMode));
    }

    /**
     * Sends the category three ways: the whole object, its id and its title as separate extras. It
     * is reached only after onClick's null check.
     */
    private Intent getIntent(Class<?> screen) {
        return new Intent(requireContext(), screen)
                .putExtra("cat_property", categoryProperty)
                .putExtra("cat_id", categoryProperty.getCatId())
                .putExtra("Title", categoryProperty.getTitle());
    }
}
