/*
 * Checks that launching the app from its launcher reaches the main screen, which shows the tabs
 * and headlines taken from the sample backend data.
 */
package com.belralia.syritia;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.belralia.syritia.activity.MainActivity;

import org.junit.Test;

import static com.belralia.syritia.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

public class StartTest extends ServerTest {

    @Test
    public void launcherOpensMainScreenWithServerTabsAndHeadlines() throws Exception {
        MainActivity main = launchMain();
        assertEquals("头条", main.tv_tab_name.getText().toString());
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        // The GridView's adapter is asked for its item count and an item view directly, so the
        // check does not depend on layout.
        assertEquals(3, menu.getAdapter().getCount());
        TextView second = (TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.tv_menu_item_name);
        assertEquals("中超", second.getText().toString());
        final RecyclerView news = (RecyclerView) main.findViewById(R.id.rv_news);
        // Headlines arrive from the server on other threads, so waitFor keeps running the main
        // looper until the adapter holds 20 items.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 20);
        // Child 0 is the newest item, because the server sorts a tab's news by hours ago, smallest
        // first.
        TextView first = (TextView) news.getChildAt(0).findViewById(R.id.tv_news_title);
        assertEquals("申花主场2比1力克国安 终结三轮不胜", first.getText().toString());
    }
}
