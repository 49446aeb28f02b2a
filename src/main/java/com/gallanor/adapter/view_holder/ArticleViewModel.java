/*
 * Binds an article-style post row on top of CommonViewModel: an HTML description shown with
 * clickable links and an optional image that fades in once loaded. setDetail must run before
 * clicks arrive, since the stored post is what a tap on the main part opens. In preview mode
 * clicks are dropped; otherwise a main-part tap opens the post when post clicks are enabled, and
 * every other click goes to the shared handler.
 */
package com.gallanor.adapter.view_holder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;

import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.model.post.Post;
import com.gallanor.network.TimelineListener;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineUtil;
import com.gallanor.widget.TextViewLinkify;

import com.squareup.picasso.Callback;

public class ArticleViewModel extends CommonViewModel
{
  private Post post;
  private TextViewLinkify tvPostDescription;

  public ArticleViewModel(View itemView, Activity mActivity, TimelineListener.PostViewModel deleteListener)
  {
    super(itemView, mActivity, deleteListener, ModelType.MODEL_ARTICLE);
    tvPostDescription = itemView.findViewById(R.id.tv_post_description);
    ivPostImage = itemView.findViewById(R.id.iv_post_image);
    itemView.findViewById(R.id.llPostMainPart).setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // The preview check comes first, so in preview mode even the parent's shared handler never
    // sees the click.
    if (isPreviewEnabled)
    {
      return;
    }

    int id = v.getId();

    if (id == R.id.llPostMainPart && isEnablePostClick)
    {
      PostUtils.handlePostClick(mActivity, post);
    }
    else
    {
      super.onClick(v);
    }
  }

  public void setDetail(Post post)
  {
    this.post = post;

    if (!TimelineUtil.isEmptyOrNull(post.getDescription()))
    {
      // The raw description goes through htmlData and then loadHtmlData, and Linkify.ALL then
      // turns web addresses, emails, phone numbers and map addresses into links.
      SpannableString description = new SpannableString(GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getDescription())));
      tvPostDescription.linkifyHtml(description, Linkify.ALL);
      tvPostDescription.setVisibility(View.VISIBLE);
    }
    else
    {
      tvPostDescription.setVisibility(View.GONE);
    }

    // set post image if there
    if (!TimelineUtil.isEmptyOrNull(post.getImage()))
    {
      // noFade turns off Picasso's own fade, so the 800 ms alpha animation on success is the only
      // one; the view is made visible at once, before the load finishes.
      TimelineSdk.getInstance().getPicasso().load(PostUtils.getPostImageFullPath(post.getImage())).noFade()
          .into(ivPostImage, new Callback()
          {
            @Override
            public void onSuccess()
            {
              ivPostImage.setAlpha(0f);
              ivPostImage.animate().setDuration(800).alpha(1f).start();
            }

            @Override
            public void onError(Exception e)
            {

            }
          });
      ivPostImage.setVisibility(View.VISIBLE);
    }
    else
    {
      ivPostImage.setVisibility(View.GONE);
    }
  }

  public void setEnablePreview(boolean isPreviewEnabled)
  {
    this.isPreviewEnabled = isPreviewEnabled;
  }
}
