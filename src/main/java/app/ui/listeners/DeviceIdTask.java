/*
 * Reads the Google Play advertising ID off the main thread. Back on the main thread, it saves the
 * ID under "unique_id" in PrefUtils, or shows a toast when none was obtained.
 */
package app.ui.listeners;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.Login2Activity;

import app.prefs.PrefUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class DeviceIdTask extends AsyncTask<Void, Void, String> {
    public final Login2Activity activity;

    public DeviceIdTask(Login2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String doInBackground(Void... voids) {
        AdvertisingIdClient.Info adInfo;
        try {
            // This lookup blocks on Play services, which is why it runs in doInBackground rather
            // than on the UI thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            // Each of the three failures collapses to null, which onPostExecute treats as "not
            // found".
            adInfo = null;
        }
        if (adInfo == null) {
            return null;
        }
        String id = adInfo.getId();
        Log.d("DEVICE_ID", id);
        return id;
    }

    @Override
    public void onPostExecute(String deviceId) {
        Log.i("XX", "DEVICE_ID Access token retrieved:" + deviceId);
        // The stored value is only written on success; a failure leaves any earlier id in place.
        if (deviceId != null) PrefUtils.putString("unique_id", deviceId);
        else Toast.makeText(activity, "Device ID not found", Toast.LENGTH_LONG).show();
    }
}
