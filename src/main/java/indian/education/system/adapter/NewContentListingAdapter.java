/*
 * Lists Content entries in a RecyclerView, where a null entry in the list stands for a load-more
 * row rather than content. A scroll listener added in the constructor asks OnLoadMoreListener for
 * more data once the last visible row comes within five rows of the end, then stays quiet until
 * the caller calls setLoaded. Content rows show the title, a 1-based number, a content type label
 * and a circle tinted with a randomly picked palette color; taps go to OnItemClickListener, which
 * receives null from the load-more row.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.Content;

import java.util.List;
import java.util.Random;

public class NewContentListingAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Activity activity;
    private List<Content> rankings;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * Hex color strings passed to Color.parseColor when a row's circle is tinted.
     */
    private String[] colors = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295", "#fdbd57", "#f6624e", "#e7486b", "#9c4274"};


    public NewContentListingAdapter(RecyclerView recyclerView, List<Content> rankings, final Activity activity) {
        this.rankings = rankings;
        this.activity = activity;
        // The RecyclerView must already have a LinearLayoutManager set, since the cast fails for a
        // manager that is not one, and the scroll callback reads positions through this reference.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position plus the threshold reaches the count: with
                // 20 rows, position 15 fires because 20 <= 20, but position 14 does not because 20
                // <= 19 is false.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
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

    private String checkLength(String value) {

        if (value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }

    /**
     * nextInt(7) yields 0 to 6, so the index picks among the first seven entries of the palette.
     */
    private int getRandomNum() {
        Random rand = new Random();

        return rand.nextInt(7);

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element selects the load-more row type.
        return rankings.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof NewContentViewHolder) {
            Content ranking = rankings.get(position);

            NewContentViewHolder rankingViewHolder = (NewContentViewHolder) holder;
            // The click looks up the entry by the position captured at bind time.
            rankingViewHolder.rl_list_adapter.setOnClickListener(v -> onItemClickListener.onItemClick(rankings.get(position)));
            rankingViewHolder.tvTitle.setText(ranking.getTitle());
            rankingViewHolder.tv_class_circle_text.setText((position + 1) + "");
            // The numeric content type is used directly as an index into the label array.
            rankingViewHolder.tvContentType.setText(AppConstant.ContentTypes.ContentTypesList[ranking.getContent_type()]);

            GradientDrawable bgShape = (GradientDrawable) rankingViewHolder.ll_circle_color.getBackground();
            // A new random color is drawn on every bind, so a row can change color when it is
            // rebound while scrolling.
            bgShape.setColor(Color.parseColor(colors[getRandomNum()]));


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The load-more row reports null to the same item listener used by content rows.
            loadingViewHolder.ll_loadMore.setOnClickListener(view -> onItemClickListener.onItemClick(null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false);
            return new NewContentViewHolder(view);

        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_button, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Re-arms the scroll trigger; call it once the requested items are in the list.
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
        void onItemClick(Content ranking);
    }
}
