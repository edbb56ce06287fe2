/*
 * Gathers the helpers the tests chain together. startMediaServer runs once per test class, and
 * idle and waitFor run the main looper. click then next follow a list tap into the screen it
 * starts, and title and loadedUrl read what a screen shows. next consumes the intent that click or
 * any other trigger recorded, so each started screen can be followed only once.
 */
package com.dranonor.alsunna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import mediaserver.MediaServer;

/** What the tests share: the stub media server, the main looper, lists, titles and started screens. */
class Support {

    /** media.example is 127.0.0.1 in the JVM's hosts file (stubs/hosts); one server serves every test. */
    static void startMediaServer() throws Exception {
        // A second start on port 80 in the same JVM raises BindException, which lets every test
        // class call this.
        try {
            MediaServer.start(80, new File("stubs/media"));
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        }
    }

    static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while work on other threads comes back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s in all; each round sleeps so other threads can post
        // their results, then idles so the posted work runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A last check after the final round, so a condition met at the very end still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    static String title(AppCompatActivity activity) {
        // Works only for screens whose action bar carries a TextView custom view; otherwise the
        // cast or the null view throws.
        return ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString();
    }

    /** The URL that a WebViewActivity's web view was asked to load. */
    static String loadedUrl(WebViewActivity page) {
        // Takes the first child of the content frame as the WebView; a layout with anything else
        // first fails the cast.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    static void click(ListView list, int position) {
        // Builds a fresh row view, so a position scrolled off screen can still be clicked; the
        // position doubles as the id. Idling then runs any work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The next screen that activity started, launched as Android would. */
    static <T extends Activity> T next(Activity activity, Class<T> type) {
        // Consumes the next recorded intent; if there is none, intent is null and the next line
        // throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        // Builds the screen from that very intent, so its extras reach it as they would on a
        // device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
