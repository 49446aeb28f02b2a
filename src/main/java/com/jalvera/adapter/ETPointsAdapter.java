/*
 * Lists saved point items in a RecyclerView through the ad-aware base class, with no load-more
 * hook. Each row shows a title and description, plus category, tag and date, each of which is
 * hidden when empty. A delete tap reports the position and bean to the hosting Activity, which
 * must implement OnClick. A row tap opens the editorial screen for that bean through
 * EditorialClassUtil.
 */
package com.jalvera.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;

import java.util.ArrayList;

public class ETPointsAdapter extends NativeAdsListAdapter {

    private ArrayList<ETEditorialBean> homeBeen;
    private final Activity activity;
    private final OnClick onClick;
    private final Typeface typeface;

    public ETPointsAdapter(final ArrayList<ETEditorialBean> homeBeen, Activity activity) {
        super(activity, homeBeen, R.layout.ads_native_unified_card, null);
        this.homeBeen = homeBeen;
        this.activity = activity;
        // The cast throws ClassCastException during construction if the Activity does not
        // implement OnClick.
        this.onClick = ((OnClick) activity);
        this.typeface = EditorialSdk.getInstance().getTypeface(activity);
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int layoutRes) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.et_item_points, parent, false);
        return new ArticleViewHolder(itemView);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder vHolder, final int pos) {
        if (vHolder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) vHolder;
            // Positions at or beyond the list size are left unbound and keep their earlier content
            // and listeners.
            if (homeBeen.size() > pos) {
                final ETEditorialBean bean = homeBeen.get(pos);
                viewHolder.tvTitle.setText(bean.getTitle());
                viewHolder.tvDesc.setText(bean.getDesc());

                if (!TextUtils.isEmpty(bean.getCategory())) {
                    viewHolder.tvCategory.setText(bean.getCategory());
                    viewHolder.tvCategory.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvCategory.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getTag())) {
                    // The tag is parsed as HTML, and its newline characters are then removed so it
                    // reads as one line; "A\nB" becomes "AB".
                    Spanned spanned = EditorialUtil.fromHtml(bean.getTag());
                    viewHolder.tvTag.setText(spanned.toString().replaceAll("\\n", ""));
                    viewHolder.tvTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvTag.setVisibility(View.GONE);
                }

                // Hiding the view for an empty date keeps a recycled row from showing an earlier
                // item's date.
                if (!TextUtils.isEmpty(bean.getDate())) {
                    viewHolder.tvDate.setText(bean.getDate());
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind and capture this bind's pos and bean, so a
                // tap always refers to the item bound last.
                viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.onDelete(pos, bean);
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity passed here is the same one that receives delete callbacks.
                        EditorialClassUtil.openEditorialActivity(activity, bean, 0, "");
                    }
                });
            }
        }
    }

    class ArticleViewHolder extends ViewHolder {
        private TextView tvTitle, tvDate, tvCategory, tvDesc, tvTag;
        private LinearLayout llDelete;

        ArticleViewHolder(View view) {
            super(view);
            this.tvDate = view.findViewById(R.id.item_tv_date);
            this.tvTitle = view.findViewById(R.id.item_tv_title);
            this.tvDesc = view.findViewById(R.id.item_tv_desc);
            this.tvCategory = view.findViewById(R.id.item_tv_category);
            this.tvTag = view.findViewById(R.id.item_tv_tag);
            this.llDelete = view.findViewById(R.id.ll_item_delete);
            // The typeface comes from the adapter, which fetched it once in its constructor.
            tvTitle.setTypeface(typeface);
            tvCategory.setTypeface(typeface);
            tvDate.setTypeface(typeface);
            tvDesc.setTypeface(typeface);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnClick {
        void onDelete(int position, ETEditorialBean bean);
    }
}
