/*
 * Hosts a single UserProfileFragment under a toolbar titled "Profile". On a fresh start the
 * fragment created with the field is added to frameLayout. After recreation, the instance the
 * fragment manager restored is reused instead, so the field keeps pointing at the fragment
 * actually on screen.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.UserProfileFragment;

public class ProfileActivity extends BaseAdAppCompatActivity {

    private UserProfileFragment fragment = new UserProfileFragment();

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Profile");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_profile);
        // The container is only searched when there is saved state; on a fresh start nothing can
        // have been restored.
        Object restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (restored instanceof UserProfileFragment) {
            fragment = (UserProfileFragment) restored;
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        }
        setupToolbar();
    }

    /**
     * The fragment binds and fills its views on onRefreshFragment (a page is told when it is
     * selected); here it is the only page, told once its view exists.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the profile is refilled each time the user comes back to this
        // screen.
        fragment.onRefreshFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity but still falls through to super for the return value.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
