/*
 * Shows bookmarked questions as cards with a date, an optional category name and the question HTML
 * rendered in a WebView. Layout and ad handling are left to NativeAdsListAdapter, which receives
 * the same list as paidQuestions, and this adapter fills in only the create and bind hooks for its
 * own rows. Clicks go to the listener: the delete view calls onDeleteClicked, while a tap on the
 * card or a touch release on the WebView calls onUpdateListItem.
 */
package com.landelio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.helper.callback.Response;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.WebViewUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

public class MCQBookmarkListAdapter extends NativeAdsListAdapter {


    private final MCQDbHelper dbHelper;
    private final String textColor;
    private final String bgColor;
    private final int resourceLayout;
    private ArrayList<MCQBaseMockTestBean> paidQuestions;
    private final Response.OnListClickListener<MCQBaseMockTestBean> listener;
    private Context context;

    /**
     * Both colours and the card layout are resolved once here, so template changes made later do
     * not reach this adapter.
     */
    public MCQBookmarkListAdapter(ArrayList<MCQBaseMockTestBean> mFilteredQuestion, Activity context,
                                  Response.OnListClickListener<MCQBaseMockTestBean> listener) {
        super(context, mFilteredQuestion, R.layout.ads_native_unified_card, null);
        this.paidQuestions = mFilteredQuestion;
        this.listener = listener;
        this.context = context;
        this.dbHelper = MCQSdk.getInstance().getDBObject(context);
        this.textColor = MCQUtil.getColor(context, R.color.mcq_test_bookmark_text_color);
        this.bgColor = MCQUtil.getColor(context, MCQTemplate.get().getCardViewBookmarkColor());
        this.resourceLayout = MCQTemplate.get().getAdapterLayoutBookmark();
    }

    /**
     * This returns an empty string instead of throwing when position is past the end of the list.
     */
    private String getQuestion(int position) {
        if (paidQuestions.size() > position)
            return paidQuestions.get(position).getOptionQuestion();

        return "";
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter may bind holders of other types, and those are skipped here.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // The position is kept on the holder so the click and touch handlers can find the
            // bound item. It is rewritten on every rebind, because holders are recycled.
            viewHolder.position = position;
            viewHolder.tvDate.setText(paidQuestions.get(position).getDate());
            if (!MCQUtil.isEmptyOrNull(paidQuestions.get(position).getCatName())) {
                viewHolder.tvCatName.setText(paidQuestions.get(position).getCatName());
                viewHolder.tvCatName.setVisibility(View.VISIBLE);
            } else
                viewHolder.tvCatName.setVisibility(View.GONE);
            setDataWebView(viewHolder.webView, getQuestion(position));
        }
    }


    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(resourceLayout, parent, false));
    }

    public void setDataWebView(WebView webView, String htmlString) {
        // The transparent background lets the card colour show behind the HTML, and the page
        // colours themselves come from textColor and bgColor.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewUtil.setDataWebView(webView, htmlString, textColor, bgColor);
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        private final View delete;
        int position;
        WebView webView;
        TextView tvCatName, tvDate;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View view) {
            super(view);

            tvCatName = view.findViewById(R.id.tv_cat_name);
            tvDate = view.findViewById(R.id.tv_date);
            delete = view.findViewById(R.id.ll_delete);
            webView = view.findViewById(R.id.wv_que);
            // A WebView consumes taps, so a click on the question might never reach the card's
            // listener. The touch listener forwards ACTION_UP as an item click instead.
            webView.setOnTouchListener(this);
            view.setOnClickListener(this);
            delete.setOnClickListener(this);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onClick(View v) {
            // The bounds check skips clicks whose stored position no longer exists, for example
            // after the list has shrunk.
            if (paidQuestions.size() > position && position >= 0) {
                if (v.getId() == R.id.ll_delete) {
                    listener.onDeleteClicked(v, position, paidQuestions.get(position));
                } else {
                    listener.onUpdateListItem(v, position, paidQuestions.get(position));
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (paidQuestions.size() > position && position >= 0) {
                        listener.onUpdateListItem(v, position, paidQuestions.get(position));
                    }
                    break;
            }
            // Returning false leaves the event to the WebView as well, so scrolling and its own
            // touch handling keep working.
            return false;
        }
    }
}
