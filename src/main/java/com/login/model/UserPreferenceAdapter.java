/*
 * RecyclerView adapter that lists UserPreferenceModel titles as single-choice rows. A tap clears
 * the selected flag on every model, sets it on the tapped one, and redraws the whole list. It then
 * passes the model to the optional click listener. The selection state lives on the models in the
 * caller's list, so the caller can read the choice from that same list.
 */
package com.login.model;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.helper.callback.Response;

import java.util.List;

@SuppressWarnings({"unused"})
public class UserPreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Response.OnClickListener<UserPreferenceModel> clickListener;
    private final List<UserPreferenceModel> mList;
    // A value of 8 inflates the login_user_preference2 row layout; any other value inflates
    // login_user_preference.
    private final int type;

    public UserPreferenceAdapter(int type, List<UserPreferenceModel> mList, Response.OnClickListener<UserPreferenceModel> clickListener) {
        this.type = type;
        this.mList = mList;
        this.clickListener = clickListener;
    }

    private void updateSelection(int position) {
        if (position >= 0 && mList.size() > position) {
            clearSelection();
            // Everything was just cleared, so the toggle always sets true. Tapping a row that is
            // already selected keeps it selected, and at most one row stays selected.
            mList.get(position).setSelected(!mList.get(position).isSelected());
            notifyDataSetChanged();
        }
    }

    private void clearSelection() {
        for (UserPreferenceModel model : mList) {
            model.setSelected(false);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        private final android.widget.TextView tvTitle;
        private final android.view.View mainView;

        private ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mainView = itemView.findViewById(R.id.main_view);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The range check skips taps that arrive while the row has no adapter position
            // (NO_POSITION, -1) or after the list has shrunk.
            int position = getAbsoluteAdapterPosition();
            if (position >= 0 && position < mList.size()) {
                updateSelection(position);
                if (clickListener != null) {
                    clickListener.onItemClicked(v, mList.get(position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.tvTitle.setText(mList.get(position).getTitle());

        // Both branches set the colour and the background, because recycled rows otherwise keep
        // the look of the item they showed before.
        if (mList.get(position).isSelected()) {
            viewHolder.tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
            viewHolder.mainView.setBackgroundResource(R.drawable.lib_bg_user_pref_selected);
        } else {
            viewHolder.tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.themeHintColor));
            viewHolder.mainView.setBackgroundResource(R.drawable.lib_bg_user_pref_default);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 8) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.login_user_preference2, parent, false));
        } else {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.login_user_preference, parent, false));
        }
    }

}
