package com.ralvatec.abhi.k_u;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import resultsstub.ResultsServer;

/**
 * Runs the app under Robolectric the way a user starts it, with the results stand-in from stubs/
 * serving at the address url_course names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    ResultsServer resultsServer;
    int port;

    @Before
    public void startResultsService() throws Exception {
        port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_course)).getPort();
        resultsServer = new ResultsServer(port, Paths.get("stubs/results.tsv"));
    }

    @After
    public void stopResultsService() {
        resultsServer.stop();
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The screen the launch leads to once the splash has passed. */
    static DashboardActivity dashboard() throws Exception {
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start(next(splash));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mContainer);
    }

    /** Taps the row at position, as a finger would. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void tapTile(FragmentActivity dashboard, int position) {
        tap((RecyclerView) dashboard.findViewById(R.id._RecyclerGrid), position);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds: Volley hands its answers over there. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
