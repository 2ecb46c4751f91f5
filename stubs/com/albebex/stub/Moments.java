package com.albebex.stub;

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
 * Base64-encoded, and are kept by name in files. The list pages them, newest first, for everyone
 * or for one activity. No likes, comments or follows are kept, so every moment has none.
 */
public class Moments {

    /** One moment; its fields are the JSON the app reads. */
    public static class Moment {
        public int id;
        public int cusId;
        public String cusNickName;
        public String cusHeadImg;
        /** 1: the reader does not follow the author (no follows are kept). */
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

    public final List<Moment> all = new ArrayList<>();
    /** The posted pictures and videos, by name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Moments(StubServer server) {
        server.endpoints.put("api/faxian/moment", this::add);
        server.endpoints.put("api/faxian/moment/list", this::list);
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
        moment.id = all.size() + 1;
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
     * Newest first; actId limits the list to one activity's moments. Posts carry no experience
     * shop, so a shopId matches none of them.
     */
    private Object list(StubServer.Call call) {
        List<Moment> matching = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Moment moment = all.get(i);
            if ((call.param("actId").isEmpty() || call.param("actId").equals(moment.actId)) && call.param("shopId").isEmpty()) {
                matching.add(moment);
            }
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(matching.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        return StubServer.list(matching.subList(from, Math.min(matching.size(), from + size)), matching.size());
    }
}
