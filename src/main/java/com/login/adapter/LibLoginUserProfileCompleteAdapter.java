/*
 * Shows one row per profile field in a RecyclerView, each with its title and a filled or unfilled
 * status. onBindViewHolder styles each row from the field's isFilled flag. The holder's click
 * listener reads the same list and activity to open the profile editor. The list reference is
 * stored as given, so a caller that changes it must notify the adapter itself.
 */
package com.login.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.login.model.LIBLoginProfileMetadataUserField;
import com.login.util.LoginClassUtil;

import java.util.List;

public final class LibLoginUserProfileCompleteAdapter extends RecyclerView.Adapter<LibLoginUserProfileCompleteAdapter.ViewHolder> {

	private final Activity activity;
	private final List<LIBLoginProfileMetadataUserField> items;

	public LibLoginUserProfileCompleteAdapter(Activity activity, List<LIBLoginProfileMetadataUserField> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		LIBLoginProfileMetadataUserField item = items.get(position);
		holder.getTvTitle().setText(item.getTitle());
		// Each branch sets the text, tint, colour and paint flags, because recycled holders keep
		// whatever the previous row set. The filled branch restores the defaults captured in the
		// holder, which removes any underline left from an unfilled row.
		if (item.isFilled()) {
			holder.getTvStatus().setText("Added");
			holder.getIvCheck().setColorFilter(ContextCompat.getColor(activity, R.color.lib_login_profile_status_green));
			holder.getTvStatus().setTextColor(holder.defaultStatusColors);
			holder.getTvStatus().setPaintFlags(holder.defaultStatusPaintFlags);
		} else {
			holder.getTvStatus().setText("Add");
			holder.getIvCheck().setColorFilter(ContextCompat.getColor(activity, R.color.lib_login_profile_gray_tint));
			holder.getTvStatus().setTextColor(ContextCompat.getColor(activity, R.color.pmt_black_title_2));
			holder.getTvStatus().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_login_profile_complete_status_item, parent, false);
		return new ViewHolder(itemView);
	}

	/**
	 * Inner rather than static, so its click listener can reach the adapter's items and activity.
	 */
	public final class ViewHolder extends RecyclerView.ViewHolder {

		private final View view;
		private final TextView tvTitle;
		private final TextView tvStatus;
		private final ImageView ivCheck;
		private final ColorStateList defaultStatusColors;
		private final int defaultStatusPaintFlags;

		public ViewHolder(View itemView) {
			super(itemView);
			tvTitle = itemView.findViewById(R.id.lib_login_tv_title);
			tvStatus = itemView.findViewById(R.id.lib_login_tv_status);
			// Captured before any bind changes them, so filled rows can return to the layout's own
			// colour and paint flags.
			defaultStatusColors = tvStatus.getTextColors();
			defaultStatusPaintFlags = tvStatus.getPaintFlags();
			ivCheck = itemView.findViewById(R.id.lib_login_iv_check);
			this.view = itemView;
			// Only fields that are not filled yet open the profile editor
			this.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					int position = getBindingAdapterPosition();
					// A holder that is being removed or is not yet bound has no position, and
					// indexing items with it would fail.
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					LIBLoginProfileMetadataUserField item = items.get(position);
					if (item.isFilled()) {
						return;
					}
					LoginClassUtil.openUserProfileEdit(activity);
				}
			});
		}

		public final TextView getTvTitle() {
			return tvTitle;
		}

		public final TextView getTvStatus() {
			return tvStatus;
		}

		public final ImageView getIvCheck() {
			return ivCheck;
		}

		public final View getView() {
			return view;
		}
	}
}
