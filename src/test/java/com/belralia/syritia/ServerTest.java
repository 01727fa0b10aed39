package com.belralia.syritia;

import android.view.View;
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

/**
 * Runs each test against its own backend stand-in, which PublicUtil.PATH points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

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
}
