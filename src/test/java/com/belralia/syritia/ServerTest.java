/*
 * Base class for the app's Robolectric tests: before each test it builds a BackendServer from
 * data() and starts it, then points PublicUtil.PATH at the server's base URL so the app's requests
 * reach it; after each test it stops the server. A subclass overrides data() to change what the
 * server answers. The static helpers read a TextView's text and drive a month-calendar view group.
 * In that view group, child 0 is a header row with arrows at 0 and 2 and the month title at 1, and
 * rows from index 2 on hold the day cells.
 */
package com.belralia.syritia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.host.AppHost;
import com.belralia.syritia.host.BackendServer;
import com.belralia.syritia.util.PublicUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.*;

/**
 * Runs each test against its own backend stand-in, which PublicUtil.PATH points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");
    protected BackendServer server;

    @Before
    public void startServer() {
        server = new BackendServer(data());
        PublicUtil.PATH = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The data the server answers from: the sample, unless a test changes it. */
    protected JSONObject data() {
        return BackendServer.sampleData();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The main screen as the launcher opens it. */
    protected MainActivity launchMain() throws Exception {
        return (MainActivity) AppHost.launch();
    }

    protected static TextView arrow(ViewGroup ccv, int i) {
        return (TextView) ((ViewGroup) ccv.getChildAt(0)).getChildAt(i);
    }

    protected static String title(ViewGroup ccv) {
        return arrow(ccv, 1).getText().toString();
    }

    protected static void pick(ViewGroup ccv, LocalDate d) {
        String want = d.format(MONTH);
        // The fixed-width "yyyy年MM月" titles sort as strings in date order. A later title clicks
        // arrow 0 and an earlier one clicks arrow 2, and at most 3 clicks are made, so a month
        // further away fails the assert below.
        for (int i = 0; i < 3 && !title(ccv).equals(want); i++) {
            arrow(ccv, title(ccv).compareTo(want) > 0 ? 0 : 2).performClick();
        }
        assertEquals(want, title(ccv));
        // The first cell whose text equals the plain day number (day 5 gives "5", with no leading
        // zero) is clicked, and the method returns.
        for (int r = 2; r < ccv.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) ccv.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (((TextView) week.getChildAt(c)).getText().toString().equals("" + d.getDayOfMonth())) {
                    week.getChildAt(c).performClick();
                    return;
                }
            }
        }
        fail("no day " + d);
    }
}
