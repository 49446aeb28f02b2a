/*
 * Shows a comparison view for a PaidResult inside a single container, with no pager or tabs. The
 * first onRefreshFragment finds the no-data view, reads the "data" argument, hides the no-data
 * view and adds one PaidResultCompareSubFragment3 carrying the result. isLoaded keeps later
 * refreshes from adding further instances.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.helper.util.BaseUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidResult;

public class PaidResultCompareFragment4 extends BaseFragment {
    private View view;
    private Activity activity;
    private PaidResult paidResult;

    private View llNoData;
    private boolean isLoaded = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_paid_home, container, false);
        activity = getActivity();

        return view;
    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }

    private void init() {
        initViews();
        initDataFromArgs();
    }

    private void initDataFromArgs() {
        if (getArguments() != null && getArguments().getSerializable("data") != null && getArguments().getSerializable("data") instanceof PaidResult) {
            paidResult = (PaidResult) getArguments().getSerializable("data");
            // Both the result and the no-data view must be present before the sub-fragment is
            // added.
            if (paidResult != null & llNoData != null) {
                BaseUtil.showNoData(llNoData, View.GONE);
                setupViewPager();
            }

        }
    }

    private void initViews() {
        if (view != null)
            llNoData = view.findViewById(R.id.ll_no_data);
        else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void setupViewPager() {
        // The ViewPager parameter of the overload is ignored, so passing null changes nothing.
        setupViewPager(null);
    }

    private void setupViewPager(ViewPager viewPager) {

        PaidResultCompareSubFragment3 fragment = new PaidResultCompareSubFragment3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", paidResult);
        fragment.setArguments(bundle);
        addFragmentWithoutBackStack(fragment, R.id.container);
    }

    /**
     * Uses the activity's support fragment manager, not getChildFragmentManager. The fragment is
     * tagged with its simple class name and committed without a back stack entry, so back
     * navigation does not remove it. Needs getActivity to be non-null when called.
     */
    public void addFragmentWithoutBackStack(Fragment fragment, int resId) {

        FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentManager.add(resId, fragment, fragment.getClass().getSimpleName());
        fragmentManager.commit();
    }

}
