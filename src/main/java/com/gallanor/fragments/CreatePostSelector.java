/*
 * Shows a bottom sheet that lets the user choose which kind of post to create. newInstance stores
 * the listener, show inflates the layout into a new BottomSheetDialog, and tapping one of the two
 * options closes the sheet and passes the matching PostCategoryType value to the listener. The
 * close icon only dismisses the sheet.
 */
package com.gallanor.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gallanor.R;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostCategoryType;

public class CreatePostSelector {


    private TimelineListener.PostFilter mListener;
    private BottomSheetDialog mBottomSheetDialog;


    public static CreatePostSelector newInstance(TimelineListener.PostFilter listener) {
        CreatePostSelector fragment = new CreatePostSelector();
        fragment.mListener = listener;
        return fragment;
    }

    public void show(Context context) {
        // A null context leaves the dialog uninitialized, which finishDialog tolerates.
        if (context != null) {
            mBottomSheetDialog = new BottomSheetDialog(
                    context, R.style.BottomSheetDialog);
            LayoutInflater in = LayoutInflater.from(context);
            mBottomSheetDialog.setContentView(viewHolder(in.inflate(
                    R.layout.tl_create_post_selector, null)));
            mBottomSheetDialog.show();
        }
    }

    private View viewHolder(View view) {
        // The first row maps to USER_ARTICLE and the second to USER_MCQ.
        view.findViewById(R.id.ll_post_type_1).setOnClickListener(v -> {
            applyFilter(PostCategoryType.USER_ARTICLE);
        });
        view.findViewById(R.id.ll_post_type_2).setOnClickListener(v -> {
            applyFilter(PostCategoryType.USER_MCQ);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> finishDialog());
        return view;
    }

    private void applyFilter(int postType) {
        // The sheet is dismissed before the listener is called, so a listener that opens a new
        // screen does not appear beneath the sheet.
        finishDialog();
        if (mListener != null)
            mListener.onApplyFilter(postType);

    }

    private void finishDialog() {
        if (mBottomSheetDialog != null)
            mBottomSheetDialog.dismiss();
    }
}
