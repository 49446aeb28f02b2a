/*
 * Shows a paid test's results in a RecyclerView as four fixed rows (overall result, a native ad
 * slot, marks, time distribution) followed by one row per section. Header rows read from the
 * shared ServerTestResultBean, and each section row combines the PaidSectionResult at its index
 * with the server's SectionResultBean at the same index. The adapter registers itself with AdsSDK
 * as an ads callback under one class key, keeps that registration in step with the RecyclerView's
 * window attachment, and rebinds every row when a native ad is cached, unless an ad is already
 * loaded. setGlobal should be called before rows are created, because the result header's layout
 * and the global-only section fields depend on it.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.BaseAdModelClass;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.midanix.util.AdsCallBack;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.SectionResultBean;
import gk.mokerlib.paid.model.SectionTimeBean;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.model.TestResultBean;
import gk.mokerlib.paid.model.TimeDistributionBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class PaidResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements AdsCallBack {
    /**
     * Key under which this adapter registers and removes its AdsSDK callback; every register and
     * remove call here uses this same key, so they pair up.
     */
    private final String classTitle = "PaidResultAdapter";
    public static final int ITEM_NATIVE_AD = 10;
    /**
     * Number of fixed rows ahead of the section rows; an adapter position at or above it maps to
     * sectionResults index position minus this value.
     */
    public static int HEADER_COUNT = 4;
    private int VIEW_TYPE_HEADER_RESULT = 0;
    private int VIEW_TYPE_HEADER_MARKS = 1;
    private int VIEW_TYPE_HEADER_TIME = 2;
    private int VIEW_TYPE_SECTION = 3;

    private LayoutInflater inflater;

    private Activity context;
    private List<PaidSectionResult> sectionResults;
    private boolean isGlobal = false;
    Handler handler = new Handler();

    private ServerTestResultBean serverTestResultBean;
    /**
     * Set while binding the result header: true when the state rank is not positive, which makes
     * the state-rank cell open the state rank dialog on tap.
     */
    private boolean isStateRank = false;
    private String[] titleString = new String[]{"OVERALL RESULT", "OVERALL SCORE", "PERCENTILE", "NATIONAL RANK", "STATE RANK"};
    private OnCustomClick onCustomClick;

    public PaidResultAdapter(Activity context,List<PaidSectionResult> sectionResults, ServerTestResultBean serverTestResultBean,OnCustomClick onCustomClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.serverTestResultBean = serverTestResultBean;
        this.sectionResults = sectionResults;
        this.onCustomClick = onCustomClick;
        // Listens for native ad cache events from the start; the attach listener registers again
        // later if the list is re-attached before an ad loads.
        if (AdsSDK.getInstance() != null){
            AdsSDK.getInstance().setAdsCallBack(classTitle,this);
        }
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public void setServerTestResultBean(ServerTestResultBean serverTestResultBean) {
        this.serverTestResultBean = serverTestResultBean;
    }

    /**
     * Positions 0 to 3 are fixed: result header, native ad, marks, time. From position 4 on, the
     * item at position minus HEADER_COUNT decides: a BaseAdModelClass with model id 1 becomes an
     * ad row, anything else a section row. With three sections the count is 7, and positions 4, 5
     * and 6 read indices 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        if (position == 0) return VIEW_TYPE_HEADER_RESULT;
        else if (position == 1) return ITEM_NATIVE_AD;
        else if (position == 2) return VIEW_TYPE_HEADER_MARKS;
        else if (position == 3) return VIEW_TYPE_HEADER_TIME;
        else{
            // The size check keeps the lookup in range; an index past the list falls through to
            // the section type.
            if (sectionResults != null && sectionResults.size() > (position - HEADER_COUNT) && sectionResults.get(position - HEADER_COUNT) instanceof BaseAdModelClass) {
                if (((BaseAdModelClass) sectionResults.get(position - HEADER_COUNT)).getModelId() == 1) return ITEM_NATIVE_AD;
            }
        }
        return VIEW_TYPE_SECTION;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderx, final int position) {
        // Ad rows bind after a 100 ms delay on a handler for the current thread's looper; the
        // loaded flag is copied from the holder when that runs, and onNativeAdsCache and the
        // attach listener read it to decide whether to refresh or register again.
        if (holderx instanceof NativeUnifiedAdsViewHolder) {
            //Unified Native Ad
            final NativeUnifiedAdsFullViewHolder unifiedHolder = (NativeUnifiedAdsFullViewHolder) holderx;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeAdsUIUtil.bindUnifiedNativeAd(context, unifiedHolder, isSmallNative);
                    isNativeLoaded = unifiedHolder.isNativeLoaded;
                }
            }, 100);
        } else if (holderx instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) holderx;
            // Stored so the click handler can map the row back to its section.
            holder.position = position;
            if (holder instanceof SectionViewHolder){
                int pos = position - HEADER_COUNT;

                int position_section_rank = position -HEADER_COUNT;

                // The server's section list is indexed the same way as sectionResults, so the two
                // lists must line up section by section; without a test result bean the rank
                // fields are left as they were.
                SectionResultBean sectionResultBean = null;
                if(serverTestResultBean.getTestResultBean() != null){
                    sectionResultBean = serverTestResultBean.getTestResultBean().getSectionResultBeen().get(position_section_rank);
                }
                setSectionData((SectionViewHolder) holder,sectionResults.get(pos),sectionResultBean);
            }else if(holder instanceof  HeaderResultViewHolder){
                // A non-global header is a bare View with no text fields, so it is only bound for
                // global results.
                if(isGlobal) {
                    setResultHeader((HeaderResultViewHolder) holder);
                }
            }else if (holder instanceof HeaderMarksViewHolder) {
                // setTextInView needs at least as many strings as the header has text views.
                if(serverTestResultBean != null && serverTestResultBean.baseResultBean() != null
                        && serverTestResultBean.baseResultBean().getStringList() != null){

                    setTextInView(((HeaderMarksViewHolder) holder).tvOption, serverTestResultBean.baseResultBean().getStringList());
                }
            }
            else if (holder instanceof HeaderTimeViewHolder) {

                setDataTimeDistribution((HeaderTimeViewHolder) holder);

            }
        }
    }

    /**
     * Fills the four summary times, then appends one inflated row per section time under ll_body.
     */
    private void setDataTimeDistribution(HeaderTimeViewHolder holder) {
        TimeDistributionBean timeDistributionBean = serverTestResultBean.getTimeDistributionBean();
        if(timeDistributionBean != null){
            holder.tvOption[0].setText(timeDistributionBean.getTotalTime());
            holder.tvOption[1].setText(timeDistributionBean.getCorrectAnsTime());
            holder.tvOption[2].setText(timeDistributionBean.getWrongAnsTime());
            holder.tvOption[3].setText(timeDistributionBean.getSkippedAnsTime());

            // Five children means no section rows have been appended to this holder yet; once any
            // row is added the count exceeds five, so rebinding a recycled holder does not
            // duplicate them.
            if(holder.linearLayout.getChildCount() == 5){
                if(timeDistributionBean.getSectionTimeBeen() != null){

                    for (SectionTimeBean bean : timeDistributionBean.getSectionTimeBeen()) {

                        View view = inflater.inflate(R.layout.paid_item_header_section_time,holder.linearLayout,false);

                        TextView tvSection = view.findViewById(R.id.tv_section);
                        tvSection.setText(bean.getTitle());

                        TextView tvTime = view.findViewById(R.id.tv_time);
                        tvTime.setText(bean.getTime());

                        holder.linearLayout.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Only called for global results; tvOption slots 0 to 5 take total marks, percentile, rank,
     * state rank, max and average. Percentile and average are formatted to two decimals, so
     * "87.456" shows as "87.46".
     */
    private void setResultHeader(HeaderResultViewHolder holder) {
        TestResultBean testResultBean = serverTestResultBean.getTestResultBean();

        holder.tvOption[0].setText(testResultBean.getTotalMarks());
        holder.tvOption[1].setText(String.format("%.2f",SupportUtil.stringToFloat(testResultBean.getPercentile())));
        holder.tvOption[2].setText(""+SupportUtil.stringToInt(testResultBean.getUserRank()));

        int mStateRank = SupportUtil.stringToInt(testResultBean.getStateRank());
        // A non-positive state rank shows "?" and arms the state-rank cell to open the dialog when
        // tapped.
        if(mStateRank > 0){
            holder.tvOption[3].setText(mStateRank+"");
            isStateRank = false;
        }else{
            holder.tvOption[3].setText("?");
            isStateRank = true;
        }

        holder.tvOption[4].setText(testResultBean.getMaxValue());
        holder.tvOption[5].setText(String.format("%.2f",SupportUtil.stringToFloat(testResultBean.getAvgValue())));
    }
    @Override
    public int getItemCount() {
        // The four header rows are always counted, so an empty section list still yields four
        // rows; sectionResults is dereferenced here and must not be null.
        return sectionResults.size() + HEADER_COUNT;
    }


    /**
     * Receives the tapped section's own position value, not its adapter position.
     */
    public interface  OnCustomClick{
        void onCustomClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad card is wrapped in a fresh RelativeLayout, which becomes the holder's item view.
        if (viewType == ITEM_NATIVE_AD){
            RelativeLayout v = new RelativeLayout(parent.getContext());
            View native_ad = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_native_unified_card, parent, false);
            v.removeAllViews();
            v.addView(native_ad);
            return new NativeUnifiedAdsFullViewHolder(v);

        } else if (viewType == VIEW_TYPE_HEADER_RESULT) {
            View view;
            // isGlobal is read when the holder is created; a non-global result gets an empty
            // placeholder view.
            if(isGlobal) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_result, parent, false);
            }else {
                view = new View(parent.getContext());
            }

            return new HeaderResultViewHolder(view);
        }else if (viewType == VIEW_TYPE_HEADER_MARKS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_marks, parent, false);
            return new HeaderMarksViewHolder(view);
        }else if (viewType == VIEW_TYPE_HEADER_TIME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_time, parent, false);
            return new HeaderTimeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_section, parent, false);
            return new SectionViewHolder(view);
        }
    }

    /**
     * Follows the RecyclerView's window attachment: on attach the adapter listens for ad cache
     * events again if no native ad is loaded yet, and on detach it stops listening.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!isNativeLoaded && AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().setAdsCallBack(classTitle, PaidResultAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(classTitle);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Drops both the attach listener and the ad callback, so the SDK no longer calls back into
     * this adapter.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        if (AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().removeAdsCallBack(classTitle);
        }
    }

    @Override
    public void onNativeAdsCache() {
        Log.e("PaidResultAdapter", "onNativeAdsCache");
        if (!isNativeLoaded)
            notifyDataSetChanged();
        AdsSDK.getInstance().removeAdsCallBack(classTitle);
    }

    /**
     * Base holder for non-ad rows; position holds the adapter position from the last bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Looks up its views only for global results, matching the layout chosen in
     * onCreateViewHolder; otherwise tvTitle and tvOption stay null.
     */
    class HeaderResultViewHolder extends ViewHolder {

        private int tvOptionId[] = new int[]{R.id.tv_opt_1,R.id.tv_opt_2,R.id.tv_opt_3,R.id.tv_opt_4,R.id.tv_opt_5,R.id.tv_opt_6};
        private int tvTitleId[] = new int[]{R.id.tv_title_1,R.id.tv_title_2,R.id.tv_title_3,R.id.tv_title_5,R.id.tv_title_4};

        TextView[] tvTitle;
        TextView[] tvOption;

        public HeaderResultViewHolder(View itemView) {
            super(itemView);

            if(isGlobal) {
                tvTitle = new TextView[5];
                tvOption = new TextView[6];

                // isStateRank is checked at tap time, so the click follows the most recent header
                // bind.
                itemView.findViewById(R.id.ll_state_rank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isStateRank){
                            SupportUtil.openDialogStateRank(context);
                        }
                    }
                });

                for (int i = 0; i < tvTitleId.length; i++) {
                    tvTitle[i] = itemView.findViewById(tvTitleId[i]);
                }

                for (int i = 0; i < tvOptionId.length; i++) {
                    tvOption[i] = itemView.findViewById(tvOptionId[i]);
                }
            }
            }
        }

    class HeaderMarksViewHolder extends ViewHolder {

        private int tvOptionId[] = new int[]{R.id.tv_opt_1,R.id.tv_opt_2,R.id.tv_opt_3,R.id.tv_opt_4,R.id.tv_opt_5,R.id.tv_opt_6};

        TextView[] tvOption;

        public HeaderMarksViewHolder(View itemView) {
            super(itemView);

            tvOption = new TextView[6];

            for (int i = 0; i < tvOptionId.length; i++) {
                tvOption[i] = itemView.findViewById(tvOptionId[i]);
            }
        }

    }
    class HeaderTimeViewHolder extends ViewHolder {

        private int tvOptionId[] = new int[]{R.id.tv_opt_1,R.id.tv_opt_2,R.id.tv_opt_3,R.id.tv_opt_4,R.id.tv_opt_5,R.id.tv_opt_6};

        TextView[] tvOption;
        LinearLayout linearLayout;

        public HeaderTimeViewHolder(View itemView) {
            super(itemView);

            tvOption = new TextView[6];

            for (int i = 0; i < tvOptionId.length; i++) {
                tvOption[i] = itemView.findViewById(tvOptionId[i]);
            }

            linearLayout = itemView.findViewById(R.id.ll_body);
        }

    }


    /**
     * Section row with counts, times, a pie chart, and rank and percentile fields that are filled
     * only for global results; tapping the row reports the section.
     */
    class SectionViewHolder extends ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvTime;
        TextView tvCorrect;
        TextView tvWrong;
        TextView tvUnAttended;
        TextView tvScore;
        TextView tvPercentile;
        PieChart pieChart;
        View vDivider;
        View vPercent;


        TextView tvRank;
        TextView tvStateRank;
        TextView correctAnsTime, wrongAnsTime;

        public SectionViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.adapter_tv_rank);
            tvStateRank = itemView.findViewById(R.id.adapter_tv_state_rank);
            correctAnsTime = itemView.findViewById(R.id.tv_correct_ans_time);
            wrongAnsTime = itemView.findViewById(R.id.tv_wrong_ans_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCorrect = itemView.findViewById(R.id.tv_correct);
            tvWrong = itemView.findViewById(R.id.tv_wrong);
            tvUnAttended = itemView.findViewById(R.id.tv_unattended);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvPercentile = itemView.findViewById(R.id.tv_percentile);
            pieChart = itemView.findViewById(R.id.pc_sec);
            // Draws the pie as a full disc without a centre hole.
            pieChart.setDrawHoleEnabled(false);
            vDivider = itemView.findViewById(R.id.ll_rank);
            vPercent = itemView.findViewById(R.id.ll_percent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Turns the adapter position stored at bind back into a section index.
            onCustomClick.onCustomClick(sectionResults.get(position - HEADER_COUNT).getPosition());
        }
    }

    /**
     * Fills a section row from the local PaidSectionResult; percentile and rank views are filled
     * only for global results, and ranks only when the server supplied a matching
     * SectionResultBean.
     */
    private void setSectionData(SectionViewHolder holder, PaidSectionResult paidSectionResult,SectionResultBean sectionResultBean) {
        holder.tvTitle.setText(paidSectionResult.getTitle());
        holder.tvTime.setText(paidSectionResult.getTime());
        holder.tvScore.setText(paidSectionResult.getScore());

        holder.correctAnsTime.setText(paidSectionResult.getCorrectAnsTime());
        holder.wrongAnsTime.setText(paidSectionResult.getWrongAnsTime());

        holder.tvCorrect.setText(paidSectionResult.getCorrect() + " CORRECT");
        holder.tvWrong.setText(paidSectionResult.getWrong() + " WRONG");
        holder.tvUnAttended.setText(paidSectionResult.getUnattended() + " UN_ATTEMPTED");

        holder.pieChart.setData(paidSectionResult.getPieData());

        Description description = new Description();
        description.setText(paidSectionResult.getTitle() + " Chart");
        holder.pieChart.setDescription(description);

        // ll_rank is set on every bind, visible for global results and gone otherwise, so a
        // recycled row does not keep the previous state.
        holder.vDivider.setVisibility(isGlobal?View.VISIBLE:View.GONE);
        if(isGlobal) {
            holder.vPercent.setVisibility(View.VISIBLE);
            holder.tvPercentile.setText(paidSectionResult.getPercentile());

            if(sectionResultBean != null){
                holder.tvRank.setText(""+sectionResultBean.getSectionRank());
                holder.tvStateRank.setText(""+sectionResultBean.getSectionStateRank());
            }
        }
    }

    /**
     * Copies strings to views by index; strings needs at least as many entries as there are views,
     * six for the marks header, or get throws IndexOutOfBoundsException.
     */
    private void setTextInView(TextView[] textViews, ArrayList<String> strings){
        for (int i = 0; i < textViews.length; i++){
            textViews[i].setText(strings.get(i));
        }
    }

    /**
     * isSmallNative is passed to the ad binder; isNativeLoaded mirrors the loaded flag of the last
     * bound ad holder, and while it is true the adapter neither refreshes nor registers again.
     */
    private boolean isSmallNative = true, isNativeLoaded = false;
}
