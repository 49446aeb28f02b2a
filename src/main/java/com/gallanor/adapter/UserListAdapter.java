/*
 * Lists users with a photo, a name and a follow label, and lets a tap open a profile or toggle
 * following. Binding reads each UserList entry: a missing photo URL or name falls back to a
 * default picture or the text "User", and the follow label is hidden on the signed-in user's own
 * row. Taps are handled in the view holder, which finds the tapped entry by adapter position; the
 * follow reply updates that entry in place and redraws its row.
 */
package com.gallanor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.gallanor.R;
import com.gallanor.model.post.UserList;
import com.gallanor.utils.NetworkUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineUtil;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder>
{
  private Activity mContext;
  private List<UserList> list;

  private String TAG = "UserListAdapter";

  public UserListAdapter(Activity context, List<UserList> users)
  {
    mContext = context;
    list = users;
  }

  @Override
  public int getItemCount()
  {
    return list.size();
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position)
  {
    UserList mComment = list.get(position);
    String createdByUserPhotoUrl = mComment.getPhotoUrl();

    if (!TimelineUtil.isEmptyOrNull(createdByUserPhotoUrl))
    {
      Picasso.get().load(createdByUserPhotoUrl).placeholder(R.drawable.tl_post_profilepic).error(R.drawable.tl_post_profilepic).into(holder.ivOtherUserPhoto);
    }
    else
    {
      // Cancelling stops a request started for this recycled view's earlier user from later
      // replacing the default picture.
      Picasso.get().cancelRequest(holder.ivOtherUserPhoto);
      holder.ivOtherUserPhoto.setImageResource(R.drawable.tl_post_profilepic);
    }
    holder.tvOtherUserName.setText(!TimelineUtil.isEmptyOrNull(mComment.getName()) ? mComment.getName() : "User");
    // Any non-empty value, not only "1", counts as following; null or empty shows the follow
    // label.
    holder.tvFollowingFollow.setText(!TextUtils.isEmpty(mComment.getIs_user_following()) ? mContext.getString(R.string.following) : mContext.getString(R.string.follow));

    // Ids are compared ignoring case; on a match the follow control is removed from the layout for
    // the user's own row.
    final boolean isOwnUser = mComment.getUser_id().equalsIgnoreCase(TimelineClassUtils.getUserId());
    holder.tvFollowingFollow.setVisibility(isOwnUser ? View.GONE : View.VISIBLE);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tl_post_item_user, parent, false);
    return new ViewHolder(rowView);
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    ImageView ivOtherUserPhoto;
    TextView tvOtherUserName, tvFollowingFollow;

    ViewHolder(View itemView)
    {
      super(itemView);
      ivOtherUserPhoto = (ImageView) itemView.findViewById(R.id.ivOtherUserPhoto);
      tvOtherUserName = itemView.findViewById(R.id.tvOtherUserName);
      tvFollowingFollow = itemView.findViewById(R.id.tvFollowingFollow);

      // All three views share this holder as their listener, and onClick tells them apart by view
      // id.
      ivOtherUserPhoto.setOnClickListener(this);
      tvOtherUserName.setOnClickListener(this);
      tvFollowingFollow.setOnClickListener(this);
    }

    @Override public void onClick(View v)
    {
      int id = v.getId();

      if (id == R.id.ivOtherUserPhoto || id == R.id.tvOtherUserName)
      {
        TimelineClassUtils.openUserProfile(mContext, list.get(getAdapterPosition()).getUser_id());
      }
      else if (id == R.id.tvFollowingFollow)
      {
        followUnFollow();
      }
    }

    private void followUnFollow()
    {
      // pos > 0 marks the row's user as followed and pos == -1 as not followed; any other value
      // leaves it unchanged. The user is taken at the tap, and its row (wherever it is in the list
      // when the reply comes) is drawn again from it.
      final UserList user = list.get(getAdapterPosition());
      NetworkUtils.followUser(mContext, user.getUser_id(), (pos, baseResponse) ->
      {
        if (pos > 0)
        {
          user.setIs_user_following("1");
        }
        else if (pos == -1)
        {
          user.setIs_user_following(null);
        }
        // If the entry has left the list while the request was pending, indexOf gives -1 and
        // nothing is redrawn.
        int index = list.indexOf(user);
        if (index >= 0)
        {
          notifyItemChanged(index);
        }
      });
    }
  }
}
