/*
 * Shows a searchable list of users for another user, either followers or followings, fetched from
 * the server. onCreate sets the layout, then initLayout reads the Intent extras and wires the
 * views, adapter and search box, and only then does getUsersFromServer request page 0. The
 * response reaches showUsersList, which appends to both the shown list and a master copy.
 * filterListByName rebuilds the shown list from that master copy on every keystroke.
 * onActivityResult only reports the outcome of a login screen started for following users.
 */
package com.gallanor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.adapter.UserListAdapter;
import com.gallanor.model.post.UserList;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.Logger;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.TimelineConstants;
import com.gallanor.utils.TimelineUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * User can view his/her Followers and Followings (list of users),
 * can filter them by their names (can type their names in given EditText dynamically)
 * and can follow/un-follow users
 */
public class UsersListActivity extends AppCompatActivity {

    private String TAG = "UsersListActivity";
    /**
     * usersList is the exact list object the adapter displays, so it is changed in place and never
     * reassigned after initLayout; it is null until then. originalUsersList keeps every user
     * loaded so far, so a filter can always be undone.
     */
    private List<UserList> usersList , originalUsersList = new ArrayList<>();
    private UserListAdapter adapter;
    private boolean isLoading = false;
    /**
     * Stays empty when the Intent carries no "otherUserId" extra; it is sent to the server as is.
     */
    private String otherUserId = "";
    /**
     * The mode is sent to the server and also compared with SHOW_FOLLOWERS to pick the title; it
     * defaults to 0 when the extra is missing.
     */
    private int showFollowersOrFollowings = 0;
    private TLNetworkManager networkManager;
    private LinearLayout llLoadMore;

    private void filterListByName(String nameToFilter) {
        Logger.e(TAG , nameToFilter);
        // An empty or null query restores the full master list.
        if(TimelineUtil.isEmptyOrNull(nameToFilter)) {
            usersList.clear();
            usersList.addAll(originalUsersList);
        } else {
            usersList.clear();
            // Matching is a case-insensitive substring test: "an" matches both "Daniel" and
            // "ANNA". Users with an empty name are dropped whenever a query is typed, but they
            // come back when the query is cleared.
            for(UserList user : originalUsersList) {
                if(!TextUtils.isEmpty(user.getName()) &&
                        user.getName().toLowerCase().contains(nameToFilter.toLowerCase())) {
                    usersList.add(user);
                }
            }
        }
        // A full refresh is needed because the list was cleared and refilled in place.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void getUsersFromServer(int page) {
        String userId = TimelineUtil.getUserId();

        // The load-more row is shown before the request and hidden on both the failure and success
        // paths.
        llLoadMore.setVisibility(View.VISIBLE);
        // Created lazily and then reused for later requests.
        if(networkManager == null) {
            networkManager = new TLNetworkManager();
        }
        networkManager.getOtherUserList(userId, otherUserId,page, showFollowersOrFollowings,
                new TimelineListener.Callback<List<UserList>>() {
            @Override
            public void onFailure(Exception error) {
                // Resets the loading flag so a later request is not blocked.
                isLoading = false;
                NetworkUtils.handleNetworkError("GET_POSTS", error);
                llLoadMore.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<UserList> data) {
                // Empty and null results are both handled inside showUsersList.
                showUsersList(data);
            }
        });
    }

    private void initLayout() {
        if(getIntent().hasExtra("otherUserId")) {
            otherUserId = getIntent().getStringExtra("otherUserId");
        }

        if(getIntent().hasExtra("showFollowersOrFollowings")) {
            showFollowersOrFollowings = getIntent()
                    .getIntExtra("showFollowersOrFollowings", 0);
        }

        TextView tvFollowerOrFollowing = (TextView) findViewById(R.id.tv_follower_following);
        // 1 means the followers list is shown
        tvFollowerOrFollowing.setText(showFollowersOrFollowings == TimelineConstants.AuthConstant.SHOW_FOLLOWERS ?
                "Followers" : "Following");
        RecyclerView rvUsers = (RecyclerView) findViewById(R.id.rvUsers);

        llLoadMore = (LinearLayout) findViewById(R.id.llLoadMore);
        // The view is an EditText, but only TextView methods are needed here.
        TextView etSearchPeople = (EditText) findViewById(R.id.etSearchPeople);

        usersList = new ArrayList<>();
        // The cast holds because usersList was just created as an ArrayList; the adapter shares
        // this instance.
        adapter = new UserListAdapter(this, (ArrayList<UserList>) usersList);
        rvUsers.setAdapter(adapter);

        etSearchPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e(TAG , "onTextChanged => " + s);
                // Filtering runs on each change rather than in afterTextChanged; the other two
                // callbacks deliberately do nothing.
                filterListByName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
    }

    private void showUsersList(List<UserList> usersData) {
        llLoadMore.setVisibility(View.GONE);
        // On null or empty data only the indicator is hidden; both lists and the loading flag are
        // left as they were.
        if (usersData != null && usersData.size() > 0) {
            // New users go into both lists so that a later filter or clear sees them.
            usersList.addAll(usersData);
            originalUsersList.addAll(usersData);
            adapter.notifyDataSetChanged();
            isLoading = false;
        } else {
            Logger.e(TAG, "posts are NULL or Empty.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode , Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG , "requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // Only the login request for following is handled; any result other than RESULT_OK,
        // including a cancel, counts as unsuccessful.
        if(requestCode == TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_FOLLOW_USER) {
            String msg = (resultCode == Activity.RESULT_OK) ?
                    "Now you can Follow/Un-Follow Users" : "Login Unsuccessful";
            GeneralUtils.showToast(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_post_activity_users_list);
        // Must run before the request, because getUsersFromServer and its callbacks use
        // llLoadMore, usersList and adapter, which initLayout creates.
        initLayout();
        getUsersFromServer(0);
    }
}
