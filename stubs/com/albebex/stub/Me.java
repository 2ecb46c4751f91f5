/*
 * Holds points, island value, invites, help questions and feedback in public in-memory lists.
 * `score` and `islandVal` sum the matching records on each call rather than storing a total, so
 * adding a record changes the balance at once. The constructor seeds user 1's records and the help
 * classes, adds to `server.articles.collects` and `server.moments.files`, and then registers its
 * handlers, so `server.articles` and `server.moments` must already exist. Handlers that need a
 * reader answer 401 when `call.user()` is null, and they match ids by comparing decimal text with
 * `call.param` values. `editUser` and `deleteMoment` also change Moments, Social and the message
 * list, so the names and links kept there follow the edit or deletion.
 */
package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's 我的 side: the system settings (public fields, so a test can change them),
 * the daily sign-in, each user's points (积分) and island value (海岛值) as records whose sum is the
 * balance, profile edits, WeChat binding, feedback, the people each user invited, the help
 * questions, the reader's collected articles and the deletion of the reader's own moments. It
 * adds the counts of api/my/customer: moments, points, island value, usable coupons, signed today.
 * Seeds for user 1: points and island value records, two invited users (5 and 6), two collected
 * articles; two help classes with their questions.
 */
public class Me {

    /** A points record; its fields are the JSON the app reads. */
    public static class ScoreRecord {
        public int id;
        public transient int cusId;
        public String payName;
        /** earn or spend. */
        public String payType;
        public int score;
        public String createTime;
        public boolean isRead;
    }

    /** An island value record; its fields are the JSON the app reads. */
    public static class IslandRecord {
        public transient int cusId;
        public String name;
        public String createTime;
        public int number;
    }

    /** User cusId invited user invitedId, who registered at createTime. */
    public static class Invite {
        public int cusId;
        public int invitedId;
        public String createTime;
    }

    /** A help question; its fields are the JSON the app reads. */
    public static class Help {
        public transient int classId;
        public String name;
        /** The answer, HTML. */
        public String content;
    }

    /** A feedback message. */
    public static class Proposal {
        public int cusId;
        public String content;
        public String createTime;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    /** The points a sign-in gives. */
    private static final int SIGN_IN_SCORE = 5;

    /** api/common/system: 0 hides 我的订单. */
    public int showShop = 1;
    /** The newest version; the settings offer an update when it differs from the app's. */
    public String systemVersion = "1.0";
    public String apkUrl = "http://download.example/albebex.apk";
    public String cusPhone = "400-888-6666";

    public final List<ScoreRecord> scores = new ArrayList<>();
    public final List<IslandRecord> islandValues = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    /** The help classes, each {id, name, img}. */
    public final List<Map<String, Object>> helpClasses = new ArrayList<>();
    public final List<Help> helps = new ArrayList<>();
    public final List<Proposal> proposals = new ArrayList<>();
    /** The day (yyyy-MM-dd) of each user's last sign-in. */
    public final Map<Integer, String> signDays = new HashMap<>();
    private final StubServer server;

