/*
 * Shows help questions as collapsible rows, where only the row at selectedPos shows its answer,
 * and only while isSelection is true. Titles are HTML with padding removed through the SDK's
 * database object, and the answer is rendered in a WebView only for the open row. A tap only
 * reports the row's position through OnCustomClick. To open or close a row, the caller has to call
 * setIsSelection and setSelectedPos and then notify the adapter.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.HelpQuestionBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.ViewHolder> {
    private List<HelpQuestionBean> children;
    private HelpQuestionAdapter.OnCustomClick onCustomClick;
    /**
     * Index of the expanded row, honored only while isSelection is true.
     */
    private int selectedPos;
    private boolean isSelection = false;

    public HelpQuestionAdapter(List<HelpQuestionBean> children, OnCustomClick onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        HelpQuestionBean bean = children.get(position);
        // Rows are left unbound when the bean is null or the SDK instance is unavailable.
        if ( bean != null && MockerPaidSdk.getInstance()!=null) {
            holder.tvTitle.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance().getDBObject().removePadding(bean.getQuestion())));
            // Example: with isSelection true and selectedPos 2, row 2 shows its answer and a minus
            // icon, while every other row hides it and shows plus.
            if (isSelection &&  position == selectedPos) {
                // The answer is loaded only when the row is expanded, so collapsed rows do no
                // WebView work.
                setDataWebView(holder.webView, bean.getAnswer());
                holder.imageView.setImageResource(R.drawable.minus);
                holder.vBottom.setVisibility(View.VISIBLE);
            } else {
                holder.vBottom.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.plus);
            }
        }
    }

    @Override
    public HelpQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_help_question, parent, false);
        return new HelpQuestionAdapter.ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView tvTitle;
        ImageView imageView;
        WebView webView;
        View vBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_add);
            tvTitle = itemView.findViewById(R.id.tv_title);
            webView = itemView.findViewById(R.id.wv_ans);
            vBottom = itemView.findViewById(R.id.ll_bottom);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onCustomClick.onCustomClick(position);
        }
    }

    public void setDataWebView(WebView mWebView, String text) {
        // Turns JavaScript on and allows zoom by pinch only, because the on-screen zoom controls
        // are hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        String linkColor = "#030";
        String html = htmlData(text,linkColor);
        // The fixed base URL gives relative links and resources in the answer a host to resolve
        // against.
        mWebView.loadDataWithBaseURL("http://localhost", html, "text/html", "UTF-8", null);

    }

    /**
     * Wraps the fragment in a full page whose body text uses the given color at a large font size.
     * The fragment is inserted as it is, without escaping.
     */
    private String htmlData(String html,String textColor) {
        return "<!DOCTYPE html>"
                + "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<html><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">"
                + "body{"
                + "color: "+textColor+"; "
                + "font-size:large; "
                + "}"
                + "</style>"
                + "<head><body>"
                + html
                + "</body></html>";
    }

    public void setIsSelection(boolean isSelection) {
        // These setters only store values; the caller has to trigger the rebind.
        this.isSelection = isSelection;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public interface OnCustomClick {
        void onCustomClick(int position);
    }
}
