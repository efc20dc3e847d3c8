/*
 * Upload callback for the course booking request. It shows the activity's progress dialog on start
 * and hides it when finished. When the reply's JSON status is true, it toasts the server message
 * and closes the screen.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;

import app.upload.UploadCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonCoursesRequestCallback implements UploadCallback {
    public final PersonCoursesActivity activity;

    public PersonCoursesRequestCallback(PersonCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A false or missing status, or JSON that cannot be parsed, leaves the screen open
            // without telling the user; parse errors only reach the stack trace.
            if (jsonObject.has("status")) {
                if (jsonObject.getBoolean("status")) {
                    Toast.makeText(activity, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onFinished() {
        activity.progressDialog.dismiss();

    }
}
