package com.albebex.stub;

import com.google.gson.Gson;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's moments (此刻): a logged-in user posts a text with pictures or one video, a
 * place and optionally the activity it belongs to; the pictures and the video come in the post,
 * Base64-encoded, and are kept by name in files. The list pages them, newest first, for everyone,
 * for one activity, for one experience shop (the shop of the moment's activity) or for one author;
 * one moment is read by id. Each answer gives the moment's likes and comments as Social keeps them,
 * and whether the reader likes it and follows its author.
 * Six moments by users 2-6 are seeded, with solid-colour pictures; the sixth belongs to activity 3,
 * which Shops seeds in its Haikou shop.
 */
public class Moments {

    /** One moment; its fields are the JSON the app reads. */
    public static class Moment {
        public int id;
        public int cusId;
        public String cusNickName;
        public String cusHeadImg;
        /** The reader's follow of the author: 1 none, 2 following, 3 mutual. */
        public int authorFollow = 1;
        public String content;
        /** The pictures' names in files, comma-separated; null without pictures. */
        public String img;
        /** The video's name in files, or null. */
        public String video;
        public String address;
        public int commentNum;
        public int starNum;
        public boolean star;
        public String createTime;
        public transient String actId;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    public final List<Moment> all = new ArrayList<>();
    /** Every picture and video the server serves at files/NAME: posted ones and all seeded pictures. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final StubServer server;

    Moments(StubServer server) {
        this.server = server;
        Object[][] seeds = {
                {2, "清晨的椰梦长廊，海风正好", 2, 0x2E8B57, "三亚湾椰梦长廊", "1"},
                {3, "今天的晚霞把整片海都染红了", 1, 0xFF7F50, "大东海旅游区", ""},
                {4, "第一次潜水，看到了好多小丑鱼", 3, 0x1E90FF, "蜈支洲岛", ""},
                {5, "第一市场的海鲜真新鲜", 0, 0, "三亚第一市场", ""},
                {6, "瑜伽课结束，身心舒畅", 1, 0x9370DB, "三亚湾椰梦长廊", "1"},
                {4, "骑楼老街的南洋老房子很有味道", 2, 0xCD853F, "骑楼老街", "3"}};
        long now = System.currentTimeMillis();
        for (Object[] seed : seeds) {
            Moment moment = new Moment();
            moment.id = all.size() + 1;
            StubServer.UserRow author = server.users.get((Integer) seed[0]);
            moment.cusId = author.id;
            moment.cusNickName = author.nickName;
            moment.cusHeadImg = author.headImg;
            moment.content = (String) seed[1];
            List<String> pictures = new ArrayList<>();
            for (int i = 1; i <= (Integer) seed[2]; i++) {
                pictures.add("moment/" + moment.id + "/" + i + ".png");
                files.put(pictures.get(i - 1), png((Integer) seed[3] + i * 0x101010));
            }
            moment.img = pictures.isEmpty() ? null : String.join(",", pictures);
            moment.address = (String) seed[4];
            moment.actId = (String) seed[5];
            moment.createTime = TIME.format(new Date(now - (seeds.length - moment.id + 1) * 3 * 3600_000L));
            all.add(moment);
        }
        server.endpoints.put("api/faxian/moment", this::add);
        server.endpoints.put("api/faxian/moment/list", this::list);
        server.endpoints.put("api/faxian/moment/info", this::info);
        server.endpoints.put("api/my/momentList", this::ofUser);
    }

    /** A 64x64 PNG of one colour (0xRRGGBB), for seeded pictures. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A copy of the moment with its likes, comments and the reader's like and follow. */
    private Moment forReader(Moment moment, StubServer.UserRow reader) {
        Moment copy = GSON.fromJson(GSON.toJson(moment), Moment.class);
        String id = String.valueOf(moment.id);
        copy.starNum = server.social.likers("moment", id).size();
        copy.star = reader != null && server.social.likers("moment", id).contains(reader.id);
        copy.commentNum = server.social.comments("moment", id).size();
        copy.authorFollow = server.social.followState(reader, moment.cusId);
        return copy;
    }

    /** The moment by id, or null. */
    public Moment get(String id) {
        for (Moment moment : all) {
            if (String.valueOf(moment.id).equals(id)) {
                return moment;
            }
        }
        return null;
    }

    private Object add(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (call.param("content").trim().isEmpty() && call.param("img").isEmpty() && call.param("video").isEmpty()) {
            return StubServer.result(1, "内容不能为空", null);
        }
        Moment moment = new Moment();
        // Ids are not reused: a deleted moment leaves a gap.
        moment.id = all.isEmpty() ? 1 : all.get(all.size() - 1).id + 1;
        Map<String, byte[]> posted = new LinkedHashMap<>();
        List<String> pictures = new ArrayList<>();
        try {
            for (String picture : call.param("img").split(",")) {
                if (!picture.isEmpty()) {
                    pictures.add("moment/" + moment.id + "/" + (pictures.size() + 1) + ".jpg");
                    posted.put(pictures.get(pictures.size() - 1), Base64.getDecoder().decode(picture));
                }
            }
            if (!call.param("video").isEmpty()) {
                moment.video = "moment/" + moment.id + "/video.mp4";
                posted.put(moment.video, Base64.getDecoder().decode(call.param("video")));
            }
        } catch (IllegalArgumentException e) {
            return StubServer.result(1, "文件格式错误", null);
        }
        files.putAll(posted);
        moment.img = pictures.isEmpty() ? null : String.join(",", pictures);
        moment.cusId = user.id;
        moment.cusNickName = user.nickName;
        moment.cusHeadImg = user.headImg;
        moment.content = call.param("content").trim();
        moment.address = call.param("address");
        moment.actId = call.param("actId");
        moment.createTime = TIME.format(new Date());
        all.add(moment);
        return StubServer.result(0, "success", null);
    }

    /**
     * Newest first; actId limits the list to one activity's moments, shopId to the moments of the
     * shop's activities.
     */
    private Object list(StubServer.Call call) {
        List<Moment> matching = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Moment moment = all.get(i);
            Activities.Activity activity = server.activities.get(moment.actId);
            if ((call.param("actId").isEmpty() || call.param("actId").equals(moment.actId))
                    && (call.param("shopId").isEmpty() || activity != null && call.param("shopId").equals(String.valueOf(activity.shopId)))) {
                matching.add(forReader(moment, call.user()));
            }
        }
        return StubServer.page(call, matching);
    }

    /** One moment, by the id at the end of the path; img is "" when it has no pictures. */
    private Object info(StubServer.Call call) {
        Moment moment = get(call.pathId());
        if (moment == null) {
            return StubServer.result(1, "动态不存在", null);
        }
        Moment copy = forReader(moment, call.user());
        copy.img = copy.img == null ? "" : copy.img;
        return StubServer.result(0, "success", copy);
    }

    /** The moments of user cusId, or of the reader when cusId is empty, newest first. */
    private Object ofUser(StubServer.Call call) {
        StubServer.UserRow user = call.param("cusId").isEmpty() ? call.user() : server.users.get(Integer.parseInt(call.param("cusId")));
        if (user == null) {
            return call.param("cusId").isEmpty() ? StubServer.result(401, "请先登录", null) : StubServer.result(1, "用户不存在", null);
        }
        List<Moment> matching = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).cusId == user.id) {
                matching.add(forReader(all.get(i), call.user()));
            }
        }
        return StubServer.page(call, matching);
    }
}
