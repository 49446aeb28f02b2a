/*
 * Lists the books and subcategories stored under one category and opens the matching screen when a
 * row is tapped. onCreateView reads the Category from the arguments, builds a ContentRepository
 * for its host and binds PdfAdapter to the shared items list. On each resume the list is reloaded
 * from BooksDbHelper in a TaskRunner background task. While the list is still empty, the
 * repository also fetches the subcategory tree, and onCustomResponse then reloads from the
 * database whether or not the fetch succeeded. An options item switches between all rows and
 * downloaded rows only.
 */
package app.pdflist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.activity.BooksActivity;
import com.dordalor.activity.SubjectsActivity;
import com.dordalor.util.WrapContentLinearLayoutManager;
import com.helper.task.TaskRunner;

import app.core.NcertSdk;
import app.core.R;
import app.content.ContentRepository;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;

import app.base.BaseActivity;

import app.adapter.PdfAdapter;

import app.model.Book;
import app.model.Category;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Vertical list of the books and subcategories under one category. The subcategory tree is
 * fetched from the network, and the list is always filled from the local database.
 */
public class SubjectListFragment extends Fragment implements ContentRepository.ResultCallback, PdfAdapter.CustomClickListener {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private String title;
    private int categoryId = 0;
    private View rootView;
    private Activity activity;
    private View loadingView;
    /**
     * PdfAdapter holds this same list, so it is only refilled in place (clear, then addAll) and
     * never reassigned.
     */
    private ArrayList<Book> items = new ArrayList<>();
    /**
     * True until a network fetch finishes or is skipped while offline. While it is true, an empty
     * result keeps the loading view instead of showing the empty state.
     */
    private Boolean loading = true;
    private Category categoryProperty;
    /**
     * Filter passed to loadBookList and flipped by the change-mode menu item.
     */
    private Boolean showDownloadedOnly = false;
    /**
     * Set from loadBookList's return value after each database load; it must be true before the
     * filter can be switched.
     */
    private boolean hasDownloads = false;
    private Boolean subjectAgainOpen = false;

    private ContentRepository presenter;

    public SubjectListFragment() {
    }

    private void getDataIntent() {
        Bundle extra = getArguments();
        if (extra != null && extra.getSerializable("cat_property") instanceof Category) {
            categoryProperty = (Category) extra.getSerializable("cat_property");
            if (categoryProperty != null) {
                categoryId = categoryProperty.getId();
                title = categoryProperty.getTitle();
                subjectAgainOpen = extra.getBoolean("isSubjectAgainOpen", false);
                // The repository and translatorHost both take the category host. presenter stays
                // null without a valid Category, and loadData then does nothing.
                presenter = new ContentRepository(categoryProperty.getHost());
                translatorHost = categoryProperty.getHost();
            } else {
                ContentNavigator.finishInvalidCategory(activity);
            }
        } else {
            ContentNavigator.finishInvalidCategory(activity);
        }
    }


    private void init() {
        // getDataIntent must come before initView because the adapter is built from
        // categoryProperty, title and translatorHost.
        setHasOptionsMenu(true);
        getDataIntent();
        initView();
    }


