/*
 * Collects a roll number, and optionally a second and third value, for one board's result lookup,
 * then opens the result screen. init reads the BoardProperty from the intent and runs
 * handleUIInput, which derives the per-board flags, before setupView uses those flags to show
 * fields, a date picker or a spinner. checkResult first applies the URL chosen through the
 * spinner, then checks that an API host is set and validates the inputs. It then reorders the
 * inputs for some boards, saves first-time values to preferences, opens the result screen and
 * finishes. While the host URL is empty, ResultUpdateManager runs a timer task for this screen,
 * and a matching result-declared message fills in the host URL.
 */
package com.solvotix.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.midanix.AdsAppCompactActivity;
import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.solvotix.R;
import com.solvotix.data.BasicUIData;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.MultipleNativeUrlModel;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.socket.ResultUpdateMessageModel;
import com.solvotix.socket.ResultUpdateCallbacks;
import com.solvotix.socket.SocketConstant;
import com.solvotix.util.AdsUtils;
import com.solvotix.util.BoardType;
import com.solvotix.util.NTPSharedPrefUtil;
import com.solvotix.util.NTPUtil;
import com.solvotix.util.NativeBoardResultUtil;
import com.solvotix.util.SupportUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RollNumberActivity extends AdsAppCompactActivity implements ResultUpdateManager.OnResultUpdateCallback ,ConnectivityListener, AdapterView.OnItemSelectedListener{

    private Activity activity;
    private String title="Feb";
    private RelativeLayout rlNativeAds1,rlNativeAds2;
    private EditText etRollNumber, etAppNo, etThird;
    private TextView tvFirstInput,tvSecondInput, tvThirdInput;
    private String rollNumber, appNumber;
    private boolean isSecondInputRequired = false;
    private boolean isThirdInputRequired = false;
    private TextView tvTitleBoardImage;
    private View rvHolder;
    private boolean isKerala=false;
    private boolean isResume=false;
    private boolean isNagaland =false;

    private BoardProperty boardProperty;
    private BasicUIData basicUIData;
    private String secondInputText="APP NO.";
    private String firstInputText="Roll No *";
    private String thirdInputText="Reg No *";

    /**
     * Set from the spinner; updateMultiNativeUrlSupport matches on it, and updateUserInputData
     * uses it as a prefix for ASSAM_10.
     */
    private String spinnerSelectedTitle;
    private String[] spinnerResStringArr;
    boolean isWestBengal10 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_number);
        activity=this;
        init();

        // The listener is keyed by this activity's hashCode, and onDestroy removes it with the
        // same key.
        if(ConfigManager.getInstance()!=null && ConfigManager.getInstance().getNetworkMonitor()!=null){
            ConfigManager.getInstance().getNetworkMonitor().setConnectivityListener(RollNumberActivity.this.hashCode(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ConfigManager.getInstance()!= null && ConfigManager.getInstance().getNetworkMonitor()!= null)
        {
            ConfigManager.getInstance().getNetworkMonitor().removeConnectivityListener(RollNumberActivity.this.hashCode());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        getSpinnerSelectedTitle(position);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * An out-of-range position or a missing array leaves the previous title in place and returns
     * it.
     */
    private String getSpinnerSelectedTitle(int position){

        if(spinnerResStringArr!=null && spinnerResStringArr.length > position){
            spinnerSelectedTitle = spinnerResStringArr[position];
        }
        return  spinnerSelectedTitle;
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable, boolean isConnected) {
        // The isResume check stops a connectivity change from starting the socket UI while the
        // screen is paused.
        if(isAvailable  && isConnected && isResume){
            startSocketUI();
        }
    }

    private void init() {
        Intent intent = getIntent();

        if (intent != null) {
            // The key "data" matches the key UPResultSdk.openResult puts the board under.
            boardProperty=(BoardProperty) intent.getSerializableExtra("data");
            if(boardProperty != null && boardProperty.getBasicUIData()!=null) {
                basicUIData=boardProperty.getBasicUIData();
                // Must run before setupView, which reads the flags and titles set here.
                handleUIInput();
                setupToolBar();
                setupView();
                // Runs after setupView because rlNativeAds1 is only assigned there.
                loadAds();
            }else {
                // A missing board or missing UI data shows a toast and closes the screen.
                showToastAndFinish();
            }
        }else {
            showToastAndFinish();
        }


    }

    private void handleUIInput() {

        if(boardProperty!=null && boardProperty.getBasicUIData()!=null) {
            // The second field counts as required only when a title is configured for it; the
            // first and third titles only replace their defaults.
            if(!TextUtils.isEmpty(boardProperty.getBasicUIData().getSecondInputTitle())){
                secondInputText=boardProperty.getBasicUIData().getSecondInputTitle();
                isSecondInputRequired=true;
            }
            if(!TextUtils.isEmpty(boardProperty.getBasicUIData().getFirstInputTitle())){
                firstInputText=boardProperty.getBasicUIData().getFirstInputTitle();
            }

            if(!TextUtils.isEmpty(boardProperty.getBasicUIData().getThirdInputTitle())){
                thirdInputText=boardProperty.getBasicUIData().getThirdInputTitle();
            }
        }

        if(boardProperty!=null) {
            isWestBengal10 = boardProperty.getClassID() == NativeBoardResultUtil.BoardId.WB_10;
            isKerala = boardProperty.getType()==BoardType.KERALA;
            isNagaland = boardProperty.getType()==BoardType.NAGALAND;
            // The third input is required only for the WB_12 class, whatever its title is.
            isThirdInputRequired = boardProperty.getClassID() == NativeBoardResultUtil.BoardId.WB_12;
        }
    }

    private void loadAds(){
        AdsUtils.loadNativeAd(this, rlNativeAds1, true,R.layout.ads_native_unified_card);
        RelativeLayout relRoot=findViewById(R.id.br_ll_ad);
        AdsUtils.loadBannerAds(RollNumberActivity.this, relRoot);
    }

    private void setupToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(basicUIData.getHeaderTitle());
    }

    private void setupView(){
         rlNativeAds1 = findViewById(R.id.br_rl_native_ad_1);
         rlNativeAds2 = findViewById(R.id.br_rl_native_ad_2);
        etRollNumber = findViewById(R.id.up_et_roll_number);
        etAppNo = findViewById(R.id.up_et_app_no);
        etThird = findViewById(R.id.up_et_third);
        tvFirstInput = findViewById(R.id.tv_first_input);
        tvSecondInput = findViewById(R.id.tv_second_input);
        tvThirdInput = findViewById(R.id.tv_third_input);
        tvTitleBoardImage=findViewById(R.id.up_tv_board_image_title);
        rvHolder = findViewById(R.id.rv_holder);

        etRollNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Pressing the keyboard's Done action on the roll-number field submits, just like
                // the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkResult();
                    return true;
                }
                return false;
            }
        });

        SupportUtil.showTextInTextView((TextView) findViewById(R.id.up_tv_board_title), basicUIData.getBoardTitle());
        SupportUtil.showImageInImageView((ImageView) findViewById(R.id.br_iv_board_image), basicUIData.getRollNumberBoardImageRes(), R.drawable.np_place_holder);

        findViewById(R.id.up_bt_roll_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkResult();
            }
        });

        if(isSecondInputRequired && findViewById(R.id.br_ll_app_no) !=null){
            findViewById(R.id.br_ll_app_no).setVisibility(View.VISIBLE);
            if(etAppNo!=null) {
                etAppNo.setHint(secondInputText);
                // For these boards the second field holds a date. It is not focusable, so no
                // keyboard opens, and a tap opens a DatePickerDialog seeded from myCalendar, which
                // is today at first and the last picked date after that.
                if(isWestBengal10 || isKerala || isNagaland){

                    etAppNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_my_calendar, 0);
                    etAppNo.setFocusable(false);
                    etAppNo.setClickable(true);

                    etAppNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DatePickerDialog(RollNumberActivity.this, date, myCalendar
                                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                        }
                    });
                }
            }
            if(tvSecondInput!=null)
                tvSecondInput.setText(secondInputText);

        }

        if(etRollNumber!=null && tvFirstInput!=null){

            etRollNumber.setHint(firstInputText);
            tvFirstInput.setText(firstInputText);
            if(isWestBengal10){
                // West Bengal class 10 roll numbers accept general text instead of the layout's
                // input type.
                etRollNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if(isThirdInputRequired ){
            if(findViewById(R.id.br_ll_reg_no) != null){
                findViewById(R.id.br_ll_reg_no).setVisibility(View.VISIBLE);
            }
            if(etThird!=null){
                etThird.setHint(thirdInputText);
            }
            if(tvThirdInput!=null){
                tvThirdInput.setText(thirdInputText);
            }
        }

        if(boardProperty!=null && boardProperty.getBasicUIData()!=null) {

            if(!TextUtils.isEmpty(boardProperty.getBasicUIData().getBoardImageTitle()) && tvTitleBoardImage!=null) {
                tvTitleBoardImage.setText(boardProperty.getBasicUIData().getBoardImageTitle());
            }

            // The spinner is shown only for ASSAM_10, and only when a non-zero string-array
            // resource is configured.
            if(boardProperty.getClassID()==NativeBoardResultUtil.BoardId.ASSAM_10 && basicUIData.getSpinnerResArr()!=0) {
                setUpSpinner(basicUIData.getSpinnerResArr());
            }
        }
    }

    private void setUpSpinner(int popupSpinnerRes) {
        try {

            findViewById(R.id.br_ll_spinner).setVisibility(View.VISIBLE);

            Spinner spinner = (Spinner) findViewById(R.id.nt_roll_number_spinner);
            spinner.setOnItemSelectedListener(this);
            spinnerResStringArr = getResources().getStringArray(popupSpinnerRes);
            // Entry 0 is taken as the selected title before the adapter is set, so a title exists
            // before any selection callback arrives.
            getSpinnerSelectedTitle(0);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, popupSpinnerRes, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void checkResult() {

        // Runs first so the host URL check below sees the URL matched to the current spinner
        // choice.
        updateMultiNativeUrlSupport();

        String error="";

        // An empty host URL means results are not yet available, so no input is read.
        if(TextUtils.isEmpty(boardProperty.getApiHostUrl())) {
            SupportUtil.showToastCentre(activity,"Result is not Declared. Please wait");
            return;
        }
        rollNumber = etRollNumber.getText().toString();
        appNumber = etAppNo.getText().toString();
        String thirdUserInput = etThird.getText().toString();

        // Only the first missing field is reported, checked in the order first, second, third.
        if(TextUtils.isEmpty(rollNumber)){
            error="Please enter the "+firstInputText;
        }else if(isSecondInputRequired && TextUtils.isEmpty(appNumber)){
            error="Please enter the "+secondInputText;
        }

        else if(isThirdInputRequired && TextUtils.isEmpty(thirdUserInput)){
            error="Please enter the "+thirdInputText;
        }

        else{
            // Reorders the values before they are saved and passed on.
            updateUserInputData();
            openResult(rollNumber,appNumber,thirdUserInput);
            return ;
        }
        SupportUtil.showToastCentre(activity,error);

    }

    /**
     * Reshapes the inputs per board. For WB_10, a date "05-03-07" becomes "050307". For ASSAM_10,
     * with spinner title "A", roll "123" and app "456", the app number becomes "A-123" and the
     * roll number "456". For ASSAM_12, the two values are simply swapped.
     */
    private void updateUserInputData(){

        if(isWestBengal10){
            appNumber = appNumber.replace("-","");
        }

        if(boardProperty.getClassID() == NativeBoardResultUtil.BoardId.ASSAM_10){
            String tmpAppNumber=appNumber;
            appNumber=spinnerSelectedTitle+"-"+rollNumber;
            rollNumber=tmpAppNumber;
        }

        if(boardProperty.getClassID() == NativeBoardResultUtil.BoardId.ASSAM_12){
            String tmpAppNumber=appNumber;
            appNumber=rollNumber;
            rollNumber=tmpAppNumber;
        }
    }

    private void updateMultiNativeUrlSupport(){

        //used for multiple url support
        if(boardProperty!=null && boardProperty.getMultipleNativeUrlModel()!=null && boardProperty.getMultipleNativeUrlModel().length>0  && !TextUtils.isEmpty(spinnerSelectedTitle)){

            for (MultipleNativeUrlModel multipleNativeUrlModel:boardProperty.getMultipleNativeUrlModel()) {

                // The match ignores case, and the loop does not stop early, so the last matching
                // entry sets the URL.
                if(!TextUtils.isEmpty(multipleNativeUrlModel.getText()) && multipleNativeUrlModel.getText().equalsIgnoreCase(spinnerSelectedTitle)){
                    boardProperty.setApiHostUrl(multipleNativeUrlModel.getUrl());
                }

            }
        }
    }


    private void openResult(String rollNumber, String appNumber, String thirdUserInput) {

        String myRollNumber= NTPSharedPrefUtil.getMyRollNumber(activity);
        // Values are saved only when no roll number is stored yet, so the first lookup is kept and
        // later lookups do not overwrite it. The saved values are the reordered ones.
        if(TextUtils.isEmpty(myRollNumber)) {
            NTPSharedPrefUtil.saveMyRollNumber(activity, rollNumber);
            NTPSharedPrefUtil.saveMyClass(activity, boardProperty.getClassID());
            NTPSharedPrefUtil.saveMyBoard(activity, boardProperty.getBoardId());
            NTPSharedPrefUtil.saveMyApiHost(activity, boardProperty.getApiHostUrl());

            NTPSharedPrefUtil.saveMyOtherInfo(activity, appNumber);

            NTPSharedPrefUtil.saveThirdUserInput(activity,thirdUserInput);
        }
        NTPUtil.openResultActivity(activity, rollNumber, appNumber,thirdUserInput, boardProperty);
        // Closes this form, so going back from the result screen does not return here.
        finish();

    }

    private void showToastAndFinish(){
        SupportUtil.showToastCentre(activity,"Error, Please try later.");
        finish();
    }

    /**
     * Starts at the current date and keeps the last picked date, which seeds the next dialog.
     */
    final Calendar myCalendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Writes the picked date into the second field.
            updateLabel(year, monthOfYear, dayOfMonth);
        }
    };

    private void updateLabel(int year, int monthOfYear, int dayOfMonth) {

        if(etAppNo != null) {
            // The default format is dd-MM-yy, Kerala uses MM/dd/yy and Nagaland uses dd/MM/yyyy.
            // For example, 5 March 2007 gives "05-03-07", "03/05/07" and "05/03/2007".
            String myFormat = "dd-MM-yy";
            if(isKerala){
                myFormat = "MM/dd/yy";
            }

            // Checked after Kerala, so Nagaland's format wins if both flags are set.
            if(isNagaland){
                myFormat = "dd/MM/yyyy";
            }

            // Locale.US keeps the formatted digits and separators independent of the device
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            etAppNo.setText(sdf.format(myCalendar.getTime()));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this flag stops onNetworkStateChanged from restarting the socket UI while the
        // screen is in the background.
        isResume=false;
        ResultUpdateManager.getInstance().pauseActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume=true;
        // Runs on every resume, so the update task restarts after each pause.
        startSocketUI();
    }

    private void startSocketUI() {
        // The timer task is started only while no host URL is known; once a URL is set, resuming
        // does not start it.
        if(TextUtils.isEmpty(boardProperty.getApiHostUrl())) {
            ResultUpdateManager.getInstance().initResultTimerTask(this, rvHolder, boardProperty.getClassID(), this);
        }
    }

    @Override
    public void onShowBottomBar(boolean isShow) {
        // Forwards the bottom-bar visibility request, together with this activity, to
        // ResultUpdateCallbacks.
        ResultUpdateCallbacks.setListener(this,isShow);
    }

    @Override
    public void onNotifyResultUpdateAdapter() {
        ResultUpdateCallbacks.addListener(this);
    }

    @Override
    public void onUpdateResultUpdateUI() {
        ResultUpdateCallbacks.removeListener(this);
    }

    @Override
    public void onResultDeclared(ResultUpdateMessageModel resultUpdateMessageModel) {
        // message type 2: result declared, action query carries the api host url
        if(resultUpdateMessageModel!=null && !TextUtils.isEmpty(resultUpdateMessageModel.getActionQuery())
                && resultUpdateMessageModel.getMessageType().intValue() == SocketConstant.MESSAGE_TYPE_URL_NATIVE){
            // A later checkResult then passes the empty-host check and uses this URL.
            boardProperty.setApiHostUrl(resultUpdateMessageModel.getActionQuery());
        }else{
            // A null message, an empty action query or any other message type closes the screen.
            onBackPressed();
        }

    }
}
