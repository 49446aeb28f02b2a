package indian.education.system.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.adapter.BaseNativeAdsAdapter;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.model.HomeDataBean;
import indian.education.system.network.Response;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;

/**
 * Builds the home screen on BaseNativeAdsAdapter, which decides where native ad rows go. This
 * class supplies two content row types. Position 0 is an announcement block with a nested vertical
 * list and a "check all" button. Every other non-ad position is a card with category, title,
 * images and optional share, Facebook and favourite buttons. Each click reports the HomeDataBean
 * at the holder's adapter position through Response.OnHomeItemClickListener.
 */
public class HomeListAdapter extends BaseNativeAdsAdapter {
	/**
	 * These values must stay distinct from the base class's ITEM_NATIVE_AD, or content rows and ad
	 * rows would be confused.
	 */
	private static final int ITEM_NORMAL = 3;
	private static final int ITEM_ANNOUNCEMENT = 2;
	private ArrayList<HomeDataBean> mList;
	private Response.OnHomeItemClickListener clickListener;
	private Context context;

	public HomeListAdapter(ArrayList<HomeDataBean> mList, Response.OnHomeItemClickListener clickListener, Activity context) {
		super(context, mList, R.layout.ads_native_unified_card, null);
		this.mList = mList;
		this.clickListener = clickListener;
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// The base class is asked first so an ad slot keeps its ad type; only the remaining
		// positions are split into announcement and normal rows.
		int viewType = super.getItemViewType(position);

		if (viewType == ITEM_NATIVE_AD) {
			return viewType;
		}

		// If the base class puts an ad at position 0, no announcement row appears.
		if (0 == position) {
			return ITEM_ANNOUNCEMENT;
		} else {
			return ITEM_NORMAL;
		}
	}

