/*
 * Drives the order screens under Robolectric against STUB: the status tabs of MyOrderActivity, the
 * order detail, payment and its result, reviewing and logistics. Each test gets a new user holding
 * copies of the orders seeded for user 1, and picks its orders through first by status. Lists are
 * read through FragmentOrder tabs found by their pos argument. rows binds every position, while
 * row finds one laid-out row. Several tests hold a request failing for one step through failing,
 * then check that the screen either asks for the same data again or, once left, changes nothing
 * more.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.CommitOrderActivity;
import com.albebex.app.activity.LogiticsInfoActivity;
import com.albebex.app.activity.MyOrderActivity;
import com.albebex.app.activity.OrderDetailActivity;
import com.albebex.app.activity.PayGoodsOrderActivity;
import com.albebex.app.activity.WXPayResultActivity;
import com.albebex.app.fragement.FragmentOrder;
import com.albebex.stub.Orders;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends StubTest {

    /**
     * Id of the user this test's orders belong to; first matches orders by it.
     */
    private int user;

    /** Each test has a user of its own, with the seeded orders copied to it. */
    @Before
    public void login() {
        user = STUB.newUser();
        // The loop runs over a copy because STUB.orders.add puts each new order into the same
        // list. Each copy keeps the seed's status, close time and courier fields and gets one line
        // of 2 at 12.5, so every user starts with the same mix of statuses.
        for (Orders.Order seed : new ArrayList<>(STUB.orders.all)) {
            if (seed.userId == 1) {
                Orders.Order order = STUB.orders.add(user, System.currentTimeMillis());
                order.status = seed.status;
                order.autoCloseTime = seed.autoCloseTime;
                order.courierCode = seed.courierCode;
                order.courierVal = seed.courierVal;
                STUB.orders.addLine(order, "椰子", "大号", 12.5, 2);
            }
        }
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
    }

    private Orders.Order first(int status) {
        // Walks from the end, so it returns the order of this user in that status that was added
        // last. Repeated calls with one status give the same order as long as no status changed in
        // between.
        for (int i = STUB.orders.all.size() - 1; i >= 0; i--) {
            Orders.Order order = STUB.orders.all.get(i);
            if (order.userId == user && order.status == status) {
                return order;
            }
        }
        throw new AssertionError("no order in status " + status);
    }

    private static OrderDetailActivity detail(Orders.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("oid", "" + order.id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Returns only once tv_order_num shows the order's code, so callers act on a screen that
        // has loaded this order.
        waitFor(() -> text(detail, R.id.tv_order_num).equals(order.code));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order codes of the rows a status tab holds, each bound as the list binds it. */
    private static List<String> rows(Fragment tab) {
        RecyclerView rcv = tab.getView().findViewById(R.id.rcv);
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position is bound into a new holder, so the count includes rows off screen.
            // Positions whose view has no tv_order_code are not counted, and each text carries the
            // 编号： prefix.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView code = holder.itemView.findViewById(R.id.tv_order_code);
            if (code != null) {
                codes.add(code.getText().toString());
            }
        }
        return codes;
    }

    /** The row on screen that shows the order. */
    private static View row(Fragment tab, Orders.Order order) {
        // Unlike rows, this idles first and searches only laid-out children, matching the code
        // with its 编号： prefix.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = tab.getView().findViewById(R.id.rcv);
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView code = rcv.getChildAt(i).findViewById(R.id.tv_order_code);
            if (code != null && code.getText().toString().equals("编号：" + order.code)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + order.code);
    }

    private static Fragment tab(MyOrderActivity orders, int position) {
        // Tabs are matched by their pos argument, not their place in the fragment manager. A tab
        // not yet created is not among getFragments, so the search fails.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentOrder && fragment.getArguments().getInt("pos") == position) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + position);
    }

    @Test
    public void ordersListByStatusPageAndOpen() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment all = tab(orders, 0);
        // The all tab must show ten orders first, then reach twelve after a scroll to the end.
        waitFor(() -> rows(all).size() == 10);
        RecyclerView rcv = all.getView().findViewById(R.id.rcv);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(all).size() == 12);

        Fragment unpaid = tab(orders, 1);
        waitFor(() -> rows(unpaid).size() == 2);
        // first(0) is the unpaid order added last and must head the unpaid tab.
        assertEquals("编号：" + first(0).code, rows(unpaid).get(0));
        Fragment shipped = tab(orders, 3);
        waitFor(() -> rows(shipped).size() == 3);

        click(row(unpaid, first(0)));
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Only the class and the oid extra of the started detail are checked; it is not built.
        assertEquals("" + first(0).id, open.getStringExtra("oid"));
    }

    @Test
    public void aFailedLoadMoreOfTheOrdersAsksForTheSamePageAgain() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment all = tab(orders, 0);
        waitFor(() -> rows(all).size() == 10);
        settle();
        RecyclerView rcv = all.getView().findViewById(R.id.rcv);
        try (AutoCloseable down = failing("api/my/ordersList", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // A small scroll up and back reaches the end again, which must request the same page anew
        // and bring the count to twelve.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(all).size() == 12);
    }

    @Test
    public void anUnpaidOrderInARowThatShowedAnotherOrderKeepsItsActions() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment all = tab(orders, 0);
        waitFor(() -> rows(all).size() == 10);
        RecyclerView rcv = all.getView().findViewById(R.id.rcv);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(all).size() == 12);
        // Back to the top, so the stepped scroll below starts from the first row.
        rcv.scrollBy(0, -100000);
        // Scrolled down the way a finger does, row views that go off the top come back below.
        for (int i = 0; i < 40; i++) {
            rcv.scrollBy(0, 100);
        }
        // linear_deal holds the unpaid order's actions. It must be visible in whichever recycled
        // view now shows that order.
        assertEquals(View.VISIBLE, row(all, first(0)).findViewById(R.id.linear_deal).getVisibility());
    }

    @Test
    public void leavingTheOrdersBeforeTheyAnswer() throws Exception {
        // The screen is created, paused, stopped and destroyed while this thread holds STUB's
        // monitor, so stub code that synchronizes on STUB cannot run until the screen is gone.
        // settle then lets that code finish, and the test passes if nothing throws.
        synchronized (STUB) {
            Robolectric.buildActivity(MyOrderActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void cancelUnpaidAndConfirmShipped() {
        Orders.Order unpaid = first(0);
        OrderDetailActivity detail = detail(unpaid);
        assertEquals("待支付", text(detail, R.id.tv_order_status));
        click(detail.findViewById(R.id.tv_cancel));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.rdbt_three)).setChecked(true);
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> text(detail, R.id.tv_order_status).equals("交易关闭"));
        assertEquals("平台缺货", text(detail, R.id.tv_order_status_tips));

        Orders.Order shipped = first(2);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment tab = tab(orders, 3);
        waitFor(() -> rows(tab).size() == 3);
        // The row's own confirm is tapped, then the popup's tv_confirm. The order must leave the
        // shipped tab, reach status 3, and read 交易成功 on a freshly built detail.
        click(row(tab, shipped).findViewById(R.id.tv_confirm));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> rows(tab).size() == 2);
        assertEquals(3, shipped.status);
        assertEquals("交易成功", text(detail(shipped), R.id.tv_order_status));
    }

    @Test
    public void aDetailLeftWithinASecondOfACancelAsksForNothingMore() throws Exception {
        Orders.Order unpaid = first(0);
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("oid", "" + unpaid.id)).setup();
        OrderDetailActivity detail = controller.get();
        waitFor(() -> text(detail, R.id.tv_order_num).equals(unpaid.code));
        click(detail.findViewById(R.id.tv_cancel));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.rdbt_three)).setChecked(true);
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> text(detail, R.id.tv_order_status).equals("交易关闭"));
        // The screen is destroyed right after the cancel shows, before any looper time has passed.
        controller.pause().stop().destroy();
        try (AutoCloseable down = failing("api/my/orderDetail", 1)) {
            // With orderDetail failing, idling one second runs whatever was posted with a delay of
            // up to a second. The check fails if the latest toast is 服务器繁忙.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            settle();
        }
        assertNotEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailTapsBeforeTheOrderHasLoadedDoNothing() throws Exception {
        OrderDetailActivity detail;
        // The screen is built while orderDetail fails, so it never gets order data. failing is
        // closed only after settle.
        try (AutoCloseable down = failing("api/my/orderDetail", null)) {
            detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("oid", "" + first(0).id)).setup().get();
            settle();
        }
        // Pay, review and logistics are tapped with no order loaded, and none of them may start a
        // screen.
        for (int id : new int[]{R.id.tv_pay, R.id.tv_commit, R.id.linear_logitics}) {
            click(detail.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void unpaidOrderClosesWhenItsCountdownEnds() {
        Orders.Order order = STUB.orders.add(user, System.currentTimeMillis());
        STUB.orders.addLine(order, "椰子", "大号", 12.5, 1);
        // The close time is ten seconds after now, in the yyyy-MM-dd HH:mm:ss form. Idling twelve
        // seconds of looper time passes it by two, and the same row must then read 交易关闭.
        order.autoCloseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 10000));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment tab = tab(orders, 1);
        waitFor(() -> rows(tab).contains("编号：" + order.code));
        assertEquals("待支付", ((TextView) row(tab, order).findViewById(R.id.tv_order_status)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        assertEquals("交易关闭", ((TextView) row(tab, order).findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void payingCreatesAPaymentThatStaysUnpaidUntilMarkedPaid() {
        Orders.Order order = first(0);
        OrderDetailActivity detail = detail(order);
        click(detail.findViewById(R.id.tv_pay));
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        PayGoodsOrderActivity pay = Robolectric.buildActivity(PayGoodsOrderActivity.class, payIntent).setup().get();
        // The pay screen gets the intent the detail started and must show the order's realityMoney
        // after ￥.
        waitFor(() -> text(pay, R.id.tv_money).equals("￥" + order.realityMoney));
        click(pay.findViewById(R.id.tv_pay));
        // peek leaves the intent queued, so getNextStartedActivity can take it next. The money and
        // cid extras are read from that result intent.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals("" + order.realityMoney, resultIntent.getStringExtra("money"));
        String cid = resultIntent.getStringExtra("cid");

        WXPayResultActivity result = Robolectric.buildActivity(WXPayResultActivity.class, resultIntent).setup().get();
        // The result text starts empty. After three seconds of looper time it must read 支付中, with
        // the order still at status 0 in STUB.
        assertEquals("", text(result, R.id.tv_result));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> text(result, R.id.tv_result).equals("支付中"));
        assertEquals(0, order.status);

        // markPaid on the payment named by cid must bring the order to status 1, and within one
        // more second the result must read 支付成功.
        STUB.orders.markPaid(cid);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> text(result, R.id.tv_result).equals("支付成功"));
        assertEquals(1, order.status);
    }

    @Test
    public void aResultScreenLeftWhileThePaymentIsPendingPollsNoMore() throws Exception {
        Orders.Order order = first(0);
        Orders.Payment payment = new Orders.Payment();
        payment.code = "P" + order.code + "-left";
        payment.orderId = order.id;
        // The payment goes straight into STUB.orders.payments under its code, so the result screen
        // is built without going through the pay screen.
        STUB.orders.payments.put(payment.code, payment);
        ActivityController<WXPayResultActivity> controller = Robolectric.buildActivity(WXPayResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayResultActivity.class)
                        .putExtra("money", "" + order.realityMoney).putExtra("type", "1").putExtra("cid", payment.code)).setup();
        WXPayResultActivity result = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> text(result, R.id.tv_result).equals("支付中"));
        // Once destroyed, the screen must stay at 支付中 even after the payment is marked paid and
        // two more seconds pass.
        controller.pause().stop().destroy();
        STUB.orders.markPaid(payment.code);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        settle();
        assertEquals("支付中", text(result, R.id.tv_result));
    }

    @Test
    public void reviewReceivedAndViewLogistics() {
        Orders.Order received = first(3);
        OrderDetailActivity detail = detail(received);
        click(detail.findViewById(R.id.tv_commit));
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty review is refused with the toast 请输入评价内容. With text, the screen finishes, and
        // STUB's order holds status 4 and the text.
        click(commit.findViewById(R.id.tv_commit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.et_content)).setText("很新鲜");
        click(commit.findViewById(R.id.tv_commit));
        waitFor(commit::isFinishing);
        assertEquals(4, received.status);
        assertEquals("很新鲜", received.evaluation);

        Orders.Order shipped = first(2);
        OrderDetailActivity shippedDetail = detail(shipped);
        click(shippedDetail.findViewById(R.id.linear_logitics));
        LogiticsInfoActivity logistics = Robolectric.buildActivity(LogiticsInfoActivity.class,
                shadowOf(shippedDetail).getNextStartedActivity()).setup().get();
        // The logistics screen must show the copied courierCode; the shipper is only checked for
        // being non-empty.
        assertEquals(shipped.courierCode, text(logistics, R.id.tv_logistic_code));
        assertTrue(text(logistics, R.id.tv_shipper).length() > 0);
    }
}