    Me(StubServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        Object[][] seedScores = {{"新用户注册", "earn", 20, 20, true}, {"完善个人资料", "earn", 10, 18, true},
                {"分享奖励", "earn", 5, 5, false}, {"积分兑换", "spend", 10, 2, false}};
        for (Object[] seed : seedScores) {
            addScore(1, (String) seed[0], (String) seed[1], (Integer) seed[2], now - (Integer) seed[3] * 86400_000L).isRead = (Boolean) seed[4];
        }
        addIsland(1, "新用户注册", 10, now - 20 * 86400_000L);
        int[][] seedInvites = {{5, 12}, {6, 7}};
        for (int[] seed : seedInvites) {
            Invite invite = new Invite();
            invite.cusId = 1;
            invite.invitedId = seed[0];
            invite.createTime = TIME.format(new Date(now - seed[1] * 86400_000L));
            invites.add(invite);
            addIsland(1, "邀请好友注册", 10, now - seed[1] * 86400_000L);
        }
        addIsland(1, "参加体验活动", 20, now - 3 * 86400_000L);
        int[] seedCollects = {2, 13};
        for (int i = 0; i < seedCollects.length; i++) {
            Articles.Collect collect = new Articles.Collect();
            collect.cusId = 1;
            collect.infoId = seedCollects[i];
            collect.createTime = TIME.format(new Date(now - (seedCollects.length - i) * 86400_000L));
            server.articles.collects.add(collect);
        }
        Object[][] seedClasses = {{"账号问题", 0x1E90FF}, {"积分与海岛值", 0xFF8C00}};
        for (Object[] seed : seedClasses) {
            Map<String, Object> helpClass = new LinkedHashMap<>();
            helpClass.put("id", helpClasses.size() + 1);
            helpClass.put("name", seed[0]);
            helpClass.put("img", "help/" + (helpClasses.size() + 1) + ".png");
            server.moments.files.put((String) helpClass.get("img"), Moments.png((Integer) seed[1]));
            helpClasses.add(helpClass);
        }
        String[][] seedHelps = {
                {"1", "如何修改昵称和头像？", "<p>在“我的”页面点击头像，进入个人信息，修改后点击保存即可。</p>"},
                {"1", "如何绑定微信？", "<p>进入设置 &gt; 账号绑定，点击微信并在微信中确认授权，绑定后可用微信直接登录。</p>"},
                {"1", "收不到验证码怎么办？", "<p>请确认手机号和国家或地区填写正确，稍等一分钟后重新获取。</p>"},
                {"2", "如何获得积分？", "<p>每日签到可获得" + SIGN_IN_SCORE + "积分，消费也可获得积分。</p>"},
                {"2", "海岛值有什么用？", "<p>海岛值可在参加体验活动时抵扣费用，邀请好友注册可获得海岛值。</p>"}};
        for (String[] seed : seedHelps) {
            Help help = new Help();
            help.classId = Integer.parseInt(seed[0]);
            help.name = seed[1];
            help.content = seed[2];
            helps.add(help);
        }
        server.endpoints.put("api/common/system", this::system);
        server.endpoints.put("api/my/signIn", this::signIn);
        server.endpoints.put("api/my/user", this::editUser);
        server.endpoints.put("api/common/bind", this::bind);
        server.endpoints.put("api/my/proposal", this::proposal);
        server.endpoints.put("api/my/scoreRecordList", this::scoreList);
        server.endpoints.put("api/my/readScore", this::readScore);
        server.endpoints.put("api/my/islandValList", this::islandList);
        server.endpoints.put("api/my/myCollect", this::collectList);
        server.endpoints.put("api/my/inviterRecord", this::inviteList);
        server.endpoints.put("api/my/helpClassList", call -> StubServer.list(helpClasses, helpClasses.size()));
        server.endpoints.put("api/my/helpsList", this::helpList);
        server.endpoints.put("api/faxian/delMoment", this::deleteMoment);
    }

    public ScoreRecord addScore(int cusId, String payName, String payType, int score, long time) {
        ScoreRecord record = new ScoreRecord();
        record.id = scores.size() + 1;
        record.cusId = cusId;
        record.payName = payName;
        record.payType = payType;
        record.score = score;
        record.createTime = TIME.format(new Date(time));
        scores.add(record);
        return record;
    }

    public IslandRecord addIsland(int cusId, String name, int number, long time) {
        IslandRecord record = new IslandRecord();
        record.cusId = cusId;
        record.name = name;
        record.number = number;
        record.createTime = TIME.format(new Date(time));
        islandValues.add(record);
        return record;
    }

    /** The user's points: earned less spent. */
    public int score(int cusId) {
        int sum = 0;
        for (ScoreRecord record : scores) {
            if (record.cusId == cusId) {
                sum += record.payType.equals("spend") ? -record.score : record.score;
            }
        }
        return sum;
    }

    public int islandVal(int cusId) {
        int sum = 0;
        for (IslandRecord record : islandValues) {
            if (record.cusId == cusId) {
                sum += record.number;
            }
        }
        return sum;
    }

    /** The counts api/my/customer adds for the user. */
    public Map<String, Object> counts(StubServer.UserRow user) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("momentNum", (int) server.moments.all.stream().filter(moment -> moment.cusId == user.id).count());
        counts.put("score", score(user.id));
        counts.put("islandVal", islandVal(user.id));
        counts.put("couponNum", (int) server.shop.coupons.stream().filter(coupon -> coupon.userId == user.id && Shop.status(coupon) == 1).count());
        counts.put("sign", DAY.format(new Date()).equals(signDays.get(user.id)));
        return counts;
    }

