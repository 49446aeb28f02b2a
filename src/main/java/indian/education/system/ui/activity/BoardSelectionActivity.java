/*
 * Shows a searchable list of boards, and once the user picks a board and then a class, either
 * saves that choice or opens content for it. onCreate wires the view model to this activity as its
 * callback, builds the list UI, reads the launch mode from the intent, then asks for board data.
 * Board results come back through onLoadList or onFailure. A board click stores its fields in
 * members and opens BoardClassSelector, whose own click decides what happens next from
 * boardSelectionType, then finishes the activity.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.content.ContentActivity;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.model.BoardSelectionAdapter;
import indian.education.system.network.Response;
import indian.education.system.ui.fragment.BoardClassSelector;
import indian.education.system.utils.BoardSelectionType;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;
import indian.education.system.viewmodels.BoardSelectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class BoardSelectionActivity extends AppCompatActivity implements Response.BoardSelection<BoardsModel>,
        Response.OnBoardClickListener<BoardsModel> {

    private BoardSelectionAdapter adapter;
    private EditText etSearch;
    private View llHeaderWelcome, llNoData;
    private BoardSelectionViewModel model;
    private AppBarLayout appbarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    private List<BoardsModel> mList;
    private boolean isSchoolRankingAvailable;
    /**
     * Board fields are captured when a board row is clicked and read later, in
     * updateSharedPreference, when the class is chosen.
     */
    private int mSelectedBoardId = 0;
    private String mSelectedBoardName;
    private String mSelectedBoardImage;

    /**
     * Stays TYPE_DEFAULT unless the intent carries a BoardSelectionType under "from_activity".
     */
    private BoardSelectionType boardSelectionType = BoardSelectionType.TYPE_DEFAULT;
    /**
     * Only passed on to ContentActivity; it is 0 when the extra is missing, since Bundle.getInt
     * defaults to 0.
     */
    private int itemType;

    /**
     * Needs initUi to have run first, because it calls the adapter and handleAppbarAnimation uses
     * the views.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("from_activity") != null
                && bundle.getSerializable("from_activity") instanceof BoardSelectionType) {
            boardSelectionType = (BoardSelectionType) bundle.getSerializable("from_activity");
            itemType = bundle.getInt("board_item_type");
            if (boardSelectionType == BoardSelectionType.TYPE_OPEN_CONTENT) {
                handleAppbarAnimation(true);
                adapter.setBoardType(boardSelectionType);
            }
        }
    }

    /**
     * Passing true expands the app bar, hides the keyboard and makes the search box unfocusable;
     * false collapses it and lets the box take focus. In TYPE_OPEN_CONTENT the bar is always
     * collapsed without animation and the welcome header is removed, whatever the value.
     */
    private void handleAppbarAnimation(boolean value) {
        if (appbarLayout != null) {
            if (boardSelectionType == BoardSelectionType.TYPE_OPEN_CONTENT) {
                appbarLayout.setExpanded(false, false);
                llHeaderWelcome.setVisibility(View.GONE);
                collapsingToolbarLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else
                appbarLayout.setExpanded(value, true);
        }
        if (value) SupportUtil.hideKeyboard(this);
        if (etSearch != null) {
            etSearch.setFocusable(!value);
            etSearch.setFocusableInTouchMode(!value);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUi() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        llHeaderWelcome = findViewById(R.id.ll_header_welcome);
        llNoData = findViewById(R.id.ll_no_data);
        appbarLayout = findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mList = new ArrayList<>();
        adapter = new BoardSelectionAdapter(null, mList, this);
        recyclerView.setAdapter(adapter);

        etSearch = findViewById(R.id.et_search);
        // Focus is switched back on at touch because handleAppbarAnimation(true) turns it off.
        // Returning false lets the EditText still handle the touch itself.
        etSearch.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the adapter with the full current text.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing collapses the bar so the filtered results have more room.
                handleAppbarAnimation(false);
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Done, or a hardware Enter key, ends the search; the action is consumed so the IME
            // does nothing more.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handleAppbarAnimation(true);
                return true;
            }
            return false;
        });

        // Losing focus expands the bar and hides the keyboard; gaining focus collapses it.
        etSearch.setOnFocusChangeListener((view, hasFocus) -> handleAppbarAnimation(!hasFocus));
        findViewById(R.id.iv_search).setOnClickListener(view -> handleAppbarAnimation(true));
    }

    private void loadData() {
        model.getBoardDetail();
    }

    @Override
    public void onLoadList(List<BoardsModel> list) {
        loadList(list);
    }

    @Override
    public void onSuccess(BoardsModel boardsModel, String message, int boardId) {
    }

    @Override
    public void onFailure(Exception e) {
        // A failure shows the empty view only when nothing has loaded yet, so an earlier list
        // stays on screen.
        if (mList == null || mList.size() == 0) showNoDataView(View.VISIBLE);
    }

    @Override
    public void showNoDataView(int visibility) {
        SupportUtil.showNoData(llNoData, visibility);
    }

    /**
     * mList, the list handed to the adapter when it was built, is refilled in place rather than
     * reassigned. A null or empty result shows the no-data view and leaves the old items as they
     * were.
     */
    private void loadList(List<BoardsModel> list) {
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
            showNoDataView(View.GONE);
        } else showNoDataView(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_selection);

        // The view model must get this activity as its listener before loadData, so that results
        // reach onLoadList and onFailure.
        model = ViewModelProviders.of(this).get(BoardSelectionViewModel.class);
        model.initialize(this, this);
        initUi();
        getIntentData();
        loadData();
    }

    /**
     * Board fields come from the earlier board click, while the class id and name come from the
     * item chosen in the selector. Only the first space-separated word of the name is saved, so
     * "10 Science" stores "10". A name with no space leaves the stored class value unchanged.
     */
    private void updateSharedPreference(BoardsModel item) {
        SharedPrefUtil.setBoardId(mSelectedBoardId);
        SharedPrefUtil.setBoardName(mSelectedBoardName);
        SharedPrefUtil.setBoardImage(mSelectedBoardImage);
        SharedPrefUtil.setSchoolRankingAvailable(isSchoolRankingAvailable);
        if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(" ")) {
            SharedPrefUtil.setClassSelected(item.getName().split(" ")[0]);
        }
        SharedPrefUtil.setClassId(item.getId());
        // Tells the application that the board and class changed, using the board id and the
        // chosen class id.
        MyApplication.get().updateAllOnBoardSelectionChanged(mSelectedBoardId, item.getId());
    }

    @Override
    public void onItemClicked(View view, BoardsModel item) {
        // These values are kept in fields because the nested listener below gets only the class
        // item, not the board.
        mSelectedBoardId = item.getId();
        mSelectedBoardName = item.getName();
        mSelectedBoardImage = item.getImage();
        isSchoolRankingAvailable = item.isSchoolRankingAvailable();
        // The inner item is the class chosen in the selector, and it shadows the board item of the
        // outer method.
        BoardClassSelector.newInstance(item, boardSelectionType, new Response.OnClickListener<BoardsModel>() {
            @Override
            public void onItemClicked(View view, BoardsModel item) {
                switch (boardSelectionType) {
                    case TYPE_DEFAULT:
                        // Default mode saves the choice and then hands off to the user check,
                        // which starts the next screen.
                        updateSharedPreference(item);
                        Log.d("@TestLogin", "onItemClicked.openActivity()");
                        SupportUtil.validateUserAndStartActivity(BoardSelectionActivity.this);
                        break;
                    case TYPE_CHANGE_SELECTION:
                        updateSharedPreference(item);
                        break;
                    // Opening content saves no preferences; it passes the class id and itemType to
                    // ContentActivity.
                    case TYPE_OPEN_CONTENT:
                        Intent intent = new Intent(BoardSelectionActivity.this, ContentActivity.class);
                        intent.putExtra("board_category_id", item.getId());
                        intent.putExtra("board_item_type", itemType);
                        startActivity(intent);
                        break;

                }
                // Runs after every case, so this screen closes whichever mode it was in.
                BoardSelectionActivity.this.finish();
            }
        }).show(this);
    }

}
