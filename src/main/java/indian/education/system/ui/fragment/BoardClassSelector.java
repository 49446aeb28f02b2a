/*
 * Builds a bottom-sheet dialog that lists one board's children sorted by ranking, and passes the
 * chosen child to the caller's listener. newInstance fills in the board, the selection type and
 * the listener. show inflates the layout, viewHolder wires up the list, and the adapter calls back
 * into onItemClicked, which dismisses the sheet before passing the click on.
 */
package indian.education.system.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import indian.education.system.R;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.model.BoardSelectionAdapter;
import indian.education.system.network.Response;
import indian.education.system.task.TaskGetBoardList;
import indian.education.system.utils.BoardSelectionType;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class BoardClassSelector implements Response.OnBoardClickListener<BoardsModel> {

    private BottomSheetDialog mBottomSheetDialog;

    private BoardsModel mItem;

    private Response.OnClickListener<BoardsModel> mListener;

    private BoardSelectionType boardSelectionType;

    /**
     * The fields are set only here, so build instances through this factory. mListener must be
     * non-null before any item is clicked, because onItemClicked calls it without a check.
     */
    public static BoardClassSelector newInstance(BoardsModel mItem, BoardSelectionType boardSelectionType, Response.OnClickListener<BoardsModel> mItemClickListener) {
        BoardClassSelector instance = new BoardClassSelector();
        instance.mItem = mItem;
        instance.boardSelectionType = boardSelectionType;
        instance.mListener = mItemClickListener;
        return instance;
    }

    @Override
    public void onItemClicked(View view, BoardsModel model) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }
        // The sheet is dismissed before the click is forwarded. Clearing the reference afterwards
        // means a later change-board tap finds no dialog to dismiss.
        mListener.onItemClicked(view, model);
        mBottomSheetDialog = null;
    }

    public void show(Context context) {
        // With a null context nothing is created, and mBottomSheetDialog keeps its old value.
        if (context != null) {
            mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View contentView = layoutInflater.inflate(R.layout.fragment_board_selection, null);
            View view = viewHolder(contentView);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        }
    }

    private View viewHolder(View view) {

        TextView tvBoard = (TextView) view.findViewById(R.id.tv_board_name);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        View llNoData = view.findViewById(R.id.ll_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A null mItem leaves the title and the list as inflated and never toggles the no-data
        // view.
        if (mItem != null) {
            // An empty or null name clears the title rather than passing null to setText.
            if (TextUtils.isEmpty(mItem.getName())) {
                tvBoard.setText("");
            } else {
                tvBoard.setText(mItem.getName());
            }
            if (mItem.getChildren() != null && mItem.getChildren().size() > 0) {
                // A sorted copy: the board list task may still be storing these children.
                List<BoardsModel> mData = new ArrayList<>(mItem.getChildren());
                TaskGetBoardList.sortByRanking(mData);
                // The adapter gets the parent board's image, and this selector as its click
                // listener, so item taps come back to onItemClicked.
                BoardSelectionAdapter mAdapter = new BoardSelectionAdapter(mItem.getImage(), mData, this);
                mAdapter.setBoardType(boardSelectionType);
                recyclerView.setAdapter(mAdapter);
                SupportUtil.showNoData(llNoData, View.GONE);

            } else {
                SupportUtil.showNoData(llNoData, View.VISIBLE);
            }
        }
        // Change-board only closes the sheet; the listener is not called.
        view.findViewById(R.id.ll_change_board).setOnClickListener(v -> {
            if (mBottomSheetDialog != null)
                mBottomSheetDialog.dismiss();
        });
        return view;
    }

    @Override
    public void showNoDataView(int visibility) {

    }
}
