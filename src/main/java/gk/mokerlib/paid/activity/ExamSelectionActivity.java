/*
 * Hosts an exam selection dialog on this activity's own root view, passing it the parent category
 * id and title from the intent extras. Both listener outcomes show a centred toast, set RESULT_OK
 * and finish, so the caller gets the same result code whether the selection was saved or canceled.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;

import com.helper.util.StyleUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.dialog.ExamSelectionDialog;
import gk.mokerlib.paid.util.SupportUtil;

public class ExamSelectionActivity extends BaseAdAppCompatActivity {

    private String mTitle;
    private int mParentId = 0;
    private ExamSelectionDialog dialog;

    private void initDataFromArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "cat_id" makes getInt return 0.
            mParentId = bundle.getInt("cat_id");
            mTitle = bundle.getString("Title");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back doesn't close the screen by itself. It only asks the dialog
        // to sync, and the screen closes from the listener callbacks.
        if (dialog != null)
            dialog.syncDataOnServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleUtil.setStatusBarColor(this, false, R.color.mcq_paid_color_app);
        setContentView(R.layout.paid_activity_exam_select);

        // set data
        initDataFromArguments();

        dialog = ExamSelectionDialog.newInstance(this, mParentId, mTitle,
                new ExamSelectionDialog.Listener() {
                    @Override
                    public void onExamSelectionChanged(String message) {
                        SupportUtil.showToastCentre(ExamSelectionActivity.this, message);
                        // The status callback is sent only on a saved selection, not on cancel.
                        dialog.updateStatusCallback(true);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSelectionCanceled(Exception error) {
                        SupportUtil.showToastCentre(ExamSelectionActivity.this, error.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        dialog.viewHolder(getWindow().getDecorView().getRootView(), true);
    }
}
