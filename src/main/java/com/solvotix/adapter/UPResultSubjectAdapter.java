/*
 * Shows result rows in a RecyclerView, where each row carries a type code and a list of strings.
 * getItemViewType reads the code from the row, and onCreateViewHolder turns it into an inflated
 * layout wrapped in one of nine holder classes. onBindViewHolder then picks the branch for that
 * holder class and hands its text-view array and the row's strings to setDataInTextViews. Each
 * holder looks up its text views once, in its constructor, so binding only fills or clears them.
 * Several codes share one holder class, so what a row shows depends on the holder's array length,
 * not on the code.
 */
package com.solvotix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvotix.R;
import com.solvotix.model.UPUserResultItemData;
import com.solvotix.util.BRResultListItemType;
import com.solvotix.util.SupportUtil;

import java.util.List;

public class UPResultSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stores the caller's list itself, not a copy; getItemCount and onBindViewHolder call size()
     * on it with no null check, so it has to be non-null whenever RecyclerView asks for a count or
     * a bind.
     */
    private List<UPUserResultItemData> list;
    public UPResultSubjectAdapter(List<UPUserResultItemData> list){
        this.list=list;
    }
    /**
     * Fills text views in order from the list. With 6 views and 4 strings, views 0 to 3 get text
     * and views 4 and 5 are cleared. Strings beyond the number of views are ignored. A null or
     * empty array does nothing; a null or empty list clears every view.
     */
    private void setDataInTextViews(TextView[] textViews,List<String> dataList){
        if(textViews!=null && textViews.length>0){
            for(int i=0;i<textViews.length;i++){
                // The views can outnumber the strings, so this check keeps the index inside the
                // list. Views past the end of the list are cleared.
                if(dataList!=null && dataList.size()>i) {
                    SupportUtil.showTextInTextView(textViews[i], dataList.get(i));
                } else {
                    // Clearing matters because holders are recycled: if a holder last showed a row
                    // of 6 strings and now binds a row of 4, views 4 and 5 would otherwise keep
                    // the old row's text.
                    textViews[i].setText("");
                }
            }
        }
    }
    /**
     * Header and detail rows sit in the same list, so the count covers both kinds.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The code comes straight from the row, so it has to be one of the BRResultListItemType
        // constants handled in onCreateViewHolder; the size check sends a position past the end to
        // the fallback instead of throwing.
        if(list!=null && list.size()>position && list.get(position)!=null && list.get(position) instanceof  UPUserResultItemData){
            return ((UPUserResultItemData) list.get(position)).getType();
        }
        // Reached for a null row or an out-of-range position, giving the base class's default
        // type.
        return super.getItemViewType(position);
    }

    /**
     * Branches on the holder's class, not the view type, because onCreateViewHolder maps several
     * types to one class; for example DEFAULT_SIX_NORMAL, DEFAULT_SIX_NORMAL_EQUAL and
     * DEFAULT_SIX_NORMAL_EQUAL_ASSAM_SUBJECT all bind through the SixSubjectDetailsViewHolder
     * branch. None of the holder classes extends another, so the order of the instanceof tests
     * does not change which branch runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row whose string list is null or empty has its text views cleared.
        if(holder!=null && list.size()>position) {
            if(holder instanceof FiveSubjectHeaderViewHolder){
                setDataInTextViews(((FiveSubjectHeaderViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof FiveSubjectDetailsViewHolder){
                setDataInTextViews(((FiveSubjectDetailsViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof EightSubjectHeaderViewHolder){
                setDataInTextViews(((EightSubjectHeaderViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof EightSubjectDetailsViewHolder){
                setDataInTextViews(((EightSubjectDetailsViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof SixSubjectHeaderViewHolder){
                setDataInTextViews(((SixSubjectHeaderViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof SixSubjectDetailsViewHolder){
                setDataInTextViews(((SixSubjectDetailsViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof SevenSubjectHeaderViewHolder){
                setDataInTextViews(((SevenSubjectHeaderViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof SevenSubjectDetailsViewHolder){
                setDataInTextViews(((SevenSubjectDetailsViewHolder)holder).textViews,list.get(position).getStringList());
            }else if(holder instanceof SixSubjectDetailsAssamViewHolder){
                // Only DEFAULT_SIX_NORMAL_EQUAL_ASSAM creates this holder, and its twelve views
                // take up to twelve strings from the row.
                setDataInTextViews(((SixSubjectDetailsAssamViewHolder)holder).textViews,list.get(position).getStringList());
            }
        }
    }
    /**
     * Each case pairs one type constant with one layout and one holder class, and the holder then
     * looks its views up by ids that layout has to contain. Inflating with the parent and
     * attachToRoot false gives the root layout params from the RecyclerView while leaving the
     * attaching to RecyclerView itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater lf= LayoutInflater.from(parent.getContext());
        switch (viewType){
            case BRResultListItemType.FIVE_SUBJECT_HEADER:
                return new FiveSubjectHeaderViewHolder(lf.inflate(R.layout.up_adap_five_subject_header,parent,false));
            case BRResultListItemType.FIVE_SUBJECT_ROW:
                return new FiveSubjectDetailsViewHolder(lf.inflate(R.layout.up_adap_five_subject_details,parent,false));
            case BRResultListItemType.EIGHT_SUBJECT_HEADER:
                return new EightSubjectHeaderViewHolder(lf.inflate(R.layout.up_adap_eight_subject_header,parent,false));
            case BRResultListItemType.EIGHT_SUBJECT_ROW:
                return new EightSubjectDetailsViewHolder(lf.inflate(R.layout.up_adap_eight_subject_details,parent,false));
            case BRResultListItemType.DEFAULT_SIX_HEADER:
                return new SixSubjectHeaderViewHolder(lf.inflate(R.layout.br_adap_default_six_header,parent,false));
            case BRResultListItemType.DEFAULT_SIX_NORMAL:
                return new SixSubjectDetailsViewHolder(lf.inflate(R.layout.br_adap_default_six_normal,parent,false));
            case BRResultListItemType.DEFAULT_SEVEN_HEADER:
                return new SevenSubjectHeaderViewHolder(lf.inflate(R.layout.br_adap_default_seven_header,parent,false));
            case BRResultListItemType.DEFAULT_SEVEN_NORMAL:
                return new SevenSubjectDetailsViewHolder(lf.inflate(R.layout.br_adap_default_seven_normal,parent,false));
            // Reuses the six-column header holder with another layout, which only needs header ids
            // 1 to 6 for binding to work.
            case BRResultListItemType.DEFAULT_SIX_HEADER_EQUAL:
                return new SixSubjectHeaderViewHolder(lf.inflate(R.layout.br_adap_default_six_header_equal,parent,false));
            case BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL:
                return new SixSubjectDetailsViewHolder(lf.inflate(R.layout.br_adap_default_six_normal_equal,parent,false));
            case BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL_ASSAM:
                return new SixSubjectDetailsAssamViewHolder(lf.inflate(R.layout.br_adap_default_six_normal_equal_assam,parent,false));
            // This type binds exactly like any other six-column detail row; only the layout it
            // inflates differs.
            case BRResultListItemType.DEFAULT_SIX_NORMAL_EQUAL_ASSAM_SUBJECT:
                return new SixSubjectDetailsViewHolder(lf.inflate(R.layout.br_adap_default_six_normal_equal_assam_subject,parent,false));
        }
        // Every code getItemViewType can return has to have a case above, since any other code
        // ends here without a holder.
        return null;
    }

    /**
     * Holds the views of a five-column header row; the array length of 5 is what limits
     * setDataInTextViews to the row's first five strings.
     */
    class FiveSubjectHeaderViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[5];
        public FiveSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            // Slot order follows the id numbers, so string i of a row lands in the view whose id
            // ends in i+1, e.g. string 0 in header_1.
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_header_5);
        }
    }
    /**
     * Holds the views of a five-column detail row, using the details ids instead of the header
     * ids.
     */
    class FiveSubjectDetailsViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[5];
        public FiveSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_details_5);
        }
    }

    /**
     * Eight header views; a header row with 10 strings shows strings 0 to 7 and drops the last
     * two.
     */
    class EightSubjectHeaderViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[8];
        public EightSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_header_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_header_6);
            textViews[6]=itemView.findViewById(R.id.up_adap_tv_subject_header_7);
            textViews[7]=itemView.findViewById(R.id.up_adap_tv_subject_header_8);
        }
    }
    /**
     * Eight detail views, looked up by details ids 1 to 8 in slot order.
     */
    class EightSubjectDetailsViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[8];
        public EightSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_details_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_details_6);
            textViews[6]=itemView.findViewById(R.id.up_adap_tv_subject_details_7);
            textViews[7]=itemView.findViewById(R.id.up_adap_tv_subject_details_8);
        }
    }

    /**
     * Shared by the DEFAULT_SIX_HEADER and DEFAULT_SIX_HEADER_EQUAL layouts, so both have to
     * define header ids 1 to 6; findViewById gives null for an id the layout lacks, and
     * setDataInTextViews calls setText on that slot when it clears it.
     */
    class SixSubjectHeaderViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[6];
        public SixSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_header_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_header_6);
        }
    }
    /**
     * Shared by three detail types, so each of their layouts has to define details ids 1 to 6 for
     * every slot to be filled.
     */
    class SixSubjectDetailsViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[6];
        public SixSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_details_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_details_6);
        }
    }

    /**
     * Twelve detail views on one row; a row of 8 strings fills details_1 to details_8 and clears
     * details_9 to details_12.
     */
    class SixSubjectDetailsAssamViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[12];
        public SixSubjectDetailsAssamViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_details_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_details_6);
            textViews[6]=itemView.findViewById(R.id.up_adap_tv_subject_details_7);
            textViews[7]=itemView.findViewById(R.id.up_adap_tv_subject_details_8);
            textViews[8]=itemView.findViewById(R.id.up_adap_tv_subject_details_9);
            textViews[9]=itemView.findViewById(R.id.up_adap_tv_subject_details_10);
            textViews[10]=itemView.findViewById(R.id.up_adap_tv_subject_details_11);
            textViews[11]=itemView.findViewById(R.id.up_adap_tv_subject_details_12);
        }
    }

    /**
     * Seven header views, created only for DEFAULT_SEVEN_HEADER.
     */
    class SevenSubjectHeaderViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[7];
        public SevenSubjectHeaderViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_header_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_header_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_header_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_header_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_header_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_header_6);
            textViews[6]=itemView.findViewById(R.id.up_adap_tv_subject_header_7);
        }
    }
    /**
     * Seven detail views, created only for DEFAULT_SEVEN_NORMAL; strings past the seventh are not
     * shown.
     */
    class SevenSubjectDetailsViewHolder extends RecyclerView.ViewHolder{
        TextView[] textViews=new TextView[7];
        public SevenSubjectDetailsViewHolder(View itemView) {
            super(itemView);
            textViews[0]=itemView.findViewById(R.id.up_adap_tv_subject_details_1);
            textViews[1]=itemView.findViewById(R.id.up_adap_tv_subject_details_2);
            textViews[2]=itemView.findViewById(R.id.up_adap_tv_subject_details_3);
            textViews[3]=itemView.findViewById(R.id.up_adap_tv_subject_details_4);
            textViews[4]=itemView.findViewById(R.id.up_adap_tv_subject_details_5);
            textViews[5]=itemView.findViewById(R.id.up_adap_tv_subject_details_6);
            textViews[6]=itemView.findViewById(R.id.up_adap_tv_subject_details_7);
        }
    }
}
