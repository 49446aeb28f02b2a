/*
 * Shows categories as numbered rows, each with a colored circle and its title, and opens the
 * matching screen when a row is tapped. Items are cast to Category at bind time, so the list must
 * hold only Category objects. Types other than WILL_TEST_CATEGORIES get their activity intent from
 * HandleIntentActivity, and the adapter adds the category's id and type as extras; the test type
 * opens the MCQ list instead.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.Category;
import indian.education.system.utils.HandleIntentActivity;
import indian.education.system.utils.SupportUtil;

import java.util.List;
import java.util.Random;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private List<?> list;
    private Context context;
    private String[] colors = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295", "#fdbd57", "#f6624e", "#e7486b", "#9c4274"};

    public ListAdapter(Context context, List<?> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Each call builds a new Random and picks an index into colors, so a row may show a different
     * color whenever it is rebound.
     */
    private int getRandomNum() {
        Random random = new Random();
        return random.nextInt((7));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read without a check.
        return this.list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        Category mCategory =  (Category)list.get(position);
        // Rows are numbered from 1, so position 0 shows "1". The circle's background is then cast
        // to GradientDrawable, so ll_circle_color in item_list needs a shape background.
        viewHolder.tv_class_circle_text.setText(""+(position+1));
        ((GradientDrawable) viewHolder.ll_circle_color.getBackground()).setColor(Color.parseColor(colors[getRandomNum()]));
        viewHolder.tvTitle.setText(mCategory.getTitle());

        viewHolder.rl_list_adapter.setOnClickListener(v -> {

            // Category type 2 opens the MCQ list directly
            if (mCategory.getCategory_type() != AppConstant.CategoryTypes.WILL_TEST_CATEGORIES) {

                Intent intent = HandleIntentActivity.callCategoryActivity(mCategory.getCategory_type(), context);
                // A null intent means the category type has no screen, so the tap does nothing.
                if (intent == null) return;
                // The category id is sent under both item_id and item_cat_id, and pdf_file_url is
                // sent as an empty string.
                intent.putExtra("item_id", mCategory.getId());
                intent.putExtra("item_type", mCategory.getCategory_type());
                intent.putExtra("item_cat_id", mCategory.getId());
                intent.putExtra("pdf_file_url", "");
                context.startActivity(intent);

            } else {

                SupportUtil.openMCQList(mCategory.getId(), mCategory.getImage(), 0, context);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tv_class_circle_text;
        ImageView ivImage;
        RelativeLayout rl_list_adapter;
        LinearLayout ll_circle_color;


        ViewHolder(View itemView) {
            super(itemView);
            tvTitle =  itemView.findViewById(R.id.tvTitle);
            ivImage =  itemView.findViewById(R.id.ivImage);
            rl_list_adapter = itemView.findViewById(R.id.rl_list_adapter);
            tv_class_circle_text = itemView.findViewById(R.id.tv_class_circle_text);
            ll_circle_color  = itemView.findViewById(R.id.ll_circle_color);
        }
    }
}
