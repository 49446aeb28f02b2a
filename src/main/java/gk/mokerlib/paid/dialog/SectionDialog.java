/*
 * Shows a popup that lists section names in a two-column grid and reports the tapped section to an
 * AdapterCallback. newInstance stores the activity, the names, the current section position and
 * the callback. show builds the non-cancelable dialog, and viewHolder wires the grid, the close
 * icon and the title. Taps pass through a wrapper that forwards the item and position, then
 * dismisses when isDismiss was set.
 */
package gk.mokerlib.paid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.SectionAdapter;

public class SectionDialog {

    private Dialog dialog;
    private Activity activity;
    private String[] sectionsName;
    private int secPosition;
    private AdapterCallback<String> callback;

    /**
     * secPosition is passed to SectionAdapter along with the names.
     */
    public static SectionDialog newInstance(Activity activity, String[] sectionsName, final int secPosition, AdapterCallback<String> callback) {
        SectionDialog dialog = new SectionDialog();
        dialog.activity = activity;
        dialog.sectionsName = sectionsName;
        dialog.secPosition = secPosition;
        dialog.callback = callback;
        return dialog;
    }

    private void viewHolder(View view, String title, final boolean isDismiss) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) dialog.dismiss();
            }
        });
        // Two columns, scrolling vertically, not reversed.
        final RecyclerView.LayoutManager manager = new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new SectionAdapter(activity, sectionsName, secPosition, new AdapterCallback<String>() {
            @Override
            public void onItemClick(String item, int position) {
                callback.onItemClick(item, position);
                // The caller's callback runs before the dismiss. With isDismiss false, the dialog
                // stays open for more picks until the close icon is tapped.
                if (isDismiss) dialog.dismiss();
            }
        }));
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitleDlg = view.findViewById(R.id.tv_title_dlg);
            if (tvTitleDlg != null) tvTitleDlg.setText(title);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // The no-argument form shows no custom title and closes after a pick.
        show(null, true);
    }

    public void show(String title, boolean isDismiss) {
        if (activity != null) {
            dialog = new Dialog(activity, R.style.MCQPaidPopupDialogTheme);
            // Not cancelable, so back presses and outside taps do nothing; only the close icon, or
            // a pick when isDismiss is true, closes it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.paid_dialog_section);
            viewHolder(dialog.getWindow().getDecorView().getRootView(), title, isDismiss);
            dialog.show();
        }
    }

}
