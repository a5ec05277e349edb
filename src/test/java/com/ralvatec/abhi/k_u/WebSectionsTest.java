/*
 * Tests the dashboard tiles that show web pages. section taps a tile and checks the title and the
 * first URL loaded. It also checks that a link under url_full_website loads in the same WebView;
 * the tests use it for University Profile (0), Fees (3) and College Login (11). The remaining
 * checks are that Fees, unlike University Profile, turns on the wide viewport, and that the Fees
 * section survives an activity re-creation.
 */
package com.ralvatec.abhi.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.fragement.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WebSectionsTest extends AppTest
{
    /** Opens tile position and checks its title and URL, and that a followed link stays in the WebView. */
    static WebView section(DashboardActivity dashboard, int position, String title, int url) {
        tapTile(dashboard, position);
        assertEquals(title, ((TextView) dashboard.findViewById(R.id._tv_title)).getText().toString());
        WebView webView = dashboard.findViewById(R.id._webview);
        assertEquals(dashboard.getString(url), shadowOf(webView).getLastLoadedUrl());

        String link = dashboard.getString(R.string.url_full_website) + "followed/";
        // Returning true means the WebViewClient loads the link itself, so the followed page stays
        // in this WebView rather than opening in a browser.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        return webView;
    }

    @Test
    public void webSectionsLoadTheirPagesAndOnlySomeZoom() throws Exception {
        WebView profile = section(dashboard(), 0, "University Profile", R.string.url_university_profile);
        assertFalse(profile.getSettings().getUseWideViewPort());

        WebView fees = section(dashboard(), 3, "Fees", R.string.url_fees);
        assertTrue(fees.getSettings().getUseWideViewPort());
    }

    @Test
    public void collegeLoginShowsTheLoginPage() throws Exception {
        DashboardActivity dashboard = dashboard();
        section(dashboard, 11, "College Login", R.string.url_college_login);
        assertTrue(shown(dashboard) instanceof LoginFragment);
    }

    @Test
    public void aSectionStaysShownThroughRotation() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        tapTile(controller.get(), 3);
        // recreate rebuilds the activity from saved state. Since onCreate only adds a
        // DashboardFragment when there is no saved state, the restored Fees section stays shown.
        controller.recreate();
        assertEquals("Fees", ((TextView) controller.get().findViewById(R.id._tv_title)).getText().toString());
        assertEquals(controller.get().getString(R.string.url_fees),
                shadowOf((WebView) controller.get().findViewById(R.id._webview)).getLastLoadedUrl());
    }
}
