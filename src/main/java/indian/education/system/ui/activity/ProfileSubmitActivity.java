/*
 * Lets the user pick an education board and a class, then saves that choice to the server. If no
 * non-zero "from_activity" extra is given and both ids are already saved, it goes straight to
 * MainActivity instead. Board and class lists are read from local database DAOs. A server download
 * is written into those tables and read again, and each read rebuilds its spinner with a prompt or
 * the saved name at position 0. On submit, the chosen positions are mapped back to ids and sent to
 * the server. On status 1 the ids are stored in shared preferences and push tags, every database
 * table is cleared, and MainActivity opens.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.login.LoginSdk;
import com.onesignal.OneSignal;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.model.BoardClassModel;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.database.model.ClassModel;
import indian.education.system.database.model.UpdateUserProfile;
import indian.education.system.database.model.UserData;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.CustomSpinner;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * The list and id fields are filled by the database reads and read by the submit click; both run
 * on the main thread because every stream here observes on it.
 */
public class ProfileSubmitActivity extends AppCompatActivity {


    /**
     * Position 0 holds the prompt or the saved board's name, and position k (k ≥ 1) holds the name
     * of boardData[k-1], so a saved board appears twice.
     */
    ArrayList<String> boardStrings = new ArrayList<>();
    ArrayList<BoardsModel> boardData = new ArrayList<>();
    /**
     * The prompt text for position 0; at submit, a matching string at the chosen position means
     * nothing was picked.
     */
    String boardSelected = "Select Board";
    /**
     * The id of the board matching the saved "board_id", or 0 if none matched.
     */
    int boardSelectedId = 0;
    /**
     * Recomputed on each submit: it holds boardSelectedId when position 0 was picked, and 0 when
     * the id must be looked up in boardData.
     */
    int boardSelectedIdChanged = 0;

    String classSelected = "Select Class";
    int classSelectedId = 0;
    /**
     * Same role for classes as boardSelectedIdChanged.
     */
    int classSelectedIdChanged = 0;
    List<String> classStrings = new ArrayList<>();
    List<ClassModel> classData = new ArrayList<>();


    CustomSpinner spinnerBoards, spinnerClass;

