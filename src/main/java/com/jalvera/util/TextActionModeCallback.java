/*
 * Replaces a TextView's text-selection menu with custom copy and add-point items and forwards the
 * selected text to a selection callback. The callback receives the mode when it starts and null
 * when it ends, so it holds the live mode only while the menu is shown. A handled item click
 * forwards the text and then closes the mode.
 */
package com.jalvera.util;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalvera.R;
import com.jalvera.listeners.EditorialCallback;

public class TextActionModeCallback implements ActionMode.Callback {

    private final TextView textView;
    private final Context context;
    private final EditorialCallback.SelectionCallback callback;

    public TextActionModeCallback(Context context, TextView textView, EditorialCallback.SelectionCallback callback) {
        this.context = context;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        callback.onCreateActionMode(mode);
        // The default items are cleared before inflating, so only the custom entries appear.
        menu.clear();
        mode.getMenuInflater().inflate(R.menu.et_menu_text_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the system the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        CharSequence text = ETTextEditor.getSelectedText(textView);
        if (item.getItemId() == R.id.custom_copy) {
            callback.onCopyClick(text);
        } else if (item.getItemId() == R.id.custom_add) {
            callback.onAddPointClick(text);
        } else {
            // Unknown items return false and leave the mode open so the system can handle them.
            return false;
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onCreateActionMode(null);
    }
}
