/*
 * Feeds a ViewPager from five parallel lists (fragments, titles, image ids, image URLs and the
 * choice between id and URL). addFragment grows all five together, so one index describes one
 * page. getTabView and getSelectedTabView build custom tab views on demand; they differ only in
 * title colour and selected state.
 */
package com.landelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landelio.R;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages whose tabs show an image above the title; the selected tab is highlighted.
 */
public class MCQHeaderViewPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> imageResIds = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    private final List<Boolean> useImageResIds = new ArrayList<>();

    public MCQHeaderViewPagerAdapter(FragmentManager manager, Context context) {
        // Only the page on screen reaches RESUMED; the other created pages stop at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * All five lists are appended in one call so that the same index names the same page. An
     * imageResId of 0 later means the placeholder drawable.
     */
    public void addFragment(Fragment fragment, String title, int imageResId, String imageUrl, boolean isUseImageResId) {
        fragments.add(fragment);
        titles.add(title);
        imageResIds.add(imageResId);
        imageUrls.add(imageUrl);
        useImageResIds.add(isUseImageResId);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(int position) {
        return getTabView(position, false);
    }

    public View getSelectedTabView(int position) {
        return getTabView(position, true);
    }

    /**
     * The image: the drawable when asked for (or when there is no URL), else the URL's picture.
     */
    private View getTabView(int position, boolean isSelected) {
        // Each call inflates a new view with no parent, so the caller owns it and must attach it
        // somewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.mcq_item_tab_header, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        ImageView image = view.findViewById(R.id.iv_tab_image);
        title.setText(titles.get(position));
        title.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorPrimary : R.color.themeHintColor));
        view.setSelected(isSelected);
        // A resource id of 0 becomes ic_mcq_placeholder. That drawable is also the one handed to
        // the URL loader below.
        int imageResId = imageResIds.get(position) != 0 ? imageResIds.get(position) : R.drawable.ic_mcq_placeholder;
        // The drawable is used when the page asked for it or has no usable URL; only otherwise is
        // the URL loaded.
        if (useImageResIds.get(position) || MCQUtil.isEmptyOrNull(imageUrls.get(position))) {
            image.setImageResource(imageResId);
        } else {
            MCQUtil.loadUserImage(imageUrls.get(position), MCQUtil.getMockImageUrl(), image, imageResId);
        }
        return view;
    }
}
