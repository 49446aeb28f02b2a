/*
 * Lets the user pick job filters and passes them to JobsActivity as comma-separated id strings and
 * date strings. On creation it binds the views and loads categories, states and qualifications
 * from the app database off the main thread. Each kind is kept both in a local list and in a list
 * adapter. Tapping one of five left-hand headers shows only that header's right-hand pane.
 * Adapters report each check change through onFilterCountChanged, which updates the count label
 * and marks the matching item selected; applyFilters later reads those selected flags, joins their
 * ids and starts JobsActivity with them as extras.
 */
package in.fastresult.android.ui.activity.jobs;

import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import board.boardresult2017.R;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.adapter.CategoryFilterAdapter;
import in.fastresult.android.adapter.QualificationFilterAdapter;
import in.fastresult.android.adapter.StateFilterAdapter;
import in.fastresult.android.database.model.JobCategory;
import in.fastresult.android.database.model.JobQualification;
import in.fastresult.android.database.model.JobState;
import in.fastresult.android.ui.activity.MainActivity;
import in.fastresult.android.ui.activity.results.SubCategoriesActivity;
import in.fastresult.android.utils.DatePickerHelper;
import in.fastresult.android.utils.FileUtils;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.NetworkUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FiltersActivity extends BaseActivity implements View.OnClickListener, CategoryFilterAdapter.CategoryFilterListener,
        QualificationFilterAdapter.QualificationFilterListener, StateFilterAdapter.StateFilterListener {

    /**
     * Local copies of the loaded lists. addAll copies references, so these hold the same item
     * objects the adapters were given, and the selected flags set here are the ones applyFilters
     * reads. Positions reported by an adapter index straight into these lists.
     */
    List<JobCategory> categories;
    List<JobState> states;
    List<JobQualification> qualifications;

    ConstraintLayout stateLayout, categoryLayout, qualificationLayout;
    LinearLayout lastDateLayout, publishDateLayout;

    TextView categoryCountText, stateCountText, qualificationCountText;
    private RecyclerView categoryRecycler, stateRecycler, qualificationRecycler;
    private LinearLayout lastDateRightLayout, publishDateRightLayout;
    private TextView cancelText, applyText;
    private EditText lastDateEdit, publishStartEdit, publishEndEdit;
    /**
     * One helper per date field, each bound to its EditText by view id; applyFilters reads their
     * getValue() results.
     */
    private DatePickerHelper lastDatePicker, publishStartDatePicker, publishEndDatePicker;

    /**
     * Tag passed to Logger for this screen's debug output.
     */
    private final String logTag = "FiltersActivity";

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout. The
     * three lists are created before the database queries start, so the subscribers have somewhere
     * to copy into.
     */
    private void initViews() {
        stateLayout = findViewById(R.id.cnsFilterState);
        categoryLayout = findViewById(R.id.cnsFilterCategory);
        qualificationLayout = findViewById(R.id.cnsFilterQualification);
        lastDateLayout = findViewById(R.id.llFilterLastDate);
        publishDateLayout = findViewById(R.id.llFilterPublishDate);

        categoryCountText = findViewById(R.id.tvFilterCategoryCount);
        stateCountText = findViewById(R.id.tvFilterStateCount);
        qualificationCountText = findViewById(R.id.tvFilterQualCount);

        categoryRecycler = findViewById(R.id.rcvFilterCategory);
        stateRecycler = findViewById(R.id.rcvFilterState);
        qualificationRecycler = findViewById(R.id.rcvFilterQualification);

        lastDateRightLayout = findViewById(R.id.llFilterLastDateRight);
        publishDateRightLayout = findViewById(R.id.llFilterPublishDateRight);

        lastDateEdit = findViewById(R.id.etLastDate);
        publishStartEdit = findViewById(R.id.etPublisDateStartFrom);
        publishEndEdit = findViewById(R.id.etPublisDateEndAt);

        lastDatePicker = new DatePickerHelper(this, R.id.etLastDate);
        publishStartDatePicker = new DatePickerHelper(this, R.id.etPublisDateStartFrom);
        publishEndDatePicker = new DatePickerHelper(this, R.id.etPublisDateEndAt);

        cancelText = findViewById(R.id.tvFilterCancel);
        applyText = findViewById(R.id.tvFilterApply);

        // All nine clickable views share one listener, and onClick tells them apart by view id.
        stateLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        qualificationLayout.setOnClickListener(this);
        lastDateLayout.setOnClickListener(this);
        publishDateLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        applyText.setOnClickListener(this);
        findViewById(R.id.bFilterLastDateClear).setOnClickListener(this);
        findViewById(R.id.bFilterPublishDateClear).setOnClickListener(this);

        categories = new ArrayList<>();
        states = new ArrayList<>();
        qualifications = new ArrayList<>();

        // The query runs on the IO scheduler and its result is delivered on the main thread, where
        // setting a RecyclerView adapter is allowed. An empty result leaves the local list empty
        // and the pane without an adapter, and applyFilters then sends 0 for that kind. States and
        // qualifications below follow the same pattern.
        MyApplication.database.getCategories().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jobCategories -> {
                    if (jobCategories.size() > 0) {
                        // The list is cleared before adding, so a second emission replaces the
                        // items instead of duplicating them.
                        if (categories != null) {
                            categories.clear();
                            categories.addAll(jobCategories);
                        }
                        // The adapter gets the emitted list itself, in the same order as the local
                        // copy, which keeps reported positions valid for the local list.
                        CategoryFilterAdapter
                                adapter = new CategoryFilterAdapter(jobCategories, FiltersActivity.this);
                        categoryRecycler.setAdapter(adapter);
                    }
                });

        MyApplication.database.getStates().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jobStates -> {
                    if (jobStates.size() > 0) {
                        if (states != null) {
                            states.clear();
                            states.addAll(jobStates);
                        }
                        StateFilterAdapter adapter = new StateFilterAdapter(jobStates, FiltersActivity.this);
                        stateRecycler.setAdapter(adapter);
                    }
                });

        MyApplication.database.getQualifications().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jobQualifications -> {
                    if (jobQualifications.size() > 0) {


                        if (qualifications != null) {
                            qualifications.clear();
                            qualifications.addAll(jobQualifications);
                        }

                        QualificationFilterAdapter adapter = new QualificationFilterAdapter(jobQualifications, FiltersActivity.this);
                        qualificationRecycler.setAdapter(adapter);
                    }
                });


        // Enables the up arrow that onOptionsItemSelected handles as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds five string extras from the selected flags and the date pickers, then starts
     * JobsActivity with them. No finish() is called, so this screen stays on the back stack.
     * onClick only calls this when a network connection is present.
     */
    private void applyFilters() {
        String categoryIds = "", stateIds = "", qualificationIds = "", lastDate, publDate = "";

        lastDate = lastDatePicker.getValue();
        String publStartDate = publishStartDatePicker.getValue();
        String publlEndDate = publishEndDatePicker.getValue();

        // Sizes are read once, after the database lists have arrived. If a query has not emitted
        // yet, that list is empty and its loop adds nothing.
        int catSize = categories.size();
        int stateSize = states.size();
        int qualSize = qualifications.size();

        // Each selected id is appended followed by a comma, and the trailing comma is trimmed
        // further down.
        for (int i = 0; i < catSize; i++) {
            if (categories.get(i).isSelected()) {
                categoryIds = categoryIds + categories.get(i).getId() + ",";
            }
        }

        for (int i = 0; i < stateSize; i++) {
            if (states.get(i).isSelected()) {
                stateIds = stateIds + states.get(i).getId() + ",";
            }
        }

        for (int i = 0; i < qualSize; i++) {
            if (qualifications.get(i).isSelected()) {
                qualificationIds = qualificationIds + qualifications.get(i).getId() + ",";
            }
        }

        // The publish date is only sent as a pair, joined as start,end. If just one of the two
        // dates is set, a message is shown on categoryLayout and publDate keeps its empty value.
        // If neither is set, no message is shown and publDate stays empty.
        if (!publStartDate.equalsIgnoreCase("") && !publlEndDate.equalsIgnoreCase("")) {
            publDate = publStartDate + "," + publlEndDate;
        } else if (!publStartDate.equalsIgnoreCase("") && publlEndDate.equalsIgnoreCase("")) {
            FileUtils.showMessage(categoryLayout, "Please Select Publish End Date also");
        } else if (publStartDate.equalsIgnoreCase("") && !publlEndDate.equalsIgnoreCase("")) {
            FileUtils.showMessage(categoryLayout, "Please Select Publish Start Date also");
        }

        // Trims the trailing comma or substitutes 0 when nothing is selected. Example: categories
        // with ids 3 and 7 selected build 3, then 3,7, and this line turns that into 3,7; with
        // nothing selected the string is empty and becomes 0.
        categoryIds = categoryIds.equalsIgnoreCase("") ? "0" : categoryIds.substring(0, categoryIds.length() - 1);
        stateIds = stateIds.equalsIgnoreCase("") ? "0" : stateIds.substring(0, stateIds.length() - 1);
        qualificationIds = qualificationIds.equalsIgnoreCase("") ? "0" : qualificationIds.substring(0, qualificationIds.length() - 1);

        // lastDate is passed exactly as the picker returned it, with no pairing check like the
        // publish dates.
        Logger.debug(logTag, lastDate + "==>" + publDate);
        // The extra keys below are the names the receiving activity has to read, so renaming one
        // here breaks the hand-off.
        Intent returnIntent = new Intent(this, JobsActivity.class);
        returnIntent.putExtra("intentFilterCatString", categoryIds);
        returnIntent.putExtra("intentFilterStateString", stateIds);
        returnIntent.putExtra("intentFilterQualiString", qualificationIds);
        returnIntent.putExtra("intentFilterLastDateString", lastDate);
        returnIntent.putExtra("intentFilterPublishDateString", publDate);
        startActivity(returnIntent);
    }

    // type: 1 = category, 2 = state, 3 = qualification
    @Override
    public void onFilterCountChanged(int type, int count, boolean isSelected, int listPosition) {

        // listPosition is used as an index into the matching local list, so this relies on the
        // adapter and that list sharing one order. count is shown as given, not recomputed here.
        // Any type other than 1, 2 or 3 is ignored.
        if (type == 1) {
            categoryCountText.setText(count + "");
            categories.get(listPosition).setSelected(isSelected);
        } else if (type == 2) {
            stateCountText.setText(count + "");
            states.get(listPosition).setSelected(isSelected);
        } else if (type == 3) {
            qualificationCountText.setText(count + "");
            qualifications.get(listPosition).setSelected(isSelected);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Stays null unless the publish-clear case sets it before falling through.
        EditText editText = null;
        switch (viewId) {
            // Each of the five header cases shows only its own pane, sets its own header to white
            // and sets the other four to the divider colour, so exactly one header looks active.
            // Adding a header means updating every one of these cases.
            case R.id.cnsFilterCategory:
                stateRecycler.setVisibility(View.GONE);
                qualificationRecycler.setVisibility(View.GONE);
                lastDateRightLayout.setVisibility(View.GONE);
                publishDateRightLayout.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.VISIBLE);

                categoryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                qualificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                lastDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                publishDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                break;

            case R.id.cnsFilterState:
                stateRecycler.setVisibility(View.VISIBLE);
                qualificationRecycler.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.GONE);
                lastDateRightLayout.setVisibility(View.GONE);
                publishDateRightLayout.setVisibility(View.GONE);

                stateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                categoryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                qualificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                lastDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                publishDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                break;

            case R.id.cnsFilterQualification:
                stateRecycler.setVisibility(View.GONE);
                qualificationRecycler.setVisibility(View.VISIBLE);
                categoryRecycler.setVisibility(View.GONE);
                lastDateRightLayout.setVisibility(View.GONE);
                publishDateRightLayout.setVisibility(View.GONE);

                qualificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                categoryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                lastDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                publishDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                break;

            case R.id.llFilterLastDate:
                stateRecycler.setVisibility(View.GONE);
                qualificationRecycler.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.GONE);
                lastDateRightLayout.setVisibility(View.VISIBLE);
                publishDateRightLayout.setVisibility(View.GONE);

                lastDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                qualificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                stateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                categoryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                publishDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                break;

            case R.id.llFilterPublishDate:
                stateRecycler.setVisibility(View.GONE);
                qualificationRecycler.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.GONE);
                lastDateRightLayout.setVisibility(View.GONE);
                publishDateRightLayout.setVisibility(View.VISIBLE);

                publishDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                qualificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                stateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                categoryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                lastDateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                break;

            case R.id.bFilterPublishDateClear:
                // clears the start date here and falls through to clear the end date
                publishStartEdit.setText("");
                editText = publishEndEdit;

            // When this case is reached directly, editText is still null and the last-date field
            // is cleared. When it is reached by falling through, editText already points to the
            // publish end field.
            case R.id.bFilterLastDateClear:
                if (editText == null)
                    editText = lastDateEdit;
                editText.setText("");
                break;

            // Filters are only applied with a network connection; without one, this only hides the
            // keyboard.
            case R.id.tvFilterApply:
                if (NetworkUtils.isNetworkConnected(this)) {
                    applyFilters();
                } else {
                    NetworkUtils.hideKeyboard(this,null);
                }
                break;

            case R.id.tvFilterCancel:
                // Cancel closes the screen without starting JobsActivity or passing any selection
                // on.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_filters);
        initViews();
        RelativeLayout adContainer = findViewById(R.id.rlContentAds);
        // The banner is loaded into rlContentAds after the rest of the screen is set up.
        MainActivity.loadBanner(adContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Items come from share_menu. Only home and share are handled below, and any other item
        // goes to the superclass.
        menuInflater.inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }

        if (id == R.id.action_share) {
            SubCategoriesActivity.shareApp(FiltersActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
