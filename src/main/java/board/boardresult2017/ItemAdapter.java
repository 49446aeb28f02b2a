/*
 * RecyclerView adapter for the exam grid: each row shows a ListItem's name and uses that name to
 * look up its icon in the map. A tap passes the row's adapter position to the listener. The
 * adapter keeps the list it was given rather than a copy, so later changes to it show only after
 * the caller notifies the adapter.
 */
package board.boardresult2017;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void openItem(int position);
    }

    private final OnItemClickListener listener;
    private final HashMap<String, Integer> iconByName;
    private final ArrayList<ListItem> items;

    public ItemAdapter(OnItemClickListener listener, HashMap<String, Integer> iconByName, ArrayList<ListItem> items) {
        this.listener = listener;
        this.iconByName = iconByName;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.name.setText(item.getName());
        // Keyed by display name. When the name has no entry, the image is left as it was, so a
        // reused row keeps the icon it showed before.
        Integer icon = iconByName.get(item.getName());
        if (icon != null) {
            holder.icon.setImageResource(icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_cat_iv);
            name = itemView.findViewById(R.id.item_cat_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has
            // no position, for example during removal, and the listener receives that value
            // unchanged.
            listener.openItem(getAbsoluteAdapterPosition());
        }
    }
}
