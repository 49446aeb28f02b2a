/*
 * Builds a read-only marksheet screen from serialized result data passed in the fragment
 * arguments, drawing it as three tables filled in code: candidate details, per-subject marks, and
 * grading/result rows. onCreateView inflates the layout, then getIntentData copies every argument
 * into fields and finishes the host activity when the board configuration lacks one of its
 * required maps. Unless the activity is finishing, intView binds the views and fills the candidate
 * table before the marks tables. Column widths are derived from the screen width, and subject
 * names listed as compulsory become blue links that open SubjectDetailedAnalysis with the stored
 * location and id extras.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoData;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.CompulsorySubjectData;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.RawPunjab;
import indian.education.system.ui.activity.SubjectDetailedAnalysis;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no data across instances; every field is set from the arguments in getIntentData and then
 * read by the table builders and the click handler.
 */
public class BoardResultRawMarksheetFragment extends Fragment {
    private  TableLayout tl_board_result_raw_mark_sheet;
    private  TableLayout tl_board_result_raw_mark_sheet_grading_subject;
    private  TableLayout tl_board_result_raw_candidate_details;

    private RawPunjab rawPunjab;
    private BoardInfoData boardInfo;
    private TextView tv_student_name, tv_student_percentage;
    private List<CompulsorySubjectData> compulsorySubjectData;
    private ArrayList<String> compulsorySubjects;
    private String rollNumber = "";
    /**
     * Symbol codes in header column order, filled by the header loop in generateMarkDetails and
     * then used to pick each subject row's cells in the same order.
     */
    private ArrayList<String> subjectRawCode = new ArrayList<>();
    private ImageView iv_board_icon;
    /**
     * school, district and state are read only to be forwarded as extras when a compulsory subject
     * is clicked.
     */
    private String school = "", district = "", state = "",classId="",boardId="",year="";
    private String boardIcon = "",isPass, percentage = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_board_result_raw_marksheet, container, false);

        // Arguments must be read before the finishing check, because getIntentData is what may
        // call finish when the board config is incomplete.
        getIntentData();
        // Returning the bare layout here skips intView, which reads the board config maps that
        // caused the activity to finish.
        if (getActivity() != null && getActivity().isFinishing()) {
            return view;
        }
        intView(view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void intView(View view) {
        tl_board_result_raw_candidate_details = view.findViewById(R.id.tl_board_result_raw_candidate_details);
        tl_board_result_raw_mark_sheet = view.findViewById(R.id.tl_board_result_raw_mark_sheet);
        tl_board_result_raw_mark_sheet_grading_subject = view.findViewById(R.id.tl_board_result_raw_mark_sheet_grading_subject);
        tv_student_name = view.findViewById(R.id.tv_student_name);
        tv_student_percentage = view.findViewById(R.id.tv_student_percentage);
        // The percentage block is made visible only for a case-insensitive "Pass"; otherwise it
        // keeps whatever visibility the layout gives it.
        if (isPass.equalsIgnoreCase("Pass")){
            view.findViewById(R.id.ll_percentage_show).setVisibility(View.VISIBLE);
            tv_student_percentage.setText(percentage+"%");
        }
        iv_board_icon = view.findViewById(R.id.iv_board_icon);
        // The icon URL is the stored host prefix joined to the relative icon path, and the app
        // icon shows while loading and on any load error.
        Picasso.get().load(SharedPrefUtil.getBoardResultHostApp() + boardIcon).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(iv_board_icon);

        generateCandidateProfile();
        generateMarkDetails();
    }

    private void getIntentData() {
        if (getArguments() != null) {
            rawPunjab = (RawPunjab) getArguments().getSerializable("RawMarkSheet");
            boardInfo = (BoardInfoData) getArguments().getSerializable("boardResultConfig");
            compulsorySubjectData = (List<CompulsorySubjectData>) getArguments().getSerializable("compulsorySubjectsData");
            compulsorySubjects = getArguments().getStringArrayList("compulsorySubjects");
            rollNumber = getArguments().getString("registration_number", "");
            boardId = getArguments().getString("board_id");
            classId = getArguments().getString("class_id");
            year = getArguments().getString("year");
            boardIcon = getArguments().getString("board_icon");
            isPass = getArguments().getString("isPass");
            percentage = getArguments().getString("percentage");
        }

        // Any of these five config maps being null shows a toast and finishes the activity, but
        // the method still goes on to read the location arguments.
        if (boardInfo.getSubjectSymbolsOrder() == null || boardInfo.getSubjectSymbols() == null || boardInfo.getCandidateInfoOrder() == null || boardInfo.getCandidateInfoFonts() == null ||
                boardInfo.getAnalyticsDescriptions() == null) {
            Toast.makeText(getActivity(), "Server issue", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        Bundle mainBundle = getArguments();
        if (mainBundle != null) {
            state = mainBundle.getString("state");
            district = mainBundle.getString("district");
            school = mainBundle.getString("school");
        }
    }

    @SuppressLint("SetTextI18n")
    private void generateCandidateProfile() {
        // One two-cell row is added per entry of the candidate info order map, in that map's
        // iteration order; the entry value is both the label shown and the key looked up in the
        // student info map.
        if (rawPunjab.getStudentInfo() != null) {
            Iterator<Map.Entry<Integer, String>> mapper = boardInfo.getCandidateInfoOrder().entrySet().iterator();

            while (mapper.hasNext()) {
                Map.Entry<Integer, String> mapperEntry = mapper.next();

                TableRow tableRow = new TableRow(getActivity());
                // A row is bold only when the font map has an entry for the label whose value is
                // "b", ignoring case; a missing or null entry gives the default typeface.
                if (boardInfo.getCandidateInfoFonts().containsKey(mapperEntry.getValue().toString()) && boardInfo.getCandidateInfoFonts().get(mapperEntry.getValue().toString()) != null &&
                        boardInfo.getCandidateInfoFonts().get(mapperEntry.getValue().toString()).equalsIgnoreCase("b")) {
                    // The 16 passed here is the gravity argument, equal to
                    // Gravity.CENTER_VERTICAL. On a 1080 px screen the label cell is 270 px and
                    // the value cell 789 px wide.
                    tableRow.addView(getNewTextView(getCandidateProfileFirstColumn(), mapperEntry.getValue().toString(), Color.BLACK, R.drawable.cell_shape, 16, Typeface.DEFAULT_BOLD));
                    tableRow.addView(getNewTextView(getCandidateProfileSecondColumn(), rawPunjab.getStudentInfo().get(mapperEntry.getValue().toString()), Color.BLACK, R.drawable.cell_shape, 16, Typeface.DEFAULT_BOLD));

                } else {
                    tableRow.addView(getNewTextView(getCandidateProfileFirstColumn(), mapperEntry.getValue().toString(), Color.BLACK, R.drawable.cell_shape, 16, Typeface.DEFAULT));
                    tableRow.addView(getNewTextView(getCandidateProfileSecondColumn(), rawPunjab.getStudentInfo().get(mapperEntry.getValue().toString()), Color.BLACK, R.drawable.cell_shape, 16, Typeface.DEFAULT));
                }

                // The Name row is also written to shared preferences under "user_name" and copied
                // into the header name view.
                if (mapperEntry.getValue().equals("Name")) {
                    SharedPrefUtil.setString("user_name", rawPunjab.getStudentInfo().get(mapperEntry.getValue().toString()));
                    tv_student_name.setText(rawPunjab.getStudentInfo().get(mapperEntry.getValue().toString()));
                }
                tl_board_result_raw_candidate_details.addView(tableRow);
            }
        }
    }

    /**
     * Every marks column is the screen width divided by the symbol count plus two; with a 1080 px
     * screen and 4 symbols that is 1080 / 6 = 180 px.
     */
    private void generateMarkDetails() {
        if (rawPunjab.getMarksheet().getGeneralSubjects() != null) {

            TableRow subjects = new TableRow(getActivity());
            subjects.addView(getMarkSheetTextView(getSubjectMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), "Subject", Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT_BOLD));
            // Clearing first keeps the code list in step with this header row if the method runs
            // again on the same fragment.
            subjectRawCode.clear();
            for (Map.Entry<Integer, String> mapsubject : boardInfo.getSubjectSymbolsOrder().entrySet()) {

                // Only order entries that also exist in the symbol map become columns, so
                // subjectRawCode and the header cells stay index-aligned.
                if (boardInfo.getSubjectSymbols().containsKey(mapsubject.getValue().toString())) {
                    subjectRawCode.add(mapsubject.getValue().toString());
                    subjects.addView(getMarkSheetTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), boardInfo.getSubjectSymbols().get(mapsubject.getValue().toString()),
                            Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT_BOLD));
                }
            }
            tl_board_result_raw_mark_sheet.addView(subjects);
            //For Subject Wise sub Items
            for (Map.Entry<String, ?> parentChildVal : rawPunjab.getMarksheet().getGeneralSubjects().entrySet()) {
                String key = parentChildVal.getKey().toString();
                if (parentChildVal.getValue() instanceof HashMap) {
                    HashMap<String, String> sub = (HashMap<String, String>) parentChildVal.getValue();

                    TableRow parent = new TableRow(getActivity());
                    parent.addView(getMarkSheetClickableTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), key, R.drawable.cell_shape, Typeface.DEFAULT_BOLD));
                    for (int i = 0; i < subjectRawCode.size(); i++) {
                        // A code absent from the subject's map adds no cell, so later values in
                        // that row move one column to the left.
                        if (sub.containsKey(subjectRawCode.get(i))) {
                            parent.addView(getMarkSheetTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), sub.get(subjectRawCode.get(i)), Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT));
                        }
                    }
                    tl_board_result_raw_mark_sheet.addView(parent);
                }
            }
        }
        // The two rows of empty cells separate general from additional subjects; each has one cell
        // for the subject column plus one per header code, so with no general subjects they hold a
        // single cell.
        if (rawPunjab.getMarksheet().getAdditionalSubjects() != null) {
            TableRow addSubjects = new TableRow(getActivity());
            for (int i = 0; i < subjectRawCode.size() + 1; i++) {
                addSubjects.addView(getMarkSheetTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT));
            }
            tl_board_result_raw_mark_sheet.addView(addSubjects);
            TableRow blank = new TableRow(getActivity());
            for (int i = 0; i < subjectRawCode.size() + 1; i++) {
                blank.addView(getMarkSheetTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT));
            }
            tl_board_result_raw_mark_sheet.addView(blank);
            // Additional subject rows are built exactly like the general ones and reuse the codes
            // collected by the header loop.
            for (Map.Entry<String, ?> parentChildVal : rawPunjab.getMarksheet().getAdditionalSubjects().entrySet()) {
                String key = parentChildVal.getKey().toString();
                if (parentChildVal.getValue() instanceof HashMap) {
                    HashMap<String, String> sub = (HashMap<String, String>) parentChildVal.getValue();

                    TableRow parent = new TableRow(getActivity());
                    parent.addView(getMarkSheetClickableTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), key, R.drawable.cell_shape, Typeface.DEFAULT_BOLD));
                    for (int i = 0; i < subjectRawCode.size(); i++) {
                        if (sub.containsKey(subjectRawCode.get(i))) {
                            parent.addView(getMarkSheetTextView(getMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), sub.get(subjectRawCode.get(i)), Color.BLACK, R.drawable.cell_shape, Typeface.DEFAULT));
                        }
                    }
                    tl_board_result_raw_mark_sheet.addView(parent);
                }
            }
        }

        //Grading Subjects
        if (rawPunjab.getMarksheet().getGradingSubjects() != null) {
            // The grading table starts with an empty two-cell row as a spacer, then one row per
            // grading entry with the name on the left and the grade right-aligned.
            Iterator<Map.Entry<String, String>> gradingMapper = rawPunjab.getMarksheet().getGradingSubjects().entrySet().iterator();

            TableRow gradingSubjects = new TableRow(getActivity());
            gradingSubjects.addView(getNewTextView(getSubjectMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
            // The second column takes the screen width left after two mark columns: with 180 px
            // columns on 1080 px it is 1080 - 360 = 720 px.
            gradingSubjects.addView(getNewTextView(getGradingMarksWidth(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
            tl_board_result_raw_mark_sheet_grading_subject.addView(gradingSubjects);

            while (gradingMapper.hasNext()) {
                Map.Entry<String, String> gradingMapperEntry = gradingMapper.next();

                TableRow gradingTableRow = new TableRow(getActivity());
                gradingTableRow.addView(getNewTextView(getSubjectMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), gradingMapperEntry.getKey().toString(), Color.BLACK, R.drawable.cell_shape, Gravity.CENTER_VERTICAL, Typeface.DEFAULT));
                gradingTableRow.addView(getNewTextView(getGradingMarksWidth(boardInfo.getSubjectSymbols().size() + 2), gradingMapperEntry.getValue().toString(), Color.BLACK, R.drawable.cell_shape, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Typeface.DEFAULT));
                tl_board_result_raw_mark_sheet_grading_subject.addView(gradingTableRow);

            }
        }

        //Result Information
        if (rawPunjab.getResultInfo() != null) {
            // Result info rows use the same two column widths as the grading rows but are all
            // bold, and their values are not right-aligned.
            Iterator<Map.Entry<String, String>> gradingMapper = rawPunjab.getResultInfo().entrySet().iterator();

            TableRow resultInformation = new TableRow(getActivity());
            resultInformation.addView(getNewTextView(getSubjectMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
            resultInformation.addView(getNewTextView(getGradingMarksWidth(boardInfo.getSubjectSymbols().size() + 2), "", Color.BLACK, R.drawable.cell_shape, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
            tl_board_result_raw_mark_sheet_grading_subject.addView(resultInformation);

            while (gradingMapper.hasNext()) {
                Map.Entry<String, String> gradingMapperEntry = gradingMapper.next();

                TableRow gradingTableRow = new TableRow(getActivity());
                gradingTableRow.addView(getNewTextView(getSubjectMarkSheetSize(boardInfo.getSubjectSymbols().size() + 2), gradingMapperEntry.getKey().toString(), Color.BLACK, R.drawable.cell_shape, Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
                gradingTableRow.addView(getNewTextView(getGradingMarksWidth(boardInfo.getSubjectSymbols().size() + 2), gradingMapperEntry.getValue().toString(), Color.BLACK, R.drawable.cell_shape, Gravity.CENTER_VERTICAL, Typeface.DEFAULT_BOLD));
                tl_board_result_raw_mark_sheet_grading_subject.addView(gradingTableRow);

            }
        }
    }

    /**
     * The first argument sets both the fixed layout width and the maximum width with zero weight,
     * so the table cannot stretch the cell and long text wraps inside it.
     */
    private TextView getNewTextView(int height, String text, int textColor, int cellShape, int gravity, Typeface typeface) {
        TextView newTextView = new TextView(getActivity());
        newTextView.setPadding(10, 5, 5, 5);
        newTextView.setText(text);
        newTextView.setTypeface(typeface);
        newTextView.setTextColor(textColor);
        newTextView.setLayoutParams(new TableRow.LayoutParams(height, TableRow.LayoutParams.MATCH_PARENT, 0f));
        newTextView.setMaxWidth(height);
        newTextView.setGravity(gravity);
        newTextView.setBackgroundResource(cellShape);
        return newTextView;
    }

    private int getMarkSheetSize(int size) {
        return getScreenWidth() / size;
    }

    /**
     * With no attached activity the metrics keep their default zero width, so every width derived
     * from this method becomes 0.
     */
    private int getScreenWidth() {
        int screenWidth = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            // The display is measured again on each call, and each cell calls this at least once
            // while the tables are built.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }

    private int getSubjectMarkSheetSize(int size) {
        // Two mark columns minus 21 px: with 180 px columns this gives 339 px for subject name
        // cells.
        return getMarkSheetSize(size) + getMarkSheetSize(size) - 21;
    }

    private int getCandidateProfileFirstColumn() {
        return getScreenWidth() / 4;
    }

    private int getCandidateProfileSecondColumn() {
        // Whatever the quarter-width label column leaves, less 21 px: on 1080 px it is 1080 - 270
        // - 21 = 789 px.
        return getScreenWidth() - getScreenWidth() / 4 - 21;
    }

    private int getGradingMarksWidth(int size) {
        return getScreenWidth() - (getMarkSheetSize(size) + getMarkSheetSize(size));
    }

    private TextView getMarkSheetTextView(int args, String text, int textColor, int cellShape, Typeface typeface) {
        TextView textView = new TextView(getActivity());
        textView.setPadding(10, 5, 5, 5);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTypeface(typeface);
        textView.setLayoutParams(new TableRow.LayoutParams(args, TableRow.LayoutParams.MATCH_PARENT, 0f));
        textView.setMaxWidth(args);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundResource(cellShape);
        return textView;
    }

    /**
     * Builds a subject name cell like getMarkSheetTextView, and adds a click action only when the
     * exact text is in the compulsory subjects list.
     */
    private TextView getMarkSheetClickableTextView(int args, final String text, int cellShape, Typeface typeface) {
        TextView textView = new TextView(getActivity());
        textView.setPadding(10, 5, 5, 5);
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setLayoutParams(new TableRow.LayoutParams(args, TableRow.LayoutParams.MATCH_PARENT, 0f));
        textView.setMaxWidth(args);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundResource(cellShape);
        // A null compulsory list leaves every subject name black and not clickable.
        if (compulsorySubjects != null && compulsorySubjects.contains(text)) {
            textView.setTextColor(Color.BLUE);
            textView.setOnClickListener(v -> {
                // An empty or null name opens nothing even though the cell is styled as a link.
                if (!SupportUtil.isEmptyOrNull(text)) {
                    Intent subjectAnalysis = new Intent(getActivity(), SubjectDetailedAnalysis.class);
                    subjectAnalysis.putExtra("title", text);
                    subjectAnalysis.putExtra("school", school);
                    subjectAnalysis.putExtra("district", district);
                    subjectAnalysis.putExtra("state", state);
                    subjectAnalysis.putExtra("registration_number", rollNumber);
                    subjectAnalysis.putExtra("class_id", classId);
                    subjectAnalysis.putExtra("board_id", boardId);
                    subjectAnalysis.putExtra("year", year);
                    // The list is cast to Serializable so it can go in as an extra; the receiving
                    // activity gets the compulsory subject data alongside the clicked subject name
                    // as its title.
                    subjectAnalysis.putExtra("compulsorySubjects", (Serializable) compulsorySubjectData);
                    startActivity(subjectAnalysis);
                }
            });
        }
        return textView;
    }
}
