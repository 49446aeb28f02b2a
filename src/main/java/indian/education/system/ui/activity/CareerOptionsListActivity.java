/*
 * Shows a career-options screen built from intent extras. onCreate reads the extras into fields,
 * titles the action bar with them, and only then calls initView, which shows or hides the school
 * card, the HTML message and the predicted marks from those fields. A tap on the school card opens
 * either a filter screen or a ranking list with fixed filters. A tap on the further-study card
 * forwards the received extras to the next screen.
 */
package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.utils.SocialUtil;

public class CareerOptionsListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These defaults apply when the intent has no extras at all, so initView then hides the
     * message and leaves the prediction views untouched; schoolTarget stays at Java's 0 rather
     * than the extras default.
     */
    private String title = "";
    private boolean isSchoolShow = false;
    private int schoolTarget;
    private String longMessage = "";
    private String predictionMarks = "";
    private int serverId = 0;

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("Title", "");
            longMessage = bundle.getString("long_message", "");
            predictionMarks = bundle.getString("prediction_marks", "");
            isSchoolShow = bundle.getBoolean("check_school", false);
            serverId = bundle.getInt("id", 0);
            // Each getter returns its default for a missing key, so a partial set of extras still
            // fills every field.
            schoolTarget = bundle.getInt("school_info_target", AppConstant.CareerGuide.SCHOOL_FROM_PYTHON);
        }
    }

    private void initView() {
        // Without check_school the card is set to GONE and never gets a listener; with it, the
        // card keeps its layout visibility and routes taps to onClick.
        if (isSchoolShow)
            findViewById(R.id.cv_school_career).setOnClickListener(this);
        else
            findViewById(R.id.cv_school_career).setVisibility(View.GONE);

        // An empty message hides the web view completely; otherwise SocialUtil renders the text
        // into it with the two colour strings given.
        if (longMessage.equalsIgnoreCase("")) {
            findViewById(R.id.wv_career_message).setVisibility(View.GONE);
        } else {
            findViewById(R.id.wv_career_message).setVisibility(View.VISIBLE);
            SocialUtil.setWebView((WebView) findViewById(R.id.wv_career_message), "#e6e8e8", "#000000", longMessage);
        }

        // These views are only ever made visible here and never hidden, so their layout default
        // stays in place when no marks were sent.
        if (!predictionMarks.equalsIgnoreCase("")) {
            findViewById(R.id.tv_score_prediction_machine).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_prediction_marks).setVisibility(View.VISIBLE);
            TextView tvPredictionMarks = findViewById(R.id.tv_prediction_marks);
            tvPredictionMarks.setVisibility(View.VISIBLE);
            tvPredictionMarks.setText(predictionMarks);
        }

        // Unlike the school card, these two cards are always clickable.
        findViewById(R.id.cv_jobs_career).setOnClickListener(this);
        findViewById(R.id.cv_study_career).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == R.id.cv_school_career) {
            // Only a target of exactly 1 skips the filter screen. It opens the ranking list
            // directly with fixed filters: state 0, the career-guide id as class (RankingFragment
            // asks for the schools of that id), and empty names, stream and district.
            if (schoolTarget != AppConstant.CareerGuide.SCHOOL_FROM_PHP) {
                intent = new Intent(CareerOptionsListActivity.this, SRFilterActivity.class);
                startActivity(intent);
            }else{
                intent = new Intent(CareerOptionsListActivity.this, SchoolRankingActivity.class);
                intent.putExtra("srFilterSelectedState",0);
                intent.putExtra("srFilterSelectedStateName","");
                intent.putExtra("srFilterSelectedClass",serverId);
                intent.putExtra("srFilterSelectedStream","");
                intent.putExtra("srFilterSelectedDistrict","");
                startActivity(intent);
            }
        } else if (id == R.id.cv_study_career) {
            // Forwards four of the received extras under the same keys, so the next screen can
            // read them the same way getIntentData does; check_school and school_info_target are
            // not passed on.
            intent = new Intent(CareerOptionsListActivity.this, CareerFurtherStudyActivity.class);
            intent.putExtra("Title", title);
            intent.putExtra("long_message", longMessage);
            intent.putExtra("id", serverId);
            intent.putExtra("prediction_marks", predictionMarks);
            startActivity(intent);
        } else if (id == R.id.cv_jobs_career) {
            Toast.makeText(this, "cv_jobs_career", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_options_list);

        // Must run before the title is set and before initView, since both read the fields it
        // fills.
        getIntentData();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up arrow behaves like the back key and returns to the previous screen.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
