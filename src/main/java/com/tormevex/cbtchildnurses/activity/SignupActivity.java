/*
 * Runs the sign-up form. initViews binds the fields, input filters and buttons, and onCreate then
 * fills the qualification spinner with two fixed choices. Picking a spinner item stores its text
 * in qualification. validateInput checks the fields in a fixed order. Only when all pass and a
 * network is available does it show the loader and send registerUser's request, whose reply
 * RegisterUserCallback handles.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.prefs.PrefUtils;
import app.api.ApiService;
import app.base.BaseActivity;
import app.core.shared.base.PreferenceKeys;
import app.ui.listeners.AsciiInputFilter;
import app.ui.listeners.AsciiTextFilter;
import app.ui.listeners.RegisterUserCallback;
import app.ui.listeners.SignupActionClick;
import app.ui.listeners.SignupAsciiFilter;
import app.ui.listeners.SignupBackClick;

import java.util.ArrayList;
import java.util.List;

public class SignupActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public EditText nameField , mobileField , emailField , passwordField , countryField;
    /**
     * This starts empty and is filled only by onItemSelected. validateInput refuses to register
     * while it is still blank.
     */
    public String qualification = "";
    public ImageView backButton ;
    public TextView registerButton;
    public Spinner qualificationSpinner;
    public Dialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup);
        getWindow().setBackgroundDrawableResource(R.drawable.splashbg);
        // initViews runs before the adapter is set, so the spinner already has this activity as
        // its selection listener when items arrive.
        initViews();
        List<String> categories = new ArrayList<String>();
        categories.add("Bsc");
        categories.add("Diploma");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qualificationSpinner.setAdapter(dataAdapter);
    }

    public static Dialog getLoadingDialog(SignupActivity activity) {
        return activity.loadingDialog;
    }

    public void registerUser(){
        // Sends name, email, password, mobile, qualification and country in that order, each
        // trimmed, so leading or trailing spaces in the password are dropped. The FCM token and
        // "unique_id" default to "" when not stored, and the platform is always the text
        // "android".
        ApiClient.create(ApiService.class).signUp(""+nameField.getText().toString().trim() , ""+emailField.getText().toString().trim() , passwordField.getText().toString().trim() , mobileField.getText().toString().trim() , qualification.trim() , countryField.getText().toString().trim() ,""+PrefUtils.getString(PreferenceKeys.FCM_TOKEN,"") ,"android" , PrefUtils.getString("unique_id","") ).enqueue(new RegisterUserCallback(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the text of the picked item, which is "Bsc" or "Diploma", the only entries
        // onCreate adds.
        qualification = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left , R.anim.exit_in_right);
    }

    public void initViews() {
        // This loader cannot be cancelled with back. validateInput shows it before registering,
        // and getLoadingDialog lets other code reach it to dismiss it.
        loadingDialog = new Dialog(SignupActivity.this,R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        nameField = findViewById(R.id.edtName);
        mobileField = findViewById(R.id.edtMobile);
        emailField = findViewById(R.id.edtEmail);
        passwordField = findViewById(R.id.edtPassword);
        countryField = findViewById(R.id.edtCountry);
        registerButton = findViewById(R.id.txtRegister);
        backButton = findViewById(R.id.imgBack);
        qualificationSpinner = findViewById(R.id.spinner);
        qualificationSpinner.setOnItemSelectedListener(this);
        // setFilters replaces the whole filter array, so any filters declared on these fields in
        // the layout, such as a maximum length, no longer apply.
        emailField.setFilters(new InputFilter[]{new SignupAsciiFilter(this)});
        nameField.setFilters(new InputFilter[]{new AsciiInputFilter(this)});
        countryField.setFilters(new InputFilter[]{new AsciiTextFilter(this)});
        registerButton.setOnClickListener(new SignupActionClick(this));

        backButton.setOnClickListener(new SignupBackClick(this));
    }

    public void validateInput(){
        // Only the first failing check shows its message and focuses its field. Later fields are
        // not checked until that one passes.
        if(nameField.getText().toString().trim().length() == 0){
            showMessage("Please Enter Name");
            nameField.getParent().requestChildFocus(nameField, nameField);
        }else if(mobileField.getText().toString().trim().length() > 0 && mobileField.getText().toString().trim().length() != 10){
            showMessage("Please Enter Proper Mobile Number");
            mobileField.getParent().requestChildFocus(mobileField, mobileField);
        }else if(emailField.getText().toString().trim().length() == 0){
            showMessage("Please Enter Email Address");
            emailField.getParent().requestChildFocus(emailField, emailField);
        }else if(emailField.getText().toString().trim().length() > 0 && !BaseActivity.isValidEmail(emailField.getText().toString().trim())){
            showMessage("Email is Invalid");
            emailField.getParent().requestChildFocus(emailField, emailField);
        }else if(passwordField.getText().toString().trim().length() == 0){
            showMessage("Please Enter Password");
            passwordField.getParent().requestChildFocus(passwordField, passwordField);
        }else if(qualification.trim().length() == 0){
            showMessage("Please Select Qualification");
        }else {
            // Registration is sent only when every check above has passed and a network is
            // available.
            if (isNetworkAvailable(this)) {
                loadingDialog.show();
                registerUser();
            } else {
                showMessage("Please Check Your Internet Connection.");
            }
        }
    }
}
