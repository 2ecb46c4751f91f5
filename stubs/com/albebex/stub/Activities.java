package com.albebex.stub;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's experience activities (体验活动) and their sign-ups. A logged-in user signs up
 * for a day, a time and a ticket of an activity; a free sign-up is confirmed at once, a paid one
 * waits for its payment (Orders.unifiedOrder with the sign-up's code as cid; Orders.markPaid
 * confirms it). A confirmed sign-up is 待参加 until its day has passed, then 已参加.
 * Sign-up status: 0 awaiting payment, 1 confirmed, 2 cancelled.
 * Seeds: activity 1, free, by user 2, and activity 2, paid, by user 3, both running from today;
 * users 4, 5 and 1 have signed up for activity 1. Each activity belongs to an experience shop;
 * Shops places these two in its Sanya shop and seeds the activities of its Haikou shop.
 */
public class Activities {

    public static class Ticket {
        public int id;
        public String name;
        public double money;
        public int score;
        public int limitNum;
    }

    public static class Time {
        public int id;
        public String hour;
    }

    /** One activity; its fields are the JSON of api/tiyan/experienceActivities/info/{id}. */
    public static class Activity {
        public int id;
        public String name;
        public String imgs;
        public int cusId;
        public String cusName;
        public String cusHeadImg;
        public String cusTelphone;
        public String cusIntroduction;
        /** The publisher's introduction again, under the key the detail screen reads. */
        public String introduction;
        /** The reader's follow of the publisher: 1 none, 2 following, 3 mutual. */
        public int follow = 1;
        public String address;
        public double latitude;
        public double longitude;
        public String userRange;
        public int minute;
        public String startTime;
        public String endTime;
        public String createTime;
        public String details;
        public String tips;
        /** The last day has passed. */
        public boolean signEnd;
        /** The reader has a confirmed sign-up, signId. */
        public boolean sign;
        public int signId;
        /** The confirmed sign-ups hold every place. */
        public boolean signFull;
        public List<Time> times = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        /** How many people may sign up in all. */
        public transient int capacity;
        /** The experience shop that holds the activity (Shops). */
        public transient int shopId;
    }

    /** One sign-up; its fields are the JSON of api/my/activityList and api/my/signInfo. */
    public static class Sign {
        public int id;
        /** The sign-up's number, which its payment is made for. */
        public String code;
        public transient int userId;
        public transient int status;
        public int expId;
        public String activityName;
        public String activityImgs;
        public String activityAddress;
        public int activityMinute;
        /** The activity's publisher. */
        public int cusId;
        public String cusName;
        public String cusHeadImg;
        public String cusIntroduction;
        public String cusPhone;
        public String signDate;
        public int experienceTimeId;
        public String timeName;
        public int ticketId;
        public String ticketName;
        public double ticketMoney;
        public int ticketScore;
        public int num;
        public int score;
        public int totalScore;
        public double cash;
        public String infoName;
        public String infoTelPhone;
        public int infoNum;
        public int infoChild;
        public String infoMsg;
        public String createTime;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    private static final Gson GSON = new Gson();

    public final List<Activity> all = new ArrayList<>();
    public final List<Sign> signs = new ArrayList<>();
    private final StubServer server;

    Activities(StubServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        Activity free = add(2, "椰林晨间瑜伽", "三亚湾椰梦长廊", 60, 30, 30, 0x3CB371);
        free.details = "<p>在椰林下迎着海风练习瑜伽，由专业老师带领，适合零基础。</p>";
        free.tips = "<p>请自带瑜伽垫，穿着宽松衣物，提前十分钟到场。</p>";
        addTime(free, "07:00");
        addTime(free, "08:30");
        addTicket(free, "免费票", 0, 2);
        Activity paid = add(3, "蜈支洲岛潜水体验", "蜈支洲岛", 90, 14, 20, 0x1E90FF);
        paid.details = "<p>教练一对一带领，在珊瑚礁间近距离观赏热带鱼。费用含装备和保险。</p>";
        paid.tips = "<p>十岁以下儿童须由家长陪同；有心脏病、高血压者不宜参加。</p>";
        addTime(paid, "09:00");
        addTime(paid, "14:00");
        addTicket(paid, "成人票", 268, 4);
        addTicket(paid, "儿童票", 168, 2);
        int[] seedUsers = {4, 5, 1};
        for (int i = 0; i < seedUsers.length; i++) {
            StubServer.UserRow user = server.users.get(seedUsers[i]);
            Sign sign = add(free, user.id, DAY.format(new Date(now + (i + 1) * 86400_000L)), free.times.get(0),
                    free.tickets.get(0), 1, user.nickName, user.telphone, 1, 0, "");
            sign.status = 1;
        }
        server.endpoints.put("api/tiyan/experienceActivities/info", this::info);
        server.endpoints.put("api/tiyan/experienceActivities/list", this::ofShop);
        server.endpoints.put("api/tiyan/experienceSign", call -> call.method.equals("GET") ? signed(call) : signUp(call));
        server.endpoints.put("api/tiyan/cancelExperienceSign", this::cancel);
        server.endpoints.put("api/my/activityList", this::list);
        server.endpoints.put("api/my/signInfo", this::signInfo);
    }

