/*
 * Shows a mock test's instructions in a web view and launches the test. The test itself comes from
 * DataHolder, while the category id and title come from the intent. On Start, the user confirms a
 * language in a dialog; openMcq then asks the database whether a saved result for this test is
 * pending. A pending result is updated against the current test, turned into a TempResult and
 * handed on through DataHolder, and otherwise null is stored. PaidMCQActivity then opens with the
 * test id, title and category id, and this screen finishes.
 */
package gk.mokerlib.paid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.helper.callback.Response;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.data.DataHolder;
import gk.mokerlib.paid.dialog.MockerDialogUtil;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.TempResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

import java.util.concurrent.Callable;

public class MockTestInstructionActivity extends BaseAdAppCompatActivity {

    /**
     * Taken from DataHolder rather than the intent; when it is null, the Start button does
     * nothing.
     */
    private PaidMockTest paidMockTest;
    private DbHelper dbHelper;
    private String packageInfoTitle;
    /**
     * Read from the cat_id extra, defaulting to 0, and passed on unchanged to PaidMCQActivity.
     */
    private int packageInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SupportUtil.setStatusBarColor(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_mock_test_instruction);
        setupToolBar();
        initDataFromIntent();
        initView();
    }

    private void setupToolBar(){


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initDataFromIntent() {
        paidMockTest = DataHolder.getPaidMockTest();
        packageInfoId = getIntent().getIntExtra("cat_id", 0);
        packageInfoTitle = getIntent().getStringExtra("Title");
        // When getInstance returns null, dbHelper is left unset.
        if (MockerPaidSdk.getInstance(this) != null) {
            dbHelper = MockerPaidSdk.getInstance(this).getDBObject();
        }
    }



    private void initView() {
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A missing test or description leaves the web view empty and shows a short toast; the
        // Start button is still wired.
        if (paidMockTest != null && paidMockTest.getDescription() != null) {
            setDataWebView(webView,paidMockTest.getDescription());
        } else {
            Toast.makeText(this, "Description not available.", Toast.LENGTH_SHORT).show();
        }

        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(paidMockTest != null) {
                   // openMcq runs only from the dialog's onSuccess callback.
                   MockerDialogUtil.openDialogLanguageChange(MockTestInstructionActivity.this, paidMockTest.getLanguageData(), true, new Response.Status<Boolean>() {
                       @Override
                       public void onSuccess(Boolean result) {
                           openMcq();
                       }
                   });
               }
            }
        });


        // iv_back and cancel_button may be absent from the layout, hence the null checks; both
        // simply go back.
        if (findViewById(R.id.iv_back) != null) {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   MockTestInstructionActivity.this.onBackPressed();
                }
            });
        }

        if (findViewById(R.id.cancel_button) != null) {
            findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   MockTestInstructionActivity.this.onBackPressed();
                }
            });
        }
    }


    private void openMcq() {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                TempResult tempResult = null;
                // A pending saved result for this test id is fetched, updated against the current
                // test and reduced to the fields copied by getResult.
                if (dbHelper.isPaidGlobalResultPending(paidMockTest.getId())) {
                    PaidResult paidResult = dbHelper.fetchPaidResult(paidMockTest.getId(), true);
                    paidResult = dbHelper.updatePaidResult(paidResult, paidMockTest);
                    tempResult = getResult(paidResult);
                }
                // Stored even when null, so when nothing is pending, any older TempResult in
                // DataHolder is replaced.
                DataHolder.setTempResult(tempResult);
                Intent intent = new Intent(MockTestInstructionActivity.this, PaidMCQActivity.class);
                // The test id goes under the data key, while the title and category id are passed
                // through from this screen's intent.
                intent.putExtra("data", paidMockTest.getId());
                intent.putExtra("Title", packageInfoTitle);
                intent.putExtra("cat_id", packageInfoId);
                startActivity(intent);
                // finish removes this screen from the back stack, so going back from the test does
                // not return to the instructions.
                finish();
                return null;
            }
        });
    }

    /**
     * Copies only the resume fields: positions, ids, the practice flag, timestamps, section count,
     * time taken and per-question results.
     */
    private TempResult getResult(PaidResult paidResult) {
        TempResult tempResult = new TempResult();
        tempResult.setLastQuePos(paidResult.getLastQuePos());
        tempResult.setLastSectionPos(paidResult.getLastSectionPos());
        tempResult.setMockId(paidResult.getMockId());
        tempResult.setPractice(paidResult.isPracticeTest());
        tempResult.setId(paidResult.getId());
        tempResult.setEndTimeStamp(paidResult.getEndTimeStamp());
        tempResult.setSectionCount(paidResult.getSectionCount());
        tempResult.setStartTimeStamp(paidResult.getStartTimeStamp());
        tempResult.setTimeTaken(paidResult.getTimeTaken());
        tempResult.setPaidMockTestResults(paidResult.getPaidMockTestResults());
        return tempResult;
    }

    public void setDataWebView(WebView wv, String text) {
        // The background is made transparent before the content is loaded with the theme's text
        // and window background colors.
        wv.setBackgroundColor(Color.TRANSPARENT);
        WebViewUtil.setDataWebView(wv,text,SupportUtil.getColor(wv.getContext(),R.color.themeTextColor),SupportUtil.getColor(wv.getContext(),R.color.themeWindowBackground));
    }
}
