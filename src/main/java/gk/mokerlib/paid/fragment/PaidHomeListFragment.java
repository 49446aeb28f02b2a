/*
 * Shows one home-page section, received as the "data" argument from PaidHomeFragment, as a
 * RecyclerView of its children through SectionAdapter, along with the image path and the shared
 * slider list. On every start it asks the live PaidHomeFragment to recompute new-test flags on the
 * children's packages, then redraws the list. The first native-ads callback unregisters itself and
 * redraws once.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.util.AdsCallBack;
import com.midanix.util.AdsPreferences;
import com.helper.widget.RecyclerViewCardMargin;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.Child;
import gk.mokerlib.paid.model.SectionAdapter;
import gk.mokerlib.paid.model.SectionData;

import java.util.ArrayList;
import java.util.List;

public class PaidHomeListFragment extends Fragment implements AdsCallBack {
    private Activity activity;
    private SectionData sectionData;
    private RecyclerView recyclerView;
    private View view;
    private SectionAdapter adapter;
    private String imagePath;

    /**
     * Built once from the section's children and handed to the adapter, so later flag updates and
     * redraws act on the same list.
     */
    List<Child> childWithAds = new ArrayList<>();
    private boolean isNativeCallBack = false;

    /**
     * The list is filled only while it is empty, so calls after the first return the same list
     * without adding the children again. Children keep the section's order.
     */
    private List<Child> getChildWithAds() {
        if(childWithAds.size() < 1 && sectionData != null){
            int test = sectionData.getChildren().size();
            for (int i = 0; i < test; i++) {
                childWithAds.add(sectionData.getChildren().get(i));
                if(i == 0){
                    if(activity != null){
                        AdsPreferences.isAdsEnabled(activity);
                    }
                }
            }
        }
        return childWithAds;
    }

    private void initNativeAds() {
    }


    /**
     * Without section data nothing is set up and adapter stays null, which the later null checks
     * in onDestroy, onStart and onNativeAdsCache handle.
     */
    private void initObjects() {

        if (sectionData != null) {

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new RecyclerViewCardMargin(activity, 12, 4));
            adapter = new SectionAdapter(activity, getChildWithAds(), imagePath, sectionData.getSlidersBeanList());
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Section data and image path are read only when a "data" argument is present.
     */
    private void initViews() {
        recyclerView = view.findViewById(R.id.itemsRecyclerView);

        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            sectionData = (SectionData) getArguments().getSerializable("data");
            imagePath = getArguments().getString("image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.paid_frag_paid_home_list, container, false);
        activity = getActivity();
        initViews();
        initObjects();
        initNativeAds();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.setActive(false);
    }

    @Override
    public void onNativeAdsCache() {
        // The flag makes this act only once: it removes the callback registered under the class
        // name plus section id, then redraws the list.
        if (!isNativeCallBack) {
            isNativeCallBack = true;
            if (AdsSDK.getInstance() != null)
                AdsSDK.getInstance().removeAdsCallBack(getClass().getName() + sectionData.getId());
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //check for new tests available in these packages
        if (getChildWithAds() != null && getChildWithAds().size() > 0 && PaidHomeFragment.getInstance() != null) {
            // Runs on every start, so click times recorded since the last start are reflected in
            // the new flags before the adapter redraws.
            PaidHomeFragment.getInstance().computeChildData(getChildWithAds());
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();

    }
}
