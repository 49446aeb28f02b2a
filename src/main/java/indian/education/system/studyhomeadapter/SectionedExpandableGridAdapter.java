/*
 * Renders a flat list of section headers and items as a grid, where headers span a full row and
 * each item spans its own column count. SectionedExpandableLayoutHelper owns the list and rebuilds
 * it in place, while this adapter only reads it. Item and header taps go to the ItemClickListener,
 * and header toggles go to the SectionStateChangeListener, which expands or collapses the section
 * and refreshes the grid.
 */
package indian.education.system.studyhomeadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.database.model.StudyPageLayout;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {
    /**
     * Layout resource ids double as view type codes, so onCreateViewHolder inflates the view type
     * directly.
     */
    private static final int VIEW_TYPE_ITEM = R.layout.studt_home_layout_item;
    private static final int VIEW_TYPE_SECTION = R.layout.study_home_header_section;
    private final Context mContext;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;
    /**
     * Must hold only Section and StudyPageLayout elements; anything else fails the casts in this
     * class.
     */
    private ArrayList<Object> mDataArrayList;

    SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList, final GridLayoutManager gridLayoutManager,
                                   ItemClickListener clickListener, SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mItemClickListener = clickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mDataArrayList = dataArrayList;
        // A header takes the whole row; an item takes its column_count spans, so with 4 columns an
        // item with column_count 2 fills half a row and two such items share one. column_count
        // must not exceed the span count.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!(mDataArrayList.get(position) instanceof Section)) {
                    Log.i("getSpanSize", position + "->" + ((StudyPageLayout) mDataArrayList.get(position)).getColumn_count());
                } else {
                    Log.i("getSpanSize main", position + "->" + gridLayoutManager.getSpanCount());
                }
                return isSection(position) ? gridLayoutManager.getSpanCount() : ((StudyPageLayout) mDataArrayList.get(position)).getColumn_count();

            }
        });
    }

    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (holder.viewType) {
            case VIEW_TYPE_ITEM:
                final StudyPageLayout mStudyPageLayout = (StudyPageLayout) mDataArrayList.get(position);
                // bg_color is stored without the leading hash, so FF8800 becomes #FF8800 for
                // Color.parseColor, which throws on a value it cannot parse.
                holder.ll_study_home.setBackgroundColor(Color.parseColor("#" + ((StudyPageLayout) mDataArrayList.get(position)).getBg_color()));
                holder.itemTextView.setText(mStudyPageLayout.getName());
                // An empty image name hides the picture; any other name is turned into a full path
                // by SupportUtil and loaded by Picasso.
                if (!((StudyPageLayout) mDataArrayList.get(position)).getImage().equalsIgnoreCase("")) {
                    // Visibility is set in both branches because holders are reused, and one last
                    // bound to an item without an image would otherwise stay hidden.
                    holder.iv_home_layout.setVisibility(View.VISIBLE);
                    Picasso.get().load(SupportUtil.getSliderImageFullPath(((StudyPageLayout) mDataArrayList.get(position)).getImage())).into(holder.iv_home_layout);
                } else {
                    holder.iv_home_layout.setVisibility(View.GONE);
                }
                // Replaced on every bind so a recycled view reports the item it now shows, not its
                // earlier one.
                holder.view.setOnClickListener(v -> mItemClickListener.itemClicked(mStudyPageLayout));
                break;
            case VIEW_TYPE_SECTION:
                final  Section mSection = (Section) mDataArrayList.get(position);
                holder.sectionTextView.setText(mSection.getName());
                holder.sectionTextView.setOnClickListener(view -> mItemClickListener.itemClicked(mSection));
                // setChecked runs before the new listener is attached, so a change here reaches
                // the listener from the holder's previous bind; the helper drops calls that arrive
                // while layout is being computed.
                holder.sectionToggleButton.setChecked(mSection.isExpanded);
                holder.sectionToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> mSectionStateChangeListener.onSectionStateChanged(mSection, isChecked));
                break;
        }
    }

    @NonNull
    @Override
    public SectionedExpandableGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        int viewType;
        TextView itemTextView;
        ToggleButton sectionToggleButton;
        TextView sectionTextView;
        ImageView iv_home_layout;
        LinearLayout ll_study_home;
        View view;

        ViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.view = view;
            // Only the views of the inflated layout are looked up, so each holder leaves the other
            // type's fields null.
            if (viewType == VIEW_TYPE_ITEM) {
                itemTextView = view.findViewById(R.id.text_item);
                iv_home_layout = view.findViewById(R.id.iv_home_layout);
                ll_study_home = view.findViewById(R.id.ll_study_home);
            } else {
                sectionTextView = view.findViewById(R.id.text_section);
                sectionToggleButton = view.findViewById(R.id.toggle_button_section);
            }
        }
    }
}
