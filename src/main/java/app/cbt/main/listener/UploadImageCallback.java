/*
 * Handles the photo upload reply. It closes the loader that ProfileImageCallbacks showed, saves
 * and displays the returned photo URL on success, and shows the reply's message or the error text.
 */
package app.cbt.main.listener;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LoginResp;

import app.prefs.PrefUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Profile photo upload reply handler. On success it stores the new photo URL under "Profile" and
 * shows the photo from it. Every reply shows its message.
 */
public class UploadImageCallback implements Callback<LoginResp> {
    public final ProfileFragment fragment;

    public UploadImageCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
        if (response.body() == null) {
            // A missing body is routed to onFailure, which closes the loader and shows the HTTP
            // status text.
            onFailure(call, new HttpException(response));
            return;
        }
        ProfileFragment.getLoaderDialog(fragment).dismiss();
        if (response.body().getStatus()) {
            // The URL is set on the fragment first; the preference and Glide below both read it
            // back from there. A null profile becomes the text "null".
            ProfileFragment.setPhotoUrl(fragment, "" + response.body().getResult().getProfile());
            PrefUtils.putString("Profile", ProfileFragment.getPhotoUrl(fragment));
            // The placeholder shows until the remote photo loads, replacing the local preview that
            // was set at pick time.
            Glide.with(fragment).load(ProfileFragment.getPhotoUrl(fragment)).placeholder(R.drawable.placeholder)
                    .into(ProfileFragment.getProfileImage(fragment));
        }
        fragment.showMessage("" + response.body().getMessage());
    }

    @Override
    public void onFailure(Call<LoginResp> call, Throwable t) {
        ProfileFragment.getLoaderDialog(fragment).dismiss();
        Log.v("XXX", "" + t.getMessage());
        fragment.showMessage("" + t.getMessage());
    }
}
