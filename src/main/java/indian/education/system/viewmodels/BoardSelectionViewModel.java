/*
 * Loads the board list for a board-selection screen and hands each result to a
 * Response.BoardSelection callback, not through the list it returns. initialize must run before
 * getBoardDetail, because it sets the callback and the network manager. When the board_list_loaded
 * flag is set, fetchFromCache runs TaskGetBoardList.processList and then a TaskGetBoardList task;
 * otherwise it queries the server. A server success sets that flag and re-enters fetchFromCache
 * with the fresh list, while isFirstHit limits server calls and isUpdateLiveData limits
 * deliveries.
 */
package indian.education.system.viewmodels;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.helper.task.TaskRunner;

import indian.education.system.database.model.BoardsModel;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.task.TaskGetBoardList;
import indian.education.system.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class BoardSelectionViewModel extends ViewModel {

    private Activity activity;
    private Response.BoardSelection<BoardsModel> callback;
    private List<BoardsModel> mList;

    private NetworkManager networkHandler;
    private boolean isUpdateLiveData = false;
    private boolean isFirstHit = true;

    public BoardSelectionViewModel() {
    }


    public void initialize(Activity activity, Response.BoardSelection<BoardsModel> callback) {
        this.callback = callback;
        networkHandler = getNetworkManager();
    }

    private void fetchDataFromServer() {
        networkHandler.getResultBoardCategories(new Response.BoardSelection<List<BoardsModel>>() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

            @Override
            public void onLoadList(List<List<BoardsModel>> boardList) {
            }

            @Override
            public void onSuccess(List<BoardsModel> boardList, String imagePath, int resultLoginType) {
                SharedPrefUtil.setLoginType(resultLoginType);
                // Clearing isFirstHit before re-entering fetchFromCache stops the cache path from
                // calling the server again, which would otherwise repeat without end.
                isFirstHit = false;
                SharedPrefUtil.setBoardListLoaded(true);
                fetchFromCache(imagePath, boardList);
            }
        });
    }

    private void fetchFromCache(String imagePath, List<BoardsModel> boardList) {
        if (SharedPrefUtil.isBoardListLoaded()) {
            TaskGetBoardList.processList(imagePath, boardList, new TaskRunner.Callback<List<BoardsModel>>() {
                @Override
                public void onComplete(List<BoardsModel> result) {
                    if (result != null && result.size() > 0) {
                        // Resets the delivery guard so this list always reaches the callback, even
                        // after an earlier delivery.
                        isUpdateLiveData = false;
                        updateLiveData(result);
                    }

                    TaskGetBoardList taskGetBoardList = new TaskGetBoardList(imagePath, result, new Response.Status<List<BoardsModel>>() {
                        @Override
                        public void onSuccess(List<BoardsModel> boardsModels) {

                            if (boardsModels != null && boardsModels.size() > 0) {
                                updateLiveData(boardsModels);
                            } else {
                                // An empty result counts as a failure only once the server has
                                // answered; on the first pass the server fetch below still runs.
                                if (!isFirstHit) {
                                    callback.onFailure(new Exception("No data"));
                                }
                            }
                            if (isFirstHit) {
                                fetchDataFromServer();
                            }
                        }
                    });
                    taskGetBoardList.execute();
                }
            });
        } else {
            // With no stored list and isFirstHit false, nothing is fetched and the callback is not
            // called.
            if (isFirstHit){
                fetchDataFromServer();
            }
        }
    }


    private NetworkManager getNetworkManager() {
        if (networkHandler == null) {
            networkHandler = new NetworkManager();
        }
        return networkHandler;
    }


    public List<BoardsModel> getBoardDetail() {
        isFirstHit = true;
        // Only the first call starts loading; later calls return the same list, which this class
        // never fills.
        if (mList == null) {
            mList = new ArrayList<>();
            fetchFromCache(null, null);
        }
        return mList;
    }

    private void updateLiveData(List<BoardsModel> list) {
        // Delivers at most one list per reset of isUpdateLiveData, so the TaskGetBoardList result
        // is dropped when processList has already delivered a non-empty list.
        if(!isUpdateLiveData)
            callback.onLoadList(list);
        isUpdateLiveData=true;
    }
}