    /** A new activity by the user at the listed place, from today for the given days, with two pictures. */
    public Activity add(int cusId, String name, String placeName, int minute, int days, int capacity, int colour) {
        StubServer.UserRow publisher = server.users.get(cusId);
        Activity activity = new Activity();
        activity.id = all.size() + 1;
        activity.name = name;
        activity.imgs = "activity/" + activity.id + "/1.png,activity/" + activity.id + "/2.png";
        server.moments.files.put("activity/" + activity.id + "/1.png", Moments.png(colour));
        server.moments.files.put("activity/" + activity.id + "/2.png", Moments.png(colour ^ 0x404040));
        activity.cusId = cusId;
        activity.cusName = publisher.nickName;
        activity.cusHeadImg = publisher.headImg;
        activity.cusTelphone = publisher.telphone;
        activity.cusIntroduction = publisher.introduction;
        activity.introduction = publisher.introduction;
        for (Places.Place place : Places.ALL) {
            if (place.name.equals(placeName)) {
                activity.address = place.fullAddress();
                activity.latitude = place.latitude;
                activity.longitude = place.longitude;
            }
        }
        activity.userRange = "所有人";
        activity.minute = minute;
        long now = System.currentTimeMillis();
        activity.startTime = DAY.format(new Date(now));
        activity.endTime = DAY.format(new Date(now + days * 86400_000L));
        activity.createTime = TIME.format(new Date(now - 86400_000L));
        activity.capacity = capacity;
        all.add(activity);
        return activity;
    }

    public Time addTime(Activity activity, String hour) {
        Time time = new Time();
        time.id = activity.id * 10 + activity.times.size() + 1;
        time.hour = hour;
        activity.times.add(time);
        return time;
    }

    public Ticket addTicket(Activity activity, String name, double money, int limitNum) {
        Ticket ticket = new Ticket();
        ticket.id = activity.id * 10 + activity.tickets.size() + 1;
        ticket.name = name;
        ticket.money = money;
        ticket.limitNum = limitNum;
        activity.tickets.add(ticket);
        return ticket;
    }

    /** A new sign-up awaiting payment. */
    public Sign add(Activity activity, int userId, String signDate, Time time, Ticket ticket, int num,
                    String infoName, String infoTelPhone, int infoNum, int infoChild, String infoMsg) {
        Sign sign = new Sign();
        sign.id = signs.size() + 1;
        sign.code = "S" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", sign.id);
        sign.userId = userId;
        sign.expId = activity.id;
        sign.activityName = activity.name;
        sign.activityImgs = activity.imgs;
        sign.activityAddress = activity.address;
        sign.activityMinute = activity.minute;
        sign.cusId = activity.cusId;
        sign.cusName = activity.cusName;
        sign.cusHeadImg = activity.cusHeadImg;
        sign.cusIntroduction = activity.cusIntroduction;
        sign.cusPhone = activity.cusTelphone;
        sign.signDate = signDate;
        sign.experienceTimeId = time.id;
        sign.timeName = signDate + " " + time.hour + ":00";
        sign.ticketId = ticket.id;
        sign.ticketName = ticket.name;
        sign.ticketMoney = ticket.money;
        sign.ticketScore = ticket.score;
        sign.num = num;
        sign.totalScore = num * ticket.score;
        sign.cash = num * ticket.money;
        sign.infoName = infoName;
        sign.infoTelPhone = infoTelPhone;
        sign.infoNum = infoNum;
        sign.infoChild = infoChild;
        sign.infoMsg = infoMsg;
        sign.createTime = TIME.format(new Date());
        signs.add(sign);
        return sign;
    }

