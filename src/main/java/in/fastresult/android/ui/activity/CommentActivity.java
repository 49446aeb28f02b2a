/*
 * Lists comments either for one post or by one user, fetched page by page from the cached API
 * service, and lets a logged-in user post a comment with an optional gallery image. onCreate picks
 * the mode from the intent extras before initViews loads page 0. Every response passes through
 * showComments, which either appends a page or rebuilds the list and adapter with ad placeholders
 * mixed in. pickImage sets imagePath and submitComment reads it, clearing it after a successful
 * post. Each request shows the progress dialog, and showComments or onError hides it.
 */
package in.fastresult.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import board.boardresult2017.R;

import com.mlsdev.rximagepicker.Sources;
import com.squareup.picasso.Picasso;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.adapter.CommentAdapter;
import in.fastresult.android.api.ApiService;
import in.fastresult.android.model.Comment;
import in.fastresult.android.utils.AdUtils;
import in.fastresult.android.utils.CircleTransform;
import in.fastresult.android.utils.FileUtils;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.PermissionUtils;
import in.fastresult.android.utils.PreferenceUtils;
import in.fastresult.android.utils.ShareUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Zero means unset; initViews loads post comments when postId is nonzero, or else user
     * comments when userId is nonzero.
     */
    int postId = 0, userId = 0;
    String TAG = "CommentActivity";
    /**
     * Chooses which loader the adapter's load-more callback calls.
     */
    boolean isUserModeComment = false;
    LinearLayout llWriteComment;
    ImageView ivUserPic, ivAttachedImage, ivCommentSend;
    EditText etComment;
    RecyclerView commentsList;
    TextView emptyView;
    private List<Comment> comments;
    private CommentAdapter commentAdapter;
    public ProgressDialog progressDialog;
    /**
     * Null means no image is attached to the next comment.
     */
    String imagePath;

    private void initViews() {

        llWriteComment = findViewById(R.id.llWriteComment);
        ivUserPic = findViewById(R.id.ivUserPic);
        etComment = findViewById(R.id.etComment);
        ivAttachedImage = findViewById(R.id.ivAttachedImage);
        ivCommentSend = findViewById(R.id.ivCommentSend);
        commentsList = findViewById(R.id.rvComments);
        emptyView = findViewById(R.id.emptyView);
        ivAttachedImage.setOnClickListener(this);
        ivCommentSend.setOnClickListener(this);
        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this);
        commentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsList.setLayoutManager(commentsLayoutManager);

        // postId is checked first; when both ids are zero nothing is loaded.
        if (postId != 0) loadComments(0);
        else if (userId != 0) loadUserComments(0);

        // An empty stored photo URL hides the avatar instead of loading it.
        String photoUrl = PreferenceUtils.getString("photoUrl");
        if (!photoUrl.equalsIgnoreCase("")) {
            Picasso.get().load(photoUrl).resize(125, 125).centerCrop().transform(new CircleTransform()).into(ivUserPic);
        } else {
            ivUserPic.setVisibility(View.GONE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressLint("CheckResult")
    private void submitComment(String comment, String comment_on, int postId) {

        int user_id = PreferenceUtils.getInt("user_id");
        RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), comment);
        MultipartBody.Part body = null;
        ApiService service;
        // With an image, the file is sent as a multipart part named image under its own file name;
        // without one, body stays null. Both branches use the cached service.
        if (imagePath != null) {
            File file = new File(imagePath);
            RequestBody attachedFile = RequestBody.create(MediaType.parse("*/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), attachedFile);
            service = MyApplication.getInstance().getCachedApiService();
        } else service = MyApplication.getInstance().getCachedApiService();

        Observable<List<Comment>> response = service.postComment(user_id, comment_on, requestTitle, body, postId);
        showProgress(true);
        // The server answers with a comment list, which is shown with addTop true, so the whole
        // list and adapter are rebuilt from it.
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(comments -> {

            Logger.log(TAG, "onCompleted Called;");
            showComments(comments, true);
            etComment.setText("");
            imagePath = null;

        }, this::onError);


    }

    /**
     * Appends when a list already exists and addTop is false, which is the paging case, then calls
     * setLoaded on the adapter. Otherwise it builds a new list and adapter. A null or empty
     * response keeps the current list, and the empty view appears only if nothing has ever loaded.
     */
    private void showComments(List<Comment> comments, boolean addTop) {

        showProgress(false);
        if (comments != null && comments.size() > 0) {

            if (this.comments != null && !addTop) {

                this.comments.addAll(comments);
                commentAdapter.notifyDataSetChanged();
                commentAdapter.setLoaded();

            } else {

                this.comments = new ArrayList<>();
                int replaced = 0, diff = 0;

                // Insert an ad placeholder every few comments, at most two of them
                for (int i = 0; i < comments.size(); i++) {
                    // Trace with ads on: at i=0 diff is 0, so an ad goes first and diff becomes 1.
                    // diff then grows to 6 over comments 1 to 5, so at i=6 a second ad lands
                    // before the seventh comment. The order is ad, c0 to c5, ad, c6 and onward.
                    // With ads off, diff keeps growing and no ads are added.
                    if(diff %6 ==0 && AdUtils.shouldShowAds() && replaced < 2){
                        Comment ad = new Comment();
                        // Model id 1 marks this entry as an ad placeholder rather than a real
                        // comment.
                        ad.setModelId(1);
                        this.comments.add(ad);
                        replaced++;
                        diff = 1;
                    }else {
                        diff++;
                    }
                    this.comments.add(comments.get(i));
                }

                // A new adapter replaces the old one, so the load-more listener must be attached
                // again here.
                commentAdapter = new CommentAdapter(commentsList, this.comments, this);
                commentsList.setAdapter(commentAdapter);

                commentAdapter.setOnLoadMoreListener(index -> {
                    if (isUserModeComment) {
                        loadUserComments(index);
                    } else {
                        loadComments(index);
                    }
                });

            }

            emptyView.setVisibility(View.GONE);

        } else {
            // After an empty later page, the comments already on screen stay visible.
            if (this.comments == null) emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showProgress(boolean show) {

        if (show) {
            // The dialog is built once and reused on later calls.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setIndeterminate(true);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void sendComment() {

        int user_id = PreferenceUtils.getInt("user_id");
        String comment = etComment.getText().toString();
        // A stored user id of 0 counts as not logged in. Comments are always sent with allindia
        // and the current postId, which stays 0 in user mode.
        if (user_id == 0) ShareUtils.showMessage(etComment, R.string.need_to_login);
        else if (!comment.equalsIgnoreCase("")) submitComment(comment, "allindia", postId);
        else ShareUtils.showMessage(etComment, R.string.empty_comment);
    }

    @SuppressLint("CheckResult")
    private void loadUserComments(int index) {

        int user_id = userId;
        Observable<List<Comment>> response = MyApplication.getInstance().getCachedApiService().getUserComments("allindia", user_id, index);
        showProgress(true);
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(comments -> {

            Logger.log(TAG, "onCompleted Called;");
            showComments(comments, false);

        }, this::onError);

    }

    @SuppressLint("CheckResult")
    private void pickImage() {

        // Only the file path of the chosen image is stored; nothing on screen changes.
        com.mlsdev.rximagepicker.RxImagePicker.with(this).requestImage(Sources.GALLERY).subscribe((Consumer<Uri>) uri -> imagePath = FileUtils.getPath(this, uri));

    }

    @SuppressLint("CheckResult")
    private void loadComments(int index) {

        Observable<List<Comment>> response = MyApplication.getInstance().getCachedApiService().getComments("allindia", postId, index);
        showProgress(true);
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(comments -> {

            Logger.log(TAG, "onCompleted Called;");
            showComments(comments, false);

        }, this::onError);
    }

    private void requestStoragePermission(int requestCode) {

        if (PermissionUtils.hasReadStoragePermission(this)) {
            Logger.log("--", "ReadExternalStorage Permission is already granted");
            pickImage();
        } else {
            Logger.log("--", "Do not have ReadExternalStorage Permission So going to request Same");
            // The request code returns in onRequestPermissionsResult, which does not check it.
            PermissionUtils.requestReadStoragePermission(this, requestCode);
        }
    }

    public void onError(Throwable e) {

        showProgress(false);
        Logger.log(TAG, "onError Called : " + e.getLocalizedMessage());
        // Only a host lookup failure hides the list and the input row and shows the not-working
        // message; other errors just hide progress and log.
        if (e instanceof UnknownHostException) {
            Logger.log(TAG, "onError Called : ==> UnknownHostException");
            emptyView.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
            llWriteComment.setVisibility(View.GONE);
            emptyView.setText(getResources().getString(R.string.comments_not_working));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAttachedImage:
                requestStoragePermission(101);
                break;
            case R.id.ivCommentSend:
                sendComment();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // The post id extra wins over user_id. Without either extra the activity finishes, but the
        // banner call below still runs.
        if (getIntent().hasExtra("comment_post_id")) {
            postId = getIntent().getIntExtra("comment_post_id", 0);
            initViews();
        } else {
            if (!getIntent().hasExtra("user_id")) finish();
            else {
                userId = getIntent().getIntExtra("user_id", 0);
                isUserModeComment = true;
                initViews();
            }
        }

        MainActivity.loadBanner(findViewById(R.id.rlContentAds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("--", "requestCode : " + requestCode + ", permissions :" + permissions + ",grantResults : " + grantResults);
        // Only exactly one result that is granted opens the picker; anything else goes to the
        // denied handler with code 101.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.log("Permission", "WRITE_EXTERNAL permission has now been granted. Showing result.");
            pickImage();
        } else {
            Logger.log("Permission", "WRITE_EXTERNAL permission was NOT granted.");
            PermissionUtils.handlePermissionDenied(this, 101);
        }
    }
}
