/*
 * Fills leaderboard rows with each user's photo, name, rank and "total/out of" marks, and passes a
 * native ad card layout to the base adapter. Photos load through SupportUtil with a default
 * profile drawable. A missing name is shown as "User", and a tap on a row does nothing.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidLeaderBoardUserBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class PaidLeaderBoardAdapter extends NativeAdsListAdapter {

    private List<PaidLeaderBoardUserBean> children;

    public PaidLeaderBoardAdapter(Activity activity, List<PaidLeaderBoardUserBean> children) {
        super(activity, children, R.layout.ads_native_unified_card, null);
        this.children = children;
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_leader_board, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            PaidLeaderBoardUserBean child = children.get(position);
            if(child != null){
                SupportUtil.loadUserImage(holder.itemView.getContext(), child.getPhotoUrl(), viewHolder.ivMain, R.drawable.ic_paid_mcq_user_profile);

                String username = child.getName();

                // Null or empty names fall back to the literal "User" so no row is left blank.
                if(SupportUtil.isEmptyOrNull(username)){
                    username = "User";
                }

                viewHolder.tvTitle.setText(username);
                // Concatenating with "" forces the String overload of setText, so the rank is
                // shown as text.
                viewHolder.tvCount.setText(child.getRank() + "");

                // Marks are shown as total over maximum, so 45 and 50 display as "45/50".
                viewHolder.tvPoints.setText(child.getTotalMarks() + "/" +child.getOutOfMarks());
            }
        }
    }

    /**
     * Holds the row views. The click listener is attached but its handler is empty, so taps on a
     * row have no effect.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        TextView tvTitle, tvCount, tvPoints;
        ImageView ivMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvCount = itemView.findViewById(R.id.adp_tv_count);
            tvPoints = itemView.findViewById(R.id.item_tv_points);
            ivMain = itemView.findViewById(R.id.item_iv_main);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
