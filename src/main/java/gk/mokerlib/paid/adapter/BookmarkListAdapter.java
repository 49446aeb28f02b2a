/*
 * Shows bookmarked questions by supplying item views to NativeAdsListAdapter, which is given the
 * same list and a native ad card layout. Each row shows the date, an optional section name and the
 * question HTML in a WebView, in English or Hindi depending on isLangEng. Tapping a row or its
 * WebView hands the whole list to SingletonPaidQuestionList and opens BookmarkViewActivity at that
 * index. Tapping delete runs TaskBookmarkUpdate, and only if it succeeds is the item dropped from
 * the shared list and the adapter notified.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BookmarkViewActivity;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SingletonPaidQuestionList;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

import java.util.ArrayList;

public class BookmarkListAdapter extends NativeAdsListAdapter {
    /**
     * The superclass holds this same list reference, and it is also the list shared through
     * SingletonPaidQuestionList, so a removal here changes the one object all of them hold.
     */
    private ArrayList<PaidQuestion> paidQuestions;
    private boolean isLangEng;
    private final DbHelper dbHelper;
    private Context context;

    public BookmarkListAdapter(ArrayList<PaidQuestion> paidQuestions, boolean isLangEng, Activity activity) {
        super(activity, paidQuestions, R.layout.ads_native_unified_card, null);
        this.paidQuestions = paidQuestions;
        this.isLangEng = isLangEng;
        this.context = activity;
        // Bookmark deletions go through this database helper, taken from the SDK singleton.
        this.dbHelper= MockerPaidSdk.getInstance().getDbHelper();
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_section_result_bookmark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BookmarkListAdapter.ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder keeps the bound position so its click handlers know which item to open or
        // delete. The position is used directly as an index into paidQuestions.
        viewHolder.position = position;
        viewHolder.tvDate.setText(paidQuestions.get(position).getCreatedAt());
        // An empty or missing section name hides the label. The else branch matters because
        // holders are reused and may still show an earlier item's name.
        if (!SupportUtil.isEmptyOrNull(paidQuestions.get(position).getSecName())) {
            viewHolder.tvCatName.setText(paidQuestions.get(position).getSecName());
            viewHolder.tvCatName.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvCatName.setVisibility(View.GONE);
        }

        setDataWebView(viewHolder.webView, getQuestion(position));
    }

    private String getQuestion(int position) {
        // Reads the flag at each bind, so the language in use is whatever was set when the row was
        // last bound.
        if (isLangEng)
            return paidQuestions.get(position).getOptionQuestionEng();
        else
            return paidQuestions.get(position).getOptionQuestionHin();
    }

    public void setDataWebView(WebView webView, String html) {
        // The transparent background lets the card show through, and the text color comes from
        // themeTextColor.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewUtil.setDataWebView(webView,html, SupportUtil.getColor(webView.getContext(), R.color.themeTextColor), "#00000000");
    }

    public void setLangEng(boolean langEng) {
        // Only changes the flag. Rows already on screen keep their old text until they are
        // rebound.
        isLangEng = langEng;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        WebView webView;
        int position;
        TextView tvCatName, tvDate;
        private final View delete;
        private final GestureDetector gestureDetector;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCatName = itemView.findViewById(R.id.tv_cat_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            delete = itemView.findViewById(R.id.ll_delete);
            webView = itemView.findViewById(R.id.wv_que);
            // onSingleTapUp fires only when the finger lifts without a scroll or long press, so
            // scrolling the list over a WebView does not open the question.
            gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    openQuestion();
                    return false;
                }
            });
            webView.setOnTouchListener(this);
            itemView.setOnClickListener(this);
            delete.setOnClickListener(this);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_delete) {
                deleteQuestion();
            } else {
                openQuestion();
            }
        }

        private void deleteQuestion() {
            // Captures the item now, because position may be stale by the time the task calls
            // back.
            final PaidQuestion paidQuestion = paidQuestions.get(position);
            new TaskBookmarkUpdate(dbHelper,
                    paidQuestion, paidQuestion.getMockId(),
                    paidQuestion.getSecId(), paidQuestion.getSecName(), new PaidResponse.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean message) {
                    // update ui
                    int index = paidQuestions.indexOf(paidQuestion);
                    if (index < 0)
                        return;
                    paidQuestions.remove(index);
                    getOuterAdapter().notifyItemRemoved(index);
                    // Rebinds items from index on so each holder's stored position matches the
                    // shorter list. For example, after removing index 2 of 5, the old item 3 binds
                    // as 2.
                    getOuterAdapter().notifyItemRangeChanged(index, getOuterAdapter().paidQuestions.size());
                }

                // A failed update leaves the list and the rows as they were.
                @Override
                public void onError(Exception exception)
                {
                }
            }).execute();

        }

        private void openQuestion() {
            // The viewer gets the whole list through the singleton and the tapped index as the
            // "position" extra.
            SingletonPaidQuestionList.getInstance().setPaidQuestions(paidQuestions);
            Intent intent = new Intent(context, BookmarkViewActivity.class);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }

        /**
         * The WebView consumes taps, so the item's click listener would not fire there. Opening on
         * a single tap covers taps on the question text.
         */
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Returning false lets the WebView still get the event for its own scrolling, while
            // the detector only watches.
            return false;
        }

        final BookmarkListAdapter getOuterAdapter() {
            return BookmarkListAdapter.this;
        }
    }


}