    private Object system(StubServer.Call call) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("cusPhone", cusPhone);
        obj.put("systemVersion", systemVersion);
        obj.put("apkUrl", apkUrl);
        obj.put("showShop", showShop);
        return StubServer.result(0, "success", obj);
    }

    /** Once a day: gives SIGN_IN_SCORE points with a record. */
    private Object signIn(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        String today = DAY.format(new Date());
        if (today.equals(signDays.get(user.id))) {
            return StubServer.result(1, "今天已经签到过了", null);
        }
        signDays.put(user.id, today);
        addScore(user.id, "每日签到", "earn", SIGN_IN_SCORE, System.currentTimeMillis());
        return StubServer.result(0, "success", null);
    }

    /** Saves the profile; the user's moments and replies show the new name and head picture. */
    private Object editUser(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (call.param("nickName").trim().isEmpty()) {
            return StubServer.result(1, "请输入昵称", null);
        }
        user.nickName = call.param("nickName").trim();
        user.introduction = call.param("introduction").trim();
        user.headImg = call.param("headImg");
        for (Moments.Moment moment : server.moments.all) {
            if (moment.cusId == user.id) {
                moment.cusNickName = user.nickName;
                moment.cusHeadImg = user.headImg;
            }
        }
        for (Social.Floor floor : server.social.floors) {
            for (Social.Reply reply : floor.replies) {
                if (reply.cusId == user.id) {
                    reply.fromCusName = user.nickName;
                    reply.fromCusHeadImg = user.headImg;
                }
                if (reply.toCusId == user.id) {
                    reply.toCusName = user.nickName;
                }
            }
        }
        return StubServer.result(0, "success", null);
    }

    /** Binds the WeChat account openid to the user, so a WeChat login finds the user. */
    private Object bind(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (call.param("openid").isEmpty()) {
            return StubServer.result(1, "微信授权失败", null);
        }
        for (StubServer.UserRow row : server.users.values()) {
            if (row.id != user.id && row.openid.equals(call.param("openid"))) {
                return StubServer.result(1, "该微信已绑定其他账号", null);
            }
        }
        user.openid = call.param("openid");
        return StubServer.result(0, "success", null);
    }

    private Object proposal(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (call.param("content").trim().isEmpty()) {
            return StubServer.result(1, "请输入反馈内容", null);
        }
        Proposal proposal = new Proposal();
        proposal.cusId = user.id;
        proposal.content = call.param("content").trim();
        proposal.createTime = TIME.format(new Date());
        proposals.add(proposal);
        return StubServer.result(0, "success", null);
    }

    /** The reader's points records, newest first, paged. */
    private Object scoreList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<ScoreRecord> rows = new ArrayList<>();
        for (int i = scores.size() - 1; i >= 0; i--) {
            if (scores.get(i).cusId == user.id) {
                rows.add(scores.get(i));
            }
        }
        return StubServer.page(call, rows);
    }

    /** Marks the reader's points record id read. */
    private Object readScore(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        for (ScoreRecord record : scores) {
            if (record.cusId == user.id && String.valueOf(record.id).equals(call.param("id"))) {
                record.isRead = true;
                return StubServer.result(0, "success", null);
            }
        }
        return StubServer.result(1, "记录不存在", null);
    }

    /** The reader's island value records, newest first, paged. */
    private Object islandList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<IslandRecord> rows = new ArrayList<>();
        for (int i = islandValues.size() - 1; i >= 0; i--) {
            if (islandValues.get(i).cusId == user.id) {
                rows.add(islandValues.get(i));
            }
        }
        return StubServer.page(call, rows);
    }

    /** The reader's collected articles, last collected first, paged; img is the first picture. */
    private Object collectList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = server.articles.collects.size() - 1; i >= 0; i--) {
            Articles.Collect collect = server.articles.collects.get(i);
            if (collect.cusId == user.id) {
                Articles.Article article = server.articles.get(String.valueOf(collect.infoId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("infoId", article.id);
                row.put("title", article.title);
                row.put("img", article.img.split(",")[0]);
                row.put("createTime", collect.createTime);
                rows.add(row);
            }
        }
        return StubServer.page(call, rows);
    }

    /** The people the reader invited, newest first, paged. */
    private Object inviteList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = invites.size() - 1; i >= 0; i--) {
            if (invites.get(i).cusId == user.id) {
                StubServer.UserRow invited = server.users.get(invites.get(i).invitedId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", invited.nickName);
                row.put("headImg", invited.headImg);
                row.put("createTime", invites.get(i).createTime);
                rows.add(row);
            }
        }
        return StubServer.page(call, rows);
    }

    /** The questions of help class classId. */
    private Object helpList(StubServer.Call call) {
        if (helpClasses.stream().noneMatch(helpClass -> String.valueOf(helpClass.get("id")).equals(call.param("classId")))) {
            return StubServer.result(1, "分类不存在", null);
        }
        List<Help> rows = new ArrayList<>();
        for (Help help : helps) {
            if (String.valueOf(help.classId).equals(call.param("classId"))) {
                rows.add(help);
            }
        }
        return StubServer.list(rows, rows.size());
    }

    /**
     * Deletes the reader's own moment id with its pictures and video, and the messages about it,
     * which would point at a moment that is gone.
     */
    private Object deleteMoment(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Moments.Moment moment = server.moments.get(call.param("id"));
        if (moment == null) {
            return StubServer.result(1, "动态不存在", null);
        }
        if (moment.cusId != user.id) {
            return StubServer.result(1, "只能删除自己的动态", null);
        }
        server.moments.all.remove(moment);
        server.moments.files.keySet().removeIf(name -> name.startsWith("moment/" + moment.id + "/"));
        server.social.likes.remove("moment:" + moment.id);
        server.messages.all.removeIf(message -> message.contentType.equals("moment") && message.linkId.equals(String.valueOf(moment.id)));
        return StubServer.result(0, "success", null);
    }
}
