/*
 * Starts a fixed-amount checkout from a button tap and hides the shared progress dialog when the
 * payment finishes. The dialog built in onCreate goes into ApiClient.startPayment, with this
 * activity as the PaymentCallback, so onCreate must run before any click.
 */
package com.example.vivawalletsample;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.payment.PaymentCallback;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements PaymentCallback {

    public ProgressDialog progressDialog;

    @Override
    public void onComplete() {
        Log.e("payment success", "success");
        progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressDialog = new ProgressDialog(this);
        // Because it is not cancelable, back cannot dismiss it while payment runs. In this class,
        // only onComplete dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
    }

    public void onPaymentClicked(View view) {
        ArrayList<String> sourceCodes = new ArrayList<>();
        sourceCodes.add("Android");
        sourceCodes.add("CBT Children's Nurses");
        sourceCodes.add("Make payment");
        ApiClient.startPayment(getSupportFragmentManager(), 20.0, "test", sourceCodes,progressDialog,this);
    }
}
