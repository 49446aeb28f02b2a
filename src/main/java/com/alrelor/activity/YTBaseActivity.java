/*
 * Shows one playlist or video at a time in an embedded player and lets the user open the same
 * entry in the YouTube app. Subclasses call init once, then call playVideo for each choice.
 * playVideo fills the title and description, records a video in the watch list, and passes the
 * entry to onUpdateList unless single-play mode is on. The player is initialised on the first
 * playVideo and is kept in youTubePlayer once it is ready. currentVideo is state shared by the
 * ready callback and openYoutubeApp.
 */
package com.alrelor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrelor.R;
import com.alrelor.adapter.YTVideoModel;
import com.alrelor.slidinguppanel.SlidingUpPanelLayout;
import com.alrelor.task.YTGetWatchListTask;
import com.alrelor.util.YTType;
import com.helper.util.BaseUtil;
import com.midanix.AdsAppCompactActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Base of the player screens: the player view (layout id youtube_player_view, not initialised
 * automatically), the title and description of what plays, and opening it in the YouTube app. A
 * playlist entry plays the whole playlist.
 */
public abstract class YTBaseActivity extends AdsAppCompactActivity {

    /**
     * When true, playVideo skips onUpdateList.
     */
    protected boolean isSinglePlayVideo;
    protected LinearLayout dragView;
    protected ScrollView scrollView;
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer youTubePlayer;
    private YTVideoModel currentVideo;
    /**
     * Set before initialize is called, so playVideo calls made before onReady never start a second
     * initialisation.
     */
    private boolean isPlayerInitialised;

    public abstract void initYTPlayer();

    public abstract void onUpdateList(YTVideoModel videoModel);

    public abstract void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The subclass hook runs before the view lookup. If the layout has no youtube_player_view, the
     * field stays null and playVideo never initialises a player. Adding the view as a lifecycle
     * observer lets it follow the activity's lifecycle.
     */
    protected void init() {
        initYTPlayer();
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
    }

    public void playVideo(YTVideoModel videoModel) {
        // Stored first so that onReady, which arrives later, loads the most recent entry rather
        // than the one that started initialisation.
        currentVideo = videoModel;
        TextView tvTitle = findViewById(R.id.tv_video_title);
        TextView tvDesc = findViewById(R.id.tv_video_desc);
        if (tvTitle != null) {
            tvTitle.setText(videoModel.getTitle());
        }
        if (tvDesc != null) {
            tvDesc.setText(videoModel.getDescription());
        }
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        if (videoModel.getYtType() == YTType.VIDEO) {
            // Recorded with a null channel id, which the watch list keeps under the same key as an
            // empty id.
            YTGetWatchListTask.addToWatchList(null, videoModel.getVideoId());
        }
        if (!isSinglePlayVideo) {
            onUpdateList(videoModel);
        }
        // Once the player is ready, a video is loaded from second 0 and initialisation is not
        // repeated.
        if (youTubePlayer != null) {
            if (videoModel.getYtType() == YTType.VIDEO) {
                youTubePlayer.loadVideo(videoModel.getVideoId(), 0);
            }
            return;
        }
        if (!isPlayerInitialised && youTubePlayerView != null) {
            isPlayerInitialised = true;
            // controls(1) shows the player controls. For a playlist, the list options given here
            // decide what plays, so onReady loads nothing for it.
            IFramePlayerOptions.Builder options = new IFramePlayerOptions.Builder().controls(1);
            if (videoModel.getYtType() == YTType.PLAYLIST) {
                options.listType("playlist").list(videoModel.getVideoId());
            }
            youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer player) {
                    youTubePlayer = player;
                    if (currentVideo != null && currentVideo.getYtType() == YTType.VIDEO) {
                        player.loadVideo(currentVideo.getVideoId(), 0);
                    }
                }
            }, options.build());
        }
    }

    public void openYoutubeApp() {
        if (currentVideo == null) {
            BaseUtil.showToast(this, "Invalid Property");
            return;
        }
        // Example: a playlist id builds a playlist?list= address, and any other type builds a
        // watch?v= address.
        String url = currentVideo.getYtType() == YTType.PLAYLIST
                ? "https://www.youtube.com/playlist?list=" + currentVideo.getVideoId()
                : "https://www.youtube.com/watch?v=" + currentVideo.getVideoId();
        try {
            // startActivity throws when no app handles the view intent, and the toast reports that
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            BaseUtil.showToast(this, "No app found to open YouTube");
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy. The field is null when init never ran.
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
        super.onDestroy();
    }
}
