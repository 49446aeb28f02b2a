/*
 * Loads and shows one student's board exam result. The launching intent supplies the board config,
 * roll number, board, class and year, which are used to fetch the overall result. Everything then
 * flows through getOverAllResultData: it stores state, district, school and the subject list in
 * fields, fills the raw marksheet and analysis fragment containers, sets up a three-column subject
 * grid and a combination card, and ends by showing a career popup. Those fields are later copied
 * into every intent and fragment bundle. The result's unique id is saved and posted to the server,
 * and any request failure shows a toast and finishes the activity.
 */
package indian.education.system.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.login.LoginSdk;

import indian.education.system.R;
import indian.education.system.adapter.SubjectAnalysisAdapter;
import indian.education.system.database.model.UpdateUserProfile;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoData;
import indian.education.system.model.boardResultModels.boardInfoPunjab.PunjabAnalyticsDescriptions;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.BoardInternal;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.BoardOverAllData;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.CompulsorySubjectData;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.OverAllOnlyAnalysisPunjab;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.RawPunjab;
import indian.education.system.model.career_guide.CareerGuideOptions;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.fragment.BoardResultAnalysisFragment;
import indian.education.system.ui.fragment.BoardResultRawMarksheetFragment;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A single click listener serves the popup close button, the popup career button and the two
 * combination rows of the manual layout; onClick tells them apart by view id.
 */
