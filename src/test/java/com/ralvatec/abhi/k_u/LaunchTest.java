/*
 * Robolectric tests of the app's first screens. They cover the splash's three-second hand-off to
 * DashboardActivity, the dashboard's fifteen tiles and what some of them open, and the drawer rows
 * opening the same screens as the tiles. They also cover the no-connection path through
 * NoInternetActivity back to the dashboard. Each test reaches the dashboard through AppTest's
 * dashboard(), which launches the launcher activity and idles the main looper for three seconds.
 */
package com.ralvatec.abhi.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.fragement.DashboardFragment;
import com.ralvatec.abhi.k_u.fragement.ResultFragment;
import com.ralvatec.abhi.k_u.fragement.WebpagesFragment;

import org.junit.Test;

import java.time.Duration;

public class LaunchTest extends AppTest
{
    @Test
    public void splashOpensDashboardAfterThreeSeconds() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashAcivity);
        assertNotNull(((TextView) splash.findViewById(R.id._tv_result_kanpur)).getTypeface());

        // After two of the three seconds nothing has been started. The remaining second starts
        // DashboardActivity, and the splash finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DashboardActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardShowsFifteenTilesAndATapOpensItsScreen() throws Exception {
        DashboardActivity dashboard = dashboard();
        RecyclerView grid = dashboard.findViewById(R.id._RecyclerGrid);
        assertEquals(15, grid.getAdapter().getItemCount());
        // The grid only binds visible rows, so scrolling to 14 and idling makes the last tile's
        // view holder exist before it is read.
        grid.scrollToPosition(14);
        idle();
        View tile = grid.findViewHolderForAdapterPosition(14).itemView;
        assertEquals("FEEDBACK", ((TextView) tile.findViewById(R.id._tv_grid)).getText().toString());
        assertNotNull(((ImageView) tile.findViewById(R.id._iv_grid)).getDrawable());

        // Positions 8 to 10 leave the DashboardFragment in the container, while position 7
        // replaces it with ResultFragment.
        for (int nothing = 8; nothing <= 10; nothing++) {
            tapTile(dashboard, nothing);
            assertTrue(shown(dashboard) instanceof DashboardFragment);
        }
        tapTile(dashboard, 7);
        assertTrue(shown(dashboard) instanceof ResultFragment);
    }

    @Test
    public void drawerRowOpensTheTilesScreenAndCloses() throws Exception {
        DashboardActivity dashboard = dashboard();
        DrawerLayout drawer = dashboard.findViewById(R.id._drawer_layout);
        RecyclerView nav = dashboard.findViewById(R.id._rv_nav);
        assertEquals(15, nav.getAdapter().getItemCount());
        drawer.openDrawer(Gravity.START);
        idle();

        // Row 13 is the "Full Website" row. After the tap the container holds a WebpagesFragment
        // with that title, and the drawer has closed, which DashboardActivity's row listener does
        // after forwarding the position.
        tap(nav, 13);
        TextView row = nav.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.navText);
        assertEquals("Full Website", row.getText().toString());
        assertTrue(shown(dashboard) instanceof WebpagesFragment);
        assertEquals("Full Website", ((TextView) dashboard.findViewById(R.id._tv_title)).getText().toString());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void noConnectionOpensNoInternetAndRetryOpensDashboard() throws Exception {
        DashboardActivity dashboard = dashboard();
        // Every network Robolectric reports is marked disconnected, so tapping the result tile
        // starts NoInternetActivity instead of showing results.
        for (NetworkInfo network : ((ConnectivityManager) dashboard.getSystemService(Activity.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        tapTile(dashboard, 7);
        Intent noInternet = next(dashboard);
        assertEquals(NoInternetActivity.class.getName(), noInternet.getComponent().getClassName());

        Activity retry = start(noInternet);
        retry.findViewById(R.id._ll_no_internet).performClick();
        assertEquals(DashboardActivity.class.getName(), next(retry).getComponent().getClassName());
        assertTrue(retry.isFinishing());
    }
}
