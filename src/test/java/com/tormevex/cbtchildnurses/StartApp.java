/*
 * Finds the launcher activity through the package manager, then repeats a three-step loop until no
 * started intent is left. Each pass builds the activity named by the current intent, lets the main
 * looper run five seconds of posted work, and takes the next intent that screen started. The last
 * activity built is the screen whose texts are printed.
 */
package com.tormevex.cbtchildnurses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/**
 * The start (README): boots the app under Robolectric from its manifest's launcher against the stand-in
 * server, follows the screens it opens, and prints the one it lands on with its texts. Run only on request
 * (mvn test -Dtest=StartApp); its name keeps it out of the normal test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first launcher match is used; with none, get(0) throws and the run fails.
        Intent intent = launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Opened " + type.getName());
            // Runs the work posted on the main looper within the next five seconds of its clock,
            // such as delayed screen changes, before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = nextStarted();
        }
        // screen is never null here, because the first intent is non-null and the loop body always
        // runs at least once.
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
