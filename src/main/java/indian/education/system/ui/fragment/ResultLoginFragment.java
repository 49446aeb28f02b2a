/*
 * Fetches the board configuration for the board, class and year saved in shared preferences, then
 * lets the user enter a registration number and opens BoardResultActivity with that config.
 * onCreateView caches the host activity and starts the request; the form is bound only once a
 * response with board info arrives. A failed request or an incomplete response shows a toast and
 * finishes the host activity.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoComplete;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.activity.BoardResultActivity;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

public class ResultLoginFragment extends Fragment {
    String TAG="ResultLoginFragment";
    private NetworkManager networkManager;
    EditText et_registration_number;
    TextView tv_login_class;
    View view;
    private Activity activity;
    private BoardInfoComplete boardInfoComplete;
    /**
     * The search button gets its listener only here, after the null checks pass, so a click can
     * never see boardInfoComplete without data. The label appends "th Class", e.g. class 10 shows
     * "10th Class".
     */
    @SuppressLint("SetTextI18n")
    private void getBoardConfigData(BoardInfoComplete boardConfig){
        ProgressDialogCustom.showProgressDialog(false,activity);
        if(boardConfig!=null&&boardConfig.getData()!=null
        &&boardConfig.getData().getBOARDINFO()!=null){
            intView(view);
            boardInfoComplete=boardConfig;
            boardIcon=boardInfoComplete.getData().getBoard_icon();
            tv_login_class.setText(boardConfig.getData().getBOARDINFO().getClass_()+
                    "th Class");
        }else{
            serverIssueFind();
        }
    }
    /**
     * Stays empty until a valid config arrives; it is passed on as the "board_icon" extra.
     */
    String boardIcon="";
    /**
     * On success, getBoardConfigData closes the dialog. On failure, handleError logs, closes it and leaves the screen.
     */
    private void getBoardConfigFromServer(){
        ProgressDialogCustom.showProgressDialog(true,activity);
        if(networkManager==null)
            networkManager=new NetworkManager();
        // "year" is the value ResultFragment saved from the latest available result.
        networkManager.getBoardConfig(
                SharedPrefUtil.getInt("board_id")+"",
                SharedPrefUtil.getInt("class_id")+"",
                SharedPrefUtil.getInt("year")+"",
                131,
                new Response.Callback<BoardInfoComplete>() {
                    @Override
                    public void onSuccess(BoardInfoComplete boardConfig) {
                        getBoardConfigData(boardConfig);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        handleError(e);
                    }
                });
    }
    private void handleError(Throwable e) {
        Logger.e(TAG, "onError Called : " + e.getLocalizedMessage());
        ProgressDialogCustom.showProgressDialog(false,activity);
        serverIssueFind();
    }

    /**
     * The click first checks connectivity, then the input, and only then builds the intent.
     */
    private void intView(View view){
        et_registration_number=view.findViewById(R.id.et_registration_number);
        tv_login_class=view.findViewById(R.id.tv_login_class);
        view.findViewById(R.id.ll_search_result).setOnClickListener((v -> {
            if(SupportUtil.isNotConnected(activity)){
                SupportUtil.showToastInternet(activity);
                return;
            }
            String registrationNo=et_registration_number.getText().toString();
            // An empty registration number is rejected; whitespace alone passes, because the text
            // is not trimmed.
            if(registrationNo.equalsIgnoreCase("")||boardInfoComplete.getData()==null){
                Toast.makeText(activity,"Please Enter Your Registration Number",Toast.LENGTH_SHORT).show();
                return;
            }
            // Passes the config data plus the same board, class and year values that were used for
            // the request, all as strings.
            Intent intent=new Intent(activity, BoardResultActivity.class);
            intent.putExtra("boardResultConfig",boardInfoComplete.getData());
            intent.putExtra("registration_number",registrationNo);
            intent.putExtra("board_id",SharedPrefUtil.getInt("board_id")+"");
            intent.putExtra("class_id",SharedPrefUtil.getInt("class_id")+"");
            intent.putExtra("year",SharedPrefUtil.getInt("year")+"");
            intent.putExtra("board_icon",boardIcon);
            startActivity(intent);
            // Finishing the host removes this login screen from the back stack once the result
            // screen starts.
            if(activity!=null)
                activity.finish();
        }));
    }
    /**
     * Shared by both failure paths, an incomplete response and a network error, so either one
     * closes the screen.
     */
    private void serverIssueFind(){
        GeneralUtils.showToast("Something went wrong Please try again");
        if(activity!=null)
            activity.finish();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept in a field because getBoardConfigData binds it later, in the async
        // callback.
        view = inflater.inflate(R.layout.fragment_result_login, container, false);
        activity=getActivity();
        getBoardConfigFromServer();
        return view;
    }
}
