/*
 * Shows one category's articles for a single day in a vertical pager, with a quiz page after them.
 * Articles are read first from the local database and then refreshed from the server. onCreateView
 * reads the category property and the date from the arguments and, when is_load is set, starts
 * loading at once; otherwise onRefreshFragment starts the load once. Each load reads rows in a
 * background task and then rebuilds the pager adapter, and on the first pass only it also requests
 * newer contents over the network. Server results are written to the database and read back, and
 * they replace the pager list when their count differs from what is shown.
 */
package com.jalvera.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.config.config.ConfigManager;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.activity.ETCategoryHeaderActivity;
import com.jalvera.adapter.ETCategoryHeaderAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.ETServerBean;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.stack.viewpager.OrientedViewPager;

import transformer.ViewPagerTransformer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class CategoryHeaderDetailFragment extends ETBaseFragment {

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Read from the property's image resource id and passed as the third argument of the category
     * fetch.
     */
    private int image;
    private String title;
    /**
     * Backing list given to each new pager adapter. After setupViewPager has run, its last entry
     * is the quiz page.
     */
    private ArrayList<ETEditorialBean> homeBeen = new ArrayList<>();
    private HashMap<Integer, String> hashMapCategoryNames;
    private ETCategoryProperty categoryProperty;
    private Activity activity;
    /**
     * Cleared by the first network reply, so later database loads no longer start a server
     * request.
     */
    private boolean isFirstHit = true;
    /**
     * Day string from the date_time argument, in the yyyyMMMdd pattern that getFormattedDate and
     * getServerFormattedDate parse.
     */
    private String date;
    private int catId = 0;
    private int subCatID;
    private String query = "";
    /**
     * True while a request is in flight, so a second fetchLatestData call returns at once.
     */
    private boolean isNetWorkCall = false;
    private View view;
    private ArrayList<ETEditorialBean> mAdapterList = new ArrayList<>();
    private ETCategoryHeaderAdapter mAdapter;
    /**
     * True once loading has started, either through the is_load argument or through
     * onRefreshFragment, which stops onRefreshFragment from loading a second time.
     */
    private boolean isLoaded = false;
    /**
     * Receives callbacks from the pager adapter. Each one forwards to a method of this fragment,
     * except quiz visibility, which does nothing.
     */
    private ETCategoryHeaderAdapter.OnCustomClick mCategoryListener = new ETCategoryHeaderAdapter.OnCustomClick() {

        @Override
        public void onQuizVisibility(int position) {
        }

        @Override
        public void onOpenQuiz(String date) {
            openQuiz();
        }

        @Override
        public void onOpenArticle(ETEditorialBean listBean, String categoryName) {
            openArticleActivity(listBean, categoryName);
        }

        @Override
        public void onShareArticle(View view, int position) {
            shareContentWithPermission(view, position);
        }

    };
    private ETDbHelper dbHelper;
    private boolean isWebView;
    private OrientedViewPager mOrientedViewPager;
    /**
     * Set by the insert worker when the reread row count does not match the pager, and returned as
     * that task's result.
     */
    private boolean isUpdateList = false;

    // Appends the quiz page (id -11) unless it is already the only page
    private void addQuizScreen() {
        // Only a one-element list is checked. An empty list or a list of articles always gets a
        // new quiz entry at its end, so an empty database still shows a pager holding just the
        // quiz.
        if (homeBeen != null && homeBeen.size() == 1) {
            if (homeBeen.get(0).getId() == -11) {
                return;
            }
        }
        ETEditorialBean quiz = new ETEditorialBean();
        quiz.setId(-11);
        quiz.setTitle("Quiz");
        homeBeen.add(quiz);
    }

    private void fetchLatestData(final boolean isLatest) {
        if (isNetWorkCall) return;
        isNetWorkCall = true;
        // Sends the effective id from getCatId, the day as yyyyMMdd (today's date when the stored
        // string does not parse), and a flag fixed at 1.
        Map<String, String> params = new HashMap<>(3);
        params.put("id", String.valueOf(getCatId()));
        params.put("date", getFormattedDate(date));
        params.put("is_previous_or_next", "1");

        // The host alias comes from the category property, and the reply arrives in onComplete.
        EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET,
                EditorialUtil.getHostAlias(categoryProperty), "get-contents-by-next-or-previous-date",
                params, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean result, String message) {
                        // Cleared whatever the outcome, so later database loads do not retry a
                        // failed first request.
                        isFirstHit = false;
                        List<ETServerBean> list = null;
                        if (result && !EditorialUtil.isEmptyOrNull(message)) {
                            try {
                                list = ConfigManager.getGson().fromJson(message,
                                        new TypeToken<List<ETServerBean>>() {
                                        }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (list != null && list.size() > 0) {
                                // The only call passes isLatest as true, so the delete flag
                                // depends only on whether the host is ETCategoryHeaderActivity.
                                requestDataInsert(list, isCatDelete(isLatest));
                            }
                        }
                        // A failed call, an empty message and an empty or unparseable reply keep
                        // the pager the database load built, articles and quiz page.
                        isNetWorkCall = false;
                    }
                });
    }

    private int getCatId() {
        // A sub-category, when set, wins: catId 5 with subCatID 0 gives 5, and catId 5 with
        // subCatID 12 gives 12.
        return subCatID == 0 ? catId : subCatID;
    }

    /**
     * Converts from the dashed yyyy-MMM-dd pattern to yyyyMMdd. Unlike the two converters below,
     * it returns "0" instead of today's date when parsing fails.
     */
    private String getFormattedCurrentDate(String currentDate) {
        DateFormat mTargetFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        DateFormat mSourceFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Date date;
        try {
            date = mSourceFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
        return mTargetFormat.format(date);
    }

    /**
     * The source month is a US English short name, and the output is compact digits. A string that
     * fails to parse becomes today's date instead of an error.
     */
    private String getFormattedDate(String currentDate) {
        DateFormat mTargetFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        DateFormat mSourceFormat = new SimpleDateFormat("yyyyMMMdd", Locale.US);
        Date date;
        try {
            date = mSourceFormat.parse(currentDate);
        } catch (ParseException e) {
            date = Calendar.getInstance().getTime();
        }
        return mTargetFormat.format(date);
    }

    /**
     * Same source pattern and today fallback as getFormattedDate, but the output is dashed
     * yyyy-MM-dd, the form this fragment passes to fetchHomeDataByDate.
     */
    private String getServerFormattedDate(String currentDate) {
        DateFormat mTargetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat mSourceFormat = new SimpleDateFormat("yyyyMMMdd", Locale.US);
        Date date;
        try {
            date = mSourceFormat.parse(currentDate);
        } catch (ParseException e) {
            date = Calendar.getInstance().getTime();
        }
        return mTargetFormat.format(date);
    }

    /**
     * Builds the map from category id to name out of rows matching cat_id equal to catId. When no
     * row comes back the field is left unassigned, which is null on the first call, and pager
     * adapters then receive null.
     */
    private void initCategoryNames() {
        if (dbHelper == null) {
            dbHelper = EditorialSdk.getInstance().getDBObject(activity);
        }
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ArrayList<ETCategoryBean> listQuizBeen = dbHelper.MockFetchCategoryData
                        ("cat_id=" + catId, null, image);
                if (listQuizBeen != null && listQuizBeen.size() > 0) {
                    hashMapCategoryNames = new HashMap<>(listQuizBeen.size());
                    for (ETCategoryBean quizBean : listQuizBeen) {
                        hashMapCategoryNames.put(quizBean.getCategoryId(), quizBean.getCategoryName());
                    }
                }
                return null;
            }
        });

    }

    private void initDataFromArg() {
        Bundle bundle = getArguments();
        dbHelper = EditorialSdk.getInstance().getDBObject(activity);
        // A missing bundle, or anything other than an ETCategoryProperty under cat_property,
        // reports an invalid category and leaves catId at 0 and query empty.
        if (bundle != null && bundle.getSerializable("cat_property") != null && bundle.getSerializable("cat_property") instanceof ETCategoryProperty) {
            categoryProperty = (ETCategoryProperty) bundle.getSerializable("cat_property");
            if (categoryProperty != null) {
                catId = categoryProperty.getCatId();
                subCatID = categoryProperty.getSubCatId();
                image = categoryProperty.getImageResId();
                date = bundle.getString("date_time");

                isWebView = categoryProperty.isWebView();
                title = categoryProperty.getTitle();
                // A zero catId skips the name lookup and leaves query empty. A null query from the
                // property is turned into an empty string.
                if (catId != 0)
                    initCategoryNames();
                if (catId != 0) {
                    query = categoryProperty.getQuery();
                }
                if (query == null) {
                    query = "";
                }
                // With is_load the load starts here, before initUi runs. Without it the load waits
                // for onRefreshFragment.
                isLoaded = bundle.getBoolean("is_load", false);
                if (isLoaded) {
                    loadData();
                }
            } else {
                EditorialUtil.invalidCategoryProperty(activity);
            }
        } else {
            EditorialUtil.invalidCategoryProperty(activity);
        }
    }

    private void initUi() {
        mShimmerViewContainer = view.findViewById(R.id.shimmer_card_detail);
        mOrientedViewPager = view.findViewById(R.id.view_pager);
        // Three offscreen pages are kept, pages scroll vertically, and the shimmer stays visible
        // until updateViewPager installs an adapter.
        mOrientedViewPager.setOffscreenPageLimit(3);
        mOrientedViewPager.setOrientation(OrientedViewPager.Orientation.VERTICAL);
        mOrientedViewPager.setPageTransformer(true, new ViewPagerTransformer(activity));
        startShimmerAnimation();
    }

    private boolean isCatDelete(boolean isLatest) {
        // True only for the latest fetch inside ETCategoryHeaderActivity. The value is passed to
        // insertEditorial as its delete flag.
        return isLatest && activity instanceof ETCategoryHeaderActivity;
    }

    private void loadData() {
        requestDataFromDB();
    }

    private void openArticleActivity(ETEditorialBean editorialBean, String categoryName) {
        // The category name the adapter shows is stored on the bean before the bean is handed to
        // the article screen.
        editorialBean.setCategory(categoryName);
        EditorialClassUtil.openEditorialActivity(activity, editorialBean, categoryProperty);
    }

    private void openQuiz() {
        ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(activity);
        // The quiz is requested for the same day as yyyyMMdd together with this fragment's
        // hashCode(). A Downloading dialog is shown and hidden through the progress callbacks.
        EditorialUtil.openQuiz(activity, EditorialUtil.getHostAlias(categoryProperty),
                getFormattedDate(date), hashCode(), new EditorialCallback.ProgressListener() {
                    @Override
                    public void onShowProgress() {
                        EditorialUtil.showDialog("Downloading...", activity);
                    }

                    @Override
                    public void onHideProgress() {
                        EditorialUtil.hideDialog();
                    }
                });
    }

    private void requestDataFromDB() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                                  @Override
                                                  public Void call() throws Exception {
                                                      if (dbHelper != null) {
                                                          dbHelper.callDBFunction(new Callable<Void>() {
                                                              @Override
                                                              public Void call() throws Exception {
                                                                  // The stored day is converted to yyyy-MM-dd for the
                                                                  // query. An empty result keeps the current list
                                                                  // instead of clearing it.
                                                                  String date = getServerFormattedDate(CategoryHeaderDetailFragment.this.date);
                                                                  ArrayList<ETEditorialBean> quizBeen = dbHelper.fetchHomeDataByDate(date, query, getCatId());
                                                                  if (quizBeen.size() > 0) {
                                                                      homeBeen.clear();
                                                                      homeBeen.addAll(quizBeen);
                                                                  }
                                                                  return null;
                                                              }
                                                          });
                                                      }
                                                      return null;
                                                  }
                                              },
                new TaskRunner.Callback<Void>() {
                    @Override
                    public void onComplete(Void result) {
                        // Runs after the read whether or not rows were found, so an empty database
                        // still shows the quiz page and, on the first pass, still starts the
                        // server request.
                        setupViewPager();
                        if (isFirstHit) {
                            fetchLatestData(true);
                        }
                    }
                });
    }

    private void requestDataInsert(final List<ETServerBean> idBeen, final boolean isDelete) {
        // The worker fills this list. homeBeen, which the shown pager reads, changes only in
        // onComplete on the UI thread.
        final ArrayList<ETEditorialBean> freshBeen = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
                                                  @Override
                                                  public Boolean call() throws Exception {
                                                      final ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(activity);
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              // The reread comes after the insert in the same
                                                              // callable, so the count comparison sees the rows
                                                              // just written.
                                                              String date = getServerFormattedDate(CategoryHeaderDetailFragment.this.date);
                                                              dbHelper.insertEditorial(idBeen, getCatId(), isDelete);
                                                              ArrayList<ETEditorialBean> quizBeen = dbHelper.fetchHomeDataByDate(date, query, getCatId());
                                                              // homeBeen holds the quiz page as well, hence the
                                                              // +1. For example, 4 rows against a pager of 4
                                                              // articles plus the quiz gives 5 == 5 and no update,
                                                              // while 6 rows gives 7 != 5 and the list is
                                                              // replaced.
                                                              if (quizBeen.size() + 1 != homeBeen.size()) {
                                                                  freshBeen.addAll(quizBeen);
                                                                  isUpdateList = true;
                                                              }
                                                              return null;
                                                          }
                                                      });
                                                      return isUpdateList;
                                                  }
                                              },
                new TaskRunner.Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean result) {
                        if (result) {
                            // The rows replace the list and the pager is rebuilt only when a change
                            // was detected and the database returned some.
                            if (freshBeen.size() > 0) {
                                homeBeen.clear();
                                homeBeen.addAll(freshBeen);
                                setupViewPager();
                            }
                        }
                    }
                });
    }

    private void setupViewPager() {
        // The quiz entry is appended before the adapter is built, so the quiz ends up as the last
        // page.
        addQuizScreen();
        updateViewPager();
    }

    private void shareContent(final View view, int position) {
        // An empty list returns before any entry is read.
        if (homeBeen == null || homeBeen.size() < 1) {
            return;
        }
        ETEditorialBean editorialBean = homeBeen.get(position);
        // The file name joins the effective category id and the article id: getCatId 12 and id 340
        // give 12-340.png. The URI request uses catId instead.
        final String fileName = getCatId() + "-" + homeBeen.get(position).getId() + ".png";
        EditorialUtil.getArticleUri(activity, catId, editorialBean.getId(), isWebView, new EditorialCallback.Response<String>() {
            @Override
            public void onFailure(Exception ex) {

            }

            @Override
            public void onSuccess(String result) {
                // The URI string from getArticleUri is passed to saveViewToPDF with the page view
                // and the file name. On failure nothing happens.
                EditorialUtil.saveViewToPDF(activity, view, fileName, result);
            }

        });
    }

    private void shareContentWithPermission(View view, int position) {
        // Without storage permission, the request is handed to the host activity when it is
        // ETCategoryHeaderActivity. The share is not retried here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareContent(view, position);
        } else if (getActivity() instanceof ETCategoryHeaderActivity) {
            ((ETCategoryHeaderActivity) getActivity()).requestPermission();
        }
    }

    private void startShimmerAnimation() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void stopShimmerAnimation() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    private void updateViewPager() {
        if (homeBeen != null) {
            // A detached fragment skips the rebuild, and the shimmer keeps running. When the
            // fragment is attached, a new adapter over the same list is built on every call.
            if (!isAdded()) {
                return;
            }
            // Uses the category property's title, or Article when that title is empty.
            String toolbarTitle = !TextUtils.isEmpty(title) ? title : "Article";
            mAdapter = new ETCategoryHeaderAdapter(activity, hashMapCategoryNames, homeBeen,
                    toolbarTitle, date, mCategoryListener);
            mOrientedViewPager.setAdapter(mAdapter);
            stopShimmerAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and activity stored before initDataFromArg, because the database
        // helper and an immediate load use activity. initUi needs view.
        view = inflater.inflate(R.layout.et_fragment_category_detail, container, false);
        activity = getActivity();
        initDataFromArg();
        initUi();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // Starts the load at most once. When is_load already started it in initDataFromArg,
        // isLoaded is true and this does nothing.
        if (!isLoaded) {
            loadData();
            isLoaded = true;
        }
    }

}
