/*
 * Shows result-update messages in a RecyclerView and turns taps into share, browser, web-view or
 * native-result actions. getItemViewType passes each model's message type to onCreateViewHolder,
 * which gives the video type its own layout and every other type the default layout. Because
 * YoutubeViewHolder extends DefaultViewHolder, a video row gets the title, date and share binding
 * plus a thumbnail. All click handling lives in DefaultViewHolder.onClick and reads the model
 * again at the holder's current adapter position.
 */
package indian.education.system.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.BaseUtil;
import com.squareup.picasso.Picasso;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.socket.ResultUpdateMessageModel;
import com.solvotix.socket.SocketConstant;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.utils.ResultUpdateUIManager;
import indian.education.system.utils.SocialUtil;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class ResultUpdateAdapter extends RecyclerView.Adapter {


    private Activity activity;
    private List<ResultUpdateMessageModel> messageModelList;

    public ResultUpdateAdapter(List<ResultUpdateMessageModel> messageModelList, Activity activity) {
        this.messageModelList = messageModelList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return messageModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned message type is the viewType that onCreateViewHolder receives, so only an
        // exact match with the video constant selects the video layout.
        return messageModelList.get(position).getMessageType();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultUpdateMessageModel model = this.messageModelList.get(position);

        if(holder instanceof DefaultViewHolder)
        {
            DefaultViewHolder dHolder = (DefaultViewHolder) holder;
            dHolder.tvTitle.setText(BaseUtil.fromHtml(model.getMessageTitle())) ;
            dHolder.tvDate.setText(model.getCreatedAt());
        }

        // This is not an else branch: a YoutubeViewHolder also passed the check above, so video
        // rows get both text binding and the thumbnail.
        if(holder instanceof YoutubeViewHolder)
        {
            YoutubeViewHolder youTubeHolder = (YoutubeViewHolder) holder;
            // For video messages the message text, not the title, is the image location passed to
            // Picasso.
            Picasso.get()
                    .load(model.getMessageText())
                    .into(youTubeHolder.thumbnail);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 5 is a YouTube message
        if(viewType == SocketConstant.MESSAGE_TYPE_VIDEO)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_youtube, parent, false);
            return new YoutubeViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_result_update_message, parent, false);
        return new DefaultViewHolder(view);

    }

    class YoutubeViewHolder extends DefaultViewHolder
    {
        ImageView thumbnail;
        YoutubeViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_thumb_video);
        }
    }

    /**
     * Serves as the holder for every type, and as the base of the video holder, so the share icon
     * and row click exist on all rows.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDate;
        ImageView whatsAppShare;


        DefaultViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title) ;
            tvDate = (TextView) view.findViewById(R.id.tv_date) ;
            whatsAppShare = (ImageView) view.findViewById(R.id.iv_share);
            // The share icon and the whole row use the same listener, and onClick tells them apart
            // by view id.
            whatsAppShare.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The list can change after binding, so a detached holder or a stale index returns
            // without acting.
            if(position == RecyclerView.NO_POSITION || position >= messageModelList.size())
                return;
            ResultUpdateMessageModel model = messageModelList.get(position);
            if(model == null)
                return;
            // The share icon comes first, so sharing never triggers the row's navigation.
            if(v.getId() == R.id.iv_share)
            {
                String shareText = model.getMessageTitle();
                // Only video messages with a non-empty action query get it appended on a new line
                // after the title.
                if(model.getMessageType() == SocketConstant.MESSAGE_TYPE_VIDEO && !TextUtils.isEmpty(model.getActionQuery()))
                {
                    shareText = shareText+"\n " +model.getActionQuery();
                }
                SupportUtil.shareWhatsApp(activity, shareText);
            } else if(model.getMessageType() == SocketConstant.MESSAGE_TYPE_VIDEO)
            {
                SocialUtil.openLinkInBrowser(activity, model.getActionQuery());

            }else if(model.getMessageType() == SocketConstant.MESSAGE_TYPE_URL_NATIVE )
            {
                // The category id and the result-declaration URL come from two singletons, so
                // their current values at click time are what is passed.
                SupportUtil.openUpBoardNativeResult(activity, ResultUpdateUIManager.getInstance().getCatId(), model.getActionQuery(), null, false, ResultUpdateManager.getInstance().getUrlSocketResultDeclare(),null);
            }
            else if(model.getMessageType() == SocketConstant.MESSAGE_TYPE_TEXT || TextUtils.isEmpty(model.getActionQuery()))
            {
                return;
            }else if(model.getMessageType() == 3 )
            {
                // Type 3 opens the action query inside the app's web view using the message title,
                // while every other remaining type goes to the external browser.
                SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_VIEW_URL, model.getActionQuery(), model.getMessageTitle(), null);
            } else
            {
                SocialUtil.openLinkInBrowser(activity, model.getActionQuery());

            }

        }
    }


}
