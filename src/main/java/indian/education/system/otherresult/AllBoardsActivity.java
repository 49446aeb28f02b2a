/*
 * Shows education boards in a two-column grid, reading them from the local database and refreshing
 * that database from the server. On create it sets the layout, wires the inherited search bar,
 * then starts a server request and a database read together. The database read fills the grid and
 * hands the same list to the search bar through setResultList. A successful server response is
 * inserted into the database, and the completed insert triggers another database read, so the grid
 * updates from the stored rows rather than directly from the response.
 */
package indian.education.system.otherresult;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.adapter.BoardsAdapter;
import indian.education.system.database.model.BoardClassModel;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllBoardsActivity extends BaseSearchResultActivity {
    private final String TAG = "AllBoardsActivity";
    private TextView tvFetchingDataFromServer;
    private NetworkManager networkManager;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<BoardsModel> boardsList = new ArrayList<>();
    private BoardsAdapter boardsAdapter;

    private void fetchBoardListFromDatabase(){
        try{
            MyApplication.get().getAppDatabase().boardsDAO().fetchAllData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(boardsModelList -> {
                        // An empty result leaves the current grid and search list unchanged, so a
                        // first run with an empty database shows nothing until the server save
                        // completes and triggers another read.
                        if(boardsModelList.size() > 0){
                            boardsList.clear();
                            boardsList.addAll(boardsModelList);
                            boardsAdapter.notifyDataSetChanged();
                            setResultList(boardsModelList);
                        }else{
                            Logger.e(TAG, "No Board found in database");
                        }

                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @SuppressLint("CheckResult")
    private void fetchBoardsFromServer(){
        if(networkManager == null){
            networkManager = new NetworkManager();
        }

        // The label stays visible until one of the callbacks runs; both of them hide it.
        tvFetchingDataFromServer.setVisibility(View.VISIBLE);
        networkManager.getClassBoards(131, new Response.Callback<BoardClassModel>() {
            @Override
            public void onFailure(Exception e) {
                tvFetchingDataFromServer.setVisibility(View.GONE);
                NetworkUtils.handleNetworkError("GET_LIST_DATA", e);
            }

            @Override
            public void onSuccess(BoardClassModel apiResponse) {
                tvFetchingDataFromServer.setVisibility(View.GONE);
                saveBoardsToDatabase(apiResponse);
            }
        });

    }

    private void initLayouts(){
        tvFetchingDataFromServer = findViewById(R.id.tvFetchingDataFromServer);
        RecyclerView rvBoardCategories = findViewById(R.id.rvBoardCategories);
        rvBoardCategories.setLayoutManager(new GridLayoutManager(this, 2));

        boardsAdapter = new BoardsAdapter(this, boardsList);
        rvBoardCategories.setAdapter(boardsAdapter);

        // Both run at once: the database read shows any stored boards right away, and the server
        // path refreshes them later.
        fetchBoardsFromServer();
        fetchBoardListFromDatabase();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_boards);
        // setSearchUI must follow setContentView because it looks up the search view in this
        // layout.
        setSearchUI();
        initLayouts();
    }

    @SuppressLint("CheckResult")
    private void saveBoardsToDatabase(BoardClassModel apiResponse){
        // The insert runs on the io scheduler and its result is observed on the main thread, where
        // the follow-up database read is started.
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().boardsDAO().insertListRecords(apiResponse.getBoards()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integerList -> {
                    Logger.e(TAG, "saveBoardToDatabase insert Id ==> " + integerList);
                    fetchBoardListFromDatabase();
                },
                        error -> {
                            if(error instanceof SQLiteConstraintException){
                                Logger.e(TAG, "Error in saveBoardToDatabase : " + ((SQLiteConstraintException) error).getMessage());
                            }
                        });
    }

}
