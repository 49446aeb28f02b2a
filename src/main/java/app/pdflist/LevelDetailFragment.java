/*
 * Shows the actions for one Category level read from the fragment arguments and sends each button
 * to a different screen or test flow. onCreateView reads the arguments, binds a native ad and
 * wires the buttons, and onResume refreshes the "Current level" label from AppPreferences. The
 * fields level, categoryTitle and categoryProperty are set once in getDataIntent and feed every
 * action, so getDataIntent must run before any click. Training and Challenge start
 * MCQIntermediateActivity with a copied Category, and the download path fetches questions before
 * opening a mock test configured by createMockHomeBean.
 */
package app.pdflist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordalor.activity.MCQIntermediateActivity;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQTest;
import com.landelio.util.MCQUtil;

import app.core.NcertSdk;
import app.core.R;
import app.data.AppPreferences;
import app.data.ContentNavigator;

import app.model.Category;

/**
 * Detail screen for one category level. Every button acts on the Category passed as
 * "cat_property", and the level shown is that category's id.
 */
public class LevelDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Category id copied in getDataIntent; it stays 0 when no valid Category arrives.
     */
    private int level = 0;
    private View rootView;
    private Activity activity;
    private Category categoryProperty;
    private String categoryTitle;
    /**
     * When true, initView hides the clFirstRow container.
     */
    private   boolean disableFirstRow =false ;


    public static LevelDetailFragment newInstance() {
        return new LevelDetailFragment();
    }



    /**
     * Needs a Category under "cat_property". Without one the host is finished through
     * finishInvalidCategory and categoryProperty stays null, so onResume skips its title update.
     * "disable_first_row" defaults to false.
     */
    private void getDataIntent() {
        Bundle extra = getArguments();
        if (extra != null && extra.getSerializable("cat_property") instanceof Category) {
            categoryProperty = (Category) extra.getSerializable("cat_property");
            if (categoryProperty != null) {
                level = categoryProperty.getId();
                categoryTitle =categoryProperty.getTitle();
                disableFirstRow = extra.getBoolean("disable_first_row", false);
            } else {
                ContentNavigator.finishInvalidCategory(activity);
            }
        } else {
            ContentNavigator.finishInvalidCategory(activity);
        }
    }

    /**
     * The level argument is not used; each call only shows the update-later notice.
     */
    private void openInfo(int level) {

        ContentNavigator.showUpdateLater(activity);
    }

    private void initView(View rootView) {

        rootView.findViewById(R.id.btnChapters).setOnClickListener(this);
        rootView.findViewById(R.id.btnNote).setOnClickListener(this);
        rootView.findViewById(R.id.btnQuizMode).setOnClickListener(this);
        rootView.findViewById(R.id.btnLiveTest).setOnClickListener(this);
        rootView.findViewById(R.id.btnDownload).setOnClickListener(this);
        rootView.findViewById(R.id.btnDiscrete).setOnClickListener(this);
        // The flag is read here, after getDataIntent has set it, which is why onCreateView calls
        // getDataIntent first.
        if(disableFirstRow){
            rootView.findViewById(R.id.clFirstRow).setVisibility(View.GONE);
        }
    }




    private void openMcq(String query, Category property) {
        try {
            // Exceptions from the SDK lookup or the launch are printed and dropped, so a failure
            // leaves the user on this screen.
            NcertSdk.requireInstance().openMockTestWithOptions(property, property.getId(), query, createMockHomeBean(), false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MCQMockHomeBean createMockHomeBean() {

        // The test time starts at 37 and drops by one for each stored play level, with a floor of
        // 3. Level 0 gives 37, level 10 gives 27 and level 34 gives 3. Level 35 or higher skips
        // the subtraction and also gives 3.
        int level = AppPreferences.getPlayLevel(activity, categoryProperty.getId());
        MCQMockHomeBean mcqMockHomeBean = new MCQMockHomeBean();
        int timer = 37;
        if (level + 2 < timer) {
            timer = timer - level;
        } else {
            timer = 3;
        }
        mcqMockHomeBean.setNegativeMarking(0);
        mcqMockHomeBean.setTestMarks(0);
        mcqMockHomeBean.setSeeAnswer(true);
        mcqMockHomeBean.setTestTime(timer);
        mcqMockHomeBean.setQuestMarks(1);
        // The title reads the play level from AppPreferences again, giving for example "Level 4".
        mcqMockHomeBean.setTitle("Level " +AppPreferences.getPlayLevel(activity, categoryProperty.getId()));
        mcqMockHomeBean.setId( categoryProperty.getId());
        return mcqMockHomeBean;
    }


    @Override
    public void onClick(View v) {
        // When offline this only shows a toast; the branch below still runs.
        if (!ContentNavigator.isConnected(activity)) {
            ContentNavigator.showToast(activity, "No internet connection. ");
        }
        if (v.getId() == R.id.btnChapters) {
            // With level 0 the host activity is finished, but the books screen below is still
            // opened.
            if (level == 0 && activity != null) {
                activity.finish();
            }

            try {

                // The derived Category keeps this level id, is titled "Note" and extends the
                // breadcrumb, so "Algebra" becomes "Algebra->Note".
                Category mcqProperty1 = ContentNavigator.withUpdatedFields(categoryProperty,level,"Note",categoryTitle + "->Note");
                NcertSdk.requireInstance().openBooks(activity, mcqProperty1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btnNote) {
            openInfo(level);

        } else if (v.getId() == R.id.btnQuizMode) {
            // The default drawable is set on the shared categoryProperty itself, so later actions
            // see it too.
            if (categoryProperty.getIcon() == 0) {
                categoryProperty.setIcon(R.drawable.creation);
            }

            ContentNavigator.openMockTest(activity, ContentNavigator.createMcqProperty(categoryProperty));

        } else if (v.getId() == R.id.btnLiveTest) {
            // Training and Challenge differ only in the training flag and the mode string passed
            // to callNextAct.
            callNextAct(true, "Training", categoryProperty.getId());

        } else if (v.getId() == R.id.btnDiscrete) {
            callNextAct(false, "Challenge", categoryProperty.getId());
        } else if (v.getId() == R.id.btnDownload) {
            try {
                downloadMcq(activity, categoryProperty);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void downloadMcq(Activity activity, Category property) throws Exception {

        // A category id of 42 gives "cat_id=42", and the same query is reused when the test is
        // opened.
        String query = "cat_id=" + property.getId() ;

        ContentNavigator.downloadMcqCategory(property.getHost(), query, property.getId(), property.getId(), new MCQTest.DownloadWithQuery() {
            @Override
            public void openMCQ(boolean isOpen, String message) {
                // The dialog is hidden on both outcomes before the result is handled.
                MCQUtil.hideDialog();
                if (isOpen) {
                    openMcq(query, property);
                } else {
                    ContentNavigator.showToast(activity, "Error , Please try later");
                }
            }
        });
    }

    private void callNextAct(boolean isTraining, String mode, int categoryId) {
        Intent intent = new Intent(activity, MCQIntermediateActivity.class);
        // Only a copy is changed, so the id and mode set here never touch this fragment's
        // categoryProperty.
        Category property = categoryProperty.copy();
        property.setId(categoryId);
        property.setMode(mode);
        intent.putExtra("is_training_mode", isTraining);
        intent.putExtra("cat_property", property);
        startActivity(intent);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.layout_level_detail, container, false);
        // activity must be set before getDataIntent, because finishInvalidCategory receives it.
        activity = getActivity();
        getDataIntent();



        if(activity!=null)
            ContentNavigator.bindNativeAdDelayed(this.activity, rootView.findViewById(R.id.nativeAdLayout), false, R.layout.layout_native_small_ad_loader);

        initView(rootView);

        return rootView;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // The label is re-read on every resume so it shows the stored play level on return. It is
        // skipped when no valid Category arrived.
        if(categoryProperty!=null) {
            TextView tvLevelTitle=rootView.findViewById(R.id.tvLevelTitle);
            tvLevelTitle.setText("Current level : " + AppPreferences.getPlayLevel(activity, categoryProperty.getId()));
        }
    }



}
