package com.albebex.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's REST server: a small HTTP server on this machine with an in-memory
 * store and seed data. Each endpoint answers the JSON envelope the app reads,
 * {code, msg, obj} or {code, msg, totalCount, list}, computed from what the store holds.
 * Run it alone with {@code java com.albebex.stub.StubServer [port]}; the app reaches it when the
 * system property albebex.baseurl is http://127.0.0.1:PORT/.
 */
public class StubServer {

    /** One call: its query and form parameters. */
    public static class Call {
        public final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Function<Call, Object>> endpoints = new HashMap<>();
    private HttpServer server;

    /** The documents of api/common/docConfig?, by type. */
    public final Map<String, String> docs = new LinkedHashMap<>();

    public StubServer() {
        docs.put("fw", "<h3>服务协议</h3><p>欢迎使用本应用。使用本服务即表示您同意遵守本协议的全部条款。</p>");
        docs.put("ysxy", "<h3>隐私协议</h3><p>我们仅在提供服务所必需的范围内收集和使用您的个人信息。</p>");
        docs.put("hdzzy", "<h3>海岛值作用</h3><p>海岛值可在参加活动时抵扣费用。</p>");
        docs.put("jfgz", "<h3>积分规则</h3><p>每消费1元获得1积分，积分可抵扣现金。</p>");
        docs.put("gywm", "<h3>关于我们</h3><p>一个发现身边活动与好物的社区。</p>");
        docs.put("bmxz", "<h3>报名须知</h3><p>报名成功后请按时参加活动。</p>");
        docs.put("yqgz", "<h3>邀请规则</h3><p>邀请好友注册即可获得奖励。</p>");
        endpoints.put("api/common/docConfig", this::docConfig);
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
        return this;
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
            }
        }
        Function<Call, Object> endpoint = endpoints.get(path);
        int status = 200;
        String json;
        if (endpoint == null) {
            status = 404;
            json = gson.toJson(result(404, "no such endpoint: " + path, null));
        } else {
            synchronized (this) {
                json = gson.toJson(endpoint.apply(new Call(params)));
            }
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
