/*
 * Shows boards as selectable cards, each with a name, an image, an optional "declared" label and a
 * tick. A card is marked when its id matches the saved board or class id. The adapter holds two
 * references: originalData, the full list from the constructor, and items, the list shown.
 * ItemFilter builds a case-insensitive name-contains subset from originalData. publishResults then
 * swaps items and tells the callback whether to show its no-data view. setBoardType turns off the
 * selection marking for open-content use.
 */
package indian.education.system.model;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.network.Response;
import indian.education.system.utils.BoardSelectionType;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class BoardSelectionAdapter extends RecyclerView.Adapter<BoardSelectionAdapter.CommonViewModel> {
    private final Response.OnBoardClickListener<BoardsModel> callback;
    private final String imageUrl;
    private ItemFilter mFilter = new ItemFilter();
    private List<BoardsModel> originalData;
    private List<BoardsModel> items;
    private BoardSelectionType boardSelectionType = BoardSelectionType.TYPE_DEFAULT;

    public BoardSelectionAdapter(String imageUrl, List<BoardsModel> mList, Response.OnBoardClickListener<BoardsModel> clickListener) {
        this.imageUrl = imageUrl;
        // Both fields start as the same list instance; filtering never changes that list, it only
        // replaces items.
        this.items = mList;
        this.originalData = mList;
        this.callback = clickListener;
    }

    /**
     * There is a single shared filter; calling filter(query) on it runs performFiltering and then
     * publishResults.
     */
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CommonViewModel holder, int position) {

        BoardsModel dataBean = items.get(position);

        holder.tvName.setText(dataBean.getName());
        // A non-empty adapter-wide imageUrl overrides each board's own image. For example, with
        // imageUrl "" each card loads dataBean.getImage().
        String cardImageUrl = TextUtils.isEmpty(imageUrl) ? dataBean.getImage() : imageUrl;
        if (!SupportUtil.isEmptyOrNull(cardImageUrl))
            MyApplication.get().getPicasso().load(cardImageUrl).placeholder(R.drawable.exam_place_holder).into(holder.ivImage);
        holder.tvDeclared.setVisibility(dataBean.isDeclared() ? View.VISIBLE : View.GONE);
        // One id is compared with both saved ids. TYPE_OPEN_CONTENT always gets the unselected
        // background and a hidden tick.
        if (boardSelectionType != BoardSelectionType.TYPE_OPEN_CONTENT && (dataBean.getId() == SharedPrefUtil.getBoardId() || dataBean.getId() == SharedPrefUtil.getClassId())) {
            holder.llCard.setBackgroundResource(R.drawable.bg_board_selected);
            holder.ivTick.setVisibility(View.VISIBLE);
        } else {
            holder.llCard.setBackgroundResource(R.drawable.bg_board_not_selected);
            holder.ivTick.setVisibility(View.GONE);
        }
        // The lambda captures the board bound at this moment, so the click reports that board even
        // after the list is filtered.
        holder.itemView.setOnClickListener(v ->
                callback.onItemClicked(v, dataBean));
    }

    @Override
    public CommonViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_board_selection, parent, false);
        return new CommonViewModel(v);
    }

    /**
     * Does not call notifyDataSetChanged, so the new type only affects rows bound after the call.
     */
    public void setBoardType(BoardSelectionType boardSelectionType) {
        this.boardSelectionType = boardSelectionType;
    }

    class CommonViewModel extends RecyclerView.ViewHolder {
        private final View llCard;
        private final View ivTick;
        private final TextView tvName;
        private final TextView tvDeclared;
        private final ImageView ivImage;

        private CommonViewModel(View v) {
            super(v);
            llCard = v.findViewById(R.id.ll_card);
            ivTick = v.findViewById(R.id.iv_tick);
            tvName = v.findViewById(R.id.tv_title);
            tvDeclared = v.findViewById(R.id.tv_declared);
            ivImage = v.findViewById(R.id.iv_image);
        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence query) {

            // Matching is case-insensitive: both query and names are lower-cased with the default
            // locale, so "CB" matches "Cbse Board".
            String filterString = query.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<BoardsModel> list = originalData;

            int count = list.size();
            // The full list size is an upper bound on matches, so the list never has to grow.
            final ArrayList<BoardsModel> nlist = new ArrayList<BoardsModel>(count);

            // An empty query returns originalData itself rather than a copy, so items points at
            // the original list again.
            if (!filterString.equals("")) {
                for (BoardsModel board : list) {
                    if (board.getName().toLowerCase().contains(filterString)) {
                        nlist.add(board);
                    }
                }

                results.values = nlist;
                results.count = nlist.size();
            } else {
                results.values = originalData;
                results.count = originalData.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, so replacing items and notifying here
            // keeps the RecyclerView consistent.
            items = (ArrayList<BoardsModel>) results.values;
            notifyDataSetChanged();
            // With zero matches the callback gets View.VISIBLE to show its empty view; otherwise
            // it gets View.GONE.
            callback.showNoDataView(items.size() == 0 ? View.VISIBLE : View.GONE);
        }

    }
}
