/*
 * Stand-in for the CountdownView library (not served by any registry): a text view that counts down from
 * start(millis), shows the remaining time as HH:MM:SS and tells its listener when it reaches zero.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Extends TextView and sets plain text in this stub, while the library's CountdownView extends
 * View and draws its own time segments.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener onCountdownEndListener;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = endTime - SystemClock.elapsedRealtime();
            long seconds = (Math.max(remaining, 0) + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (remaining > 0) {
                handler.postDelayed(this, Math.min(remaining, 1000));
            } else if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    // The count stops with its screen.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
