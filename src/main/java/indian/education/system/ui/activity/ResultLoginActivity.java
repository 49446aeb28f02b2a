package indian.education.system.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import indian.education.system.R;
import indian.education.system.ui.fragment.ResultLoginFragment;
import indian.education.system.ui.fragment.ResultTimelineFragment;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

/**
 * The user's own results. With a saved result of this year (see SupportUtil.isTimeLineEnable) it
 * shows the results timeline; otherwise the registration-number form.
 */
public class ResultLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_login);
        boolean timeline = SupportUtil.isTimeLineEnable(this, SharedPrefUtil.getBoardId(), SharedPrefUtil.getClassId());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(timeline ? R.string.results_timeline_title : R.string.results_login_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            Fragment fragment = timeline ? new ResultTimelineFragment() : new ResultLoginFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.result_login_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
