/*
 * Adds a floating search bar for boards to screens that call setSearchUI after their layout is set
 * and feed boards in through setResultList. Typed text is matched as a case-insensitive prefix
 * against the stored list and shown as suggestions. Picking a suggestion, or focusing the bar with
 * text that equals a board name, opens the class selection page for that board's id. A menu action
 * starts voice input, and the first recognized phrase is written back into the search bar in
 * onActivityResult.
 */
package indian.education.system.otherresult;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import indian.education.system.R;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchResultActivity extends AppCompatActivity {
    /**
     * Request code that links the voice prompt started from the menu to the result handled in
     * onActivityResult.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 42;
    private String TAG = "BaseSearchResultActivity";
    /**
     * Last search query
     */
    private String mLastQuery;
    private FloatingSearchView mSearchView;


    /**
     * Search source for both suggestions and exact-name matches; subclasses fill it through
     * setResultList.
     */
    List<BoardsModel> list = new ArrayList<>();

    // Receives the speech input result

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            // The first returned phrase is placed in the bar with focus, so the user can edit or
            // submit it.
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                mSearchView.setActivated(true);
                mSearchView.setSearchText(result.get(0));
                mSearchView.setSearchFocused(true);
                mSearchView.setShowMoveUpSuggestion(true);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Replaces the contents rather than the reference, so the listeners created in setSearchUI
     * filter the latest boards.
     */
    void setResultList(List<BoardsModel> boards) {
        list.clear();
        list.addAll(boards);
    }

    void setSearchUI() {
        mSearchView = findViewById(R.id.floating_search_view);

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {

                // Clearing the text empties the suggestions. Any other change, including both
                // queries being empty, filters the list. An empty query matches every board
                // because startsWith("") is true, while "cb" keeps a board named "CBSE" since both
                // sides are lowercased.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.showProgress();

                    // Boards whose name starts with the query
                    List<BoardsModel> boardsModelList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getName().toLowerCase().startsWith(newQuery.toLowerCase())) {
                            boardsModelList.add(list.get(i));
                        }
                    }

                    // The suggestions are BoardsModel objects, which is what lets
                    // onSuggestionClicked cast them back.
                    mSearchView.swapSuggestions(boardsModelList);

                    mSearchView.hideProgress();


                }

            }
        });

        mSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.action_voice_rec) {
                    PackageUtils.startTextToSpeech(BaseSearchResultActivity.this, getString(R.string.speech_prompt), REQ_CODE_SPEECH_INPUT);

                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {


            @Override
            public void onSearchAction(String currentQuery) {
                mLastQuery = currentQuery;
                Logger.e(TAG, "onSearchAction()"+currentQuery);
            }

            @Override
            public void onSuggestionClicked(final SearchSuggestion searchSuggestion) {
                // Uses the board id, not the shown text, to open the class selection page.
                BoardsModel boardsModel = (BoardsModel) searchSuggestion;
                GeneralUtils.goToSelectClassPage(BaseSearchResultActivity.this, boardsModel.getId());
                Logger.e(TAG, "onSuggestionClicked()");
                mLastQuery = searchSuggestion.getBody();
            }
        });

        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                String searchQuery = mSearchView.getQuery();
                Logger.e(TAG, "setOnFocusChangeListener : onFocus ==> " + searchQuery);
                // An empty query does nothing; otherwise each board whose name equals the query,
                // ignoring case, opens the class selection page.
                if(!searchQuery.equalsIgnoreCase("")){
                    for(int i = 0; i < list.size(); i++){
                        if(list.get(i).getName().equalsIgnoreCase(searchQuery)){
                            // Open Class selection page as we have found the BoardsModel object
                            GeneralUtils.goToSelectClassPage(BaseSearchResultActivity.this, list.get(i).getId());
                        }
                    }
                }
            }

            @Override
            public void onFocusCleared() {
                Logger.e(TAG, "setOnFocusChangeListener : onFocusCleared");
            }
        });

        // Focus is dropped after a suggestion is chosen, and the search closes when the keyboard
        // is hidden.
        mSearchView.setDismissFocusOnItemSelection(true);

        mSearchView.setCloseSearchOnKeyboardDismiss(true);

        CardView cardView = (CardView) findViewById(R.id.search_query_section);
        cardView.setRadius(0);

        // The bar's home action behaves like the system back button.
        mSearchView.setOnHomeActionClickListener(() -> onBackPressed());
    }




}
