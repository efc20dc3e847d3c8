/*
 * Retrofit callback for the sign-up request. A missing body is routed into onFailure as an
 * HttpException built from the response, so every error ends in the same place. A true status
 * stores the returned account fields in PrefUtils, opens the dashboard and closes the sign-up
 * screen; a false status only shows the server's message. Every path dismisses the activity's
 * loading dialog and shows a message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.SignupActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.RegisterResp;

import app.prefs.PrefUtils;
import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles the registration reply. On success it saves the profile and moves to the dashboard.
 */
public class RegisterUserCallback implements Callback<RegisterResp> {

    /**
     * The sign-up screen that owns the loading dialog and is finished on success.
     */
    private final SignupActivity activity;

    public RegisterUserCallback(final SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<RegisterResp> call, final Response<RegisterResp> response) {
        // Retrofit gives a null body for a non-2xx reply; the HttpException carries the status
        // code and message into onFailure.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            // The loading dialog is dismissed first on every path, so it never outlives the
            // request.
            SignupActivity.getLoadingDialog(activity).dismiss();
            activity.showMessage("" + response.body().getMessage());
            // Appending "" turns a null field into the text "null" rather than failing. The UserId
            // written here is what the splash screen checks later.
            PrefUtils.set("Email", response.body().getResult().getEmail() + "");
            PrefUtils.set("Name", response.body().getResult().getAccountName() + "");
            PrefUtils.set("Mobile", response.body().getResult().getPhone() + "");
            PrefUtils.set("Education", response.body().getResult().getQualification() + "");
            PrefUtils.set("Country", response.body().getResult().getCountryName() + "");
            PrefUtils.set("Profile", response.body().getResult().getProfile() + "");
            PrefUtils.set("UserId", response.body().getResult().getId() + "");
            // The profile is saved before the dashboard is launched.
            this.activity.startActivity(new Intent(activity, DashboardActivity.class));
            // The transition must follow startActivity directly to apply to this switch.
            this.activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
            final Intent intent = new Intent();
            // Any receiver registered for the "Finish" action gets this. The screen itself closes
            // with finish() below.
            intent.setAction("Finish");
            this.activity.sendBroadcast(intent);
            // Finishing removes the sign-up screen, so pressing Back from the dashboard does not
            // return to it.
            this.activity.finish();
        } else {
            SignupActivity.getLoadingDialog(activity).dismiss();
            Log.v("XXX", response.body().getMessage() + "");
            activity.showMessage("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(final Call<RegisterResp> call, final Throwable t) {
        // t may be the HttpException built in onResponse, whose message holds the HTTP status code
        // and reason.
        SignupActivity.getLoadingDialog(activity).dismiss();
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        // Appending "" keeps a null message from failing; it shows as "null".
        activity.showMessage(t.getMessage() + "");
    }
}
