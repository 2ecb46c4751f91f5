package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's experience shops (体验店), each in a city and at a listed place: the shop
 * nearest a point (the default one the activities page shows) and every city with its shops. Each
 * activity belongs to one shop (Activities.Activity.shopId).
 * Seeds: shop 1 in Sanya holding activities 1 and 2, and shop 2 in Haikou with three free
 * activities of its own: 3 open, 4 full (users 2 and 6 hold its two places) and 5 ended.
 */
public class Shops {

    /** One shop; its fields are the JSON of experienceShop/default and of the list's shopList. */
    public static class ExperienceShop {
        public int id;
        public int cityId;
        public String name;
        public String address;
        public String imgs;
        public String introduction;
        /** Opening hours, HH:mm. */
        public String startTime;
        public String endTime;
        public double latitude;
        public double longitude;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** The cities, named without 市; a city's id is its place here plus one. */
    public final List<String> cities = new ArrayList<>();
    public final List<ExperienceShop> all = new ArrayList<>();
    private final StubServer server;

    Shops(StubServer server) {
        this.server = server;
        ExperienceShop sanya = add("三亚湾体验店", "三亚湾椰梦长廊", "椰林海边的体验店，瑜伽、潜水等活动从这里出发。", "08:00", "20:00", 0x2E8B57);
        ExperienceShop haikou = add("骑楼老街体验店", "骑楼老街", "在海口老城感受南洋骑楼与本地生活。", "09:00", "21:00", 0xCD853F);
        server.activities.get("1").shopId = sanya.id;
        server.activities.get("2").shopId = sanya.id;

        Activities.Activity walk = server.activities.add(3, "骑楼老街人文徒步", "骑楼老街", 120, 30, 20, 0xCD853F);
        walk.details = "<p>跟着本地向导走进百年骑楼，听老街的故事，品尝地道的海南小吃。</p>";
        walk.tips = "<p>请穿舒适的鞋子，注意防晒，集合地点为骑楼老街入口。</p>";
        server.activities.addTime(walk, "09:00");
        server.activities.addTime(walk, "15:00");
        server.activities.addTicket(walk, "免费票", 0, 2);
        Activities.Activity kite = server.activities.add(5, "万绿园亲子风筝节", "万绿园", 90, 7, 2, 0x87CEEB);
        kite.details = "<p>在海边草坪上和孩子一起放风筝，现场提供风筝材料和制作指导。</p>";
        kite.tips = "<p>儿童须由家长陪同，大风天气活动顺延。</p>";
        server.activities.addTime(kite, "16:00");
        server.activities.addTicket(kite, "免费票", 0, 1);
        long now = System.currentTimeMillis();
        for (int userId : new int[]{2, 6}) {
            StubServer.UserRow user = server.users.get(userId);
            server.activities.add(kite, user.id, DAY.format(new Date(now + 2 * 86400_000L)), kite.times.get(0),
                    kite.tickets.get(0), 1, user.nickName, user.telphone, 1, 0, "").status = 1;
        }
        Activities.Activity sunset = server.activities.add(6, "假日海滩日落漫步", "假日海滩", 60, 0, 15, 0xFF8C00);
        sunset.details = "<p>沿着假日海滩散步，在最好的位置等待日落。</p>";
        sunset.tips = "<p>傍晚海边风大，请带一件薄外套。</p>";
        sunset.startTime = DAY.format(new Date(now - 10 * 86400_000L));
        sunset.endTime = DAY.format(new Date(now - 3 * 86400_000L));
        sunset.createTime = TIME.format(new Date(now - 12 * 86400_000L));
        server.activities.addTime(sunset, "18:00");
        server.activities.addTicket(sunset, "免费票", 0, 2);
        for (Activities.Activity activity : new Activities.Activity[]{walk, kite, sunset}) {
            activity.shopId = haikou.id;
        }
        server.endpoints.put("api/tiyan/experienceShop/default", this::nearest);
        server.endpoints.put("api/tiyan/experienceShop/list", this::list);
    }

    /** A new shop at the listed place, in the place's city, with two pictures. */
    public ExperienceShop add(String name, String placeName, String introduction, String startTime, String endTime, int colour) {
        ExperienceShop shop = new ExperienceShop();
        shop.id = all.size() + 1;
        shop.name = name;
        for (Places.Place place : Places.ALL) {
            if (place.name.equals(placeName)) {
                if (!cities.contains(Places.bareCity(place.city))) {
                    cities.add(Places.bareCity(place.city));
                }
                shop.cityId = cities.indexOf(Places.bareCity(place.city)) + 1;
                shop.address = place.fullAddress();
                shop.latitude = place.latitude;
                shop.longitude = place.longitude;
            }
        }
        shop.imgs = "experienceShop/" + shop.id + "/1.png,experienceShop/" + shop.id + "/2.png";
        server.moments.files.put("experienceShop/" + shop.id + "/1.png", Moments.png(colour));
        server.moments.files.put("experienceShop/" + shop.id + "/2.png", Moments.png(colour ^ 0x404040));
        shop.introduction = introduction;
        shop.startTime = startTime;
        shop.endTime = endTime;
        all.add(shop);
        return shop;
    }

    /** The shop nearest the point longitude, latitude. */
    private Object nearest(StubServer.Call call) {
        double latitude = Double.parseDouble(call.param("latitude"));
        double longitude = Double.parseDouble(call.param("longitude"));
        ExperienceShop nearest = null;
        for (ExperienceShop shop : all) {
            if (nearest == null || Places.distance(shop.latitude, shop.longitude, latitude, longitude)
                    < Places.distance(nearest.latitude, nearest.longitude, latitude, longitude)) {
                nearest = shop;
            }
        }
        return nearest == null ? StubServer.result(1, "暂无体验店", null) : StubServer.result(0, "success", nearest);
    }

    /** Every city, {id, name, shopList}, with its shops. */
    private Object list(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            List<ExperienceShop> shops = new ArrayList<>();
            for (ExperienceShop shop : all) {
                if (shop.cityId == i + 1) {
                    shops.add(shop);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", i + 1);
            row.put("name", cities.get(i));
            row.put("shopList", shops);
            rows.add(row);
        }
        return StubServer.list(rows, rows.size());
    }
}
