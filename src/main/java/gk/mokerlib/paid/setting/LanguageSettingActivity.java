/*
 * Shows a two-button radio group preselected from the stored language. On each user change, the
 * checked button id becomes a boolean that is passed to MockerDialogUtil.langChanged and then, if
 * an SDK instance with a registered callback exists, to that callback.
 */
package gk.mokerlib.paid.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BaseAdAppCompatActivity;
import gk.mokerlib.paid.dialog.MockerDialogUtil;

/**
 * The question language of paid tests: English or Hindi. A choice is stored at once (the
 * preference the tests and the language dialogs read) and told to the host app's
 * LanguageCallback.
 */
public class LanguageSettingActivity extends BaseAdAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_language_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Language");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RadioGroup group = findViewById(R.id.paid_rg_language);
        // The stored choice is checked before the listener is attached, so restoring it does not
        // fire onCheckedChanged or report a change the user did not make.
        group.check(SettingPreference.isLanguageEnglish(this) ? R.id.paid_rb_english : R.id.paid_rb_hindi);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the English button counts as Hindi.
                boolean isLangEng = checkedId == R.id.paid_rb_english;
                MockerDialogUtil.langChanged(LanguageSettingActivity.this, isLangEng);
                // The callback is optional; without an SDK instance or a registered callback
                // nothing is notified.
                if (MockerPaidSdk.getInstance() != null && MockerPaidSdk.getInstance().getLanguageCallback() != null) {
                    MockerPaidSdk.getInstance().getLanguageCallback().onLanguageChange(isLangEng);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; super is still called for every item,
        // including this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
