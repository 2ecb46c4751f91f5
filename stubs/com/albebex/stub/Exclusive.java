package com.albebex.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's 专属 (exclusive butler): each user's houses, cars, yachts and golf cards, their
 * counts, and each kind's list, paged. For a user with none of a kind the list answers code 101
 * with articles to read instead, newest first, as the information list gives them.
 * Seeds: user 1 holds two golf cards and two houses, no yachts or cars, with solid-colour pictures.
 */
public class Exclusive {

    /** One item; only the fields of its kind are set, and those are the JSON the app reads. */
    public static class Item {
        public transient int cusId;
        /** house, car, yacht or golf. */
        public transient String kind;
        public String img;
        public String name;
        public String cardNum;
        public String brand;
        public String model;
        public String floorNum;
        public String roomNum;
        public String location;
    }

    public final List<Item> all = new ArrayList<>();
    private final StubServer server;

    Exclusive(StubServer server) {
        this.server = server;
        add(1, "golf", "亚龙湾高尔夫球会", 0x228B22).cardNum = "G00012345";
        add(1, "golf", "三亚鹿回头高尔夫俱乐部", 0x6B8E23).cardNum = "G00023456";
        Item house = add(1, "house", "三亚湾海景公寓", 0x4682B4);
        house.floorNum = "12栋";
        house.roomNum = "1201室";
        house.location = "三亚市天涯区三亚湾路1号";
        house = add(1, "house", "亚龙湾山海别墅", 0xCD853F);
        house.floorNum = "B区";
        house.roomNum = "8号";
        house.location = "三亚市吉阳区亚龙湾路28号";
        server.endpoints.put("api/zhuanshu/numList", this::numList);
        server.endpoints.put("api/zhuanshu/myHouse", call -> list(call, "house", "您还没有房产"));
        server.endpoints.put("api/zhuanshu/mycars", call -> list(call, "car", "您还没有车辆"));
        server.endpoints.put("api/zhuanshu/myYacht", call -> list(call, "yacht", "您还没有游艇"));
        server.endpoints.put("api/zhuanshu/myGolf", call -> list(call, "golf", "您还没有高尔夫卡"));
    }

    /** A new item of the user, with its picture (kind/N.png in Moments.files). */
    public Item add(int cusId, String kind, String name, int rgb) {
        Item item = new Item();
        item.cusId = cusId;
        item.kind = kind;
        item.name = name;
        item.img = "zhuanshu/" + kind + "/" + (all.size() + 1) + ".png";
        server.moments.files.put(item.img, Moments.png(rgb));
        all.add(item);
        return item;
    }

    /** The user's items of the kind, in the order added. */
    private List<Item> of(int cusId, String kind) {
        List<Item> items = new ArrayList<>();
        for (Item item : all) {
            if (item.cusId == cusId && item.kind.equals(kind)) {
                items.add(item);
            }
        }
        return items;
    }

    private Object numList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("houseNum", of(user.id, "house").size());
        obj.put("carNum", of(user.id, "car").size());
        obj.put("yachtNum", of(user.id, "yacht").size());
        obj.put("golfNum", of(user.id, "golf").size());
        return StubServer.result(0, "success", obj);
    }

    /** The reader's items of the kind, paged; with none, code 101 and the articles, paged. */
    private Object list(StubServer.Call call, String kind, String none) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Item> items = of(user.id, kind);
        if (!items.isEmpty()) {
            return StubServer.page(call, items);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = server.articles.all.size() - 1; i >= 0; i--) {
            rows.add(server.articles.row(server.articles.all.get(i), user));
        }
        Map<String, Object> body = StubServer.page(call, rows);
        body.put("code", 101);
        body.put("msg", none);
        return body;
    }
}
