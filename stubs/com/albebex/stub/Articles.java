/*
 * Keeps the articles and collects in public in-memory lists that the constructor seeds. Other
 * parts of the server read these lists directly: Exclusive reads `all` through `row`, and Me reads
 * `collects` and `get`. The constructor writes each seeded picture into `server.moments.files`,
 * registers the "information" kind and the two search hooks with Social, and puts the five
 * handlers into `server.endpoints`, so `server.moments`, `server.social` and `server.endpoints`
 * must exist before it runs. Each handler takes the reader from `call.user()` and builds
 * `LinkedHashMap` rows, whose keys keep their insertion order. The lists go through
 * `StubServer.page`, while the recommended feed first sorts its mixed rows by comparing
 * `createTime` strings in reverse.
 */
package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's articles (资讯) in their categories, the readers' collects of articles, and the
 * find page's recommended feed (推荐), which mixes moments, articles and activities, newest first.
 * Articles are liked and commented on through Social as kind "information"; the search finds
 * articles by title ("information") and activities by name ("activity"). Each answer gives the
 * reader's like and follow state as Social keeps it.
 * Seeds: three categories and eighteen articles by users 2-6 (eleven in category 1), with
 * solid-colour pictures, HTML content, and a few likes and comments.
 */
public class Articles {

    /** One article. */
    public static class Article {
        public int id;
        public String typeId;
        public int cusId;
        public String title;
        /** The pictures' names in Moments.files, comma-separated. */
        public String img;
        public String content;
        public String createTime;
    }

    /** A reader's collect of an article. */
    public static class Collect {
        public int cusId;
        public int infoId;
        public String createTime;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** The categories, each {id, name}. */
    public final List<Map<String, Object>> types = new ArrayList<>();
    public final List<Article> all = new ArrayList<>();
    /** The collects, oldest first. */
    public final List<Collect> collects = new ArrayList<>();
    private final StubServer server;

