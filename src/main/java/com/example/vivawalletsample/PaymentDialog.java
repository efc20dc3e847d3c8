/*
 * Shows a full-screen dialog that hosts a WebView, loads the hosted checkout page for a payment
 * reference and watches its navigation for a result. Callers must set reference, loadingDialog and
 * paymentListener before the view is created. reference builds the checkout URL in onCreateView,
 * and the inner client shows loadingDialog when a result URL appears. The transaction code taken
 * from that URL is looked up through ApiClient's payment service, and a TransactionCallback built
 * around the inner client receives the reply.
 */
package com.example.vivawalletsample;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.payment.PaymentCallback;
import app.payment.PaymentCloseClickListener;
import app.payment.ResourceIds;
import app.payment.TransactionCallback;

import java.util.Set;

public class PaymentDialog extends DialogFragment {

    public PaymentCallback paymentListener;
    public Dialog loadingDialog;
    public WebView webView;
    public String reference;
    public ImageView closeButton;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs in onStart, after the dialog window exists, so the full-screen size overrides
            // the default dialog width. The transparent background leaves only the layout's own
            // drawing visible.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme());
        // A window feature must be requested before any content is added, so it is set here while
        // the dialog is still empty.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_payment, container, false);

        webView = root.findViewById(ResourceIds.webview);
        closeButton = root.findViewById(ResourceIds.imgClose);

        // Clears the web storage of every origin in this app's WebViews, so each checkout starts
        // without data left by an earlier one.
        WebStorage.getInstance().deleteAllData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new PaymentWebViewClient());
        // String concatenation turns a null reference into the literal text null in the query, so
        // setReference must be called before the view is created.
        webView.loadUrl(ApiClient.paymentUrl() + "web/checkout?ref=" + reference);

        closeButton.setOnClickListener(new PaymentCloseClickListener(this));
        return root;
    }


    public void setLoadingDialog(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }


    public void setPaymentListener(PaymentCallback paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }


    public class PaymentWebViewClient extends WebViewClient {
        /**
         * Exposed as a public field so anything holding this client can reach the enclosing
         * dialog.
         */
        public final PaymentDialog dialog = PaymentDialog.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("loading url ", url);
            Uri uri = Uri.parse(url);
            // A result URL carrying the transaction code in "t" ends the checkout
            if (url.contains("result")) {
                Set<String> paramNames = uri.getQueryParameterNames();
                if (paramNames.contains("t")) {
                    String transactionCode = uri.getQueryParameter("t");
                    // loadingDialog must already be set. It is shown before the request is queued
                    // so that it covers the wait.
                    loadingDialog.show();
                    ApiClient.getPaymentService().getTransaction(transactionCode).enqueue(new TransactionCallback(this));
                }
            }
            // Returning false lets the WebView load every URL itself, including the result page,
            // so the transaction lookup runs alongside navigation instead of replacing it.
            return false;
        }
    }
}
