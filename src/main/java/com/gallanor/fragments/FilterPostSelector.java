/*
 * Fragment that shows the post-filter panel over a container, with four radio options. show
 * replaces the container's content and adds a back-stack entry. onCreateView pre-checks the option
 * that matches the current filter type and slides the panel in. Choosing an option reports the
 * matching PostFilterType to the listener, then slides the panel out and goes back, which pops
 * that entry.
 */
package com.gallanor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.gallanor.R;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostFilterType;
import com.gallanor.utils.GRadioGroup;
import com.gallanor.utils.ViewAnimationUtils;

public class FilterPostSelector extends Fragment {

    private int mFilterType;
    private TimelineListener.PostFilter mListener;
    private View llMainView;

    public static FilterPostSelector newInstance(int filterType, TimelineListener.PostFilter listener) {
        FilterPostSelector fragment = new FilterPostSelector();
        fragment.mFilterType = filterType;
        fragment.mListener = listener;
        return fragment;
    }

    /**
     * Adding to the back stack is what lets finishDialog's onBackPressed remove this fragment and
     * restore the previous content of the container.
     */
    public void show(androidx.fragment.app.FragmentManager manager, int containerViewId) {
        if (manager != null) {
            manager.beginTransaction().replace(
                    containerViewId,
                    this, "FilterPostSelector")
                    .addToBackStack("FilterPostSelector")
                    .commit();
        }
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.tl_filter_selector, container, false);
        return viewHolder(view);
    }


    private View viewHolder(View view) {
        llMainView = view.findViewById(R.id.ll_main);
        GRadioGroup rbGroup = new GRadioGroup(view, R.id.rb_option_1, R.id.rb_option_2, R.id.rb_option_3, R.id.rb_option_4);
        // The initial option is checked before the change listener is attached, so that first
        // selection cannot reach this listener and re-report the current filter.
        rbGroup.check(view, getCheckedButtonId(mFilterType));
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_option_1) {
                    applyFilter(PostFilterType.TYPE_ALL_POST);
                } else if (checkedId == R.id.rb_option_2) {
                    applyFilter(PostFilterType.TYPE_ADMIN_POST);
                } else if (checkedId == R.id.rb_option_3) {
                    applyFilter(PostFilterType.TYPE_STUDY_POST);
                }else if (checkedId == R.id.rb_option_4) {
                    applyFilter(PostFilterType.TYPE_BOARD_RESULT);
                }
            }
        });

        // The close icon and the ll_main_close view both close without notifying the listener,
        // leaving the filter unchanged.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            finishDialog();
        });
        view.findViewById(R.id.ll_main_close).setOnClickListener(v -> finishDialog());
        // Posted so the slide-down animation starts after the view has been attached and laid out.
        llMainView.post(new Runnable() {
            @Override
            public void run() {
                ViewAnimationUtils.slideDown(llMainView);
            }
        });

        return view;
    }

    /**
     * The listener is notified first, then the exit animation runs, so the new filter is applied
     * while the panel is still sliding out.
     */
    private void applyFilter(int filterType) {
        if (mListener != null) {
            mListener.onApplyFilter(filterType);
        }
        finishDialog();
    }

    private void finishDialog() {
        ViewAnimationUtils.slideUp(llMainView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fragment may be detached by the time the animation ends, so a null activity
                // skips the back press.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Maps a filter type to its radio button id. For example, TYPE_STUDY_POST gives rb_option_3,
     * and any value matching none of the four types falls back to rb_option_1, the all-posts
     * option.
     */
    private int getCheckedButtonId(int type) {
        if (type == PostFilterType.TYPE_ALL_POST) {
            return R.id.rb_option_1;
        } else if (type == PostFilterType.TYPE_ADMIN_POST) {
            return R.id.rb_option_2;

        } else if (type == PostFilterType.TYPE_STUDY_POST) {
            return R.id.rb_option_3;
        }else if (type == PostFilterType.TYPE_BOARD_RESULT) {
            return R.id.rb_option_4;
        }
        return R.id.rb_option_1;
    }
}
