package com.albebex.stub;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's shop (乐购): banners, categories and goods with their modes (price and
 * stock), reviews, each user's cart, delivery addresses and coupons, and placing an order, which
 * Orders then keeps unpaid. A good's reviews are the seeded ones and those of the orders holding
 * it (matched by name, as order lines keep no good id). Points a user holds take 1 yuan off per
 * 200 points. Pictures are solid-colour PNGs under files/shop/.
 */
public class Shop {

    /** One good; its fields are the JSON of api/legou/commodity/info/{id}. */
    public static class Good {
        public int id;
        public transient String typeId;
        public String name;
        public String imgs;
        public double initPrice;
        public String detailImgs;
        /** 1: one per user, the quantity cannot be changed. */
        public int comTypeIsLimit;
        public List<Mode> modes = new ArrayList<>();
    }

    /** One mode (规格) of a good. */
    public static class Mode {
        public int id;
        public String name;
        public String imgs;
        public double price;
        public int stock;
    }

    /** One line of a user's cart. */
    public static class CartLine {
        public int id;
        public transient int userId;
        public int comId;
        public int comModeId;
        public int number;
    }

    /** A seeded review of a good. */
    public static class Review {
        public int comId;
        public int cusId;
        public String content;
        public String createTime;
        public String imgs = "";
    }

    /** A delivery address; its fields are the JSON the app reads. */
    public static class Address {
        public int id;
        public transient int userId;
        public String takeName;
        public String takePhone;
        public int countryId;
        public String detail;
        public boolean isDefault;
    }

    /** A coupon: "mj" takes couFreeMoney off, any other type gives couDiscount 折 up to couMaxFree. */
    public static class Coupon {
        public int id;
        public transient int userId;
        public String couName;
        public String couCode;
        public String couType;
        public int couFreeMoney;
        public int couTerm;
        public double couDiscount;
        public int couMaxFree;
        public String startTime;
        public String endTime;
        public boolean use;
    }

    /** The JSON body of api/legou/readyOrder? and api/legou/order?. */
    static class OrderRequest {
        int addressId;
        String couponId;
        String leaveMsg;
        String score;
        List<Item> items;

        static class Item {
            int cartId;
            int comId;
            int comModeId;
            int num;
        }
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    private static final Gson GSON = new Gson();

    /** The banners of each seat. */
    public final Map<String, List<Map<String, Object>>> banners = new LinkedHashMap<>();
    public final List<Map<String, Object>> types = new ArrayList<>();
    public final List<Good> goods = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    public final List<CartLine> carts = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** When each reviewed order's review was first seen, by order id: Orders keeps no review time. */
    private final Map<Integer, String> reviewTimes = new LinkedHashMap<>();
    private int nextCartId = 1;
    private int nextAddressId = 1;
    private final StubServer server;

    Shop(StubServer server) {
        this.server = server;
        String[][] seedTypes = {{"1", "水果生鲜"}, {"2", "海岛特产"}, {"3", "珠宝饰品"}};
        for (String[] t : seedTypes) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", t[0]);
            type.put("name", t[1]);
            types.add(type);
        }
        // type, name, limit, colour, then each mode's name, price and stock
        Object[][] seedGoods = {
                {"1", "椰子", 0, 0x8FBC8F, "大号", 12.5, 120, "小号", 8.0, 80},
                {"1", "芒果", 0, 0xFFC125, "1kg", 25.0, 60, "2.5kg", 55.0, 30},
                {"1", "菠萝蜜", 0, 0xDAA520, "整个", 68.0, 10, "半个", 36.0, 0},
                {"1", "莲雾", 0, 0xCD5C5C, "500g", 19.9, 50, "1kg", 36.0, 40},
                {"2", "芒果干", 0, 0xFFA500, "500g", 3.0, 200, "250g", 1.8, 150},
                {"2", "椰子糖", 0, 0xF5DEB3, "袋装", 15.0, 100, "礼盒", 39.0, 40},
                {"2", "兴隆咖啡", 0, 0x8B4513, "250g", 45.0, 70, "500g", 85.0, 35},
                {"2", "黄灯笼辣椒酱", 0, 0xFFD700, "单瓶", 18.0, 90, "两瓶", 32.0, 45},
                {"3", "珍珠项链", 1, 0xF8F8FF, "白色", 199.0, 20, "粉色", 229.0, 15},
                {"3", "贝壳手链", 0, 0xFFE4E1, "小号", 39.0, 60, "大号", 49.0, 60},
                {"3", "椰壳工艺碗", 0, 0xA0522D, "单只", 25.0, 30, "套装", 68.0, 12},
                {"3", "珊瑚发夹", 0, 0xFF6F61, "红色", 19.9, 25, "白色", 19.9, 25}};
        for (Object[] seed : seedGoods) {
            Good good = new Good();
            good.id = goods.size() + 1;
            good.typeId = (String) seed[0];
            good.name = (String) seed[1];
            good.comTypeIsLimit = (Integer) seed[2];
            int colour = (Integer) seed[3];
            good.imgs = picture("goods" + good.id + "_1", colour) + "," + picture("goods" + good.id + "_2", colour ^ 0x202020);
            good.detailImgs = picture("detail" + good.id + "_1", colour ^ 0x101010) + "," + picture("detail" + good.id + "_2", colour ^ 0x303030);
            for (int i = 4; i < seed.length; i += 3) {
                Mode mode = new Mode();
                mode.id = (good.id - 1) * 2 + good.modes.size() + 1;
                mode.name = (String) seed[i];
                mode.price = (Double) seed[i + 1];
                mode.stock = (Integer) seed[i + 2];
                mode.imgs = picture("mode" + mode.id, colour ^ (0x404040 * good.modes.size()));
                good.modes.add(mode);
            }
            good.initPrice = Math.min(good.modes.get(0).price, good.modes.get(1).price);
            goods.add(good);
        }

