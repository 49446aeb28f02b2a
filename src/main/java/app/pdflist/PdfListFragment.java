/*
 * Lists the PDFs of one category, or the recent downloads, from the local database, and lets the
 * user open, filter and delete them. init reads the arguments and asks the ContentRepository for
 * fresh server content unless recent downloads are shown. It then builds the list. After that,
 * onStart and every server response reload from the database on a background task and refill the
 * shared pdfs list when it completes. Deletion runs in steps: a confirmation dialog, clearing the
 * stored download path, removing the file once storage permission is granted, then another reload.
 * initialLoad keeps the empty state hidden until the first server response, except in recent mode.
 */
package app.pdflist;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.util.AdsCallBack;
import com.dordalor.util.WrapContentLinearLayoutManager;
import com.helper.task.TaskRunner;
import com.pdfviewer.PDFViewer;
import com.pdfviewer.util.PDFFileUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.adapter.PdfAdapter;
import app.content.ContentRepository;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;
import app.model.Book;
import app.model.Category;

public class PdfListFragment extends Fragment implements PdfAdapter.CustomClickListener, PdfAdapter.DeleteListener, ContentRepository.ResultCallback, AdsCallBack {

    private RecyclerView.Adapter adapter;
    private View rootView, emptyView;
    /**
     * title goes to the action bar; categoryTitle is pushed into the adapter after each reload.
     */
    private String title = "", categoryTitle;
    private Activity activity;
    private Category category;
    /**
     * Never reassigned after construction, only cleared and refilled, which keeps the adapter's
     * reference to it valid.
     */
    private ArrayList<Book> pdfs = new ArrayList<>();
    private boolean showArticles = false;
    /**
     * True until the first onCustomResponse. While it is true, an empty database result leaves the
     * empty view hidden, except when showRecent is set.
     */
    private Boolean initialLoad = Boolean.TRUE;
    /**
     * Holds the category id, used as the server fetch offset, as the database filter and in the
     * ads callback key.
     */
    private int offset = 0;
    private RecyclerView recyclerView;
    private ContentRepository loader;
    /**
     * Set by onDeleteRequested and read later by the dialog, the database update and the
     * permission result.
     */
    private int deletePosition;
    private Boolean miscellaneous = false;
    private Boolean showDownloadedOnly = false;
    private Boolean showRecent = false;
    /**
     * Replaced by the category's host in getDataIntent.
     */
    String host = "translater_host";
    private boolean showBackButton = true;
    /**
     * Makes onNativeAdsCache remove its callback and refresh the list only once.
     */
    private boolean adsShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate layout and initialize required objects
        rootView = inflater.inflate(LayoutIds.fragmentPdfList, container, false);
        activity = getActivity();

        // make sure onCreateOptionsMenu is called inside fragment.
        setHasOptionsMenu(true);

        // init needs activity set above, for argument errors, the banner and the connectivity
        // check.
        init();

