/*
 * Shows a scrollable strip of day tabs tied to a ViewPager of per-day article pages, building the
 * date lists off the main thread in batches. After a view is created, its first resume waits
 * briefly, wires the tab and pager listeners and loads a batch spanning the 20 days up to today.
 * Each batch is appended to dateRange, to the tabs and to the adapter in the same order, so a
 * tab's index is also its index in dateRange. Paging near the end loads an earlier batch, and a
 * date picked in the calendar dialog either jumps to its tab or first loads the missing span. The
 * quiz button opens the quiz for the selected tab's date.
 */
package com.jalvera.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.adapter.ETViewPagerAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.helper.task.TaskRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class CategoryHeaderFragment extends Fragment {


  /**
   * Sentinel passed to setupViewPager meaning do not jump to a page; instead look up mSelectedDate
   * again if one was picked.
   */
  private static final int INVALID_DATE_POSITION = -1;
  /**
   * How many days each batch reaches back from its end date before EditorialUtil.getDates expands
   * the span into a list.
   */
  private static final int DEFAULT_DAYS_DIFFERENCE = 20;
  /**
   * Format of every entry in dateRange; addList splits it on '-' for the tabs and openQuiz
   * rewrites it as yyyyMMdd, so changing it affects both.
   */
  private static final String DEFAULT_DATE_FORMAT = "yyyy-MMM-dd";


  private Activity activity;
  private ViewPager viewPager;
  private TabLayout tabLayout;
  private View view;
  private LayoutInflater layoutInflater;
  private ShimmerFrameLayout mShimmerViewContainer;

  /**
   * Text colors for unselected (colorText) and selected (colorBlue) tabs, chosen from the SDK's
   * day or night mode in initObjects.
   */
  private int colorText;
  private int colorBlue;
  /**
   * Last date picked in the calendar, kept so that after a missing span has loaded, setupViewPager
   * can run the lookup again and land on it.
   */
  private String mSelectedDate;
  private int catId = 0;
  private ETCategoryProperty categoryProperty;
  private ETDbHelper dbHelper;
  /**
   * Every loaded date in tab order; the tabs, the adapter pages and this list grow together, and
   * lookups by tab position or indexOf depend on that.
   */
  private List<String> dateRange = new ArrayList<>();
  private ETViewPagerAdapter adapter;
  private Handler handler;
  /**
   * Set after the first onResume of each view so that later resumes do not add the tabs and pages
   * a second time.
   */
  private boolean isLoaded = false;
  /**
   * True from the moment a near-end page asks for an earlier batch until that batch arrives, so
   * further page changes do not start a duplicate load.
   */
  private boolean isLoadingMore = false;

  public CategoryHeaderFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    super.onCreateView(inflater, container, savedInstanceState);
    view = inflater.inflate(R.layout.et_layout_article_list_header, container, false);
    // Reset per-view state so a recreated view starts with no dates and no adapter, and its first
    // resume loads from scratch.
    isLoaded = false;
    isLoadingMore = false;
    dateRange.clear();
    adapter = null;
    activity = getActivity();
    initObjects();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isLoaded) {
      loadData();
      isLoaded = true;
    }
  }

  private void initObjects() {
    Bundle args = getArguments();
    // A missing or wrongly typed category property is reported through EditorialUtil, but setup
    // still goes on to fetch the database helper and colors.
    if (args != null) {
      if (args.getSerializable("cat_property") != null && args.getSerializable("cat_property") instanceof ETCategoryProperty) {
        categoryProperty = (ETCategoryProperty) args.getSerializable("cat_property");
        if (categoryProperty == null) {
          EditorialUtil.invalidCategoryProperty(activity);
        }
      } else {
        EditorialUtil.invalidCategoryProperty(activity);
      }
    } else {
      EditorialUtil.invalidCategoryProperty(activity);
    }
    dbHelper = EditorialSdk.getInstance().getDBObject(activity);
    if (EditorialSdk.getInstance().isDayMode()) {
      colorBlue = Color.parseColor("#1876FA");
      colorText = Color.parseColor("#828A95");
    } else {
      colorBlue = Color.parseColor("#ffffff");
      colorText = Color.parseColor("#80ffffff");
    }

  }


  private void loadData() {
    if (handler == null) {
      handler = new Handler();
    }

    // The tab setup runs 400 ms later and only if the fragment is still attached by then; any
    // exception it throws is printed, not rethrown.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          if (isAdded()) {
            setDataInTabView();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }, 400);


  }

  @SuppressLint("RestrictedApi")
  private void setDataInTabView() {
    if (view == null) {
      return;
    }

    viewPager = view.findViewById(R.id.viewpager);
    tabLayout = view.findViewById(R.id.tabs);
    mShimmerViewContainer = view.findViewById(R.id.shimmer_card_detail);
    // The shimmer stays visible until the first batch reaches setupViewPager.
    startShimmerAnimation();
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes; the tab listener skips setCurrentItem when
        // positions already match, so the two listeners do not call each other endlessly.
        if (position != tabLayout.getSelectedTabPosition()) {
          tabLayout.setScrollPosition(position, 0, true);

          if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
          }
        }
        refreshFragment(position);
        // Within five pages of the end, e.g. position 16 with 21 loaded dates (16 >= 21 - 5), load
        // the batch ending the day before the last loaded date.
        if (position >= dateRange.size() - 5 && !isLoadingMore) {
          isLoadingMore = true;
          addMoreDateRangeInViewPager(dateRange.get(dateRange.size() - 1), viewPager.getCurrentItem());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() != viewPager.getCurrentItem()) {
          viewPager.setCurrentItem(tab.getPosition());
        }
        updateSelectedTabView(tab, true, colorBlue);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        updateSelectedTabView(tab, false, colorText);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    view.findViewById(R.id.iv_calender)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // The picker opens on the selected tab's date; a pick then either jumps to its tab or
            // loads the gap first.
            if (dateRange != null && dateRange.size() > 0) {
              String lastDate = dateRange.get(dateRange.size() - 1);
              String currentDate = getCurrentDate();
              DatePickerDialog.newInstance(activity, "minDate", new DatePickerDialog.DateSelectListener() {
                @Override
                public void onSelectDateClick(Date date, String formattedDate) {
                  getCalenderSelectedDatePosition(formattedDate);
                }
              }).show(currentDate);
            }

          }
        });
    view.findViewById(R.id.ll_start_quiz)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openQuiz(getCurrentDate());
          }
        });
    // Starts from an empty tab strip and loads the first batch ending now, landing on page 0.
    tabLayout.removeAllTabs();
    layoutInflater = LayoutInflater.from(activity);
    addTabLayout(Calendar.getInstance().getTime(), 0);
  }

  private void addList(List<String> list) {
    Bundle bundle = getArguments();
    int position = 0;
    for (String object : list) {
      String[] date = getDate(object);
      // Each page gets a copy of this fragment's arguments plus its own date.
      ETBaseFragment fragment = new CategoryHeaderDetailFragment();

      Bundle args = new Bundle();
      args.putAll(bundle);
      // Only the first page of each batch gets is_load true; date_time is the date with its dashes
      // removed.
      if (position == 0) {
        args.putBoolean("is_load", true);
        position = 1;
      } else {
        args.putBoolean("is_load", false);
      }

      args.putString("date_time", object.replace("-", ""));
      fragment.setArguments(args);
      // The tab's first text view gets the third dash-separated part and its second the middle
      // part.
      addTab(tabLayout, date[2], date[1]);
      adapter.addFragment(fragment, "Latest");
    }

  }

  private void addTabLayout(Date date, int position) {
    final int finalPosition = position;
    final Date currentDate = date;
    // Builds the span from date minus 20 days to date off the main thread, then on completion
    // appends it to dateRange, clears isLoadingMore and hands it to setupViewPager with the page
    // to show.
    TaskRunner.getInstance().executeAsync(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, -DEFAULT_DAYS_DIFFERENCE);
        return EditorialUtil.getDates(simpleDateFormat.format(cal.getTime()), simpleDateFormat.format(currentDate));
      }
    }, new TaskRunner.Callback<List<String>>() {
      @Override
      public void onComplete(List<String> result) {

        dateRange.addAll(result);
        isLoadingMore = false;
        setupViewPager(viewPager, result, finalPosition);
      }
    });
  }

  /**
   * Loads the dates from the picked startDate up to endDate, the last loaded date; the INVALID
   * position makes setupViewPager look up mSelectedDate again, which now finds it.
   */
  private void addTabLayoutOnRange(String endDate, String startDate) {

    TaskRunner.getInstance().executeAsync(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
        List<String> dates = EditorialUtil.getDates(startDate, endDate);
        // endDate is already the last loaded tab
        dates.remove(endDate);
        return dates;
      }
    }, new TaskRunner.Callback<List<String>>() {
      @Override
      public void onComplete(List<String> result) {

        dateRange.addAll(result);
        setupViewPager(viewPager, result, INVALID_DATE_POSITION);
      }
    });
  }

  /**
   * Depends on the selected tab's index matching its index in dateRange.
   */
  private String getCurrentDate() {
    return dateRange.get(tabLayout.getSelectedTabPosition());
  }

  private void startShimmerAnimation() {
    if (mShimmerViewContainer != null) {
      mShimmerViewContainer.startShimmer();
      mShimmerViewContainer.setVisibility(View.VISIBLE);
    }
  }

  private void stopShimmerAnimation() {
    if (mShimmerViewContainer != null) {
      mShimmerViewContainer.stopShimmer();
      mShimmerViewContainer.setVisibility(View.GONE);
    }
  }

  private View getTabView(CharSequence tabDate, CharSequence tabDay) {
    View view = layoutInflater.inflate(R.layout.et_tab_category_calender, null, false);
    TextView day = view.findViewById(R.id.text1);
    day.setText(tabDate);

    TextView date = view.findViewById(R.id.text2);
    date.setText(tabDay);

    return view;
  }

  private void addTab(TabLayout tab, CharSequence tabDate, CharSequence tabDay) {
    TabLayout.Tab tabOne = tab.newTab();
    tabOne.setCustomView(getTabView(tabDate, tabDay));
    tab.addTab(tabOne);
  }


  private int getInitialTabWidth(int position) {
    View tabOne = tabLayout.getTabAt(position).getCustomView();
    int tabOneWidth = tabOne.getMeasuredWidth();
    tabLayout.scrollTo(position * tabOneWidth + tabOneWidth, 0);
    return position * tabOneWidth;
  }

  /**
   * Selected tabs get the highlight color and a visible indicator; unselected ones use INVISIBLE
   * so the tab keeps its size.
   */
  private void updateSelectedTabView(TabLayout.Tab tab, boolean isActive, int color) {
    View tabOne = tab.getCustomView();
    if (tabOne != null) {
      TextView d = tabOne.findViewById(R.id.text1);
      TextView e = tabOne.findViewById(R.id.text2);
      View v = tabOne.findViewById(R.id.iv_indicator);
      d.setTextColor(color);
      e.setTextColor(color);
      v.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
    }
  }


  private void setupViewPager(ViewPager viewPager, List<String> dateList, int position) {
    if (!isAdded()) //Logical code to fix for Fragment not attached to Context
    {
      return;
    }
    // The first batch creates the adapter; later batches append pages and set the adapter again so
    // the pager picks up the new count, then jump to the requested page or, for a calendar load,
    // retry the picked date.
    if (adapter == null) {
      adapter = new ETViewPagerAdapter(getChildFragmentManager());
      addList(dateList);
      viewPager.setAdapter(adapter);
    } else {
      addList(dateList);
      viewPager.setAdapter(adapter);
      adapter.notifyDataSetChanged();

      if (position != INVALID_DATE_POSITION) {
        updateCurrentPositionOnUi(position);
      } else {

        if (!TextUtils.isEmpty(mSelectedDate)) {
          onDateChangeTask(mSelectedDate);
        }
      }
    }
    // Keeps two pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(2);
    stopShimmerAnimation();
  }

  private void updateCurrentPositionOnUi(final int finalPosition) {
    // Delayed 100 ms so the jump happens after the pager has taken the new pages; a negative
    // position is ignored.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (finalPosition >= 0) {
          viewPager.setCurrentItem(finalPosition, false);
        }
      }
    }, 100);
  }


  public void refreshFragment(int position) {
    // Lets the newly shown page refresh itself if it is an ETBaseFragment.
    Fragment currentFragment = adapter.getItem(position);
    if (currentFragment != null && currentFragment instanceof ETBaseFragment) {
      ((ETBaseFragment) currentFragment).onRefreshFragment();
    }
  }

  private void getCalenderSelectedDatePosition(String date) {
    mSelectedDate = date;
    onDateChangeTask(date);
  }

  /**
   * Searches dateRange off the main thread; if the date is found the pager jumps to its index,
   * otherwise the span from that date to the last loaded date is loaded and the search runs again.
   */
  private void onDateChangeTask(final String date) {
    TaskRunner.getInstance().executeAsync(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return dateRange.indexOf(date);
      }
    }, new TaskRunner.Callback<Integer>() {
      @Override
      public void onComplete(Integer result) {
        if (result >= 0) {
          updateCurrentPositionOnUi(result);
        } else {
          addTabLayoutOnRange(dateRange.get(dateRange.size() - 1), date);
        }
      }
    });
  }

  /**
   * Parses the last loaded date and steps back one day to end the next batch there; if parsing
   * fails the batch ends today instead.
   */
  private void addMoreDateRangeInViewPager(String oldDate, int position) {
    Date currentDate = null;
    SimpleDateFormat df = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
    try {
      currentDate = df.parse(oldDate);
      if (currentDate != null) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        c.add(Calendar.DATE, -1);
        currentDate = c.getTime();
      }

    } catch (ParseException e) {
      e.printStackTrace();
      currentDate = Calendar.getInstance().getTime();
    }
    addTabLayout(currentDate, position);
  }

  private void openQuiz(String slug) {
    // Passes the date as yyyyMMdd with the category's host alias and this fragment's hash code;
    // the progress callbacks show and hide a download dialog.
    String formattedDate = getFormattedCurrentDate(slug);

    EditorialUtil.openQuiz(activity, EditorialUtil.getHostAlias(categoryProperty), formattedDate, hashCode(), new EditorialCallback.ProgressListener() {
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

  private String[] getDate(String tillDate) {
    return tillDate.split("-");
  }


  /**
   * Turns a year, month-abbreviation, day string into eight digits with a numeric month, or
   * returns "0" if the text does not parse.
   */
  private String getFormattedCurrentDate(String slugDate) {
    SimpleDateFormat dateFormatFeed = new SimpleDateFormat("yyyyMMdd", Locale.US);
    SimpleDateFormat dateFormatTill = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);

    Date tillDate = null;
    try {
      tillDate = dateFormatTill.parse(slugDate);
      return dateFormatFeed.format(tillDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "0";
  }

}