        List<Map<String, Object>> seat = new ArrayList<>();
        String[][] seedBanners = {{"original", "commodity", "1", ""}, {"url", "", "0", "http://www.example.com/"}, {"nolink", "", "0", ""}};
        for (String[] b : seedBanners) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("imgs", picture("banner" + (seat.size() + 1), 0x1E90FF + seat.size() * 0x300000));
            banner.put("type", b[0]);
            banner.put("yuan", b[1]);
            banner.put("comId", Integer.parseInt(b[2]));
            banner.put("url", b[3]);
            seat.add(banner);
        }
        banners.put("jxdblb", seat);

        Object[][] seedReviews = {
                {1, 2, "椰子很新鲜，椰汁清甜", 1}, {1, 3, "个头很大，物流也快", 0}, {1, 4, "第二次买了，一如既往的好", 0},
                {2, 5, "芒果香甜多汁，孩子很喜欢", 1}, {2, 6, "有两个磕碰了，其他都不错", 0},
                {9, 3, "珍珠光泽很好，送给妈妈的", 2}, {9, 2, "包装精美，做工细致", 0}, {7, 4, "咖啡香气浓郁，不酸不苦", 0}};
        long now = System.currentTimeMillis();
        for (Object[] seed : seedReviews) {
            Review review = new Review();
            review.comId = (Integer) seed[0];
            review.cusId = (Integer) seed[1];
            review.content = (String) seed[2];
            review.createTime = TIME.format(new Date(now - (seedReviews.length - reviews.size()) * 86400_000L));
            List<String> pictures = new ArrayList<>();
            for (int i = 1; i <= (Integer) seed[3]; i++) {
                pictures.add(picture("review" + (reviews.size() + 1) + "_" + i, 0x66CDAA * i));
            }
            review.imgs = String.join(",", pictures);
            reviews.add(review);
        }

        Address address = new Address();
        address.id = nextAddressId++;
        address.userId = 1;
        address.takeName = "张三";
        address.takePhone = "13900000000";
        address.countryId = 1;
        address.detail = "海南省三亚市吉阳区海棠路1号";
        address.isDefault = true;
        addresses.add(address);

        Object[][] seedCoupons = {{"满100减20元券", "mj", 20, 100, 0.0, 20}, {"全场8.5折券", "zk", 0, 50, 8.5, 30}};
        for (Object[] seed : seedCoupons) {
            Coupon coupon = new Coupon();
            coupon.id = coupons.size() + 1;
            coupon.userId = 1;
            coupon.couName = (String) seed[0];
            coupon.couCode = "QS" + String.format("%08d", coupon.id);
            coupon.couType = (String) seed[1];
            coupon.couFreeMoney = (Integer) seed[2];
            coupon.couTerm = (Integer) seed[3];
            coupon.couDiscount = (Double) seed[4];
            coupon.couMaxFree = (Integer) seed[5];
            coupon.startTime = DAY.format(new Date(now - 10 * 86400_000L));
            coupon.endTime = DAY.format(new Date(now + 30 * 86400_000L));
            coupons.add(coupon);
        }

