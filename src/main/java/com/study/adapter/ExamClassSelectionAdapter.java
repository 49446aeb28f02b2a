/*
 * Lists exam classes as cards and marks with a tick and a selected background the one whose id
 * matches the class id saved in StudySharedPrefUtil. Taps are forwarded to a
 * Response.OnClickListener with the tapped ExamModel. The adapter does not change the selection
 * itself.
 */
package com.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.Response;
import com.study.R;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;

import java.util.List;

public class ExamClassSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Response.OnClickListener<ExamModel> onCustomClick;
  private List<ExamModel> children;
  private int mClassId;

  public ExamClassSelectionAdapter(List<ExamModel> children,
                                   Response.OnClickListener<ExamModel> onCustomClick) {
    this.children = children;
    this.onCustomClick = onCustomClick;
    // Read once at construction; nothing here updates it, so the highlighted row follows the value
    // saved when the adapter was built.
    mClassId = StudySharedPrefUtil.getExamClassId();
  }

  @Override
  public int getItemCount() {
    return children.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      ViewHolder viewHolder = ((ViewHolder) holder);
      ExamModel model = children.get(position);
      viewHolder.tvTitle.setText(model.getName());
      // Both branches set the background and the tick because recycled holders keep the previous
      // row's state.
      if (model.getId() == mClassId) {
        viewHolder.llCard.setBackgroundResource(R.drawable.bg_class_selected);
        viewHolder.ivTick.setVisibility(View.VISIBLE);
      } else {
        viewHolder.llCard.setBackgroundResource(R.drawable.bg_class_not_selected);
        viewHolder.ivTick.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View installView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.study_slot_exam_class_item, parent, false);
    return new ViewHolder(installView);
  }

  private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View ivTick, llCard;
    private final TextView tvTitle;

    private ViewHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tv_study_title);
      llCard = itemView.findViewById(R.id.ll_study_card);
      ivTick = itemView.findViewById(R.id.iv_study_tick);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // NO_POSITION appears while a row is being removed or the data has just changed; such clicks
      // are dropped.
      if (onCustomClick != null && position != RecyclerView.NO_POSITION) {
        onCustomClick.onItemClicked(v, children.get(position));
      }
    }
  }
}
