package com.albevex.Cashh;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Runs the app as a phone does: from the launcher, then from screen to screen as the app starts them. */
class Phone {

    /**
     * This is the same preferences file MainActivity reads.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FoxCash", Context.MODE_PRIVATE);
    }

    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Launching through the launcher intent starts whatever activity the manifest names, just
        // as a phone does.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen that the app started last, started. */
    static Activity next() {
        // Each call consumes one queued start, and the queue is shared by every test helper.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
            // as on a phone, a screen that finishes in onCreate is never resumed
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            Activity activity = controller.get();
            // Idling runs posted work, such as the stub database callback, before the screen is
            // handed back.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user who has signed up and signed in, on the home screen. */
    static Activity home() {
        // The phone number doubles as the login email and the refer code.
        prefs().edit().putString("email", "01712345678").putString("cnfpassword", "secret1")
                .putString("refercode", "01712345678").putBoolean("isregistered", true)
                .putBoolean("islogin", true).apply();
        return launch();
    }

    /** Opens a screen from the home screen. */
    static Activity open(int button) {
        // Each call rewrites the login keys and launches a new home screen.
        click(home(), button);
        return next();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling makes the toasts, dialogs and starts caused by the click visible to the asserts.
        ShadowLooper.idleMainLooper();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void waitSeconds(int seconds) {
        // This advances the looper clock so delayed posts run.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static String toast() {
        // This is null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
