/*
 * Checks the data tab of the main screen under Robolectric: the competition strip, and the
 * standings, scorers, assists and fixtures pages of the selected competition. data() reshapes the
 * inherited JSON per test, chosen through the TestName rule. open() switches to the data tab and
 * finds the four page fragments, searching child fragment managers too. Rows are compared as
 * strings that join each item view's texts with "|", and rank badges as drawable resource names;
 * most checks go through waitFor until the loaded content matches.
 */
package com.belralia.syritia;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.fragment.*;

import org.junit.*;
import org.junit.rules.TestName;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

import static com.belralia.syritia.host.AppHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1000 dp tall screen lets the lists lay out all their rows, since RecyclerView only creates
 * view holders for visible positions and row() and each() read holders.
 */
@Config(qualifiers = "h1000dp")
public class DataTest extends ServerTest {

    /**
     * The eight league rows expected from adapter position 1 on, each being an item view's texts
     * joined by "|"; position 0 is the header.
     */
    private static final String[] LEAGUE = {"1|广州队|4|3/1/0|9/3|6|10", "2|成都蓉城|4|3/0/1|6/4|2|9",
            "3|武汉三镇|4|1/2/1|7/6|1|5", "4|上海申花|4|1/1/2|3/5|-2|4", "5|山东泰山|3|0/3/0|3/3|0|3",
            "6|浙江队|3|1/0/2|2/4|-2|3", "7|天津津门虎|3|0/2/1|2/4|-2|2", "8|北京国安|3|0/1/2|1/4|-3|1"};

    @Rule
    public TestName name = new TestName();
    private MainActivity main;
    private DataIntegralFragment in;
    private RecyclerView table;
    private RecyclerView goals;
    private RecyclerView assists;
    private DataScheduleFragment s;

    @Override
    protected JSONObject data() {
        JSONObject d = super.data();
        // Tests named cup… move the first competition tab to the end, so the cup opens first;
        // tests named picking… drop the first two rounds of the second season, leaving three.
        if (name.getMethodName().startsWith("cup")) {
            JSONArray tabs = d.getJSONArray("datatabs");
            tabs.add(tabs.remove(0));
        } else if (name.getMethodName().startsWith("picking")) {
            // a cup of 3 rounds: the league's round 4 lies past its last
            d.getJSONArray("seasons").getJSONObject(1).getJSONArray("rounds").subList(0, 2).clear();
        }
        return d;
    }

