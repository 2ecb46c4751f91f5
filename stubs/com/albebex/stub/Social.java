package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * The stub server's social side: likes and comments (floors, with replies and their own likes) on
 * the items of each kind ("moment"; kinds holds how to find an item of a kind), follows between
 * users (kept in StubServer.following), reports, and the search, whose answer holds one list per
 * kind of result (searches), and its hot words, the words searched most. Likes, comments and follows
 * made here are recorded as Messages. Follow state from a reader to a user: 1 none, 2 following,
 * 3 mutual.
 * Seeds: introductions and a few follows of users 2-6, likes, comments and replies on the seeded
 * moments, and a few searched words.
 */
public class Social {

    /** A comment on an item, with its replies. */
    public static class Floor {
        public int id;
        public int cusId;
        public String type;
        public String linkId;
        public String content;
        public String createTime;
        /** Who likes the comment. */
        public final Set<Integer> stars = new LinkedHashSet<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    /** A reply in a floor; its fields are the JSON the app reads. */
    public static class Reply {
        public int id;
        public int cusId;
        public String fromCusName;
        public String fromCusHeadImg;
        public int toCusId;
        public String toCusName;
        public String content;
        public String createTime;
    }

    /** A report of a comment ("pj") or a moment ("ck"). */
    public static class Complaint {
        public int cusId;
        public String func;
        public String type;
        public String content;
        public String linkId;
        public String createTime;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** By kind ("moment"): whether an item of that id exists. */
    public final Map<String, Predicate<String>> kinds = new HashMap<>();
    /** By the search answer's key ("customer"): the rows that match the word, for the reader. */
    public final Map<String, BiFunction<String, StubServer.UserRow, List<?>>> searches = new LinkedHashMap<>();
    /** By "kind:id": who likes the item, in the order they liked it. */
    public final Map<String, Set<Integer>> likes = new HashMap<>();
    public final List<Floor> floors = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    /** How often each word was searched, in the order first searched. */
    public final Map<String, Integer> searched = new LinkedHashMap<>();
    private int replies;
    private final StubServer server;

    Social(StubServer server) {
        this.server = server;
        kinds.put("moment", id -> server.moments.get(id) != null);
        searches.put("customer", this::named);
        String[] introductions = {"爱潜水的海岛向导", "日落收集者", "周末去赶海", "瑜伽老师", "喜欢拍照"};
        for (int i = 0; i < introductions.length; i++) {
            server.users.get(i + 2).introduction = introductions[i];
        }
        server.follow(2, 1);
        server.follow(3, 2);
        server.follow(4, 2);
        server.follow(5, 3);
        int[][] seedLikes = {{1, 3}, {1, 4}, {1, 5}, {2, 1}, {2, 2}, {3, 2}, {3, 6}, {5, 4}};
        for (int[] like : seedLikes) {
            likers("moment", "" + like[0]).add(like[1]);
        }
        Floor first = addFloor(3, "moment", "1", "好美的地方，周末也去");
        first.stars.add(2);
        addReply(first, 2, 3, "早上七点前人最少");
        addReply(first, 3, 2, "好的，谢谢");
        addFloor(5, "moment", "1", "椰子树真高");
        addFloor(4, "moment", "3", "羡慕，我也想学潜水").stars.add(6);
        addFloor(2, "moment", "5", "下次一起上课");
        String[] words = {"潜水", "瑜伽", "海鲜", "日落", "骑楼老街", "免税店"};
        for (int i = 0; i < words.length; i++) {
            searched.put(words[i], words.length - i);
        }
        server.endpoints.put("api/faxian/star", this::star);
        server.endpoints.put("api/faxian/floor", this::floorList);
        server.endpoints.put("api/faxian/commentFloor", this::commentFloor);
        server.endpoints.put("api/faxian/inFloor", this::inFloor);
        server.endpoints.put("api/faxian/commentInFloor", this::commentInFloor);
        server.endpoints.put("api/faxian/starFloor", this::starFloor);
        server.endpoints.put("api/faxian/follow", this::follow);
        server.endpoints.put("api/my/follows", call -> followList(call, true));
        server.endpoints.put("api/my/fans", call -> followList(call, false));
        server.endpoints.put("api/common/complain", this::complain);
        server.endpoints.put("api/faxian/search", this::search);
        server.endpoints.put("api/faxian/hotWords", this::hotWords);
    }

    /** Who likes the item (a live set). */
    public Set<Integer> likers(String type, String id) {
        return likes.computeIfAbsent(type + ":" + id, k -> new LinkedHashSet<>());
    }

