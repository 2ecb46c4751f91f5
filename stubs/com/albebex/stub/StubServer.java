package com.albebex.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.jpush.im.android.api.model.ImStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's REST server: a small HTTP server on this machine with an in-memory
 * store and seed data. Each endpoint answers the JSON envelope the app reads,
 * {code, msg, obj} or {code, msg, totalCount, list}, computed from what the store holds.
 * Run it alone with {@code java com.albebex.stub.StubServer [port]}; the app reaches it when the
 * system property albebex.baseurl is http://127.0.0.1:PORT/.
 */
public class StubServer {

    /** One call: its path, method (GET or POST) and query and form parameters. */
    public class Call {
        public final Map<String, String> params;
        public final String path;
        public final String method;

        Call(Map<String, String> params, String path, String method) {
            this.params = params;
            this.path = path;
            this.method = method;
        }

        /** The path's last segment: the id of a call such as api/faxian/moment/info/{id}. */
        public String pathId() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The user whose token the call carries, or null. */
        public UserRow user() {
            Integer id = tokens.get(param("token"));
            return id == null ? null : users.get(id);
        }
    }

    /** A registered user. */
    public static class UserRow {
        public int id;
        public String telphone;
        public String countryId;
        public String openid = "";
        public String nickName;
        public String headImg = "";
        public String introduction = "";
    }

    /** A WeChat account as WeChat's sign-in server knows it. */
    public static class WxAccount {
        public String openid;
        public String nickname;
        public String headimgurl;
    }

    private final Gson gson = new Gson();
    final Map<String, Function<Call, Object>> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public final Map<Integer, UserRow> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, Object>> countries = new ArrayList<>();
    private final Map<String, WxAccount> wxCodes = new HashMap<>();
    private final Map<String, WxAccount> wxTokens = new HashMap<>();

    /** The documents of api/common/docConfig?, by type. */
    public final Map<String, String> docs = new LinkedHashMap<>();

    public StubServer() {
        docs.put("fw", "<h3>服务协议</h3><p>欢迎使用本应用。使用本服务即表示您同意遵守本协议的全部条款。</p>");
        docs.put("ysxy", "<h3>隐私协议</h3><p>我们仅在提供服务所必需的范围内收集和使用您的个人信息。</p>");
        docs.put("hdzzy", "<h3>海岛值作用</h3><p>海岛值可在参加活动时抵扣费用。</p>");
        docs.put("hqhdz", "<h3>获取海岛值</h3><p>注册、邀请好友注册和参加体验活动都可获得海岛值。</p>");
        docs.put("jfgz", "<h3>积分规则</h3><p>每消费1元获得1积分，积分可抵扣现金。</p>");
        docs.put("gywm", "<h3>关于我们</h3><p>一个发现身边活动与好物的社区。</p>");
        docs.put("bmxz", "<h3>报名须知</h3><p>报名成功后请按时参加活动。</p>");
        docs.put("yqgz", "<h3>邀请规则</h3><p>邀请好友注册即可获得奖励。</p>");
        docs.put("bbms", "<h3>版本说明</h3><p>新版本优化了签到与积分记录，修复了已知问题。</p>");
        endpoints.put("api/common/docConfig", this::docConfig);

        String[][] seedCountries = {{"2", "美国", "1"}, {"3", "日本", "81"}, {"4", "韩国", "82"},
                {"5", "英国", "44"}, {"6", "法国", "33"}, {"7", "德国", "49"}, {"8", "澳大利亚", "61"},
                {"9", "新加坡", "65"}, {"10", "Canada", "1"}};
        for (String[] c : seedCountries) {
            Map<String, Object> country = new LinkedHashMap<>();
            country.put("id", Integer.parseInt(c[0]));
            country.put("name", c[1]);
            country.put("code", c[2]);
            countries.add(country);
        }
        endpoints.put("api/common/country", call -> list(countries, countries.size()));
        endpoints.put("api/common/code", this::sendCode);
        endpoints.put("api/common/smsLogin", this::smsLogin);
        endpoints.put("api/common/authLogin", this::authLogin);
        endpoints.put("api/my/customer", this::customer);
        endpoints.put("sns/oauth2/access_token", this::wxAccessToken);
        endpoints.put("sns/userinfo", this::wxUserInfo);

        UserRow seeded = new UserRow();
        seeded.id = 1;
        seeded.telphone = "13900000000";
        seeded.countryId = "1";
        seeded.nickName = "海岛居民";
        users.put(seeded.id, seeded);
        String[] names = {"椰林", "海风", "浪花", "珊瑚", "星沙"};
        for (String name : names) {
            follow(1, users.get(newUser()).id);
            users.get(users.size()).nickName = name;
        }
        endpoints.put("api/my/fansAndFollows", this::fansAndFollows);
        orders = new Orders(this);
        moments = new Moments(this);
        social = new Social(this);
        activities = new Activities(this);
        articles = new Articles(this);
        shops = new Shops(this);
        messages = new Messages(this);
        shop = new Shop(this);
        me = new Me(this);
        exclusive = new Exclusive(this);
    }

