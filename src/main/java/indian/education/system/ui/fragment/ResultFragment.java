/*
 * Shows three result options and, each time its view is created, asks the server whether a result
 * exists for the board and class ids saved in shared preferences. The callback from
 * isBoardExistsFromServer goes to getResultInfo or handleError, and both close the progress
 * dialog. getResultInfo sets isResultExists and saves the year; onClick later reads the flag to
 * pick which activity "own result" opens. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package indian.education.system.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.verifyBoards.VerifyBoard;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.otherresult.AllBoardsActivity;
import indian.education.system.ui.activity.ResultLoginActivity;
import indian.education.system.ui.activity.SRFilterActivity;
import indian.education.system.utils.Logger;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ResultFragment extends Fragment implements View.OnClickListener {
    private String TAG = "Main Result Fragment";
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean isServerResponse=false;
    /**
     * Stays false until a response carries a latest available result. A tap made before the reply
     * arrives therefore goes to AllBoardsActivity.
     */
    private boolean isResultExists=false;
    private NetworkManager networkManager;

    /**
     * A null response or null data leaves isResultExists at its earlier value rather than
     * resetting it, so an earlier true survives a later empty reply.
     */
    private void getResultInfo(VerifyBoard verifyBoard) {
        ProgressDialogCustom.showProgressDialog(false,getActivity());
        isServerResponse=true;
        if (verifyBoard == null || verifyBoard.getData() == null) {
            isServerResponse=false;
        } else {
            if (verifyBoard.getData().getLatestAvailableResult() != null) {
                isResultExists = true;
                // ResultLoginFragment reads this "year" value back when it requests the board
                // config, so it must be saved before that screen opens.
                SharedPrefUtil.setInt("year",verifyBoard.getData().getLatestAvailableResult());
            } else {
                isResultExists=false;
            }
        }
    }


    /**
     * Leaves isResultExists unchanged. The toast is shown only while the fragment is attached,
     * because getActivity() is null after detach.
     */
    private void handleError(Throwable e) {
        Logger.e(TAG, "onError Called : " + e.getLocalizedMessage());
        ProgressDialogCustom.showProgressDialog(false,getActivity());
        if (getActivity() != null)
            Toast.makeText(getActivity(), "Server issue", Toast.LENGTH_SHORT).show();
    }

    private void intiView(View view) {
        view.findViewById(R.id.ll_check_own_result).setOnClickListener(this);
        view.findViewById(R.id.ll_check_other_result).setOnClickListener(this);
        view.findViewById(R.id.ll_check_school_analysis).setOnClickListener(this);
    }

    /**
     * Board and class ids are read from shared preferences as ints and sent as strings, e.g. 5
     * becomes "5". The NetworkManager is created lazily and reused for later calls.
     */
    private void isBoardExistsFromServer(){
        ProgressDialogCustom.showProgressDialog(true,getActivity());
        if(networkManager==null)
            networkManager=new NetworkManager();
        networkManager.isBoardResultExists(
                SharedPrefUtil.getInt("board_id")+"",
                SharedPrefUtil.getInt("class_id")+"",
                131,
                new Response.Callback<VerifyBoard>() {
                    @Override
                    public void onSuccess(VerifyBoard verifyBoard) {
                        getResultInfo(verifyBoard);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        handleError(e);
                    }
                });
    }

    private OnFragmentInteractionListener mListener;

    public ResultFragment() {
        // Required empty public constructor
    }

    /**
     * Sets an empty arguments bundle; the fragment reads no arguments.
     */
    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        intiView(view);
        // Runs on every view creation, so recreating the view sends a new request and opens the
        // dialog again.
        isBoardExistsFromServer();
        return view;
    }

    /**
     * Forwards only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(String action,int num) {
        if (mListener != null) {
            mListener.onFragmentInteraction(action,num);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at once, not later when
        // onButtonPressed is called.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Unknown ids return early, so intent is never null when startActivity runs. Example: with
     * isResultExists true, "own result" opens ResultLoginActivity; with it false, it opens
     * AllBoardsActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent=null;
        if(getActivity()==null) return;
        switch (v.getId()){
            case R.id.ll_check_own_result:
                if(isResultExists){
                    intent=new Intent(getActivity(), ResultLoginActivity.class);
                }else {
                    intent=new Intent(getActivity(), AllBoardsActivity.class);
                }
                break;
            case R.id.ll_check_other_result:
                intent=new Intent(getActivity(), AllBoardsActivity.class);
                break;
            case R.id.ll_check_school_analysis:
                intent=new Intent(getActivity(), SRFilterActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri,int num);
    }
}
