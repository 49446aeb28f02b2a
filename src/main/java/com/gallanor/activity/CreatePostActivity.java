/*
 * Lets the user write text and optionally pick an image, then hands both to
 * PostUtils.createUserPost as a USER_ARTICLE post. The screen closes only when that call reports
 * success. A picked image is copied to one fixed cache file, and its path is kept for the upload.
 */
package com.gallanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanor.R;
import com.gallanor.type.PostCategoryType;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.PostUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A text post with an optional image (post type 8 of CreatePostSelector).
 */
public class CreatePostActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private EditText etPostText;
    private ImageView ivPostImage;
    /**
     * Null until a copy succeeds, so a post without an image passes null.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_activity_create_post);
        etPostText = findViewById(R.id.etPostText);
        ivPostImage = findViewById(R.id.ivPostImage);
        findViewById(R.id.btnAddImage).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.btnCreatePost).setOnClickListener(v ->
                PostUtils.createUserPost(this, PostCategoryType.USER_ARTICLE, etPostText.getText().toString(), imagePath, isPostSuccess -> {
                    if (isPostSuccess)
                        finish();
                }));
    }

    /**
     * The picked image is copied to the cache, since the upload takes a file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri changes nothing, so any earlier image stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The same file name each time, so every pick replaces the previous copy.
            File file = new File(getCacheDir(), "post_image");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read no longer returns bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The path is set only after the copy completes, so a failed copy keeps the
                // previous path.
                imagePath = file.getPath();
                ivPostImage.setImageURI(uri);
                ivPostImage.setVisibility(View.VISIBLE);
            } catch (IOException | RuntimeException e) {
                GeneralUtils.showToast("Image not readable.");
            }
        }
    }
}
