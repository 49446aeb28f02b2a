/*
 * Fetches a subject-combination analysis for one roll number and shows it in a
 * CombinationAnalysisFragment. onCreate reads the board, class, year, roll number, subject and
 * display strings from the intent, then starts the request with a progress dialog. Either callback
 * closes the dialog: on failure the error goes to NetworkUtils and nothing is shown; on success
 * updateUi bundles the result data with the intent's strings and Punjab descriptions into the
 * fragment's arguments and places the fragment in the content container.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardInfoPunjab.PunjabAnalyticsDescriptions;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisBase;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisData;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.fragment.CombinationAnalysisFragment;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;

public class CombinationAnalysisActivity extends AppCompatActivity {

    private String combinationSubject = "";
    private String rollNumber = "";
    private String title = "";
    private String school = "";
    private String district = "";
    private String state = "";
    private String classId = "";
    private String boardId = "";
    private String year = "";
    /**
     * Created lazily on the first request and reused for later ones.
     */
    private NetworkManager networkManager;
    /**
     * Taken from the intent as a Serializable extra and handed to the fragment unchanged.
     */
    private PunjabAnalyticsDescriptions punjabAnalyticsDescriptions;

    @SuppressLint("CheckResult")
    private void getCombinationAnalysisFromServer() {
        ProgressDialogCustom.showProgressDialog(true, this);
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // All five identifiers come from intent extras and are null when the sender omitted the
        // key.
        networkManager.getCombinationAnalysisResult(boardId, classId, year, rollNumber, combinationSubject, 140, new Response.Callback<CombinationAnalysisBase>() {
            @Override
            public void onFailure(Exception error) {
                ProgressDialogCustom.showProgressDialog(false, CombinationAnalysisActivity.this);
                // Failure only closes the dialog and reports the error, so the screen stays
                // without a fragment.
                NetworkUtils.handleNetworkError("SchoolProfile", error);
            }

            @Override
            public void onSuccess(CombinationAnalysisBase schoolList) {
                // The dialog is closed inside updateUi, so this path closes it exactly once.
                updateUi(schoolList);
            }
        });
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both getStringExtra and Bundle.getString return null for a missing key, replacing
            // the empty-string defaults with null.
            state = getIntent().getStringExtra("state");
            title = getIntent().getStringExtra("title");
            district = getIntent().getStringExtra("district");
            school = getIntent().getStringExtra("school");
            combinationSubject = bundle.getString("subject");
            boardId = bundle.getString("board_id");
            classId = bundle.getString("class_id");
            year = bundle.getString("year");
            rollNumber = bundle.getString("registration_number");
            // Null when the extra is absent; a different Serializable type under this key would
            // throw ClassCastException at the cast.
            punjabAnalyticsDescriptions = (PunjabAnalyticsDescriptions) bundle.getSerializable("PunjabAnalyticsDescriptions");
        }
    }

    private void goToTheFragment(Fragment fragmentName, CombinationAnalysisData combinationAnalysisData) {
        FragmentManager manager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("combinationAnalysisData", combinationAnalysisData);
        bundle.putSerializable("PunjabAnalyticsDescriptions", punjabAnalyticsDescriptions);
        bundle.putString("state", state);
        bundle.putString("district", district);
        bundle.putString("school", school);
        bundle.putString("title", title);
        bundle.putString("subject", combinationSubject);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentName.setArguments(bundle);
        fragmentTransaction.replace(R.id.result_login_content, fragmentName);
        // The transaction is put on the back stack, so default back handling would pop the
        // fragment first.
        fragmentTransaction.addToBackStack(null);
        // Allowing state loss lets the replace run even if the response arrives after the activity
        // saved its state, where a plain commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void updateUi(CombinationAnalysisBase combinationAnalysisBase) {
        ProgressDialogCustom.showProgressDialog(false, this);
        Log.i("Result", "" + combinationAnalysisBase);
        // A null response or null data leaves the container empty, though the dialog is still
        // closed above.
        if (combinationAnalysisBase != null && combinationAnalysisBase.getData() != null) {
            goToTheFragment(new CombinationAnalysisFragment(), combinationAnalysisBase.getData());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData must come before the title and the request, because both read the fields
        // it fills.
        setContentView(R.layout.activity_combination_analysis12);
        getIntentData();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        getCombinationAnalysisFromServer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up closes the activity directly instead of popping the fragment.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
