/*
 * Handles the login reply. A true status copies the account's profile fields into PrefUtils, opens
 * the dashboard and closes the login screen. A false status, a missing body or a network failure
 * closes the loader and shows the message as a toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LoginResp;

import app.prefs.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginResp> {
    public final Login2Activity activity;

    public LoginCallback(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
        if (response.body() == null) {
            // A missing body, as from an error HTTP status, is rerouted through onFailure so the
            // loader still closes and the user sees the exception message.
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            Login2Activity.getLoaderDialog(activity).dismiss();
            // The "" + prefix turns a null field into the text "null" rather than passing null to
            // PrefUtils.
            PrefUtils.putString("Email", "" + response.body().getResult().getEmail());
            PrefUtils.putString("Name", "" + response.body().getResult().getAccountName());
            PrefUtils.putString("Mobile", "" + response.body().getResult().getPhone());
            PrefUtils.putString("Education", "" + response.body().getResult().getQualification());
            PrefUtils.putString("Country", "" + response.body().getResult().getCountryName());
            PrefUtils.putString("Profile", "" + response.body().getResult().getProfile());
            PrefUtils.putString("UserId", "" + response.body().getResult().getId());
            Intent intent = new Intent(activity, DashboardActivity.class);
            activity.startActivity(intent);
            // The slide animation is applied to the transition just started by startActivity.
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
            // Finishing removes the login screen from the back stack, so back from the dashboard
            // does not return here.
            activity.finish();
        } else {
            Login2Activity.getLoaderDialog(activity).dismiss();
            Log.v("XXX", "" + response.body().getMessage());
            activity.showToast("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<LoginResp> call, Throwable t) {
        Login2Activity.getLoaderDialog(activity).dismiss();
        Log.v("XXX", "" + t.getMessage());
        activity.showToast("" + t.getMessage());
    }
}
