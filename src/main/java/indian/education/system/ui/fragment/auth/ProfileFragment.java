/*
 * Renders the stored login user's details into a profile screen. onCreateView reads the user
 * record from LoginUtil into mProfile, inflates the layout and passes the view to initLayout.
 * initLayout binds every field view and registers this fragment as the edit button's listener
 * before the first render. The photo URL comes from SharedPrefUtil rather than from the user
 * record and is loaded with Picasso. Because mProfile is read again in onStart, a changed stored
 * record is shown whenever the fragment restarts, for example on return from ProfileEditActivity.
 */
package indian.education.system.ui.fragment.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginUtil;
import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.ui.activity.ProfileEditActivity;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

/**
 * Shows the signed-in user's profile. The profile is read in onCreateView and again in onStart, and the edit
 * button opens ProfileEditActivity.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    private String TAG = "ProfileFragment";

    private TextView tvValueAboutMe;
    private TextView tvValueName, tvValueEmail, tvValuePhone, tvValueDOB, tvValueGender, tvValuePinCode, tvValueAddress;
    private ImageView ivUserPhoto;
    /**
     * Latest user record from LoginUtil.getUserDetail; it is reassigned in onCreateView and
     * onStart and read only by setUIFromSharedPref.
     */
    private LibLoginModelLoginUser mProfile;

    public ProfileFragment() {
    }

    private void initLayout(View view) {

        tvValueName = view.findViewById(R.id.tvValueName);
        tvValueEmail = view.findViewById(R.id.tvValueEmail);
        tvValuePhone = view.findViewById(R.id.tvValuePhone);
        tvValueDOB = view.findViewById(R.id.tvValueDOB);
        tvValueGender = view.findViewById(R.id.tvValueGender);
        tvValuePinCode = view.findViewById(R.id.tvValuePinCode);
        tvValueAboutMe = view.findViewById(R.id.tvValueAboutMe);
        tvValueAddress = view.findViewById(R.id.tvValueAddress);
        ivUserPhoto = view.findViewById(R.id.ivUserPhoto);
        // The fragment itself is the listener, and onClick filters by view id.
        view.findViewById(R.id.ibEditProfile).setOnClickListener(this);

        // Called last so that every view field is bound before the render reads it.
        setUIFromSharedPref();

    }

    /**
     * Runs from initLayout and again from onStart, so it runs twice on first display and must stay
     * safe to repeat. It renders the mProfile object most recently read.
     */
    private void setUIFromSharedPref() {

        String name = mProfile.getName();
        // A name of "User" in any letter case counts as a placeholder and is not shown, so the
        // name view keeps whatever text it already had.
        if (!name.equalsIgnoreCase("User")) {
            tvValueName.setText(name);
        }
        tvValueEmail.setText(mProfile.getEmail());

        String phone = "";
        // A null phone value leaves the field blank; otherwise the returned value is turned into
        // text by string concatenation.
        if (mProfile.getPhoneVerified() != null) {
            phone = mProfile.getPhoneVerified() + "";
        }
        tvValuePhone.setText(phone);
        tvValueDOB.setText(mProfile.getDob());
        // Codes 1, 2 and 3 map to Male, Female and Other; any other value, such as 0, shows " - ".
        String gender = mProfile.getGender() == 1 ? "Male" : mProfile.getGender() == 2 ? "Female" : mProfile.getGender() == 3 ? "Other" : " - ";
        tvValueGender.setText(gender);
        String userPhotoUrl = SharedPrefUtil.getUserProfilePicUrl();
        // The image loads only when a URL is stored and the fragment is still attached; otherwise
        // ivUserPhoto is left as it was. The stored value goes back through the one-argument
        // getUserProfilePicUrl, and Picasso shows a placeholder and center-crops the result to 160
        // by 160.
        if (!SupportUtil.isEmptyOrNull(userPhotoUrl) && getActivity() != null) {
            Picasso.get().load(SharedPrefUtil.getUserProfilePicUrl(userPhotoUrl))
                    .placeholder(R.drawable.tl_post_profilepic)
                    .resize(160, 160)
                    .centerCrop()
                    .into(ivUserPhoto);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        int id = v.getId();
        // getActivity returns null once the fragment is detached, so the edit screen only starts
        // while the fragment is attached.
        if (id == R.id.ibEditProfile && activity != null) {
            startActivity(new Intent(activity, ProfileEditActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The record must be read before initLayout, because initLayout renders it at once.
        mProfile = LoginUtil.getUserDetail();
        initLayout(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again so the screen matches the stored record each time the fragment becomes
        // visible.
        mProfile = LoginUtil.getUserDetail();
        setUIFromSharedPref();
    }
}
