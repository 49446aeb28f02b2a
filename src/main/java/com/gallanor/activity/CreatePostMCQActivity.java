/*
 * Gathers a title, a question, four option texts and the checked option, then passes them to
 * PostUtils.createUserPostForMCQ as a USER_MCQ post. The screen closes only on success.
 * GRadioGroup makes four radio buttons inside the layout root act as one group, and each check
 * stores its option number.
 */
package com.gallanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanor.R;
import com.gallanor.type.PostCategoryType;
import com.gallanor.utils.GRadioGroup;
import com.gallanor.utils.PostUtils;

/**
 * An MCQ post (post type 9 of CreatePostSelector): title, question, four options and the right one.
 */
public class CreatePostMCQActivity extends AppCompatActivity {

    /**
     * 1 to 4 for the checked option; 0 while none is checked, and 0 is then sent as it is.
     */
    private int answerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_create_post_mcq);
        View root = findViewById(R.id.llCreatePostMcq);
        GRadioGroup answerGroup = new GRadioGroup(root, R.id.rb_option_1, R.id.rb_option_2, R.id.rb_option_3, R.id.rb_option_4);
        answerGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_option_1) answerOption = 1;
            else if (checkedId == R.id.rb_option_2) answerOption = 2;
            else if (checkedId == R.id.rb_option_3) answerOption = 3;
            else if (checkedId == R.id.rb_option_4) answerOption = 4;
        });
        // All texts are read when the button is clicked, not while they are typed.
        findViewById(R.id.btnCreatePost).setOnClickListener(v ->
                PostUtils.createUserPostForMCQ(this, PostCategoryType.USER_MCQ, text(R.id.etPostTitle), text(R.id.etPostQuestion), null,
                        text(R.id.etOption1), text(R.id.etOption2), text(R.id.etOption3), text(R.id.etOption4),
                        answerOption, isPostSuccess -> {
                            if (isPostSuccess)
                                finish();
                        }));
    }

    /**
     * The id must belong to an EditText in this layout; any other view type throws
     * ClassCastException.
     */
    private String text(int editTextId) {
        return ((EditText) findViewById(editTextId)).getText().toString();
    }
}