        return rootView;
    }

    private boolean isPermissionGranted() {

        // True when the PDF utility reports no permission request is needed; each reload passes it
        // to loadBooks.
        return !PDFFileUtil.shouldAskPermissions(activity);
    }

    private void openPdf(int position) {

        ContentNavigator.openImportantInfo(activity, category, pdfs.get(position).getId(), pdfs.get(position).getTitle(), pdfs.get(position).getPdf());
    }

    private void deleteWithPermission() {

        // When permission is still needed, the delete waits for onRequestPermissionsResult, which
        // reuses deletePosition.
        if (PDFFileUtil.shouldAskPermissions(activity)) {
            requestStoragePermissions();

        } else {
            deletePdf(deletePosition);
        }
    }

    private void setupActionBar() {

        // Only an AppCompatActivity has a support action bar; any other host is left as it is.
        if (activity == null || !(activity instanceof AppCompatActivity)) return;

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        ActionBar actionbar = appCompatActivity.getSupportActionBar();

        if (actionbar != null) {

            // display back button if explicitly provided
            if (showBackButton) {
                actionbar.setDisplayHomeAsUpEnabled(true);
            }

            ContentNavigator.setActionBarIcon(activity, actionbar);

            // An empty title keeps whatever title the action bar already shows.
            if (!TextUtils.isEmpty(title)) {
                actionbar.setTitle(title);
            }
        }
    }

    private void showDeleteConfirmation() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setMessage("Are you sure you want to delete this PDF?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The download path is cleared in the database before the permission
                        // check, so it is cleared even if the permission is then refused.
                        deleteFromDatabase();
                        deleteWithPermission();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Not cancellable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    private void deleteFromDatabase() {
        try {
            final BooksDbHelper dbHelper = NcertSdk.requireInstance().getDatabase();
            if (dbHelper != null) {
                dbHelper.runInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Sets the stored download path of the book at deletePosition to empty,
                        // with 0, in one transaction.
                        dbHelper.updateDownloadPath(pdfs.get(deletePosition).getId(), "", 0);
                        return null;
                    }
                });
            }

        } catch (Exception e) {
            // A lookup or database error is only printed; deleteWithPermission still runs after
            // this method.
            e.printStackTrace();
        }
    }

    // initialize view, load data and set up callbacks
    private void init() {

        // Must run first: it sets category, offset, the flags and loader, which everything below
        // reads.
        getDataIntent();

        if (rootView != null && activity != null) {

            // check for banner ads
            ContentNavigator.showBannerAd(rootView.findViewById(IdRes.bannerContainer), activity);

            // display message if user is offline
            if (!ContentNavigator.isConnected(activity)) {
                ContentNavigator.showToast(activity, "Check Internet connection to Download Files");
            }

            // fetch fresh data unless recent downloads are shown
            if (!showRecent && loader != null) {

                // fetch and update data in a transaction
                NcertSdk.getInstance(activity).getDatabase().runInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() {

                        if (miscellaneous) {
                            // The miscellaneous path asks for unique titles with fixed arguments
                            // instead of the category's offset.
                            loader.fetchUniqueTitles(1466, 99999999, PdfListFragment.this);

                        } else {
                            loader.fetchNcrtContent(offset, 0, PdfListFragment.this);
                        }

                        return null;
                    }
                });
            }

            initView();
            setupActionBar();
        }
    }

    // set up list of items to display pdf/articles/state board, etc
    private void initView() {

        emptyView = rootView.findViewById(IdRes.emptyView);

        recyclerView = rootView.findViewById(IdRes.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // The adapter shares the pdfs list, which is refilled on the UI thread after each load,
        // so notifyDataSetChanged is enough to show reloaded rows.
        PdfAdapter pdfAdapter = new PdfAdapter(activity, category, pdfs, 3, this, categoryTitle, host);
        adapter = pdfAdapter;
        pdfAdapter.setShowArticles(showArticles);
        pdfAdapter.setDeleteListener(this);

        recyclerView.setAdapter(adapter);
    }

    // load data for UI from local database
    private void requestDataFromDB() {

        // Rows are collected into a separate list during the query and copied into pdfs only on
        // completion, so pdfs is not touched while the query runs.
        final ArrayList<Book> loaded = new ArrayList<>();
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                try {

                    final BooksDbHelper dbHelper = NcertSdk.requireInstance().getDatabase();
                    dbHelper.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {

                            // load books/pdf for a particular sub category or all recent books
                            if (showRecent) {
                                // Recent mode always uses offset 0 and downloaded-only true,
                                // ignoring the category and the filter menu.
                                dbHelper.loadBooks(activity, true, loaded, 0, true, isPermissionGranted());

                            } else {
                                // Otherwise the category id and the downloaded-only toggle from
                                // the menu select the rows.
                                dbHelper.loadBooks(activity, true, loaded, offset, showDownloadedOnly, isPermissionGranted());
                            }

                            return null;
                        }
                    });

                } catch (Exception e) {
                    // On failure loaded stays empty, and the completion callback then treats it as
                    // an empty result.
                    e.printStackTrace();
                }

                return null;
            }
        };

        TaskRunner.Callback<Void> callback = new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {

                // The task may finish after the view is gone or the fragment is detached; nothing
                // is touched then.
                if (rootView != null && activity != null && isAdded()) {

                    pdfs.clear();
                    pdfs.addAll(loaded);

                    // update ui state
                    if (pdfs.size() > 0) {

                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        emptyView.setVisibility(View.GONE);

                    } else {

                        // display empty view once loading has finished or when showing recent downloads
                        if (!initialLoad || showRecent) {

                            // hide recycler view
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                            }

                            ContentNavigator.showEmptyState(emptyView);
                        }
                    }

                    // Dropping the recycled views stops row views built for the old data from
                    // being reused.
                    recyclerView.getRecycledViewPool().clear();

                    // adapter is the PdfAdapter built in initView.
                    PdfAdapter pdfAdapter = (PdfAdapter) adapter;

                    // update category node title
                    pdfAdapter.setCategoryTitle(categoryTitle);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        TaskRunner.getInstance().executeAsync(callable, callback);
    }

    private void deletePdf(int position) {

        // An out-of-range position is ignored with no toast and no reload.
        if (pdfs.size() > position) {

            PDFViewer.deletePdfByFileName(activity, pdfs.get(position).getId(), pdfs.get(position).getPdf(), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean deleted) {

                    ContentNavigator.showToast(activity, deleted ? "File is deleted" : "Error, File is not deleted");

                    // refresh ui data
                    requestDataFromDB();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            // Matches the request code used in requestStoragePermissions.
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    deletePdf(deletePosition);

                } else {
                    // Refusing the permission closes the whole host activity, not just this list.
                    activity.finish();
                }
                break;

        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestStoragePermissions() {

        // Asks for read and write storage together; only the first result is checked when the
        // answer comes back.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onStart() {
        super.onStart();

        // fetch latest data from local database
        requestDataFromDB();
    }

    @Override
    public void onDeleteRequested(int position) {

        // Stored for the dialog's Delete button, which runs later.
        deletePosition = position;
        showDeleteConfirmation();
    }

    // set up all inputs passed via fragment arguments
    public void getDataIntent() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {

            if (bundle.getSerializable("cat_property") instanceof Category) {

                category = (Category) bundle.getSerializable("cat_property");

                if (category != null) {

                    // display home button by default
                    showBackButton = bundle.getBoolean("back_button", true);

                    // update category data
                    offset = category.getId();
                    title = category.getTitle();
                    showArticles = bundle.getBoolean("IS_CONTENT_ARTICLE", false);
                    miscellaneous = bundle.getBoolean("miscellaneous");
                    showRecent = bundle.getBoolean("isShowRecentDownloaded");
                    categoryTitle = category.getCategoryTitle();

                    // intitialize dependency objects
                    loader = new ContentRepository(category.getHost());
                    host = category.getHost();
                    return;
                }
            }
        }

        // display toast and exit if input data is not available correctly
        ContentNavigator.finishInvalidCategory(activity);
    }

    @Override
    public void onCustomResponse(boolean status, String msg) {

        // Status and message are ignored: any response, successful or not, ends the initial load
        // and reloads from the database.
        initialLoad = Boolean.FALSE;
        requestDataFromDB();
    }

    @Override
    public void onCustomClick(int position) {

        // open pdf only for content articles
        if (showArticles) {
            openPdf(position);
        }
    }

    @Override
    public void onNativeAdsCache() {

        // update adapter once native ads are loaded
        if (!adsShown) {
            adsShown = true;

            if (AdsSDK.getInstance() != null) {
                // The callback is removed under a key made of the class name plus offset.
                AdsSDK.getInstance().removeAdsCallBack(getClass().getName() + offset);
            }

            if (adapter != null) {
                // Redraws the rows now that native ads are cached.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation behaves like the back button.
            activity.onBackPressed();
            return true;

        } else if (id == IdRes.menuFilterDownloaded) {

            // Toggles the filter and reloads; the icon and the toast then show the new state.
            showDownloadedOnly = !showDownloadedOnly;

            // refresh ui with latest data and change status of menu item
            requestDataFromDB();

            if (showDownloadedOnly) {
                item.setIcon(ContextCompat.getDrawable(activity, DrawableIds.icDownloadedOnly));
                Toast.makeText(activity, "Show Only Downloaded Files", Toast.LENGTH_SHORT).show();

            } else {
                item.setIcon(ContextCompat.getDrawable(activity, DrawableIds.icAllFiles));
                Toast.makeText(activity, "Show All Files", Toast.LENGTH_SHORT).show();
            }
        }

        // Only home returns true directly; the filter item also falls through to the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }
}
