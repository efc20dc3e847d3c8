package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

public class IntroduceResponseListener implements d.a.d.s.b_2 {

    public final IntroduceActivity activity;

    public IntroduceResponseListener(final IntroduceActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the body with the platform default charset and reads it as JSON with "status" and
     * "message".
     */
    @Override
    public void a(final Object response) {
        final d.a.d.m_2 networkResponse = (d.a.d.m_2) response;
        Log.d("ressssssoo", new String(networkResponse.a));
        try {
            final k.b.d_2 json = new k.b.d_2(new String(networkResponse.a));
            // A missing "status" key is handled like false. The message is concatenated with "",
            // so a null message shows as "null".
            if (json.b.containsKey("status") && json.b("status")) {
                Toast.makeText((Context)this.activity, (CharSequence) (json.a("message") + ""), Toast.LENGTH_SHORT).show();
                // With a network, progressView is left visible while fetchIntroductions runs.
                // Without one, it is hidden here.
                if (this.activity.isNetworkAvailable((Context)this.activity)) {
                    this.activity.fetchIntroductions();
                }
                else {
                    Toast.makeText((Context)this.activity, (CharSequence)"No Internet Connection", Toast.LENGTH_SHORT).show();
                    this.activity.progressView.setVisibility(View.GONE);
                }
            }
            else {
                Toast.makeText((Context)this.activity, (CharSequence) (json.a("message") + ""), Toast.LENGTH_SHORT).show();
                this.activity.progressView.setVisibility(View.GONE);
            }
        }
        catch (k.b.b_2 e) {
            e.printStackTrace();
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