    private void initView() {
        if (rootView != null) {
            loadingView = rootView.findViewById(R.id.bookRelativeLay);
            loadingView.setVisibility(View.GONE);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // specify an adapter
            adapter = new PdfAdapter(activity, categoryProperty, items, 2, this, title, translatorHost);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onCustomClick(int position) {
        try {
            if (isValidPosition(position)) {
                if (items.size() > 0) {
                    if (activity != null) {
                        // The child Category takes the row's id and title and extends the
                        // breadcrumb, so "Physics" with the row "Optics" gives "Physics->Optics".
                        Category property = ContentNavigator.withUpdatedFields(categoryProperty, items.get(position).getId(), items.get(position).getTitle(), title + "->" + items.get(position).getTitle());
                        // Rows of category type 8 or 1011 go to handleItemClick. All other rows
                        // open SubjectsActivity, or BooksActivity when the row is a book list.
                        if(items.get(position).getCategoryType()==8 || items.get(position).getCategoryType()==1011){
                            ContentNavigator.handleItemClick(activity,ContentNavigator.createItemFromCategory(items.get(position), property),property);
                        } else {
                            Class clz = SubjectsActivity.class;
                            if (items.get(position).isBookList()) {
                                clz = BooksActivity.class;
                            }
                            Intent intent = new Intent(activity, clz);
                            intent.putExtra("cat_property", property);
                            activity.startActivity(intent);
                        }

                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException er) {

        }
    }

    private void loadData() {
        // When offline, loading is cleared so that the next empty database result shows the empty
        // state rather than the loader.
        if (!ContentNavigator.isConnected(activity)) {
            loading = false;
            ContentNavigator.showToast(activity, "Check Internet connection to Download Files");
        } else if (presenter != null) {
            presenter.fetchSubcategoriesTree(categoryId, this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.pdf_list_fragment, container, false);
        activity = getActivity();
        init();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_books, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCustomResponse(boolean isSuccess, String message) {
        // Success and failure are handled alike: the database is read again either way.
        loading = false;
        requestDataFromDB();
    }


    private void requestDataFromDB() {

        // Results go into a local list and a one-slot array because the anonymous Callable can
        // only capture effectively final variables. items itself is changed only in onComplete.
        final ArrayList<Book> loaded = new ArrayList<>();
        final boolean[] found = new boolean[1];
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {


                try {
                    BooksDbHelper dbHelper = NcertSdk.requireInstance().getDatabase();
                    // loadBookList runs inside a database transaction. Any exception is printed
                    // and leaves loaded empty and found false.
                    dbHelper.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {
                            found[0] = dbHelper.loadBookList(true, loaded, categoryId, showDownloadedOnly);
                            return null;
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // The update is skipped if the fragment was detached while the query ran.
                if (activity == null || rootView == null || !isAdded()) return;

                hasDownloads = found[0];
                items.clear();
                items.addAll(loaded);

                if (items.size() > 0) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    // While a fetch is pending the loader stays visible; only a finished or
                    // skipped fetch shows the empty state.
                    if (!loading) {
                        ContentNavigator.showEmptyState(loadingView);
                    }
                }
                // Recycled row views are dropped and the whole list is redrawn, since the contents
                // of items were replaced wholesale.
                recyclerView.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && activity != null && isAdded()) {

            // The loader is shown on every resume and hidden by onComplete once rows exist.
            loadingView.setVisibility(View.VISIBLE);
            requestDataFromDB();
            // This check runs before the asynchronous load finishes. On the first resume items is
            // still empty, so the network fetch starts; on later resumes the previous rows prevent
            // it.
            if (items.size() == 0) {
                loadData();
            }
        }


    }

    /**
     * The position must be an index into the current items; with five rows, 0 to 4 pass.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }


    /**
     * getDataIntent replaces this default with the category host before the adapter reads it.
     */
    String translatorHost = "translater_host";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        } else if (id == R.id.action_change_mode) {
            // If downloaded-only is on but the last load found no downloads, both flags are forced
            // true. The toggle below then switches the filter off and all rows come back.
            if (showDownloadedOnly && !hasDownloads) {
                hasDownloads = true;
                showDownloadedOnly = true;
            }
            if (hasDownloads) {
                // Flipping the filter reloads from the database, and the icon and toast report the
                // new mode.
                showDownloadedOnly = !showDownloadedOnly;
                requestDataFromDB();
                if (showDownloadedOnly) {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_mobile_downloaded));
                    Toast.makeText(activity, "Show Only Downloaded Files", Toast.LENGTH_SHORT).show();
                } else {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_view_gallery));
                    Toast.makeText(activity, "Show All Files", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(activity, "Download files not found.", Toast.LENGTH_SHORT).show();
            }

        }
        return super.onOptionsItemSelected(item);
    }


}
