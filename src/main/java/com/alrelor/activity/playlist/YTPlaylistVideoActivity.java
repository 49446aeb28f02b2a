/*
 * Shows a list of playlists and videos described by a YTOtherProperty. onCreate takes playerName,
 * channelId, host and the property from the intent or from restored state, then loadData calls
 * getDataFromServer. That method sends the ids in one request, and parses and rank-orders the
 * reply through TaskRunner.executeAsync. The parsed items are copied into playList, the same list
 * object the adapter was built with. onStart re-applies watch-list state to that list, and
 * swipe-refresh repeats the load. Tapping a row opens either a playlist or a one-video player.
 */
package com.alrelor.activity.playlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midanix.AdsSDK;
import com.midanix.PageAdsAppCompactActivity;
import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.alrelor.R;
import com.alrelor.YTUtility;
import com.alrelor.adapter.OnItemClickListener;
import com.alrelor.adapter.YTVideoAdapter;
import com.alrelor.adapter.YTVideoModel;
import com.alrelor.model.YTOtherProperty;
import com.alrelor.model.YTPlaylistVideoModel;
import com.alrelor.network.ApiCall;
import com.alrelor.network.JsonParser;
import com.alrelor.network.ParamBuilder;
import com.alrelor.task.YTGetWatchListTask;
import com.alrelor.util.YTType;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Callable;

public class YTPlaylistVideoActivity extends PageAdsAppCompactActivity {

