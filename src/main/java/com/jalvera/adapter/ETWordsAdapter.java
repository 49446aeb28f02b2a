/*
 * Shows a list of saved vocabulary entries as RecyclerView rows, through a list base class that is
 * also given a native ad card layout. Each row shows the word, its meaning and an optional date.
 * Each row also wires three actions: the delete area reports the entry to the caller's OnClick,
 * the speak button reads the meaning aloud through the SDK's text-to-speech, and tapping the row
 * opens the translator for the word. Rows are inflated from et_item_words and held by
 * ArticleViewHolder.
 */
package com.jalvera.adapter;

import android.app.Activity;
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
import com.jalvera.model.ETVocubModel;
import com.jalvera.util.EditorialClassUtil;

import java.util.ArrayList;

public class ETWordsAdapter extends NativeAdsListAdapter {
    /**
     * The same list object is handed to the base class in the constructor.
     */
    private ArrayList<ETVocubModel> homeBeen;
    private final OnClick onClick;

    public ETWordsAdapter(Activity mContext, ArrayList<ETVocubModel> homeBeen, OnClick onClick) {
        super(mContext, homeBeen,  R.layout.ads_native_unified_card, null);
        this.homeBeen = homeBeen;
        this.onClick = onClick;
    }


    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an ArticleViewHolder is left untouched by this method.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;

            // Positions past the end of homeBeen are skipped, so such a holder keeps the text and
            // listeners from its earlier bind.
            if(homeBeen.size() > position) {
                final ETVocubModel bean = homeBeen.get(position);
                viewHolder.tvWord.setText(bean.getWord());
                viewHolder.tvMeaning.setText(bean.getMeaning());

                // The date goes into the count view, and an empty or null date hides it. Setting
                // VISIBLE again matters because a recycled holder may still be GONE from an
                // earlier row.
                if (!TextUtils.isEmpty(bean.getDate())) {
                    viewHolder.tvCount.setText(bean.getDate());
                    viewHolder.tvCount.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvCount.setVisibility(View.GONE);
                }
                viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed on is the one captured at bind time, not re-read at
                        // click time.
                        onClick.onDelete(position, bean);
                    }
                });
                viewHolder.ivSpeak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the meaning from the view when clicked, so it speaks whatever this
                        // holder currently shows.
                        EditorialSdk.getInstance().getTextSpeech(viewHolder.itemView.getContext()).speakText(viewHolder.tvMeaning.getText().toString());
                    }
                });
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditorialClassUtil.openTranslatorActivity(viewHolder.itemView.getContext(), bean.getWord());
                    }
                });
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.et_item_words, parent, false);
        return new ArticleViewHolder(itemView);
    }

    class ArticleViewHolder extends ViewHolder {

        private TextView tvWord;
        private TextView tvMeaning;
        private TextView tvCount;
        private final View ivSpeak;
        private LinearLayout llDelete;

        ArticleViewHolder(View itemView) {
            super(itemView);
            tvCount= itemView.findViewById(R.id.item_tv_count);
            tvWord = itemView.findViewById(R.id.item_tv_title);
            tvMeaning = itemView.findViewById(R.id.item_tv_desc);
            ivSpeak = itemView.findViewById(R.id.iv_speak);
            llDelete = itemView.findViewById(R.id.ll_item_delete);

        }
    }

    /**
     * Base holder type for ArticleViewHolder; it adds nothing to RecyclerView.ViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the caller to handle deletion; this adapter does not remove the entry from
     * homeBeen itself.
     */
    public interface OnClick {
        void onDelete(int pos, ETVocubModel bean);
    }
}
