package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's interaction messages (互动消息): a like ("star") or comment on a user's moment
 * or article, or a follow of the user, made by another user. Social records each one as it is
 * made and drops a like or follow that is undone; the list (type "hudong") gives the reader's,
 * newest first. Seeds: one message for each seeded follow, like and comment.
 */
public class Messages {

    /** One interaction; the list computes the row the app reads. */
    public static class Message {
        public int toCusId;
        public int fromCusId;
        /** star, follow or comment. */
        public String sonType;
        /** moment or information; "" for a follow. */
        public String contentType;
        /** The item's id, or the followed user's. */
        public String linkId;
        /** The comment's text; "" otherwise. */
        public String content;
        public String createTime;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public final List<Message> all = new ArrayList<>();
    private final StubServer server;

    Messages(StubServer server) {
        this.server = server;
        for (Map.Entry<Integer, Set<Integer>> follows : server.following.entrySet()) {
            for (int to : follows.getValue()) {
                follow(follows.getKey(), to);
            }
        }
        for (Map.Entry<String, Set<Integer>> likes : server.social.likes.entrySet()) {
            String[] item = likes.getKey().split(":");
            for (int from : likes.getValue()) {
                record(from, "star", item[0], item[1], "");
            }
        }
        for (Social.Floor floor : server.social.floors) {
            record(floor.cusId, "comment", floor.type, floor.linkId, floor.content);
        }
        server.endpoints.put("api/message/list", this::list);
    }

    /** The author of the item, or null for a kind whose items have no author here. */
    private Integer author(String type, String id) {
        if (type.equals("moment")) {
            return server.moments.get(id).cusId;
        }
        if (type.equals("information")) {
            return server.articles.get(id).cusId;
        }
        return null;
    }

    /** The item's pictures, comma-separated, or "". */
    private String pictures(String type, String id) {
        String img = type.equals("moment") ? server.moments.get(id).img : type.equals("information") ? server.articles.get(id).img : null;
        return img == null ? "" : img;
    }

    private void add(int from, int to, String sonType, String contentType, String linkId, String content) {
        if (from == to) {
            return;
        }
        Message message = new Message();
        message.toCusId = to;
        message.fromCusId = from;
        message.sonType = sonType;
        message.contentType = contentType;
        message.linkId = linkId;
        message.content = content;
        message.createTime = TIME.format(new Date());
        all.add(message);
    }

    /** User from liked ("star") or commented on ("comment") the item: a message to its author. */
    public void record(int from, String sonType, String type, String id, String content) {
        Integer author = author(type, id);
        if (author != null) {
            add(from, author, sonType, type, id, content);
        }
    }

    /** User from followed user to: a message to user to. */
    public void follow(int from, int to) {
        add(from, to, "follow", "", String.valueOf(to), "");
    }

    /** Drops the message of a like or follow that was undone. */
    public void withdraw(int from, String sonType, String contentType, String linkId) {
        all.removeIf(message -> message.fromCusId == from && message.sonType.equals(sonType)
                && message.contentType.equals(contentType) && message.linkId.equals(linkId));
    }

    /** The reader's messages of type hudong, newest first, paged. */
    private Object list(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Message message = all.get(i);
            if (message.toCusId == user.id && call.param("type").equals("hudong")) {
                StubServer.UserRow from = server.users.get(message.fromCusId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("linkCusId", from.id);
                row.put("linkCusName", from.nickName);
                row.put("linkCusImg", from.headImg);
                row.put("createTime", message.createTime);
                row.put("sonType", message.sonType);
                row.put("contentType", message.contentType);
                row.put("content", message.content);
                row.put("linkId", Integer.parseInt(message.linkId));
                row.put("linkImg", message.sonType.equals("follow") ? "" : pictures(message.contentType, message.linkId));
                rows.add(row);
            }
        }
        return StubServer.page(call, rows);
    }
}
