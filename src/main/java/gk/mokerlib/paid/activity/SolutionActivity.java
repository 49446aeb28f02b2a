/*
 * Shows a finished paid mock test's sections as a list and opens the solutions for one section,
 * filtered as all, correct, wrong or unattempted questions. initData reads the PaidResult passed
 * under the "data" extra and grades each usable section into a PaidSectionResult plus a matching
 * title row, so the two lists share indices. A row tap opens a dialog of the four filters. The
 * choice is stored in title and passed to openSolution, which refills the shared paidQuestions and
 * paidMockTestResults lists in step and hands them to SectionResultActivity. Grading is delegated
 * to PaidResultFragment.gradeAnswer, and the sign of its result picks the bucket.
 */
package gk.mokerlib.paid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.CategoryListAdapter;
import gk.mokerlib.paid.bean.CategoryBean;
import gk.mokerlib.paid.fragment.PaidResultFragment;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.PaidTestCat;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SolutionActivity extends BaseAdAppCompatActivity implements CategoryListAdapter.OnCustomClick {

    /**
     * One row per usable section, in the same order as sectionResults, so a clicked row index
     * points into both lists.
     */
    private ArrayList<CategoryBean> sectionListTitles;
    /**
     * Per-section counts built by initData; each entry keeps its section's index in the attempt
     * data through setPosition.
     */
    private ArrayList<PaidSectionResult> sectionResults;
    /**
     * Filtered questions and their results, kept index-aligned with each other; both are cleared
     * and refilled on every filter choice and sent whole to the next screen.
     */
    private ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();
    private ArrayList<PaidMockTestResult> paidMockTestResults = new ArrayList<>();
    PaidResult paidResult;
    /**
     * Dialog choices; the chosen index is also the switch case in openSolution and the label used
     * in the empty-data toast.
     */
    private String[] titles = {"All", "Correct", "Wrong", "UnAttempted"};
    /**
     * Label of the last chosen filter, set by the dialog just before openSolution and sent as the
     * next screen's title.
     */
    String title;
    /**
     * Number of results in the section being filtered; openSolution sets it, and it bounds the
     * loops in the three selectors.
     */
    private int length;

    /**
     * Selects correctly answered questions. It appends to the shared lists and keeps each result
     * and its question at the same index.
     */
    private void getCorrectData(int i) {
        // Walks results by index, so the section's question list must be at least as long as its
        // result list.
        for (int j = 0; j < length; j++) {
            if (grade(i, j) > 0) {
                paidMockTestResults.add(paidResult.getPaidMockTestResults().get(i).get(j));
                paidQuestions.add(paidResult.getTestCats().get(i).getPaidQuestions().get(j));
            }
        }
    }

    /**
     * Selects wrongly answered questions.
     */
    private void getWrongData(int i) {
        for (int j = 0; j < length; j++) {
            if (grade(i, j) < 0) {
                paidMockTestResults.add(paidResult.getPaidMockTestResults().get(i).get(j));
                paidQuestions.add(paidResult.getTestCats().get(i).getPaidQuestions().get(j));
            }
        }
    }

    /**
     * Selects questions left without an answer (never opened, seen or cleared).
     */
    private void getUnAttemptedData(int i) {
        for (int j = 0; j < length; j++) {
            if (grade(i, j) == 0) {
                paidMockTestResults.add(paidResult.getPaidMockTestResults().get(i).get(j));
                paidQuestions.add(paidResult.getTestCats().get(i).getPaidQuestions().get(j));
            }
        }
    }

    /**
     * Builds sectionResults and sectionListTitles in step. A section is skipped when its category,
     * the result lists or its own result list is null, or when its result list is empty, so row n
     * may not be section n. If no section is kept, the list is never set up and the no-data layout
     * stays visible.
     */
    private void initData() {
        paidResult = (PaidResult) getIntent().getSerializableExtra("data");
        if (null != paidResult && paidResult.getSectionCount() > 0) {
            sectionResults = new ArrayList<>(paidResult.getSectionCount());
            int sectionCount = paidResult.getSectionCount();
            sectionListTitles = new ArrayList<>();
            for (int i = 0; i < sectionCount; i++) {
                if (paidResult.getTestCats() == null || paidResult.getTestCats().get(i) == null) {
                    continue;
                }

                if (paidResult.getPaidMockTestResults() == null) {
                    continue;
                }

                if (paidResult.getPaidMockTestResults().get(i) == null) {
                    continue;
                }

                if (paidResult.getPaidMockTestResults().get(i).size() <= 0) {
                    continue;
                }
                PaidTestCat paidTestCat = paidResult.getTestCats().get(i);
                PaidSectionResult sectionResult = parseSectionData(paidTestCat, paidResult.getPaidMockTestResults().get(i));
                // Keeps the original section index, which openSolution needs to read the attempt's
                // lists once skipped sections have shifted the rows.
                sectionResult.setPosition(i);
                sectionResults.add(sectionResult);
                CategoryBean item = new CategoryBean();
                item.setCategoryName(paidTestCat.getTitle());
                sectionListTitles.add(item);
            }

            if (sectionListTitles.size() > 0) {
                initListView();
            }
        }
    }

    /**
     * Hides the no-data view and binds the section titles in a vertical list; clicks come back
     * through onCustomItemClick with the row index.
     */
    private void initListView() {
        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        RecyclerView itemsRecyclerView = findViewById(R.id.itemsRecyclerView);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CategoryListAdapter adapter = new CategoryListAdapter(sectionListTitles, this,R.layout.paid_item_list_image_text);
        adapter.setTextual(true);
        itemsRecyclerView.setAdapter(adapter);
    }

    /**
     * position is the row index, and picking item n stores titles[n] in title before opening that
     * filter; for example, choosing Wrong on row 1 calls openSolution(1, 2).
     */
    private void openDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        dialog.setTitle(sectionListTitles.get(position).getCategoryName())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        title = titles[which];
                        openSolution(position, which);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    /**
     * Sends the current filtered lists, so paidQuestions and paidMockTestResults must be filled
     * first, as openSolution(int, int) does.
     */
    private void openSolution() {
        Intent intent = new Intent(SolutionActivity.this, SectionResultActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("mock_id", paidResult.getMockId());
        intent.putExtra("data", paidQuestions);
        intent.putExtra("_Click_Article", paidMockTestResults);
        startActivity(intent);
    }

    private void openSolution(int mainPosition, int position) {
        // Cleared first so an earlier selection does not add to this one.
        paidMockTestResults.clear();
        paidQuestions.clear();
        PaidSectionResult sectionResult = sectionResults.get(mainPosition);
        // Rows skip empty sections, so the row's section index is used on the attempt's lists.
        mainPosition = sectionResult.getPosition();
        length = paidResult.getPaidMockTestResults().get(mainPosition).size();
        // Case 0 copies the whole section; cases 1 to 3 run a selector only when the precomputed
        // count for that bucket is above zero.
        switch (position) {
            case 0:
                paidQuestions.addAll(paidResult.getTestCats().get(mainPosition).getPaidQuestions());
                paidMockTestResults.addAll(paidResult.getPaidMockTestResults().get(mainPosition));
                break;
            case 1:
                if (sectionResult.getCorrect() > 0)
                    getCorrectData(mainPosition);
                break;
            case 2:
                if (sectionResult.getWrong() > 0)
                    getWrongData(mainPosition);
                break;
            case 3:
                if (sectionResult.getUnattended() > 0)
                    getUnAttemptedData(mainPosition);
                break;
        }

        // An empty selection, such as Wrong on a section with no wrong answers, shows a toast
        // instead of opening the next screen.
        if (paidQuestions.size() > 0) {
            openSolution();
        } else
            SupportUtil.showToastCentre(this, "There is no data in " + titles[position]);
    }

    /**
     * Positive means correct, negative means wrong and zero means unattempted, as the selectors
     * and parseSectionData read it; section and question index the attempt's lists directly, not
     * list rows.
     */
    private int grade(int section, int question) {
        return PaidResultFragment.gradeAnswer(paidResult.getTestCats().get(section).getPaidQuestions().get(question),
                paidResult.getPaidMockTestResults().get(section).get(question));
    }

    /**
     * Counts a section's results. For example, for single-choice questions (status 2, actual 2),
     * (status 1, actual 3), (status 7) and (status 20) give correct 1, wrong 1 and unattended 2.
     */
    private PaidSectionResult parseSectionData(PaidTestCat testCat, List<PaidMockTestResult> options) {
        PaidSectionResult sectionResult = new PaidSectionResult();

        sectionResult.setTitle(testCat.getTitle());
        int correctQuestionCount, wrongQuestionCount, unAttendedQuestionCount = 0;
        correctQuestionCount = wrongQuestionCount = unAttendedQuestionCount = 0;

        long timeTaken;

        // Iterates by result index and pairs each result with the question at the same index in
        // the category.
        for (int j = 0; j < options.size(); j++) {
            PaidMockTestResult option = options.get(j);
            timeTaken = option.getTimeTaken();
            // graded by question type; a question seen or cleared without an answer is unattempted
            int grade = PaidResultFragment.gradeAnswer(testCat.getPaidQuestions().get(j), option);
            if (grade > 0) {
                correctQuestionCount++;
            } else if (grade < 0) {
                wrongQuestionCount++;
            } else {
                unAttendedQuestionCount++;
            }
        }

        sectionResult.setCorrect(correctQuestionCount);
        sectionResult.setWrong(wrongQuestionCount);
        sectionResult.setUnattended(unAttendedQuestionCount);

        return sectionResult;
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solution");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initListView looks up its views.
        setContentView(R.layout.paid_frag_list_no_data);
        initData();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like the back button, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCustomItemClick(int position) {
        openDialog(position);
    }
}
