/*
 * Lists the results published for one board, given as the "board_id" intent extra. onCreate
 * rejects a missing id, binds the views and, when the network is available, asks NetworkManager
 * for the board's results. A successful reply rebuilds the container with one CardView tab per
 * result, each opening its content page through GeneralUtils.goToResultContentPage. The action bar
 * title and header image come from the first result. The menu offers share, which uses the board
 * id, and refresh, which repeats the same request.
 */
package indian.education.system.otherresult;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.otherresult.model.BoardResults;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.OtherResultUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class BoardResultsActivity extends androidx.appcompat.app.AppCompatActivity {

    private ImageView ivBoardImage;
    private LinearLayout llBoardTabs;
    private TextView tvNoBoardResultFound;

    /**
     * Read once in onCreate; 0 means the extra was absent. Share and refresh both reuse it.
     */
    private int boardId;
    /**
     * Created on first fetch and reused by refresh.
     */
    private NetworkManager networkManager;
    private String TAG = "BoardResultsActivity";


    private void getBoardResultsFromServer(int boardId) {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        networkManager.getBoardResults(boardId, 140, new Response.Callback<List<BoardResults>>() {
            @Override
            public void onFailure(Exception e) {
                // Failure leaves the views untouched, so tabs from an earlier successful load stay
                // on screen.
                NetworkUtils.handleNetworkError("GET_LIST_DATA", e);
            }

            @Override
            public void onSuccess(List<BoardResults> response) {
                setDataToViews(response);
            }
        });
    }


    private void initViews() {

        llBoardTabs = (LinearLayout) findViewById(R.id.llBoardTabs);
        tvNoBoardResultFound = (TextView) findViewById(R.id.tvNoBoardResultFound);
        ivBoardImage = (ImageView) findViewById(R.id.ivBoardImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_results);
        boardId = getIntent().getIntExtra("board_id", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // getIntExtra returns the default 0 when the extra is missing, so that case closes the
        // screen. The return keeps views from being bound and prevents any request.
        if (boardId == 0) {
            finish();
            GeneralUtils.showToast("No board id found.");
            return;
        }

        initViews();

        Logger.e(TAG, "boardId : " + boardId);
        if (NetworkUtils.isNetworkAvailable(this)) {
            getBoardResultsFromServer(boardId);
        } else {
            GeneralUtils.showToast("No internet Connection");
        }

    }


    private void setBoardImageAndName(String boardImageUrl, String boardName) {
        Logger.e(TAG, "boardImageUrl => " + boardImageUrl);
        Logger.e(TAG, "boardName => " + boardName);

        // With no board name, the generic title "Board Result" is used instead.
        if (!SupportUtil.isEmptyOrNull(boardName)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(boardName);
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Board Result");
            }
        }

        if (!SupportUtil.isEmptyOrNull(boardImageUrl)) {
            // The stored image value goes through SharedPrefUtil.getSiteImageUrl before Picasso
            // loads it; when it is empty, the image view keeps whatever the layout gives it.
            Picasso.get().load(SharedPrefUtil.getSiteImageUrl(boardImageUrl)).into(ivBoardImage);
        }


    }

    private void setDataToViews(List<BoardResults> list) {

        // Cleared first so a refresh replaces the tabs instead of appending a second set.
        llBoardTabs.removeAllViews();

        int listSize = list.size();
        // An empty list shows the "no result" text and adds no tabs, so the title and image are
        // not set either.
        tvNoBoardResultFound.setVisibility(listSize == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < listSize; i++) {
            // Inflated without a parent, so the layout file's root params are not applied; the
            // params below are set explicitly.
            CardView v = (CardView) getLayoutInflater().inflate(R.layout.item_board_result_tab, null);
            TextView tvBoardTab = (TextView) v.findViewById(R.id.tvBoardTab);
            tvBoardTab.setText(list.get(i).getTitle());

            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this 20-pixel margin looks smaller on denser screens.
            params.setMargins(20, 20, 20, 20);
            v.setLayoutParams(params);
            v.setContentPadding(2, 1, 2, 1);
            v.setMaxCardElevation(5.0F);
            v.setCardElevation(9.0F);
            // A per-iteration copy of i, because the click lambda needs an effectively final
            // index.
            int position = i;
            v.setOnClickListener(v1 -> {
                GeneralUtils.goToResultContentPage(BoardResultsActivity.this, list.get(position).getId());
            });
            llBoardTabs.addView(v);

            // Board image and name are taken from the first result
            if (i == 0) {
                setBoardImageAndName(list.get(i).getBoard_image(), list.get(i).getBoard_name());
            }


        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemID == R.id.action_share) {
            OtherResultUtils.shareOtherResultBoardPage(BoardResultsActivity.this, boardId);

            return true;
        }

        // Refresh toasts at most one message. When boardId is positive and the device is online,
        // it fetches and shows no toast. When offline, it shows "No internet Connection". When
        // boardId is 0 or less, it shows the generic error text.
        if (itemID == R.id.action_refrash) {
            String msg = "Some error occurred, Please close app and open again.";
            if (boardId > 0) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    getBoardResultsFromServer(boardId);
                    msg = null;
                } else {
                    msg = "No internet Connection";
                }
            }
            if (msg != null) {
                GeneralUtils.showToast(msg);
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
