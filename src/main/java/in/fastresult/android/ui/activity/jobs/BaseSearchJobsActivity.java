/*
 * Shared search-bar setup for job screens built on FloatingSearchView, with voice input.
 * Subclasses call setupSearchView after inflating a layout that holds floating_search_view and
 * search_query_section; it wires the query, menu, search, focus and home listeners. The voice menu
 * item starts speech recognition with request code 42. onActivityResult puts the first recognised
 * phrase into the search box and focuses it.
 */
package in.fastresult.android.ui.activity.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import androidx.cardview.widget.CardView;

import board.boardresult2017.R;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.database.model.Job;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.SpeechUtils;

import java.util.ArrayList;

public class BaseSearchJobsActivity extends BaseActivity {
    FloatingSearchView searchView;
    /**
     * Text of the latest search action or clicked suggestion, overwritten each time.
     */
    private String query;
    private String logTag = "JobsFilterWiseActivity";

    /**
     * Must be called after setContentView with a layout that contains both views, because it uses
     * them right away.
     */
    public void setupSearchView() {
        searchView = findViewById(R.id.floating_search_view);

        searchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // Clearing a non-empty query empties the suggestion list; other edits leave the
            // suggestions as they are.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                searchView.clearSuggestions();
            } else {

                searchView.showProgress();
                searchView.hideProgress();

            }
        });

        //Handle item click
        searchView.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_voice_rec:
                    // Request code 42 must match the case in onActivityResult that receives the
                    // transcription.
                    SpeechUtils.startVoiceInput(this, this.getString(R.string.speech_prompt), 42);
            }
        });

        //Handle search option
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion suggestion) {
                Job job = (Job) suggestion;
                Logger.log(logTag, "onSuggestionClicked()");
                // A clicked suggestion's body becomes the current query, just as a typed search
                // does.
                query = suggestion.getBody();
            }

            @Override
            public void onSearchAction(String query) {
                BaseSearchJobsActivity.this.query = query;
            }
        });

        //Handle de focus change
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void a() {
                String searchBoxTxt = searchView.getQuery();
                Logger.log(logTag, "setOnFocusChangeListener : onFocus ==> " + searchBoxTxt);
                searchBoxTxt.equalsIgnoreCase("");
            }

            @Override
            public void b() {
                Logger.log(logTag, "setOnFocusChangeListener : onFocusCleared");
            }
        });

        //Handle dismiss search
        searchView.setDismissFocusOnItemSelection(true);
        searchView.setCloseSearchOnKeyboardDismiss(true);
        CardView cardView = findViewById(R.id.search_query_section);
        cardView.setRadius(0.0f);

        //Handle home action out
        searchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                // The search bar's home icon acts as back navigation.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 42: {
                // Only a successful result that carries data is used; a cancelled recognition
                // leaves the search text unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchView.setActivated(true);
                    // The recogniser's first result is taken as the best match, and focusing the
                    // view leaves it ready to submit.
                    searchView.setSearchText(result.get(0));
                    searchView.setSearchFocused(true);
                    searchView.setShowMoveUpSuggestion(true);
                }
                break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here; each subclass sets its own before calling setupSearchView.
        super.onCreate(savedInstanceState);
    }
}
