/*
 * Binds a list of leaderboard entries to RecyclerView rows, one row per entry, showing each user's
 * photo, name, rank and points. Each row is inflated once per view holder and then filled again on
 * every bind. The row whose user id equals the id given at construction gets a gradient
 * background, so the current user stands out from the others.
 */
package gk.mokerlib.paid.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class MockLeaderBoardAdapter extends RecyclerView.Adapter<MockLeaderBoardAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so the item count and the bound rows follow whatever the list holds at
     * bind time. getItemCount reads its size, so it must not be null.
     */
    private List<UserLeaderBoardBean> children;
    private int totalCount;
    /**
     * Compared with each entry's user id to pick the row that gets the highlight.
     */
    private int userId;

    public MockLeaderBoardAdapter(Context context, List<UserLeaderBoardBean> children, int userId) {
        this.context = context;
        this.children = children;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        final UserLeaderBoardBean bean = children.get(position);
        if (bean != null) {
            //Handle Image...
            SupportUtil.loadUserImage(holder.itemView.getContext(), bean.getPhoto_url(), holder.ivMain, R.drawable.ic_paid_mcq_user_profile);

            //Handle Title...
            String name = bean.getName();
            // An empty or null name falls back to the literal "User", so the title is never blank.
            name = SupportUtil.isEmptyOrNull(name) ? "User" : name;
            holder.tvTitle.setText(name);

            //handle rank...
            holder.tvRank.setText("" + bean.getRank());
            holder.tvPoint.setText("" + bean.getPoints());
            // Passing 0 clears a background left from an earlier bind. Holders are recycled, so
            // without this reset a row reused for another user could keep the gradient.
            holder.view.setBackgroundResource(bean.getUser_id() == userId ? R.drawable.bg_mocker_gradient_leaderboard : 0);
        }
    }

    @Override
    public MockLeaderBoardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_adapter_mock_leader_board,
                        parent, false);
        return new ViewHolder(view);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTitle, tvRank, tvPoint;
        ImageView ivMain;

        int position;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_tv_title);
            tvRank = view.findViewById(R.id.item_tv_rank);
            tvPoint = view.findViewById(R.id.item_tv_points);
            ivMain = view.findViewById(R.id.item_iv_main);
            // This field is the inner container with id ll_holder, not the row root, so the
            // highlight is painted on that container.
            this.view = view.findViewById(R.id.ll_holder);
        }
    }
}
