package com.albebex.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's orders and payments: each user's orders in every state, the changes the app
 * asks for (cancel, confirm receipt, review), and payments of orders and of activity sign-ups,
 * which stay unpaid: WeChat Pay is not here, and only test code marks one paid (markPaid, which
 * also moves the order or confirms the sign-up). An unpaid order whose close time has passed
 * is closed when it is next read.
 * Status: 0 unpaid, 1 awaiting shipment, 2 shipped, 3 received, 4 reviewed, 5 closed.
 */
public class Orders {

    /** One order; its fields are the JSON the app reads. */
    public static class Order {
        public int id;
        public transient int userId;
        public String code;
        public int status;
        public String autoCloseTime;
        public String createTime;
        public String payTime = "";
        public String payType = "";
        public String cancelCause = "";
        public String message = "";
        public double moneyTotal;
        public double discountMoney;
        public int score;
        public double realityMoney;
        public String courierName = "";
        public String courierCode = "";
        public String courierVal = "";
        public String addressTakeName = "张三";
        public String addressTakePhone = "13900000000";
        public String addressDetail = "海南省三亚市吉阳区海棠路1号";
        public List<Map<String, Object>> orderDescVos = new ArrayList<>();
        public transient String evaluation;
        public transient int star;
    }

    /** One payment of an order, or of a sign-up (signCode); status as api/common/payResult? answers it. */
    public static class Payment {
        public String code;
        public int orderId;
        public String signCode;
        public int status;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public final List<Order> all = new ArrayList<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    private final StubServer server;

    Orders(StubServer server) {
        this.server = server;
        String[][] goods = {{"椰子", "大号", "12.5"}, {"芒果干", "500g", "3"}, {"珍珠项链", "白色", "199"}};
        int[] seedStatus = {0, 0, 1, 1, 2, 2, 3, 3, 4, 5, 1, 2};
        long now = System.currentTimeMillis();
        for (int i = 0; i < seedStatus.length; i++) {
            Order order = add(1, now - (seedStatus.length - i) * 3600_000L);
            String[] item = goods[i % goods.length];
            addLine(order, item[0], item[1], Double.parseDouble(item[2]), 1 + i % 2);
            if (i % 3 == 0) {
                addLine(order, goods[(i + 1) % 3][0], goods[(i + 1) % 3][1], Double.parseDouble(goods[(i + 1) % 3][2]), 1);
            }
            order.status = seedStatus[i];
            if (order.status == 0) {
                order.autoCloseTime = TIME.format(new Date(now + 30 * 60_000L));
            }
            if (order.status >= 1 && order.status <= 4) {
                order.payType = "weixin";
                order.payTime = order.createTime;
            }
            if (order.status >= 2 && order.status <= 4) {
                order.courierName = "顺丰速运";
                order.courierVal = "SF";
                order.courierCode = "SF10000000" + order.id;
            }
            if (order.status == 5) {
                order.cancelCause = "不想买了";
            }
        }
        server.endpoints.put("api/my/ordersList", this::list);
        server.endpoints.put("api/my/orderDetail", this::detail);
        server.endpoints.put("api/my/orderClose", this::close);
        server.endpoints.put("api/my/entryOrder", this::confirm);
        server.endpoints.put("api/my/ordersEvaluation", this::evaluate);
        server.endpoints.put("api/common/unifiedorder", this::unifiedOrder);
        server.endpoints.put("api/common/payResult", this::payResult);
    }

    /** A new unpaid order of the user, closing 30 minutes after it was made. */
    public Order add(int userId, long createdAt) {
        Order order = new Order();
        order.id = all.size() + 1;
        order.userId = userId;
        order.code = new SimpleDateFormat("yyyyMMdd").format(new Date(createdAt)) + String.format("%06d", order.id);
        order.createTime = TIME.format(new Date(createdAt));
        order.autoCloseTime = TIME.format(new Date(createdAt + 30 * 60_000L));
        all.add(order);
        return order;
    }

    public void addLine(Order order, String name, String mode, double money, int number) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("commodityName", name);
        line.put("modeName", mode);
        line.put("money", money);
        line.put("number", number);
        line.put("commodityModeImg", "goods" + order.orderDescVos.size() + ".jpg");
        order.orderDescVos.add(line);
        order.moneyTotal += money * number;
        order.realityMoney = order.moneyTotal - order.discountMoney;
    }