    /** The item's comments, oldest first. */
    public List<Floor> comments(String type, String id) {
        List<Floor> matching = new ArrayList<>();
        for (Floor floor : floors) {
            if (floor.type.equals(type) && floor.linkId.equals(id)) {
                matching.add(floor);
            }
        }
        return matching;
    }

    /** 1: the reader (or nobody) does not follow the user; 2: follows; 3: both follow each other. */
    public int followState(StubServer.UserRow reader, int userId) {
        if (reader == null || !server.following.getOrDefault(reader.id, new TreeSet<>()).contains(userId)) {
            return 1;
        }
        return server.following.getOrDefault(userId, new TreeSet<>()).contains(reader.id) ? 3 : 2;
    }

    public Floor addFloor(int cusId, String type, String linkId, String content) {
        Floor floor = new Floor();
        floor.id = floors.size() + 1;
        floor.cusId = cusId;
        floor.type = type;
        floor.linkId = linkId;
        floor.content = content;
        floor.createTime = TIME.format(new Date());
        floors.add(floor);
        return floor;
    }

    public Reply addReply(Floor floor, int from, int to, String content) {
        Reply reply = new Reply();
        reply.id = ++replies;
        reply.cusId = from;
        reply.fromCusName = server.users.get(from).nickName;
        reply.fromCusHeadImg = server.users.get(from).headImg;
        reply.toCusId = to;
        reply.toCusName = server.users.get(to).nickName;
        reply.content = content;
        reply.createTime = TIME.format(new Date());
        floor.replies.add(reply);
        return reply;
    }

    private Floor floor(String id) {
        for (Floor floor : floors) {
            if (String.valueOf(floor.id).equals(id)) {
                return floor;
            }
        }
        return null;
    }

    /** A user as the user lists show one to the reader. */
    private Map<String, Object> userRow(StubServer.UserRow user, StubServer.UserRow reader) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("nickName", user.nickName);
        row.put("headImg", user.headImg);
        row.put("introduction", user.introduction);
        row.put("follow", followState(reader, user.id));
        return row;
    }

    /** GET: who likes the item, newest first, paged; POST: toggles the reader's like. */
    private Object star(StubServer.Call call) {
        if (!kinds.containsKey(call.param("type")) || !kinds.get(call.param("type")).test(call.param("id"))) {
            return StubServer.result(1, "内容不存在", null);
        }
        Set<Integer> likers = likers(call.param("type"), call.param("id"));
        if (call.method.equals("GET")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : likers) {
                StubServer.UserRow user = server.users.get(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cusId", user.id);
                row.put("cusNickName", user.nickName);
                row.put("cusHeadImg", user.headImg);
                row.put("introduction", user.introduction);
                row.put("follow", followState(call.user(), user.id));
                rows.add(0, row);
            }
            return StubServer.page(call, rows);
        }
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (likers.remove(user.id)) {
            server.messages.withdraw(user.id, "star", call.param("type"), call.param("id"));
        } else {
            likers.add(user.id);
            server.messages.record(user.id, "star", call.param("type"), call.param("id"), "");
        }
        return StubServer.result(0, "success", null);
    }

