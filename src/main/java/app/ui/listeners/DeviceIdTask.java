package app.ui.listeners;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.Login2Activity;

import d.d.a.c.a.a.a_2;

import java.io.IOException;

/**
 * Reads the device id off the main thread, then stores it or shows a toast on the main thread.
 */
public class DeviceIdTask extends AsyncTask<Void, Void, String> {
    public final Login2Activity activity;

    public DeviceIdTask(Login2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String doInBackground(Void... voids) {
        a_2.a_3 adInfo;
        try {
            adInfo = a_2.a(activity.getApplicationContext());
        } catch (IOException | d.d.a.c.c.e_2 e) {
            e.printStackTrace();
            adInfo = null;
        }
        if (adInfo == null) {
            return null;
        }
        String id = adInfo.a;
        Log.d("DEVICE_ID", id);
        return id;
    }

    @Override
    public void onPostExecute(String deviceId) {
        Log.i("XX", "DEVICE_ID Access token retrieved:" + deviceId);
        // Only a non-null id is written under "unique_id"; otherwise nothing is stored.
        if (deviceId != null) d.g.a.k.m_2.b("unique_id", deviceId);
        else Toast.makeText(activity, "Device ID not found", Toast.LENGTH_LONG).show();
    }
}