    /** The user's sign-up by code that awaits its payment, or null. */
    public Sign unpaid(int userId, String code) {
        for (Sign sign : signs) {
            if (sign.userId == userId && sign.code.equals(code) && sign.status == 0) {
                return sign;
            }
        }
        return null;
    }

    /** Confirms the sign-up once its payment is made. */
    public void confirm(String code) {
        for (Sign sign : signs) {
            if (sign.code.equals(code) && sign.status == 0) {
                sign.status = 1;
            }
        }
    }

    /** The activity by id, or null. */
    public Activity get(String id) {
        for (Activity activity : all) {
            if (String.valueOf(activity.id).equals(id)) {
                return activity;
            }
        }
        return null;
    }

    private static String today() {
        return DAY.format(new Date());
    }

    /** The people of the activity's confirmed sign-ups. */
    private int people(Activity activity) {
        int people = 0;
        for (Sign sign : signs) {
            if (sign.expId == activity.id && sign.status == 1) {
                people += sign.num;
            }
        }
        return people;
    }

    /** The user's confirmed sign-up for the activity, or null. */
    private Sign signOf(Activity activity, int userId) {
        for (Sign sign : signs) {
            if (sign.expId == activity.id && sign.userId == userId && sign.status == 1) {
                return sign;
            }
        }
        return null;
    }

    /** One activity, by the id at the end of the path, with the reader's follow and sign-up. */
    private Object info(StubServer.Call call) {
        Activity activity = get(call.pathId());
        if (activity == null) {
            return StubServer.result(1, "活动不存在", null);
        }
        StubServer.UserRow reader = call.user();
        Activity copy = GSON.fromJson(GSON.toJson(activity), Activity.class);
        copy.follow = server.social.followState(reader, activity.cusId);
        Sign sign = reader == null ? null : signOf(activity, reader.id);
        copy.sign = sign != null;
        copy.signId = sign == null ? 0 : sign.id;
        copy.signEnd = activity.endTime.compareTo(today()) < 0;
        copy.signFull = people(activity) >= activity.capacity;
        return StubServer.result(0, "success", copy);
    }

    /**
     * The activities of experience shop shopId (of every shop when it is empty), newest first,
     * paged, each with its publisher, the reader's follow of the publisher and the sign-up states
     * the detail gives.
     */
    private Object ofShop(StubServer.Call call) {
        StubServer.UserRow reader = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (call.param("shopId").isEmpty() || call.param("shopId").equals(String.valueOf(activity.shopId))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", activity.id);
                row.put("name", activity.name);
                row.put("imgs", activity.imgs);
                row.put("startTime", activity.startTime);
                row.put("cusId", activity.cusId);
                row.put("cusName", activity.cusName);
                row.put("cusHeadImg", activity.cusHeadImg);
                row.put("authorFollow", server.social.followState(reader, activity.cusId));
                row.put("sign", reader != null && signOf(activity, reader.id) != null);
                row.put("signEnd", activity.endTime.compareTo(today()) < 0);
                row.put("signFull", people(activity) >= activity.capacity);
                rows.add(row);
            }
        }
        return StubServer.page(call, rows);
    }

    /** The activity's confirmed sign-ups, oldest first, with who signed up. */
    private Object signed(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sign sign : signs) {
            if (String.valueOf(sign.expId).equals(call.param("actId")) && sign.status == 1) {
                StubServer.UserRow user = server.users.get(sign.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", sign.id);
                row.put("cusId", user.id);
                row.put("nickName", user.nickName);
                row.put("headImg", user.headImg);
                row.put("introduction", user.introduction);
                rows.add(row);
            }
        }
        return StubServer.list(rows, rows.size());
    }