    @Test
    public void stripLoadsFirstSeasonAndButtonsSwitchPages() throws Exception {
        open();
        assertEquals("中超|足协杯", texts(main.findViewById(R.id.vpi_indicator)));
        assertTrue(tab(0).isSelected());
        // The 9 items are the header and eight teams.
        waitFor(() -> table.getAdapter() == in.integralAdapter && in.integralAdapter.getItemCount() == 9
                && "1|李浩然|上海申花|7".equals(row(goals, 1)) && "1|周文博|武汉三镇|6".equals(row(assists, 1))
                && "第4轮".contentEquals(s.mTv_round.getText()));
        int[] buttons = {R.id.rb_shooter, R.id.rb_assists, R.id.rb_schedule, R.id.rb_integral};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            // Clicks go scorers, assists, fixtures, standings, so the expected pages are 1, 2, 3
            // and 0 by (i + 1) % 4.
            assertEquals((i + 1) % 4, frag(DataFragment.class).vp_data_detail.getCurrentItem());
        }
    }

    @Test
    public void leagueStandingsShowTeamRowsAndStyleBadges() throws Exception {
        open();
        rows(table, 1, LEAGUE);
        // The header row at position 0 has no rank view.
        assertNull(table.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ranking));
        // Badges from position 1 on: ranks 1 and 2 red, 3 yellow, 4 green, 5 to 7 none, 8 grey.
        assertEquals("round_red round_red round_yellow round_green - - - round_gray", badges(table, R.id.tv_ranking));
        logo(table, 1, R.id.iv_team_logo);
    }

    @Test
    public void cupStandingsShowKnockoutRowsAndGroupTables() throws Exception {
        open();
        // With the tabs swapped, the cup's standings adapter is shown first: one knockout block
        // and one group-stage block.
        waitFor(() -> table.getAdapter() == in.cupIntegralAdapter && table.getChildCount() == 2);
        View knockout = table.getChildAt(0);
        assertEquals("淘汰赛", texts(knockout.findViewById(R.id.tv_cup_name)));
        RecyclerView matches = (RecyclerView) knockout.findViewById(R.id.rv_cup_integral);
        rows(matches, 0, day(-3) + " 15:30|上海申花|2:1|成都蓉城", day(-3) + " 19:35|青岛海牛|1:3|山东泰山");
        logo(matches, 0, R.id.iv_home_logo);
        View stage = table.getChildAt(1);
        assertEquals("小组赛", texts(stage.findViewById(R.id.tv_cup_name)));
        RecyclerView groups = (RecyclerView) stage.findViewById(R.id.rv_cup_integral);
        waitFor(() -> groups.getChildCount() == 2);
        assertEquals("A组", texts(groups.getChildAt(0).findViewById(R.id.tv_group_name)));
        assertEquals("B组", texts(groups.getChildAt(1).findViewById(R.id.tv_group_name)));
        RecyclerView a = (RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_cup_group_integral);
        rows(a, 1, "1|上海申花|3|2/1/0|8/3|5|7", "2|山东泰山|3|2/0/1|5/4|1|6", "3|长春亚泰|3|1/1/1|4/4|0|4",
                "4|河南队|3|0/0/3|2/8|-6|0");
        // In a group, only the top two ranks get a badge.
        assertEquals("round_red round_red - -", badges(a, R.id.tv_ranking));
    }

    @Test
    public void scorersAndAssistsRankPlayersTopThreeBadged() throws Exception {
        open();
        main.findViewById(R.id.rb_shooter).performClick();
        rows(goals, 1, "1|李浩然|上海申花|7", "2|王子健|山东泰山|6", "3|赵一鸣|北京国安|5", "4|陈志远|成都蓉城|4",
                "5|刘星宇|广州队|3", "6|周文博|武汉三镇|2", "7|马骏|天津津门虎|2", "8|孙立峰|浙江队|1");
        // Scorers and assists badge ranks 1 to 3 alike; the rest have none.
        assertEquals("round_red round_red round_red - - - - -", badges(goals, R.id.tv_rank));
        logo(goals, 1, R.id.iv_team_logo);
        main.findViewById(R.id.rb_assists).performClick();
        rows(assists, 1, "1|周文博|武汉三镇|6", "2|陈志远|成都蓉城|5", "3|王子健|山东泰山|4", "4|刘星宇|广州队|3",
                "5|李浩然|上海申花|2", "6|孙立峰|浙江队|2", "7|赵一鸣|北京国安|1");
        assertEquals("round_red round_red round_red - - - -", badges(assists, R.id.tv_rank));
        logo(assists, 1, R.id.iv_team_logo);
    }

    @Test
    public void fixturesPageThroughRoundsWithinBounds() throws Exception {
        open();
        main.findViewById(R.id.rb_schedule).performClick();
        waitFor(() -> "第4轮".contentEquals(s.mTv_round.getText()));
        rows(s.rv_schedule, 0, day(-1) + " 15:30|成都蓉城|3:1|上海申花", day(-1) + " 18:00|广州队|3:2|武汉三镇",
                day(2) + " 19:35|山东泰山|vs|浙江队", day(2) + " 20:00|北京国安|vs|天津津门虎");
        // Round 5 is the last, so the next arrow hides while the previous one stays.
        round(s.mLl_next_round, "第5轮", View.VISIBLE, View.INVISIBLE);
        assertEquals(day(9) + " 15:30|上海申花|vs|广州队", row(s.rv_schedule, 0));
        // a click past the last round is ignored, so the previous round is 4 again
        s.mLl_next_round.performClick();
        for (String title : new String[]{"第4轮", "第3轮", "第2轮"}) {
            round(s.mLl_last_round, title, View.VISIBLE, View.VISIBLE);
        }
        // Round 1 is the first, so the previous arrow hides.
        round(s.mLl_last_round, "第1轮", View.INVISIBLE, View.VISIBLE);
        assertEquals(day(-28) + " 15:30|上海申花|0:0|天津津门虎", row(s.rv_schedule, 0));
        // This click at round 1 is ignored, so next then leads to round 2.
        s.mLl_last_round.performClick();
        round(s.mLl_next_round, "第2轮", View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void pickingCompetitionReloadsAllFourPages() throws Exception {
        open();
        waitFor(() -> table.getAdapter() == in.integralAdapter && row(goals, 1) != null
                && row(assists, 1) != null && s.mTv_round.getText().length() > 0);
        tab(1).performClick();
        // the fixtures keep the round number: round 4 lies past the cup's 3, so its last round shows
        waitFor(() -> table.getAdapter() == in.cupIntegralAdapter && table.getChildCount() == 2
                && "1|张启航|长春亚泰|4".equals(row(goals, 1)) && "1|吴天佑|河南队|4".equals(row(assists, 1))
                && "决赛".contentEquals(s.mTv_round.getText()) && s.mIv_next_arrow.getVisibility() == View.INVISIBLE);
        rows(s.rv_schedule, 0, day(6) + " 15:30|成都蓉城|vs|青岛海牛", day(6) + " 19:35|上海申花|vs|山东泰山");
        assertTrue(tab(1).isSelected());
        assertFalse(tab(0).isSelected());
        tab(0).performClick();
        // Back on the league, the fixtures keep the cup's round 3, shown as 第3轮 instead of the
        // first load's 第4轮.
        rows(table, 1, LEAGUE);
        waitFor(() -> "1|李浩然|上海申花|7".equals(row(goals, 1)) && "1|周文博|武汉三镇|6".equals(row(assists, 1))
                && "第3轮".contentEquals(s.mTv_round.getText()));
    }

    @Test
    public void reboundRankRowsDropTheBadge() throws Exception {
        open();
        waitFor(() -> table.getAdapter() == in.integralAdapter && row(goals, 5) != null && row(assists, 5) != null);
        // Rank 5 in the league and in both player lists has no badge, so a holder first bound to
        // rank 1 must lose it.
        rebind(table, 5, R.id.tv_ranking);
        rebind(goals, 5, R.id.tv_rank);
        rebind(assists, 5, R.id.tv_rank);
        tab(1).performClick();
        waitFor(() -> table.getAdapter() == in.cupIntegralAdapter && table.getChildCount() == 2);
        RecyclerView groups = (RecyclerView) table.getChildAt(1).findViewById(R.id.rv_cup_integral);
        waitFor(() -> groups.getChildCount() == 2);
        // In the group table, rank 3 is the first without a badge.
        rebind((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_cup_group_integral), 3, R.id.tv_ranking);
    }

    /** Binds one holder to rank 1, then to the low-ranked position. */
    private static void rebind(RecyclerView rv, int low, int rankId) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder of position 1's view type, bound by hand so both bindings reach the same
        // views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(1));
        TextView rank = (TextView) holder.itemView.findViewById(rankId);
        adapter.bindViewHolder(holder, 1);
        assertEquals("round_red", badge(rank));
        adapter.bindViewHolder(holder, low);
        // The rank text equals the adapter position because the header takes position 0.
        assertEquals(low + "", rank.getText().toString());
        assertEquals("-", badge(rank));
    }

    private void open() throws Exception {
        main = launchMain();
        main.findViewById(R.id.rb_data).performClick();
        // The assignment inside the condition keeps the schedule fragment once it is found; the
        // other three are looked up after it.
        waitFor(() -> (s = frag(DataScheduleFragment.class)) != null);
        in = frag(DataIntegralFragment.class);
        table = in.rv_integral;
        goals = frag(DataShooterFragment.class).rv_shooter;
        assists = frag(DataAssistFragment.class).rv_assist;
    }

    private <T> T frag(Class<T> type) {
        return frag(type, main.getSupportFragmentManager());
    }

    /** The fragment of that type in the manager, or in a child manager of one of its fragments. */
    private static <T> T frag(Class<T> type, FragmentManager fm) {
        // Depth-first: each fragment is tested, then its child manager searched; the first match
        // wins, and null means none.
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : frag(type, f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TextView tab(int i) {
        // The indicator's first child is its tab row, whose child i is tab i.
        return (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.vpi_indicator)).getChildAt(0)).getChildAt(i);
    }

    private void round(View button, String title, int last, int next) throws Exception {
        button.performClick();
        waitFor(() -> title.contentEquals(s.mTv_round.getText()));
        assertEquals(last, s.mIv_last_arrow.getVisibility());
        assertEquals(next, s.mIv_next_arrow.getVisibility());
    }

    private static String day(int days) {
        // Dates are relative to today in MM-dd; for example, day(-3) is three days back.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    private static String row(RecyclerView rv, int i) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // Null when the row has no holder, for example when it is off screen.
        return h == null ? null : texts(h.itemView);
    }

    /** The view's texts joined by "|". */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        // Views that are neither TextView nor group give "", and empty texts add no separator:
        // children "", "A", "B" give "A|B".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            b.append(b.length() > 0 && !t.isEmpty() ? "|" : "").append(t);
        }
        return b.toString();
    }

    private static void rows(RecyclerView rv, int from, String... expected) throws Exception {
        String want = String.join("\n", expected);
        // each() covers every position from `from` to the end, so extra or missing rows also fail
        // the match.
        waitFor(() -> want.equals(each(rv, from, "\n", DataTest::texts)));
    }

    private static String badges(RecyclerView rv, int rankId) {
        return each(rv, 1, " ", v -> badge((TextView) v.findViewById(rankId)));
    }

    private static String each(RecyclerView rv, int from, String sep, Function<View, String> f) {
        StringBuilder b = new StringBuilder();
        for (int i = from; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A position without a holder is written as "null", which keeps the comparison failing
            // until that row is laid out.
            b.append(i > from ? sep : "").append(h == null ? null : f.apply(h.itemView));
        }
        return b.toString();
    }

    /** The rank's background drawable, or "-" for none; a badge goes with white text, none with grey. */
    private static String badge(TextView rank) {
        boolean none = rank.getBackground() == null;
        // The colour is asserted on every call, so badges() also checks each row's text colour.
        assertEquals(none ? Color.parseColor("#666666") : Color.WHITE, rank.getCurrentTextColor());
        // getCreatedFromResId gives the resource the background was loaded from, and its entry
        // name is a name such as round_red.
        return none ? "-" : rank.getResources().getResourceEntryName(shadowOf(rank.getBackground()).getCreatedFromResId());
    }

    private static void logo(RecyclerView rv, int i, int id) throws Exception {
        ImageView logo = (ImageView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        // Waits until an image has been set on the logo view.
        waitFor(() -> logo.getDrawable() != null);
    }
}
