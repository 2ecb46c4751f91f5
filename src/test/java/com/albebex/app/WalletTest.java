/*
 * Robolectric tests of the wallet screens (points, island value and coupons) against the shared
 * STUB server. Before each test a fresh user is created, and its token and uid are written to the
 * app's local storage so the screens' requests run as that user. Each test seeds STUB for that
 * user, opens a screen and polls with waitFor, because answers arrive on other threads. The
 * load-more tests make one endpoint fail with failing() while scrolling to the end. They restore
 * it, scroll again, and expect the full list, which shows the failed page was asked for again
 * rather than skipped.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.MyCouponActivity;
import com.albebex.app.activity.MyScolesActivity;
import com.albebex.app.activity.MySeaValueActivity;
import com.albebex.app.activity.SeaValueDetailActivity;
import com.albebex.app.activity.WalletActivity;
import com.albebex.app.fragement.FragmentCoupon;
import com.albebex.stub.Me;
import com.albebex.stub.Shop;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends StubTest {

    /**
     * The id STUB gave this test's user; every record a test seeds is owned by it.
     */
    private int user;

    /** Each test has a fresh user, logged in on the device. */
    @Before
    public void login() {
        user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
    }

    private static void click(View view) {
        // Idling after the click runs whatever the click handler posted to the main thread.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, asserts it targets cls, and builds cls from that same
     * intent so its extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The wallet as 我的 opens it, and the screen its entry opens once the profile has loaded. */
    private static <T extends Activity> T fromWallet(int entry, Class<T> cls) {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals("我的钱包", text(wallet.getWindow().getDecorView(), R.id.tv_top_title));
        // The click is repeated on every poll until a start is pending. peekNextStartedActivity
        // leaves the intent in place for next().
        waitFor(() -> {
            click(wallet.findViewById(entry));
            return shadowOf(wallet).peekNextStartedActivity() != null;
        });
        return next(wallet, cls);
    }

    /** The texts under id of the rows on screen. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Only attached children are read, so this sees the rows currently laid out, not the whole
        // data set. Children without a view under id are skipped.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The texts under id of all the list's data rows, each bound as the list binds it. */
    private static List<String> allRows(RecyclerView rcv, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        // Unlike rows(), this binds every adapter position into a fresh holder, so rows scrolled
        // out of view count too.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Positions whose view type is either of these two values are left out; every other
            // position is read as a data row.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
                adapter.bindViewHolder(holder, i);
                texts.add(text(holder.itemView, id));
            }
        }
        return texts;
    }

    /**
     * Returns the first attached row whose text under id equals shown, and fails the test if none
     * does.
     */
    private static View row(RecyclerView rcv, int id, String shown) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(shown)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static Fragment tab(MyCouponActivity coupons, int pos) {
        for (Fragment fragment : coupons.getSupportFragmentManager().getFragments()) {
            // Tabs are found by their "pos" argument, which counts from 1, not by their order in
            // the fragment manager.
            if (fragment instanceof FragmentCoupon && fragment.getArguments().getInt("pos") == pos) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    /** A coupon of the user's; used or past its end it is no longer usable. */
    private void coupon(String name, boolean used, String endTime) {
        Shop.Coupon coupon = new Shop.Coupon();
        // STUB is static and keeps coupons across tests, so ids continue from the shared list's
        // size. For example, after 12 coupons the next one gets id 13 and code "QS13".
        coupon.id = STUB.shop.coupons.size() + 1;
        coupon.userId = user;
        coupon.couName = name;
        coupon.couCode = "QS" + coupon.id;
        coupon.couType = "mj";
        coupon.couFreeMoney = 10;
        coupon.couTerm = 50;
        coupon.couMaxFree = 10;
        coupon.startTime = "2020-01-01";
        coupon.endTime = endTime;
        coupon.use = used;
        STUB.shop.coupons.add(coupon);
    }

    @Test
    public void pointsShowTheBalanceAndRecordsAndATapMarksOneRead() {
        long now = System.currentTimeMillis();
        // The older record is marked read up front, so only the spent record starts unread. The
        // balance is 20 − 5 = 15.
        STUB.me.addScore(user, "新用户注册", "earn", 20, now - 3 * 86400_000L).isRead = true;
        Me.ScoreRecord spent = STUB.me.addScore(user, "积分兑换", "spend", 5, now - 86400_000L);
        MyScolesActivity scores = fromWallet(R.id.linear_my_credit, MyScolesActivity.class);
        assertEquals("15", text(scores.getWindow().getDecorView(), R.id.tv_scoles));
        RecyclerView rcv = scores.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_name).size() == 2);
        // Records are listed newest first. Earned amounts are shown with "+" and spent amounts
        // with "-".
        assertEquals(Arrays.asList("积分兑换", "新用户注册"), rows(rcv, R.id.tv_name));
        assertEquals(Arrays.asList("-5", "+20"), rows(rcv, R.id.tv_scoles));
        // The unread record shows its img_point marker; the read one keeps the marker INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, row(rcv, R.id.tv_name, "积分兑换").findViewById(R.id.img_point).getVisibility());
        assertEquals(View.INVISIBLE, row(rcv, R.id.tv_name, "新用户注册").findViewById(R.id.img_point).getVisibility());

        click(row(rcv, R.id.tv_name, "积分兑换"));
        // Tapping the row must hide its marker once the screen has heard back, and it must also
        // mark the record read on STUB.
        waitFor(() -> row(rcv, R.id.tv_name, "积分兑换").findViewById(R.id.img_point).getVisibility() == View.INVISIBLE);
        assertTrue(spent.isRead);
    }

    @Test
    public void aFailedLoadMoreOfThePointsAsksForTheSamePageAgain() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 32; i++) {
            STUB.me.addScore(user, "积分" + i, "earn", i, System.currentTimeMillis());
            // Prepending keeps names newest first, from "积分32" down to "积分1", which matches the
            // list order.
            names.add(0, "积分" + i);
        }
        MyScolesActivity scores = Robolectric.buildActivity(MyScolesActivity.class).setup().get();
        RecyclerView rcv = scores.findViewById(R.id.rcv);
        // Only the first 30 of the 32 records arrive before any scroll.
        waitFor(() -> allRows(rcv, R.id.tv_name).equals(names.subList(0, 30)));
        // While the endpoint answers with code 500, scrolling to the end asks for the next page,
        // and settle waits until that failed answer has been handled. Closing the handle restores
        // the endpoint.
        try (AutoCloseable down = failing("api/my/scoreRecordList", 500)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // Scrolling up and back down triggers load-more again. The list must then hold all 32
        // names with none missing or repeated.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> allRows(rcv, R.id.tv_name).equals(names));
    }

    @Test
    public void islandValueShowsTheBalanceItsDocumentWithEachPictureAndRecords() throws Exception {
        long now = System.currentTimeMillis();
        STUB.me.addIsland(user, "新用户注册", 10, now - 2 * 86400_000L);
        STUB.me.addIsland(user, "参加体验活动", 20, now - 86400_000L);
        // The document is saved here and restored at the later put, so tests that follow see it
        // without the appended pictures.
        String document = STUB.docs.get("hdzzy");
        // Two blank PNGs of different sizes, 64×48 and 32×16, are served from STUB's files and
        // appended to the document as img tags.
        for (int[] size : new int[][]{{64, 48}, {32, 16}}) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB), "png", png);
            STUB.moments.files.put("island" + size[0] + ".png", png.toByteArray());
            STUB.docs.put("hdzzy", STUB.docs.get("hdzzy") + "<img src=\"" + STUB.baseUrl() + "files/island" + size[0] + ".png\">");
        }
        MySeaValueActivity island = fromWallet(R.id.linear_my_island_value, MySeaValueActivity.class);
        STUB.docs.put("hdzzy", document);
        // The balance is 10 + 20 = 30.
        assertEquals("30", text(island.getWindow().getDecorView(), R.id.tv_scoles));
        waitFor(() -> text(island.getWindow().getDecorView(), R.id.tv_tips).contains("海岛值可在参加活动时抵扣费用。"));
        TextView tips = island.findViewById(R.id.tv_tips);
        waitFor(() -> {
            ImageSpan[] pictures = ((Spanned) tips.getText()).getSpans(0, tips.length(), ImageSpan.class);
            // Each picture must become an ImageSpan, in document order, whose drawable bounds
            // equal the image's pixel size.
            return pictures.length == 2 && pictures[0].getDrawable().getBounds().equals(new Rect(0, 0, 64, 48))
                    && pictures[1].getDrawable().getBounds().equals(new Rect(0, 0, 32, 16));
        });

        click(island.findViewById(R.id.tv_detail));
        SeaValueDetailActivity detail = next(island, SeaValueDetailActivity.class);
        RecyclerView rcv = detail.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("参加体验活动", "新用户注册"), rows(rcv, R.id.tv_name));
        // This screen writes a space after the sign, unlike the points list.
        assertEquals(Arrays.asList("+ 20", "+ 10"), rows(rcv, R.id.tv_scoles));
    }

    @Test
    public void aFailedLoadMoreOfTheIslandValueAsksForTheSamePageAgain() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            STUB.me.addIsland(user, "海岛值" + i, i, System.currentTimeMillis());
            names.add(0, "海岛值" + i);
        }
        SeaValueDetailActivity detail = Robolectric.buildActivity(SeaValueDetailActivity.class).setup().get();
        RecyclerView rcv = detail.findViewById(R.id.rcv);
        // Only the first 10 of the 12 records arrive before any scroll.
        waitFor(() -> allRows(rcv, R.id.tv_name).equals(names.subList(0, 10)));
        // A null code makes STUB drop the connection, so this exercises the request's failure path
        // rather than an error code as in the points test.
        try (AutoCloseable down = failing("api/my/islandValList", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> allRows(rcv, R.id.tv_name).equals(names));
    }

    @Test
    public void couponsInTheirStatusTabs() {
        // The coupons are one usable, one used, and one whose end date is past. Tabs 1 to 3 are
        // each expected to show exactly one of them, in that order.
        coupon("满50减10元券", false, "2999-12-31");
        coupon("新人券", true, "2999-12-31");
        coupon("春节券", false, "2020-02-01");
        MyCouponActivity coupons = fromWallet(R.id.linear_my_coupons, MyCouponActivity.class);
        String[] shown = {"满50减10元券", "新人券", "春节券"};
        for (int pos = 1; pos <= 3; pos++) {
            ((ViewPager) coupons.findViewById(R.id.pager)).setCurrentItem(pos - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rcv = tab(coupons, pos).getView().findViewById(R.id.rcv);
            String name = shown[pos - 1];
            waitFor(() -> rows(rcv, R.id.tv_name).equals(Arrays.asList(name)));
        }
    }

    @Test
    public void aFailedLoadMoreOfTheCouponsAsksForTheSamePageAgain() throws Exception {
        for (int i = 1; i <= 12; i++) {
            coupon("券" + i, false, "2999-12-31");
        }
        MyCouponActivity coupons = fromWallet(R.id.linear_my_coupons, MyCouponActivity.class);
        RecyclerView rcv = tab(coupons, 1).getView().findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_name).contains("券1"));
        // Waiting for the first page's request to finish keeps the failing endpoint from catching
        // it; only the load-more request should fail.
        settle();
        try (AutoCloseable down = failing("api/my/myCouponList", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        // rows() sees only attached rows, so the scroll to the end is repeated on each poll until
        // "券12" has loaded and been laid out.
        waitFor(() -> {
            rcv.scrollBy(0, 100000);
            return rows(rcv, R.id.tv_name).contains("券12");
        });
    }

    @Test
    public void leavingTheCouponsBeforeTheyAnswer() throws Exception {
        // The activity is created and destroyed while this thread holds STUB's monitor, the same
        // lock failing() takes to swap endpoints. settle then lets any request the screen sent
        // answer and be handled after the screen is gone. The test passes if nothing throws.
        synchronized (STUB) {
            Robolectric.buildActivity(MyCouponActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }
}
