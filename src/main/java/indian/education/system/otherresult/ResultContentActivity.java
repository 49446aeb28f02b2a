/*
 * Shows the content of one board result, given as the "board_result_id" intent extra. onCreate
 * calls initLayouts, which rejects a missing id, binds the views and starts fetchContent under a
 * progress dialog. A successful reply sets the title and optional action bar header, loads the
 * HTML description into a WebView and shows an image when one is given. It also reveals up to five
 * link rows, each opening its URL through GeneralUtils.openResultSiteUrl. A failed request hides
 * the dialog and writes a "No Data Found" message into the WebView. The menu offers share by
 * result id and a refresh that fetches again.
 */
package indian.education.system.otherresult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.helper.util.BaseUtil;
import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.otherresult.model.BoardResult;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.OtherResultUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

public class ResultContentActivity extends androidx.appcompat.app.AppCompatActivity {


    /**
     * Five fixed link rows. setDataToViews only ever switches them to visible, never back to
     * hidden.
     */
    private TextView tvResultContentLink1;
    private TextView tvResultContentLink2;
    private TextView tvResultContentLink3;
    private TextView tvResultContentLink4;
    private TextView tvResultContentLink5;
    private ImageView ivContentMain;
    private TextView tvTitle;
    /**
     * Despite the tv prefix, this is a WebView that shows the HTML description.
     */
    private WebView tvDesc;
    String TAG = "ResultContentActivity";

    /**
     * 0 means the extra was absent. After the check in initLayouts, it is reused by fetch, share
     * and refresh.
     */
    int boardResultId;
    String mainTitle;
    String mainDescription;
    String headerTitle;
    private NetworkManager networkManager;

    @SuppressLint("CheckResult")
    private void fetchContent() {


        if (networkManager == null) {
            networkManager = new NetworkManager();
        }

        // Shown before each request, including refreshes, and hidden in both callbacks, so success
        // and failure each dismiss it.
        BaseUtil.showDialog(this, "Please Wait ...", true);

        // As in BoardResultsActivity, 140 is passed as the second argument to the request.
        networkManager.getBoardResultContent(boardResultId, 140, new Response.Callback<BoardResult>() {
            @Override
            public void onFailure(Exception e) {
                Logger.e(TAG, "onError Called");
                BaseUtil.hideDialog();

                // Failure replaces the description with a centered "No Data Found" heading instead
                // of leaving stale text.
                setDataWebView("<br/><br/><h2 style=\"color: #00C3D8; text-align: center;\">No Data Found</h2>");

                NetworkUtils.handleNetworkError("GET_BOARD_RESULT_CONTENT", e);
            }

            @Override
            public void onSuccess(BoardResult response) {
                Logger.e(TAG, "onCompleted Called;");
                BaseUtil.hideDialog();
                setDataToViews(response);

            }
        });
    }

    private void initLayouts() {

        boardResultId = getIntent().getIntExtra("board_result_id", 0);

        // getIntExtra gives 0 when the extra is missing; finish plus return skips view binding and
        // the request.
        if (boardResultId == 0) {
            GeneralUtils.showToast("Board or Class Not Found.");
            finish();
            return;
        }

        initView();

        // Must follow initView, because both callbacks write into the bound views.
        fetchContent();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    private void setDataWebView(String data) {
        // The markup is passed through GeneralUtils.htmlData and loaded with no base URL, as
        // text/html in UTF-8.
        tvDesc.loadDataWithBaseURL(null, GeneralUtils.htmlData(data), "text/html", "UTF-8", null);
    }

    protected void initView() {
        tvResultContentLink1 = (TextView) findViewById(R.id.tvResultContentLink1);
        tvResultContentLink2 = (TextView) findViewById(R.id.tvResultContentLink2);
        tvResultContentLink3 = (TextView) findViewById(R.id.tvResultContentLink3);
        tvResultContentLink4 = (TextView) findViewById(R.id.tvResultContentLink4);
        tvResultContentLink5 = (TextView) findViewById(R.id.tvResultContentLink5);
        ivContentMain = (ImageView) findViewById(R.id.ivContentMain);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvDesc = (WebView) findViewById(R.id.tvDesc);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_content);

        initLayouts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemID == R.id.action_share) {
            OtherResultUtils.shareResultContentPage(ResultContentActivity.this, boardResultId);

            return true;
        }

