/*
 * Parent of the app's activities. It wraps the base context before any view is inflated, and it
 * offers short toasts, a connectivity check and an email format check to subclasses and other
 * classes.
 */
package app.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.regex.Pattern;

/**
 * Base of the app's screens: messages, the network check and email validation. The base context
 * goes through ViewPump so the default font MyApp configures applies to every inflated view.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Must run here, before any layout is inflated; a context wrapped later would leave views
        // without the configured default font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showMessage: both names show one short toast.
     */
    public void showToast(String message) {
        showMessage(message);
    }

    /**
     * A missing active network and any exception during the lookup both count as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting is also true while a network is still connecting, so that
            // state counts as online.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", Pattern.CASE_INSENSITIVE)
                .matcher(email).matches();
    }
}
