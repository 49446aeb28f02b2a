/*
 * Bottom sheet that shows the children of one ExamModel in a two-column grid and passes the picked
 * child to the caller's listener. newInstance stores the item and listener, and show builds and
 * displays the dialog. The selector itself is the adapter's click listener, so it can close the
 * sheet before forwarding the click.
 */
package com.study.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.helper.callback.Response;
import com.study.Listeners.BoardSelectionType;
import com.study.R;
import com.study.adapter.ExamClassSelectionAdapter;
import com.study.database.ExamModel;
import com.study.util.StudyUtil;

import java.util.List;

public class ExamClassSelector implements Response.OnClickListener<ExamModel> {
    private BottomSheetDialog mBottomSheetDialog;
    private ExamModel mItem;
    private BoardSelectionType boardSelectionType;
    private Response.OnClickListener<ExamModel> mListener;

    public static ExamClassSelector newInstance(ExamModel item, BoardSelectionType boardSelectionType, Response.OnClickListener<ExamModel> mListener) {

        ExamClassSelector examClassSelector = new ExamClassSelector();
        examClassSelector.mItem = item;
        examClassSelector.boardSelectionType = boardSelectionType;
        examClassSelector.mListener = mListener;
        return examClassSelector;
    }

    private View viewHolder(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        View llNodata = view.findViewById(R.id.ll_no_data);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        List<ExamModel> mList;
        // With no item, the grid and empty view are left as inflated. With an item but no
        // children, the empty view is shown and no adapter is set.
        if (mItem != null) {
            int emptyView = View.VISIBLE;
            if(mItem.getChildren() != null && mItem.getChildren().size() > 0){
                mList = mItem.getChildren();
                emptyView = View.GONE;
                ExamClassSelectionAdapter examClassSelectionAdapter = new ExamClassSelectionAdapter(mList, this);
                mRecyclerView.setAdapter(examClassSelectionAdapter);
            }
            StudyUtil.showNoData(llNodata, emptyView);
        }

        // This row only dismisses the sheet and reports no selection to the listener.
        view.findViewById(R.id.ll_change_board).setOnClickListener(v -> {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onItemClicked(View view, ExamModel mModel) {
        // The sheet is closed before the caller's listener runs. The reference is then cleared, so
        // a later click finds no dialog to dismiss.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }
        mListener.onItemClicked(view, mModel);
        mBottomSheetDialog = null;
    }

    public void show(Context mContext) {
        if (mContext != null) {
            // A new dialog is created on each show and kept in mBottomSheetDialog, so item clicks
            // and the change-board row can dismiss it. A null context shows nothing.
            mBottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflated with a null parent because setContentView places the view inside the bottom
            // sheet's own container.
            View view = mInflater.inflate(R.layout.study_fragment_class_selection, null);
            mBottomSheetDialog.setContentView(viewHolder(view));
            mBottomSheetDialog.show();
        }
    }

}
