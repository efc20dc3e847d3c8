/*
 * Runs the email-and-password login screen. setupViews builds a loader dialog, wires the
 * forgot-password, login and sign-up views to listener objects that hold this activity, filters
 * the email field, and asks Firebase for the instance ID. validateAndLogin checks the inputs in a
 * fixed order. If they pass and the device is online, it shows the loader and calls login, which
 * posts the credentials, the stored device token, "android" and a stored unique id to
 * LoginCallback. registerDeviceIfNeeded starts a DeviceIdTask only while no unique id is stored.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.ui.listeners.DeviceIdTask;
import app.ui.listeners.FcmTokenListener;
import app.ui.listeners.LoginAsciiFilter;
import app.ui.listeners.LoginButtonListener;
import app.ui.listeners.LoginCallback;
import app.ui.listeners.OpenForgotPasswordListener;
import app.ui.listeners.OpenSignupListener;
import app.base.BaseActivity;
import app.core.shared.base.PreferenceKeys;
import app.api.ApiService;
import app.prefs.PrefUtils;

public class Login2Activity extends BaseActivity {
    public TextView forgotPasswordLink;
    public TextView loginButton;
    public TextView signupLink;

    public EditText emailField;
    public EditText passwordField;

    public Dialog loaderDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    public static Dialog getLoaderDialog(Login2Activity activity) {
        return activity.loaderDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login2);

        getWindow().setBackgroundDrawableResource(R.drawable.splashbg);

        setupViews();

    }

    public void setupViews() {

        // Not cancelable, so once shown, only code can dismiss it.
        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        forgotPasswordLink = (TextView) findViewById(R.id.txtForgotpassword);
        loginButton = (TextView) findViewById(R.id.txtLogin);
        signupLink = (TextView) findViewById(R.id.txtsignup);
        emailField = (EditText) findViewById(R.id.edtEmail);
        passwordField = (EditText) findViewById(R.id.edtPassword);

        // Passing this activity scopes the success listener, so the Task API removes it when the
        // activity stops; no failure listener is attached.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new FcmTokenListener(this));

        forgotPasswordLink.setOnClickListener(new OpenForgotPasswordListener(this));
        loginButton.setOnClickListener(new LoginButtonListener(this));
        signupLink.setOnClickListener(new OpenSignupListener(this));
        emailField.setFilters(new InputFilter[] {new LoginAsciiFilter(this)});

    }

    /**
     * The checks stop at the first failure, in this order: empty email, bad email format, empty
     * password. An email of "   " with an empty password therefore shows only "Please Enter Email
     * Address".
     */
    public void validateAndLogin() {
        if (emailField.getText().toString().trim().length() == 0) {
            showMessage("Please Enter Email Address");
            // Tells the parent that this field should take focus, which also brings it into view
            // inside a scrolling container.
            emailField.getParent().requestChildFocus(emailField, emailField);
        } else if (emailField.getText().toString().trim().length() > 0
                && !BaseActivity.isValidEmail(emailField.getText().toString().trim())) {
            showMessage("Email is Invalid");
            emailField.getParent().requestChildFocus(emailField, emailField);
        } else if (passwordField.getText().toString().trim().length() == 0) {
            showMessage("Please Enter Password");
            passwordField.getParent().requestChildFocus(passwordField, passwordField);
        } else {
            if (isNetworkAvailable(this)) {
                // The loader is shown before the asynchronous call starts and stays up until
                // something dismisses it.
                loaderDialog.show();
                login();
            } else {
                showMessage("Please Check Your Internet Connection.");
            }
        }
    }

    public void login() {
        Log.v("XX", emailField.getText().toString() + "");

        // The email and password are trimmed; the device token and unique_id fall back to "" when
        // they are not stored, so a login can be sent before either is saved.
        ApiClient
                .create(ApiService.class)
                .login
                        (
                                emailField.getText().toString().trim() + "",
                                passwordField.getText().toString().trim() + "",
                                PrefUtils.getString(PreferenceKeys.DEVICE_TOKEN, "") + "",
                                "android",
                                PrefUtils.getString("unique_id", "")
                        )
                .enqueue(new LoginCallback(this));
    }

    /**
     * Runs only while the unique_id preference is empty; once an id is stored, the task is
     * skipped.
     */
    public void registerDeviceIfNeeded() {
        if (PrefUtils.getString("unique_id", "").isEmpty()) {
            DeviceIdTask task = new DeviceIdTask(this);
            task.execute();
        }
    }
}