    private String TAG = "ProfileSubmitActivity";
    /**
     * Holds a class alias (from ClassModel.getAlias), which is stored under "class_alias" after a
     * successful submit.
     */
    String boardAlias = "";
    /**
     * A non-zero value forces the form to show even when a board and class are already saved.
     */
    int fromActivity = 0;
    private NetworkManager networkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_submit);
        // Must run before setData, which branches on fromActivity.
        getIntentData();
        setData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Binds the class names to the class spinner.
     */
    @SuppressLint("CheckResult")
    private void callClassesAdapter() {

        // Initiate and assign Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_selected, classStrings);
        // Layout used for the dropdown items
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Each call wraps the current classStrings in a new adapter, so it is re-run after every
        // rebuild of the list.
        spinnerClass = (CustomSpinner) findViewById(R.id.spinner_class);
        spinnerClass.setAdapter(adapter);
        // toggle the arrow when the spinner opens or closes
        spinnerClass.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                /*--- arrow upside direction ---*/
                spinnerClass.setSelected(true);

            }

            @Override
            public void onSpinnerClosed() {
                /*--- arrow downside direction ---*/
                spinnerClass.setSelected(false);
            }
        });

    }

    /**
     * Board counterpart of callClassesAdapter, re-run after each rebuild of boardStrings.
     */
    private void callBoardAdapter() {

        // Initiate and assign Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_selected, boardStrings);
        // Layout used for the dropdown items
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        spinnerBoards = (CustomSpinner) findViewById(R.id.spinner_board);
        spinnerBoards.setAdapter(adapter);
        // toggle the arrow when the spinner opens or closes
        spinnerBoards.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                /*--- arrow upside direction ---*/
                spinnerBoards.setSelected(true);
            }

            @Override
            public void onSpinnerClosed() {
                /*--- arrow downside direction ---*/
                spinnerBoards.setSelected(false);
            }
        });

    }

    private boolean checkDataExits() {
        // True only when both saved ids are non-zero; a 0 for either counts as no saved profile.
        return !(SharedPrefUtil.getInt("board_id") == 0 || SharedPrefUtil.getInt("class_id") == 0);
    }
    @SuppressLint("CheckResult")
    private void fetchBoardListFromDatabase() {
        try {
            // The DAO query runs on the io scheduler and results arrive on the main thread. It is
            // called once at start and again after server data has been inserted.
            MyApplication.get().getAppDatabase().boardsDAO().fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(boards -> {
                        // An empty result leaves the previous lists and spinner untouched.
                        if (boards.size() > 0) {
                            boardData.clear();
                            boardData.addAll(boards);
                            boardStrings.clear();
                            boardStrings.add(0, boardSelected);
                            for (int i = 0; i < boards.size(); i++) {
                                // Example: saved board_id 7 and boards [3 "A", 7 "B"] give
                                // boardStrings ["B", "A", "B"] and boardSelectedId 7.
                                if (SharedPrefUtil.getInt("board_id") == boards.get(i).getId()){
                                    boardSelectedId = boards.get(i).getId();
                                    boardStrings.remove(0);
                                    boardStrings.add(0, boards.get(i).getName());
                                }
                                // Appended for every board, matched or not, which keeps position k
                                // tied to boards[k-1].
                                boardStrings.add(boards.get(i).getName());
                            }
                            callBoardAdapter();
                        } else {
                            Logger.e(TAG, "No Layout found in database");
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void fetchClassesListFromDatabase() {
        try {
            MyApplication.get().getAppDatabase().classesDAO().fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(classes -> {
                        if (classes.size() > 0) {
                            classData.clear();
                            classData.addAll(classes);
                            classStrings.clear();
                            classStrings.add(0, classSelected);
                            for (int i = 0; i < classes.size(); i++) {
                                if (SharedPrefUtil.getInt("class_id") == classes.get(i).getId()){
                                    classSelectedId= classes.get(i).getId();
                                    // Captures the saved class's alias, so a resubmit that keeps
                                    // position 0 still stores an alias.
                                    boardAlias= classes.get(i).getAlias();
                                    classStrings.remove(0);
                                    classStrings.add(0, classes.get(i).getName());
                                }
                                classStrings.add(classes.get(i).getName());
                            }
                            callClassesAdapter();
                        } else {
                            Logger.e(TAG, "No Layout found in database");
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromActivity = bundle.getInt("from_activity", 0);
        }
    }

    private void getListDataFromServer() {
        if (networkManager == null)
            networkManager = new NetworkManager();

        // The result is written to the database in saveListDataToDatabase; on failure the cached
        // database lists stay on screen.
        networkManager.getClassBoards(140, new Response.Callback<BoardClassModel>() {
            @Override
            public void onFailure(Exception e) {
                NetworkUtils.handleNetworkError("GET_LIST_DATA", e);
            }
            @Override
            public void onSuccess(BoardClassModel boardClassModel) {
                saveListDataToDatabase(boardClassModel);
            }
        });
    }
    private void intiView() {
        // The server call is asynchronous, so the two database reads below show cached data at
        // once and run again after the insert.
        getListDataFromServer();
        fetchBoardListFromDatabase();
        fetchClassesListFromDatabase();
        findViewById(R.id.btn_submit).setOnClickListener(v->{
            int boardPosition = 0, classPosition = 0;
            // Each spinner exists only after its first non-empty database read built an adapter;
            // until both exist, a click does nothing.
            if (spinnerBoards != null && spinnerClass != null){
                boardPosition = spinnerBoards.getSelectedItemPosition();
                classPosition = spinnerClass.getSelectedItemPosition();

                // Reset on every click so ids from an earlier click do not carry over.
                boardSelectedIdChanged = 0;
                classSelectedIdChanged = 0;

                // Position 0 holds the previously saved selection, if any
                if (boardPosition == 0){
                    boardSelectedIdChanged = boardSelectedId;
                }
                if (classPosition == 0){
                    classSelectedIdChanged = classSelectedId;
                }

                // Catches position 0 when no saved value replaced the prompt.
                if (boardStrings.get(boardPosition).equalsIgnoreCase(boardSelected)) {
                    //call toast board selected false
                    GeneralUtils.showToast("Please Select Board");
                } else if (classStrings.get(classPosition).equalsIgnoreCase(classSelected)) {
                    GeneralUtils.showToast("Please Select Class");
                } else {
                    // Subtracting one turns a spinner position into an index into boardData and
                    // classData. Position 0 gives -1, but then the saved id in the Changed field
                    // is used instead.
                    submitProfile(boardPosition - 1, classPosition - 1);
                }
            }
        });

        Logger.e(TAG, "onCreate");
    }

    @SuppressLint("CheckResult")
    private void saveListDataToDatabase(BoardClassModel boardClassModel) {
        /*
         * Inserting the data to Boards DB
         */
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().boardsDAO().insertListRecords(boardClassModel.getBoards()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longs -> {
                    Logger.e(TAG, "studyPageSlider insert Id ==> " + longs);
                    // Re-reading refreshes the board spinner with the newly inserted rows.
                    fetchBoardListFromDatabase();
                }, throwable -> {
                    // Only constraint violations are logged; other error types end here with no
                    // output.
                    if (throwable instanceof SQLiteConstraintException) {
                        Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + throwable.getMessage());
                    }
                });

        /*
         * Inserting the data to Classes DB
         */
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().classesDAO().insertListRecords(boardClassModel.getClasses()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longs -> {
                    Logger.e(TAG, "studyPageSlider insert Id ==> " + longs);
                    // Re-reading refreshes the class spinner with the newly inserted rows.
                    fetchClassesListFromDatabase();
                }, throwable -> {
                    if (throwable instanceof SQLiteConstraintException) {
                        Logger.e(TAG, "Error in insert Study PageSlider in Database2 : " + throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void saveUserDataToSharePref(UpdateUserProfile updateUserProfile) {
        // Closes the dialog opened in updateUserProfileTOServer, whatever the outcome.
        ProgressDialogCustom.showProgressDialog(false, this);
        // Shown when the response is null; a non-1 status replaces it with the server's message.
        String mesage = "Server something went Wrong..";
        if (updateUserProfile != null) {
            if (updateUserProfile.getStatus() == 1) {
                UserData userData = updateUserProfile.getUser();

                // Once stored, these keys make checkDataExits true, so a later launch with
                // fromActivity 0 skips this screen.
                SharedPrefUtil.setInt("board_id", userData.getBoard_id());
                SharedPrefUtil.setInt("class_id", userData.getClass_id());
                SharedPrefUtil.setString("class_alias", boardAlias);

                OneSignal.sendTag("class_id", "" + userData.getClass_id());
                OneSignal.sendTag("board_id", "" + userData.getBoard_id());

                // All tables are cleared on the io scheduler, and MainActivity opens only after
                // that completes; on failure the user stays here.
                Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        MyApplication.get().getAppDatabase().clearAllTables();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {


                                startActivity(new Intent(ProfileSubmitActivity.this, MainActivity.class));
                                finish();


                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(ProfileSubmitActivity.this, "Error in Change Please try Again", Toast.LENGTH_SHORT).show();
                            }
                        });

                // Returning skips the failure toast below.
                return;
            } else {
                mesage = updateUserProfile.getMessage();
            }
        }
        GeneralUtils.showToast(mesage);
    }
    private void setData() {
        Logger.e(TAG, "fromActivity => " + fromActivity);
        // With fromActivity 0, an existing saved profile skips the form entirely.
        if (fromActivity == 0) {
            //false means not exit user data saved
            if (checkDataExits()){
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else{
                intiView();
            }
        } else {
            intiView();
        }
    }
    private void submitProfile(int boardPosition, int classPosition) {

        // Example: with boardStrings ["B", "A", "B"], position 0 gives Changed = 7 and board 7;
        // position 2 gives index 1 and boardData.get(1).getId() = 7.
        int board = boardSelectedIdChanged == 0 ? boardData.get(boardPosition).getId() : boardSelectedIdChanged;
        int std = classSelectedIdChanged == 0 ? classData.get(classPosition).getId() : classSelectedIdChanged;
        // The alias follows the same rule as the class id: it is taken from the chosen ClassModel,
        // or kept from the earlier read when position 0 was used.
        boardAlias = classSelectedIdChanged == 0 ? classData.get(classPosition).getAlias() : boardAlias;
        updateUserProfileTOServer(board, std);
    }

    private void updateUserProfileTOServer(int board, int std) {

        String userId = LoginSdk.getUserId(this);
        // The dialog stays up until onFailure or saveUserDataToSharePref hides it.
        ProgressDialogCustom.showProgressDialog(true, this);
        NetworkManager.updateUserProfile(userId, std, board, 140, new Response.Callback<UpdateUserProfile>() {
            @Override
            public void onFailure(Exception e) {
                ProgressDialogCustom.showProgressDialog(false, ProfileSubmitActivity.this);
                NetworkUtils.handleNetworkError("GET_LIST_DATA", e);
            }
            @Override
            public void onSuccess(UpdateUserProfile updateUserProfile) {
                saveUserDataToSharePref(updateUserProfile);
            }
        });
    }
}
