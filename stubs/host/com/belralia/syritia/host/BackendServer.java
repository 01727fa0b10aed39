// Stand-in for the app's backend JSON API (tabs, news, matches, standings, schedules, releases), computed from
// backend-data.json: news {id, tab, type, h: hours ago, caps: picture captions, imgurl: in place of its own};
// matches {tab, day: from today, h/a: team ids, st: status, v/p: link kinds}; season rounds [home, away, day,
// time, homepoint, awaypoint] (no points: not played); players [name, team, goals, assists].
package com.belralia.syritia.host;

import com.alibaba.fastjson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private final JSONObject data;
    private HttpServer server;
    private String base;

    public BackendServer(JSONObject data) {
        this.data = data;
    }

    public static JSONObject sampleData() {
        return JSON.parseObject(new String(resource("backend-data.json"), UTF_8));
    }

    public String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) {
                q.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p[1], UTF_8));
            }
        }
        String[] path = exchange.getRequestURI().getPath().split("/", 3);
        String rest = path.length > 2 ? path[2] : "";
        int code = 200;
        String json = "application/json;charset=utf-8";
        String type = json;
        Object body;
        try {
            switch (path[1]) {
                case "v1":
                    body = api(rest, q);
                    break;
                case "images":
                    type = "image/png";
                    body = resource("placeholder.png");
                    break;
                case "download":
                    type = "application/vnd.android.package-archive";
                    // The body is a short text naming the release, sent under the Android package
                    // type; an APK is a zip archive, so Android could not install what the app
                    // downloads here.
                    body = "stand-in package " + find(rows(data, "releases"), "file", rest).get("version");
                    break;
                case "pptv":
                    body = pptv(rest, q);
                    break;
                case "newsshare":
                case "live":
                case "video":
                    type = "text/html;charset=utf-8";
                    body = page(path[1], rest.endsWith(".html") ? rest.substring(0, rest.length() - 5) : "");
                    break;
                default:
                    throw new HttpError(404, "no such path");
            }
        } catch (RuntimeException e) {
            code = e instanceof HttpError ? ((HttpError) e).code
                    : e instanceof IllegalArgumentException || e instanceof DateTimeException ? 400 : 500;
            type = json;
            body = obj("status", 0, "msg", "" + e.getMessage());
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject api(String name, Map<String, String> q) {
        switch (name) {
            case "tabcode":
                return obj("msg", "success", "version", data.get("tabVersion"), "status", 1, "data", obj("newstabs",
                        data.get("newstabs"), "matchtabs", data.get("matchtabs"), "datatabs", data.get("datatabs")));
            case "version": {
                String channel = need(q, "channel");
                need(q, "version");
                JSONObject r = rows(data, "releases").stream().filter(x -> channel.equals(x.get("channel")))
                        .max(Comparator.comparing(x -> versionKey(x.getString("version"))))
                        .orElseThrow(() -> new HttpError(404, "unknown channel"));
                return obj("version", r.get("version"), "url", base + "download/" + r.get("file"), "content", r.get("content"));
            }
            case "index": {
                JSONArray ids = new JSONArray();
                for (JSONObject n : tabNews(need(q, "tabcode"))) {
                    ids.add(n.get("id"));
                }
                return obj("data", obj("news", ids));
            }
            case "newslist": {
                List<JSONObject> tab = tabNews(need(q, "tabcode"));
                JSONArray list = new JSONArray();
                // no ids ask for no news
                String ids = q.getOrDefault("newsids", "");
                for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                    list.add(news(find(tab, "id", id.trim())));
                }
                return obj("data", obj("news", list));
            }
            case "newsdetail": {
                JSONObject n = find(rows(data, "news"), "id", need(q, "newsid"));
                return obj("data", obj("url", base + "newsshare/" + n.get("id") + ".html", "news", obj("imgsurl", pictures(n))));
            }
            case "videolist":
                return obj("data", obj("vedio", videos(q)));
            case "team_ranking":
                return obj("data", obj("rankinglist", ranking(season(q), "1".equals(q.get("iscup")))));
            case "play_ranking": {
                List<JSONArray> players = season(q).getJSONArray("players").toJavaList(JSONArray.class);
                return obj("data", obj("goals_rank", players(players, 2), "assists_rank", players(players, 3)));
            }
            case "round_list": {
                List<JSONObject> rounds = rows(season(q), "rounds");
                int r = Integer.parseInt(need(q, "round"));
                if (r < 0) {
                    throw new HttpError(404, "no such round");
                }
                // round 0: the first round not fully played
                for (int i = 0; r == 0 && i < rounds.size(); i++) {
                    for (JSONArray m : matches(rounds.get(i))) {
                        r = m.size() > 4 ? r : i + 1;
                    }
                }
                r = r == 0 ? rounds.size() : r;
                // a round past the last: nowRound stays the round asked, with the last round's title and fixtures
                int shown = Math.min(r, rounds.size());
                JSONArray list = new JSONArray();
                for (JSONArray m : matches(rounds.get(shown - 1))) {
                    list.add(fixture(m));
                }
                return obj("version", "1", "data", obj("totalRound", rounds.size(), "nowRound", r,
                        "title", rounds.get(shown - 1).get("title"), "roundList", list));
            }
            default:
                throw new HttpError(404, "no such endpoint");
        }
    }

    /** The tab's matches by date and time: on matchdate, or within days (3 if absent) of today; the first after skipped. */
    private JSONArray videos(Map<String, String> q) {
        String tab = need(q, "tabcode");
        find(rows(data, "matchtabs"), "tablecode", tab);
        int after = Integer.parseUnsignedInt(need(q, "after"));
        LocalDate today = LocalDate.now();
        LocalDate only = q.containsKey("matchdate") ? LocalDate.parse(q.get("matchdate")) : null;
        int days = q.containsKey("days") ? Integer.parseInt(q.get("days")) : 3;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : rows(data, "matches")) {
            int day = m.getIntValue("day");
            if (tab.equals(m.get("tab")) && (only != null ? only.equals(today.plusDays(day)) : Math.abs(day) <= days)) {
                list.add(match(m, today.plusDays(day)));
            }
        }
        list.sort(Comparator.comparing(m -> m.getString("date") + m.get("time")));
        return new JSONArray(new ArrayList<Object>(list.subList(Math.min(after, list.size()), list.size())));
    }

    private JSONObject match(JSONObject m, LocalDate date) {
        Object id = m.get("id");
        String h = m.getString("h");
        String a = m.getString("a");
        JSONObject o = obj("id", id, "date", date.toString(), "time", m.get("time"), "status", m.getIntValue("st"),
                "home", team(h), "away", team(a), "homelogo", img("team_" + h), "awaylogo", img("team_" + a),
                "homepoint", m.getIntValue("hp"), "awaypoint", m.getIntValue("ap"), "matchtype", m.get("type"),
                "round", m.get("r"), "showname", m.get("type") + "第" + m.get("r") + "轮", "vediosource", m.get("src"));
        if (m.containsKey("v")) {
            o.put("vediolink", base + m.get("v") + "/" + id + ".html");
        }
        if ("pptv".equals(m.get("p"))) {
            o.put("playlink", base + "pptv/play?vediosource=pptv&matchid=" + id);
        } else if (m.containsKey("p")) {
            o.put("playlink", base + m.get("p") + "/" + id + ".html");
            o.put("playdirect", 1);
        }
        return o;
    }

    private JSONObject pptv(String rest, Map<String, String> q) {
        JSONObject m = find(rows(data, "matches"), "id", need(q, "matchid"));
        if (!rest.equals("play") || !"pptv".equals(need(q, "vediosource")) || !"pptv".equals(m.get("p"))) {
            throw new HttpError(404, "no such stream");
        }
        String stream = base + "stream/" + m.get("id");
        return obj("result", "ok", "data",
                obj("ft0_480", stream + "_480.mp4", "ft1_720", stream + "_720.mp4", "ft2_1280", stream + "_1280.mp4"));
    }

    private String page(String kind, String id) {
        String title;
        String text;
        if (kind.equals("newsshare")) {
            JSONObject n = find(rows(data, "news"), "id", id);
            title = n.getString("title");
            text = n.getString("abs");
        } else {
            JSONObject m = find(rows(data, "matches"), "id", id);
            if (!kind.equals(m.get("v")) && !kind.equals(m.get("p"))) {
                throw new HttpError(404, "no such video");
            }
            boolean live = kind.equals("live");
            title = team(m.getString("h")) + (live ? " vs " : " " + m.getIntValue("hp") + ":" + m.getIntValue("ap") + " ")
                    + team(m.getString("a"));
            text = live ? "直播中" : "全场集锦";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private JSONObject news(JSONObject n) {
        JSONObject o = obj("newsid", n.get("id"), "title", n.get("title"), "abstracts", n.get("abs"),
                "newssource", n.get("src"), "newstype", n.get("type"), "imgurl", n.getOrDefault("imgurl", img("news_" + n.get("id"))),
                "pubtime", LocalDateTime.now().minusMinutes(Math.round(n.getDoubleValue("h") * 60))
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JSONArray pictures = pictures(n);
        if (!pictures.isEmpty()) {
            o.put("sportsNewsImagesList", pictures);
            o.put("imgurl", pictures.getJSONObject(0).get("url"));
        }
        return o;
    }

    /** An images-type news' pictures, each with its caption. */
    private JSONArray pictures(JSONObject n) {
        JSONArray caps = n.containsKey("caps") ? n.getJSONArray("caps") : new JSONArray();
        JSONArray list = new JSONArray();
        for (int i = 0; i < caps.size(); i++) {
            list.add(obj("url", img("news_" + n.get("id") + "_" + (i + 1)), "title", caps.get(i)));
        }
        return list;
    }

    /** The tab's news, newest first. */
    private List<JSONObject> tabNews(String tab) {
        find(rows(data, "newstabs"), "tablecode", tab);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : rows(data, "news")) {
            if (tab.equals(n.get("tab"))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingDouble(n -> n.getDoubleValue("h")));
        return list;
    }

    /** League: its team table; cup: the played knockout matches, then one table per group. */
    private JSONArray ranking(JSONObject season, boolean cup) {
        if (cup != (season.getIntValue("iscup") == 1)) {
            throw new HttpError(400, "iscup does not fit the season");
        }
        List<JSONArray> played = new ArrayList<>();
        Set<String> teams = new LinkedHashSet<>();
        JSONArray knockout = new JSONArray();
        for (JSONObject round : rows(season, "rounds")) {
            for (JSONArray m : matches(round)) {
                teams.add(m.getString(0));
                teams.add(m.getString(1));
                if (m.size() > 4 && round.containsKey("ko")) {
                    knockout.add(fixture(m).fluentPut("title", round.get("title")));
                } else if (m.size() > 4) {
                    played.add(m);
                }
            }
        }
        if (!cup) {
            return table(teams, played, season.getJSONArray("styles"));
        }
        JSONArray groups = new JSONArray();
        for (JSONObject g : rows(season, "groups")) {
            groups.add(obj("title", g.get("title"), "rankinglist", table(g.getJSONArray("teams").toJavaList(String.class), played, null)));
        }
        JSONArray stages = new JSONArray();
        if (!knockout.isEmpty()) {
            stages.add(obj("title", "淘汰赛", "rankinglist", knockout));
        }
        stages.add(obj("title", "小组赛", "rankinglist", groups));
        return stages;
    }

    /** Team rows ranked by points, then goal difference, then goals scored; style by rank from styles. */
    private JSONArray table(Collection<String> teams, List<JSONArray> played, JSONArray styles) {
        List<JSONObject> rows = new ArrayList<>();
        for (String t : teams) {
            int n = 0, w = 0, d = 0, gf = 0, ga = 0;
            for (JSONArray m : played) {
                int side = m.indexOf(t);
                if (side == 0 || side == 1) {
                    int f = m.getIntValue(4 + side), g = m.getIntValue(5 - side);
                    n++;
                    gf += f;
                    ga += g;
                    w += f > g ? 1 : 0;
                    d += f == g ? 1 : 0;
                }
            }
            rows.add(obj("team_name", team(t), "logo", img("team_" + t), "match_total", n, "match_win", w, "match_draw", d,
                    "match_lost", n - w - d, "goals_scored", gf, "goals_allowed", ga, "points", 3 * w + d));
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("points"))
                .thenComparingInt(r -> r.getIntValue("goals_allowed") - r.getIntValue("goals_scored"))
                .thenComparingInt(r -> -r.getIntValue("goals_scored")));
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            out.add(r.fluentPut("rank", out.size() + 1));
            if (styles != null) {
                r.put("style", styles.getIntValue(out.size() - 1));
            }
        }
        return out;
    }

    private JSONArray players(List<JSONArray> players, int col) {
        List<JSONArray> list = new ArrayList<>(players);
        list.sort(Comparator.comparingInt(p -> -p.getIntValue(col)));
        JSONArray out = new JSONArray();
        for (JSONArray p : list) {
            if (p.getIntValue(col) > 0) {
                out.add(obj("rank", out.size() + 1, "name", p.get(0), "count", p.get(col),
                        "team_name", team(p.getString(1)), "team_logo", img("team_" + p.get(1))));
            }
        }
        return out;
    }

    private JSONObject fixture(JSONArray m) {
        boolean played = m.size() > 4;
        return obj("team1", team(m.getString(0)), "team2", team(m.getString(1)), "homelogo", img("team_" + m.get(0)),
                "awaylogo", img("team_" + m.get(1)), "date", LocalDate.now().plusDays(m.getIntValue(2)).toString(),
                "time", m.get(3) + ":00", "homepoint", played ? m.get(4) : 0, "awaypoint", played ? m.get(5) : 0,
                "status", played ? 2 : 0);
    }

    private static List<JSONArray> matches(JSONObject round) {
        return round.getJSONArray("m").toJavaList(JSONArray.class);
    }

    private JSONObject season(Map<String, String> q) {
        return find(rows(data, "seasons"), "season_id", need(q, "season_id"));
    }

    private String team(String id) {
        return data.getJSONObject("teams").getString(id);
    }

    private String img(String name) {
        return base + "images/" + name + ".png";
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        throw new HttpError(404, "unknown " + key + " " + value);
    }

    private static List<JSONObject> rows(JSONObject o, String key) {
        return o.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            throw new HttpError(400, "missing " + key);
        }
        return v;
    }

    /** "1.10" gives "00001.00010.", so versions compare numerically part by part. */
    private static String versionKey(String version) {
        StringBuilder key = new StringBuilder();
        for (String part : version.split("\\.")) {
            key.append(String.format("%05d.", Integer.parseInt(part)));
        }
        return key.toString();
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static byte[] resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
