/*
 * Shows result items as rows of a RecyclerView, built on a base adapter that is given a native ad
 * card layout. For each position, getItemViewType takes the row type from the item unless the
 * item's model id is 1. onAbstractCreateViewHolder maps that type to a layout and one of the
 * nested holder classes. onAbstractBindViewHolder then copies the item's strings into that
 * holder's text views by index, or, for a scroll-list row, attaches a nested adapter over the
 * item's data list. The same list object is shared with the base adapter, so both read the same
 * items.
 */
package com.solvotix.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.solvotix.R;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;
import com.solvotix.util.SupportUtil;

import java.util.List;

public class UPResultListAdapter extends NativeAdsListAdapter {

    /**
     * Context for the layout managers created for scroll-list rows during binding.
     */
    private Activity activity;
    /**
     * This field and the base adapter hold the same reference, so items changed in place are seen
     * by both, while assigning a new list to this field alone would not reach the base.
     */
    private List<UPUserResultItemData> list;

    public UPResultListAdapter(List<UPUserResultItemData> list, Activity activity) {
        // Java requires the super call first, so both fields are still null while the base
        // constructor runs and are set just after it.
        super(activity, list, R.layout.ads_native_unified_card, null);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Every list entry is one row; no extra rows are added here.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries fall through to the base type instead of reading
        // the item.
        if (list != null && list.size() > position && list.get(position) != null && list.get(position) instanceof UPUserResultItemData) {
            // For example, an item with model id 2 and type FIVE_SUBJECT_ROW yields that type and
            // gets a five-column details row, while an item with model id 1 takes whatever type
            // the base adapter gives.
            if (list.get(position).getModelId() != 1) {
                return list.get(position).getType();
            }
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Single text view reused by the single-header, single-bold, HP single and advance header
     * layouts; each of those layouts needs a view with id up_adap_tv_candid_header_1 for text to
     * appear.
     */
    class OneHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public OneHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.up_adap_tv_candid_header_1);
        }
    }

    /**
     * Used only for SINGLE_NORMAL rows; ZERO rows inflate the same layout but with a holder that
     * is never bound.
     */
    class OneDisclaimerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public OneDisclaimerViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.up_adap_tv_disclaimer_1);
        }
    }

    /**
     * Used only for TWO_CANDID_DETAILS rows; slot 0 gets the item's first string and slot 1 its
     * second.
     */
    class TwoCandidDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public TwoCandidDetailsViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[2];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_candid_detail_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_candid_detail_2);
        }
    }

    /**
     * Shared by TWO_RESULT, DEFAULT_TWO_HEADER, HP_TWO_NORMAL and HP_TWO_BOLD rows, so each of
     * their layouts must use the two result-status ids.
     */
    class TwoResultStatusViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public TwoResultStatusViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[2];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_result_status_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_result_status_2);
        }
    }

    /**
     * The only holder that turns on text auto-sizing; it is an inner class, so its constructor can
     * call the outer setAutoResize.
     */
    class FiveSubjectDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public FiveSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[5];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3] = itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4] = itemView.findViewById(R.id.up_adap_tv_subject_details_5);

            // Lets long marks or subject names shrink to fit their cell instead of wrapping, on
            // devices that support it.
            setAutoResize(textViews);

        }
    }

    /**
     * Uses the same first five ids as the five-column details row plus three more, but without
     * auto-sizing.
     */
    class EightSubjectDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public EightSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[8];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3] = itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4] = itemView.findViewById(R.id.up_adap_tv_subject_details_5);
            textViews[5] = itemView.findViewById(R.id.up_adap_tv_subject_details_6);
            textViews[6] = itemView.findViewById(R.id.up_adap_tv_subject_details_7);
            textViews[7] = itemView.findViewById(R.id.up_adap_tv_subject_details_8);
        }
    }

    /**
     * Applies uniform auto-size text to each given view; called once per holder at creation, so
     * the setting stays with the view when it is recycled.
     */
    private void setAutoResize(TextView[] textViews) {
        // Greater than N_MR1 means API 26 or newer, the level where
        // setAutoSizeTextTypeWithDefaults became available on TextView; older devices keep a fixed
        // text size.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (textViews != null && textViews.length > 0) {
                for (TextView textView : textViews) {
                    // findViewById returns null when a layout lacks an id, so such slots are
                    // skipped.
                    if (null != textView) {
                        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    }
                }
            }

        }
    }

    /**
     * Used only for FIVE_SUBJECT_HEADER rows.
     */
    class FiveSubjectHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public FiveSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[5];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3] = itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4] = itemView.findViewById(R.id.up_adap_tv_subject_header_5);
        }
    }

    /**
     * Shared by HP_FOUR_SUBJECT_NORMAL, HP_FOUR_SUBJECT_HEADER and THREE_SUBJECT_NORMAL_ASSAM
     * rows; each slot looks up the header id with the matching number.
     */
    class FourSubjectHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public FourSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[4];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3] = itemView.findViewById(R.id.up_adap_tv_subject_header_4);
        }
    }

    /**
     * Shared by DEFAULT_THREE_HEADER and DEFAULT_THREE_NORMAL rows, which differ only in the
     * inflated layout.
     */
    class ThreeSubjectHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public ThreeSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[3];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_header_3);
        }
    }

    /**
     * Used only for EIGHT_SUBJECT_HEADER rows.
     */
    class EightSubjectHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView[] textViews;

        public EightSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews = new TextView[8];
            textViews[0] = itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1] = itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2] = itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3] = itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4] = itemView.findViewById(R.id.up_adap_tv_subject_header_5);
            textViews[5] = itemView.findViewById(R.id.up_adap_tv_subject_header_6);
            textViews[6] = itemView.findViewById(R.id.up_adap_tv_subject_header_7);
            textViews[7] = itemView.findViewById(R.id.up_adap_tv_subject_header_8);
        }
    }

    /**
     * Holds a nested list whose layout manager and adapter are set at bind time, not at creation.
     */
    class ScrollListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ScrollListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.up_adap_rv_subject);
        }
    }

    /**
     * Has no views to fill; binding matches none of its branches, so the row shows only what its
     * layout declares.
     */
    class ZeroViewHolder extends RecyclerView.ViewHolder {
        public ZeroViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Fills only as many views as there are strings. For example, 5 views and 3 strings set views
     * 0 to 2 and clear views 3 and 4. Strings beyond the number of views are ignored.
     */
    private void setDataInTextViews(TextView[] textViews, List<String> stringList) {
        if (textViews != null && textViews.length > 0) {
            // A null or empty list returns without touching the views, so a recycled holder keeps
            // the text of the row it showed before.
            if (stringList != null && stringList.size() > 0) {
                for (int i = 0; i < textViews.length; i++) {
                    if (stringList.size() > i) {
                        SupportUtil.showTextInTextView(textViews[i], stringList.get(i));
                    } else if (textViews[i] != null) {
                        // Clearing slots past the end of the list stops a recycled holder from
                        // showing leftover text, for example a fourth column from a longer earlier
                        // row.
                        textViews[i].setText("");
                    }
                }
            }
        }
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions beyond the list bind nothing; for example, position 7 of a five-item list is
        // skipped.
        if (null != viewHolder && list.size() > i) {
            // The branch is chosen by the holder's class, which the create method picked from the
            // view type; no holder class extends another, so the order of these checks does not
            // change which branch runs.
            if (viewHolder instanceof OneHeaderViewHolder) {
                // Single-text rows show only the first string; any further strings in the item are
                // ignored.
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    SupportUtil.showTextInTextView(((OneHeaderViewHolder) viewHolder).textView, list.get(i).getStringList().get(0));
                }
            } else if (viewHolder instanceof OneDisclaimerViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    SupportUtil.showTextInTextView(((OneDisclaimerViewHolder) viewHolder).textView, list.get(i).getStringList().get(0));
                }
            } else if (viewHolder instanceof TwoCandidDetailsViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    // Multi-text rows go through setDataInTextViews, which pairs string i with
                    // slot i and clears unused slots.
                    setDataInTextViews(((TwoCandidDetailsViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof TwoResultStatusViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((TwoResultStatusViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof FiveSubjectHeaderViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((FiveSubjectHeaderViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof FiveSubjectDetailsViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((FiveSubjectDetailsViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof FourSubjectHeaderViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((FourSubjectHeaderViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof ThreeSubjectHeaderViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((ThreeSubjectHeaderViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof EightSubjectHeaderViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((EightSubjectHeaderViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof EightSubjectDetailsViewHolder) {
                if (list.get(i).getStringList() != null && list.get(i).getStringList().size() > 0) {
                    setDataInTextViews(((EightSubjectDetailsViewHolder) viewHolder).textViews, list.get(i).getStringList());
                }
            } else if (viewHolder instanceof ScrollListViewHolder) {
                // Scroll-list rows read the item's data list, not its string list; a null or empty
                // data list leaves any adapter from the holder's previous row attached.
                if (list.get(i).getDataList() != null && list.get(i).getDataList().size() > 0) {
                    ScrollListViewHolder holder = (ScrollListViewHolder) viewHolder;
                    // A new layout manager and a new UPResultSubjectAdapter are created on every
                    // bind, replacing those set for whatever row this holder showed before.
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.recyclerView.setAdapter(new UPResultSubjectAdapter(list.get(i).getDataList()));
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type without a case below leaves this null, and it is returned as is.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        // The value switched on is the view type returned by getItemViewType; Java requires each
        // case label to be a compile-time constant, so every BRResultListItemType value used here
        // is one.
        switch (i) {
            //DEFAULT MARKSHEET
            case BRResultListItemType.SINGLE_HEADER_ADVANCE:
                // Inflating with the parent but without attaching gives the row the parent's
                // layout parameters while leaving it to RecyclerView to add the view.
                view = inflater.inflate(R.layout.br_adap_default_one_header, viewGroup, false);
                viewHolder = new OneHeaderViewHolder(view);
                break;

            // DEFAULT_TWO_HEADER reuses the result-status holder, so its layout must use the two
            // result-status ids.
            case BRResultListItemType.DEFAULT_TWO_HEADER:
                view = inflater.inflate(R.layout.br_adap_default_two_bold_with_bg, viewGroup, false);
                viewHolder = new TwoResultStatusViewHolder(view);
                break;

            case BRResultListItemType.DEFAULT_SINGLE_BOLD:
                // Several types share OneHeaderViewHolder and differ only in layout, so the look
                // of a row comes from the layout and its content from the holder's single text
                // view.
                view = inflater.inflate(R.layout.br_adap_default_single_bold, viewGroup, false);
                viewHolder = new OneHeaderViewHolder(view);
                break;

            //MARKSHEET
            case BRResultListItemType.SINGLE_HEADER:
                view = inflater.inflate(R.layout.up_adap_one_candid_profile_header, viewGroup, false);
                viewHolder = new OneHeaderViewHolder(view);
                break;

            case BRResultListItemType.TWO_CANDID_DETAILS:
                view = inflater.inflate(R.layout.up_adap_two_cadid_profile_details, viewGroup, false);
                viewHolder = new TwoCandidDetailsViewHolder(view);
                break;

            case BRResultListItemType.TWO_RESULT:
                view = inflater.inflate(R.layout.up_adap_two_result_status, viewGroup, false);
                viewHolder = new TwoResultStatusViewHolder(view);
                break;

            case BRResultListItemType.FIVE_SUBJECT_HEADER:
                view = inflater.inflate(R.layout.up_adap_five_subject_header, viewGroup, false);
                viewHolder = new FiveSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.EIGHT_SUBJECT_HEADER:
                view = inflater.inflate(R.layout.up_adap_eight_subject_header, viewGroup, false);
                viewHolder = new EightSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.FIVE_SUBJECT_ROW:
                view = inflater.inflate(R.layout.up_adap_five_subject_details, viewGroup, false);
                viewHolder = new FiveSubjectDetailsViewHolder(view);
                break;
            case BRResultListItemType.EIGHT_SUBJECT_ROW:
                view = inflater.inflate(R.layout.up_adap_eight_subject_details, viewGroup, false);
                viewHolder = new EightSubjectDetailsViewHolder(view);
                break;

            // ZERO inflates the disclaimer layout with a holder that binding skips, so the
            // layout's own text is shown unchanged.
            case BRResultListItemType.ZERO:
                view = inflater.inflate(R.layout.up_adap_one_marksheet_disclaimer, viewGroup, false);
                viewHolder = new ZeroViewHolder(view);
                break;

            case BRResultListItemType.SINGLE_NORMAL:
                // Same layout as ZERO, but this holder's text view gets the item's first string
                // during binding.
                view = inflater.inflate(R.layout.up_adap_one_marksheet_disclaimer, viewGroup, false);
                viewHolder = new OneDisclaimerViewHolder(view);
                break;

            case BRResultListItemType.SCROLL_LIST_HOLDER:
                // The nested list inside this layout is filled later in onAbstractBindViewHolder
                // from the item's data list.
                view = inflater.inflate(R.layout.up_adap_scroll_list, viewGroup, false);
                viewHolder = new ScrollListViewHolder(view);
                break;

            case BRResultListItemType.HP_SINGLE_NORMAL:
                view = inflater.inflate(R.layout.br_adap_hp_one_normal, viewGroup, false);
                viewHolder = new OneHeaderViewHolder(view);
                break;

            case BRResultListItemType.HP_TWO_NORMAL:
                view = inflater.inflate(R.layout.br_adap_hp_two_normal, viewGroup, false);
                viewHolder = new TwoResultStatusViewHolder(view);
                break;

            case BRResultListItemType.HP_FOUR_SUBJECT_NORMAL:
                // Both HP four-column types share FourSubjectHeaderViewHolder and differ only in
                // their layouts.
                view = inflater.inflate(R.layout.br_adap_hp_four_normal, viewGroup, false);
                viewHolder = new FourSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.HP_SINGLE_HEADER:
                view = inflater.inflate(R.layout.br_adap_hp_one_header, viewGroup, false);
                viewHolder = new OneHeaderViewHolder(view);
                break;

            case BRResultListItemType.HP_TWO_BOLD:
                view = inflater.inflate(R.layout.br_adap_hp_two_header, viewGroup, false);
                viewHolder = new TwoResultStatusViewHolder(view);
                break;

            case BRResultListItemType.HP_FOUR_SUBJECT_HEADER:
                view = inflater.inflate(R.layout.br_adap_hp_four_header, viewGroup, false);
                viewHolder = new FourSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.DEFAULT_THREE_HEADER:
                // The two default three-column types share ThreeSubjectHeaderViewHolder and differ
                // only in their layouts.
                view = inflater.inflate(R.layout.br_adap_three_header, viewGroup, false);
                viewHolder = new ThreeSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.DEFAULT_THREE_NORMAL:
                view = inflater.inflate(R.layout.br_adap_three_normal, viewGroup, false);
                viewHolder = new ThreeSubjectHeaderViewHolder(view);
                break;

            case BRResultListItemType.THREE_SUBJECT_NORMAL_ASSAM:
                // This type inflates a three-column layout but binds through the four-slot holder,
                // which looks up header ids 1 to 4.
                view = inflater.inflate(R.layout.br_adap_three_normal_assam, viewGroup, false);
                viewHolder = new FourSubjectHeaderViewHolder(view);
                break;
            default:
                break;
        }
        // The base adapter receives this holder and later passes it back to
        // onAbstractBindViewHolder for filling.
        return viewHolder;
    }

}
