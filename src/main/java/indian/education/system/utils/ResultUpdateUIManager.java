/*
 * Connects the shared ResultUpdateManager to one screen's views. initResultUpdateTask stores the
 * activity, body view, result-update panel and category, and registers this object as the
 * manager's callback. The callbacks then fill the panel's RecyclerView with the manager's message
 * list and refresh it. They also forward declared results to the screen's own callback, and show
 * or hide the panel while moving the body's bottom margin. One lazily created instance holds these
 * references, so a later init call replaces the previous screen's views.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.StyleUtil;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.socket.ResultUpdateMessageModel;

import indian.education.system.R;
import indian.education.system.adapter.ResultUpdateAdapter;

public class ResultUpdateUIManager implements ResultUpdateManager.OnResultUpdateCallback {
    private static ResultUpdateUIManager resultUpdateUIManager;
    private Activity activity;
    private View vResultUpdate;
    private View rlBody;
    private int catId;
    private RecyclerView rvResultUpdate;
    private ResultUpdateAdapter resultUpdateAdapter;
    private ResultUpdateManager.OnResultUpdateCallback resultUpdateCallback;

    private ResultUpdateUIManager() {
    }

    public static ResultUpdateUIManager getInstance() {
        if (resultUpdateUIManager == null) {
            resultUpdateUIManager = new ResultUpdateUIManager();
        }
        return resultUpdateUIManager;
    }

    public int getCatId() {
        return catId;
    }

    public ResultUpdateManager getResultUpdateManager() {
        return ResultUpdateManager.getInstance();
    }

    public void initResultUpdateTask(Activity activity,
                                     View rlBody,
                                     View vResultUpdate,
                                     int catId,
                                     ResultUpdateManager.OnResultUpdateCallback resultUpdateCallback) {
        // With a null activity or panel nothing is stored and the manager is not started, so the
        // callbacks below keep the previous state.
        if (activity != null && vResultUpdate != null) {
            this.vResultUpdate = vResultUpdate;
            this.rlBody = rlBody;
            this.activity = activity;
            this.catId = catId;
            getResultUpdateManager().initResultUpdateTask(activity, this, catId);
            this.resultUpdateCallback = resultUpdateCallback;
        }
    }

    @Override
    public void onNotifyResultUpdateAdapter() {
        // Does nothing until onUpdateResultUpdateUI has created the adapter.
        if (resultUpdateAdapter != null) resultUpdateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultDeclared(ResultUpdateMessageModel resultUpdateMessageModel) {
        if (resultUpdateCallback != null) resultUpdateCallback.onResultDeclared(resultUpdateMessageModel);
    }

    @Override
    public void onShowBottomBar(boolean show) {
        try {
            if (vResultUpdate != null) {
                if (show) {
                    vResultUpdate.setVisibility(View.VISIBLE);
                    // The cast needs rlBody to hold CoordinatorLayout layout params. A wrong type
                    // or a null rlBody throws and is caught below, after the panel's visibility
                    // has already changed.
                    androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams llBodyParams = (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) rlBody.getLayoutParams();
                    // The 115 dp bottom margin keeps the body clear of the visible panel; hiding
                    // the panel resets it to zero.
                    llBodyParams.setMargins(0, 0, 0, (int) StyleUtil.dpToPx(activity, 115));
                    rlBody.setLayoutParams(llBodyParams);
                } else {
                    vResultUpdate.setVisibility(View.GONE);
                    androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams llBodyParams = (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) rlBody.getLayoutParams();
                    llBodyParams.setMargins(0, 0, 0, 0);
                    rlBody.setLayoutParams(llBodyParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateResultUpdateUI() {
        if (vResultUpdate != null) {
            rvResultUpdate = vResultUpdate.findViewById(R.id.rv_latest_update);
            // Each call makes a new adapter over the manager's current message list, then shows
            // the panel.
            resultUpdateAdapter = new ResultUpdateAdapter(getResultUpdateManager().getMessageModelList(), activity);
            rvResultUpdate.setLayoutManager(new LinearLayoutManager(activity));
            rvResultUpdate.setAdapter(resultUpdateAdapter);
            onShowBottomBar(true);
        }
    }
}
