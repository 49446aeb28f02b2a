/*
 * Shows one exam board, chosen by the integer index in the "d" extra, drawing its icon and name
 * from the parallel ExamData arrays and offering a "10 Result" and a "12 Result" entry. An entry
 * is hidden when its result id is empty; tapping a visible one while online opens DetailActivity
 * with its title and id. Leaving by back or the Up arrow first tries to show an interstitial ad
 * loaded in onCreate, and the screen finishes when that ad closes or when none is ready. It also
 * provides static helpers for the network check and for sharing the app link, which other screens
 * use.
 */
package board.boardresult2017;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DescActivity extends AppCompatActivity implements View.OnClickListener {

    int category;
    private InterstitialAd interstitialAd;

    /**
     * Loads the interstitial ahead of time so showAdOrFinish can show it at once; because the
     * listener finishes the activity on close, dismissing the ad also leaves the screen.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the listed test device receive test ads instead of live ones.
        builder.addTestDevice("5E62EBE064E4C61119FB0CB9A7DB46DB");
        interstitialAd.loadAd(builder.build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    /**
     * Returns false only when an active network exists and is connected or connecting; having no
     * active network counts as offline.
     */
    public static boolean isOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return false;
        return true;
    }

    // Shows the interstitial when it is ready, otherwise closes the screen
    private void showAdOrFinish() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Sends a plain-text share intent whose text carries a store link built from this app's
     * package name, so the user picks the target app.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Board Result 2017 app. \n" + "Link : http://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Must run after category is read, since every lookup indexes the ExamData arrays with it; an
     * index outside their range would throw.
     */
    private void bindCategory() {

        findViewById(R.id.item_ten).setOnClickListener(this);
        findViewById(R.id.item_twelve).setOnClickListener(this);

        ((ImageView) findViewById(R.id.item_cat_iv)).setImageResource(ExamData.icons[category]);
        ((TextView) findViewById(R.id.item_cat_tv)).setText(ExamData.names[category]);

        // An empty id means the board has no such result, so its entry is hidden and can't be
        // tapped.
        if (TextUtils.isEmpty(ExamData.twelveResultIds[category])) {
            findViewById(R.id.item_twelve).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(ExamData.tenResultIds[category])) {
            findViewById(R.id.item_ten).setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        // Back goes through the ad path instead of finishing directly.
        showAdOrFinish();
    }

    @Override
    public void onClick(View v) {
        String examTitle = null;
        String resultId = null;

        // Connectivity is checked before the tapped entry is read; offline taps only show a toast.
        if (!isOffline(this)) {
            switch (v.getId()) {
                // Ten Result
                case R.id.item_ten:
                    examTitle = ExamData.tenTitles[category];
                    resultId = ExamData.tenResultIds[category];
                    // A blank title falls back to a generic label so the next screen's action bar
                    // still has text.
                    if (TextUtils.isEmpty(examTitle)) examTitle = "10 Result";
                    break;
                // Twelve Result
                case R.id.item_twelve:
                    examTitle = ExamData.twelveTitles[category];
                    resultId = ExamData.twelveResultIds[category];
                    if (TextUtils.isEmpty(examTitle)) examTitle = "12 Result";
                    break;
            }
            // Taps on any other view leave both values null and start nothing; a missing or empty
            // id also stops the launch.
            if (examTitle != null && resultId != null && !TextUtils.isEmpty(resultId)) {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("d", examTitle);// Exam Name
                intent.putExtra("id", resultId);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        // A missing extra gives index 0, the first board.
        category = getIntent().getIntExtra("d", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindCategory();

        setupInterstitialAd();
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
            showAdOrFinish();
        } else if (id == R.id.action_share) {
            shareApp(this);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
