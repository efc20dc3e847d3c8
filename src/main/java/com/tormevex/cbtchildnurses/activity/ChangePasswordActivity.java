/*
 * Collects the current, new and confirmation passwords, checks them locally, and sends the change
 * through the ApiService that ApiClient creates. validateInputs shows the loader and calls
 * changePassword only when every field passes and a network is available. ChangePasswordCallback
 * receives the reply and can reach the loader through getLoaderDialog.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.payment.ApiClient;
import app.ui.listeners.AsciiNoSpaceFilter;
import app.ui.listeners.CurrentPasswordFilter;
import app.ui.listeners.NewPasswordFilter;
import app.ui.listeners.ChangePasswordBackClickListener;
import app.ui.listeners.ChangePasswordCallback;
import app.ui.listeners.ChangePasswordSubmitClickListener;
import app.prefs.PrefUtils;

import com.tormevex.cbtchildnurses.R;

public class ChangePasswordActivity extends BaseActivity {

    public EditText currentPassword;
    public EditText newPassword;
    public EditText confirmPassword;
    public TextView submitButton;
    public ImageView backButton;
    public Dialog loaderDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_password);
        getWindow().setBackgroundDrawableResource(R.drawable.splashbg);
        initViews();
    }

    public void initViews() {
        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);
        currentPassword = (EditText) findViewById(R.id.edtCurrentpass);
        newPassword = (EditText) findViewById(R.id.edtNewPassword);
        confirmPassword = (EditText) findViewById(R.id.confirmPassword);
        backButton = (ImageView) findViewById(R.id.imgBack);
        submitButton = (TextView) findViewById(R.id.txtLogin);
        backButton.setOnClickListener(new ChangePasswordBackClickListener(this));
        confirmPassword.setFilters(new InputFilter[]{new AsciiNoSpaceFilter(this)});
        currentPassword.setFilters(new InputFilter[]{new CurrentPasswordFilter(this)});
        newPassword.setFilters(new InputFilter[]{new NewPasswordFilter(this)});
        submitButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
    }

    public void validateInputs() {
        String message;
        // Checks run in field order and stop at the first failure, so each attempt shows only one
        // message. Because of trim, a field holding only spaces counts as empty.
        if (currentPassword.getText().toString().trim().length() == 0) {
            showMessage("Please Enter Current Password");
            // Asks the parent to bring the empty field into view, for example by scrolling a
            // containing ScrollView.
            currentPassword.getParent().requestChildFocus(currentPassword, currentPassword);
        } else if (newPassword.getText().toString().trim().length() == 0) {
            showMessage("Please Enter New Password");
            newPassword.getParent().requestChildFocus(newPassword, newPassword);
        } else if (confirmPassword.getText().toString().trim().length() == 0) {
            showMessage("Please Enter Confirm Password");
            confirmPassword.getParent().requestChildFocus(confirmPassword, confirmPassword);
        } else if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
            showMessage("New Password & Confirm Password doesn't match.");
        } else {
            if (isNetworkAvailable(this)) {
                // Shown before the request is queued. Since it is not cancelable, it stays up
                // until code dismisses it.
                loaderDialog.show();
                changePassword();
            } else {
                message = "Please Check Your Internet Connection.";
                showMessage(message);
            }
        }
    }

    public void changePassword() {
        // A missing UserId is sent as an empty string.
        String id = "" + PrefUtils.getString("UserId", "");
        String pass = "" + newPassword.getText().toString().trim();
        String old_pass = "" + currentPassword.getText().toString().trim();
        ApiService api = ApiClient.create(ApiService.class);
        // Arguments go in the order id, new password, old password; swapping the last two would
        // send the passwords reversed.
        api.changePassword(id, pass, old_pass).enqueue(new ChangePasswordCallback(this));
    }

    /**
     * Returns the loader built in initViews.
     */
    public static Dialog getLoaderDialog(ChangePasswordActivity activity) {
        return activity.loaderDialog;
    }
}
