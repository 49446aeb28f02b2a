/*
 * Shows stored notifications in a RecyclerView and handles taps on each row and on its delete
 * icon. Each bind writes the row's title, formatted date and body, colors the title by read state,
 * and stores the position in the holder so a click can find its item. A row tap works only while
 * the network is up: it marks the notification read in the local database on an io thread, then
 * calls the click listener on the main thread. A delete tap removes the database record the same
 * way, then drops the item from the list and animates its removal.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.model.Notification;
import indian.education.system.network.Response;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SupportUtil;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FirebaseNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "FbNotificationAdapter";
    /**
     * Shared with the caller and changed in place by deletes; a null list counts as empty in
     * getItemCount.
     */
    private List<Notification> notificationList;
    private Activity mContext;
    private final Response.OnClickListener<Notification> clickListener;

    public FirebaseNotificationAdapter(List<Notification> notificationList, Activity mContext, Response.OnClickListener<Notification> clickListener) {
        this.notificationList = notificationList;
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    @SuppressLint("CheckResult")
    private void handleAnnouncementClick(View itemView, int position) {
        // With no network, only the pop-up is shown; nothing is written and the listener is not
        // called.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            // The position comes from the last bind and may be stale, so a position at or past the
            // end is only logged.
            if (notificationList != null && notificationList.size() > position) {
                Notification notification = notificationList.get(position);
                // The listener gets the captured object when the update completes, even if the
                // list has changed meanwhile.
                Single.fromCallable(() -> MyApplication.get().getAppDatabase().notificationDAO().setHasRead(notification.getNotificationId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> clickListener.onItemClicked(itemView, notification), e -> Logger.e(TAG, "Error setHasRead : " + e.getMessage()));
            } else Logger.e(TAG, "handleNotificationClick Array Index Out of Bound");
        } else NetworkUtils.showNoNetworkPopUp(mContext, null);
    }

    /**
     * Unlike a row tap, deleting needs no network check, because it works only on the local
     * database.
     */
    private void handleDeleteClick(View itemView, int position) {

        try {
            if (notificationList != null && notificationList.size() > position) {
                Notification notification = notificationList.get(position);
                // The database call runs on an io thread and the list change runs on the main
                // thread, where RecyclerView requires adapter updates.
                Single.fromCallable(() -> {
                    // Records without a uuid are deleted by their local row id (deleteRecord(int)
                    // matches the id column). The count is returned: RxJava rejects a null value.
                    if (TextUtils.isEmpty(notification.getUuid())) {
                        return MyApplication.get().getAppDatabase().notificationDAO().deleteRecord(notification.getId());
                    } else {
                        return MyApplication.get().getAppDatabase().notificationDAO().deleteRecord(notification.getUuid());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    // The row is found again by its item: the activity's live query may have
                    // refreshed the list first, and then the deleted item is already gone.
                    int index = notificationList.indexOf(notification);
                    if (index >= 0) {
                        notificationList.remove(index);
                        // After a removal, the rows behind it must rebind so that each holder's
                        // stored position moves down by one. For example, removing index 2 of 5
                        // turns old rows 3 and 4 into 2 and 3. Without the range change, a later
                        // tap on those rows would act on the wrong item.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, getItemCount());
                    }
                }, e -> Logger.e(TAG, "Error setHasRead : " + e.getMessage()));
            } else Logger.e(TAG, "handleNotificationClick Array Index Out of Bound");

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null gives 0, so RecyclerView never binds against a null list.
        return notificationList == null ? 0 : notificationList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // onClick reads this stored value, and it changes only when the holder is bound again.
        viewHolder.position = position;
        viewHolder.tvAnnouncementTitle.setText(notificationList.get(position).getTitle());
        viewHolder.tvAnnouncementDate.setText(SupportUtil.convertTimeStamp(notificationList.get(position).getUpdated_at()));
        viewHolder.tvBody.setText(notificationList.get(position).getDescription());
        // Read items show the title in the hint color and unread items in the normal text color;
        // the color is set on every bind because holders are recycled.
        boolean readed = notificationList.get(position).isReaded();
        viewHolder.tvAnnouncementTitle.setTextColor(ContextCompat.getColor(mContext, readed ? R.color.themeHintColor : R.color.themeTextColor));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    /**
     * One listener serves both the whole row and its delete icon, and the clicked view's id tells
     * the two apart.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvAnnouncementTitle, tvAnnouncementDate, tvBody;
        private int position;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAnnouncementTitle = itemView.findViewById(R.id.tvAnnouncementTitle);
            tvAnnouncementDate = itemView.findViewById(R.id.tvAnnouncementDate);
            tvBody = itemView.findViewById(R.id.tv_notification_body);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.iv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_delete) {
                handleDeleteClick(v, position);
            } else {
                handleAnnouncementClick(v, position);
            }

        }
    }

}
