/*
 * Shows one school's profile from a serialized SchoolProfileData passed in the fragment arguments:
 * address and contact, admission dates, a summary card, state and district rank totals, and a
 * per-subject or per-stream rank table. onCreateView inflates the layout, getIntentData reads the
 * arguments and fills the static views while storing the rank maps, and initView then builds the
 * table from the state map. For class "10" the table lists subjects; otherwise it lists streams. A
 * two-tab toggle rebuilds the table from the state or district map, and the dial, Facebook and
 * view-more actions read the number, page id and link saved earlier in fields.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolAddress;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolClassAdmissionInfo;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileContact;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileData;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileSocialMedia;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileTotal;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileYear;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolSummaryDetails;
import indian.education.system.utils.SocialUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SchoolProfileFragment extends Fragment implements View.OnClickListener {
    //variables for table view
    TableLayout tl_school_subject_ranking;

    /**
     * Root of the inflated layout; every view lookup goes through it, so it must be set before any
     * setter runs.
     */
    View view;
    /**
     * Host activity, captured in onCreateView and used as the context for resolving theme colours.
     */
    private Activity activity;

    /**
     * Theme text colour, resolved once in initView and applied to every generated table cell, so
     * it must be set before the first table build.
     */
    private int textColor;

    //    school schoolSummaryNotification
    TextView tv_school_notification_heading, tv_school_notification_desc_1, tv_school_notification_desc_2, tv_school_notification_desc_3;
    CardView cv_school_notification;
    /**
     * Held as a field so onClick can match the view-more row by id after setSchoolSummary wires
     * it.
     */
    LinearLayout ll_school_notification_view_more;

    //    school ranking
    TextView tv_school_subject_ranking_state, tv_school_subject_ranking_district;

    /**
     * Stay empty until the matching setter finds data; onClick reads them when building intents.
     */
    String schoolNumber = "",
            schoolFB = "", classType = "", schoolWeblink = "";

    /**
     * The deserialized profile from the arguments; the null checks in getIntentData assume it is
     * present whenever the bundle exists.
     */
    private SchoolProfileData mainSchoolProfileData;

    /**
     * Rank entries keyed by subject or stream name, copied out of the chosen ranking year; each
     * stays null when its branch finds no data, and the table then shows nothing for it.
     */
    private HashMap<String, SchoolProfileTotal> districtSchoolStreamHashMap, stateSchoolStreamHashMap,
            districtSchoolSubjectHashMap, stateSchoolSubjectHashMap;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; data
     * arrives through arguments, not constructor parameters.
     */
    public SchoolProfileFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before getIntentData because the setters it calls look up views inside this
        // root.
        view = inflater.inflate(R.layout.fragment_school_profile, container, false);
        activity = getActivity();

        // Must run before initView: the first table build reads classType and the rank maps filled
        // here.
        getIntentData();

        initView();
        return view;
    }

    /**
     * Appends a bold header row (subject label, RANK, SMART SCORE) and then one row per map entry
     * with a non-null value. A null map adds nothing, leaving the table empty; an empty map adds
     * only the header. Row order follows HashMap iteration, so it is not sorted by name or rank.
     * The caller clears the table first.
     */
    private void SubjectRanks(String subject, HashMap<String, SchoolProfileTotal> schoolSubjectHashMap) {
        if (schoolSubjectHashMap != null) {
            Iterator rankIterator = schoolSubjectHashMap.entrySet().iterator();

            TableRow tableRow;
            tableRow = new TableRow(getActivity());

            TextView subjectTagTextView = getNewTextView(0, subject, textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT_BOLD);
            tableRow.addView(subjectTagTextView);

            TextView rankTagTextView = getNewTextView(0, "RANK", textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT_BOLD);
            tableRow.addView(rankTagTextView);

            TextView smartScoreTagTextView = getNewTextView(0, "SMART SCORE", textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT_BOLD);
            tableRow.addView(smartScoreTagTextView);

            tl_school_subject_ranking.addView(tableRow);

            while (rankIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) rankIterator.next();
                String key = entry.getKey().toString();
                SchoolProfileTotal value = (SchoolProfileTotal) entry.getValue();

                if (value != null) {
                    // Formats rank as position over total, e.g. rank 3 of 120 becomes "3/120".
                    String rank = value.getRank() + "/" + value.getRankTotal() + "";
                    String smartScore = value.getSmartScore() + "";

                    generateTableLayout(subject, key, rank, smartScore);
                }
            }
        }
    }

    /**
     * Adds one data row whose three cells hold the entry key, the rank string and the smart score;
     * the subject argument is not used in the row.
     */
    private void generateTableLayout(String subject, String key, String rank, String smartScore) {
        TableRow tableRow;
        tableRow = new TableRow(getActivity());

        TextView subjectTextView = getNewTextView(0, key, textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT);
        tableRow.addView(subjectTextView);

        TextView rankTextView = getNewTextView(0, rank, textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT);
        tableRow.addView(rankTextView);

        TextView smartScoreTextView = getNewTextView(0, smartScore, textColor, R.drawable.cell_shape, Gravity.CENTER, Typeface.DEFAULT);
        tableRow.addView(smartScoreTextView);

        tl_school_subject_ranking.addView(tableRow);
    }

    /**
     * Reads the arguments and fills every static section, then stores the ranking maps for later
     * table builds. With no arguments nothing is filled and the fields keep their defaults.
     */
    private void getIntentData() {
        Bundle intentBundle = getArguments();

        if (intentBundle != null) {
            mainSchoolProfileData = (SchoolProfileData) intentBundle.getSerializable("SchoolProfileBase");
            String stateName = intentBundle.getString("SchoolState");
            classType = intentBundle.getString("classType");

            // Contact details are shown only when basic info, contact and social media are all
            // present; the address text is passed as null when missing so the existing text stays.
            if (mainSchoolProfileData.getSchoolBasicInfo() != null) {
                if (mainSchoolProfileData.getSchoolBasicInfo().getContact() != null) {
                    if (mainSchoolProfileData.getSchoolBasicInfo().getSocialMedia() != null) {
                        // The address text (school_address.text_format) is shown in tv_school_address.
                        SchoolAddress schoolAddress = mainSchoolProfileData.getSchoolBasicInfo().getSchoolAddress();
                        setSchoolInformation(schoolAddress != null && schoolAddress.getTextFormat() != null ? String.valueOf(schoolAddress.getTextFormat()) : null, mainSchoolProfileData.getSchoolBasicInfo().getContact(),
                                mainSchoolProfileData.getSchoolBasicInfo().getSocialMedia());
                    }
                }
            }

            if (mainSchoolProfileData.getSchoolBasicInfo() != null) {
                if (mainSchoolProfileData.getSchoolBasicInfo().getAdmissionsInfo() != null) {
                    // Class "10" with class-10 admission data shows those dates; every other case,
                    // including class "10" with no class-10 entry, falls to the class-12 data when
                    // present.
                    if (mainSchoolProfileData.getSchoolBasicInfo().getAdmissionsInfo().get10() != null && classType.equalsIgnoreCase("10")) {
                        SchoolClassAdmissionInfo schoolClassAdmissionInfo = mainSchoolProfileData.getSchoolBasicInfo().getAdmissionsInfo().get10();
                        setSchoolAdmission(schoolClassAdmissionInfo);
                    } else if (mainSchoolProfileData.getSchoolBasicInfo().getAdmissionsInfo().get12() != null) {
                        SchoolClassAdmissionInfo schoolClassAdmissionInfo = mainSchoolProfileData.getSchoolBasicInfo().getAdmissionsInfo().get12();
                        setSchoolAdmission(schoolClassAdmissionInfo);
                    }
                }
            }

            if (mainSchoolProfileData.getSchoolBasicInfo() != null) {
                // Sets the tab labels and listeners; the table itself is built later by initView
                // and by tab clicks.
                setSubjectRanking(stateName, mainSchoolProfileData.getSchoolBasicInfo().getDistrictName());
            }

            // Without analytics or ranking data the ranking, summary, subject-table and
            // overall-result sections are hidden; with ranking present but no entries for the
            // class, they stay visible with layout defaults.
            if (mainSchoolProfileData.getSchoolAnalytics() != null
                    && mainSchoolProfileData.getSchoolAnalytics().getRanking() != null) {
                if (classType.equalsIgnoreCase("10")) {
                    if (mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass10() != null) {
                        if (mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass10().size() > 0) {
                            // Takes the first value of the class-10 ranking map; which year that
                            // is depends on the map's iteration order, so with several years any
                            // one may be picked.
                            SchoolProfileYear schoolProfileYear = (SchoolProfileYear) mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass10().values().toArray()[0];

                            if (mainSchoolProfileData.getSchoolAnalytics().getSummary() != null) {
                                if (mainSchoolProfileData.getSchoolAnalytics().getSummary().get10() != null) {
                                    setSchoolSummary(mainSchoolProfileData.getSchoolAnalytics().getSummary().get10());
                                }
                            }

                            // Shows state and district totals for the chosen year, then copies out
                            // its subject and stream maps for the table.
                            setSchoolRanking(schoolProfileYear, stateName, mainSchoolProfileData.getSchoolBasicInfo().getDistrictName());
                            if (schoolProfileYear.getState() != null) {
                                if (schoolProfileYear.getState().getSubjects() != null) {
                                    stateSchoolSubjectHashMap = schoolProfileYear.getState().getSubjects();
                                }
                            }
                            if (schoolProfileYear.getDistrict() != null) {
                                if (schoolProfileYear.getDistrict().getSubjects() != null) {
                                    districtSchoolSubjectHashMap = schoolProfileYear.getDistrict().getSubjects();
                                }
                            }
                            if (schoolProfileYear.getState() != null) {
                                if (schoolProfileYear.getState().getStreams() != null) {
                                    stateSchoolStreamHashMap = schoolProfileYear.getState().getStreams();
                                }
                            }
                            if (schoolProfileYear.getDistrict() != null) {
                                if (schoolProfileYear.getDistrict().getStreams() != null) {
                                    districtSchoolStreamHashMap = schoolProfileYear.getDistrict().getStreams();
                                }
                            }
                        }
                    }
                } else if (mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass12() != null) {
                    if (mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass12().size() > 0) {
                        if (mainSchoolProfileData.getSchoolAnalytics().getSummary() != null) {
                            if (mainSchoolProfileData.getSchoolAnalytics().getSummary().get12() != null) {
                                setSchoolSummary(mainSchoolProfileData.getSchoolAnalytics().getSummary().get12());
                            }
                        }

                        // Same first-value choice for class 12; the summary above is set before
                        // the ranking, which has no effect on the result.
                        SchoolProfileYear schoolProfileYear = (SchoolProfileYear) mainSchoolProfileData.getSchoolAnalytics().getRanking().getClass12().values().toArray()[0];

                        setSchoolRanking(schoolProfileYear, stateName, mainSchoolProfileData.getSchoolBasicInfo().getDistrictName());
                        if (schoolProfileYear.getState() != null) {
                            if (schoolProfileYear.getState().getSubjects() != null) {
                                stateSchoolSubjectHashMap = schoolProfileYear.getState().getSubjects();
                            }
                        }
                        if (schoolProfileYear.getDistrict() != null) {
                            if (schoolProfileYear.getDistrict().getSubjects() != null) {
                                districtSchoolSubjectHashMap = schoolProfileYear.getDistrict().getSubjects();
                            }
                        }
                        if (schoolProfileYear.getState() != null) {
                            if (schoolProfileYear.getState().getStreams() != null) {
                                stateSchoolStreamHashMap = schoolProfileYear.getState().getStreams();
                            }
                        }
                        if (schoolProfileYear.getDistrict() != null) {
                            if (schoolProfileYear.getDistrict().getStreams() != null) {
                                districtSchoolStreamHashMap = schoolProfileYear.getDistrict().getStreams();
                            }
                        }
                    }
                }
            } else {
                view.findViewById(R.id.ll_ranking).setVisibility(View.GONE);
                view.findViewById(R.id.cv_school_notification).setVisibility(View.GONE);
                view.findViewById(R.id.cv_subject_ranking).setVisibility(View.GONE);
                view.findViewById(R.id.tv_over_all_result).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one table cell. Each cell gets weight 1, so the three cells of a row share its width
     * evenly; padding is wider on the left than on the other sides.
     */
    private TextView getNewTextView(int height, String text, int textColor, int background, int textAlignment, Typeface typeface) {
        TextView textView = new TextView(getActivity());

        textView.setPadding(10, 5, 5, 5);
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setTextColor(textColor);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
        textView.setLayoutParams(params);

        textView.setGravity(textAlignment);
        textView.setBackgroundResource(background);

        return textView;
    }

    /**
     * Tries the Facebook app first: getPackageInfo throws when the app is not installed, and the
     * catch then opens a web address in the browser instead. If the activity is null the check is
     * skipped and the app link is attempted directly.
     */
    private void getOpenFacebookIntent() {
        try {
            if (getActivity() != null)
                getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            // The app link uses the page id saved from the profile's social media data.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + schoolFB));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
            startActivity(intent);
        }
    }

    /**
     * Styles the district tab as selected (blue, white text) and the state tab as unselected;
     * called when the district tab is clicked.
     */
    private void handlePercentileClick() {
        tv_school_subject_ranking_state.setBackgroundResource(R.drawable.rounded_left_white);
        tv_school_subject_ranking_district.setBackgroundResource(R.drawable.rounded_right_blue);

        tv_school_subject_ranking_state.setTextColor(ContextCompat.getColor(activity, R.color.themeTextColor));
        tv_school_subject_ranking_district.setTextColor(Color.WHITE);
    }

    /**
     * Styles the state tab as selected (blue, white text) and the district tab as unselected;
     * called when the state tab is clicked.
     */
    private void handleRankClick() {
        tv_school_subject_ranking_district.setBackgroundResource(R.drawable.rounded_right_white);
        tv_school_subject_ranking_state.setBackgroundResource(R.drawable.rounded_left_blue);

        tv_school_subject_ranking_district.setTextColor(ContextCompat.getColor(activity, R.color.themeTextColor));
        tv_school_subject_ranking_state.setTextColor(Color.WHITE);
    }

    private void initView() {
        // Resolved before the first table build because every cell uses it.
        textColor = ContextCompat.getColor(activity, R.color.themeTextColor);

        //    subjectRanking
        tl_school_subject_ranking = view.findViewById(R.id.tl_school_subject_ranking);
        // The table starts on the state rows, the scope of the tab that the layout marks selected.
        showStateRanks();
    }


    /**
     * Shows open and close dates only when both are present; if either is missing both fields are
     * set to empty text rather than left at layout defaults.
     */
    private void setSchoolAdmission(SchoolClassAdmissionInfo admission) {
        TextView tv_school_admission_open = view.findViewById(R.id.tv_school_admission_open);
        TextView tv_school_admission_close = view.findViewById(R.id.tv_school_admission_close);
        ImageView iv_school_admission_pdf = view.findViewById(R.id.iv_school_admission_pdf);

        String accAdmissionOpen = "", accAdmissionClosed = "";
        if (admission != null) {
            if (admission.getOpen() != null && admission.getClose() != null) {
                accAdmissionOpen = admission.getOpen();
                accAdmissionClosed = admission.getClose();
            }
        }
        tv_school_admission_open.setText(accAdmissionOpen);
        tv_school_admission_close.setText(accAdmissionClosed);
    }

    @SuppressLint("SetTextI18n")
    private void setSchoolInformation(String schoolAddress, SchoolProfileContact contact, SchoolProfileSocialMedia socialMedia) {
        TextView tv_school_address = view.findViewById(R.id.tv_school_address);

        TextView tv_school_number = view.findViewById(R.id.tv_school_number);
        ImageView iv_School_location = view.findViewById(R.id.iv_School_location);
        ImageView iv_school_number_call = view.findViewById(R.id.iv_school_number_call);
        ImageView iv_school_fb = view.findViewById(R.id.iv_school_fb);


        if (schoolAddress != null) {
            tv_school_address.setText(schoolAddress);
        }

        if (contact != null) {
            if (contact.getMobile() != null) {
                tv_school_number.setText(contact.getMobile() + "");
                iv_school_number_call.setOnClickListener(this);

                // Kept for the dial intent in onClick.
                schoolNumber = contact.getMobile();
            }
        }

        if (socialMedia != null) {
            if (socialMedia.getFacebook() != null) {
                // The Facebook icon is made visible only here, when a page id exists.
                iv_school_fb.setVisibility(View.VISIBLE);
                schoolFB = socialMedia.getFacebook();
                iv_school_fb.setOnClickListener(this);
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private void setSchoolRanking(SchoolProfileYear rankings, String stateName, String districtName) {
        if (rankings != null) {
            if (stateName != null) {
                TextView tv_school_state_name = view.findViewById(R.id.tv_school_state_name);
                TextView tv_school_state_rank = view.findViewById(R.id.tv_school_state_rank);
                TextView tv_school_state_rank_out_of = view.findViewById(R.id.tv_school_state_rank_out_of);
                TextView tv_school_smart_score = view.findViewById(R.id.tv_school_smart_score);

                tv_school_state_name.setText(stateName);

                if (rankings.getState() != null && rankings.getState().getTotal().getRank() != null) {
                    tv_school_state_rank.setText(rankings.getState().getTotal().getRank() + "");
                    // Shows the total beside the rank, e.g. rank 3 with total 120 reads "3" and
                    // "out of 120".
                    tv_school_state_rank_out_of.setText("out of " + rankings.getState().getTotal().getRankTotal());

                    tv_school_smart_score.setText(rankings.getState().getTotal().getSmartScore() + "");
                } else {
                    tv_school_state_rank.setText("");
                    tv_school_state_rank_out_of.setText("");
                }

                TextView tv_school_district_name = view.findViewById(R.id.tv_school_district_name);
                TextView tv_school_district_rank = view.findViewById(R.id.tv_school_district_rank);
                TextView tv_school_district_rank_out_of = view.findViewById(R.id.tv_school_district_rank_out_of);

                tv_school_district_name.setText(districtName);

                if (rankings.getDistrict() != null && rankings.getDistrict().getTotal().getRank() != null) {
                    tv_school_district_rank.setText(rankings.getDistrict().getTotal().getRank() + "");
                    tv_school_district_rank_out_of.setText("out of " + rankings.getDistrict().getTotal().getRankTotal());
                } else {
                    tv_school_district_rank.setText("");
                    tv_school_district_rank_out_of.setText("");
                }
            }
        }
    }

    private void setSchoolSummary(SchoolSummaryDetails summary) {
        // Stored in fields and re-looked-up on each call; null summary lines leave the layout's
        // text in place.
        tv_school_notification_heading = view.findViewById(R.id.tv_school_notification_heading);
        tv_school_notification_desc_1 = view.findViewById(R.id.tv_school_notification_desc_1);
        tv_school_notification_desc_2 = view.findViewById(R.id.tv_school_notification_desc_2);
        tv_school_notification_desc_3 = view.findViewById(R.id.tv_school_notification_desc_3);
        ll_school_notification_view_more = view.findViewById(R.id.ll_school_notification_view_more);

        // The view-more action is wired even without a web link; schoolWeblink then stays empty.
        ll_school_notification_view_more.setOnClickListener(this);

        if (summary.getTitle() != null) {
            tv_school_notification_heading.setText(summary.getTitle());
        }
        if (summary.getLine1() != null) {
            tv_school_notification_desc_1.setText(summary.getLine1());
        }
        if (summary.getLine2() != null) {
            tv_school_notification_desc_2.setText(summary.getLine2());
        }
        if (summary.getLine3() != null) {
            tv_school_notification_desc_3.setText(summary.getLine3());
        }
        if (summary.getWebLink() != null) {
            schoolWeblink = summary.getWebLink();
        }
    }

    /**
     * Tab labels and click listeners are set only when both names are known; otherwise the tabs
     * are not clickable and the table stays on its initial state rows.
     */
    private void setSubjectRanking(String stateName, String districtName) {
        tv_school_subject_ranking_state = view.findViewById(R.id.tv_school_subject_ranking_state);
        tv_school_subject_ranking_district = view.findViewById(R.id.tv_school_subject_ranking_district);

        if (stateName != null && districtName != null) {
            tv_school_subject_ranking_state.setText(stateName);
            tv_school_subject_ranking_district.setText(districtName);

            tv_school_subject_ranking_state.setOnClickListener(this);
            tv_school_subject_ranking_district.setOnClickListener(this);
        }
    }


    private void showDistrictRank() {
        // Clears old rows first so switching tabs replaces the table rather than appending to it.
        tl_school_subject_ranking.removeAllViews();

        String subject;
        HashMap<String, SchoolProfileTotal> districtSchoolHashMap;

        // Class "10" ranks by subject; any other class type ranks by stream, with the header label
        // matching the map used.
        if (classType.equalsIgnoreCase("10")) {
            subject = "SUBJECT";
            districtSchoolHashMap = districtSchoolSubjectHashMap;
        } else {
            subject = "STREAM";
            districtSchoolHashMap = districtSchoolStreamHashMap;
        }

        SubjectRanks(subject, districtSchoolHashMap);
    }

    private void showStateRanks() {
        // Same clearing and subject-or-stream choice as showDistrictRank, drawing on the state
        // maps.
        tl_school_subject_ranking.removeAllViews();

        String subject;
        HashMap<String, SchoolProfileTotal> stateSchoolHashMap;

        if (classType.equalsIgnoreCase("10")) {
            subject = "SUBJECT";
            stateSchoolHashMap = stateSchoolSubjectHashMap;
        } else {
            subject = "STREAM";
            stateSchoolHashMap = stateSchoolStreamHashMap;
        }

        SubjectRanks(subject, stateSchoolHashMap);
    }


    @Override
    public void onClick(View v) {
        // Each tab click restyles both tabs and then rebuilds the table from its scope's map.
        switch (v.getId()) {
            case R.id.tv_school_subject_ranking_state:
                handleRankClick();
                showStateRanks();
                break;

            case R.id.tv_school_subject_ranking_district:
                handlePercentileClick();
                showDistrictRank();
                break;

            case R.id.iv_school_number_call:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + schoolNumber));
                startActivity(intent);
                break;

            case R.id.iv_school_fb:
                getOpenFacebookIntent();
                break;

            case R.id.ll_school_notification_view_more:
                // Opens the link saved by setSchoolSummary.
                SocialUtil.openLinkInBrowser(getActivity(), schoolWeblink);
                break;
        }
    }
}
