/*
 * Feeds a RecyclerView of timeline posts on top of a native-ads base adapter, choosing a
 * multiple-choice or article row for each post type and filling it with post data. View types come
 * from the base class first, so ad positions keep their own type and all other positions use the
 * post's item type. Binding the last post sends a load-more request, guarded by isLoading until
 * finish() clears it, while stop() leaves the flag set so no further request starts. Holder
 * callbacks pass deletions out to the supplied delete listener and, for multiple-choice rows,
 * write updated posts back into the list.
 */
package com.gallanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.adapter.view_holder.ArticleViewModel;
import com.gallanor.adapter.view_holder.CommonViewModel;
import com.gallanor.adapter.view_holder.MCQViewModel;
import com.gallanor.model.post.Post;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostCategoryType;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineUtil;

import java.util.List;

public class PostAdapter extends BaseNativeAdsAdapter
{
  private final TimelineListener.PostDelete deleteListener;
  private Activity mActivity;
  private List<Post> posts;
  private LoadMoreItems onLoadMoreListener;
  /**
   * When getItemCount() is below this value, reaching the last post requests nothing, so a short
   * list never pages.
   */
  private int minimumItemCount = 5;
  /**
   * Set when a load-more request is sent or stop() runs, and cleared only by finish(); while it is
   * set, binding the last post sends no new request.
   */
  private boolean isLoading;

  public PostAdapter(final Activity activity, List<Post> posts, TimelineListener.PostDelete deleteListener)
  {
    super(activity, posts, R.layout.native_pager_ad_app_install, false, null);
    this.mActivity = activity;
    this.posts = posts;
    this.deleteListener = deleteListener;
  }

  private void showProgress(boolean show)
  {
    // Goes through the load-more listener, so setOnLoadMoreListener must be called before
    // finish(), stop() or a paging bind.
    onLoadMoreListener.onProgressUpdateBar(show ? View.VISIBLE : View.GONE);
  }

  public void cacheImagesInBackground(List<Post> posts)
  {
    for (Post post : posts)
    {
      if (!TimelineUtil.isEmptyOrNull(post.getImage()))
      {
        // fetch() downloads into Picasso's cache with no target view, so later binds of the same
        // image can load from the cache.
        TimelineSdk.getInstance().getPicasso().load(PostUtils.getPostImageFullPath(post.getImage())).fetch();
      }
    }
  }

  public void finish()
  {
    showProgress(false);
    isLoading = false;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Ad positions keep the base class's type; any other position indexes posts directly, and the
    // post's item type picks the row layout in getViewHolderByItemType.
    int type = super.getItemViewType(position);
    if (type != ITEM_NATIVE_AD)
    {
      type = posts.get(position).getItemType();
    }
    return type;
  }

  public RecyclerView.ViewHolder getViewHolderByItemType(ViewGroup parent, int viewType)
  {
    switch (viewType)
    {
      // All four survey and multiple-choice categories share the multiple-choice layout; every
      // other type, unknown ones included, falls through to the article row.
      case PostCategoryType.ADMIN_SURVEY:
      case PostCategoryType.ADMIN_MCQ:
      case PostCategoryType.USER_MCQ:
      case PostCategoryType.USER_SURVEY:
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.tl_post_item_mcq, parent, false);
        return new MCQViewModel(view, mActivity, new TimelineListener.PostViewModel()
        {

          @Override
          public void onPostDeleted(int position)
          {
            if (deleteListener != null)
            {
              deleteListener.onPostDeleted(position);
            }
          }

          @Override
          public void onPostUpdate(int position, Post post)
          {
            // The updated post replaces the list entry at the reported position and the whole list
            // is redrawn, so the next bind shows the new state.
            posts.set(position, post);
            notifyDataSetChanged();
          }
        });
      default:
        View articleView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.tl_post_item_article, parent, false);
        return new ArticleViewModel(articleView, mActivity, new TimelineListener.PostViewModel()
        {

          @Override
          public void onPostDeleted(int position)
          {
            if (deleteListener != null)
            {
              deleteListener.onPostDeleted(position);
            }
          }

          @Override
          public void onPostUpdate(int position, Post post)
          {

          }
        });
    }
  }

  @Override
  protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    CommonViewModel commonViewModel;
    if (holder instanceof ArticleViewModel)
    {
      commonViewModel = (ArticleViewModel) holder;
      Post post = posts.get(position);
      ((ArticleViewModel) holder).setDetail(post);
      commonViewModel.setCommonDetail(post);
    }
    else if (holder instanceof MCQViewModel)
    {
      commonViewModel = (MCQViewModel) holder;
      Post post = posts.get(position);
      ((MCQViewModel) holder).setDetail(post);
      commonViewModel.setCommonDetail(post);
    }

    // pagination
    if (onLoadMoreListener != null)
    {
      // Example: with getItemCount() at 8 and 8 posts, binding position 7 sends one request;
      // binding position 7 again before finish() does nothing because isLoading is still true.
      if (getItemCount() >= minimumItemCount && !isLoading && position == posts.size() - 1)
      {
        showProgress(true);
        onLoadMoreListener.onLoadMore();
        isLoading = true;
      }
    }
  }

  @Override
  protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    return getViewHolderByItemType(viewGroup, viewType);
  }

  public PostAdapter setOnLoadMoreListener(LoadMoreItems onLoadMoreListener)
  {
    this.onLoadMoreListener = onLoadMoreListener;
    return this;
  }

  public void stop()
  {
    // Unlike finish(), this leaves isLoading true, so paging stays off until finish() is called.
    isLoading = true;
    showProgress(false);
  }

  public interface LoadMoreItems
  {
    void onLoadMore();

    void onProgressUpdateBar(int visible);
  }
}