        if (itemID == R.id.action_refrash) {
            fetchContent();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the screen from one BoardResult. It is called again on each successful refresh and
     * overwrites the title, description and image.
     */
    protected void setDataToViews(BoardResult boardResult) {

        mainTitle = boardResult.getTitle();
        mainDescription = boardResult.getDescription();
        // The action bar title changes only when a header message is present; otherwise the
        // previous title stays.
        if (getSupportActionBar() != null && !SupportUtil.isEmptyOrNull(boardResult.getHeader_message())) {
            getSupportActionBar().setTitle(boardResult.getHeader_message());
        }

        tvTitle.setText(mainTitle);
        setDataWebView(mainDescription);

        // The image is shown only for a non-null, non-empty value; otherwise it is hidden, so a
        // refresh without an image removes the old one.
        if (boardResult.getImage() != null && !boardResult.getImage().equalsIgnoreCase("")) {
            ivContentMain.setVisibility(View.VISIBLE);
            Picasso.get().load(SharedPrefUtil.getSiteImageUrl(boardResult.getImage())).into(ivContentMain);
        } else {
            ivContentMain.setVisibility(View.GONE);
        }

        // A row is revealed only when its text is non-empty. A row shown by an earlier load keeps
        // its old text and visibility if a refresh returns no text for it.
        if (!SupportUtil.isEmptyOrNull(boardResult.getLink_text1())) {
            tvResultContentLink1.setVisibility(View.VISIBLE);
            tvResultContentLink1.setText(boardResult.getLink_text1());
        }
        if (!SupportUtil.isEmptyOrNull(boardResult.getLink_text2())) {
            tvResultContentLink2.setVisibility(View.VISIBLE);
            tvResultContentLink2.setText(boardResult.getLink_text2());
        }
        if (!SupportUtil.isEmptyOrNull(boardResult.getLink_text3())) {
            tvResultContentLink3.setVisibility(View.VISIBLE);
            tvResultContentLink3.setText(boardResult.getLink_text3());
        }
        if (!SupportUtil.isEmptyOrNull(boardResult.getLink_text4())) {
            tvResultContentLink4.setVisibility(View.VISIBLE);
            tvResultContentLink4.setText(boardResult.getLink_text4());
        }
        if (!SupportUtil.isEmptyOrNull(boardResult.getLink_text5())) {
            tvResultContentLink5.setVisibility(View.VISIBLE);
            tvResultContentLink5.setText(boardResult.getLink_text5());
        }

        // Listeners are attached to all five rows whatever their visibility; each reads its URL
        // from the BoardResult captured by this call.
        tvResultContentLink1.setOnClickListener(v -> {
            GeneralUtils.openResultSiteUrl(boardResult.getLink_url1(), ResultContentActivity.this);
        });

        tvResultContentLink2.setOnClickListener(v -> {
            GeneralUtils.openResultSiteUrl(boardResult.getLink_url2(), ResultContentActivity.this);
        });
        tvResultContentLink3.setOnClickListener(v -> {
            GeneralUtils.openResultSiteUrl(boardResult.getLink_url3(), ResultContentActivity.this);
        });
        tvResultContentLink4.setOnClickListener(v -> {
            GeneralUtils.openResultSiteUrl(boardResult.getLink_url4(), ResultContentActivity.this);
        });
        tvResultContentLink5.setOnClickListener(v -> {
            GeneralUtils.openResultSiteUrl(boardResult.getLink_url5(), ResultContentActivity.this);
        });
    }


}