    /** Signs the reader up: code 0 when free and confirmed, 101 with obj {code, cash, activityName} to pay. */
    private Object signUp(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Activity activity = get(call.param("expId"));
        if (activity == null) {
            return StubServer.result(1, "活动不存在", null);
        }
        if (activity.endTime.compareTo(today()) < 0) {
            return StubServer.result(1, "报名已结束", null);
        }
        if (signOf(activity, user.id) != null) {
            return StubServer.result(1, "您已报名该活动", null);
        }
        Time time = null;
        for (Time t : activity.times) {
            if (String.valueOf(t.id).equals(call.param("experienceTimeId"))) {
                time = t;
            }
        }
        Ticket ticket = null;
        for (Ticket t : activity.tickets) {
            if (String.valueOf(t.id).equals(call.param("ticketId"))) {
                ticket = t;
            }
        }
        if (time == null || ticket == null) {
            return StubServer.result(1, "请选择场次和票种", null);
        }
        String date = call.param("signDate");
        if (date.compareTo(activity.startTime) < 0 || date.compareTo(activity.endTime) > 0 || date.compareTo(today()) < 0) {
            return StubServer.result(1, "请选择活动日期", null);
        }
        int num = Integer.parseInt(call.param("num"));
        if (num < 1 || num > ticket.limitNum) {
            return StubServer.result(1, "每人限购" + ticket.limitNum + "张", null);
        }
        if (people(activity) + num > activity.capacity) {
            return StubServer.result(1, "报名已满", null);
        }
        // Sign-ups here take no points (no activity is priced in them): any points are refused.
        if (!call.param("score").isEmpty() && Integer.parseInt(call.param("score")) > 0) {
            return StubServer.result(1, "积分不足", null);
        }
        Sign sign = add(activity, user.id, date, time, ticket, num, call.param("infoName"), call.param("infoTelPhone"),
                Integer.parseInt(call.param("infoNum")), call.param("infoChild").isEmpty() ? 0 : Integer.parseInt(call.param("infoChild")),
                call.param("infoMsg"));
        if (sign.cash == 0) {
            sign.status = 1;
            return StubServer.result(0, "报名成功", null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("code", sign.code);
        obj.put("cash", sign.cash);
        obj.put("activityName", activity.name);
        return StubServer.result(101, "请支付报名费用", obj);
    }

    /** The reader's sign-up by the "id" (or "signId") parameter, or null. */
    private Sign mine(StubServer.Call call, String key) {
        StubServer.UserRow user = call.user();
        for (Sign sign : signs) {
            if (user != null && sign.userId == user.id && String.valueOf(sign.id).equals(call.param(key))) {
                return sign;
            }
        }
        return null;
    }

    private Object cancel(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Sign sign = mine(call, "signId");
        if (sign == null) {
            return StubServer.result(1, "报名不存在", null);
        }
        if (sign.status == 2) {
            return StubServer.result(1, "报名已取消", null);
        }
        if (sign.signDate.compareTo(today()) < 0) {
            return StubServer.result(1, "活动已结束，不能取消", null);
        }
        sign.status = 2;
        return StubServer.result(0, "success", null);
    }

    /**
     * The confirmed sign-ups of user cusId, or of the reader when cusId is empty, newest first,
     * paged; status 1 keeps those still to come (待参加), 2 those whose day has passed (已参加).
     */
    private Object list(StubServer.Call call) {
        StubServer.UserRow user = call.param("cusId").isEmpty() ? call.user() : server.users.get(Integer.parseInt(call.param("cusId")));
        if (user == null) {
            return call.param("cusId").isEmpty() ? StubServer.result(401, "请先登录", null) : StubServer.result(1, "用户不存在", null);
        }
        String today = today();
        List<Sign> matching = new ArrayList<>();
        for (int i = signs.size() - 1; i >= 0; i--) {
            Sign sign = signs.get(i);
            boolean past = sign.signDate.compareTo(today) < 0;
            if (sign.userId == user.id && sign.status == 1 && !(call.param("status").equals("1") && past)
                    && !(call.param("status").equals("2") && !past)) {
                matching.add(sign);
            }
        }
        return StubServer.page(call, matching);
    }

    private Object signInfo(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Sign sign = mine(call, "id");
        return sign == null ? StubServer.result(1, "报名不存在", null) : StubServer.result(0, "success", sign);
    }
}
