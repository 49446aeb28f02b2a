/*
 * Holds the views of one content row, found by id once when the holder is built so
 * NewContentListingAdapter can bind text, color and clicks without new lookups.
 */
package indian.education.system.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;

 class NewContentViewHolder extends RecyclerView.ViewHolder {
     /**
      * Its background must be a GradientDrawable, since the adapter casts it to recolor the
      * circle.
      */
     LinearLayout ll_circle_color;
     TextView tvTitle;
     TextView tvContentType;
     TextView tv_class_circle_text;
     RelativeLayout rl_list_adapter;

     NewContentViewHolder(View itemView) {
        super(itemView);
        intiView(itemView);
    }

    private void intiView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tv_class_circle_text = view.findViewById(R.id.tv_class_circle_text);
        ll_circle_color=view.findViewById(R.id.ll_circle_color);
        tvContentType=view.findViewById(R.id.tvContentType);
        rl_list_adapter=view.findViewById(R.id.rl_list_adapter);

    }
}
