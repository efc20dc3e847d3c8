/*
 * Builds Retrofit services over two shared OkHttp clients: a plain one for the backend, and one
 * carrying AuthInterceptor for payments. Every call to create, getService or getPaymentService
 * builds a fresh Retrofit with Gson conversion and main-thread callbacks. startPayment links this
 * to checkout by showing the caller's dialog and enqueuing createOrder with an OrderCallback.
 */
package app.payment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's backend and of the payment service. Both base URLs are
 * settings (system properties cbt.backend.url and cbt.payment.url), read on every call.
 */
public class ApiClient {

    /**
     * Every backend service shares this one client; only the payment client has the interceptor.
     */
    private static final OkHttpClient backendClient = new OkHttpClient();
    private static final OkHttpClient paymentClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();

    /**
     * The backend's base URL, ending in "/webservice/"; endpoint names are appended to it.
     */
    public static String backendUrl() {
        return System.getProperty("cbt.backend.url", "https://service.example/webservice/");
    }

    public static String paymentUrl() {
        return System.getProperty("cbt.payment.url", "https://www.vivapayments.com/");
    }

    /**
     * Replies are delivered on the main thread, where the callbacks touch views.
     */
    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        // Retrofit runs each callback through this executor, so posting to the main looper's
        // handler puts onResponse and onFailure on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * The base URL is read again on each call, so a changed property affects services created
     * afterwards but not those already built.
     */
    public static <T> T create(Class<T> service) {
        return retrofit(backendUrl(), backendClient).create(service);
    }

    /**
     * Returns the same result as create.
     */
    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static PaymentApi getPaymentService() {
        return retrofit(paymentUrl(), paymentClient).create(PaymentApi.class);
    }

    /**
     * Shows the progress dialog and creates the order; OrderCallback opens the checkout for it.
     * The amount is in minor units.
     */
    public static void startPayment(FragmentManager fragmentManager, double amount, String email, ArrayList<String> tags, Dialog progressDialog, PaymentCallback callback) {
        // The dialog is shown before the request is enqueued and is handed to OrderCallback;
        // nothing in this method dismisses it.
        progressDialog.show();
        getPaymentService().createOrder(new OrderRequest(amount, email, tags))
                .enqueue(new OrderCallback(progressDialog, callback, fragmentManager));
    }
}
