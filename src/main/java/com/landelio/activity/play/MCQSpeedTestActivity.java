/*
 * Lets the user pick categories, a time limit and a question count, then downloads random
 * questions and opens a mock test built from them. onCreate reads the launch extras and wires the
 * views. The category row launches a picker for a result, and onActivityResult stores the returned
 * id string in mCategoryIds. The radio groups overwrite mTime and mQueCount, which both start at
 * 20. Submit turns the ids into an IN filter and asks the SDK's test handler to download, and both
 * success callbacks end in openMCQActivity, which hands the questions over, opens the test and
 * closes this screen.
 */
package com.landelio.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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

public class MCQSpeedTestActivity extends PageAdsAppCompactActivity implements View.OnClickListener {
    public static final int REQUEST_CODE_PICKER = 101;
    private int catId;
    private TextView tvCategory;
    private TextView tvTime;
    private TextView tvQuestion;
    private ImageView ivQuestion;
    private ImageView ivTime;

    private MCQCategoryProperty categoryProperty;
    private RadioGroup rgTime;
    private RadioGroup rgQue;
    private String mCategoryIds;
    private String mCategoryNames;
    private String query = "";
    private int mQueCount = 20;
    private int mTime = 20;
    private String title;

    /**
     * catId falls back to 0 when the extra is missing. For catId 5 the initial query is
     * "cat_id=5", but handleMCQ overwrites query before any download uses it.
     */
    private void getDataFromArg() {
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");
        catId = this.getIntent().getIntExtra("cat_id", 0);
        title = this.getIntent().getStringExtra("Title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        query = "cat_id" + "=" + catId;
    }

    /**
     * Fixed settings are applied: no negative marking, one mark per question and answers visible,
     * with the duration taken from the current mTime selection. openMCQActivity passes true for
     * isEmpty when it has no question list, and that value becomes the fetch-from-cache flag.
     */
    private MCQMockHomeBean getMockHomeBean(boolean isEmpty) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setNegativeMarking(0.0);
        bean.setTestMarks(0.0);
        bean.setSeeAnswer(true);
        bean.setTestTime(mTime);
        bean.setQuestMarks(1.0);
        bean.setTitle(title);
        bean.setId(catId);
        bean.setFetchFromCache(isEmpty);

        return bean;
    }

    /**
     * With mCategoryIds "3,7" this yields "sub_cat_id IN (3,7 )". onClick calls handleMCQ only
     * when the ids are non-empty, so the list inside the parentheses is never blank.
     */
    private String getQuery() {
        return "sub_cat_id" + " IN" + " (" + mCategoryIds + " " + ")";
    }

    private void handleMCQ() {
        query = getQuery();
        // The new flow is chosen only when the host equals "gk_main_host", ignoring case, and a
        // null host gives false. categoryProperty comes from the "cat_property" extra and is
        // dereferenced here, so the screen must be started with it.
        boolean isNewFlow = (categoryProperty.getHost() != null && categoryProperty.getHost().equalsIgnoreCase("gk_main_host"));

        // mQueCount is the number of random questions requested, so the download reflects the
        // radio choice at the moment of submit.
        MCQSdk.getInstance().getMcqTestHandler(this).downloadRandomMcqQue(categoryProperty.getHost(), isNewFlow, mCategoryIds + "", query, mQueCount, new MCQCallback.OnDownload() {
            @Override
            public void onError(@NonNull Exception e) {
                MCQUtil.showToastCentre(MCQSpeedTestActivity.this, e.getMessage());
            }

            @Override
            public void onRetry(@NonNull NetworkListener.Retry retry) {
                MCQCallback.OnDownload.super.onRetry(retry);
            }

            @Override
            public void openMCQ(boolean flag, String title) {
                // The list is null on this path, so getMockHomeBean marks the test as
                // fetch-from-cache. A false flag leaves the user on this screen.
                if (flag) {
                    openMCQActivity(null, title);
                }
            }

            @Override
            public void onDownload(final List<MCQBaseMockTestBean> listQuestion, MCQResultDataBean data) {
                // A null list opens nothing, and the screen stays as it is.
                if (listQuestion != null) {
                    openMCQActivity(listQuestion, title);
                }
            }
        });
    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        ivTime = findViewById(R.id.iv_time);
        tvQuestion = findViewById(R.id.tv_question);
        tvCategory = findViewById(R.id.tv_category);
        ivQuestion = findViewById(R.id.iv_question);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.ll_select_category).setOnClickListener(this);
        findViewById(R.id.ll_select_time).setOnClickListener(this);
        findViewById(R.id.ll_select_que).setOnClickListener(this);
        rgTime = findViewById(R.id.rg_time);
        rgQue = findViewById(R.id.rg_que);
        // Each radio button's tag must hold an integer string, because it goes through
        // Integer.parseInt. For example, tag "30" sets mTime to 30 and the label to "30 Min".
        rgTime.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            mTime = Integer.parseInt(radioButton.getTag().toString());
            tvTime.setText(mTime + " Min");
        });
        // The question count uses the same scheme: tag "50" sets mQueCount to 50 and shows "50
        // Que".
        rgQue.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            mQueCount = Integer.parseInt(radioButton.getTag().toString());
            tvQuestion.setText(mQueCount + " Que");
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_submit) {
            // Submitting is blocked until the picker has returned a category id string.
            if (!TextUtils.isEmpty(mCategoryIds)) {
                handleMCQ();
            } else {
                Toast.makeText(this, "Please select Category", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.ll_select_category) {
            openCategory(true, title);
        } else if (id == R.id.ll_select_time) {
            // The angle is chosen from the visibility before the toggle on the next line, giving
            // 90 when the group is about to open and 270 when it is about to close.
            ivTime.animate().rotation(rgTime.getVisibility() != View.VISIBLE ? 90 : 270).setDuration(300).start();
            rgTime.setVisibility(rgTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.ll_select_que) {
            ivQuestion.animate().rotation(rgQue.getVisibility() != View.VISIBLE ? 90 : 270).setDuration(300).start();
            rgQue.setVisibility(rgQue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the template, and it must contain every id that initView looks up.
        setContentView(MCQTemplate.get().getActivityLayoutSpeedTest());
        getDataFromArg();
        initView();
        MCQUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, "mcq_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            MCQUtil.share("", this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * is_picker makes the chooser return a selection. The result comes back through
     * onActivityResult under REQUEST_CODE_PICKER.
     */
    private void openCategory(boolean isMultiple, String title) {
        Intent intent = new Intent(this, MCQSelectCategoryActivity.class);
        intent.putExtra("cat_id", catId);
        intent.putExtra("is_multiple", isMultiple);
        intent.putExtra("is_picker", true);
        intent.putExtra("cat_property", categoryProperty);
        intent.putExtra("Title", title);
        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "data" extra holds the selected ids used by getQuery, and "Title" holds the names
        // shown to the user. Cancelled results leave the previous selection as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICKER) {
            mCategoryIds = data.getStringExtra("data");
            mCategoryNames = data.getStringExtra("Title");
            tvCategory.setText(mCategoryNames);
            tvCategory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PlayData.setList is a static call that holds the list for the test screen. finish() removes
     * this screen so Back does not return to the setup form.
     */
    private void openMCQActivity(List<MCQBaseMockTestBean> listQuestion, String title) {
        PlayData.setList(listQuestion);
        MCQCategoryProperty property = MCQUtil.getCatProperty(categoryProperty, catId, title);
        MCQSdk.getInstance().openMockTest(this, getMockHomeBean(listQuestion == null), property, false);
        finish();
    }
}
