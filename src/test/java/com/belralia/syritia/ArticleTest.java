/*
 * Drives the news list and its detail screens under Robolectric, with the inherited data narrowed
 * by data() to three headline items. openRow clicks a row of the main list and returns the intent
 * it fired, and each test builds the detail activity from that intent itself. The helpers read the
 * WebView's last loaded URL and the intents started by share buttons. The tests cover the article
 * page's loading dialog, sharing and previous/next stepping; its offline hint with closing by back
 * and by edge swipe; and the picture gallery's paging, fading and sharing.
 */
package com.belralia.syritia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.ImageDetailActivity;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.activity.NewsDetailActivity;
import com.belralia.syritia.util.PublicUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.belralia.syritia.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends ServerTest {

    // Headlines: 1 text, 2 images (3 pictures), 3 video without abstract.
    @Override
    protected JSONObject data() {
        // Keeps every item outside tab "1001" and only ids 1 to 3 inside it; id 3's abstract is
        // emptied on the same object that was added, so the kept list carries the change.
        JSONObject d = super.data();
        JSONArray kept = new JSONArray();
        for (Object o : d.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (!"1001".equals(n.get("tab")) || n.getIntValue("id") <= 3) {
                kept.add(n);
            }
            if (n.getIntValue("id") == 3) {
                n.put("abs", "");
            }
        }
        d.put("news", kept);
        return d;
    }

    /**
     * row is an adapter position from 0 to 2; the wait also requires that row's holder to be laid
     * out, since the click needs its item view.
     */
    private Intent openRow(int row) throws Exception {
        MainActivity main = launchMain();
        final RecyclerView news = (RecyclerView) main.findViewById(R.id.rv_news);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3
                && news.findViewHolderForAdapterPosition(row) != null);
        news.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric records started activities instead of running them; this takes the one the
        // click started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String url(NewsDetailActivity a) {
        // The page is shown by the first child of wv_news, and its shadow reports the last URL
        // that view loaded.
        return shadowOf((android.webkit.WebView) a.wv_news.getChildAt(0)).getLastLoadedUrl();
    }

    private static void waitUrl(NewsDetailActivity a, int id) throws Exception {
        // Article pages are PATH + "newsshare/<id>.html"; for example, id 3 gives PATH +
        // "newsshare/3.html".
        String want = PublicUtil.PATH + "newsshare/" + id + ".html";
        waitFor(() -> want.equals(url(a)));
    }

    private static Intent shared(Activity a, int viewId) {
        // Each call takes the next started intent, so consecutive share clicks are checked one by
        // one.
        a.findViewById(viewId).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void videoRowOpensArticleThatLoadsThenStepsWithinTheList() throws Exception {
        Intent intent = openRow(2);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(a.dialog.isShowing());
        assertEquals(View.GONE, a.ll_share.getVisibility());
        waitUrl(a, 3);
        // After the WebChromeClient is told progress 100, the dialog must be gone and the share
        // bar shown.
        shadowOf((android.webkit.WebView) a.wv_news.getChildAt(0)).getWebChromeClient()
                .onProgressChanged((android.webkit.WebView) a.wv_news.getChildAt(0), 100);
        assertFalse(a.dialog.isShowing());
        assertEquals(View.VISIBLE, a.ll_share.getVisibility());
        assertEquals(View.GONE, a.ll_net_hint.getVisibility());
        // no abstract: the title is the text
        Intent send = shared(a, R.id.bt_share_friend);
        assertEquals("视频：泰山队长远射破门 一球制胜\n" + PublicUtil.PATH + "newsshare/3.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // next at the last item stays; previous steps back to the first and stays there
        View prev = a.findViewById(R.id.iv_top_page), next = a.findViewById(R.id.iv_down_page);
        // Traced from item 3: next stays on 3, prev goes to 2, prev to 1, prev stays on 1, and
        // next goes to 2.
        next.performClick();
        prev.performClick();
        waitUrl(a, 2);
        prev.performClick();
        waitUrl(a, 1);
        prev.performClick();
        next.performClick();
        waitUrl(a, 2);
    }

    @Test
    public void textArticleSharesThroughPickerAndDirectly() throws Exception {
        Intent intent = openRow(0);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitUrl(a, 1);
        String title = "申花主场2比1力克国安 终结三轮不胜";
        String text = "下半场替补登场的前锋头球破门，申花主场拿下京沪德比。\n" + PublicUtil.PATH + "newsshare/1.html";
        // The share icon wraps an ACTION_SEND in a chooser; the subject is the title, and the text
        // is the abstract, a newline and the article URL.
        Intent chooser = shared(a, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        // Both direct buttons skip the chooser and address one fixed package, with the same
        // subject and text.
        for (int id : new int[]{R.id.bt_share_weixin, R.id.bt_share_friend}) {
            send = shared(a, id);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("com.tencent.mm", send.getPackage());
            assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void offlineArticleShowsHintAndBackOrEdgeSwipeCloseIt() throws Exception {
        Intent intent = openRow(0);
        // The network is cut only after the intent was taken, so the list loaded online and only
        // the detail screen starts offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.ll_net_hint.getVisibility());
        assertEquals(View.GONE, a.ll_share.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Closing must set the slide-right-out exit animation, read from Robolectric's pending
        // transition.
        assertEquals(R.anim.base_slide_right_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());

        NewsDetailActivity b = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Both swipes move right by 300 px; the one starting at x 100 leaves the screen open, and
        // the one starting at x 5, at the left edge, closes it.
        swipe(b, 100);
        assertFalse(b.isFinishing());
        swipe(b, 5);
        assertTrue(b.isFinishing());
        assertEquals(R.anim.base_slide_right_out, shadowOf(b).getPendingTransitionExitAnimationResourceId());
    }

    private static void swipe(Activity a, float x) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Events are 50 ms apart at x, x + 150 and x + 300, all at y 200; for x 5 that is 5,
            // 155 and 305.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x + i * 150, 200, 0);
            a.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void imagesRowOpensGalleryThatSwipesFadesAndShares() throws Exception {
        Intent intent = openRow(1);
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        ImageDetailActivity g = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        // The pager has children only once the images are in; the counter shows "/3" beside the
        // 1-based position.
        waitFor(() -> g.vp_image.getChildCount() > 0);
        assertEquals("/3", g.tv_total.getText().toString());
        assertEquals("1", g.tv_position.getText().toString());
        assertEquals("新援与队友热身", g.tv_image_text.getText().toString());
        g.vp_image.setCurrentItem(1);
        assertEquals("2", g.tv_position.getText().toString());
        assertEquals("主帅布置战术", g.tv_image_text.getText().toString());

        // A tap on the image fades the title bar and caption to alpha 0, and the next tap brings
        // them back to 1; 400 ms of main-looper time lets each fade finish.
        for (float alpha : new float[]{0f, 1f}) {
            g.vp_image.getChildAt(0).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(alpha, g.fl_title.getAlpha(), 0.01f);
            assertEquals(alpha, g.ll_image_text.getAlpha(), 0.01f);
        }

        Intent send = shared(g, R.id.iv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        String title = "图集：国安训练备战 新援首次合练";
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(title + "\n" + PublicUtil.PATH + "newsshare/2.html", send.getStringExtra(Intent.EXTRA_TEXT));
        // The gallery share also attaches the first picture's URL, PATH + "images/news_2_1.png",
        // as the stream, and its text is the title, a newline and the article URL.
        assertEquals(PublicUtil.PATH + "images/news_2_1.png", String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