    Articles(StubServer server) {
        this.server = server;
        String[] typeNames = {"旅游攻略", "美食推荐", "海岛生活"};
        for (int i = 0; i < typeNames.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", String.valueOf(i + 1));
            type.put("name", typeNames[i]);
            types.add(type);
        }
        Object[][] seeds = {
                {2, "1", "三亚湾一日游路线推荐", "从椰梦长廊出发，沿海边步行到凤凰岛，傍晚在三亚湾看日落。", 3, 0x2E8B57},
                {3, "1", "蜈支洲岛潜水全攻略", "上岛前一天预约潜水项目，早班船人少，水下能见度也更好。", 2, 0x1E90FF},
                {4, "1", "亚龙湾热带天堂森林公园游玩指南", "公园内有吊桥和观景台，建议穿运动鞋，带足饮用水。", 1, 0x228B22},
                {5, "1", "南山文化旅游区怎么玩", "园区很大，可乘观光车游览，海上观音适合上午前往。", 2, 0xDAA520},
                {6, "1", "天涯海角拍照机位推荐", "退潮时礁石露出更多，站在南天一柱东侧能拍到完整的海岸线。", 1, 0x4682B4},
                {2, "1", "大东海夜游好去处", "夜晚的大东海广场有街头表演，沿海栈道散步很舒服。", 2, 0x191970},
                {3, "1", "西岛一日游交通指南", "从西岛码头乘船十五分钟上岛，岛上渔村保留着老房子。", 3, 0x20B2AA},
                {4, "1", "鹿回头公园看夜景", "山顶可俯瞰三亚湾和市区灯火，建议日落前半小时上山。", 1, 0x8B4513},
                {5, "1", "海棠湾免税店购物攻略", "提前在手机上查好价格，提货时记得带上身份证和登机信息。", 2, 0xC71585},
                {6, "1", "三亚自驾环岛路线", "沿东线高速北上，途经万宁和琼海，两天可以走完东半岛。", 1, 0x556B2F},
                {2, "1", "带孩子去三亚玩什么", "亚龙湾沙滩平缓适合玩沙，海昌梦幻海洋不夜城适合亲子。", 2, 0xFF8C00},
                {3, "2", "第一市场海鲜加工指南", "先在市场买好海鲜，再选附近的加工店，按斤计算加工费。", 2, 0xFF6347},
                {4, "2", "三亚必吃的五种小吃", "清补凉、抱罗粉、椰子饭、海南粉和糟粕醋火锅都值得一试。", 3, 0xF4A460},
                {5, "2", "一碗地道的清补凉", "椰奶打底，加入红豆、绿豆、西米和鹌鹑蛋，冰凉解暑。", 1, 0xFFDEAD},
                {6, "2", "海边的椰子鸡火锅", "用新鲜椰子水做锅底，文昌鸡下锅几分钟就可以吃。", 2, 0xDEB887},
                {2, "3", "海岛生活防晒小贴士", "上午十点到下午三点紫外线最强，出门记得涂防晒、戴帽子。", 1, 0xFFD700},
                {3, "3", "雨季出行注意事项", "台风季节关注天气预报，出海项目可能临时取消。", 2, 0x708090},
                {4, "3", "在三亚租房的经验分享", "长租可以找本地中介，靠海的房子要注意防潮。", 1, 0x9370DB}};
        long now = System.currentTimeMillis();
        for (Object[] seed : seeds) {
            Article article = new Article();
            article.id = all.size() + 1;
            article.cusId = (Integer) seed[0];
            article.typeId = (String) seed[1];
            article.title = (String) seed[2];
            article.content = "<h3>" + seed[2] + "</h3><p>" + seed[3] + "</p>";
            List<String> pictures = new ArrayList<>();
            for (int i = 1; i <= (Integer) seed[4]; i++) {
                pictures.add("information/" + article.id + "/" + i + ".png");
                server.moments.files.put(pictures.get(i - 1), Moments.png((Integer) seed[5] + i * 0x101010));
            }
            article.img = String.join(",", pictures);
            article.createTime = TIME.format(new Date(now - (seeds.length - article.id + 1) * 4 * 3600_000L));
            all.add(article);
        }
        server.social.kinds.put("information", id -> get(id) != null);
        server.social.searches.put("information", (word, reader) -> titled(word));
        server.social.searches.put("activity", (word, reader) -> activitiesNamed(word));
        int[][] seedLikes = {{18, 3}, {18, 5}, {17, 2}, {16, 6}, {16, 4}, {16, 1}, {12, 5}};
        for (int[] like : seedLikes) {
            server.social.likers("information", "" + like[0]).add(like[1]);
        }
        server.social.addFloor(5, "information", "18", "很实用，收藏了");
        server.social.addFloor(2, "information", "16", "上次去吃过，味道很正宗").stars.add(3);
        server.social.addFloor(6, "information", "12", "请问加工店推荐哪家？");
        server.endpoints.put("api/shouye/informationType", call -> StubServer.list(types, types.size()));
        server.endpoints.put("api/shouye/information/list", this::list);
        server.endpoints.put("api/shouye/information/info", this::info);
        server.endpoints.put("api/shouye/collectInformation", this::collect);
        server.endpoints.put("api/faxian/recommended/list", this::recommended);
    }

    /** The article by id, or null. */
    public Article get(String id) {
        for (Article article : all) {
            if (String.valueOf(article.id).equals(id)) {
                return article;
            }
        }
        return null;
    }

    /** The reader's collect of the article, or null. */
    public Collect collectOf(int cusId, int infoId) {
        for (Collect collect : collects) {
            if (collect.cusId == cusId && collect.infoId == infoId) {
                return collect;
            }
        }
        return null;
    }

    /** An article as the lists show it to the reader. */
    Map<String, Object> row(Article article, StubServer.UserRow reader) {
        StubServer.UserRow author = server.users.get(article.cusId);
        String id = String.valueOf(article.id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", article.id);
        row.put("cusId", author.id);
        row.put("cusName", author.nickName);
        row.put("cusHeadImg", author.headImg);
        row.put("follow", server.social.followState(reader, author.id));
        row.put("title", article.title);
        row.put("img", article.img);
        row.put("commentNum", server.social.comments("information", id).size());
        row.put("starNum", server.social.likers("information", id).size());
        row.put("star", reader != null && server.social.likers("information", id).contains(reader.id));
        row.put("createTime", article.createTime);
        return row;
    }

    /** The articles of category typeId, or of all when it is empty, newest first. */
    private Object list(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (call.param("typeId").isEmpty() || call.param("typeId").equals(all.get(i).typeId)) {
                rows.add(row(all.get(i), call.user()));
            }
        }
        return StubServer.page(call, rows);
    }

