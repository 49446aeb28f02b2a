/*
 * Binds a multiple-choice question or survey post: question text, optional image, up to four
 * options, a start-test button and the user's earlier answer. Tapping an option sends the answer
 * through PostUtils.postUserMCQAnswer. The callback colours the options, fills the per-option
 * answer texts, stores the returned counts back in the Post and tells the listener, so a later
 * bind shows the same state. setDetail keeps its own post reference apart from the one
 * setCommonDetail stores in CommonViewModel, so each class's handlers see only the post given to
 * its own setter. Clicks not handled here go to CommonViewModel.onClick, and preview mode ignores
 * all clicks.
 */
package com.gallanor.adapter.view_holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.gallanor.R;
import com.gallanor.model.post.OptionAnswerCount;
import com.gallanor.model.post.Post;
import com.gallanor.model.post.PostUserSurvey;
import com.gallanor.network.TimelineListener;
import com.gallanor.type.PostCategoryType;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.PostUtils;
import com.gallanor.utils.TimelineClassUtils;
import com.gallanor.utils.TimelineUtil;
import com.gallanor.widget.TextViewLinkify;

import com.squareup.picasso.Callback;

/**
 * When changing in MCQ, Also See - """{@link PostUtils#updateMcqQuestionsBg(Activity, boolean, int, int, View...)}"""
 */
public class MCQViewModel extends CommonViewModel {

    /**
     * Set only by setDetail; the parent's private post is a separate reference set by
     * setCommonDetail.
     */
    private Post post;
    private TextView tvStartTest;
    private TextViewLinkify tvPostMcqQuestion;
    private LinearLayout llPostMcqOptions1;
    private LinearLayout llPostMcqOptions2;
    private LinearLayout llPostMcqOptions3;
    private LinearLayout llPostMcqOptions4;
    private TextView tvPostMcqOption1;
    private TextView tvPostMcqOption2;
    private TextView tvPostMcqOption3;
    private TextView tvPostMcqOption4;
    /**
     * Per-option answer texts, filled or cleared by PostUtils.updateUsersAnswers.
     */
    private TextView tvPostMcqOptionAns1;
    private TextView tvPostMcqOptionAns2;
    private TextView tvPostMcqOptionAns3;
    private TextView tvPostMcqOptionAns4;

