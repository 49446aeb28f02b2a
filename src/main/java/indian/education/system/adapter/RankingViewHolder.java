/*
 * Holds the views of one school ranking row, each found by id once in the constructor so
 * RankingAdapter can set text, visibility and clicks on every bind.
 */
package indian.education.system.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;

public class RankingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Circle label, given a two-digit rank or row number by the adapter.
     */
    public TextView tv_ranking_circle_text;

    public TextView tv_ranking_name;

    public TextView tv_ranking_smart_score;

    public TextView tv_ranking_rank;

    public RelativeLayout rl_list_school_ranking_adapter;
    /**
     * Score panel, shown only for rankings that have a smart score and hidden otherwise.
     */
    public LinearLayout ll_school_listing_smart_score;

    RankingViewHolder(View itemView) {
        super(itemView);

        tv_ranking_circle_text = itemView.findViewById(R.id.tv_ranking_circle_text);


        tv_ranking_name = itemView.findViewById(R.id.tv_ranking_name);
        tv_ranking_smart_score = itemView.findViewById(R.id.tv_ranking_smart_score);

        tv_ranking_rank = itemView.findViewById(R.id.tv_ranking_rank);
        rl_list_school_ranking_adapter = itemView.findViewById(R.id.rl_list_school_ranking_adapter);
        ll_school_listing_smart_score = itemView.findViewById(R.id.ll_school_listing_smart_score);
    }
}
