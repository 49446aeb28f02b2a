/*
 * onCreate checks the editorial_property extra, sets up the views and calls loadData. loadData
 * reads the matching articles into mList on a background task. It then builds the pager at the
 * tapped article, downloads that article once if the read comes back empty, or shows a no-data
 * message. The pager, the menu and the listener callbacks share mList, editorialMode and the
 * adapter. The menu is rebuilt from the current page on each page change, and refreshPages pushes
 * editorialMode to the adapter.
 */
package com.jalvera.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.adapter.EditorialAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.listeners.EditorialMode;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.ETEditorialProperty;
import com.jalvera.model.ETServerBean;
import com.jalvera.network.ETNetworkUtil;
import com.jalvera.tasks.DataInsertPoints;
import com.jalvera.tasks.DataInsertWord;
import com.jalvera.tasks.TaskReadArticle;
import com.jalvera.util.ETPreferences;
import com.jalvera.util.ETTextEditor;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The reader: the articles that match the category query, one page each, opened at the article
 * tapped. A word tap translates the word and saves it; a long press turns on note mode, where
 * selected text is saved as a point. Opened with an empty query (from the saved points), it shows
 * the one point given, which can then be deleted.
 */
public class EditorialMultipleActivity extends BasePageAdsAppCompactActivity implements
        EditorialCallback.FontListener, EditorialCallback.WordListener, EditorialCallback.SelectionCallback,
        EditorialAdapter.DynamicMove, ViewPager.OnPageChangeListener {

    /**
     * The pages in pager order: the single point in point mode, otherwise the rows fetchDescData
     * adds inside the background task, read on the main thread only after onComplete.
     */
    private final ArrayList<ETEditorialBean> mList = new ArrayList<>();
    private ETEditorialBean editorial;
    private ETCategoryProperty categoryProperty;
    private ETDbHelper dbHelper;
    private ETTextEditor editor;
    private EditorialAdapter adapter;
    private ViewPager viewPager;
    /**
     * Maps a category id to its name for the current category; it stays null when no category rows
     * are found and is handed to the adapter as it is.
     */
    private SparseArray<String> hashMapCategoryNames;
    /**
     * enableEditorMode switches this to TAKE_NOTE and the back key switches it back to NORMAL;
     * refreshPages passes it to the adapter.
     */
    private EditorialMode editorialMode = EditorialMode.NORMAL;
    private String query;
    private int catId;
    private boolean isPoint;
    /**
     * True once downloadArticle has run, so an empty read after it shows no data instead of
     * downloading again.
     */
    private boolean isDownloaded;
    private View llNoData, llTranslate, pbTranslate;
    private TextView tvNoData, tvTransWord, tvTransMeaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.et_activity_editorial);
        Object extra = getIntent().getSerializableExtra("editorial_property");
        // A missing or wrong extra, or one without an editorial or category, goes to
        // invalidCategoryProperty and onCreate stops, leaving the views, dbHelper and editor
        // unset.
        if (!(extra instanceof ETEditorialProperty) || ((ETEditorialProperty) extra).getEditorial() == null
                || ((ETEditorialProperty) extra).getCategoryProperty() == null) {
            EditorialUtil.invalidCategoryProperty(this);
            return;
        }
        editorial = ((ETEditorialProperty) extra).getEditorial();
        categoryProperty = ((ETEditorialProperty) extra).getCategoryProperty();
        catId = categoryProperty.getCatId();
        query = categoryProperty.getQuery();
        // An empty or null query means a saved point was opened, which switches the menu, the
        // title and the loading to point mode.
        isPoint = EditorialUtil.isEmptyOrNull(query);
        dbHelper = EditorialSdk.getInstance().getDBObject(this);
        editor = new ETTextEditor(this);
        editor.setCategoryProperty(categoryProperty);
        initViews();
        loadData();
        EditorialUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, catId);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The category title is used first; without it, the title is "Point" or "Editorial"
            // depending on the mode.
            getSupportActionBar().setTitle(!EditorialUtil.isEmptyOrNull(categoryProperty.getTitle()) ? categoryProperty.getTitle()
                    : isPoint ? "Point" : "Editorial");
        }
        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        llNoData = findViewById(R.id.ll_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        llTranslate = findViewById(R.id.ll_translate);
        pbTranslate = findViewById(R.id.pb_translate);
        tvTransWord = findViewById(R.id.tv_trans_word);
        tvTransMeaning = findViewById(R.id.tv_trans_meaning);
        findViewById(R.id.iv_trans_close).setOnClickListener(v -> EditorialUtil.hideView(llTranslate));
        // Opens the translator with whatever word the panel shows now, which onTranslate may have
        // replaced.
        tvTransWord.setOnClickListener(v -> EditorialClassUtil.openTranslatorActivity(this, tvTransWord.getText().toString()));
    }

    /**
     * Reads the matching articles and the category names off the main thread. An article missing
     * from the database (a link or a notification) is downloaded once and read again.
     */
    private void loadData() {
        // Point mode skips the database: the given bean is the only page, at position 0.
        if (isPoint) {
            mList.clear();
            mList.add(editorial);
            setupPager(0);
            return;
        }
        // The no-data layout stays up while the read runs; setupPager hides it, and showNoData
        // puts a message in it.
        EditorialUtil.showView(llNoData);
        TaskRunner.getInstance().executeAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A one-element array carries the position out of the inner Callable, whose result
                // the outer call cannot otherwise reach.
                final int[] position = new int[1];
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Fills mList for the query and category; the return value becomes the
                        // start page.
                        position[0] = dbHelper.fetchDescData(mList, query, editorial.getId(), catId);
                        // Only rows with this category id are fetched.
                        ArrayList<ETCategoryBean> categories = dbHelper.MockFetchCategoryData(ETDbHelper.COLUMN_CAT_ID + "=" + catId, null, 0);
                        if (categories.size() > 0) {
                            hashMapCategoryNames = new SparseArray<>(categories.size());
                            for (ETCategoryBean bean : categories) {
                                hashMapCategoryNames.put(bean.getCategoryId(), bean.getCategoryName());
                            }
                        }
                        return null;
                    }
                });
                return position[0];
            }
        }, new TaskRunner.Callback<Integer>() {
            @Override
            public void onComplete(Integer position) {
                // Take an article opened from a link but not yet stored: the first read is empty,
                // so downloadArticle runs, and on success loadData reads again and finds it. If
                // the second read is also empty, no data is shown.
                if (mList.size() > 0) {
                    setupPager(position);
                } else if (!isDownloaded) {
                    downloadArticle();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void downloadArticle() {
        // Set before the request, so the reread after a successful download cannot start another
        // download.
        isDownloaded = true;
        // The article id is sent as a string.
        new ETNetworkUtil(this).downloadArticle(categoryProperty, "" + editorial.getId(), catId, new EditorialCallback.OnArticleResponse() {
            @Override
            public void onCustomResponse(boolean result, ETServerBean bean) {
                if (result) {
                    loadData();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void showNoData() {
        // The message is chosen by connectivity at the moment the read or download failed.
        EditorialUtil.hideProgressBar((RelativeLayout) llNoData, EditorialUtil.isConnected(this) ? "No Data" : "No Internet");
    }

    private void setupPager(int position) {
        EditorialUtil.hideView(llNoData);
        // A new adapter is built each time, with this activity passed for its callbacks.
        adapter = new EditorialAdapter(this, mList, editor, hashMapCategoryNames, this, this,
                categoryProperty.isWebView(), categoryProperty.isShowTitle(), categoryProperty.getImageUrl(),
                categoryProperty.isDate(), catId, this);
        adapter.setEditorialMode(editorialMode);
        // More-articles links are never offered for a point, whatever the SDK flag says.
        adapter.setIsShowMoreArticles(EditorialSdk.isShowMoreArticles && !isPoint);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position, false);
        // Called directly because the pager reports no change when the start page is already its
        // current item, as for position 0; this marks the first page read and builds the menu.
        onPageSelected(position);
    }

    private ETEditorialBean getCurrentItem() {
        // Returns null while there is no pager or its index is past the end of the list, so
        // callers can run before loading ends.
        if (viewPager == null || mList.size() <= viewPager.getCurrentItem()) {
            return null;
        }
        ETEditorialBean bean = mList.get(viewPager.getCurrentItem());
        // Items with model id 1 also give null, so favourite, share, points and read marking all
        // skip them.
        return bean != null && bean.getModelId() != 1 ? bean : null;
    }

    private void refreshPages() {
        if (adapter != null) {
            adapter.setEditorialMode(editorialMode);
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleFavourite() {
        final ETEditorialBean bean = getCurrentItem();
        // Points cannot be favourited, and the menu also hides the button for them.
        if (bean == null || isPoint) {
            return;
        }
        final boolean isFav = bean.isFav();
        // Flips the bean first so the menu redraws at once. The database gets the new value: when
        // isFav was true, INT_FALSE is written and " Removed " is shown.
        bean.setFav(!isFav);
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.updateArticle(bean.getId(), ETDbHelper.COLUMN_FAV, isFav ? ETDbHelper.INT_FALSE : ETDbHelper.INT_TRUE, catId);
                return null;
            }
        });
        EditorialUtil.showToastCentre(this, isFav ? " Removed " : " Saved ");
        // Rebuilds the menu so the bookmark icon follows the new state.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.et_menu_editorial, menu);
        ETEditorialBean bean = getCurrentItem();
        // The icon comes from the current page, which onPageSelected refreshes through
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_fav).setVisible(!isPoint)
                .setIcon(bean != null && bean.isFav() ? R.drawable.ic_bookmark_fill_dark : R.drawable.ic_bookmark_not_fill_dark);
        menu.findItem(R.id.action_delete).setVisible(isPoint);
        menu.findItem(R.id.action_share).setVisible(!isPoint);
        // The title names the mode a tap switches to.
        menu.findItem(R.id.action_mode).setTitle(ETPreferences.isDayMode() ? "Night Mode" : "Day Mode");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_font) {
            editor.openFontDialog(this);
            return true;
        } else if (id == R.id.action_fav) {
            toggleFavourite();
            return true;
        } else if (id == R.id.action_share) {
            // Shares the page on screen by its pager index, but only when getCurrentItem returns
            // an item.
            if (adapter != null && getCurrentItem() != null) {
                adapter.share(viewPager.getCurrentItem(), catId, getWindowManager());
            }
            return true;
        } else if (id == R.id.action_delete) {
            // Deletes the point this activity was opened with; the item is visible only in point
            // mode.
            editor.deletePoint(this, editorial);
            return true;
        } else if (id == R.id.action_mode) {
            // Sets the opposite of what ETPreferences reports, and AppCompat applies the new
            // default to running activities.
            AppCompatDelegate.setDefaultNightMode(ETPreferences.isDayMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Text chosen inside a WebView page has no selection callback of ours: the page's menu is
        // replaced and its items read the selection through the editor.
        if (categoryProperty != null && categoryProperty.isWebView() && viewPager != null) {
            // Finds the current page by the tag pager_item plus its index, so the adapter must tag
            // its pages that way.
            View page = viewPager.findViewWithTag("pager_item" + viewPager.getCurrentItem());
            final WebView webView = page != null ? page.findViewById(R.id.wv_desc) : null;
            if (webView != null) {
                editor.onActivityActionMenuStarted(mode);
                Menu menu = mode.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    // Every item, built-in ones included, now goes to the editor together with
                    // this WebView; returning true consumes the click.
                    menu.getItem(i).setOnMenuItemClickListener(menuItem -> {
                        editor.onContextualMenuItemClicked(webView, menuItem, this);
                        return true;
                    });
                }
            }
        }
    }

    // FontListener
    @Override
    public void onIncreaseFontSize() {
        int size = ETPreferences.getFontSize(this);
        // Grows the size by one step up to ETPreferences.MAX_FONT_SIZE; at the limit, nothing is
        // saved or redrawn.
        if (size < ETPreferences.MAX_FONT_SIZE) {
            ETPreferences.setFontSize(this, size + 1);
            refreshPages();
        }
    }

    @Override
    public void onDecreaseFontSize() {
        int size = ETPreferences.getFontSize(this);
        // Shrinks the size by one down to MIN_FONT_SIZE, mirroring onIncreaseFontSize.
        if (size > ETPreferences.MIN_FONT_SIZE) {
            ETPreferences.setFontSize(this, size - 1);
            refreshPages();
        }
    }

    // WordListener
    @Override
    public void onWordClicked(String text) {
        EditorialUtil.showView(llTranslate);
        tvTransWord.setText(text);
        // Clears the old meaning so it does not sit beside the new word while the translation
        // runs.
        tvTransMeaning.setText("");
    }

    @Override
    public void onProgressUpdate(int visibility) {
        pbTranslate.setVisibility(visibility);
    }

    @Override
    public void onTranslate(String translatedText, String meaning) {
        tvTransWord.setText(translatedText);
        tvTransMeaning.setText(meaning);
        // Saves the word and its meaning; both success and failure are ignored.
        new DataInsertWord(this, translatedText, meaning, new EditorialCallback.Response<String>() {
            @Override
            public void onSuccess(String obj) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        }).execute();
    }

    @Override
    public void onError(Exception e) {
        // The error text takes the place of the meaning.
        tvTransMeaning.setText(e.getMessage());
    }

    // SelectionCallback
    @Override
    public void onCopyClick(CharSequence charSequence) {
        ETTextEditor.copyToClipBoard(this, charSequence);
        EditorialUtil.showToastCentre(this, "Copied to clipboard");
    }

    @Override
    public void onAddPointClick(CharSequence charSequence) {
        ETEditorialBean bean = getCurrentItem();
        // Skips a null or empty selection, and pages that have no current item.
        if (bean == null || EditorialUtil.isEmptyOrNull(charSequence == null ? null : charSequence.toString())) {
            return;
        }
        new DataInsertPoints(this, bean, bean, charSequence, catId, new EditorialCallback.Response<String>() {
            @Override
            public void onSuccess(String obj) {
                // Only success gives feedback; a failed insert is silent.
                EditorialUtil.showToastCentre(EditorialMultipleActivity.this, "Point saved");
            }

            @Override
            public void onFailure(Exception e) {
            }
        }).execute();
    }

    @Override
    public void enableEditorMode() {
        // Switches only once, so repeated long presses neither redraw nor show the toast again.
        if (editorialMode != EditorialMode.TAKE_NOTE) {
            editorialMode = EditorialMode.TAKE_NOTE;
            refreshPages();
            EditorialUtil.showToastCentre(this, "Select text to add it as a point");
        }
    }

    @Override
    public void onCreateActionMode(ActionMode mode) {
        // Stored so the editor can reach the current action mode.
        editor.mActionMode = mode;
    }

    // DynamicMove
    @Override
    public void onPositionChangedTo(int pos) {
        // Positions outside the list are ignored.
        if (viewPager != null && pos >= 0 && pos < mList.size()) {
            viewPager.setCurrentItem(pos);
        }
    }

    // OnPageChangeListener
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ETEditorialBean bean = getCurrentItem();
        // Each article is marked read once, in memory first so later page changes skip it; points
        // are never marked.
        if (bean != null && !isPoint && !bean.isRead()) {
            bean.setRead(true);
            // The listener passed is null, so no result is reported back.
            new TaskReadArticle(this, position, catId, bean.getId(), null).execute();
        }
        // Lets the menu icon follow the newly shown page.
        invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // In note mode, the first back press only returns to NORMAL and redraws; the next one
        // leaves the screen.
        if (editorialMode == EditorialMode.TAKE_NOTE) {
            editorialMode = EditorialMode.NORMAL;
            refreshPages();
            return;
        }
        super.onBackPressed();
    }
}