    /** Marks the payment paid, as WeChat Pay would; only tests call this. */
    public void markPaid(String payCode) {
        synchronized (server) {
            Payment payment = payments.get(payCode);
            payment.status = 3;
            if (payment.signCode != null) {
                server.activities.confirm(payment.signCode);
                return;
            }
            Order order = all.get(payment.orderId - 1);
            order.status = 1;
            order.payType = "weixin";
            order.payTime = TIME.format(new Date());
        }
    }

    private void closeIfExpired(Order order) {
        try {
            if (order.status == 0 && TIME.parse(order.autoCloseTime).getTime() <= System.currentTimeMillis()) {
                order.status = 5;
                order.cancelCause = "超时未支付，订单已自动关闭";
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller's order by the "id" (or "oid") parameter, or null. */
    private Order mine(StubServer.Call call, String key) {
        StubServer.UserRow user = call.user();
        for (Order order : all) {
            if (user != null && order.userId == user.id && String.valueOf(order.id).equals(call.param(key))) {
                closeIfExpired(order);
                return order;
            }
        }
        return null;
    }

    private Object list(StubServer.Call call) {
        StubServer.UserRow user = call.user();
        if (user == null) {
            return StubServer.result(401, "请先登录", null);
        }
        List<Order> matching = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            closeIfExpired(order);
            if (order.userId == user.id && (call.param("status").isEmpty() || call.param("status").equals("" + order.status))) {
                matching.add(order);
            }
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(matching.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        return StubServer.list(matching.subList(from, Math.min(matching.size(), from + size)), matching.size());
    }

    private Object detail(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Order order = mine(call, "id");
        return order == null ? StubServer.result(1, "订单不存在", null) : StubServer.result(0, "success", order);
    }

    /** Moves the order from one status to the next, or says it cannot. */
    private Object change(StubServer.Call call, int from, int to) {
        if (call.user() == null) {
            return StubServer.result(401, "请先登录", null);
        }
        Order order = mine(call, "id");
        if (order == null) {
            return StubServer.result(1, "订单不存在", null);
        }
        if (order.status != from) {
            return StubServer.result(1, "订单状态已改变", null);
        }
        order.status = to;
        return StubServer.result(0, "success", null);
    }

    private Object close(StubServer.Call call) {
        Object result = change(call, 0, 5);
        Order order = mine(call, "id");
        if (order != null && order.status == 5 && order.cancelCause.isEmpty()) {
            order.cancelCause = call.param("cancelCause");
        }
        return result;
    }

    private Object confirm(StubServer.Call call) {
        return change(call, 2, 3);
    }

    private Object evaluate(StubServer.Call call) {
        if (call.param("content").isEmpty()) {
            return StubServer.result(1, "请输入评价内容", null);
        }
        Object result = change(call, 3, 4);
        Order order = mine(call, "id");
        if (order != null && order.status == 4) {
            order.evaluation = call.param("content");
            order.star = Integer.parseInt(call.param("star"));
        }
        return result;
    }

    /**
     * Creates the payment of an unpaid order (oid), or of a sign-up awaiting payment (cid, the
     * sign-up's code); the answer's mch_id is the payment's number.
     */
    private Object unifiedOrder(StubServer.Call call) {
        Map<String, Object> body = new LinkedHashMap<>();
        Payment payment = new Payment();
        if (!call.param("cid").isEmpty()) {
            Activities.Sign sign = call.user() == null ? null : server.activities.unpaid(call.user().id, call.param("cid"));
            if (sign == null) {
                body.put("return_code", "400");
                body.put("return_msg", "报名不存在或无需支付");
                return body;
            }
            payment.code = "P" + sign.code + "-" + (payments.size() + 1);
            payment.signCode = sign.code;
        } else {
            Order order = mine(call, "oid");
            if (order == null || order.status != 0) {
                body.put("return_code", "400");
                body.put("return_msg", order == null ? "订单不存在" : "订单不可支付");
                return body;
            }
            payment.code = "P" + order.code + "-" + (payments.size() + 1);
            payment.orderId = order.id;
        }
        payments.put(payment.code, payment);
        body.put("return_code", "200");
        body.put("return_msg", "下单成功");
        body.put("mch_id", payment.code);
        body.put("payment_type", "wxpay");
        return body;
    }

    private Object payResult(StubServer.Call call) {
        Payment payment = payments.get(call.param("code"));
        if (payment == null) {
            return StubServer.result(1, "支付不存在", null);
        }
        Map<String, Object> body = StubServer.result(0, "success", null);
        body.put("obj", payment.status);
        return body;
    }
}