    /** One article, by the id at the end of the path, with the reader's follow, collect and like. */
    private Object info(StubServer.Call call) {
        Article article = get(call.pathId());
        if (article == null) {
            return StubServer.result(1, "资讯不存在", null);
        }
        StubServer.UserRow reader = call.user();
        StubServer.UserRow author = server.users.get(article.cusId);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("cusId", author.id);
        obj.put("cusName", author.nickName);
        obj.put("cusHeadImg", author.headImg);
        obj.put("follow", server.social.followState(reader, author.id));
        obj.put("title", article.title);
        obj.put("img", article.img);
        obj.put("content", article.content);
        obj.put("createTime", article.createTime);
        obj.put("collect", reader != null && collectOf(reader.id, article.id) != null);
        obj.put("star", reader != null && server.social.likers("information", call.pathId()).contains(reader.id));
        return StubServer.result(0, "success", obj);
    }

    /** Toggles the reader's collect of article id. */
    private Object collect(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Article article = get(call.param("id"));
        if (article == null) {
            return StubServer.result(1, "资讯不存在", null);
        }
        Collect collect = collectOf(user.id, article.id);
        if (collect != null) {
            collects.remove(collect);
        } else {
            collect = new Collect();
            collect.cusId = user.id;
            collect.infoId = article.id;
            collect.createTime = TIME.format(new Date());
            collects.add(collect);
        }
        return StubServer.result(0, "success", null);
    }

    /** A row of the recommended feed; imgs is absent for a moment without pictures. */
    private Map<String, Object> feedRow(String type, int linkId, StubServer.UserRow author, String title, String content,
                                        String address, String imgs, boolean signEnd, String createTime, StubServer.UserRow reader) {
        String id = String.valueOf(linkId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("linkId", linkId);
        row.put("cusId", author.id);
        row.put("cusName", author.nickName);
        row.put("cusHeadImg", author.headImg);
        row.put("follow", server.social.followState(reader, author.id));
        row.put("title", title);
        row.put("content", content);
        row.put("address", address);
        row.put("imgs", imgs);
        row.put("commentNum", server.social.comments(type, id).size());
        row.put("starNum", server.social.likers(type, id).size());
        row.put("star", reader != null && server.social.likers(type, id).contains(reader.id));
        row.put("signEnd", signEnd);
        row.put("createTime", createTime);
        return row;
    }

    /** Moments, articles and activities together, newest first, paged. */
    private Object recommended(StubServer.Call call) {
        StubServer.UserRow reader = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Moments.Moment moment : server.moments.all) {
            rows.add(feedRow("moment", moment.id, server.users.get(moment.cusId), "", moment.content, moment.address,
                    moment.img, false, moment.createTime, reader));
        }
        for (Article article : all) {
            rows.add(feedRow("information", article.id, server.users.get(article.cusId), article.title, "", "",
                    article.img, false, article.createTime, reader));
        }
        String today = DAY.format(new Date());
        for (Activities.Activity activity : server.activities.all) {
            rows.add(feedRow("activity", activity.id, server.users.get(activity.cusId), activity.name, "", activity.address,
                    activity.imgs, activity.endTime.compareTo(today) < 0, activity.createTime, reader));
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> (String) row.get("createTime")).reversed());
        return StubServer.page(call, rows);
    }

    /** Articles whose title holds the word, newest first. */
    private List<?> titled(String word) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).title.contains(word)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", all.get(i).id);
                row.put("title", all.get(i).title);
                row.put("img", all.get(i).img);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Activities whose name holds the word. */
    private List<?> activitiesNamed(String word) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Activities.Activity activity : server.activities.all) {
            if (activity.name.contains(word)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", activity.id);
                row.put("name", activity.name);
                row.put("imgs", activity.imgs);
                rows.add(row);
            }
        }
        return rows;
    }
}
