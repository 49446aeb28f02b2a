/*
 * Hosts OffersFragment under a toolbar titled "Subscription Details", passes it the argument
 * "type" as true, and closes when the home arrow is tapped.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.OffersFragment;

public class SubscriptionActivity extends BaseAdAppCompatActivity {

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the action bar before getSupportActionBar is used on
        // the next lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Subscription Details");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_sub_cat);
        setupToolbar();
        Fragment fragment = new OffersFragment();
        Bundle bundle = new Bundle();
        // The arguments are attached before the add transaction is committed.
        bundle.putBoolean("type", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
