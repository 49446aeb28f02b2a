/*
 * Lists school Ranking entries in a RecyclerView, with a null entry standing for a load-more row.
 * A scroll listener set up in the constructor calls OnLoadMoreListener when the last visible row
 * is within five of the end, then waits for setLoaded before firing again. Each school row shows
 * its name and a two-digit circle label; rows with a smart score also show the score and rank.
 * Taps go to OnItemClickListener, with null sent from the load-more row.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.schoolRanking.Ranking;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Activity activity;
    private List<Ranking> rankings;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;


    public RankingAdapter(RecyclerView recyclerView, List<Ranking> rankings, final Activity activity) {
        this.rankings = rankings;
        this.activity = activity;
        // Requires a LinearLayoutManager already set on the RecyclerView; the scroll callback
        // reads the item count and last visible position from it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 30 rows, last visible position 25 fires since 30 <= 30, while 24
                // does not.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set whether or not a listener exists, so setLoaded is the only way to allow
                    // the next request.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Pads a one-character string with a leading zero, so "7" becomes "07" while "12" passes
     * through unchanged.
     */
    private String checkLength(String value) {

        if (value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries map to the loading row layout.
        return rankings.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof RankingViewHolder) {
            Ranking ranking = rankings.get(position);

            RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
            rankingViewHolder.rl_list_school_ranking_adapter.setOnClickListener(v -> onItemClickListener.onItemClick(rankings.get(position)));

            rankingViewHolder.tv_ranking_name.setText(ranking.getSchool());



            // A non-null smart score is taken to mean ranking info is present too, since the rank
            // is read from it without a check.
            if (ranking.getSmartScore() != null) {
                rankingViewHolder.ll_school_listing_smart_score.setVisibility(View.VISIBLE);

                rankingViewHolder.tv_ranking_smart_score.setText(ranking.getSmartScore() + "");
                rankingViewHolder.tv_ranking_rank.setText(ranking.getRankingInfo().getRank() + "");
                // The circle shows the real rank, padded, so rank 7 displays as "07".
                rankingViewHolder.tv_ranking_circle_text.setText(checkLength(ranking.getRankingInfo().getRank() + ""));
            } else {
                rankingViewHolder.ll_school_listing_smart_score.setVisibility(View.GONE);
                // Without a score the circle falls back to the 1-based position, so position 8
                // shows "09".
                rankingViewHolder.tv_ranking_circle_text.setText(checkLength((position + 1) + ""));
            }


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The load-more button reports null to the item listener.
            loadingViewHolder.ll_loadMore.setOnClickListener(view -> onItemClickListener.onItemClick(null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_school_ranking, parent, false);
            return new RankingViewHolder(view);

        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_button, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Clears the loading flag so the next scroll near the end can request more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(Ranking ranking);
    }
}
