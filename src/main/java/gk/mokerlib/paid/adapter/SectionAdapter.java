/*
 * Shows a horizontal list of section names and highlights the one currently selected.
 * onBindViewHolder sets the label and the style for each row and reports taps to the callback. The
 * selection is fixed when the adapter is constructed.
 */
package gk.mokerlib.paid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.dialog.AdapterCallback;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private final String[] list;
    private final int secPosition;
    private final AdapterCallback<String> callback;
    private Context context;

    public SectionAdapter(Context context, String[] header, int selected, AdapterCallback<String> callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = callback;
        // selected is 1-based. For example, 1 highlights row 0, and 0 gives -1, which highlights
        // no row.
        secPosition = selected -1;
        list = header;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paid_slot_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvSection.setText(list[position]);

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous row's highlight.
        if(position == secPosition){
            holder.tvSection.setBackgroundResource(R.drawable.bg_mcq_paid_slot_section_selected);
            holder.tvSection.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }else {
            holder.tvSection.setBackgroundResource(R.drawable.bg_mcq_paid_slot_section_normal);
            holder.tvSection.setTextColor(ContextCompat.getColor(context, R.color.themeTextColorLite));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the tapped label and its 0-based position. The selection here is not
				// changed, so the highlight moves only if a new adapter is built.
				callback.onItemClick(list[position], position);
			}
		});

    }

    @Override
    public int getItemCount() {
        // One row per header entry, so header must not be null.
        return list.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSection;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvSection = itemView.findViewById(R.id.tv_section);

        }
    }





}
