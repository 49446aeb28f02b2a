/*
 * Shows three options for one category and either opens a category picker or starts a timed random
 * quiz. onCreate reads the intent extras, binds three text, image and card views, wires clicks on
 * three rows and labels them with training names (Individual, Group, All) or challenge names
 * (Beginner, Intermediate, Advanced). In training mode the first two rows launch
 * MCQSelectCategoryActivity for single or multiple selection. In challenge mode each row sets the
 * time field, and then handleMCQ downloads 20 random questions. The download callback passes the
 * list, or null when offline, to openMCQActivity, which stores it in PlayData, opens the mock test
 * and closes this screen.
 */
package com.landelio.activity.play;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.midanix.PageAdsAppCompactActivity;
import com.helper.callback.NetworkListener;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;

import java.util.List;

public class MCQIntermediateActivity extends PageAdsAppCompactActivity implements View.OnClickListener {
    private int catId;
    private boolean isTrainingMode;
    /**
     * query is built in getDataFromArg as "cat_id=<catId>". It is used both as the download filter
     * and as the query of the category property.
     */
    private String title, query = "";
    private final String[] trainingMode = {"Individual", "Group", "All"};
    private final String[] challengeMode = {"Beginner", "Intermediate", "Advanced"};

    private final int[] trainingImg = {R.drawable.ic_mcq_individual, R.drawable.ic_mcq_group, R.drawable.ic_mcq_all};
    private final int[] challengeImg = {R.drawable.ic_mcq_beginner, R.drawable.ic_mcq_intermediate, R.drawable.ic_mcq_advance};

    private final int[] trainingImgSS = {R.drawable.ic_mcq_individual_ss, R.drawable.ic_mcq_group_ss, R.drawable.ic_mcq_all_ss};
    private final int[] challengeImgSS = {R.drawable.ic_mcq_play_challange, R.drawable.ic_mcq_play_challange, R.drawable.ic_mcq_play_challange};

    /**
     * These background colours apply to the challenge cards under the self-study theme, indexed in
     * the same order as challengeMode (green, amber, red).
     */
    private final String[] colorChallenge = {"#08BD80", "#FFAC37", "#EB5757"};

    private MCQCategoryProperty categoryProperty;
    /**
     * This is the test time put into the mock test bean. It is 20 by default, and onClick sets 20,
     * 15 or 10 for the three challenge rows before the download starts.
     */
    private int time = 20;
    private TextView[] textViews;
    private ImageView[] imageViews;
    private CardView[] cardViews;

    private int[] getChallengeImg() {
        return MCQTemplate.isSelfStudyTheme() ? challengeImgSS : challengeImg;
    }

    private void getDataFromArg() {
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");
        // A missing "data" extra means training mode, and a missing "cat_id" gives 0.
        isTrainingMode = getIntent().getBooleanExtra("data", true);
        catId = getIntent().getIntExtra("cat_id", 0);
        title = getIntent().getStringExtra("Title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        query = "cat_id=" + catId;
    }


    /**
     * Every test built here has no negative marking, one mark per question and visible answers,
     * and takes its time from the time field. fetchFromCache is true only on the offline path,
     * where openMCQActivity received no list.
     */
    private MCQMockHomeBean getMockHomeBean(boolean fetchFromCache) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setNegativeMarking(0);
        bean.setTestMarks(0);
        bean.setSeeAnswer(true);
        bean.setTestTime(time);
        bean.setQuestMarks(1);
        bean.setTitle(title);
        bean.setId(catId);
        bean.setFetchFromCache(fetchFromCache);
        return bean;
    }

    private int[] getTrainingImg() {
        return MCQTemplate.isSelfStudyTheme() ? trainingImgSS : trainingImg;
    }

