/*
 * Shows one exam's sections or one category's packages. onCreate reads an id, a title and a type
 * flag from the launching intent, shows a blocking progress popup and asks the config manager for
 * either exam data or the category's package list. The network callback dismisses the popup,
 * parses the response's "data" field with Gson and hands the result to loadData. loadData swaps a
 * PaidHomeListFragment or a PackageListFragment into the frame, passing the data and the
 * response's image path as arguments. Any empty, failed or unparsable response shows an error
 * toast and closes the screen.
 */
package gk.mokerlib.paid.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.widget.PopupProgress;

import com.google.gson.JsonParseException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.PackageListFragment;
import gk.mokerlib.paid.fragment.PaidHomeListFragment;
import gk.mokerlib.paid.model.Child;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.model.SectionData;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamDetailActivity extends BaseAdAppCompatActivity {
    private String title, imagePath;
    private int id;
    /**
     * Defaults to true, so a missing "type" extra selects the exam endpoint, SectionData parsing
     * and PaidHomeListFragment.
     */
    private boolean isTypeExam = true;

    private AlertDialog popupProgress;

    /**
     * Sends the stored id as the only "id" parameter, and the endpoint depends on isTypeExam: id
     * 12 with the flag false requests the packages of category 12.
     */
    private void fetchData() {
        Map<String, String> param = new HashMap<>(1);
        param.put("id", "" + id);

        MockerPaidSdk.getInstance(this).getConfigManager().getData(0,
                "gk_paid",
                isTypeExam ? "get-exam-data-by-id" : "get-packages-by-category-id",
                param, new ConfigManager.OnNetworkCall() {

                    @Override
                    public void onComplete(boolean status, String json) {
                        // The popup is dismissed before any branch runs, so it closes on success,
                        // on empty data and on parse errors alike.
                        hideDialog();
                        if (status && !SupportUtil.isEmptyOrNull(json)) {
                            try {
                                JSONObject response = new JSONObject(json);
                                imagePath = response.optString("image_path");
                                // A missing "data" key gives an empty string from optString, so it
                                // ends the screen the same way an empty response does.
                                if (SupportUtil.isEmptyOrNull(response.optString("data"))) {
                                    showNoData();
                                } else {
                                    if (isTypeExam) {
                                        SectionData data = ConfigManager.getGson().fromJson(response.optString("data"), SectionData.class);
                                        if (data != null && data.getChildren() != null && data.getChildren().size() > 0) {
                                            loadData(data, null);
                                        } else {
                                            showNoData();
                                        }
                                    } else {
                                        List<Package> packageList = ConfigManager.getGson().fromJson(response.optString("data"),
                                                new TypeToken<List<Package>>() {
                                                }.getType());

                                        if (packageList != null && packageList.size() > 0) {
                                            // The package list is wrapped in a Child so that
                                            // PackageListFragment receives it under the same
                                            // "data" argument key used for exams.
                                            Child child = new Child();
                                            child.setPackages(packageList);
                                            loadData(null, child);
                                        } else {
                                            showNoData();
                                        }
                                    }
                                }

                            } catch (JsonParseException | JSONException e) {
                                e.printStackTrace();
                                showNoData();
                            }
                        } else {
                            showNoData();
                        }

                    }


                });
    }

    /**
     * Reads the "data" (id), "Title" and "type" extras. An id of zero or less, including a missing
     * extra, skips the request and closes the screen at once.
     */
    private void getDataFromIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("data", 0);
            title = getIntent().getStringExtra("Title");
            isTypeExam = getIntent().getBooleanExtra("type", true);

            if (id > 0) {
                showDialog();
                fetchData();
            } else {
                showNoData();
            }
        }
    }

    private void hideDialog() {
        // to hide popup progress
        if (popupProgress != null)
            popupProgress.dismiss();
    }

    /**
     * Only one of data or child is used, chosen by isTypeExam. The exam title, when present,
     * replaces the toolbar title taken from the intent.
     */
    private void loadData(final SectionData data, final Child child) {

        if (data != null && !SupportUtil.isEmptyOrNull(data.getTitle()))
            getSupportActionBar().setTitle(data.getTitle());


        // The fragment swap is posted to the main looper instead of running inline in the network
        // callback. commitAllowingStateLoss lets it complete even if the activity state was
        // already saved.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment;
                if (isTypeExam) {
                    fragment = new PaidHomeListFragment();
                } else {
                    fragment = new PackageListFragment();
                }


                Bundle bundle = new Bundle();
                bundle.putSerializable("data", isTypeExam ? data : child);
                bundle.putSerializable("image", imagePath);


                // set Fragmentclass Arguments
                fragment.setArguments(bundle);


                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }

            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The popup can't be canceled, so it stays until hideDialog runs in the network callback. A
     * failure while showing it is only logged.
     */
    private void showDialog() {
        // to show popup progress
        try {
            popupProgress = PopupProgress.newInstance(this, "Fetching Data....")
                    .setCancelable(false).show(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failure path ends here: a centred toast, then finish, so no empty screen is left open.
     */
    private void showNoData() {
        SupportUtil.showToastCentre(this, "Error, please try later.");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_sub_cat);

        try {
            getDataFromIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
