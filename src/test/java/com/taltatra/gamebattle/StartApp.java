/*
 * Launches the app the way the launcher does and prints a tree of each screen's views. It opens
 * the launch activity, idles the main looper so the splash can hand over, and then opens whichever
 * activity the splash started. Each view line shows its class, its id name and a short description
 * of its background and image drawables.
 */
package com.taltatra.gamebattle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does and prints each screen it reaches: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash stops after a delay, so five idle seconds let it finish and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Splash finished: " + splash.isFinishing());
        // Assumes the splash has started an activity; a null intent here would throw.
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("Screen: " + name);
        // The activity class is loaded from the intent's component name, and setup() runs it
        // through to the resumed state.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        print(activity.findViewById(android.R.id.content), "  ");
        return activity;
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId()))
                + describe(" background ", view.getBackground())
                + (view instanceof ImageView ? describe(" image ", ((ImageView) view).getDrawable()) : ""));
        // The loop condition also checks the view's type, so leaf views print once and recurse no
        // further.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String describe(String label, Drawable drawable) {
        // Animations print their frame count and whether they are running, colors print as eight
        // hex digits of ARGB, a null drawable prints nothing, and any other drawable prints its
        // class name.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            return label + frames.getNumberOfFrames() + " frames, running " + frames.isRunning();
        }
        return drawable instanceof ColorDrawable ? label + String.format("#%08X", ((ColorDrawable) drawable).getColor())
                : drawable == null ? "" : label + drawable.getClass().getSimpleName();
    }
}
