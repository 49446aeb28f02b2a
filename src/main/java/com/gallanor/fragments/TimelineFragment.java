/*
 * Shows a feed of posts in a RecyclerView that supports pull-to-refresh, paging and a post-type
 * filter. A request goes through getPostsFromServer to TLNetworkManager.getTimeline, and its
 * callback hands the result to showPosts or showError. An offset of 0 replaces the whole list and
 * puts an ad entry at index 1. Any other offset is the smallest loaded post id, and that page is
 * appended. postList is the same list object the PostAdapter reads, so each change to it is
 * followed by a notify call. onCreateView must run initViews before any response arrives, because
 * both result handlers use the views it binds.
 */
package com.gallanor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.adapter.PostAdapter;
import com.gallanor.model.post.Post;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostCategoryType;
import com.gallanor.type.PostFilterType;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.Logger;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class TimelineFragment extends BaseNativeAdsFragment implements TimelineListener.PostUpdate, TimelineListener.PostDelete {
    private String TAG = "PostFragment";

    /**
     * Created on the first request in getPostsFromServer and reused for every later request.
     */
    private TLNetworkManager networkManager;

    private LinearLayout llLoadMore;
    private ShimmerFrameLayout placeholder;
    private TextView tvPostsNoPostFound;
    private SwipeRefreshLayout srlPostSwipeContainer;

    /**
     * This instance is passed to PostAdapter in initViews, so it is only ever cleared or edited in
     * place and never replaced.
     */
    private final ArrayList<Post> postList = new ArrayList<>();
    private PostAdapter adapter;

    private Activity activity;

    private String mUserId;
    /**
     * Stays empty unless the arguments carry a positive postPageType. In that case it is read from
     * the "otherUserId" argument, which is null if that key is missing.
     */
    private String otherUserId = "";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set from the arguments in initViews or by filterPost, and sent with every timeline request.
     */
    public int mFilterType = PostFilterType.TYPE_ALL_POST;

    /**
     * Cleared after the first connected onResume, so the shimmer placeholder appears only on the
     * first load.
     */
    private boolean isFirstHit = true;

    /*
    Shows the post type selector and opens the matching create post screen.
    Post type 9 opens the MCQ post screen, any other type the regular one.
     */
    private void createPost() {
        // If the user is not logged in, the login screen started here reports back to
        // onActivityResult, which calls createPost again on RESULT_OK.
        if (activity != null && TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(activity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_CREATE_POST)) {
            final CreatePostSelector createPostSelector = CreatePostSelector.newInstance(new TimelineListener.PostFilter() {
                @Override
                public void onApplyFilter(int postType) {
                    if (postType != PostCategoryType.USER_MCQ)
                        TimelineClassUtils.openCreatePostActivity(activity);
                    else
                        TimelineClassUtils.openCreatePostMCQActivity(activity);
                }
            });

            createPostSelector.show(activity);
        }
    }

    /**
     * Returns the smallest post id, or 0 for a null or empty list. For ids [40, 12, 33] the sorted
     * copy is [12, 33, 40], so the result is 12. The ad entry copies the first post's id, so it
     * never becomes a new minimum.
     */
    private int getMinIdPost(ArrayList<Post> postList) {
        int postId = 0;
        if (postList != null && postList.size() > 0) {
            // Sorts a shallow clone so that the adapter-backed list keeps its display order.
            final ArrayList<Post> tempPostList = (ArrayList) postList.clone();
            Collections.sort(tempPostList, new Comparator<Post>() {
                @Override
                public int compare(Post obj1, Post obj2) {
                    return Integer.valueOf(obj1.getId()).compareTo(Integer.valueOf(obj2.getId())); // To compare integer values
                }
            });
            postId = tempPostList.get(0).getId();

            // Clearing the clone leaves postList and its posts untouched.
            tempPostList.clear(); //destroy the temp object
        }
        return postId;
    }

    private void initViews(View view) {
        if (activity != null) {
            placeholder = view.findViewById(R.id.shimmer_card_detail);
            tvPostsNoPostFound = view.findViewById(R.id.tvPostsNoPostFound);

            ImageView ivPost = view.findViewById(R.id.fb_post_create);

            RecyclerView rvPosts = view.findViewById(R.id.rvPosts);
            llLoadMore = view.findViewById(R.id.llLoadMore);

            rvPosts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            adapter = new PostAdapter(activity, postList, this);
            rvPosts.setAdapter(adapter);

            // A missing or zero postPageType falls back to showing all posts.
            if (getArguments() != null && getArguments().getInt("postPageType") > 0) {
                mFilterType = getArguments().getInt("postPageType");
                otherUserId = getArguments().getString("otherUserId");
            } else {
                mFilterType = PostFilterType.TYPE_ALL_POST;
            }

            /*
                Load More post CallBacks
             */
            adapter.setOnLoadMoreListener(new PostAdapter.LoadMoreItems() {
                @Override
                public void onLoadMore() {
                    // Only asks for more when posts are shown, because an offset of 0 would
                    // instead replace the list.
                    if (postList.size() > 0)
                        getPostsFromServer(getMinIdPost(postList));
                }

                @Override
                public void onProgressUpdateBar(int visibility) {
                    // The adapter decides the visibility of the load-more footer; this callback
                    // only applies it.
                    llLoadMore.setVisibility(visibility);
                }
            });

            /*
                SwipeRefreshLayout pull to refresh
             */
            srlPostSwipeContainer = view.findViewById(R.id.srlPostSwipeContainer);
            // Offset 0 makes showPosts clear the list and put the ad entry back in.
            srlPostSwipeContainer.setOnRefreshListener(() -> {
                    getPostsFromServer(0); //load all posts
            });

            ivPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the first gate before creating a post; createPost then runs its own
                    // login check.
                    if (TimelineUtil.isValidUserWithShowPopup(activity)) {
                        createPost();
                    }
                }
            });

            // Registers under this fragment's hashCode. onPostDeleted passes the same key to
            // refreshTimelinePosts.
            TimelineSdk.getInstance().setUpdatePostListener(hashCode(),this);
        }
    }

    /**
     * Example: a first page with ids [50, 49, 48] becomes [50, ad(id 50), 49, 48]. At least one
     * item is needed, since adding at index 1 of an empty list would throw
     * IndexOutOfBoundsException.
     */
    private void insertAdObject(List<Post> data) {
        if (TimelineSdk.IS_ADS_ENABLED && data != null && data.size() >= 1) {
            Post adObject = new Post();
            adObject.setModelId(1);
            adObject.setId(data.get(0).getId());
            data.add(1, adObject);//always inserted at index 1
        }
    }

    /*
        If the Network request fails then this method will be called to stop the loading and there be updated the UI to show
        No Internet Connection if user not connected to Network.
    */
    private void showError(Exception e) {
        // Stops both the swipe spinner and the shimmer whatever the cause of the failure.
        srlPostSwipeContainer.setRefreshing(false);
        stopLoading(placeholder);

        if (TimelineUtil.isNotConnected(activity))
            tvPostsNoPostFound.setText("No internet connection.");

        // The empty-state text appears only when nothing is on screen, so a failed page load keeps
        // the posts already shown.
        if (postList.size() < 1)
            tvPostsNoPostFound.setVisibility(View.VISIBLE);
    }

    /*
    Upadate the UI and will be called when request will be fullfilled with list of Post Object
   */
    @SuppressLint("CheckResult")
    private void showPosts(List<Post> data, int offset) {
        srlPostSwipeContainer.setRefreshing(false);
        // The clear happens before the data check, so an empty refresh result leaves an empty list
        // and shows the empty-state text.
        if (offset == 0) postList.clear();

        if (data != null && data.size() > 0) {
            adapter.cacheImagesInBackground(data);
            if (offset == 0) {
                // Only the first page gets the ad entry, so paging never adds another one.
                insertAdObject(data); //scope of improvement - ideally this shouldn't be inserted in model .. rather in adapter
            }
            postList.addAll(data);
            adapter.notifyDataSetChanged();
            adapter.finish();
            tvPostsNoPostFound.setVisibility(View.GONE);
        } else {
            adapter.stop();
            adapter.notifyDataSetChanged();
            // On an empty page that still has earlier posts, only the adapter is updated and the
            // list stays visible.
            if (postList == null || postList.size() < 1) {
                if (TimelineUtil.isNotConnected(activity))
                    tvPostsNoPostFound.setText("No internet connection.");
                tvPostsNoPostFound.setVisibility(View.VISIBLE);
            }
        }

        // The shimmer is hidden on both branches.
        stopLoading(placeholder);
    }

    private void startLoading(ShimmerFrameLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.startShimmer();
        }
    }

    private void stopLoading(ShimmerFrameLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
            layout.stopShimmer();
        }
    }

    public void filterPost(int postFilterType) {
        // The old posts are cleared at once, so posts from the previous filter disappear before
        // the new response arrives.
        mFilterType = postFilterType;
        if (postList!= null){
            postList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        getPostsFromServer(0);
    }

    /*
        Requests the timeline posts from TLNetworkManager and passes the callback
        to handle the responses
     */
    public void getPostsFromServer(final int offset) {
        if (networkManager == null)
            networkManager = new TLNetworkManager();

        // The user and category ids are read fresh on every call, so a login or category change
        // takes effect on the next request.
        String userId = TimelineUtil.getUserId();
        int resultCategoryId = TimelineUtil.getResultCategoryId();
        int studyCategoryId = TimelineUtil.getStudyCategoryId();

        networkManager.getTimeline(offset, mFilterType, userId, studyCategoryId, resultCategoryId, otherUserId, new TimelineListener.Callback<List<Post>>() {
            @Override
            public void onFailure(Exception e) {
                // The UI is reset before the shared network error handling runs.
                showError(e);
                NetworkUtils.handleNetworkError("GET_POSTS", e);
            }

            @Override
            public void onSuccess(List<Post> posts) {
                // The offset captured from this call tells showPosts whether to replace the list
                // or append to it.
                showPosts(posts, offset);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG, "onActivityResult : " + requestCode + " =>" + resultCode + " =>" + data);
        switch (requestCode) {
            // Only a login for creating a post resumes the action. The other codes just show a
            // toast, and codes not listed are ignored.
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_CREATE_POST:
                if (resultCode == Activity.RESULT_OK)
                    createPost();
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_LIKE_POST:
                if (resultCode == Activity.RESULT_OK)
                    GeneralUtils.showToast("You can Like Post Now");
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_REPORT_POST:
                if (resultCode == Activity.RESULT_OK)
                    GeneralUtils.showToast("You can Report Post Now");
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_BOOKMARK_POST:
                if (resultCode == Activity.RESULT_OK)
                    GeneralUtils.showToast("You can Bookmark Post Now");
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_DELETE_POST:
                if (resultCode == Activity.RESULT_OK)
                    GeneralUtils.showToast("You can Delete Post Now");
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
            case TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_NOTIFICATION_POST:
                if (resultCode == Activity.RESULT_OK)
                    GeneralUtils.showToast("You can Change Notification Setting Now");
                else
                    GeneralUtils.showToast("Login Unsuccessful");
                break;
        }
    }

    @Override
    void onAdsCallBackRefresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tl_post_fragment_post, container, false);

        // The activity is captured before initViews, since initViews does nothing when it is null.
        activity = getActivity();
        mUserId = TimelineUtil.getUserId();
        initViews(view);
        registerNativeAd(TimelineFragment.class);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing twice is avoided by checking the state first.
        if (!mCompositeDisposable.isDisposed())
            mCompositeDisposable.dispose(); //stopped all running api jobs while leavig page to prevent memory leakage
    }

    @Override
    public void onPostDeleted(int position) {
        // The bounds check uses the adapter's count. notifyItemRangeChanged rebinds the rows that
        // moved up so their positions stay current.
        if (position < adapter.getItemCount()) {
            postList.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            // Tells other registered listeners to reload, passing this fragment's own key.
            TimelineSdk.getInstance().refreshTimelinePosts(hashCode()); //to refresh Timeline Post code
        }
    }

    @Override
    public void onRefreshPosts(boolean shouldRefresh) {
        if (shouldRefresh && srlPostSwipeContainer != null) {
            // setRefreshing is posted to the view's queue so the spinner shows even when this runs
            // before layout.
            srlPostSwipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    srlPostSwipeContainer.setRefreshing(true);
                }
            });
            getPostsFromServer(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each connected resume reloads the first page. When offline, only a toast is shown and
        // the current list stays.
        if (TimelineUtil.isConnected(activity)) {
            mUserId = TimelineUtil.getUserId();
            if (isFirstHit) { //show the placeholder only on the first load
                startLoading(placeholder);
                isFirstHit = false;
            }
            onRefreshPosts(true);
        } else {
            TimelineUtil.showToastCentre(activity, "No internet connection.");
        }
    }
}
