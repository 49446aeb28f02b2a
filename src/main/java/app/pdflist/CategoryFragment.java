/*
 * Shows the mapped sub-categories of one category in a three-column grid. When the loaded data
 * names a first-row category, it also stacks a LevelDetailFragment on top for it. Arguments are
 * read in onCreateView, but loading waits for onResume. There loadData creates the loader lazily
 * and syncs mappings for the host and level. Both the success and failure callbacks end in
 * setUpList, which binds a new SectionAdapter or shows the empty state. The loaded flag stops
 * reloads once a non-empty list has arrived, while an empty or failed load is retried on every
 * resume.
 */
package app.pdflist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.SectionAdapter;
import app.content.ContentRepository;
import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;
import app.data.ItemClickCallback;
import app.data.MappingSyncCallback;
import app.model.Category;
import app.model.MappingCategory;

public class CategoryFragment extends Fragment implements ItemClickCallback<Integer> {

    /**
     * Null until the first sync callback; the span lookup and click handler index it by adapter
     * position.
     */
    private List<MappingCategory> items;
    private SectionAdapter adapter;
    private View rootView, emptyView;
    private Activity activity;
    private Category category;
    private BooksDbHelper repository;
    private ContentRepository loader;
    private String title, categoryId, language, host;

    private MappingCategory selectedCategory;
    /**
     * level holds the category id, and 0 makes loadData return without loading; initArguments sets
     * sortOrder to 0.
     */
    private int level = 0, sortOrder;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private boolean firstRowVisible = true;
    private Boolean showAll = false;
    /**
     * Set only when a sync returns at least one item, so until then every onResume loads again.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // inflate layout and initialize required objects
        rootView = inflater.inflate(LayoutIds.fragmentCategory, container, false);
        activity = getActivity();

        initArguments();
        initViews();
        return rootView;
    }

    // get all inputs passed via fragment arguments
    private void initArguments() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // instanceof is false for an absent or null value, so a missing key falls through to
            // finishInvalidCategory.
            if (bundle.getSerializable("cat_property") instanceof Category) {

                category = (Category) bundle.getSerializable("cat_property");
                if (category != null) {

                    // get data for displaying all sub categories
                    level = category.getId();
                    host = category.getHost();
                    title = category.getTitle();
                    showAll = category.isShowAll();
                    firstRowVisible = category.isFirstRowVisible();
                    sortOrder = 0;
                    language = category.getLanguage();
                    categoryId = category.getCategoryTitle();
                    // This return is the only way past finishInvalidCategory; a missing bundle, a
                    // wrong type or a null category all reach it.
                    return;
                }
            }
        }

        // show error message and exit
        ContentNavigator.finishInvalidCategory(activity);
    }

    // initialize dependency objects
    private void initObjects() {

        if (repository == null) {
            try {
                repository = NcertSdk.requireInstance().getDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (loader == null) {
            // The loader is bound to the host read from arguments, so initArguments must run
            // before the first loadData.
            loader = new ContentRepository(host);
        }
    }

    // initialize all view data
    private void initViews() {

        recyclerView = rootView.findViewById(IdRes.categoryRecyclerView);

        // spanSizeFor gives view type 1002 one of the three columns and every other row the full
        // width.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeFor(position);
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        emptyView = rootView.findViewById(IdRes.emptyView);
    }

    // open the given category as a sub category
    private void openSubCategory(MappingCategory item) {

        // create parent category and set host
        Category detailCategory = ContentNavigator.createCategoryFromItem(item, "");
        // An item without its own host inherits this fragment's host.
        if (ContentNavigator.isEmpty(detailCategory.getHost())) {
            detailCategory.setHost(host);
        }

        Fragment fragment = LevelDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        detailCategory.setDisableFirstRow(false);
        bundle.putBoolean("disable_first_row", true);
        bundle.putSerializable("cat_property", detailCategory);
        fragment.setArguments(bundle);

        // The transaction is posted to the current thread's looper instead of running inside the
        // sync callback, and the fragment manager is checked again when it runs.
        Runnable pendingRunnable = new Runnable() {
            public void run() {
                if (getFragmentManager() != null) {
                    // add rather than replace keeps this grid under the detail fragment, and no
                    // back-stack entry is recorded.
                    getFragmentManager().beginTransaction().add(IdRes.fragmentContainer, fragment).commit();
                }
            }
        };

        // open next view
        new Handler().post(pendingRunnable);
    }

    // load mapped categories and update ui
    private void loadData() {

        if (level == 0) {
            return;
        }

        initObjects();

        // update ui once data is loaded
        loader.syncStudyMappings(host, level, new MappingSyncCallback() {
            @Override
            public void onSuccess(List<MappingCategory> categoryList, MappingCategory firstRowCategory) {

                items = categoryList;
                selectedCategory = firstRowCategory;
                if (items.size() > 0) {
                    loaded = true;
                }

                setUpList();
            }

            @Override
            public void onLoadingChanged(boolean status) {
            }

            @Override
            public void onFailure(Exception e) {
                setUpList();
            }
        });
    }

    // customize span size according to item view type
    private int spanSizeFor(int position) {

        // Example: view types 1002, 1002, 1002, 5 give one row of three cells, then one full-width
        // row.
        int itemViewType = items.get(position).getViewType();
        if (itemViewType == 1002) {
            return 1;
        } else {
            return 3;
        }
    }

    // set up ui state and layout
    private void setUpList() {

        if (items != null && items.size() > 0) {

            emptyView.setVisibility(View.GONE);

            int parentCategoryId = level;
            adapter = new SectionAdapter(activity, parentCategoryId, items, this, 0);
            recyclerView.setAdapter(adapter);

            if (selectedCategory != null) {

                // set language and sort order if they are missing
                if (TextUtils.isEmpty(selectedCategory.getName())) {
                    selectedCategory.setLanguage(language);
                }

                if (selectedCategory.getSortOrder() == 0) {
                    selectedCategory.setSortOrder(sortOrder);
                }

                // open first-row category as a subcategory
                openSubCategory(selectedCategory);
            }

        } else {
            ContentNavigator.showEmptyState(emptyView);
        }
    }

    @Override
    public void onItemClicked(View v, Integer position) {

        MappingCategory item = items.get(position);

        // handle item click
        ContentNavigator.handleItemClick(activity, item, category);
    }

    @Override
    public void onResume() {
        super.onResume();

        // load data and update ui until a non-empty list has been loaded
        if (!loaded) {
            loadData();
        }
    }
}
