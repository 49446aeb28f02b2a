/*
 * Shows board notifications in a RecyclerView with infinite scrolling: a null entry in the list
 * stands for a load-more row, and every other entry is a notification row. A scroll listener
 * attached in the constructor asks the OnLoadMoreListener for more data when the user nears the
 * end. The isLoading flag blocks repeat requests until the caller calls setLoaded. Row taps, share
 * taps and load-more taps are all reported through the single OnItemClickListener, with a type
 * string telling them apart.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.BoardNotification;

import java.util.List;

import labels.ContentTypeLabels;

public class BoardNotificationAdapter extends RecyclerView.Adapter {

    /**
     * These values are returned by getItemViewType and read back in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private List<BoardNotification> boardNotifications;
    private BoardNotificationAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;

    private boolean isLoading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public BoardNotificationAdapter(RecyclerView recyclerView, List<BoardNotification> boardNotifications, Activity activity) {
        this.boardNotifications = boardNotifications;
        this.activity = activity;
        // The cast is done once, so the RecyclerView must already have a LinearLayoutManager set
        // before this adapter is constructed.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible row is within visibleThreshold of the end: with 20
                // items and row 15 visible, 20 <= 15 + 5 calls onLoadMore, while with row 14
                // visible 20 <= 19 fails.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so no further request fires until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return boardNotifications == null ? 0 : boardNotifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Putting null in the list is how a load-more row is shown.
        return boardNotifications.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Listeners are set again on every bind using the bound position, so a tap reports the
        // element at that index when clicked; onItemClickListener must be set before any tap.
        if (holder instanceof NotificationViewHolder) {
            BoardNotification notification = boardNotifications.get(position);
            NotificationViewHolder userViewHolder = (NotificationViewHolder) holder;
            ((NotificationViewHolder) holder).rl_board_notification.setOnClickListener(v -> onItemClickListener.onItemClick("article", boardNotifications.get(position)));
            ((NotificationViewHolder) holder).ll_board_notification_share.setOnClickListener(v -> onItemClickListener.onItemClick("share", boardNotifications.get(position)));
            userViewHolder.tv_board_notification_title.setText(notification.getTitle());
            userViewHolder.tv_board_notification_contentType.setText(ContentTypeLabels.getLabel(boardNotifications.get(position).getType()));
            // Rows are numbered from 1, so position 0 shows "1".
            userViewHolder.tv_board_notification_numbers.setText(position+1+"");
            // An is_read value of exactly 1 greys the row, and any other value gives a white
            // background; both branches reset recycled holders.
            if(boardNotifications.get(position).getIs_read()==1){
                userViewHolder.rl_board_notification.setBackgroundColor(activity.getResources().getColor(R.color.home_gray));
            }else {
                userViewHolder.rl_board_notification.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).ll_loadMore.setOnClickListener(view ->{
                // A load-more tap reports an empty type and a null notification, so the listener
                // has to handle null.
                onItemClickListener.onItemClick("",null);
                Toast.makeText(activity,"get",Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the load-more button layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.board_notifivation_list_child_layout, parent, false);
            return new NotificationViewHolder(view);
        }else{
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_button, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Must be called after the requested page is added; until then the scroll listener requests
     * nothing.
     */
    public void setLoaded() {
        isLoading = false;
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView tv_board_notification_numbers,tv_board_notification_title,tv_board_notification_contentType;
        LinearLayout ll_board_notification_share;
        RelativeLayout rl_board_notification;
        NotificationViewHolder(View view) {
            super(view);
            tv_board_notification_numbers = (TextView) view.findViewById(R.id.tv_board_notification_numbers);
            tv_board_notification_title = (TextView) view.findViewById(R.id.tv_board_notification_title);
            tv_board_notification_contentType = (TextView) view.findViewById(R.id.tv_board_notification_contentType);
            ll_board_notification_share = (LinearLayout) view.findViewById(R.id.ll_board_notification_share);
            rl_board_notification = (RelativeLayout) view.findViewById(R.id.rl_board_notification);
        }
    }

    /**
     * The type is "article" for a row tap, "share" for the share area, and "" with a null
     * notification for the load-more row.
     */
    public interface OnItemClickListener {
        void onItemClick(String type, BoardNotification boardNotification);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnItemClickListener(BoardNotificationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(BoardNotificationAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
