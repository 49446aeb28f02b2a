/*
 * Lists Subject titles, each numbered from one inside a colored circle. The circle's color is
 * picked at random from an eight-entry palette every time a row is bound, so a row can show a
 * different color after scrolling or a refresh. Only the title and the number come from the data.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.database.model.Subject;

import java.util.List;
import java.util.Random;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    private List<Subject> list;
    private Context context;
    /**
     * Each entry is a hex string given to Color.parseColor, so changing the palette needs values
     * in a format that method accepts.
     */
    private String colors[] = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295", "#fdbd57", "#f6624e", "#e7486b", "#9c4274"};

    public SubjectAdapter(Context context, List<Subject> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * nextInt(colors.length) returns 0 to 7, so the index always stays within colors.
     */
    private int getRandomNum() {
        // A new Random is made on each call, and the bound value is the palette length, so
        // changing the palette's size needs no other change.
        Random rand = new Random();
        return rand.nextInt(colors.length);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Subject std = list.get(position);
        // The number shown is the position plus one, so the first row shows "1".
        holder.tv_class_circle_text.setText((position + 1) + "");
        // This cast assumes the circle's background drawable is a GradientDrawable and throws
        // ClassCastException otherwise. setColor changes that drawable in place.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.ll_circle_color.getBackground();
        gradientDrawable.setColor(Color.parseColor(colors[getRandomNum()]));
        holder.tvTitle.setText(std.getTitle());

    }

    @NonNull
    @Override
    public SubjectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tl_item_subject_filter_list, viewGroup, false);
        return new SubjectAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tv_class_circle_text;
        ImageView ivImage;
        RelativeLayout rl_list_adapter;
        LinearLayout ll_circle_color;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            rl_list_adapter = (RelativeLayout) view.findViewById(R.id.rl_list_adapter);
            tv_class_circle_text = (TextView) view.findViewById(R.id.tv_class_circle_text);
            ll_circle_color = (LinearLayout) view.findViewById(R.id.ll_circle_color);

        }
    }
}
