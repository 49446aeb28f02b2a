/*
 * Binds content items into rows showing an HTML-rendered title and the raw updated-at text.
 * Binding the last row calls the optional SelectionListener so the screen can append the next
 * page. A row tap looks up the item at its current adapter position and opens it through
 * ContentNavigator, passing the shared category and a breadcrumb label built from the category and
 * item titles.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.R;
import app.data.ContentNavigator;
import app.model.Category;
import app.model.ContentItem;

/**
 * Rows of important-info articles; a tap opens the article. Reaching the last row asks the
 * listener for more.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

    public interface SelectionListener {
        void onCustomLoadMore();
    }

    private final Activity activity;
    private final Category category;
    private final ArrayList<ContentItem> list;
    private final SelectionListener listener;

    /**
     * The list is held by reference; when the listener loads more, it appends to this same list
     * and notifies the adapter.
     */
    public BookAdapter(Activity activity, Category category, ArrayList<ContentItem> list, SelectionListener listener) {
        this.activity = activity;
        this.category = category;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ncert_item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentItem item = list.get(position);
        // Titles may carry HTML markup, so they are converted for display, while the click handler
        // below passes the raw title on.
        holder.tvTitle.setText(ContentNavigator.fromHtml(item.getTitle()));
        holder.tvDate.setText(item.getUpdatedAt());
        // This fires every time the last row is bound, including rebinding after a scroll back, so
        // the listener has to ignore calls while a load is already running or after the final
        // page.
        if (position == list.size() - 1 && listener != null) {
            listener.onCustomLoadMore();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvTitle, tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Skips taps on a holder whose item was removed, which would otherwise index the list
            // with NO_POSITION.
            if (position != RecyclerView.NO_POSITION) {
                ContentItem item = list.get(position);
                // The trail joins the two raw titles with "->"; for example, category "Physics"
                // and item "Motion" give "Physics->Motion".
                ContentNavigator.openImportantInfo(activity, category, item.getId(), item.getTitle(),
                        category.getTitle() + "->" + item.getTitle());
            }
        }
    }
}
