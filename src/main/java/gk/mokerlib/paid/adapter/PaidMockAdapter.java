/*
 * Shows a list of MockInfo tests as rows, each with a title, a release date, download and attempt
 * status, one shared logo image and an optional attempts count. The list is handed to the
 * NativeAdsListAdapter base class, which calls onAbstractCreateViewHolder and
 * onAbstractBindViewHolder for this adapter's own rows. Binding records in each row view's tag
 * whether the test is live: "0" means not live yet, "1" means live, and null means it has no
 * release date. The ViewHolder's click handler reads that tag, then either forwards the click to
 * OnCustomClick or shows a toast with the release time. The children list, the date formatter and
 * the Calendar are shared by every row.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.helper.util.BaseUtil;
import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.MockInfo;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PaidMockAdapter extends NativeAdsListAdapter {
    /**
     * The same list handed to the base class; bind and click both index it by adapter position.
     */
    private List<MockInfo> children;
    private final DbHelper dbHelper;
    private final Activity activity;
    /**
     * Parses release dates stored as "yyyy-MM-dd HH:mm:ss" using the device locale.
     */
    private final SimpleDateFormat sdf;
    /**
     * A single Calendar reused by every getDate call, which overwrites its time each time.
     */
    private final Calendar cal;
    /**
     * Base URL that mImage is appended to; the result is the logo for every row, not one per test.
     */
    private final String mImageUrl;
    private final String mImage;
    private OnCustomClick onCustomClick;
    /**
     * Read once from the MockerPaidSdk singleton at construction, so a later change to the setting
     * does not reach this adapter.
     */
    private final boolean isViewsCountEnabled;

    public PaidMockAdapter(Activity activity, String mImageUrl, String imageUrl, DbHelper dbHelper, List<MockInfo> modelList, OnCustomClick onClick) {
        super(activity, modelList, R.layout.ads_native_unified_card, null);
        this.activity = activity;
        this.mImageUrl = mImageUrl;
        this.mImage = imageUrl;
        children = modelList;
        this.dbHelper = dbHelper;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        cal = Calendar.getInstance(Locale.ENGLISH);
        onCustomClick = onClick;
        isViewsCountEnabled = MockerPaidSdk.getInstance().isViewsCountEnabled();
    }

    /**
     * Formats epoch millis as "dd-MM-yyyy HH:mm:ss" through the shared Calendar; both the "Live
     * on" text and the click toast use it.
     */
    private String getDate(long milliSeconds) {
        cal.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder that is not this adapter's ViewHolder type is left unbound here.
        if (!(holder instanceof PaidMockAdapter.ViewHolder)) {
            return;
        }
        PaidMockAdapter.ViewHolder viewHolder = (PaidMockAdapter.ViewHolder) holder;
        // Saved so that onClick looks up the same entry this row was bound to.
        viewHolder.position = position;
        MockInfo testResult = children.get(position);
        if (testResult != null) {
            viewHolder.tvTitle.setText(testResult.getTitle());
            // Neutral circle as the default; the attempted and resume branches below replace it.
            viewHolder.ivStatus.setBackgroundResource(R.drawable.bg_mcq_paid_circle_hint);
            if (!TextUtils.isEmpty(testResult.getReleaseDate())) {
                long currentTime = SupportUtil.currentTimeMillis();
                long mediaReleaseDate = SupportUtil.currentTimeMillis(sdf, testResult.getReleaseDate());
                // Only a release time strictly after now counts as not live. With a release one
                // hour ahead, the date shows and the tag is "0"; with a release equal to now, the
                // date is hidden and the tag is "1".
                if (mediaReleaseDate > currentTime) {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    viewHolder.tvDate.setText("Live on - " + getDate(mediaReleaseDate));
                    holder.itemView.setTag("0");
                } else {
                    viewHolder.tvDate.setVisibility(View.GONE);
                    holder.itemView.setTag("1");
                }

            } else {
                viewHolder.tvDate.setVisibility(View.GONE);
                // A recycled row may carry the "0" of a test not live yet.
                holder.itemView.setTag(null);
            }

            // Tick for a downloaded test, download icon otherwise; the background and tint are set
            // separately below.
            if (testResult.isDownloaded()) {
                viewHolder.ivStatus.setImageResource(R.drawable.ic_action_tick);
            } else {
                viewHolder.ivStatus.setImageResource(R.drawable.ic_paid_mocker_download);
            }

            // An attempted test shows its result panel and takes precedence over the resume state.
            if (testResult.isAttempted()) {
                viewHolder.ivStatus.setBackgroundResource(R.drawable.bg_mcq_paid_circle_green);
                viewHolder.ivStatus.setColorFilter(ContextCompat.getColor(activity, R.color.themeColorWhiteBlack));
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.llResult.setVisibility(View.VISIBLE);
                viewHolder.llResume.setVisibility(View.GONE);
                viewHolder.llNotAttempted.setVisibility(View.GONE);
            } else {
                viewHolder.llResult.setVisibility(View.GONE);
                if (testResult.isResume()) {
                    viewHolder.ivStatus.setBackgroundResource(R.drawable.bg_mcq_paid_circle_orange);
                    viewHolder.ivStatus.setColorFilter(ContextCompat.getColor(activity, R.color.themeColorWhiteBlack));
                    viewHolder.ivStatus.setVisibility(View.VISIBLE);
                    viewHolder.llResume.setVisibility(View.VISIBLE);
                    viewHolder.llNotAttempted.setVisibility(View.GONE);
                } else {
                    // Neither attempted nor resumable: the status icon and the not-attempted panel
                    // appear only when this bind tagged the row "1". A tag of "0" or null hides
                    // both, so this step depends on the tag set above.
                    viewHolder.ivStatus.setColorFilter(Color.BLACK);
                    viewHolder.llResume.setVisibility(View.GONE);
                    if (holder.itemView.getTag() != null && holder.itemView.getTag().equals("1")) {
                        viewHolder.llNotAttempted.setVisibility(View.VISIBLE);
                        viewHolder.ivStatus.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.llNotAttempted.setVisibility(View.GONE);
                        viewHolder.ivStatus.setVisibility(View.GONE);
                    }
                }
            }
            String url = null;
            // A URL is built only when the base is non-empty and passes BaseUtil.isValidUrl and
            // the image name is non-empty; the two strings are joined with no separator.
            if (!TextUtils.isEmpty(mImageUrl) && BaseUtil.isValidUrl(mImageUrl) && !TextUtils.isEmpty(mImage)) {
                url = mImageUrl + mImage;
            }
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url)
                        .placeholder(R.drawable.ic_paid_mcq_placeholder).error(R.drawable.ic_paid_mcq_placeholder).into(viewHolder.ivLogo);
            } else {
                // Otherwise the placeholder is loaded explicitly, so the ImageView is always given
                // new content on each bind.
                Picasso.get().load(R.drawable.ic_paid_mcq_placeholder).into(viewHolder.ivLogo);
            }

            // The count shows only when the feature is enabled and the count is above zero,
            // formatted with BaseUtil.convertNumberUSFormat inside the mcq_paid_attempts string.
            // llViewCount is null-checked because findViewById returns null when the layout lacks
            // that id.
            if (isViewsCountEnabled && testResult.getViewCount() > 0) {
                viewHolder.tvViewCount.setText(holder.itemView.getContext().getString(R.string.mcq_paid_attempts, BaseUtil.convertNumberUSFormat(testResult.getViewCount())));
                if (viewHolder.llViewCount != null) {
                    viewHolder.llViewCount.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.llViewCount != null) {
                    viewHolder.llViewCount.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated here; the ad layout given to the base class is separate.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_mock, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The position passed is MockInfo.getPosition(), not the adapter position.
     */
    public interface OnCustomClick {
        public void onCustomClick(int position, boolean isResume);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private final TextView tvTitle;
        private final TextView tvDate;
        private final ImageView ivStatus;
        private final ImageView ivLogo;
        private int position;
        private final LinearLayout llResult;
        private final LinearLayout llResume;
        private final LinearLayout llNotAttempted;
        private final View llViewCount;
        private final TextView tvViewCount;

        public ViewHolder(View itemView) {
            super(itemView);
            llResult = itemView.findViewById(R.id.ll_global);
            llResume = itemView.findViewById(R.id.ll_resume);
            llNotAttempted = itemView.findViewById(R.id.ll_not_attempted);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivStatus = itemView.findViewById(R.id.iv_status);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            llViewCount = itemView.findViewById(R.id.ll_view_count);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);


            // The resume area gets its own listener, so clicks on it arrive with id ll_resume and
            // report isResume as true.
            itemView.findViewById(R.id.ll_resume).setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Skips clicks whose stored position is no longer inside the list.
            if (children != null && children.size() > position) {
                if (v.getId() != R.id.ll_resume) {
                    // Tag "0" marks a test that is not live yet
                    if (v.getTag() == null || !v.getTag().equals("0")) {
                        onCustomClick.onCustomClick(children.get(position).getPosition(), false);
                    } else {
                        // The release date is parsed again from the model rather than taken from
                        // the bound text.
                        SupportUtil.showToastCentre(activity, "Test will be Active on " + getDate(SupportUtil.currentTimeMillis(sdf, children.get(position).getReleaseDate())));
                    }
                } else {
                    onCustomClick.onCustomClick(children.get(position).getPosition(), true);
                }
            }
        }
    }
}
