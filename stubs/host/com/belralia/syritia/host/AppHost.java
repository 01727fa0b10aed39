// Start host (stand-in for an Android device): runs the app in Robolectric from its launcher, against the
// backend stand-in, prints what the main screen shows and writes a screenshot to target/start-screen.png.
package com.belralia.syritia.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.util.PublicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** Runs the main thread, 100 ms of its clock at a time, until cond holds (answers come from other threads). */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Unlike a device's main thread, which runs on its own, this looper runs posted work
            // only as idleFor moves its clock, so the splash's 1500 ms delayed start needs at
            // least 15 rounds once the version answer is in.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Starts the launcher activity as Android would and follows it to the screen it opens. */
    public static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
            }
        });
        // Robolectric only records the intent the splash starts, unlike Android, which would
        // create that activity, so this builds it from that intent.
        return Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(BackendServer.sampleData());
        PublicUtil.PATH = server.start(Integer.getInteger("port", 0));
        System.out.println("backend stand-in at " + PublicUtil.PATH);
        final MainActivity main = (MainActivity) launch();
        final RecyclerView news = (RecyclerView) main.findViewById(R.id.rv_news);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return news.getAdapter() != null && news.getAdapter().getItemCount() > 0;
            }
        });
        System.out.println("header: " + main.tv_tab_name.getText());
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            System.out.println("menu: " + ((TextView) item.findViewById(R.id.tv_menu_item_name)).getText());
        }
        for (int i = 0; i < news.getChildCount(); i++) {
            System.out.println("headline: " + ((TextView) news.getChildAt(i).findViewById(R.id.tv_news_title)).getText());
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
        server.stop();
    }
}