public class BoardResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag used only by handleError when logging failures.
     */
    private String TAG = "BoardOverAllResultActivity";
    /**
     * Non-null only while the career popup is showing, because closePopUpWindow dismisses it and
     * resets it to null.
     */
    private PopupWindow mPopupWindow;
    /**
     * rollNumber comes from the "registration_number" extra; secondCombination is only assigned in
     * the manual combination path.
     */
    private String rollNumber, secondCombination;
    /**
     * True only between onResume and onPause, so a result that arrives while the screen is paused
     * does not open the popup.
     */
    private boolean isVisible;
    /**
     * streamName is sent with the career options request and stays empty unless the result is
     * core_stream with career data; an empty firstCombination marks the first combination slot as
     * not yet filled.
     */
    private String streamName = "", firstCombination = "", firstCombinationName = "", boardIcon = "";
    private String secondCombinationName;
    /**
     * These three start empty but are overwritten from the intent extras, which yields null for a
     * missing key.
     */
    private String boardId = "";
    private String classId = "";
    private String year = "";
    private NetworkManager networkManager;
    /**
     * Board configuration from the "boardResultConfig" extra; supplies the analytics descriptions,
     * combination names and message format, and is passed into both fragments.
     */
    private BoardInfoData boardInfo;
    /**
     * State, district and school are filled from the server response and stay empty if it lacks
     * them; every later intent and fragment bundle carries them.
     */
    private String state = "";
    private String district = "";
    private String school = "";
    private PunjabAnalyticsDescriptions punjabAnalyticsDescriptions;
    /**
     * Subjects with analysis from the response; backs the subject grid, and grid positions index
     * straight into it.
     */
    private List<CompulsorySubjectData> compulsorySubjectData;

    private Snackbar snackbar;

    /**
     * The popup stays suppressed until onResume sets the flag.
     */
    public BoardResultActivity() {
       // no args constructor
        isVisible = false;
    }

    /**
     * The order matters because the request reads boardId, classId, year and rollNumber, which
     * getIntentData must fill first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_result);
        getIntentData();
        getBoardOverAllResultFromServer();
    }

    /**
     * The toolbar home button closes the screen instead of navigating up.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The popup is dismissed here so it is not left attached while the activity is paused, and the
     * flag is cleared so a late result does not show it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        closePopUpWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    /**
     * super pops a fragment back stack entry if there is one, but finish then closes the activity
     * anyway, so a back press always leaves the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The NetworkManager is created lazily and reused by the unique id and career option requests.
     */
    private void getBoardOverAllResultFromServer() {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }

        // The dialog is hidden in getOverAllResultData on success; on failure handleError finishes
        // the activity instead.
        ProgressDialogCustom.showProgressDialog(true, this);
        networkManager.getOverAllBoardResult(boardId, classId, year, rollNumber, 140,
                new Response.Callback<BoardOverAllData>() {
                    @Override
                    public void onFailure(Exception e) {
                        handleError(e);

                    }

                    @Override
                    public void onSuccess(BoardOverAllData result) {
                        // The result is only processed on API level 23 (M) and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getOverAllResultData(result);
                        }
                    }
                });
    }

    /**
     * With no extras, the string fields keep their empty defaults and rollNumber and boardInfo
     * stay null.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boardInfo = (BoardInfoData) bundle.getSerializable("boardResultConfig");
            rollNumber = bundle.getString("registration_number");
            boardId = bundle.getString("board_id");
            classId = bundle.getString("class_id");
            year = bundle.getString("year");
            boardIcon = bundle.getString("board_icon");
        }
    }


    /**
     * Drives the whole screen from one response: content checks, fields, fragments, combination
     * card, grid, saved preferences and finally the popup.
     */
    private void getOverAllResultData(BoardOverAllData overAllOnlyResult) {

        // The dialog is hidden before any check, so both the success path and serverIssue leave it
        // closed.
        ProgressDialogCustom.showProgressDialog(false, this);

        // All four parts must be present; otherwise the registration is treated as unknown and the
        // screen closes.
        if (overAllOnlyResult.getData() != null && overAllOnlyResult.getData().getOverallAnalysis() != null
                && overAllOnlyResult.getData().getRaw() != null
                && overAllOnlyResult.getData().getOverallAnalysis().getSubjectsWithAnalysis() != null) {

            // Subject names are collected in server order and handed to the raw marksheet
            // fragment.
            List<String> list_compulsorySubjects = new ArrayList<>();
            int size = overAllOnlyResult.getData().getOverallAnalysis().getSubjectsWithAnalysis().size();

            for (int k = 0; k < size; k++) {
                list_compulsorySubjects.add(
                        overAllOnlyResult.getData().getOverallAnalysis().getSubjectsWithAnalysis().get(k).getSubjectName());
            }

            /* Get School District Name */
            if (overAllOnlyResult.getData().getRaw().getStudentInfo() != null &&
                    overAllOnlyResult.getData().getRaw().getStudentInfo().containsKey("School/District")) {
                // The school comes from the raw student info map under the "School/District" key.
                school = overAllOnlyResult.getData().getRaw().getStudentInfo().get("School/District");
            }

            if (overAllOnlyResult.getData().getInternal() != null) {

                // State is taken only when district is present, so a response without a district
                // leaves both fields empty.
                if (overAllOnlyResult.getData().getInternal() != null && overAllOnlyResult.getData().getInternal().getDistrict() != null) {
                    district = overAllOnlyResult.getData().getInternal().getDistrict();
                    state = overAllOnlyResult.getData().getInternal().getState();
                }

                // The unique id is stored and sent before the fragments are built.
                updateUniqueId(overAllOnlyResult.getData().getInternal().getUniqueId());

                // The subject list is assigned only here, inside the internal block, yet the grid
                // at the end of this method reads it either way.
                compulsorySubjectData = overAllOnlyResult.getData().getOverallAnalysis().getSubjectsWithAnalysis();

                if (overAllOnlyResult.getData().getInternal() != null && overAllOnlyResult.getData().
                        getInternal().getResultMetadata() != null) {
                    // raw is false, so no back stack entry is popped first; the total percentage
                    // is turned into a string by concatenation.
                    goToTheFragment(new BoardResultRawMarksheetFragment(), overAllOnlyResult.getData().
                                    getRaw(), false, list_compulsorySubjects
                            , overAllOnlyResult.getData().getInternal().getResultMetadata().getResultStatus(),
                            "" + overAllOnlyResult.getData().getInternal().getResultMetadata().getTotalPercentage());
                }

            }

            // This must be set before goToTheAnalysisFragment and the combination launchers run,
            // because they read the field rather than a parameter.
            punjabAnalyticsDescriptions = boardInfo.getAnalyticsDescriptions();

            // The analysis fragment needs the overall analysis, the internal data and the board's
            // analytics descriptions; without any of them, its container is left empty.
            if (overAllOnlyResult.getData().getOverallAnalysis() != null &&
                    overAllOnlyResult.getData().getOverallAnalysis().getOverall() != null &&
                    overAllOnlyResult.getData().getInternal() != null &&
                    boardInfo.getAnalyticsDescriptions() != null) {
                goToTheAnalysisFragment(new BoardResultAnalysisFragment(), false,
                        overAllOnlyResult.getData().getOverallAnalysis().getOverall(), overAllOnlyResult.getData().getInternal());
            }

            // The type picks the card layout, compared without regard to case: "core_stream" shows
            // one combination and "manual" shows two rows. Any other value leaves the card unset.
            if (overAllOnlyResult.getData().getOverallAnalysis().getCombinationAnalysisType().equalsIgnoreCase(
                    "core_stream")) {
                setCombination12Subject(overAllOnlyResult.getData().getOverallAnalysis().getCombinationAnalysis());
            } else if (overAllOnlyResult.getData().getOverallAnalysis().getCombinationAnalysisType().equalsIgnoreCase(
                    "manual")) {
                setCombination10Subject(overAllOnlyResult.getData().getOverallAnalysis().getCombinations_percent_wise());
            }

            initSubjectAnalysisList();

            // The student percentage map is kept as JSON under "user_ml_data" for use outside this
            // screen.
            if (overAllOnlyResult.getData() != null && overAllOnlyResult.getData().getOverallAnalysis() != null
                    && overAllOnlyResult.getData().getCareerGuidanceModel() != null &&
                    overAllOnlyResult.getData().getCareerGuidanceModel().getStringStudentPercentageMarksHashMap() != null) {
                SharedPrefUtil.setString("user_ml_data", new Gson().toJson
                        (overAllOnlyResult.getData().getCareerGuidanceModel().getStringStudentPercentageMarksHashMap()));
            }

            // Only core_stream results set the stream alias that getYourCareerGuideDataFromServer
            // sends.
            if (overAllOnlyResult.getData().getOverallAnalysis().getCombinationAnalysisType().equalsIgnoreCase("core_stream")
                    && overAllOnlyResult.getData().getCareerGuidanceModel() != null) {
                streamName = overAllOnlyResult.getData().getCareerGuidanceModel().getSteamAlias();
            }

            // The popup comes last so it sits over the filled screen, and it appears only if the
            // activity is currently resumed.
            callPopWindowOptionCarree();

        } else {
            serverIssue();
        }
    }

    /**
     * Used when the response lacks the needed data; it shows a message and closes the screen.
     */
    private void serverIssue() {
        Toast.makeText(BoardResultActivity.this, "This Registration doesn't exit on Server",
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Reveals the subject section and binds compulsorySubjectData to a three-column grid; taps
     * come back as adapter positions to openDetailAnalysis.
     */
    private void initSubjectAnalysisList() {

        findViewById(R.id.tv_subject_list_message).setVisibility(View.VISIBLE);

        RecyclerView rv = findViewById(R.id.rv);
        // Nested scrolling is turned off so the grid does not scroll on its own.
        rv.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        SubjectAnalysisAdapter bookAdapter = new SubjectAnalysisAdapter(compulsorySubjectData,
                this::openDetailAnalysis, this);
        rv.setAdapter(bookAdapter);

    }

    /**
     * A tapped position opens the detail screen for that subject; entries with an empty or null
     * name are ignored.
     */
    private void openDetailAnalysis(int position) {

        if (!SupportUtil.isEmptyOrNull(compulsorySubjectData.get(position).getSubjectName())) {

            Intent intent = new Intent(this, SubjectDetailedAnalysis.class);
            intent.putExtra("title", compulsorySubjectData.get(position).getSubjectName());
            intent.putExtra("state", state);
            intent.putExtra("district", district);
            intent.putExtra("school", school);
            intent.putExtra("registration_number", rollNumber);
            intent.putExtra("board_id", boardId);
            intent.putExtra("class_id", classId);
            intent.putExtra("year", year);
            // The cast requires the runtime list object to implement Serializable, otherwise it
            // throws ClassCastException.
            intent.putExtra("compulsorySubjects", (Serializable) compulsorySubjectData);
            startActivity(intent);
        }
    }

    /**
     * The id is written to preferences first, so it is kept locally even if the server update
     * fails. A failure still goes through handleError, which finishes this activity as well.
     */
    private void updateUniqueId(String uniqueId) {
        // Shared Pref
        SharedPrefUtil.setString("user_result_unique_id",
                uniqueId);

        if (networkManager == null) {
            networkManager = new NetworkManager();
        }

        // The update is sent under the id of the user currently signed in through LoginSdk.
        networkManager.updateUniqueId(LoginSdk.getInstance().getUserId(), uniqueId, 140,
                new Response.Callback<UpdateUserProfile>() {
                    @Override
                    public void onFailure(Exception e) {
                        handleError(e);

                    }

                    @Override
                    public void onSuccess(UpdateUserProfile result) {

                        updateUniqueIdFromServer(result);
                    }
                });

    }

    /**
     * The sync flag is set only when the response status is exactly 1; any other outcome leaves it
     * unchanged.
     */
    private void updateUniqueIdFromServer(UpdateUserProfile result) {

        if (result != null && result.getStatus() != null && result.getStatus() == 1) {

            SharedPrefUtil.setBoolean("user_result_unique_id_sinc",
                    true);

        }
    }

    /**
     * Shared by the result request and the unique id request: it logs the message, shows a generic
     * toast and closes the screen.
     */
    private void handleError(Throwable t) {
        Logger.e(TAG, "onError Called : " + t.getLocalizedMessage());
        Toast.makeText(BoardResultActivity.this, "Server issue",
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Builds a wrap-content popup from the career guidance layout and shows it at the bottom of
     * the career layout. Because it is neither focusable nor closed by outside touches, it stays
     * until the close button, the career button or onPause removes it.
     */
    private void callPopWindowOptionCarree() {
        try {
            if (isVisible) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    View customView = inflater.inflate(R.layout.career_guidance_popup_layout, null);

                    mPopupWindow = new PopupWindow(
                            customView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    mPopupWindow.setElevation(5.0f);

                    ImageButton closeButton =
                            customView.findViewById(R.id.ib_close);

                    RelativeLayout careerYourself =
                            customView.findViewById(R.id.ll_career_yourself);
                    closeButton.setOnClickListener(this);
                    careerYourself.setOnClickListener(this);

                    mPopupWindow.setAnimationStyle(R.style.popup_window_animation_phone);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    // With focus and outside touch off, taps outside the popup still reach the
                    // result screen beneath it.
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.setOutsideTouchable(false);
                    mPopupWindow.update();

                    mPopupWindow.showAtLocation(
                            (View) findViewById(R.id.ll_career_layout),
                            Gravity.BOTTOM,
                            0,
                            0
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field means later calls do nothing until a new popup is created.
     */
    private void closePopUpWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                closePopUpWindow();
                break;
            // The career request starts before the popup closes; its result opens a separate
            // screen.
            case R.id.ll_career_yourself:
                getYourCareerGuideDataFromServer();
                closePopUpWindow();
                break;
            // The two combination rows are wired only in the manual path and act only once their
            // codes have been filled by setCombination10SubjectAnalysisList.
            case R.id.ll_combination_science:
                if (!SupportUtil.isEmptyOrNull(firstCombination)) {
                    callCombinationAnalysis(firstCombination, firstCombinationName);
                }
                break;
            case R.id.ll_non_science_combination:
                if (!SupportUtil.isEmptyOrNull(secondCombination)) {
                    callCombinationAnalysis(secondCombination, secondCombinationName);
                }
                break;
        }
    }

    /**
     * The class sent here is the integer stored under "class_id" in preferences, not the classId
     * string taken from the intent.
     */
    private void getYourCareerGuideDataFromServer() {
        ProgressDialogCustom.showProgressDialog(true, this);
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }

        networkManager.getYourCareerOptions(SharedPrefUtil.getInt("class_id"),
                streamName, 140,
                new Response.Callback<CareerGuideOptions>() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the dialog is hidden and the error is passed to NetworkUtils;
                        // unlike handleError, the screen stays open.
                        ProgressDialogCustom.showProgressDialog(false, BoardResultActivity.this);
                        NetworkUtils.handleNetworkError("CAREER_OPTIONS_FRAGMENT", e);
                    }

                    @Override
                    public void onSuccess(CareerGuideOptions result) {
                        yourCareerGuideDataToDatabase(result);
                    }
                });
    }

    /**
     * The dialog is hidden first; the options screen opens only when the result is non-null and
     * isSelfComplete equals 1, and in every other case nothing happens.
     */
    private void yourCareerGuideDataToDatabase(CareerGuideOptions result) {
        ProgressDialogCustom.showProgressDialog(false, this);
        Log.i("Data", "Data" + result);
        if (result != null && result.getIsSelfComplete() == 1) {
            Intent intent = new Intent(this, CareerOptionsListActivity.class);
            intent.putExtra("check_school", true);
            intent.putExtra("long_message", "");
            intent.putExtra("school_info_target", result.getSchoolInfoTarget());
            intent.putExtra("Title", result.getTitle());
            intent.putExtra("id", result.getId());

            startActivity(intent);
        }
    }

    /**
     * Opens combination analysis for one code with the same location, board and registration
     * extras that the core_stream card sends.
     */
    private void callCombinationAnalysis(String subCode, String title) {
        Intent intent = new Intent(this, CombinationAnalysisActivity.class);
        intent.putExtra("subject", subCode);
        intent.putExtra("title", title);
        intent.putExtra("registration_number", rollNumber);
        intent.putExtra("PunjabAnalyticsDescriptions", punjabAnalyticsDescriptions);
        intent.putExtra("state", state);
        intent.putExtra("district", district);
        intent.putExtra("school", school);
        intent.putExtra("board_id", boardId);
        intent.putExtra("class_id", classId);
        intent.putExtra("year", year);
        startActivity(intent);
    }

    /**
     * Fills the raw marksheet container. When raw is true, the top back stack entry is popped
     * first; the only caller passes false.
     */
    private void goToTheFragment(Fragment fragment, RawPunjab RawMarkSheet, boolean raw, List<String> compulsorySubjects,
                                 String isPass, String percentage) {

        FragmentManager fm = getSupportFragmentManager();
        if (raw) {
            fm.popBackStackImmediate();
        }
        Bundle args = new Bundle();
        args.putString("registration_number", rollNumber);
        args.putStringArrayList("compulsorySubjects", (ArrayList) compulsorySubjects);
        args.putSerializable("RawMarkSheet", RawMarkSheet);
        args.putSerializable("boardResultConfig", boardInfo);
        args.putString("state", state);
        args.putString("district", district);
        args.putString("school", school);
        args.putString("isPass", isPass);
        args.putString("percentage", percentage);
        args.putString("board_icon", boardIcon);
        args.putString("board_id", boardId);
        args.putString("class_id", classId);
        args.putString("year", year);
        // The same Serializable cast requirement as in openDetailAnalysis applies to the subject
        // list here.
        args.putSerializable("compulsorySubjectsData", (Serializable) compulsorySubjectData);

        fragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.result_raw_content, fragment);
        ft.addToBackStack(null);
        // commitAllowingStateLoss is needed because this runs from a network callback that may
        // arrive after the activity has saved its state, where a plain commit would throw
        // IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    /**
     * Fills the analysis container the same way as goToTheFragment, passing the overall analysis,
     * the internal data and the analytics descriptions read from the field.
     */
    private void goToTheAnalysisFragment(Fragment fragment, boolean raw, OverAllOnlyAnalysisPunjab OverAllOnlyAnalysis, BoardInternal boardInternal) {

        FragmentManager fm = getSupportFragmentManager();
        if (raw) {
            fm.popBackStackImmediate();
        }
        Bundle args = new Bundle();
        args.putString("state", state);
        args.putString("district", district);
        args.putString("school", school);
        args.putSerializable("boardResultConfig", boardInfo);
        args.putSerializable("boardInternal", boardInternal);
        args.putSerializable("OverAllOnlyAnalysis", OverAllOnlyAnalysis);
        args.putSerializable("PunjabAnalyticsDescriptions", punjabAnalyticsDescriptions);
        fragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.result_analysis_content, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Only the first returned code is used. It is matched against the board's combination name
     * keys in upper case first, then in lower case. For example, "Medical" matches a key "MEDICAL"
     * or "medical" but not "Medical".
     */
    private void setCombination12Subject(List<String> combinationAnalysis) {

        if (combinationAnalysis != null) {

            TextView textView = findViewById(R.id.tv_combination_analysis_message);

            if (combinationAnalysis.size() > 0) {


                String combinationName = "";
                if (boardInfo.getCombination_names().containsKey(combinationAnalysis.get(0).toUpperCase())) {
                    combinationName = combinationAnalysis.get(0).toUpperCase();
                } else if (boardInfo.getCombination_names().containsKey(combinationAnalysis.get(0).toLowerCase())) {
                    combinationName = combinationAnalysis.get(0).toLowerCase();
                }

                // With no matching key the card stays unchanged and no click listener is set.
                if (!combinationName.equalsIgnoreCase("")) {
                    firstCombinationName = boardInfo.getCombination_names().get(combinationName);

                    firstCombination = combinationName;

                    if (!SupportUtil.isEmptyOrNull(boardInfo.getCombination_msg())) {
                        // The message format receives the user name followed by the combination
                        // code twice.
                        textView.setText(Html.fromHtml(String.format(boardInfo.getCombination_msg(),
                                SharedPrefUtil.getString("user_name"), firstCombination, firstCombination)), TextView.BufferType.SPANNABLE);
                    }

                    findViewById(R.id.ll_combination_10).setVisibility(View.GONE);
                    findViewById(R.id.cv_combination_analysis_12).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_combination_analysis_12).setOnClickListener(v -> {
                        Intent intent = new Intent(BoardResultActivity.this, CombinationAnalysisActivity.class);
                        // The launched screen gets the code as returned by the server, not the
                        // case-adjusted key stored in firstCombination.
                        intent.putExtra("subject", combinationAnalysis.get(0));
                        intent.putExtra("title", firstCombinationName);
                        intent.putExtra("registration_number", rollNumber);
                        intent.putExtra("PunjabAnalyticsDescriptions", punjabAnalyticsDescriptions);
                        intent.putExtra("state", state);
                        intent.putExtra("district", district);
                        intent.putExtra("school", school);
                        intent.putExtra("board_id", boardId);
                        intent.putExtra("class_id", classId);
                        intent.putExtra("year", year);
                        startActivity(intent);
                    });
                }
            }
        }
    }


    /**
     * Shows the same card with two clickable rows, hides the card's click hint and fills the rows
     * from the returned codes.
     */
    private void setCombination10Subject(List<String> combinationAnalysis) {

        if (combinationAnalysis != null) {

            findViewById(R.id.cv_combination_analysis_12).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_combination_science).setOnClickListener(this);
            findViewById(R.id.ll_non_science_combination).setOnClickListener(this);
            findViewById(R.id.tv_board_result_12_click).setVisibility(View.GONE);

            setCombination10SubjectAnalysisList(combinationAnalysis);


        }
    }

    /**
     * Walks the returned codes in order and keeps only those that are exact keys in the board's
     * combination names. The first match fills the first row and each later match overwrites the
     * second row, so the last match wins. For example, codes SCIENCE_STREAM, ARTS_COMPLETE_STREAM
     * and X, all keys, give SCIENCE_STREAM first and X second.
     */
    private void setCombination10SubjectAnalysisList(List<String> combinationAnalysis) {

        if (boardInfo.getCombination_names() != null) {
            TextView textView = findViewById(R.id.tv_combination_analysis_message);
            ImageView ivCombinationScience = findViewById(R.id.iv_combination_science);
            ImageView ivCombinationNonScience = findViewById(R.id.iv_combination_non_science);
            TextView tvFirstCombination = findViewById(R.id.tv_combination_first);
            TextView tvSecondCombination = findViewById(R.id.tv_combination_second);

            for (int i = 0; i < combinationAnalysis.size(); i++) {
                if (boardInfo.getCombination_names().containsKey(combinationAnalysis.get(i))) {

                    // The first row is filled only while firstCombination is still empty, which on
                    // this path means no earlier code matched.
                    if (firstCombination.equalsIgnoreCase("")) {
                        // The first row uses the science icon only for SCIENCE_STREAM and the
                        // non-science icon for anything else.
                        if (combinationAnalysis.get(i).equalsIgnoreCase("SCIENCE_STREAM")) {
                            ivCombinationScience.setImageResource(R.drawable.science_combination);
                        } else {
                            ivCombinationScience.setImageResource(R.drawable.non_science);
                        }
                        firstCombination = combinationAnalysis.get(i);
                        firstCombinationName = boardInfo.getCombination_names().get(firstCombination);
                        tvFirstCombination.setText(firstCombinationName);
                        if (!SupportUtil.isEmptyOrNull(boardInfo.getCombination_msg())) {
                            textView.setText(Html.fromHtml(String.format(boardInfo.getCombination_msg(), SharedPrefUtil.getString("user_name"),
                                    firstCombinationName)), TextView.BufferType.SPANNABLE);
                        }
                    } else {
                        // The second row does the reverse: the non-science icon only for
                        // ARTS_COMPLETE_STREAM and the science icon otherwise.
                        if (combinationAnalysis.get(i).equalsIgnoreCase("ARTS_COMPLETE_STREAM")) {
                            ivCombinationNonScience.setImageResource(R.drawable.non_science);
                        } else {
                            ivCombinationNonScience.setImageResource(R.drawable.science_combination);
                        }
                        secondCombination = combinationAnalysis.get(i);
                        secondCombinationName = boardInfo.getCombination_names().get(secondCombination);
                        tvSecondCombination.setText(secondCombinationName);
                    }
                }
            }


        }
    }

}
