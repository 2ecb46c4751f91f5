/*
 * Robolectric tests that drive the order-confirmation screens against the shared STUB backend and
 * check both what the screens show and what lands in STUB. A fresh user is logged in before each
 * test, and the private helpers seed that user's addresses, coupons and points straight into
 * STUB's lists before any screen is built. The screen under test is started the way buy-now starts
 * it. Each follow-on screen is built from the intent the previous one started, and results are
 * handed back by hand. The tests then check prices, totals, coupons and points, which address an
 * order goes to, that a submitted order shows as unpaid, and the add, edit, default and delete
 * steps of the address list.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.AddAddressActivity;
import com.albebex.app.activity.ConfirmOrderActivity;
import com.albebex.app.activity.MyAddressListActivity;
import com.albebex.app.activity.MyOrderActivity;
import com.albebex.app.activity.PayGoodsOrderActivity;
import com.albebex.app.activity.SelectCouponActivity;
import com.albebex.app.fragement.FragmentOrder;
import com.albebex.app.vo.GetShoppingCartListVO;
import com.albebex.stub.Orders;
import com.albebex.stub.Shop;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest extends StubTest {

    /**
     * Set in login before every test, and read by the address helpers so that seeded and listed
     * addresses belong to this user only.
     */
    private int user;

    /** Each test has a user of its own. */
    @Before
    public void login() {
        user = STUB.newUser();
        // The token is stored where the app reads it, so every screen built afterwards makes its
        // calls as this user.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
    }

    private Shop.Address address(String name, String phone, String detail, boolean isDefault) {
        Shop.Address address = new Shop.Address();
        // The id is derived from the shared list's size before the add, so each address this
        // helper adds gets an id one above the one before it.
        address.id = STUB.shop.addresses.size() + 1000;
        address.userId = user;
        address.takeName = name;
        address.takePhone = phone;
        address.countryId = 1;
        address.detail = detail;
        address.isDefault = isDefault;
        STUB.shop.addresses.add(address);
        return address;
    }

    /** The user gets a copy of each coupon seeded for user 1. */
    private void coupons() {
        // The loop adds to the same list it reads, so it walks a snapshot; the copies it adds are
        // never taken as seeds, and the loop ends.
        for (Shop.Coupon seed : new ArrayList<>(STUB.shop.coupons)) {
            if (seed.userId == 1) {
                Shop.Coupon coupon = new Shop.Coupon();
                // The id is one above the list's size at the time, so the first copy added to a
                // list of n coupons gets id n+1.
                coupon.id = STUB.shop.coupons.size() + 1;
                coupon.userId = user;
                coupon.couName = seed.couName;
                coupon.couCode = seed.couCode;
                coupon.couType = seed.couType;
                coupon.couFreeMoney = seed.couFreeMoney;
                coupon.couTerm = seed.couTerm;
                coupon.couDiscount = seed.couDiscount;
                coupon.couMaxFree = seed.couMaxFree;
                coupon.startTime = seed.startTime;
                coupon.endTime = seed.endTime;
                STUB.shop.coupons.add(coupon);
            }
        }
    }

    /** The confirm screen as the good's buy-now starts it: one line of the mode, num of it. */
    private static ConfirmOrderActivity buyNow(Shop.Good good, Shop.Mode mode, int num) {
        GetShoppingCartListVO.ListBean line = new GetShoppingCartListVO.ListBean();
        line.setNumber(num);
        line.setComId(good.id);
        line.setComModeId(mode.id);
        line.setIsLimit(good.comTypeIsLimit);
        line.setComModeName(mode.name);
        line.setComModeImgs(mode.imgs);
        line.setComModePrice(mode.price);
        line.setCommodityName(good.name);
        List<GetShoppingCartListVO.ListBean> lines = new ArrayList<>();
        lines.add(line);
        Bundle bundle = new Bundle();
        // The cast is needed because putSerializable takes a Serializable, and List is not one
        // while ArrayList is.
        bundle.putSerializable("mDatas", (ArrayList<GetShoppingCartListVO.ListBean>) lines);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtras(bundle);
        // setup() runs the screen through create, start and resume, so it has already begun
        // loading when it is returned.
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed only once; the tests use peekNextStartedActivity to wait without taking it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the screen's result back to the screen that started it for a result. */
    private static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The intent from was started with is passed back so Robolectric can find the request code
        // of the matching startActivityForResult call.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row on screen that shows the text under id, or null. */
    private static View row(Activity activity, int id, String text) {
        // Only children the RecyclerView has laid out are searched, so a row scrolled off screen
        // yields null just like a missing one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) {
                return rcv.getChildAt(i);
            }
        }
        return null;
    }

    /** The order codes of the rows the 待付款 tab holds, each bound as the list binds it. */
    private static List<String> unpaidRows(MyOrderActivity orders) {
        List<String> codes = new ArrayList<>();
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            // Of all the fragments, only the FragmentOrder whose "pos" argument is 1 is read,
            // which is the 待付款 tab.
            if (tab instanceof FragmentOrder && tab.getArguments().getInt("pos") == 1) {
                RecyclerView rcv = tab.getView().findViewById(R.id.rcv);
                RecyclerView.Adapter adapter = rcv.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // A holder is created and bound for every adapter position, so rows off screen
                    // are counted too; rows without a tv_order_code view are skipped.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    TextView code = holder.itemView.findViewById(R.id.tv_order_code);
                    if (code != null) {
                        codes.add(code.getText().toString());
                    }
                }
            }
        }
        return codes;
    }

    private List<Shop.Address> addresses() {
        List<Shop.Address> held = new ArrayList<>();
        for (Shop.Address address : STUB.shop.addresses) {
            if (address.userId == user) {
                held.add(address);
            }
        }
        return held;
    }

    @Test
    public void countCouponAndPointsChangeThePriceAndSubmitMakesAnUnpaidOrder() {
        // 1000 points are given, which the hint reports later, and which submitting with 1000
        // typed in spends down to 0.
        STUB.me.addScore(user, "分享奖励", "earn", 1000, System.currentTimeMillis());
        address("李四", "13800000001", "海南省海口市龙华区滨海大道2号", true);
        coupons();
        Shop.Good mango = STUB.shop.good("2");
        ConfirmOrderActivity confirm = buyNow(mango, mango.modes.get(1), 2);
        waitFor(() -> text(confirm, R.id.tv_name_phone).equals("李四 13800000001"));
        waitFor(() -> text(confirm, R.id.tv_quan).equals("2张优惠券"));
        assertEquals("200积分=1元,您有1000积分", ((TextView) confirm.findViewById(R.id.tv_scoles)).getHint().toString());
        // Two of mode 1 total 110.0, so one costs 55; the total shows one decimal place while the
        // amount to pay shows two.
        assertEquals("110.0", text(confirm, R.id.tv_all_money));
        assertEquals("110.0", text(confirm, R.id.tv_should_pay));

        RecyclerView goods = confirm.findViewById(R.id.rcv_goods);
        click(goods.getChildAt(0).findViewById(R.id.img_add));
        // Adding one goes from 2 to 3, and 3 × 55 gives 165.00.
        waitFor(() -> text(confirm, R.id.tv_should_pay).equals("165.00"));
        assertEquals("165.0", text(confirm, R.id.tv_all_money));
        assertEquals("共3件", text(confirm, R.id.tv_goods_num));

        click(confirm.findViewById(R.id.tv_quan));
        SelectCouponActivity select = next(confirm, SelectCouponActivity.class);
        waitFor(() -> row(select, R.id.tv_name, "满100减20元券") != null);
        click(row(select, R.id.tv_name, "满100减20元券"));
        back(select, confirm);
        // The 满100减20 coupon applies to 165, so 165 − 20 = 145.00.
        waitFor(() -> text(confirm, R.id.tv_should_pay).equals("145.00"));
        assertEquals("满100减20元券", text(confirm, R.id.tv_quan));

        ((EditText) confirm.findViewById(R.id.tv_scoles)).setText("1000");
        // At 200 points to 1 yuan, 1000 points take off 5, so 145 − 5 = 140.00.
        waitFor(() -> text(confirm, R.id.tv_should_pay).equals("140.00"));

        click(confirm.findViewById(R.id.tv_confirm));
        // peek waits for the pay screen's intent without taking it, so next can still take it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayGoodsOrderActivity pay = next(confirm, PayGoodsOrderActivity.class);
        // The "oid" extra is read as a 1-based index into STUB's order list.
        Orders.Order order = STUB.orders.all.get(Integer.parseInt(pay.getIntent().getStringExtra("oid")) - 1);
        assertEquals(user, order.userId);
        // Status 0 is the state the new order must have to show under the 待付款 tab checked at the
        // end.
        assertEquals(0, order.status);
        assertEquals(140.0, order.realityMoney, 0);
        assertEquals(0, STUB.me.score(user));
        waitFor(() -> text(pay, R.id.tv_money).equals("￥140.0"));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The order list is opened fresh, and its unpaid tab must show the new order's code with
        // the 编号： prefix.
        waitFor(() -> unpaidRows(orders).contains("编号：" + order.code));
    }

    @Test
    public void aTypedCountGoesIntoThePriceAndAClearedOneStepsFromNothing() {
        Shop.Good coconut = STUB.shop.good("1");
        ConfirmOrderActivity confirm = buyNow(coconut, coconut.modes.get(0), 2);
        View line = ((RecyclerView) confirm.findViewById(R.id.rcv_goods)).getChildAt(0);
        EditText num = line.findViewById(R.id.et_num);
        num.requestFocus();
        num.setText("4");
        // Four of mode 0 cost 50.00, which makes 12.50 each.
        waitFor(() -> text(confirm, R.id.tv_should_pay).equals("50.00"));
        assertEquals("共4件", text(confirm, R.id.tv_goods_num));

        // The count is cleared, then reduced and added once; the assert shows this ends at 1, so 1
        // × 12.50 = 12.50.
        num.setText("");
        click(line.findViewById(R.id.img_reduce));
        click(line.findViewById(R.id.img_add));
        assertEquals("1", num.getText().toString());
        waitFor(() -> text(confirm, R.id.tv_should_pay).equals("12.50"));
    }

    @Test
    public void orderGoesToThePickedAddress() {
        address("李四", "13800000001", "海南省海口市龙华区滨海大道2号", true);
        Shop.Address other = address("王五", "13800000002", "海南省三亚市天涯区三亚湾路8号", false);
        Shop.Good coconut = STUB.shop.good("1");
        ConfirmOrderActivity confirm = buyNow(coconut, coconut.modes.get(0), 2);
        // The default address is shown with one space between name and phone, while a picked one
        // (checked below) is shown with two.
        waitFor(() -> text(confirm, R.id.tv_name_phone).equals("李四 13800000001"));

        click(confirm.findViewById(R.id.linear_address));
        MyAddressListActivity list = next(confirm, MyAddressListActivity.class);
        waitFor(() -> row(list, R.id.tv_address, other.detail) != null);
        click(row(list, R.id.tv_address, other.detail));
        // Tapping a row finishes the address list with a result, which back hands to the confirm
        // screen.
        back(list, confirm);
        assertEquals("王五  13800000002", text(confirm, R.id.tv_name_phone));
        assertEquals("配送至：" + other.detail, text(confirm, R.id.tv_send_to));

        click(confirm.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Orders.Order order = STUB.orders.all.get(Integer.parseInt(shadowOf(confirm).getNextStartedActivity().getStringExtra("oid")) - 1);
        // The order must carry the picked address, not the default one that was shown first.
        assertEquals(other.detail, order.addressDetail);
        assertEquals("王五", order.addressTakeName);
    }

    @Test
    public void addressesAddEditSetDefaultAndDelete() {
        ActivityController<MyAddressListActivity> controller = Robolectric.buildActivity(MyAddressListActivity.class).setup();
        MyAddressListActivity list = controller.get();
        // A fresh user has no addresses, so the empty view must come up.
        waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        String[][] added = {{"赵六", "13700000001", "海南省三亚市吉阳区迎宾路3号"}, {"钱七", "13700000002", "海南省海口市美兰区海甸岛5号"}};
        for (String[] fields : added) {
            click(list.findViewById(R.id.tv_add));
            AddAddressActivity add = next(list, AddAddressActivity.class);
            ((EditText) add.findViewById(R.id.et_name)).setText(fields[0]);
            ((EditText) add.findViewById(R.id.et_phone)).setText(fields[1]);
            ((EditText) add.findViewById(R.id.et_detail)).setText(fields[2]);
            ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(fields == added[1]);
            click(add.findViewById(R.id.tv_save));
            waitFor(add::isFinishing);
        }
        // Addresses are read in STUB's order, which is the order they were saved in.
        Shop.Address first = addresses().get(0);
        Shop.Address second = addresses().get(1);
        assertEquals("赵六", first.takeName);
        assertEquals(false, first.isDefault);
        assertEquals("钱七", second.takeName);
        assertEquals(true, second.isDefault);
        // Pausing and resuming the list drives it through onResume again before its rows are
        // checked.
        controller.pause().resume();
        waitFor(() -> row(list, R.id.tv_name_phone, "赵六  13700000001") != null
                && row(list, R.id.tv_name_phone, "钱七  13700000002") != null);

        click(row(list, R.id.tv_name_phone, "赵六  13700000001").findViewById(R.id.img_edit));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals(first.detail, text(edit, R.id.et_detail));
        ((EditText) edit.findViewById(R.id.et_detail)).setText("海南省三亚市吉阳区迎宾路9号");
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        // Saving an edit changes the same STUB object and adds no second address, as the size
        // check below confirms.
        assertEquals("海南省三亚市吉阳区迎宾路9号", first.detail);
        assertEquals(2, addresses().size());
        controller.pause().resume();
        waitFor(() -> row(list, R.id.tv_address, "海南省三亚市吉阳区迎宾路9号") != null);

        click(row(list, R.id.tv_name_phone, "赵六  13700000001").findViewById(R.id.linear_default));
        waitFor(() -> first.isDefault);
        // Making the first address the default takes the flag off the second.
        assertEquals(false, second.isDefault);
        waitFor(() -> ((CheckBox) row(list, R.id.tv_name_phone, "赵六  13700000001").findViewById(R.id.cb_default)).isChecked());

        click(row(list, R.id.tv_name_phone, "钱七  13700000002").findViewById(R.id.img_delete));
        // Deleting asks first in a popup, and the delete goes ahead only once its tv_right is
        // tapped.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right));
        waitFor(() -> row(list, R.id.tv_name_phone, "钱七  13700000002") == null);
        assertEquals(1, addresses().size());
        // The address left is the same object as the first one added, not a copy.
        assertEquals(first, addresses().get(0));
    }
}
