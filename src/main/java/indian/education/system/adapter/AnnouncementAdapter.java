/*
 * Shows a list of announcements as RecyclerView rows inside a list that also carries native ads,
 * through the NativeAdsListAdapter superclass, which receives the same list and the ad card
 * layout. Each row shows the title, a formatted update time, a coloured strip picked by position,
 * and a dimmer title once the announcement is read. Tapping a row checks the network, may show an
 * interstitial ad first, then opens the announcement through SocialUtil and marks it read in the
 * database. The share and WhatsApp icons, when the row layout has them, go to DynamicUrlCreator
 * instead.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsInterstitial;
import com.midanix.adapter.NativeAdsListAdapter;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.DatabaseManager;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.utils.DynamicUrlCreator;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SocialUtil;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class AnnouncementAdapter extends NativeAdsListAdapter {
  
  private final String TAG = "AnnouncementAdapter";
  private Activity mContext;
  private List<AnnouncementBean> announcementList;
  /**
   * Built once from the activity and reused for every share tap from any row.
   */
  private final DynamicUrlCreator dynamicShare;
  
  public AnnouncementAdapter(Activity context, List<AnnouncementBean> list) {
    super(context, list, R.layout.ads_native_unified_card, null);
    this.mContext = context;
    this.announcementList = list;
    this.dynamicShare = new DynamicUrlCreator(mContext);
  }
  
  @Override
  protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
    return new ViewHolder(view);
  }
  
  @Override
  protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The position indexes announcementList directly, and the cast holds because
    // onAbstractCreateViewHolder only returns this ViewHolder.
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.tvTitle.setText(announcementList.get(position).getTitle());
    viewHolder.tvDate.setText(GeneralUtils.getFormatedDateWithTimeFromTimeStamp(announcementList.get(position).getUpdatedAt()));
    viewHolder.leftStrip.setBackgroundColor(getRandomColor(position));
    
    // Read state only affects the title colour: read items use the hint colour and unread ones the
    // normal text colour, and since one of the two branches always runs, a recycled holder is
    // always reset.
    if (announcementList.get(position).isHasRead())
      viewHolder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.themeHintColor));
    else
      viewHolder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.themeTextColor));
  }
  
  /**
   * Picks one of five colours by position modulo 5, so the strips repeat every five rows; for
   * example position 7 fails the first two tests (7%5 is 2, 6%5 is 1) and matches (7-2)%5 == 0,
   * giving color3.
   */
  private int getRandomColor(int position) {
    if (position%5 == 0)
      return mContext.getResources().getColor(R.color.color1);
    else if ((position == 1) || ((position-1)%5 == 0))
      return mContext.getResources().getColor(R.color.color2);
    else if ((position == 2) || ((position-2)%5 == 0))
      return mContext.getResources().getColor(R.color.color3);
    else if ((position == 3) || ((position-3)%5 == 0))
      return mContext.getResources().getColor(R.color.color4);
    else if ((position == 4) || ((position-4)%5 == 0))
      return mContext.getResources().getColor(R.color.color5);
    else
      return mContext.getResources().getColor(R.color.color1);
  }
  
  @SuppressLint("CheckResult")
  private void handleAnnouncementClick(int position) {
    // With no network neither the ad nor the announcement opens; the popup is shown and the tap is
    // dropped.
    if (!NetworkUtils.isNetworkAvailable(mContext)) {
      NetworkUtils.showNoNetworkPopUp(mContext, null);
      return;
    }
    
    // The position comes from getAdapterPosition, which can be out of range, for instance
    // NO_POSITION (-1) while a row is being removed, so it is checked before indexing.
    if (announcementList == null || announcementList.size() <= position || position < 0) {
      Logger.e(TAG, "handleAnnouncementClick Array Index Out of Bound");
      return;
    }
    
    // Captured as final so the ad callbacks below act on the announcement that was tapped.
    final AnnouncementBean announcement = announcementList.get(position);
    // The interstitial is attempted only when the ads SDK and its interstitial object exist, an
    // interstitial is ready, and SupportUtil.isAdsTooMuch() returns true; otherwise the
    // announcement opens straight away.
    if (MyApplication.get().getAdsSDK() != null && MyApplication.get().getAdsSDK().getAdsInterstitial() != null && MyApplication.get().getAdsSDK().getAdsInterstitial().isInterstitialAd() && SupportUtil.isAdsTooMuch()){
      MyApplication.get().getAdsSDK().getAdsInterstitial().showInterstitial(mContext, false, new AdsInterstitial.OnFullScreenAdsCallback() {
        // A failed ad request and a closed ad end with the same open-and-mark-read steps, so the
        // announcement still opens whether the ad fails or is dismissed.
        @Override
        public void onAdRequestFail() {
          SocialUtil.handleAnnouncementItemClick(mContext, announcement);
          DatabaseManager.announcementHasRead(announcement.getId());
        }
        
        @Override
        public void onAdClose() {
          SocialUtil.handleAnnouncementItemClick(mContext, announcement);
          DatabaseManager.announcementHasRead(announcement.getId());
        }
      });
    } else {
      SocialUtil.handleAnnouncementItemClick(mContext, announcement);
      DatabaseManager.announcementHasRead(announcement.getId());
    }
    

  }
  
  /**
   * Non-static so it can reach announcementList, dynamicShare and handleAnnouncementClick of the
   * enclosing adapter.
   */
  private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvDate;
    private final View leftStrip;
    
    ViewHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tv_title);
      tvDate = itemView.findViewById(R.id.tv_date);
      leftStrip = itemView.findViewById(R.id.left_strip);
      itemView.setOnClickListener(this);
  
      // The share icons are optional in item_announcement; when they are absent, only the
      // whole-row click is wired.
      if(itemView.findViewById(R.id.iv_share)!=null)
        itemView.findViewById(R.id.iv_share).setOnClickListener(this);
  
      if(itemView.findViewById(R.id.iv_whatsapp)!=null)
        itemView.findViewById(R.id.iv_whatsapp).setOnClickListener(this);

    }
    
    @Override
    public void onClick(View view) {
      // Dispatch is by clicked view id: the share icon calls shareAnnouncement with false, the
      // WhatsApp icon with true, and any other view, that is the row itself, opens the
      // announcement.
      if(view.getId() == R.id.iv_share) {
        // Same bounds check as in handleAnnouncementClick, repeated because sharing does not go
        // through that method.
        if (announcementList == null || getAdapterPosition() < 0 || announcementList.size() <= getAdapterPosition() )
          return;
        dynamicShare.shareAnnouncement(announcementList.get(getAdapterPosition()), false);
      }
      else if(view.getId() == R.id.iv_whatsapp){
        if (announcementList == null || getAdapterPosition() < 0 || announcementList.size() <= getAdapterPosition())
          return;
        dynamicShare.shareAnnouncement(announcementList.get(getAdapterPosition()), true);
        
      }
      else
        handleAnnouncementClick(getAdapterPosition());
    }
  }
}