    /** The item's comments, newest first, paged, each with its replies and the reader's like. */
    private Object floorList(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        StubServer.UserRow reader = call.user();
        for (Floor floor : comments(call.param("type"), call.param("id"))) {
            StubServer.UserRow author = server.users.get(floor.cusId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", floor.id);
            row.put("cusId", floor.cusId);
            row.put("cusNickName", author.nickName);
            row.put("cusHeadImg", author.headImg);
            row.put("content", floor.content);
            row.put("createTime", floor.createTime);
            row.put("starNum", floor.stars.size());
            // The app reads the reader's like under both keys.
            row.put("star", reader != null && floor.stars.contains(reader.id));
            row.put("stared", reader != null && floor.stars.contains(reader.id));
            row.put("inFloorVos", floor.replies);
            rows.add(0, row);
        }
        return StubServer.page(call, rows);
    }

    private Object commentFloor(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (!kinds.containsKey(call.param("type")) || !kinds.get(call.param("type")).test(call.param("id"))) {
            return StubServer.result(1, "内容不存在", null);
        }
        if (call.param("content").trim().isEmpty()) {
            return StubServer.result(1, "请输入评论内容", null);
        }
        addFloor(user.id, call.param("type"), call.param("id"), call.param("content").trim());
        server.messages.record(user.id, "comment", call.param("type"), call.param("id"), call.param("content").trim());
        return StubServer.result(0, "success", null);
    }

    /** The comment's replies, oldest first, paged. */
    private Object inFloor(StubServer.Call call) {
        Floor floor = floor(call.param("id"));
        if (floor == null) {
            return StubServer.result(1, "评论不存在", null);
        }
        return StubServer.page(call, floor.replies);
    }

    private Object commentInFloor(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Floor floor = floor(call.param("id"));
        if (floor == null) {
            return StubServer.result(1, "评论不存在", null);
        }
        if (!server.users.containsKey(Integer.parseInt(call.param("toCusId")))) {
            return StubServer.result(1, "用户不存在", null);
        }
        if (call.param("content").trim().isEmpty()) {
            return StubServer.result(1, "请输入回复内容", null);
        }
        addReply(floor, user.id, Integer.parseInt(call.param("toCusId")), call.param("content").trim());
        return StubServer.result(0, "success", null);
    }

    /** Toggles the reader's like of a comment. */
    private Object starFloor(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Floor floor = floor(call.param("id"));
        if (floor == null) {
            return StubServer.result(1, "评论不存在", null);
        }
        if (!floor.stars.remove(user.id)) {
            floor.stars.add(user.id);
        }
        return StubServer.result(0, "success", null);
    }

    /** Toggles the reader's follow of user cusId; obj is the new follow state. */
    private Object follow(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        StubServer.UserRow target = server.users.get(Integer.parseInt(call.param("cusId")));
        if (target == null) {
            return StubServer.result(1, "用户不存在", null);
        }
        if (target.id == user.id) {
            return StubServer.result(1, "不能关注自己", null);
        }
        if (followState(user, target.id) == 1) {
            server.follow(user.id, target.id);
            server.messages.follow(user.id, target.id);
        } else {
            server.following.get(user.id).remove(target.id);
            server.messages.withdraw(user.id, "follow", "", String.valueOf(target.id));
        }
        return StubServer.result(0, "success", followState(user, target.id));
    }

    /**
     * The users whom user cusId follows (follows) or who follow that user (fans), by id, paged; an
     * empty cusId means the reader. Each row carries the reader's follow state.
     */
    private Object followList(StubServer.Call call, boolean follows) {
        StubServer.UserRow reader = call.user();
        StubServer.UserRow user = call.param("cusId").isEmpty() ? reader : server.users.get(Integer.parseInt(call.param("cusId")));
        if (user == null) {
            return call.param("cusId").isEmpty() ? StubServer.result(401, "请先登录", null) : StubServer.result(1, "用户不存在", null);
        }
        Set<Integer> ids = new TreeSet<>();
        for (Map.Entry<Integer, Set<Integer>> entry : server.following.entrySet()) {
            if (follows && entry.getKey() == user.id) {
                ids.addAll(entry.getValue());
            }
            if (!follows && entry.getValue().contains(user.id)) {
                ids.add(entry.getKey());
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            rows.add(userRow(server.users.get(id), reader));
        }
        return StubServer.page(call, rows);
    }

    private Object complain(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Complaint complaint = new Complaint();
        complaint.cusId = user.id;
        complaint.func = call.param("func");
        complaint.type = call.param("type");
        complaint.content = call.param("content");
        complaint.linkId = call.param("linkId");
        complaint.createTime = TIME.format(new Date());
        complaints.add(complaint);
        return StubServer.result(0, "success", null);
    }

    /** Users whose nickname holds the word. */
    private List<?> named(String word, StubServer.UserRow reader) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (StubServer.UserRow user : server.users.values()) {
            if (user.nickName.contains(word)) {
                rows.add(userRow(user, reader));
            }
        }
        return rows;
    }

    /** obj holds one list per kind of result, under the kind's key; a word is counted as searched. */
    private Object search(StubServer.Call call) {
        if (!call.param("word").trim().isEmpty()) {
            searched.merge(call.param("word").trim(), 1, Integer::sum);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        for (Map.Entry<String, BiFunction<String, StubServer.UserRow, List<?>>> kind : searches.entrySet()) {
            obj.put(kind.getKey(), kind.getValue().apply(call.param("word").trim(), call.user()));
        }
        return StubServer.result(0, "success", obj);
    }

    /** The eight words searched most, each {name}, most first. */
    private Object hotWords(StubServer.Call call) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(searched.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> word : words.subList(0, Math.min(8, words.size()))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", word.getKey());
            rows.add(row);
        }
        return StubServer.list(rows, rows.size());
    }
}
