/*
 * Generic click callback that receives the tapped view and an item.
 */
package app.data;

import android.view.View;

public interface ItemClickCallback<T> {

    void onItemClicked(View v, T item);
}
