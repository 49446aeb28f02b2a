/*
 * Fetches the server-scored result of the submitted test and shows it through PaidResultFragment's
 * showResult. onFullResultLoaded starts the first fetch, and onRefreshFragment fetches again on
 * each call. A fetch is skipped when the view or result is not ready, or when a request is still
 * running. When a result arrives, an activity that implements OnTestStatus is given the re-attempt
 * label.
 */
package gk.mokerlib.paid.fragment;

import android.view.View;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import java.util.HashMap;
import java.util.Map;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * The result of a submitted test, as the server scored it among all users' attempts: score, rank,
 * percentile, topper and average, per section. Loaded on every refresh.
 */
public class GlobalResultFragment extends PaidResultFragment {

    /**
     * Set before a request and cleared in both callbacks, so repeated refreshes never start
     * overlapping requests.
     */
    private boolean isLoading;

    @Override
    protected void onFullResultLoaded() {
        onRefreshFragment();
    }

    @Override
    public void onRefreshFragment() {
        // view, paidResult and llNoData come from PaidResultFragment; without the first two there
        // is nothing to request or show.
        if (view == null || paidResult == null || isLoading) {
            return;
        }
        // Without a login a message is shown instead of a request, since the user id is one of the
        // request parameters.
        if (!MockerPaidSdk.isValidLoginDetails()) {
            BaseUtil.showNoData(llNoData, "Please login to see your result.", View.VISIBLE);
            return;
        }
        isLoading = true;
        BaseUtil.showNoDataProgress(llNoData);
        Map<String, String> params = new HashMap<>(3);
        params.put("application_id", activity.getPackageName());
        params.put("paper_id", "" + paidResult.getMockId());
        params.put("user_id", LoginSdk.getInstance().getUserId());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.GET, "gk_paid", "get-mock-test-result", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                isLoading = false;
                // The reply can arrive after the fragment has left its activity; isLoading is
                // reset first, so a later refresh still runs.
                if (!isAdded()) {
                    return;
                }
                if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        ServerTestResultBean resultBean = ConfigManager.getGson().fromJson(response, ServerTestResultBean.class);
                        if (resultBean != null && resultBean.getTestResultBean() != null) {
                            showResult(resultBean, true);
                            if (activity instanceof OnTestStatus) {
                                ((OnTestStatus) activity).onTestStatusUpdate("Re-Attempt as Practice");
                            }
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on a failed call, an empty reply, bad JSON or a reply that holds no test
                // result.
                BaseUtil.showNoData(llNoData, "Result not available.", View.VISIBLE);
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                isLoading = false;
                // A failed call shows a retry control in the no-data view.
                BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    /**
     * Told the label of the re-attempt button once the result is known.
     */
    public interface OnTestStatus {
        void onTestStatusUpdate(String status);
    }
}
