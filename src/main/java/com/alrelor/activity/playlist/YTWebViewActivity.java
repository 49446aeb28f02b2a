/*
 * Shows a YouTube player view in an ad-enabled activity, and registers the view as a lifecycle
 * observer so it follows the activity's lifecycle.
 */
package com.alrelor.activity.playlist;

import android.os.Bundle;

import com.midanix.AdsAppCompactActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.alrelor.R;

public class YTWebViewActivity extends AdsAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt_activity_webview);
        YouTubePlayerView youtubePlayer = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youtubePlayer);
    }
}
