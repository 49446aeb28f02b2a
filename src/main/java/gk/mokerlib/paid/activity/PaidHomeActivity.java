/*
 * Hosts the paid section's pages in one frame. PaidHomeFragment is added when the activity is
 * first created, and each tap on the bottom menu goes through openPage. Pages are looked up by a
 * tag built from the menu item id, so each item has at most one instance. openPage hides every
 * fragment the manager holds, then shows the page it found or adds a new one from newPage. It
 * commits at once, so the page is attached before its title is set and onRefreshFragment is
 * called.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.BaseFragment;
import gk.mokerlib.paid.fragment.MyActivityFragment;
import gk.mokerlib.paid.fragment.MySubscriptionFragment;
import gk.mokerlib.paid.fragment.OffersFragment;
import gk.mokerlib.paid.fragment.PaidHomeFragment;
import gk.mokerlib.paid.fragment.PaidUserProfileFragment;

/**
 * The paid section's home page: PaidHomeFragment with a toolbar, and a bottom menu of the SDK's
 * pages (my activity, my subscription, plans, profile) unless the host app disables it
 * (MockerPaidSdk.setDisableHomeMenu). A page is built on first use and kept while hidden; a
 * BaseFragment page is told with onRefreshFragment each time it is selected.
 */
public class PaidHomeActivity extends BaseAdAppCompatActivity {

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.mcq_paid_home_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragments itself, so adding the home
        // page again would stack a second copy.
        if (savedInstanceState == null) {
            // The home page gets the same tag form as the menu pages, so selecting the home item
            // finds and shows it instead of building another.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new PaidHomeFragment(), tag(R.id.paid_nav_home)).commit();
        }
        BottomNavigationView navigation = findViewById(R.id.paid_bottom_navigation);
        // With the menu disabled the bar is hidden and no listener is set, so only the home page
        // is ever shown.
        if (MockerPaidSdk.getInstance(this).isDisableHomeMenu()) {
            navigation.setVisibility(View.GONE);
        } else {
            navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    openPage(item);
                    // Returning true marks the tapped item as selected in the bar.
                    return true;
                }
            });
        }
    }

    private static String tag(int itemId) {
        // An item id of 7, for example, gives the tag "page_7".
        return "page_" + itemId;
    }

    private Fragment newPage(int itemId) {
        if (itemId == R.id.paid_nav_activity) {
            return new MyActivityFragment();
        } else if (itemId == R.id.paid_nav_subscription) {
            return new MySubscriptionFragment();
        } else if (itemId == R.id.paid_nav_plans) {
            return new OffersFragment();
        } else if (itemId == R.id.paid_nav_profile) {
            return new PaidUserProfileFragment();
        }
        // Any id not matched above, the home item included, yields a new home page.
        return new PaidHomeFragment();
    }

    private void openPage(MenuItem item) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment page = manager.findFragmentByTag(tag(item.getItemId()));
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every fragment, including the target; the show below makes the target visible
        // again within the same transaction.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        if (page == null) {
            page = newPage(item.getItemId());
            transaction.add(R.id.frameLayout, page, tag(item.getItemId()));
        } else {
            transaction.show(page);
        }
        // commitNow applies the change at once, so the page is added before it is refreshed below.
        transaction.commitNow();
        if (getSupportActionBar() != null) {
            // The home item takes its title from the string resource; the other items use the menu
            // item's own title.
            getSupportActionBar().setTitle(item.getItemId() == R.id.paid_nav_home ? getString(R.string.mcq_paid_home_title) : item.getTitle());
        }
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).onRefreshFragment();
        }
    }

    /**
     * The base URL of package images, known once the home page has loaded.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
