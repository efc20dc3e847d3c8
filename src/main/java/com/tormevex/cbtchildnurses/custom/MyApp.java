/*
 * Sets up process-wide state when the application starts: it installs a ViewPump interceptor that
 * gives inflated text views a default font, or the one named by the fontPath attribute, and it
 * assigns the shared preferences that PrefUtils reads everywhere else.
 */
package com.tormevex.cbtchildnurses.custom;

import android.app.Application;
import android.text.TextUtils;

import com.tormevex.cbtchildnurses.R;

import app.core.shared.base.AppConfig;
import app.prefs.PrefUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.Executors;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new AppConfig(null);

        ViewPump.Builder builder = ViewPump.builder();
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Roboto-Regular_1.ttf").setFontAttrId(R.attr.fontPath).build());
        builder.addInterceptor(interceptor);
        // ViewPump is initialised once per process here, so every activity's inflated views pass
        // through the font interceptor.
        ViewPump.init(builder.build());

        String appName = getPackageName();
        if (TextUtils.isEmpty(appName)) {
            appName = getPackageName();
        }
        // PrefUtils reads from this static field, so it must be assigned here, before any activity
        // or service uses PrefUtils; the file is named after the package plus "_preferences".
        PrefUtils.preferences = getSharedPreferences(appName + "_preferences", MODE_PRIVATE);
    }
}