    private ArrayList<YTVideoModel> playList = new ArrayList<>();
    private YTVideoAdapter mAdapter;
    private YTOtherProperty property;
    private String playerName;
    private String channelId;
    private View llNoData;
    private Activity activity;
    private String host;
    private SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YTUtility.setTranslucentColor(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt_activity_channel_playlist);
        activity = this;
        initAds(findViewById(R.id.ll_ad), this);
        // Must run before any loading, because the callbacks use mAdapter, llNoData and
        // mySwipeRefreshLayout, which are created here.
        setUpRecyclerView();
        if (savedInstanceState == null) {
            getBundle(getIntent());
        } else {
            playerName = savedInstanceState.getString("playerName");
            channelId = savedInstanceState.getString("channelId");
            host = savedInstanceState.getString("api_host");
            // After this call, property is replaced by the Serializable read on the next line, so
            // that is the value kept on restore.
            getProperty(savedInstanceState.getString("data"));
            property = (YTOtherProperty) savedInstanceState.getSerializable("data");
            loadData();
        }
        // Runs after the extras or saved state are read, because it depends on playerName.
        setupToolBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is saved only when it is non-null; a missing key comes back as null on
        // restore.
        if (playerName != null) {
            outState.putString("playerName", playerName);
        }
        if (channelId != null) {
            outState.putString("channelId", channelId);
        }
        if (host != null) {
            outState.putString("api_host", host);
        }
        if (property != null) {
            outState.putSerializable("data", property);
        }
    }

    /**
     * Any exception while reading the extras or starting the load is shown as a toast instead of
     * being thrown.
     */
    private void getBundle(Intent extra) {
        try {
            playerName = extra.getStringExtra("playerName");
            channelId = extra.getStringExtra("channelId");
            host = extra.getStringExtra("api_host");
            getProperty(extra.getStringExtra("data"));
            loadData();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On malformed JSON, property keeps its previous value (null on a first load), and loadData
     * then shows the no-data view.
     */
    private void getProperty(String json) {
        try {
            property = ConfigManager.getGson().fromJson(json, YTOtherProperty.class);
        } catch (JsonSyntaxException e) {
            //json parsing error
            e.printStackTrace();
        }
    }

    /**
     * With no property, no request is made: the spinner stops and the no-data view is shown.
     */
    private void loadData() {
        try {
            //if property not null, get data from server
            if (property != null) getDataFromServer();
            else hideProgressBar(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataFromServer() {

        // Playlist ids and video ids travel together in a single request to the
        // "get-playlists-metadata-v2" endpoint on host.
        ApiCall.request(host, "get-playlists-metadata-v2", ParamBuilder.getMultiplePlayListVideo(property.getVideo_playlist_ids(), property.getVideo_ids()), new ApiCall.ApiResponse() {

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                // The retry view appears only while nothing is loaded, so a failed refresh leaves
                // the current rows visible.
                if (playList == null || playList.size() <= 0) {
                    BaseUtil.showNoDataRetry(llNoData, retry);
                }
            }

            @Override
            public void onSuccess(final String response) {
                hideProgressBar(View.GONE);
                // Parsing needs the property's playlist-video models; without them the response is
                // dropped and a generic error toast is shown.
                if (property != null && property.getYtPlaylistVideoModels() != null && property.getYtPlaylistVideoModels().size() > 0) {
                    TaskRunner.getInstance().executeAsync(new Callable<YTVideoModel>() {
                        @Override
                        public YTVideoModel call() throws Exception {
                            // Sorts the shared model list in place, ascending by rank, so the
                            // parser sees it in rank order; ranks 3, 1, 2 become 1, 2, 3.
                            Collections.sort(property.getYtPlaylistVideoModels(), new Comparator<YTPlaylistVideoModel>() {
                                @Override
                                public int compare(YTPlaylistVideoModel o1, YTPlaylistVideoModel o2) {
                                    return Integer.compare(o1.getRank(), o2.getRank());
                                }
                            });
                            YTVideoModel ytVideoModel = JsonParser.parsePlayListAndVideo(response, property.getYtPlaylistVideoModels());
                            // Watch-list state is merged into the parsed items inside the
                            // background call, before they reach the adapter.
                            YTGetWatchListTask.updateList(channelId, ytVideoModel.getList());
                            return ytVideoModel;
                        }
                    }, new TaskRunner.Callback<YTVideoModel>() {
                        @Override
                        public void onComplete(YTVideoModel result) {
                            // An empty error string counts as success, and the parsed items then
                            // replace all current rows.
                            if (TextUtils.isEmpty(result.getError())) {
                                populateRecyclerView(result.getList());
                            } else {
                                Toast.makeText(activity, result.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(activity, "Error, Please try again later", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Exception e) {
                // Shows the no-data view even when earlier rows are still in the list.
                hideProgressBar(View.VISIBLE);
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // Without a player name, the whole toolbar is hidden and no back-navigation listener is
        // set.
        if (!TextUtils.isEmpty(playerName)) {
            myToolbar.setTitle(playerName);
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            myToolbar.setVisibility(View.GONE);
        }
    }

    private void populateRecyclerView(ArrayList<YTVideoModel> list) {
        // The list is cleared and refilled instead of reassigned, because the adapter keeps a
        // reference to this exact object.
        playList.clear();
        playList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void initAds(RelativeLayout ll_ad, Activity mActivity) {
        // Banner ads are placed only when the ads SDK has an instance.
        if (AdsSDK.getInstance() != null)
            AdsSDK.getInstance().setAdoptiveBannerAdsOnView(ll_ad, mActivity);
    }

    //set up recycler view
    private void setUpRecyclerView() {
        llNoData = findViewById(R.id.ll_no_data);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new YTVideoAdapter(this, YTType.PLAYLIST, playList, new OnItemClickListener<YTVideoModel>() {

            @Override
            public void onItemClick(YTVideoModel ytvideoModel, YTType ytType) {
                // For playlist rows, the item's video id field is passed as the playlist id; video
                // rows go to the player as a one-element list starting at index 0.
                if (ytvideoModel.getYtType() == YTType.PLAYLIST) {
                    YTUtility.openInternalYoutubeByPlaylistId(activity, host, ytvideoModel.getTitle(), ytvideoModel.getVideoId());
                } else if (ytvideoModel.getYtType() == YTType.VIDEO) {
                    ArrayList<YTVideoModel> videoList = new ArrayList<>(1);
                    videoList.add(ytvideoModel);
                    YTUtility.openInternalYoutubePlaylistPlayer(activity, host, ytvideoModel.getTitle(), 0, videoList);
                }
            }
        }));

        mySwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh runs the same path as the first load.
                        loadData();
                    }
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, so watch state is refreshed after
        // returning from a player.
        updateList();
    }

    private void updateList() {
        // Does nothing while the list is empty, as on the first onStart before the server reply
        // arrives.
        if (playList.size() > 0) {
            YTGetWatchListTask task = new YTGetWatchListTask(playList);
            task.execute(channelId, new Response.Status<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Always stops the refresh spinner, then sets the no-data view's visibility to the argument:
     * GONE after a successful reply, VISIBLE on failure or when there is no property.
     */
    private void hideProgressBar(int visibility) {
        if (mySwipeRefreshLayout != null)
            mySwipeRefreshLayout.setRefreshing(false);
        //show data not found
        YTUtility.showNoData(llNoData, visibility);
    }
}
