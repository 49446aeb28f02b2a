/*
 * Looks up the ll_loadMore layout once at creation, so code that binds this holder can reach it
 * without searching the view again.
 */
package indian.education.system.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {

    LinearLayout ll_loadMore;

    LoadingViewHolder(View itemView) {
        super(itemView);
        ll_loadMore = itemView.findViewById(R.id.ll_loadMore);
    }
}
