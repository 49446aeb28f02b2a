/*
 * Shows a popup for picking exams under a parent id and loads the choices from the network into a
 * flex-wrapped list. On submit it sends the chosen ids to the server, then reports to a Listener.
 * newInstance stores the inputs; show builds the Dialog, and viewHolder wires the views and
 * adapter, then starts fetchData. Loaded items fill the lists field that the adapter also reads.
 * Item clicks mark the selection as edited and rebuild the ids string from lists. syncDataOnServer
 * uses that string and the edited flag to choose between calling the server, closing quietly, or
 * asking for a selection.
 */
package gk.mokerlib.paid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.adapter.ExamSelectionAdapter;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.ExamBean;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamSelectionDialog implements View.OnClickListener, Response.OnClickListener<ExamBean> {
    /**
     * ExamSelectionAdapter is built over this same list, so it is cleared and refilled in place
     * rather than replaced; the adapter keeps the original reference.
     */
    private final List<ExamBean> lists = new ArrayList<>();
    /**
     * Set on the first item click; syncDataOnServer calls the server only when this is true.
     */
    private boolean isDataEdit = false;
    private Activity activity;
    private Listener callback;
    private ExamSelectionAdapter adapter;
    private String title;
    private Dialog dialog;
    private int parentId;
    private View llNoData,vDlg;
    /**
     * Rebuilt from lists by SupportNetworkUtil.getToStringIds after each load and each item click.
     * An empty or null value means there is nothing to submit.
     */
    public String ids;

    private SwipeRefreshLayout swipeRefreshLayout;

    private void fetchData() {
        // Runs on first layout and on each swipe-to-refresh; a successful result replaces the
        // current items.
        SupportNetworkUtil.fetchExamSelectionData(activity, parentId, new Response.Callback<List<ExamBean>>() {
            @Override
            public void onSuccess(List<ExamBean> list) {
                showData(list);
                ids = SupportNetworkUtil.getToStringIds(lists);
            }

            @Override
            public void onFailure(Exception e) {
                showNoData();
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                // The retry view appears only when nothing has loaded yet, so a failed refresh
                // keeps the existing items on screen.
                if (lists.size() <= 0) BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    /**
     * Stands in for a constructor. The views the callbacks use exist only after show has run.
     */
    public static ExamSelectionDialog newInstance(Activity activity, int parentId, String title, Listener callback) {
        ExamSelectionDialog dialog = new ExamSelectionDialog();
        dialog.activity = activity;
        dialog.parentId = parentId;
        dialog.title = title;
        dialog.callback = callback;
        return dialog;
    }

    private void showData(List<ExamBean> list) {
        // Stops the spinner whether the load came from the pull gesture or from the first fetch.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        lists.clear();
        lists.addAll(list);
        adapter.notifyDataSetChanged();
        // If the new list is empty, the no-data view keeps whatever visibility it had.
        if (lists.size() > 0) llNoData.setVisibility(View.GONE);
    }

    private void showNoData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // As with retry, the empty state appears only when no items were loaded before.
        if (lists.size() < 1) BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Any other click (the cancel button or close icon, which are wired only when
        // isOutSideExit is true) closes the dialog and reports a cancel with an exception.
        if (view.getId() == R.id.btn_submit) {
            syncDataOnServer();
        } else {
            dismiss();
            callback.onSelectionCanceled(new Exception("Selection Canceled!"));
        }
    }

    @Override
    public void onItemClicked(View view, ExamBean examBean) {
        isDataEdit = true;
        // Rebuilt from the whole list rather than from the clicked item, so the string reflects
        // every item's state at click time.
        ids = SupportNetworkUtil.getToStringIds(lists);
    }

    /**
     * Shown when syncDataOnServer finds no ids to submit.
     */
    protected void openDialog() {
        BaseUtil.showToast(activity, "Please Select 1 Exam minimum.");
    }

    public void show() {
        show(false);
    }

    /**
     * isOutSideExit controls two things: cancelling by back or outside tap through setCancelable,
     * and whether the cancel and close controls are shown.
     */
    public void show(boolean isOutSideExit) {
        if (activity != null) {
            dialog = new Dialog(activity, R.style.MCQPaidPopupDialogTheme);
            dialog.setCancelable(isOutSideExit);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.paid_dialog_exam_select);
            // Views are looked up from the window root after setContentView. viewHolder starts the
            // fetch before the dialog is displayed.
            viewHolder(dialog.getWindow().getDecorView().getRootView(), isOutSideExit);
            dialog.show();
        }
    }

    public void syncDataOnServer(){
        // Three outcomes: with no ids, show a prompt; with ids but no edits, close and report
        // null; with edited ids, sync and report the server's string or its error.
        if (!SupportUtil.isEmptyOrNull(ids)) {
            if(isDataEdit) {
                SupportNetworkUtil.syncExamData(activity, parentId, ids, new PaidResponse.Callback<String>() {
                    @Override
                    public void onProgressUpdate(Boolean isLoading) {
                        // vDlg serves as a progress overlay while the request runs.
                        vDlg.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onSuccess(String st) {
                        dismiss();
                        callback.onExamSelectionChanged(st);
                    }

                    @Override
                    public void onError(Exception e) {
                        dismiss();
                        callback.onSelectionCanceled(e);
                    }
                });
            }else {
                dismiss();
                // Null tells the listener that the selection was left unchanged.
                callback.onExamSelectionChanged(null);
            }
        } else {
            openDialog();
        }
    }
    public void updateStatusCallback(boolean isCompleted){
        if (MockerPaidSdk.getInstance() != null)
            MockerPaidSdk.getInstance().refreshOnActionCallBacks(ExamSelectionActivity.class.getName(), isCompleted, "User Action : Exit");
    }

    public View viewHolder(View view, boolean isOutSideExit) {
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        TextView tvTitleDlg = view.findViewById(R.id.tv_title);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is assigned here, and showData uses it. That is why fetchData is started
        // only at the end of this method.
        recyclerView.setAdapter(adapter = new ExamSelectionAdapter(lists, this));
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchData();
                }
            });
        }
        vDlg = view.findViewById(R.id.rl_dlg);
        llNoData = view.findViewById(R.id.ll_no_data);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        if (isOutSideExit) {
            view.findViewById(R.id.btn_cancel).setOnClickListener(this);
            view.findViewById(R.id.iv_close).setOnClickListener(this);
        } else {
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        }
        if (tvTitleDlg != null && !TextUtils.isEmpty(title)) {
            tvTitleDlg.setText(title);
        }
        fetchData();
        return view;
    }

    public interface Listener{
        void onExamSelectionChanged(String ids);
        void onSelectionCanceled(Exception e);
    }
}
