package app.pdflist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.util.WrapContentLinearLayoutManager;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.adapter.BookAdapter;
import app.content.ContentRepository;
import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;
import app.model.Category;
import app.model.ContentItem;

/**
 * Shows one category's items in a vertical list. Local data is shown first, then each server
 * response triggers a database reload.
 */
public class SectionFragment extends Fragment implements ContentRepository.ResultCallback, BookAdapter.SelectionListener {

    private RecyclerView.Adapter adapter;
    private ArrayList<ContentItem> items = new ArrayList<>();
    private View rootView, emptyView;
    private int categoryId;
    private ContentRepository loader;
    private Activity activity;
    private Category category;
    private boolean downloadedOnly = false;
    /**
     * Stays TRUE until a server response arrives or the device is offline; the empty state is held
     * back while it is TRUE.
     */
    private Boolean loading = Boolean.TRUE;

    // handle data passed from activity to fragment
    private void getDataIntent() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.getSerializable("cat_property") instanceof Category) {

                category = (Category) bundle.getSerializable("cat_property");
                if (category != null) {

                    categoryId = category.getId();
                    downloadedOnly = category.isDownloadedOnly();
                    loader = new ContentRepository(category.getHost());
                    return;
                }
            }
        }

        // show error and exit if input data is invalid
        ContentNavigator.finishInvalidCategory(activity);
    }

    // initialize ui views and inputs
    private void initView(View view) {

        rootView = view;

        emptyView = view.findViewById(IdRes.emptyView);

        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        adapter = new BookAdapter(activity, category, items, this);
        recyclerView.setAdapter(adapter);
    }

    private void fetchFromServer() {

        // make request if the device has internet, otherwise show error
        if (ContentNavigator.isConnected(activity)) {
            // The response arrives in onCustomResponse, which reloads from the database.
            loader.fetchPreviousContent(categoryId, 999999999, this);

        } else {

            // Offline, no response will ever arrive, so loading is cleared here to let the
            // database load show the empty state.
            loading = Boolean.FALSE;
            ContentNavigator.showToast(getActivity(), "Check Internet connection to Download Files");
        }
    }

    // load data for UI from local database
    private void requestDataFromDB() {

        final ArrayList<ContentItem> loaded = new ArrayList<>();

        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                try {

                    final BooksDbHelper dbHelper = NcertSdk.requireInstance().getDatabase();
                    dbHelper.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {

                            // get pdf/books/stateboard for a particular sub category
                            dbHelper.loadImportantInfo(loaded, categoryId, downloadedOnly);
                            return null;
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        };

        TaskRunner.Callback<Void> callback = new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {

                // refresh UI data and check for availability of elements
                items.clear();
                items.addAll(loaded);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (items.size() > 0) {
                    emptyView.setVisibility(View.GONE);

                } else {

                    // display empty view if data is not available
                    if (!loading && rootView != null) {
                        ContentNavigator.showEmptyState(emptyView);
                    }
                }
            }
        };

        TaskRunner.getInstance().executeAsync(callable, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate layout and initialize required objects
        View root = inflater.inflate(LayoutIds.fragmentSection, container, false);
        activity = getActivity();

        // get all fragment arguments and initialize ui
        getDataIntent();
        if (loader == null) {
            return root;
        }

        initView(root);

        // populate ui data from local db
        requestDataFromDB();

        // fetch fresh data from server
        fetchFromServer();

        return root;
    }

    @Override
    public void onCustomResponse(boolean status, String msg) {

        loading = Boolean.FALSE;

        requestDataFromDB();
    }

    @Override
    public void onCustomLoadMore() {
    }
}