    private void handleMCQ() {
        // A null host gives false instead of throwing. The host matches "gk_main_host" regardless
        // of case.
        boolean isGkMain = categoryProperty.getHost() != null && categoryProperty.getHost().equalsIgnoreCase("gk_main_host");

        // Asks for 20 random questions, with catId as a string and the prebuilt query. For
        // example, catId 7 sends "7" and "cat_id=7".
        MCQSdk.getInstance().getMcqTestHandler(this).downloadRandomMcqQue(categoryProperty.getHost(), isGkMain, catId + "", query, 20, new MCQCallback.OnDownload() {
            @Override
            public void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean data) {
                // A null list is ignored, so the screen stays open with no message.
                if (list != null) {
                    openMCQActivity(list, query);
                }

            }

            @Override
            public void openMCQ(boolean isOffline, String activityQuery) {
                // Only the offline case opens the test, with no list and with the query supplied
                // by the handler.
                if (isOffline) {
                    openMCQActivity(null, activityQuery);
                }

            }

            @Override
            public void onError(Exception e) {
                MCQUtil.showToastCentre(MCQIntermediateActivity.this, e.getMessage());
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                MCQCallback.OnDownload.super.onRetry(retry);
            }
        });
    }

    private void initView() {
        textViews = new TextView[3];
        textViews[0] = findViewById(R.id.tv_mcq_one);
        textViews[1] = findViewById(R.id.tv_mcq_two);
        textViews[2] = findViewById(R.id.tv_mcq_three);

        imageViews = new ImageView[3];
        imageViews[0] = findViewById(R.id.iv_mcq_one);
        imageViews[1] = findViewById(R.id.iv_mcq_two);
        imageViews[2] = findViewById(R.id.iv_mcq_three);

        cardViews = new CardView[3];
        cardViews[0] = findViewById(R.id.card_view_1);
        cardViews[1] = findViewById(R.id.card_view_2);
        cardViews[2] = findViewById(R.id.card_view_3);
    }

    private void openCategory(boolean isMultiple, String title) {

        Intent intent = new Intent(this, MCQSelectCategoryActivity.class);
        intent.putExtra("cat_id", catId);
        intent.putExtra("is_multiple", isMultiple);
        intent.putExtra("cat_property", categoryProperty);
        intent.putExtra("Title", title);
        startActivity(intent);
    }

    /**
     * The list must be in PlayData before openMockTest runs, because the test screen is opened
     * right after.
     */
    private void openMCQActivity(List<MCQBaseMockTestBean> list, String query) {
        PlayData.setList(list);

        MCQCategoryProperty mcqCategoryProperty = MCQUtil.getCatProperty(categoryProperty, catId, query);
        // A null list sets fetchFromCache on the bean. finish removes this screen, so Back from
        // the test skips it.
        MCQSdk.getInstance().openMockTest(this, getMockHomeBean(list == null), mcqCategoryProperty, false);
        finish();
    }

    private void setDataInView() {
        String[] mode = isTrainingMode ? trainingMode : challengeMode;
        int[] img = isTrainingMode ? getTrainingImg() : getChallengeImg();
        // The loop runs over mode.length (3) and indexes the view arrays, so initView must already
        // have filled all three.
        for (int i = 0; i < mode.length; i++) {
            textViews[i].setText(mode[i]);
            imageViews[i].setImageResource(img[i]);
        }

        // Recolouring happens only for challenge mode under the self-study theme. The text turns
        // white to stand out on the coloured cards.
        if (cardViews != null && !isTrainingMode && MCQTemplate.isSelfStudyTheme()) {
            for (int i = 0; i < cardViews.length; i++) {
                CardView cardView = cardViews[i];
                if (cardView != null) {
                    cardView.setCardBackgroundColor(Color.parseColor(colorChallenge[i]));
                    textViews[i].setTextColor(Color.WHITE);
                }

            }

        }
    }

    private void setOnClickOnView() {
        findViewById(R.id.ll_one).setOnClickListener(this);
        findViewById(R.id.ll_two).setOnClickListener(this);
        findViewById(R.id.ll_three).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_one) {
            if (isTrainingMode) {
                openCategory(false, trainingMode[0]);
                return;
            } else {
                time = 20;   //Beginner
            }
        } else if (id == R.id.ll_two) {
            if (isTrainingMode) {
                openCategory(true, trainingMode[1]);
                return;
            } else {
                time = 15; //Intermediate
            }
        } else if (id == R.id.ll_three) {
            // In training mode the third row sets no time and falls through to handleMCQ with the
            // current time value.
            if (!isTrainingMode) {
                time = 10; //Advanced
            }
        } else {
            // Clicks from any other view return before a download starts.
            return;
        }

        handleMCQ();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. The extras must be read before setDataInView picks the mode, and
        // initView must bind the arrays before setDataInView writes to them.
        setContentView(MCQTemplate.get().getActivityLayoutIntermediate());
        getDataFromArg();
        initView();
        setOnClickOnView();
        setDataInView();

        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_attempt");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            // Shares with an empty string as the text argument.
            MCQUtil.share("", this);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
