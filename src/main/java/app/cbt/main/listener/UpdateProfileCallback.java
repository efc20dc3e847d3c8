/*
 * Handles the profile update reply. It hides the loader that the update showed, stores the
 * returned fields on success, and shows either the reply's message or the error text.
 */
package app.cbt.main.listener;

import android.util.Log;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LoginResp;

import app.prefs.PrefUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Profile update reply handler. On success it stores the updated fields under the keys the
 * profile and settings screens read. Every reply shows its message.
 */
public class UpdateProfileCallback implements Callback<LoginResp> {
    public final ProfileFragment fragment;

    public UpdateProfileCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
        if (response.body() == null) {
            // A missing body goes through onFailure, so the loader still closes and the
            // HttpException text, such as "HTTP 500 Internal Server Error", is shown.
            onFailure(call, new HttpException(response));
            return;
        }
        // Dismissed before the status check, so the loader closes on both a true and a false
        // status.
        ProfileFragment.getLoaderDialog(fragment).dismiss();
        if (response.body().getStatus()) {
            // The "" prefix turns a null field into the text "null" instead of storing null.
            PrefUtils.putString("Name", "" + response.body().getResult().getAccountName());
            PrefUtils.putString("Mobile", "" + response.body().getResult().getPhone());
            PrefUtils.putString("Education", "" + response.body().getResult().getQualification());
            PrefUtils.putString("Country", "" + response.body().getResult().getCountryName());
        }
        // Shown even when status is false, so a rejection still reports the backend's reason.
        fragment.showMessage("" + response.body().getMessage());
    }

    @Override
    public void onFailure(Call<LoginResp> call, Throwable t) {
        ProfileFragment.getLoaderDialog(fragment).dismiss();
        // The "" prefix keeps a null message from reaching Log and the toast.
        Log.v("XXX", "" + t.getMessage());
        fragment.showMessage("" + t.getMessage());
    }
}