        server.endpoints.put("api/common/banner", this::bannerList);
        server.endpoints.put("api/legou/commodityTypeList", call -> StubServer.list(types, types.size()));
        server.endpoints.put("api/legou/commodityList", this::commodityList);
        server.endpoints.put("api/legou/commodity/info", this::commodityInfo);
        server.endpoints.put("api/legou/evaluationList", this::evaluationList);
        server.endpoints.put("api/legou/addShoppingCart", this::addToCart);
        server.endpoints.put("api/legou/shoppingCartList", this::cartList);
        server.endpoints.put("api/legou/editShoppingCart", this::editCart);
        server.endpoints.put("api/legou/checkShoppingLimit", this::checkLimit);
        server.endpoints.put("api/legou/readyOrder", call -> order(call, false));
        server.endpoints.put("api/legou/order", call -> order(call, true));
        server.endpoints.put("api/my/addressList", this::addressList);
        server.endpoints.put("api/my/address", this::saveAddress);
        server.endpoints.put("api/my/delAddress", this::deleteAddress);
        server.endpoints.put("api/my/myCouponList", this::couponList);
    }

    /** Puts a solid-colour PNG under files/shop/NAME.png and gives its name there. */
    private String picture(String name, int rgb) {
        String file = "shop/" + name + ".png";
        server.moments.files.put(file, Moments.png(rgb));
        return file;
    }

    /** The good by id, or null. */
    public Good good(String id) {
        for (Good good : goods) {
            if (String.valueOf(good.id).equals(id)) {
                return good;
            }
        }
        return null;
    }

    private Mode mode(Good good, String id) {
        for (Mode mode : good.modes) {
            if (String.valueOf(mode.id).equals(id)) {
                return mode;
            }
        }
        return null;
    }

    /** Whether the user has an order, not closed, with a line of the good. */
    private boolean bought(int userId, Good good) {
        for (Orders.Order order : server.orders.all) {
            for (Map<String, Object> line : order.orderDescVos) {
                if (order.userId == userId && order.status != 5 && good.name.equals(line.get("commodityName"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The banners of the seat. */
    private Object bannerList(StubServer.Call call) {
        List<Map<String, Object>> rows = banners.getOrDefault(call.param("seat"), new ArrayList<>());
        return StubServer.list(rows, rows.size());
    }

    /** The goods of category typeId, or all when it is empty. */
    private Object commodityList(StubServer.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Good good : goods) {
            if (call.param("typeId").isEmpty() || call.param("typeId").equals(good.typeId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", good.id);
                row.put("name", good.name);
                row.put("imgs", good.imgs);
                row.put("initPrice", good.initPrice);
                rows.add(row);
            }
        }
        return StubServer.page(call, rows);
    }

    /** One good, by the id at the end of the path. */
    private Object commodityInfo(StubServer.Call call) {
        Good good = good(call.pathId());
        return good == null ? StubServer.result(1, "商品不存在", null) : StubServer.result(0, "success", good);
    }

    /** The good's reviews, newest first: the seeded ones and those of reviewed orders holding it. */
    private Object evaluationList(StubServer.Call call) {
        Good good = good(call.param("commodityId"));
        if (good == null) {
            return StubServer.result(1, "商品不存在", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Review review : reviews) {
            if (review.comId == good.id) {
                rows.add(review(review.cusId, review.content, review.createTime, review.imgs));
            }
        }
        for (Orders.Order order : server.orders.all) {
            if (order.evaluation == null) {
                continue;
            }
            String time = reviewTimes.computeIfAbsent(order.id, id -> TIME.format(new Date()));
            for (Map<String, Object> line : order.orderDescVos) {
                if (good.name.equals(line.get("commodityName"))) {
                    rows.add(review(order.userId, order.evaluation, time, ""));
                    break;
                }
            }
        }
        rows.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        return StubServer.page(call, rows);
    }

    private Map<String, Object> review(int cusId, String content, String createTime, String imgs) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cusHeadimg", server.users.get(cusId).headImg);
        row.put("cusName", server.users.get(cusId).nickName);
        row.put("content", content);
        row.put("createTime", createTime);
        row.put("imgs", imgs);
        return row;
    }

    /** Adds num of the mode to the cart, to its line if the cart already holds it. */
    private Object addToCart(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Good good = good(call.param("comId"));
        Mode mode = good == null ? null : mode(good, call.param("comModeId"));
        if (mode == null) {
            return StubServer.result(1, "商品不存在", null);
        }
        CartLine line = null;
        for (CartLine row : carts) {
            if (row.userId == user.id && row.comModeId == mode.id) {
                line = row;
            }
        }
        int number = Integer.parseInt(call.param("num")) + (line == null ? 0 : line.number);
        if (good.comTypeIsLimit == 1 && number > 1) {
            return StubServer.result(1, "该商品限购一件", null);
        }
        if (number > mode.stock) {
            return StubServer.result(1, "库存不足", null);
        }
        if (line == null) {
            line = new CartLine();
            line.id = nextCartId++;
            line.userId = user.id;
            line.comId = good.id;
            line.comModeId = mode.id;
            carts.add(line);
        }
        line.number = number;
        return StubServer.result(0, "添加成功", null);
    }

    /** The user's cart, newest line first; a line is invalid when the stock cannot cover it. */
    private Object cartList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = carts.size() - 1; i >= 0; i--) {
            CartLine line = carts.get(i);
            if (line.userId == user.id) {
                Good good = good(String.valueOf(line.comId));
                Mode mode = mode(good, String.valueOf(line.comModeId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", line.id);
                row.put("comId", good.id);
                row.put("comModeId", mode.id);
                row.put("commodityName", good.name);
                row.put("comModeName", mode.name);
                row.put("comModeImgs", mode.imgs);
                row.put("comModePrice", mode.price);
                row.put("number", line.number);
                row.put("isLimit", good.comTypeIsLimit);
                row.put("invalid", line.number > mode.stock);
                rows.add(row);
            }
        }
        return StubServer.list(rows, rows.size());
    }

    /** Sets a cart line's number; 0 removes the line. */
    private Object editCart(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        for (CartLine line : carts) {
            if (line.userId == user.id && String.valueOf(line.id).equals(call.param("cartId"))) {
                line.number = Integer.parseInt(call.param("num"));
                if (line.number == 0) {
                    carts.remove(line);
                }
                return StubServer.result(0, "success", null);
            }
        }
        return StubServer.result(1, "购物车商品不存在", null);
    }

    /** Refuses a good limited to one per user when the user already has an order of it. */
    private Object checkLimit(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Good good = good(call.param("comId"));
        if (good == null) {
            return StubServer.result(1, "商品不存在", null);
        }
        if (good.comTypeIsLimit == 1 && bought(user.id, good)) {
            return StubServer.result(1, "该商品限购一件，您已购买过", null);
        }
        return StubServer.result(0, "success", null);
    }

    /**
     * The price to pay for the lines (at the goods' prices), less the coupon; with place, also
     * the unpaid order: it takes the stock and the coupon, and its lines leave the cart.
     */
    private Object order(StubServer.Call call, boolean place) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        OrderRequest request = GSON.fromJson(call.param("json"), OrderRequest.class);
        List<OrderRequest.Item> items = new ArrayList<>();
        List<Good> lineGoods = new ArrayList<>();
        List<Mode> lineModes = new ArrayList<>();
        double total = 0;
        for (OrderRequest.Item item : request.items) {
            Good good = good(String.valueOf(item.comId));
            Mode mode = good == null ? null : mode(good, String.valueOf(item.comModeId));
            if (mode == null) {
                return StubServer.result(1, "商品不存在", null);
            }
            if (item.num > 0) {
                items.add(item);
                lineGoods.add(good);
                lineModes.add(mode);
                total += mode.price * item.num;
            }
        }
        if (items.isEmpty()) {
            return StubServer.result(1, "请选择商品", null);
        }
        total = Math.round(total * 100) / 100.0;
        Coupon coupon = null;
        double discount = 0;
        if (request.couponId != null) {
            for (Coupon c : coupons) {
                if (c.userId == user.id && String.valueOf(c.id).equals(request.couponId) && status(c) == 1) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return StubServer.result(1, "优惠券不可用", null);
            }
            if (total < coupon.couTerm) {
                return StubServer.result(1, "未满" + coupon.couTerm + "元，不能使用该优惠券", null);
            }
            discount = coupon.couType.equals("mj") ? coupon.couFreeMoney
                    : Math.min(coupon.couMaxFree, Math.round(total * (10 - coupon.couDiscount) * 10) / 100.0);
            discount = Math.min(discount, total);
        }
        int score = request.score == null ? 0 : Integer.parseInt(request.score);
        if (score > server.me.score(user.id)) {
            return StubServer.result(1, "积分不足", null);
        }
        if (score / 200.0 > total - discount) {
            return StubServer.result(1, "积分抵扣超出应付金额", null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        if (!place) {
            obj.put("realityMoney", Math.round((total - discount - score / 200.0) * 100) / 100.0);
            return StubServer.result(0, "success", obj);
        }
        Address address = null;
        for (Address a : addresses) {
            if (a.userId == user.id && a.id == request.addressId) {
                address = a;
            }
        }
        if (address == null) {
            return StubServer.result(1, "请选择收货地址", null);
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).num > lineModes.get(i).stock) {
                return StubServer.result(1, lineGoods.get(i).name + "库存不足", null);
            }
            if (lineGoods.get(i).comTypeIsLimit == 1 && (items.get(i).num > 1 || bought(user.id, lineGoods.get(i)))) {
                return StubServer.result(1, lineGoods.get(i).name + "限购一件", null);
            }
        }
        Orders.Order order = server.orders.add(user.id, System.currentTimeMillis());
        order.discountMoney = discount;
        for (int i = 0; i < items.size(); i++) {
            Mode mode = lineModes.get(i);
            server.orders.addLine(order, lineGoods.get(i).name, mode.name, mode.price, items.get(i).num);
            order.orderDescVos.get(i).put("commodityModeImg", mode.imgs);
            mode.stock -= items.get(i).num;
            for (CartLine line : new ArrayList<>(carts)) {
                if (line.userId == user.id && line.id == items.get(i).cartId) {
                    carts.remove(line);
                }
            }
        }
        order.moneyTotal = Math.round(order.moneyTotal * 100) / 100.0;
        order.score = score;
        order.realityMoney = Math.round((order.moneyTotal - discount - score / 200.0) * 100) / 100.0;
        server.me.addScore(user.id, "积分抵扣", "spend", score, System.currentTimeMillis());
        order.message = request.leaveMsg == null ? "" : request.leaveMsg;
        order.addressTakeName = address.takeName;
        order.addressTakePhone = address.takePhone;
        order.addressDetail = address.detail;
        if (coupon != null) {
            coupon.use = true;
        }
        obj.put("id", order.id);
        obj.put("status", order.status);
        obj.put("realityMoney", order.realityMoney);
        return StubServer.result(0, "success", obj);
    }

    /** The user's addresses, the default first; isdefault=true gives only the default one. */
    private Object addressList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Address> rows = new ArrayList<>();
        for (Address address : addresses) {
            if (address.userId == user.id && address.isDefault) {
                rows.add(address);
            }
        }
        for (Address address : addresses) {
            if (address.userId == user.id && !address.isDefault && !call.param("isdefault").equals("true")) {
                rows.add(address);
            }
        }
        return StubServer.list(rows, rows.size());
    }

    /** Adds an address (no id) or changes one; a default address makes the others not default. */
    private Object saveAddress(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        if (call.param("takeName").trim().isEmpty() || call.param("takePhone").trim().isEmpty() || call.param("detail").trim().isEmpty()) {
            return StubServer.result(1, "请填写完整的收货信息", null);
        }
        Address address = null;
        if (!call.param("id").isEmpty() && !call.param("id").equals("0")) {
            for (Address a : addresses) {
                if (a.userId == user.id && String.valueOf(a.id).equals(call.param("id"))) {
                    address = a;
                }
            }
            if (address == null) {
                return StubServer.result(1, "地址不存在", null);
            }
        } else {
            address = new Address();
            address.id = nextAddressId++;
            address.userId = user.id;
            addresses.add(address);
        }
        address.takeName = call.param("takeName").trim();
        address.takePhone = call.param("takePhone").trim();
        address.countryId = call.param("countryId").isEmpty() ? 1 : Integer.parseInt(call.param("countryId"));
        address.detail = call.param("detail").trim();
        address.isDefault = call.param("isDefault").equals("true");
        for (Address a : addresses) {
            if (a.userId == user.id && a != address && address.isDefault) {
                a.isDefault = false;
            }
        }
        return StubServer.result(0, "success", null);
    }

    private Object deleteAddress(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        for (Address address : addresses) {
            if (address.userId == user.id && String.valueOf(address.id).equals(call.param("id"))) {
                addresses.remove(address);
                return StubServer.result(0, "success", null);
            }
        }
        return StubServer.result(1, "地址不存在", null);
    }

    /** 1 usable, 2 used, 3 expired. */
    static int status(Coupon coupon) {
        if (coupon.use) {
            return 2;
        }
        return coupon.endTime.compareTo(DAY.format(new Date())) < 0 ? 3 : 1;
    }

    /** The user's coupons of one status, paged. */
    private Object couponList(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Coupon> rows = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.userId == user.id && call.param("status").equals("" + status(coupon))) {
                rows.add(coupon);
            }
        }
        return StubServer.page(call, rows);
    }
}
