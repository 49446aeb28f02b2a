/*
 * Lists further-study options. Each row shows a title, a short description in a WebView, and
 * optionally a predicted marks range taken from a nested map of machine-learning results keyed by
 * the option's title alias. A prediction appears only when the option is flagged as having one and
 * its map holds a percentage entry with both bounds; otherwise both prediction views stay hidden.
 * Tapping a row hands the option and the score text built during that row's bind to the click
 * listener.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.career_guide.FurtherStudyChild;
import indian.education.system.utils.SocialUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FurtherCareerListAdapter extends RecyclerView.Adapter {

    private List<FurtherStudyChild> list;
    private OnItemClickListener onItemClickListener;
    /**
     * This one field is shared by every row. Each bind resets it and a bind that finds a prediction
     * overwrites it; a click passes the value it held when that row was bound.
     */
    private String score= "";
    /**
     * Maps a title alias to a map whose "percentage" entry is itself a map holding the two bounds.
     * It may be null, and then no prediction is ever shown.
     */
    private HashMap<String, Object> studentMLDataMap;

    private String TAG = "FurtherCareerListAdapter";

    /**
     * The context argument is not stored. The list must be non-null, because getItemCount reads
     * its size directly.
     */
    public FurtherCareerListAdapter(Context context, List<FurtherStudyChild> list,OnItemClickListener listener, HashMap<String, Object> studentMLDataMap) {
        this.list = list;
        this.onItemClickListener = listener;
        this.studentMLDataMap = studentMLDataMap;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FurtherViewHolder) {
            FurtherViewHolder viewHolder = (FurtherViewHolder) holder;
            FurtherStudyChild furtherStudyChild = list.get(position);

            viewHolder.tv_career_further_option_name.setText(furtherStudyChild.getTitle());
            // The reset comes first because holders are recycled: a row that showed a prediction
            // must not keep its text or visible views when it is rebound to an option without one.
            score = "";
            viewHolder.tv_score_prediction.setVisibility(View.GONE);
            viewHolder.tv_score_prediction_machine.setVisibility(View.GONE);

            // All three must hold: the ML flag equals 1, the map is non-null, and it has an entry
            // for this option's alias.
            if (furtherStudyChild.getIsMlAvailable() == 1 && studentMLDataMap != null && studentMLDataMap.containsKey(furtherStudyChild.getTitleAlias())) {

                if(studentMLDataMap.get(furtherStudyChild.getTitleAlias()) != null){

                    // The entry and its "percentage" value are cast to maps; an entry that is
                    // present but null leaves both views hidden.
                    Map<String, Object> mlMap = (Map<String, Object>)studentMLDataMap.get(furtherStudyChild.getTitleAlias());
                    Map<String, Object> percentageMap = (Map<String, Object>) mlMap.get("percentage");
                    if (percentageMap != null) {
                        if (percentageMap.containsKey("error_up_percentage") && percentageMap.containsKey("error_down_percentage")) {
                            // The lower bound comes first. With error_down_percentage 62 and
                            // error_up_percentage 78, the text is "Marks Prediction : 62% - 78%",
                            // and the same string later goes to the listener.
                            score =  "Marks Prediction : "+percentageMap.get("error_down_percentage") + "% - " + percentageMap.get("error_up_percentage") + "%";
                            viewHolder.tv_score_prediction.setText(score);
                            viewHolder.tv_score_prediction.setVisibility(View.VISIBLE);
                            viewHolder.tv_score_prediction_machine.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                viewHolder.tv_score_prediction.setVisibility(View.GONE);
                viewHolder.tv_score_prediction_machine.setVisibility(View.GONE);
            }

            SocialUtil.setWebView(viewHolder.wb_career_further_message, "#FFF", "#000", furtherStudyChild.getShortDescription());

            // The local copy keeps this row's text for the lambda, because the next bind resets
            // and may overwrite the field.
            final String rowScore = score;
            // The listener field is read at tap time, so a listener set later through
            // setOnItemClickListener also applies to rows already bound. A listener must be
            // present before any row is tapped.
            viewHolder.ll_further_career.setOnClickListener(v -> {
                    onItemClickListener.onItemClick(furtherStudyChild, rowScore);
            });
        }
    }

    @NonNull
    @Override
    public FurtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder made here is a FurtherViewHolder, so the instanceof check in
        // onBindViewHolder passes for all of them.
        return new FurtherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.further_career_options_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class FurtherViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_further_career;
        TextView tv_career_further_option_name;
        WebView wb_career_further_message;
        TextView tv_score_prediction;
        TextView tv_score_prediction_machine;

        FurtherViewHolder(View itemView) {
            super(itemView);
            ll_further_career = (LinearLayout) itemView.findViewById(R.id.ll_further_career);
            tv_career_further_option_name = itemView.findViewById(R.id.tv_career_further_option_name);
            wb_career_further_message = itemView.findViewById(R.id.wb_career_further_message);
            tv_score_prediction =  itemView.findViewById(R.id.tv_score_prediction);
            tv_score_prediction_machine =  itemView.findViewById(R.id.tv_score_prediction_machine);
        }
    }

    /**
     * Receives the tapped option and the score text of its row.
     */
    public interface OnItemClickListener {
        void onItemClick(FurtherStudyChild studyChildItem, String score);
    }

}
