/*
 * Tests the result lookup against the results server that AppTest starts from stubs/results.tsv.
 * It covers the course and year spinners, the roll-number check, and the extras Next passes to
 * ResultDetailsActivity, from both the result tile and ResultActivity. It also covers the details
 * screen's fields, result colour, share text and up target, and the toasts and hand-offs when
 * there is no data or the server is down. The last tests cover leaving before the courses arrive
 * and skipping course elements with no course. lookUp and details drive the shared steps and await
 * Volley's answers on the main looper.
 */
package com.ralvatec.abhi.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.fragement.DashboardFragment;
import com.ralvatec.abhi.k_u.fragement.ResultFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultTest extends AppTest
{
    /**
     * Collects every adapter item's toString in order, so a spinner's entries can be compared with
     * an expected list.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The lookup on screen: spinners from the service, the roll-number rule, then Next; returns what Next started. */
    static Intent lookUp(Activity screen, String wrongRollno) throws Exception {
        Spinner course = screen.findViewById(R.id._spn_result_course);
        Spinner year = screen.findViewById(R.id._spn_result_year);
        // Waits until the course adapter is set from the /course answer; the progress layout must
        // be hidden by then.
        await(() -> course.getAdapter() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progressbarLayout).getVisibility());
        // The course order follows each course's first appearance in the data file, as
        // ResultsServer's /course answer lists them.
        assertEquals(Arrays.asList("B Com", "B Sc", "B A"), items(course));
        assertEquals(Arrays.asList("2014", "2015", "2016", "2017"), items(year));

        EditText rollno = screen.findViewById(R.id._et_result_rollno);
        rollno.setText("151234");
        screen.findViewById(R.id._btn_result_next).performClick();
        // Six digits are rejected with an error on the field and no activity is started. The error
        // text differs between the dashboard's fragment and ResultActivity, so callers pass it in.
        assertEquals(wrongRollno, rollno.getError().toString());
        assertNull(next(screen));

        // Index 2 of the year list 2014..2017 is 2016, which the extras below must carry; the
        // course stays at its first item, B Com.
        year.setSelection(2);
        idle();
        rollno.setText("1512345");
        screen.findViewById(R.id._btn_result_next).performClick();
        Intent details = next(screen);
        assertEquals(ResultDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("B Com", details.getStringExtra("RESULT_COURSE"));
        assertEquals("2016", details.getStringExtra("RESULT_YEAR"));
        assertEquals("1512345", details.getStringExtra("RESULT_ROLLNO"));
        return details;
    }

    static ResultDetailsActivity details(String rollno) throws Exception {
        ResultDetailsActivity details = start(new Intent(RuntimeEnvironment.getApplication(), ResultDetailsActivity.class)
                .putExtra("RESULT_YEAR", "2016").putExtra("RESULT_COURSE", "B Com").putExtra("RESULT_ROLLNO", rollno));
        // The details screen either finishes (no record, or a failed request) or hides its
        // progress layout once the record is shown; either one ends the wait.
        await(() -> details.isFinishing() || details.findViewById(R.id.progressbarLayout).getVisibility() == View.GONE);
        return details;
    }

    @Test
    public void resultTileLooksUpARollNumber() throws Exception {
        DashboardActivity dashboard = dashboard();
        tapTile(dashboard, 7);
        // The dashboard's fragment clears the roll number after a successful Next.
        lookUp(dashboard, "Wrong RollNo!!");
        assertEquals("", text(dashboard, R.id._et_result_rollno));
    }

    @Test
    public void noDataFoundOpensResultActivityWhichLooksUpAgain() throws Exception {
        // 1599999 matches no record, so the details screen shows a toast, finishes and starts
        // ResultActivity for a new lookup.
        ResultDetailsActivity details = details("1599999");
        assertTrue(details.isFinishing());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        ResultActivity lookup = start(next(details));
        assertNotNull(((TextView) lookup.findViewById(R.id._tv_result_kanpur)).getTypeface());
        lookUp(lookup, "Wrong Rollno!!");
    }

    @Test
    public void detailsShowTheRecordInGreenAndUpGoesToResultActivity() throws Exception {
        ResultDetailsActivity details = details("1512345");
        assertEquals(Arrays.asList("Christ Church College", "Amit Kumar", "Ramesh Kumar", "1512345", "KU1500123",
                        "B Com", "2016", "612", "PASS"),
                Arrays.asList(text(details, R.id._tv_result_details_college_name), text(details, R.id._tv_result_details_name),
                        text(details, R.id._tv_result_details_father_name), text(details, R.id._tv_result_details_rollno),
                        text(details, R.id._tv_result_details_enroll), text(details, R.id._tv_result_details_course),
                        text(details, R.id._tv_result_details_year), text(details, R.id._tv_result_details_marks),
                        text(details, R.id._tv_result_details_result)));
        // 0xff00ff00 is opaque green in ARGB; the FAIL test below expects opaque red, 0xffff0000.
        assertEquals(0xff00ff00, ((TextView) details.findViewById(R.id._tv_result_details_result)).getCurrentTextColor());

        assertTrue((details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(ResultActivity.class.getName(), NavUtils.getParentActivityIntent(details).getComponent().getClassName());
    }

    @Test
    public void failShowsRed() throws Exception {
        ResultDetailsActivity details = details("1512346");
        assertEquals("FAIL", text(details, R.id._tv_result_details_result));
        assertEquals(0xffff0000, ((TextView) details.findViewById(R.id._tv_result_details_result)).getCurrentTextColor());
    }

    @Test
    public void shareSendsTheShownResult() throws Exception {
        ResultDetailsActivity details = details("1512345");
        // The share text begins with the shown record's fields in a fixed order, one per line;
        // only that start is compared.
        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent shared = next(details);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("College Name:Christ Church College\nStudent Name:Amit Kumar"
                + "\nRoll No.:1512345\nCourse:B Com\nYear:2016\nTotal Marks:612\nResult:PASS"));
    }

    @Test
    public void aFailedRequestIsReportedAndFreesEachResultScreen() throws Exception {
        // With the server stopped, every request fails. ResultActivity and the result tile hide
        // their progress layouts, and the details screen shows a toast, finishes and returns to
        // ResultActivity.
        resultsServer.stop();
        ResultActivity lookup = start(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class));
        await(() -> lookup.findViewById(R.id.progressbarLayout).getVisibility() == View.GONE);
        assertEquals("Could Not Load Courses", ShadowToast.getTextOfLatestToast());

        DashboardActivity dashboard = dashboard();
        tapTile(dashboard, 7);
        await(() -> dashboard.findViewById(R.id.progressbarLayout).getVisibility() == View.GONE);

        ResultDetailsActivity details = details("1512345");
        assertTrue(details.isFinishing());
        assertEquals("Could Not Load Result", ShadowToast.getTextOfLatestToast());
        assertEquals(ResultActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void leavingResultsBeforeTheCoursesComeDoesNotCrash() throws Exception {
        DashboardActivity dashboard = dashboard();
        // commitNow swaps ResultFragment in and straight out, so its course request answers after
        // the fragment has left. The wait and idle below let that answer be delivered while the
        // dashboard stays shown.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, new ResultFragment()).commitNow();
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, new DashboardFragment()).commitNow();
        Thread.sleep(1000);
        idle();
        assertTrue(shown(dashboard) instanceof DashboardFragment);
    }

    @Test
    public void courseElementsWithoutACourseAreSkipped() throws Exception {
        resultsServer.stop();
        // The port that the app's course URL names is freed first, then reused by a server whose
        // /course answer has one object without "course". The spinner must list only B Com.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/course", exchange -> {
            byte[] body = "[{},{\"course\":\"B Com\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ResultActivity lookup = start(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class));
            Spinner course = lookup.findViewById(R.id._spn_result_course);
            await(() -> course.getAdapter() != null);
            assertEquals(Arrays.asList("B Com"), items(course));
        } finally {
            // Stopping in finally frees the port for the next test's ResultsServer even if an
            // assertion fails.
            server.stop(0);
        }
    }
}
