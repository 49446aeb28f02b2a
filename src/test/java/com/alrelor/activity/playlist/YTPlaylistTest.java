/*
 * Opens playlists through YTPlayerBuilder as StudySdk does, then builds YTPlaylistVideoActivity
 * from the intent the builder started. The rows it loads from the server are checked for order and
 * counts. Clicking one row starts the single-video player, whose intent must carry the host alias
 * given to the builder. EditorialTestSupport supplies the server, the loaded config and access to
 * the queue of started intents.
 */
package com.alrelor.activity.playlist;

import static com.jalvera.EditorialTestSupport.await;
import static com.jalvera.activity.EditorialBrowseTest.rowTexts;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.R;
import com.alrelor.YTPlayer;
import com.jalvera.EditorialTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.player.YTPlayerBuilder;

/** Job 6: playlists opened as StudySdk.openPlaylist opens them, then one of them in the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YTPlaylistTest {
    private EditorialTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new EditorialTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void playlistsFromTheServerThenThePlayer() {
        // The ids arrive as one comma-separated string with spaces after the commas; the title and
        // host alias are passed on to the list screen.
        YTPlayerBuilder.create(support.app, "developer-key")
                .setConfigManager(support.configManager)
                .setPlayerType(YTPlayer.VideoType.OPEN_INTERNAL_PLAYER)
                .maxListItemsCount(50)
                .setTypeface(null)
                .openPlaylistMultipleIds("PLscience10, PLunknown, PLmaths10", "Class 10 Videos", "host_video_other");
        Intent intent = support.nextStarted();
        YTPlaylistVideoActivity playlists = Robolectric.buildActivity(YTPlaylistVideoActivity.class, intent).setup().get();
        assertEquals("Class 10 Videos", ((Toolbar) playlists.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = playlists.findViewById(R.id.recycler_view);
        // Waits for exactly two rows, since one of the three ids has no playlist on the server.
        await(() -> list.getAdapter().getItemCount() == 2);
        // in the order asked for; the unknown id is left out
        assertEquals(List.of("Class 10 Science", "Class 10 Maths"), rowTexts(list, R.id.tv_title));
        assertEquals(List.of("12 videos", "14 videos"), rowTexts(list, R.id.tv_count));

        // Position 1 is "Class 10 Maths", the second row in the asked-for order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = support.nextStarted();
        // The host alias given to the builder is passed on unchanged to the player's intent.
        assertEquals("host_video_other", play.getStringExtra("api_host"));
        YTPlaySingleVideoActivity player = Robolectric.buildActivity(YTPlaySingleVideoActivity.class, play).setup().get();
        // The player takes its title from the clicked playlist row.
        assertEquals("Class 10 Maths", player.getSupportActionBar().getTitle().toString());
        assertEquals("Class 10 Maths", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
    }
}
