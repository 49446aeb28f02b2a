/*
 * Robolectric tests of the editorial category screens, opened the same way the study SDK opens
 * them, or from notification extras alone. The test takes each started intent from the application
 * and builds the activity from it. Helpers dig into the nested pagers: the pager of days, each
 * day's card pager, and the tab and category lists. The helpers return null or empty while views
 * are not ready yet, so await can keep polling. openDays opens date category 200 and waits for its
 * 21 date tabs. Some tests replace a server endpoint to hold back or fail the date request, which
 * exercises the refresh path over cards already in the database.
 */
package com.jalvera.activity;

import static com.jalvera.EditorialTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.EditorialTestSupport;
import com.jalvera.R;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.util.EditorialUtil;
import com.midanix.adapter.NativeAdsListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/** Job 1: a category with Latest / Category / Fav tabs, opened as StudySdk.openEditorialCategory opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorialBrowseTest {
    /**
     * Replaced before every test, so the SDK and its database helper start afresh each time.
     */
    private EditorialTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new EditorialTestSupport();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test can start its own.
        support.stop();
    }

    /** The texts of a list's rows ("ad" for an ad row). */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        // A 1080 by 5000 layout is tall enough to bind every row these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Ad rows are recognised by their view type alone, so they read "ad" whether or not
            // they are bound.
            if (list.getAdapter().getItemViewType(i) == NativeAdsListAdapter.ITEM_NATIVE_AD) {
                texts.add("ad");
                continue;
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(textId);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    static RecyclerView listOf(Fragment fragment) {
        // Every list fragment in these screens keeps its rows in the same view id.
        return fragment.getView().findViewById(R.id.itemsRecyclerView);
    }

    @Test
    public void latestCategoryAndFavouriteTabs() {
        // Category 100 opened with a host set, as StudySdk.openEditorialCategory opens it.
        ETCategoryProperty property = EditorialUtil.getCatProperty(100, "Current Affairs", 8, "", true, false, false);
        property.setHost("gk_main_host");
        support.sdk.openCategoryActivity(support.app, property);
        Intent intent = support.nextStarted();
        ETCategoryActivity activity = Robolectric.buildActivity(ETCategoryActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs are Latest at 0, Category at 1 and Fav at 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Category", tabs.getTabAt(1).getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // instantiateItem returns the page fragment at that position, creating it if needed.
        Fragment latest = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // Waits for the last article of the expected list, so all rows have arrived.
        await(() -> rowTexts(listOf(latest), R.id.item_tv_title).contains("Rupee and the Current Account"));
        // newest first, an ad slot at index 2
        assertEquals(List.of("Farm Credit Reform", "Powers of the Governor", "ad", "Saving the Western Ghats",
                "Rupee and the Current Account"), rowTexts(listOf(latest), R.id.item_tv_title));

        // bookmark the first article: the Fav tab lists it
        RecyclerView latestList = listOf(latest);
        // Bookmarks the first row, the newest article.
        latestList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_save).performClick();
        Fragment fav = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        await(() -> rowTexts(listOf(fav), R.id.item_tv_title).contains("Farm Credit Reform"));
        // Only the bookmarked article is listed under Fav.
        assertEquals(1, rowTexts(listOf(fav), R.id.item_tv_title).size());

        // the Category tab lists the sub-categories; a tap opens that sub-category's articles
        pager.setCurrentItem(1);
        // The page is selected first so the pager creates and resumes the Category fragment.
        Fragment categories = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        await(() -> rowTexts(listOf(categories), R.id.item_cat_tv).size() == 3);
        assertEquals(List.of("Economy", "Environment", "Polity"), rowTexts(listOf(categories), R.id.item_cat_tv));
        // Taps the first sub-category row, Economy.
        listOf(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent subCat = support.nextStarted();
        assertEquals(ETSubCatActivity.class.getName(), subCat.getComponent().getClassName());
        ETSubCatActivity subActivity = Robolectric.buildActivity(ETSubCatActivity.class, subCat).setup().get();
        Fragment economy = subActivity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Only the two articles filed under that sub-category are listed.
        await(() -> rowTexts(listOf(economy), R.id.item_tv_title).size() == 2);
        assertEquals(List.of("Farm Credit Reform", "Rupee and the Current Account"), rowTexts(listOf(economy), R.id.item_tv_title));
        // The sub-category screen's title names the sub-category.
        assertTrue(subActivity.getSupportActionBar().getTitle().toString().contains("Economy"));
    }

    /** Job 2 and the date navigation: date tabs from today back, a day's cards, the calendar. */
    @Test
    public void dateTabsCardsAndCalendar() {
        View header = openDays();
        TabLayout dates = header.findViewById(R.id.tabs);
        ViewPager days = header.findViewById(R.id.viewpager);
        Calendar day = Calendar.getInstance();
        // Tab 0 is today, shown as its two-digit day of the month.
        assertEquals(new SimpleDateFormat("dd", Locale.US).format(day.getTime()), tabText(dates, 0));

        // today: two cards and the quiz page; yesterday (next tab): one card and the quiz page
        await(() -> cards(days, 0) != null && cards(days, 0).getAdapter().getCount() == 3);
        dates.getTabAt(1).select();
        // Yesterday's tab has two pages: one card and the quiz page.
        await(() -> cards(days, 1) != null && cards(days, 1).getAdapter().getCount() == 2);
        Object yesterday = cards(days, 1).getAdapter().instantiateItem(cards(days, 1), 0);
        assertTrue(((TextView) ((View) yesterday).findViewById(R.id.card_num_tv)).getText().toString().startsWith("Board results"));

        // the calendar: a day before the loaded range adds the days between, once each, and opens it
        header.findViewById(R.id.iv_calender).performClick();
        // The calendar icon opens a date picker, which is the latest dialog.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        day.add(Calendar.DATE, -30);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking the day 30 days back extends the initial tabs 0 to 20 with tabs 21 to 30 and
        // selects tab 30, because tab index equals days before today.
        await(() -> dates.getSelectedTabPosition() == 30);
        assertEquals(new SimpleDateFormat("dd", Locale.US).format(day.getTime()), tabText(dates, 30));
        day.add(Calendar.DATE, 9);
        // Moving from 30 back to 21 days back (-30 + 9 = -21) must land on tab 21, so the added
        // days appear once each, in order.
        assertEquals(new SimpleDateFormat("dd", Locale.US).format(day.getTime()), tabText(dates, 21));
    }

    /** A date category whose category request returns no list: the no-data message, with no placeholder left over it. */
    @Test
    public void dateCategoryWithoutListShowsNoDataWithoutPlaceholder() {
        // Category 300 has no list in the server's category reply.
        ETCategoryProperty property = EditorialUtil.getCatProperty(300, "Daily Quiz", 1010, "", false, true, false);
        property.setHost("gk_main_host");
        support.sdk.openCategoryActivity(support.app, property);
        ETCategoryHeaderActivity activity = Robolectric.buildActivity(ETCategoryHeaderActivity.class, support.nextStarted()).setup().get();
        TextView noData = activity.findViewById(R.id.tv_no_data);
        await(() -> "No Data".equals(noData.getText().toString()));
        // Both shimmer placeholders are hidden once the no-data message is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_card_detail).getVisibility());
    }

    /** A notification opens the date category by its extras alone: the article opens and the category's pages are built. */
    @Test
    public void dateCategoryFromNotificationWithoutProperty() {
        // Only the flag, the category id and the article id are given, with no category property.
        Intent intent = new Intent(support.app, ETCategoryHeaderActivity.class)
                .putExtra("Category", true).putExtra("cat_id", 200).putExtra("_Click_Article", 1002);
        ETCategoryHeaderActivity activity = Robolectric.buildActivity(ETCategoryHeaderActivity.class, intent).setup().get();
        // The article screen starts first, before any category data has loaded.
        assertEquals(EditorialMultipleActivity.class.getName(), support.nextStarted().getComponent().getClassName());
        await(() -> headerOf(activity) != null && headerOf(activity).getView() != null);
        ViewPager days = headerOf(activity).getView().findViewById(R.id.viewpager);
        // The category's day pages are still built, and today's pager holds its three pages.
        await(() -> cards(days, 0) != null && cards(days, 0).getAdapter().getCount() == 3);
    }

    /** A notification without the category's property: the article opens and the category screen closes with its error. */
    @Test
    public void categoryFromNotificationWithoutPropertyOpensArticleAndCloses() {
        // No category property and no category id are given here.
        Intent intent = new Intent(support.app, ETCategoryActivity.class).putExtra("Category", true).putExtra("_Click_Article", 1002);
        ETCategoryActivity activity = Robolectric.buildActivity(ETCategoryActivity.class, intent).setup().get();
        assertEquals(EditorialMultipleActivity.class.getName(), support.nextStarted().getComponent().getClassName());
        // The article still opens, but the category screen finishes.
        assertTrue(activity.isFinishing());
    }

    /** The server refresh lands while today's cards from the database are shown: the card pager learns of every change to its list. */
    @Test
    public void dayRefreshChangesCardsOnlyWithThePager() throws Exception {
        // The latch holds the date request on the server thread, so the cards first come from the
        // database and the refresh lands later.
        CountDownLatch release = new CountDownLatch(1);
        // The original handler is kept so the delayed request still gets the normal reply.
        StandInServer.Handler byDate = support.server.getEndpoint("get-contents-by-next-or-previous-date");
        support.server.addEndpoint("get-contents-by-next-or-previous-date", request -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return byDate.handle(request);
        });
        ViewPager days = openDays().findViewById(R.id.viewpager);
        await(() -> cards(days, 0) != null);
        // Releases the refresh only after today's card pager exists with its database cards.
        release.countDown();
        // a layout pass while the refresh is under way finds the list changed behind the pager and throws
        for (int i = 0; i < 200 && cards(days, 0).getAdapter().getCount() != 3; i++) {
            cards(days, 0).requestLayout();
            cards(days, 0).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, cards(days, 0).getAdapter().getCount());
    }

    /** After an earlier visit the server fails the refresh of today's cards: the cards from the database stay. */
    @Test
    public void cachedCardsStayWhenRefreshFails() throws Exception {
        ViewPager online = openDays().findViewById(R.id.viewpager);
        // The first visit loads today's three pages and stores them in the database.
        await(() -> cards(online, 0) != null && cards(online, 0).getAdapter().getCount() == 3);
        AtomicInteger calls = new AtomicInteger();
        support.server.addEndpoint("get-contents-by-next-or-previous-date", request -> {
            calls.incrementAndGet();
            // From now on every date request fails with status 503.
            throw new StandInServer.HttpError(503, "offline");
        });
        ViewPager offline = openDays().findViewById(R.id.viewpager);
        // Waits until the failing request has been made and the second screen has its card pager.
        await(() -> calls.get() == 1 && cards(offline, 0) != null);
        // Gives the failed reply time to arrive and be handled before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The three pages from the database remain after the failure.
        assertEquals(3, cards(offline, 0).getAdapter().getCount());
    }

    /** Share tapped without storage permission where the day's cards are shown by another screen: nothing breaks. */
    @Test
    public void shareWithoutPermissionInAnotherScreen() {
        ETCategoryProperty property = EditorialUtil.getCatProperty(200, "Daily Editorial", 1010, "", false, true, false)
                .setHost("gk_main_host").setQuery("cat_id=200");
        Bundle args = new Bundle();
        args.putSerializable("cat_property", property);
        args.putBoolean("is_load", true);
        // The date argument is today in the yyyyMMMdd pattern, so the fragment loads today's
        // cards.
        args.putString("date_time", new SimpleDateFormat("yyyyMMMdd", Locale.US).format(Calendar.getInstance().getTime()));
        Fragment day = new com.jalvera.fragment.CategoryHeaderDetailFragment();
        day.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A plain FragmentActivity hosts the fragment, so the cards are shown outside the category
        // screens.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, day).commitNow();
        ViewPager cards = day.requireView().findViewById(R.id.view_pager);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        View card = (View) cards.getAdapter().instantiateItem(cards, 0);
        card.findViewById(R.id.iv_share).performClick();
        // No storage permission request is recorded after the share tap.
        assertNull(shadowOf(host).getLastRequestedPermission());
    }

    /** Opens the date category 200 and returns its header, with the pager of days, once the date tabs are there. */
    private View openDays() {
        // Date category 200 opened with a host set, as the study SDK opens it.
        ETCategoryProperty property = EditorialUtil.getCatProperty(200, "Daily Editorial", 1010, "", false, true, false);
        property.setHost("gk_main_host");
        support.sdk.openCategoryActivity(support.app, property);
        ETCategoryHeaderActivity activity = Robolectric.buildActivity(ETCategoryHeaderActivity.class, support.nextStarted()).setup().get();
        // The screen is ready once the header fragment has its view and 21 date tabs, today and
        // the 20 days before.
        await(() -> headerOf(activity) != null && headerOf(activity).getView() != null
                && ((TabLayout) headerOf(activity).getView().findViewById(R.id.tabs)).getTabCount() == 21);
        return headerOf(activity).getView();
    }

    /**
     * Finds the header fragment by type; returns null until it is added, so callers keep waiting.
     */
    private static Fragment headerOf(ETCategoryHeaderActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.jalvera.fragment.CategoryHeaderFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static String tabText(TabLayout tabs, int position) {
        // Date tabs use a custom view, and their text sits in its text1 view.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.text1)).getText().toString();
    }

    /** The card pager of the date page at position. */
    private static ViewPager cards(ViewPager days, int position) {
        // getItem on the days adapter returns the page fragment for that date.
        Fragment page = ((com.jalvera.adapter.ETViewPagerAdapter) days.getAdapter()).getItem(position);
        View view = page.getView();
        ViewPager cards = view == null ? null : view.findViewById(R.id.view_pager);
        // Returns null until the page's view exists and its card pager has an adapter, so callers
        // can poll on it.
        return cards == null || cards.getAdapter() == null ? null : cards;
    }
}