	@Override
	protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof SubListViewModel) {
			// The position is used directly as an index into mList, and the method returns early
			// when it runs past the list.
			if (mList == null || mList.size() <= position)
				return;
			SubListViewModel viewModel = (SubListViewModel) holder;
			HomeDataBean dataBean = mList.get(position);
			viewModel.tvCategory.setText(dataBean.getCategory());
			if (mList.get(position).getAnnouncementList() != null) {
				// A new nested adapter is built on every bind from this item's announcement list;
				// a null list hides the nested RecyclerView instead.
				viewModel.adapter = new HomeListSubAdapter(context, mList.get(position).getAnnouncementList(), clickListener);
				viewModel.mRecyclarView.setAdapter(viewModel.adapter);
				viewModel.mRecyclarView.setVisibility(View.VISIBLE);
			} else {
				viewModel.mRecyclarView.setVisibility(View.GONE);
			}
		} else if (holder instanceof CommonViewModel) {
			if (mList == null || mList.size() <= position)
				return;
			CommonViewModel viewModel = (CommonViewModel) holder;
			HomeDataBean dataBean = mList.get(position);


			if (!TextUtils.isEmpty(dataBean.getCategory())) {
				viewModel.tvCategory.setText(dataBean.getCategory());
				viewModel.tvCategory.setVisibility(View.VISIBLE);
			} else {
				viewModel.tvCategory.setVisibility(View.GONE);
			}
			viewModel.tvCategory.setText(dataBean.getCategory());
			viewModel.tvTitle.setText(dataBean.getTitle());
			viewModel.llOptionMenu.setVisibility(dataBean.isShowMenu() ? View.VISIBLE : View.GONE);
			viewModel.tvYourResult.setVisibility(dataBean.isYourResult() ? View.VISIBLE : View.GONE);
			// This label is visible only when isYourResult is set; it shows the category text, or
			// an empty string when the category is null.
			viewModel.tvYourResult.setText(dataBean.getCategory() != null ? dataBean.getCategory() : "");
			viewModel.ivDirection.setVisibility(dataBean.isHideDirection() ? View.GONE : View.VISIBLE);
			// A resource id of 0 means the item has no background image, so the view is hidden.
			if (dataBean.getBackgroundImage() != 0) {
				viewModel.ivImageBackground.setImageResource(dataBean.getBackgroundImage());
				viewModel.ivImageBackground.setVisibility(View.VISIBLE);
			} else
				viewModel.ivImageBackground.setVisibility(View.GONE);
			// A remote image URL wins; otherwise the local icon is used, and the placeholder is
			// used when the icon is 0. For example, an empty image and icon 0 give
			// exam_place_holder.
			if (!SupportUtil.isEmptyOrNull(dataBean.getImage()))
				MyApplication.get().getPicasso().load(dataBean.getImage()).placeholder(R.drawable.exam_place_holder).into(viewModel.ivImage);
			else
				viewModel.ivImage.setImageResource(dataBean.getIcon() != 0 ? dataBean.getIcon() : R.drawable.exam_place_holder);
		}
	}

	@Override
	protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
		// Any type other than ITEM_ANNOUNCEMENT that reaches this method gets the normal card
		// layout.
		if (viewType == ITEM_ANNOUNCEMENT) {
			return new SubListViewModel(LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_home_announcement, parent, false));

		} else {
			return new CommonViewModel(LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_home_list, parent, false));
		}
	}

	private class SubListViewModel extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final RecyclerView mRecyclarView;
		private TextView tvCategory;
		HomeListSubAdapter adapter;

		private SubListViewModel(View v) {
			super(v);
			tvCategory = v.findViewById(R.id.tv_category);
			mRecyclarView = v.findViewById(R.id.recycler_view);
			mRecyclarView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
			v.findViewById(R.id.btn_check_all).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition() is -1 while the holder has no position, so the click is dropped
			// then, and also when the position is past mList.
			if (mList != null && getAdapterPosition() > -1 && mList.size() > getAdapterPosition()) {
				clickListener.onCheckAllClicked(v, mList.get(getAdapterPosition()));
			}
		}
	}

	private class CommonViewModel extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final TextView tvCategory;
		private final ImageView ivImage;
		private final TextView tvTitle;
		private final TextView tvYourResult;
		private final ImageView ivDirection;
		private final LinearLayout llOptionMenu;
		private final ImageView ivImageBackground;

		private CommonViewModel(View v) {
			super(v);
			tvCategory = v.findViewById(R.id.tv_category);
			ivImage = v.findViewById(R.id.iv_image);
			ivImageBackground = v.findViewById(R.id.iv_background_image);
			ivDirection = v.findViewById(R.id.iv_direction);
			tvYourResult = v.findViewById(R.id.tv_your_result);
			tvTitle = v.findViewById(R.id.tv_title);
			llOptionMenu = v.findViewById(R.id.ll_option_menu);
			v.findViewById(R.id.btn_share).setOnClickListener(this);
			v.findViewById(R.id.btn_facebook).setOnClickListener(this);
			v.findViewById(R.id.btn_favourite).setOnClickListener(this);

			// card_view is optional in the layout; when it is absent only the three buttons
			// respond to clicks.
			if (v.findViewById(R.id.card_view) != null)
				v.findViewById(R.id.card_view).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mList != null && getAdapterPosition() > -1 && mList.size() > getAdapterPosition()) {
				// Dispatches by view id; any other clicked view, such as card_view, goes to
				// onItemClicked.
				if (v.getId() == R.id.btn_share) {
					clickListener.onShareClicked(v, mList.get(getAdapterPosition()));
				} else if (v.getId() == R.id.btn_facebook) {
					clickListener.onFacebookClicked(v, mList.get(getAdapterPosition()));
				} else if (v.getId() == R.id.btn_favourite) {
					clickListener.onFavouriteClicked(v, mList.get(getAdapterPosition()));
				} else {
					clickListener.onItemClicked(v, mList.get(getAdapterPosition()));
				}
			}
		}
	}
}
