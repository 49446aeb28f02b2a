package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import indian.education.system.R;
import indian.education.system.adapter.FurtherCareerListAdapter;
import indian.education.system.model.career_guide.FurtherStudyChild;
import indian.education.system.model.career_guide.FurtherStudyData;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SocialUtil;

/**
 * Further-study options of a career-guide node (extras "Title", "long_message", "id",
 * "prediction_marks", as CareerOptionsListActivity sends them). Tapping an option opens its own
 * options the same way.
 */
public class CareerFurtherStudyActivity extends AppCompatActivity {

    private final List<FurtherStudyChild> list = new ArrayList<>();
    private FurtherCareerListAdapter adapter;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_further_study);
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(bundle.getString("Title", ""));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String longMessage = bundle.getString("long_message", "");
        WebView wvMessage = findViewById(R.id.wv_career_message);
        if (longMessage.isEmpty()) {
            wvMessage.setVisibility(View.GONE);
        } else {
            SocialUtil.setWebView(wvMessage, "#e6e8e8", "#000000", longMessage);
        }
        String predictionMarks = bundle.getString("prediction_marks", "");
        TextView tvPredictionMarks = findViewById(R.id.tv_prediction_marks);
        tvPredictionMarks.setVisibility(predictionMarks.isEmpty() ? View.GONE : View.VISIBLE);
        tvPredictionMarks.setText(predictionMarks);
        tvMessage = findViewById(R.id.tv_loading_message);

        RecyclerView rvList = findViewById(R.id.rv_further_study);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FurtherCareerListAdapter(this, list, (child, score) -> {
            Intent intent = new Intent(this, CareerFurtherStudyActivity.class);
            intent.putExtra("Title", child.getTitle());
            intent.putExtra("id", child.getId());
            intent.putExtra("prediction_marks", score);
            startActivity(intent);
        }, null);
        rvList.setAdapter(adapter);

        new NetworkManager().getCareerFurthersOptions(bundle.getInt("id", 0), 140, new Response.Callback<FurtherStudyData>() {
            @Override
            public void onSuccess(FurtherStudyData data) {
                list.clear();
                if (data != null && data.getChildren() != null) {
                    list.addAll(data.getChildren());
                }
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    tvMessage.setText(R.string.results_no_data);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                tvMessage.setText(R.string.results_no_data);
                NetworkUtils.handleNetworkError("CAREER_FURTHER_STUDY", e);
            }
        });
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
