/*
 * Builds a tabbed pager with one PaidResultCompareSubFragment for each comparison metric of a
 * PaidResult. Setup waits for the first onRefreshFragment rather than onCreateView. From then on,
 * selecting a page forwards onRefreshFragment to that page's fragment. Each sub-fragment gets the
 * same result plus its own metric key and title, and the first metric also carries a category
 * flag.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.helper.util.BaseUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.model.PaidResult;

public class PaidResultCompareFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View view;
    private Activity activity;
    private PaidResult paidResult;
    ViewPagerAdapter adapter;
    private View llNoData;
    /**
     * Guards init so that the first onRefreshFragment builds the pager and later calls do nothing.
     */
    private boolean isLoaded = false;
    /**
     * TYPE and TYPE_TITLE are matched by index, so both must keep the same length and order;
     * TYPE.length also sets the page count.
     */
    private final String TYPE[] = {"score", "accuracy", "correct", "attempt", "incorrect", "time"};
    private final String TYPE_TITLE[] = {"Score", "Accuracy", "Correct Answer", "Attempted Question", "Incorrect Answer", "Time Taken"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_paid_compare, container, false);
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

    /**
     * initViews must run first because initDataFromArgs only builds the pager when llNoData has
     * been found.
     */
    private void init() {
        initViews();
        initDataFromArgs();
    }

    private void initDataFromArgs() {
        if (getArguments() != null && getArguments().getSerializable("data") != null && getArguments().getSerializable("data") instanceof PaidResult) {
            paidResult = (PaidResult) getArguments().getSerializable("data");
            // Both the result and the no-data view must be present. The no-data view is hidden
            // before the pages appear, and otherwise the pager is never set up.
            if (paidResult != null & llNoData != null) {
                BaseUtil.showNoData(llNoData, View.GONE);
                setupViewPager();
            }

        }
    }

    /**
     * If the layout was not inflated, the fragment cannot show anything and the hosting activity
     * is closed.
     */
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
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tab gets a custom layout whose title is taken from the adapter, which is the
        // upper-cased metric key given in addFrag.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && adapter != null) {
                tab.setCustomView(R.layout.paid_layout_tab_compare);
                if (tab.getCustomView() != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                    title.setText(adapter.getPageTitle(i));
                }
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {


        adapter = new ViewPagerAdapter(getChildFragmentManager(), TYPE.length);

        for (int i = 0; i < TYPE.length; i++) {
            PaidResultCompareSubFragment fragment = new PaidResultCompareSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", paidResult);
            bundle.putString("type", TYPE[i]);
            bundle.putString("Title", TYPE_TITLE[i]);
            // Only the "score" page receives Category=true; the other pages have no such key.
            if (TYPE[i].equalsIgnoreCase(TYPE[0]))
                bundle.putBoolean("Category", true);
            fragment.setArguments(bundle);

            adapter.addFrag(fragment, TYPE[i].toUpperCase());
        }


        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps all six pages alive once created, so
        // they are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(TYPE.length);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager calls no refresh by itself, so this call is what tells a selected sub-fragment
        // to load.
        Fragment fragment = adapter.getItem(position);
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onRefreshFragment();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
