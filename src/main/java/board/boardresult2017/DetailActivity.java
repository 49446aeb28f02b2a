/*
 * Fetches one exam result by the id passed in the "id" extra and shows its title, an HTML
 * description and a link to the full result. onCreate reads the extras, binds the views and then
 * starts an asynchronous Retrofit call. Only the first item of the returned list is shown, and an
 * empty or failed response just shows a toast while the spinner keeps running. The response sets
 * the link and the hasLink flag; tapping the link view opens the link in BrowserActivity or, with
 * no link, shows a dialog saying the result has not come yet.
 */
package board.boardresult2017;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import board.boardresult2017.api.ApiClient;
import board.boardresult2017.api.DetailItem;
import board.boardresult2017.api.ResultApi;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView linkView, titleView;
    private WebView descriptionView;
    private String resultId, title, link, examName;
    private boolean hasLink;

    /**
     * Wraps the description fragment in a minimal page whose style forces black text on white and
     * limits images to the view width; the fragment is inserted as is, not escaped.
     */
    private String buildHtml(String desc) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><style type=\"text/css\">body{color:#000 ; background-color:#FFF ;}img{display: inline;height: auto;max-width: 100%;}</style><head><body>"+desc+"</body></html>";
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        resultId = intent.getStringExtra("id");
        examName = intent.getStringExtra("d");
    }

    /**
     * Runs from Retrofit's callback, which on Android arrives on the main thread, so the views can
     * be changed directly.
     */
    private void showResult(DetailItem result) {
        progressBar.setVisibility(View.GONE);
        linkView.setVisibility(View.VISIBLE);
        title = result.getTitle();
        titleView.setText(title);
        loadDescription(result.getDescription());
        link = result.getLink();
        // A null link and an empty link both count as missing, which sends later taps to the
        // not-ready dialog.
        hasLink = result.getLink() != null && !TextUtils.isEmpty(result.getLink());
    }

    private void showNotReadyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Exam result not yet come.");

        // Setting Positive "Close" Button
        alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Showing Alert Message
        alertDialog.create().show();
    }

    /**
     * The parameter holds description HTML despite its name. The localhost base URL gives relative
     * references in the fragment something to resolve against, and the null last argument leaves
     * the history URL unset.
     */
    private void loadDescription(String url) {
        WebSettings webSettings = descriptionView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        descriptionView.loadDataWithBaseURL("http://localhost",
                buildHtml(url), "text/html", "UTF-8", null);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        descriptionView = (WebView) findViewById(R.id.tvDesc);
        linkView = (TextView) findViewById(R.id.tvLink);
        linkView.setOnClickListener(this);
        // Uses examName as the bar title, so readIntentExtras must run before this.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(examName);
    }

    private void fetchResult() {
        // The false argument is passed unchanged to ApiClient.getClient; the id from the intent is
        // the only request parameter.
        ApiClient.getClient(this, false).create(ResultApi.class)
                .getResult(resultId)
                .enqueue(new Callback<List<DetailItem>>() {
                    @Override
                    public void onResponse(Call<List<DetailItem>> call, Response<List<DetailItem>> response) {
                        // A null response, a null body and an empty list are all treated like a
                        // network failure.
                        if (response == null || response.body() == null || response.body().size() <= 0) {
                            Toast.makeText(DetailActivity.this, "Error, please try later", Toast.LENGTH_SHORT).show();
                        } else {
                            showResult(response.body().get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DetailItem>> call, Throwable t) {
                        Toast.makeText(DetailActivity.this, "Error, please try later", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // hasLink stays false until a response arrives, so taps made before then show the dialog.
        if (hasLink) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("d", link);
            startActivity(intent);
        } else {
            showNotReadyDialog();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Extras are read first because bindViews needs examName and fetchResult needs resultId.
        readIntentExtras();
        bindViews();
        fetchResult();
        MainActivity.loadBannerAd((RelativeLayout) findViewById(R.id.ll_ad), this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            DescActivity.shareApp(this);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