    /**
     * The parent looks up the shared views first; this adds the question views and routes option,
     * main-area and start-test clicks to onClick.
     */
    public MCQViewModel(View itemView, Activity activity, TimelineListener.PostViewModel listener) {
        super(itemView, activity, listener, ModelType.MODEL_MCQ);
        tvStartTest = itemView.findViewById(R.id.tvStartTest);
        // Fills the inherited image field with the question image view.
        ivPostImage = itemView.findViewById(R.id.ivPostMcqQuestion);

        tvPostMcqQuestion = itemView.findViewById(R.id.tvPostMcqQuestion);
        llPostMcqOptions1 = itemView.findViewById(R.id.llPostMcqOptions1);
        llPostMcqOptions2 = itemView.findViewById(R.id.llPostMcqOptions2);
        llPostMcqOptions3 = itemView.findViewById(R.id.llPostMcqOptions3);
        llPostMcqOptions4 = itemView.findViewById(R.id.llPostMcqOptions4);
        tvPostMcqOption1 = itemView.findViewById(R.id.tvPostMcqOption1);
        tvPostMcqOption2 = itemView.findViewById(R.id.tvPostMcqOption2);
        tvPostMcqOption3 = itemView.findViewById(R.id.tvPostMcqOption3);
        tvPostMcqOption4 = itemView.findViewById(R.id.tvPostMcqOption4);

        tvPostMcqOptionAns1 = itemView.findViewById(R.id.tvPostMcqOption1_ans);
        tvPostMcqOptionAns2 = itemView.findViewById(R.id.tvPostMcqOption2_ans);
        tvPostMcqOptionAns3 = itemView.findViewById(R.id.tvPostMcqOption3_ans);
        tvPostMcqOptionAns4 = itemView.findViewById(R.id.tvPostMcqOption4_ans);
        llPostMcqOptions1.setOnClickListener(this);
        llPostMcqOptions2.setOnClickListener(this);
        llPostMcqOptions3.setOnClickListener(this);
        llPostMcqOptions4.setOnClickListener(this);
        itemView.findViewById(R.id.llPostMainPartMCQ).setOnClickListener(this);
        tvStartTest.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void userMcqAnswer(int adapterPosition, int userAnswer) {
        // With no bound post the click is ignored.
        if (post != null) {
            // This one-argument login check passes no request code.
            if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(mActivity)) {
                // Captured so the callback updates the post that was answered even if the holder
                // is rebound.
                final Post answeredPost = post;
                PostUtils.postUserMCQAnswer(answeredPost.getItemType(), answeredPost.getId(), userAnswer, answeredPost.getOptionAnswer(), userSurvey -> {
                    int correctAnswer = answeredPost.getOptionAnswer();
                    // False when the holder now shows a different post; views are then left alone,
                    // but the data is still updated.
                    boolean rowShown = post == answeredPost;
                    // Surveys show the count display for the options; quizzes mark correct and
                    // chosen options only when the insert result is positive or -1.
                    if (rowShown && (answeredPost.getItemType() == PostCategoryType.ADMIN_SURVEY || answeredPost.getItemType() == PostCategoryType.USER_SURVEY)) {
                        PostUtils.showSurveyCountBg(mActivity, llPostMcqOptions1, llPostMcqOptions2, llPostMcqOptions3, llPostMcqOptions4, userSurvey);

                    } else if (rowShown && (userSurvey.getIs_insert() > 0 || userSurvey.getIs_insert() == -1)) {
                        PostUtils.updateMcqQuestionsBg(mActivity, false, correctAnswer, userSurvey.getUser_answer(), llPostMcqOptions1, llPostMcqOptions2, llPostMcqOptions3, llPostMcqOptions4);

                    }
                    // The user's choice is stored with the counts so setDetail can rebuild this
                    // state from getMcqData alone.
                    OptionAnswerCount count = userSurvey.getOptionAnswerCount();
                    count.setUserAnswer(userSurvey.getUser_answer());
                    answeredPost.setMcqData(count);
                    // Uses the position taken at click time, so the adapter updates the row that
                    // was tapped.
                    postViewModelListener.onPostUpdate(adapterPosition, answeredPost);
                    if (rowShown) {
                        PostUtils.updateUsersAnswers(tvPostMcqOptionAns1, tvPostMcqOptionAns2, tvPostMcqOptionAns3, tvPostMcqOptionAns4, userSurvey);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Preview rows ignore all clicks, including the shared ones the parent would handle.
        if (isPreviewEnabled) {
            return;
        }

        int id = v.getId();

        // With post clicks disabled, a tap on the main area falls through to super.onClick, which
        // has no branch for this id.
        if (id == R.id.llPostMainPartMCQ && isEnablePostClick) {
            PostUtils.handlePostClick(mActivity, post);

        } else if (id == R.id.tvStartTest) {
            TimelineClassUtils.openPostCommentsActivity(post.getId(), 0);

        } else if (id == R.id.llPostMcqOptions1) {
            // Option rows map to answers 1 to 4 in order.
            userMcqAnswer(getAdapterPosition(), 1);

        } else if (id == R.id.llPostMcqOptions2) {
            userMcqAnswer(getAdapterPosition(), 2);

        } else if (id == R.id.llPostMcqOptions3) {
            userMcqAnswer(getAdapterPosition(), 3);

        } else if (id == R.id.llPostMcqOptions4) {
            userMcqAnswer(getAdapterPosition(), 4);

        } else {
            // Shared actions such as like, share and the menu are handled by the parent.
            super.onClick(v);
        }
    }

    /**
     * Writes every MCQ view for the post and hides the parts the post lacks, so a recycled row
     * shows nothing of its previous post.
     */
    public void setDetail(Post post) {
        this.post = post;
        // Question
        if (!TimelineUtil.isEmptyOrNull(post.getDescription())) {
            CharSequence data = GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getDescription()));
            int specialCharLength = 15;
            // Wrapped in a Spannable so linkifyHtml can set link spans on the text.
            Spannable spannable = new SpannableString(data);
            tvPostMcqQuestion.linkifyHtml(spannable, specialCharLength);

            tvPostMcqQuestion.setVisibility(View.VISIBLE);
        } else {
            tvPostMcqQuestion.setVisibility(View.GONE);
        }

        // Image
        {
            if (!TimelineUtil.isEmptyOrNull(post.getImage())) {
                String imageUrl = PostUtils.getPostImageFullPath(post.getImage());
                // A successful load fades the image in from transparent over 800 ms; a failed load
                // is ignored.
                Picasso.get().load(imageUrl).into(ivPostImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivPostImage.setAlpha(0f);
                        ivPostImage.animate().setDuration(800).alpha(1f).start();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // Made visible at once, before the load finishes.
                ivPostImage.setVisibility(View.VISIBLE);
            } else {
                ivPostImage.setVisibility(View.GONE);
            }
        }

        // Options : 1
        {
            // An empty option hides its whole row, so a post with two options shows two rows.
            if (!TimelineUtil.isEmptyOrNull(post.getOption1())) {
                CharSequence data = GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getOption1()));
                tvPostMcqOption1.setText(data);
                llPostMcqOptions1.setVisibility(View.VISIBLE);
            } else {
                llPostMcqOptions1.setVisibility(View.GONE);
            }
        }

        // Options : 2
        {
            if (!TimelineUtil.isEmptyOrNull(post.getOption2())) {
                CharSequence data = GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getOption2()));
                tvPostMcqOption2.setText(data);

                llPostMcqOptions2.setVisibility(View.VISIBLE);
            } else {
                llPostMcqOptions2.setVisibility(View.GONE);
            }
        }

        // Options : 3
        {
            if (!TimelineUtil.isEmptyOrNull(post.getOption3())) {
                CharSequence data = GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getOption3()));
                tvPostMcqOption3.setText(data);

                llPostMcqOptions3.setVisibility(View.VISIBLE);
            } else {
                llPostMcqOptions3.setVisibility(View.GONE);
            }
        }

        // Options : 4
        {
            if (!TimelineUtil.isEmptyOrNull(post.getOption4())) {
                CharSequence data = GeneralUtils.loadHtmlData(GeneralUtils.htmlData(post.getOption4()));
                tvPostMcqOption4.setText(data);
                llPostMcqOptions4.setVisibility(View.VISIBLE);
            } else {
                llPostMcqOptions4.setVisibility(View.GONE);
            }
        }

        // start test button
        if (!TimelineUtil.isEmptyOrNull(post.getTestId())) {
            tvStartTest.setVisibility(View.VISIBLE);
        } else {
            tvStartTest.setVisibility(View.GONE);
        }

        // A stored answer above 0 means the user answered before; the stored counts are wrapped in
        // a PostUserSurvey so the same PostUtils calls as the answer callback redraw that state.
        if (post.getMcqData() != null && post.getMcqData().getUserAnswer() > 0) {
            PostUserSurvey userSurvey = new PostUserSurvey();
            userSurvey.setOptionAnswerCount(post.getMcqData());
            userSurvey.setUser_answer(post.getMcqData().getUserAnswer());

            if (post.getItemType() == PostCategoryType.ADMIN_SURVEY || post.getItemType() == PostCategoryType.USER_SURVEY) {
                PostUtils.showSurveyCountBg(mActivity, llPostMcqOptions1, llPostMcqOptions2, llPostMcqOptions3, llPostMcqOptions4, userSurvey);

            } else {
                // Unlike the answer callback, this path does not check an insert result.
                PostUtils.updateMcqQuestionsBg(mActivity, false, post.getOptionAnswer(), userSurvey.getUser_answer(), llPostMcqOptions1, llPostMcqOptions2, llPostMcqOptions3, llPostMcqOptions4);
            }
            PostUtils.updateUsersAnswers(tvPostMcqOptionAns1, tvPostMcqOptionAns2, tvPostMcqOptionAns3, tvPostMcqOptionAns4, userSurvey);
        } else {
            // No answer yet: true with zero answers resets the option backgrounds, and null clears
            // the answer texts.
            PostUtils.updateMcqQuestionsBg(mActivity, true, 0, 0, llPostMcqOptions1, llPostMcqOptions2, llPostMcqOptions3, llPostMcqOptions4);
            PostUtils.updateUsersAnswers(tvPostMcqOptionAns1, tvPostMcqOptionAns2, tvPostMcqOptionAns3, tvPostMcqOptionAns4, null);
        }
    }

    /**
     * While true, onClick returns before any handling.
     */
    public void setEnablePreview(boolean isPreviewEnabled) {
        this.isPreviewEnabled = isPreviewEnabled;
    }
}
