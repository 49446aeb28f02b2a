/*
 * Builds the result screen for one attempt. loadFullResult reads the attempt's test from the
 * device store in the background and merges it with a clone of the attempt into fullResult.
 * onFullResultLoaded then scores it with getServerTestResultBean, and showResult hands the bean
 * and one pie chart per section to PaidResultAdapter. Section taps and the solution button need
 * fullResult; when it is missing, they fall back to the solution path or a toast. The static
 * scoring methods need no fragment instance, and this class always passes isGlobal as false to
 * showResult.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PaidSectionResultActivity;
import gk.mokerlib.paid.activity.SolutionActivity;
import gk.mokerlib.paid.adapter.PaidResultAdapter;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.PaidTestCat;
import gk.mokerlib.paid.model.SectionTimeBean;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.model.TimeDistributionBean;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * The result of a practice attempt ("data", a PaidResult), scored on the device from the stored
 * test: each correct answer adds the question's marks, each wrong one takes off its negative
 * marks, skipped questions count nothing.
 */
public class PaidResultFragment extends BaseFragment implements PaidResultAdapter.OnCustomClick {

    protected Activity activity;
    protected View view, llNoData;
    protected PaidResult paidResult;
    /**
     * The attempt with its sections' questions, once the test has been read.
     */
    protected PaidResult fullResult;
    /**
     * Kept as an ArrayList because it is sent whole as the Serializable "list" extra when a
     * section is opened.
     */
    private ArrayList<PaidSectionResult> sectionResults = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        llNoData = view.findViewById(R.id.ll_no_data);
        if (getArguments() != null) {
            paidResult = (PaidResult) getArguments().getSerializable("data");
        }
        loadFullResult();
        return view;
    }

    /**
     * Left empty: the attempt is read once, in onCreateView, and a refresh does not read it again.
     */
    @Override
    public void onRefreshFragment() {
    }

    /**
     * Reads the test of the attempt and gives the attempt its questions back, then shows it.
     */
    protected void loadFullResult() {
        if (paidResult == null) {
            return;
        }
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        TaskRunner.getInstance().executeAsync(new Callable<PaidResult>() {
            @Override
            public PaidResult call() {
                // A one-element array lets the inner callable hand its value out, because a
                // captured local must be effectively final.
                final PaidResult[] result = new PaidResult[1];
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        PaidMockTest test = dbHelper.fetchPaidMock(paidResult.getMockId());
                        // When the test is not on the device, or the attempt has no stored
                        // answers, result stays null and the screen shows its no-data view.
                        if (test != null && paidResult.getPaidMockTestResults() != null) {
                            result[0] = dbHelper.updatePaidResult(paidResult.getClone(), test);
                        }
                        return null;
                    }
                });
                return result[0];
            }
        }, new TaskRunner.Callback<PaidResult>() {
            @Override
            public void onComplete(PaidResult result) {
                fullResult = result;
                onFullResultLoaded();
            }
        });
    }

    protected void onFullResultLoaded() {
        // fullResult is null when loadFullResult found no test, and then the empty view is shown
        // instead of scores.
        if (fullResult != null && isAdded()) {
            showResult(getServerTestResultBean(fullResult), false);
        } else {
            BaseUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    protected void showResult(ServerTestResultBean resultBean, boolean isGlobal) {
        BaseUtil.showNoData(llNoData, View.GONE);
        // Copies into a new list so a null from the bean becomes an empty list and the field stays
        // a Serializable ArrayList.
        sectionResults = resultBean.getSectionResults() != null ? new ArrayList<>(resultBean.getSectionResults()) : new ArrayList<PaidSectionResult>();
        for (PaidSectionResult sectionResult : sectionResults) {
            sectionResult.setPieData(getPieData(sectionResult));
        }
        PaidResultAdapter adapter = new PaidResultAdapter(activity, sectionResults, resultBean, this);
        adapter.setGlobal(isGlobal);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    private PieData getPieData(PaidSectionResult sectionResult) {
        List<PieEntry> entries = new ArrayList<>();
        // The three slices come in this order, and the colours at setColors follow the same order:
        // green, red, then grey.
        entries.add(new PieEntry(sectionResult.getCorrect(), "Correct"));
        entries.add(new PieEntry(sectionResult.getWrong(), "Wrong"));
        entries.add(new PieEntry(sectionResult.getUnattended(), "Unattempted"));
        PieDataSet dataSet = new PieDataSet(entries, sectionResult.getTitle());
        dataSet.setColors(SupportUtil.getColor(R.color.mcq_paid_color_green, activity),
                SupportUtil.getColor(R.color.mcq_paid_color_red, activity), Color.parseColor("#AAAAAA"));
        return new PieData(dataSet);
    }

    /**
     * A section row opens that section's solutions; position is the section's index in the attempt.
     */
    @Override
    public void onCustomClick(int position) {
        // position must be a valid index into fullResult's test categories, because it selects the
        // category id sent to the section screen.
        if (fullResult != null && activity != null) {
            activity.startActivity(new Intent(activity, PaidSectionResultActivity.class)
                    .putExtra("data", fullResult)
                    .putExtra("list", sectionResults)
                    .putExtra("cat_id", fullResult.getTestCats().get(position).getId())
                    .putExtra("position", position));
        } else {
            onSolutionClick();
        }
    }

    /**
     * Takes the test again as a practice test.
     */
    public void onReAttemptClick() {
        if (paidResult != null && activity != null) {
            SupportUtil.openMock(paidResult.getMockId(), activity, paidResult.getPackageTitle(), paidResult.getPackageId(), true);
            // Closes the current screen once the new attempt has been launched.
            activity.finish();
        }
    }

    public void onSolutionClick() {
        if (fullResult != null && activity != null) {
            Intent intent = new Intent(activity, SolutionActivity.class);
            intent.putExtra("data", fullResult);
            activity.startActivity(intent);
        } else {
            SupportUtil.showToastCentre(activity, "Solution not available. Please download the test.");
        }
    }

    /**
     * Scores the attempt section by section. Single choice: the chosen option (status 1-5) against
     * the answer; multiple choice: the chosen options against the answer list; subjective: the
     * numbers compared to four decimals. Status 20 (never opened) and no answer count as skipped.
     */
    public static ServerTestResultBean getServerTestResultBean(PaidResult result) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(4);
        List<PaidSectionResult> sectionResults = new ArrayList<>();
        List<SectionTimeBean> sectionTimes = new ArrayList<>();
        double score = 0;
        int correct = 0, wrong = 0, skipped = 0, total = 0;
        long correctTime = 0, wrongTime = 0, skippedTime = 0;
        // Assumes that answer list i belongs to test category i, so both lists must share their
        // order and size.
        for (int i = 0; i < result.getTestCats().size(); i++) {
            PaidTestCat cat = result.getTestCats().get(i);
            List<PaidMockTestResult> answers = result.getPaidMockTestResults().get(i);
            double secScore = 0;
            int secCorrect = 0, secWrong = 0, secSkipped = 0;
            long secTime = 0, secCorrectTime = 0, secWrongTime = 0;
            // Stops at the shorter of answers and questions, so extra entries on either side are
            // neither graded nor timed.
            for (int j = 0; j < answers.size() && j < cat.getPaidQuestions().size(); j++) {
                PaidQuestion question = cat.getPaidQuestions().get(j);
                PaidMockTestResult answer = answers.get(j);
                int grade = grade(question, answer, df);
                secTime += answer.getTimeTaken();
                if (grade > 0) {
                    secCorrect++;
                    secCorrectTime += answer.getTimeTaken();
                    // A null mark or null negative mark counts as 0.
                    secScore += question.getQuestMarks() != null ? question.getQuestMarks() : 0;
                } else if (grade < 0) {
                    secWrong++;
                    secWrongTime += answer.getTimeTaken();
                    secScore -= question.getQuestNegitive() != null ? question.getQuestNegitive() : 0;
                } else {
                    secSkipped++;
                    // Time on skipped questions goes only into the overall total; sections keep no
                    // skipped time of their own.
                    skippedTime += answer.getTimeTaken();
                }
            }
            PaidSectionResult sectionResult = new PaidSectionResult();
            sectionResult.setPosition(i);
            sectionResult.setTitle(cat.getTitle());
            sectionResult.setCorrect(secCorrect);
            sectionResult.setWrong(secWrong);
            sectionResult.setUnattended(secSkipped);
            sectionResult.setScore(formatMarks(secScore));
            sectionResult.setTime(SupportUtil.getFormattedTime(secTime));
            sectionResult.setCorrectAnsTime(SupportUtil.getFormattedTime(secCorrectTime));
            sectionResult.setWrongAnsTime(SupportUtil.getFormattedTime(secWrongTime));
            sectionResults.add(sectionResult);
            sectionTimes.add(new SectionTimeBean(cat.getTitle(), SupportUtil.getFormattedTime(secTime)));
            score += secScore;
            correct += secCorrect;
            wrong += secWrong;
            skipped += secSkipped;
            // Counts every stored answer of the section, including any beyond the question count,
            // so total can exceed the graded rows.
            total += answers.size();
            correctTime += secCorrectTime;
            wrongTime += secWrongTime;
        }
        // Accuracy covers attempted questions only. For example, 6 correct and 2 wrong gives
        // 75.00. With none attempted it is 0, which avoids dividing by zero.
        float accuracy = correct + wrong > 0 ? correct * 100f / (correct + wrong) : 0;
        // The list is read by position: score, attempted/total, accuracy, correct, wrong, skipped.
        ArrayList<String> marks = new ArrayList<>();
        marks.add(formatMarks(score));
        marks.add((correct + wrong) + "/" + total);
        marks.add(String.format(Locale.US, "%.2f", accuracy));
        marks.add("" + correct);
        marks.add("" + wrong);
        marks.add("" + skipped);
        // The overall time is the attempt's recorded time, not the sum of the answers' times.
        TimeDistributionBean timeDistribution = new TimeDistributionBean(SupportUtil.getFormattedTime(result.getTimeTaken()),
                SupportUtil.getFormattedTime(correctTime), SupportUtil.getFormattedTime(wrongTime),
                SupportUtil.getFormattedTime(skippedTime), sectionTimes);
        return new ServerTestResultBean(timeDistribution, new ServerTestResultBean.BaseResultBean(marks), sectionResults);
    }

    /**
     * 1 correct, -1 wrong, 0 skipped.
     */
    public static int gradeAnswer(PaidQuestion question, PaidMockTestResult answer) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(4);
        return grade(question, answer, df);
    }

    private static int grade(PaidQuestion question, PaidMockTestResult answer, DecimalFormat df) {
        // Status 20 or above always counts as skipped, whatever the question type.
        if (answer.getStatus() >= 20) {
            return 0;
        }
        if (question.getQuestType() == 1) {
            // For single choice, status 7 up to 19 means no option was chosen. For example, status
            // 3 against actual answer 3 gives 1, and against 2 gives -1.
            if (answer.getStatus() >= 7) {
                return 0;
            }
            return answer.getStatus() == answer.getActualAns() ? 1 : -1;
        } else if (question.getQuestType() == 3) {
            String given = answer.getMulti_mcq_answer();
            if (TextUtils.isEmpty(given) || TextUtils.isEmpty(question.getMultiMcqAnswer())) {
                return 0;
            }
            // Compares the whole answer string, trimmed and ignoring case. So "a,c " matches
            // "A,C", but "C,A" does not.
            return given.trim().equalsIgnoreCase(question.getMultiMcqAnswer().trim()) ? 1 : -1;
        } else {
            String given = answer.getSubjectiveAnswer();
            // Every type other than 1 and 3 is graded as a number. An empty or blank answer counts
            // as skipped.
            if (TextUtils.isEmpty(given) || TextUtils.isEmpty(given.trim()) || TextUtils.isEmpty(question.getSubjectiveAnswerEng())) {
                return 0;
            }
            try {
                // Both values go through the same four-digit format, so "2.50000" and "2.5" both
                // become "2.5" and match. Text that does not parse counts as wrong, not skipped.
                return df.format(Float.parseFloat(given.trim())).equals(df.format(Float.parseFloat(question.getSubjectiveAnswerEng().trim()))) ? 1 : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * For example 3.5 gives "3.50" and -0.25 gives "-0.25".
     */
    private static String formatMarks(double marks) {
        // Locale.US keeps the dot as the decimal separator whatever the device's locale.
        return String.format(Locale.US, "%.2f", marks);
    }
}
