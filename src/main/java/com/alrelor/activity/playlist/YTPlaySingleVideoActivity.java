/*
 * Plays one video passed in the launching intent's "extra_property" parcelable, along with an
 * "api_host" string. onCreate marks the base activity as single-video mode, inflates the layout,
 * then either reads the intent or restores the model, host and title written by
 * onSaveInstanceState, and in both cases hands the model to playVideo. The video title becomes the
 * toolbar title, and the options menu either closes the screen or calls openYoutubeApp.
 */
package com.alrelor.activity.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.helper.util.BaseUtil;
import com.alrelor.R;
import com.alrelor.YTUtility;
import com.alrelor.activity.YTBaseActivity;
import com.alrelor.adapter.YTVideoModel;
import com.alrelor.slidinguppanel.SlidingUpPanelLayout;

public class YTPlaySingleVideoActivity extends YTBaseActivity {

    private YTVideoModel videoModel;

    private String playerName;
    private String host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YTUtility.setTranslucentColor(this.getWindow());
        // Set before super.onCreate so the flag is already true while the base class runs its own
        // onCreate.
        isSinglePlayVideo = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yt_activity_youtube_single_video);
        init();
        // A fresh launch reads the intent and starts playback. A recreation restores the fields
        // from saved state and plays the same video again.
        if (savedInstanceState == null) {
            getBundle(this.getIntent());
        } else {
            // These keys must match the ones written in onSaveInstanceState; a key skipped there
            // because its value was null reads back as null here.
            host = savedInstanceState.getString("api_host");
            playerName = savedInstanceState.getString("playerName");
            videoModel = savedInstanceState.getParcelable("extra_property");
            if (videoModel != null) {
                // With no saved model nothing plays, but the toolbar is still set up.
                playVideo(videoModel);
            }
        }

        setupToolBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerName != null) {
            outState.putString("playerName", playerName);
        }
        if (host != null) {
            outState.putString("api_host", host);
        }

        if (videoModel != null) {
            outState.putParcelable("extra_property", videoModel);
        }
    }

    @Override
    public void initYTPlayer() {
        // Binds the inherited drag and scroll views to the views in this activity's single-video
        // layout.
        dragView = (LinearLayout) findViewById(R.id.dragView);
        scrollView = (ScrollView) findViewById(R.id.scroll_view_video_detail);
    }


    private void getBundle(Intent intent) {
        try {
            // The host and title are only read once a model is present, so a missing model leaves
            // both null.
            videoModel = intent.getParcelableExtra("extra_property");
            if (videoModel != null) {
                host = intent.getStringExtra("api_host");
                playerName = videoModel.getTitle();
                playVideo(videoModel);
            } else {
                BaseUtil.showToast(this, "Invalid Property");
                // finish() does not stop onCreate, which still goes on to setupToolBar with an
                // empty title.
                finish();
            }
        } catch (Exception e) {
            BaseUtil.showToast(this, "Invalid Property");
            finish();
        }
    }

    private void setupToolBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // An empty or null title leaves the action bar's default title in place.
        if (!TextUtils.isEmpty(playerName)) {
            getSupportActionBar().setTitle(playerName);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yt_menu_video_play, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_item_video_youtube) {
            openYoutubeApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * No list to refresh on this screen.
     */
    @Override
    public void onUpdateList(YTVideoModel videoModel) {

    }

    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {

    }
}
