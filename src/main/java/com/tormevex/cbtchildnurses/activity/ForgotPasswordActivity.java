/*
 * Shows a password-reset screen where the user types an email address and submits it to the
 * backend. onCreate sets the layout and background and then calls setupViews, which builds a
 * loader dialog and wires the submit button, the back button and an email input filter to listener
 * objects that each hold this activity. sendResetRequest sends the trimmed email through the
 * ApiService forgotPassword call and hands the asynchronous reply to ForgotPasswordCallback.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.ui.listeners.ForgotPasswordAsciiFilter;
import app.ui.listeners.ForgotPasswordBackListener;
import app.ui.listeners.ForgotPasswordCallback;
import app.ui.listeners.ForgotPasswordClickListener;
import app.base.BaseActivity;
import app.api.ApiService;

public class ForgotPasswordActivity extends BaseActivity {

    public EditText emailField;
    public TextView submitButton;
    public Dialog loaderDialog;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    /**
     * Returns the activity's email field, or null if setupViews has not run yet.
     */
    public static EditText getEmailField(ForgotPasswordActivity activity) {
        return activity.emailField;
    }

    public static Dialog getLoaderDialog(ForgotPasswordActivity activity) {
        return activity.loaderDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgot_password);

        getWindow().setBackgroundDrawableResource(R.drawable.splashbg);

        setupViews();

    }

    public void setupViews() {

        // The dialog is built once and reused; because it is not cancelable, the back key cannot
        // close it, so code that shows it must also dismiss it.
        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        backButton = (ImageView) findViewById(R.id.imgBack);
        emailField = (EditText) findViewById(R.id.edtEmail);
        submitButton = (TextView) findViewById(R.id.txtSubmit);

        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));
        // setFilters replaces the whole filter array, so any filter set in the layout, such as a
        // maximum length, no longer applies; only ForgotPasswordAsciiFilter remains.
        emailField.setFilters(new InputFilter[] { new ForgotPasswordAsciiFilter(this) });

        backButton.setOnClickListener(new ForgotPasswordBackListener(this));
    }

    public void sendResetRequest() {
        Log.v("XXX", emailField.getText().toString().trim() + "");
        ApiClient.create(ApiService.class)
                .forgotPassword(emailField.getText().toString().trim() + "")
                .enqueue(new ForgotPasswordCallback(this));
    }
}
