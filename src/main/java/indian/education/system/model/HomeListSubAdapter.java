/*
 * Shows the first three announcements of a list as rows of title plus formatted update time, with
 * already-read titles drawn in the hint colour. A tap on the row body goes to
 * handleAnnouncementClick, which notifies the listener, records the read state through
 * DatabaseManager, flags the bean and rebinds every row. Taps on the optional share and WhatsApp
 * icons instead pass the same bean to DynamicUrlCreator.shareAnnouncement with false or true. The
 * list is kept by reference, so setHasRead also changes the caller's beans.
 */
package indian.education.system.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.database.DatabaseManager;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.network.Response;
import indian.education.system.utils.DynamicUrlCreator;
import indian.education.system.utils.GeneralUtils;

import java.util.List;

public class HomeListSubAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AnnouncementBean> children;
    /**
     * Row cap used by getItemCount: a list of 5 shows rows 0 to 2, and a list of 2 shows both.
     */
    private static final int TOTAL_ITEM_VISIBLE_ON_LIST=3;
    private final Response.OnHomeItemClickListener onCustomClick;
    private final DynamicUrlCreator dynamicShare;

    public HomeListSubAdapter(Context context, List<AnnouncementBean> children, Response.OnHomeItemClickListener onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
        dynamicShare=new DynamicUrlCreator(context);
    }

    /**
     * One holder serves the row and both icons; the null checks let the same holder work with a
     * layout that lacks either icon, in which case only the row is clickable.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final TextView tvDate;

        private ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            v.setOnClickListener(this);
            if(v.findViewById(R.id.iv_share)!=null)
                v.findViewById(R.id.iv_share).setOnClickListener(this);
            if(v.findViewById(R.id.iv_whatsapp)!=null)
                v.findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not bind time, so a recycled holder reports its
            // current item; NO_POSITION or an index past the end of the list means a pending
            // layout change, and the click is dropped.
            int position=getAbsoluteAdapterPosition();
            if(children==null||position==RecyclerView.NO_POSITION||children.size()<=position)
                return;
            if(view.getId()==R.id.iv_share)
            {
                dynamicShare.shareAnnouncement(children.get(position),false);
            }
            else if(view.getId()==R.id.iv_whatsapp)
            {
                dynamicShare.shareAnnouncement(children.get(position),true);
            }
            else
                handleAnnouncementClick(view,position);
        }
    }

    /**
     * The listener runs first, then the read flag is persisted and set in memory;
     * notifyDataSetChanged makes onBindViewHolder repaint the title in the hint colour.
     */
    private void handleAnnouncementClick(View view, int position) {
        onCustomClick.onAnnouncementClicked(view,children.get(position));
        DatabaseManager.announcementHasRead(children.get(position).getId());
        children.get(position).setHasRead(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(children.size()>TOTAL_ITEM_VISIBLE_ON_LIST)
            return TOTAL_ITEM_VISIBLE_ON_LIST;
        return children.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            AnnouncementBean bean = children.get(position);
            viewHolder.tvTitle.setText(bean.getTitle());
            viewHolder.tvDate.setText(GeneralUtils.getFormatedDateWithTimeFromTimeStamp(bean.getUpdatedAt()));
            // Both branches set a colour because a recycled view keeps whatever colour its
            // previous item had.
            if(bean.isHasRead()) {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.themeHintColor));
            }
            else{
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.themeTextColor));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slot_home_sub_item,viewGroup,false);
        return new ViewHolder(view);
    }
}