    /** The 我的 side: system settings, sign-in, points, island value, invites, help, feedback. */
    public final Me me;
    /** The 专属 items: houses, cars, yachts and golf cards. */
    public final Exclusive exclusive;

    /** The shop (乐购): goods, carts, addresses, coupons and the orders they become. */
    public final Shop shop;

    /** The shop's orders and payments. */
    public final Orders orders;
    /** The users' moments and their pictures. */
    public final Moments moments;
    /** Likes, comments, follows, reports and user search. */
    public final Social social;
    /** The experience activities and their sign-ups. */
    public final Activities activities;
    /** The articles, their categories and collects, and the recommended feed. */
    public final Articles articles;
    /** The experience shops, by city, and which shop holds each activity. */
    public final Shops shops;
    /** The likes, comments and follows made on each user's moments and articles, and of the user. */
    public final Messages messages;

    /** Who follows whom: user id to the ids the user follows. */
    public final Map<Integer, Set<Integer>> following = new HashMap<>();

    public synchronized void follow(int from, int to) {
        following.computeIfAbsent(from, k -> new TreeSet<>()).add(to);
    }

    /** The people the user follows and the user's fans, by id, paged. */
    private Object fansAndFollows(Call call) {
        UserRow user = call.user();
        if (user == null) {
            return result(401, "请先登录", null);
        }
        Set<Integer> ids = new TreeSet<>(following.getOrDefault(user.id, new TreeSet<>()));
        for (Map.Entry<Integer, Set<Integer>> entry : following.entrySet()) {
            if (entry.getValue().contains(user.id)) {
                ids.add(entry.getKey());
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("nickName", users.get(id).nickName);
            row.put("headImg", users.get(id).headImg);
            rows.add(row);
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        return list(rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
    }

    /** A new user with no orders. */
    public synchronized int newUser() {
        UserRow user = new UserRow();
        user.id = users.size() + 1;
        user.telphone = "1370000" + String.format("%04d", user.id);
        user.countryId = "1";
        user.nickName = "用户" + user.id;
        users.put(user.id, user);
        return user.id;
    }

    /** A login token for the user, as an SMS login would give. */
    public synchronized String login(int userId) {
        return newToken(users.get(userId));
    }

    private Object sendCode(Call call) {
        String phone = call.param("telphone");
        if (phone.isEmpty()) {
            return result(1, "请输入手机号码", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return result(0, "success", null);
    }

    /** Logs in by SMS code, creating the user on first login; a uuid binds a WeChat openid. */
    private Object smsLogin(Call call) {
        String phone = call.param("telphone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(call.param("code"))) {
            return result(1, "验证码错误", null);
        }
        smsCodes.remove(phone);
        UserRow user = null;
        for (UserRow row : users.values()) {
            if (row.telphone.equals(phone)) {
                user = row;
            }
        }
        if (user == null) {
            user = new UserRow();
            user.id = users.size() + 1;
            user.telphone = phone;
            user.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            users.put(user.id, user);
        }
        user.countryId = call.param("countryId");
        if (!call.param("uuid").isEmpty()) {
            user.openid = call.param("uuid");
        }
        return result(0, newToken(user), null);
    }

    private Object authLogin(Call call) {
        for (UserRow row : users.values()) {
            if (!call.param("openid").isEmpty() && row.openid.equals(call.param("openid"))) {
                return result(0, newToken(row), null);
            }
        }
        return result(102, "请绑定手机号", null);
    }

    private String newToken(UserRow user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    private Object customer(Call call) {
        UserRow user = call.user();
        if (user == null) {
            return result(401, "请先登录", null);
        }
        // With an id, another user's page as the reader sees it.
        UserRow shown = call.param("id").isEmpty() ? user : users.get(Integer.parseInt(call.param("id")));
        if (shown == null) {
            return result(1, "用户不存在", null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", shown.id);
        obj.put("telphone", shown.telphone);
        obj.put("nickName", shown.nickName);
        obj.put("headImg", shown.headImg);
        obj.put("introduction", shown.introduction);
        obj.put("followNum", following.getOrDefault(shown.id, new TreeSet<>()).size());
        obj.put("funsNum", (int) following.values().stream().filter(ids -> ids.contains(shown.id)).count());
        obj.put("follow", social.followState(user, shown.id));
        obj.putAll(me.counts(shown));
        return result(0, "success", obj);
    }

    /**
     * Stand-in for the WeChat app's sign-in: the account agrees and the app gets this one-time
     * code, which WeChat's sign-in server (sns/...) below exchanges.
     */
    public synchronized String wxAuthorize(String openid, String nickname) {
        WxAccount account = new WxAccount();
        account.openid = openid;
        account.nickname = nickname;
        account.headimgurl = "";
        String code = UUID.randomUUID().toString();
        wxCodes.put(code, account);
        return code;
    }

    private Object wxAccessToken(Call call) {
        WxAccount account = wxCodes.remove(call.param("code"));
        Map<String, Object> body = new LinkedHashMap<>();
        if (account == null) {
            body.put("errcode", 40029);
            body.put("errmsg", "invalid code");
            return body;
        }
        String token = UUID.randomUUID().toString();
        wxTokens.put(token, account);
        body.put("access_token", token);
        body.put("expires_in", 7200);
        body.put("openid", account.openid);
        return body;
    }

    private Object wxUserInfo(Call call) {
        WxAccount account = wxTokens.get(call.param("access_token"));
        Map<String, Object> body = new LinkedHashMap<>();
        if (account == null || !account.openid.equals(call.param("openid"))) {
            body.put("errcode", 40001);
            body.put("errmsg", "invalid access_token");
            return body;
        }
        body.put("openid", account.openid);
        body.put("nickname", account.nickname);
        body.put("headimgurl", account.headimgurl);
        return body;
    }

    /** The envelope {code, msg, totalCount, list}. */
    public static Map<String, Object> list(List<?> rows, int totalCount) {
        Map<String, Object> body = result(0, "success", null);
        body.put("totalCount", totalCount);
        body.put("list", rows);
        return body;
    }

    /** The envelope {code, msg, totalCount, list} of page pageNo (from 1) of pageSize rows. */
    public static Map<String, Object> page(Call call, List<?> rows) {
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        return list(rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
    }

    private Object docConfig(Call call) {
        String content = docs.get(call.param("type"));
        if (content == null) {
            return result(1, "文档不存在", null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("content", content);
        return result(0, "success", obj);
    }

    /** The envelope {code, msg, obj}. */
    public static Map<String, Object> result(int code, String msg, Object obj) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (obj != null) {
            body.put("obj", obj);
        }
        return body;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        ImStore.registerNicknames(this::imNickname);
        return this;
    }

    /** As the app's server registers its users with the IM service, each as "binfen" + id. */
    private synchronized String imNickname(String userName) {
        UserRow user = users.get(Integer.valueOf(userName.substring("binfen".length())));
        return user == null ? "" : user.nickName;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app is to use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            } else if (contentType != null && contentType.startsWith("application/json")) {
                params.put("json", body);
            }
        }
        // Every picture and video of Moments.files (posted ones and all seeded pictures) under files/NAME.
        byte[] file = path.startsWith("files/") ? moments.files.get(path.substring(6)) : null;
        if (file != null) {
            send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            return;
        }
        Function<Call, Object> endpoint = endpoints.get(path);
        // A path such as api/faxian/moment/info/{id} carries its id as the last segment.
        if (endpoint == null && path.contains("/")) {
            endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/')));
        }
        int status = 200;
        String json;
        if (endpoint == null) {
            status = 404;
            json = gson.toJson(result(404, "no such endpoint: " + path, null));
        } else {
            synchronized (this) {
                json = gson.toJson(endpoint.apply(new Call(params, path, exchange.getRequestMethod())));
            }
        }
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer().start(port);
        System.out.println("stub server at " + stub.baseUrl());
    }
}
