/*
 * Robolectric tests drive the shop: the buy screen's category tabs and banner cards, a good's
 * detail with pictures, reviews and buy pop, the full review list, and the shopping cart through
 * to order confirmation. Each test logs a fresh user in on the device and the IM service, or seeds
 * the stub server behind STUB with goods, reviews and cart lines. It then reads and taps the
 * screens, polling with waitFor until lists match the stub. Two row helpers differ on purpose:
 * rows binds every adapter item, shown or not, while row searches only the laid-out children that
 * can be clicked. Tests built on failing and settle check that a load-more retries a failed page
 * and that leaving a screen mid-request throws nothing.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.activity.CommonWebviewActivity;
import com.albebex.app.activity.ConfirmOrderActivity;
import com.albebex.app.activity.GoodsAllCommentsActivity;
import com.albebex.app.activity.HappyBuyActivity;
import com.albebex.app.activity.HappyBuyDetailActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.MyShopCatActivity;
import com.albebex.app.activity.PreviewPhotosActivity;
import com.albebex.app.fragement.FragmentHappyBuy;
import com.albebex.app.fragement.FragmentHappyGoods;
import com.albebex.app.vo.GetShoppingCartListVO;
import com.albebex.stub.Shop;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends StubTest {

    /** A fresh user, logged in on the device and on the IM service. */
    private static int login() {
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        // On top of the device token and uid, the user is logged in on the IM service, which the
        // customer-service chat needs.
        CSApplication.imLogin("" + user);
        return user;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view under root that shows the text. */
    private static View shown(View root, String text) {
        // The search is depth-first, so the first matching view in child order is returned, and
        // null means no TextView under root shows the text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts under id of the list's data rows, each bound as the list binds it. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Each item is bound into a new holder, so every data row is read, even one never laid
        // out; the holders are never attached to the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Items whose view type has no view under id are skipped, so headers or footers add no
            // text.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView tv = holder.itemView.findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The row on screen whose view id shows the text. */
    private static View row(RecyclerView rcv, int id, String text) {
        // Only laid-out children are searched, so a row off screen must be scrolled into view
        // before it can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static HappyBuyDetailActivity detail(Shop.Good good) {
        HappyBuyDetailActivity detail = Robolectric.buildActivity(HappyBuyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HappyBuyDetailActivity.class).putExtra("pid", "" + good.id)).setup().get();
        // The detail screen gets the good's id as the pid extra, and the wait ends once the title
        // shows the good's name, meaning the good's info has loaded.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals(good.name));
        return detail;
    }

    /** Opens the buy pop of the detail through the button and gives its content. */
    private static View buyPop(HappyBuyDetailActivity detail, int button) {
        click(detail.findViewById(button));
        // The pop is found as the app's latest PopupWindow, so the click must open a new one or an
        // older pop is returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Cart lines are matched by user and mode id; null means the stub has no such line.
     */
    private static Shop.CartLine cartLine(int user, int modeId) {
        for (Shop.CartLine line : STUB.shop.carts) {
            if (line.userId == user && line.comModeId == modeId) {
                return line;
            }
        }
        return null;
    }

    /** The user puts num of the mode into the cart, as the detail screen's request does. */
    private static void addToCart(int user, Shop.Good good, int mode, int num) throws IOException {
        // The request goes over HTTP with the user's token in the query and its body is read to
        // the end, so the stub has stored the line before the call returns.
        new URL(STUB.baseUrl() + "api/legou/addShoppingCart?token=" + STUB.login(user) + "&comId=" + good.id
                + "&comModeId=" + good.modes.get(mode).id + "&num=" + num).openStream().readAllBytes();
    }

    @Test
    public void buyShowsBannersAndCategoryTabsOfGoods() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_buy));
        HappyBuyActivity buy = next(main, HappyBuyActivity.class);
        // The buy screen's fragment in fl_content holds the tab pager and the banner cards.
        Fragment happy = buy.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        ViewPager tabs = happy.getView().findViewById(R.id.pager);
        waitFor(() -> tabs.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            titles.add(tabs.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("全部", "水果生鲜", "海岛特产", "珠宝饰品"), titles);
        // Clicking the indicator's title 水果生鲜 must turn the pager to page 1.
        click(shown(happy.getView().findViewById(R.id.magicIndicator), "水果生鲜"));
        assertEquals(1, tabs.getCurrentItem());
        RecyclerView fruit = tab(happy, "1");
        // Each bound title carries a trailing newline, and the four goods of tid 1 come with these
        // prices.
        waitFor(() -> rows(fruit, R.id.tv_title).equals(Arrays.asList("椰子\n", "芒果\n", "菠萝蜜\n", "莲雾\n")));
        assertEquals(Arrays.asList("8.0", "25.0", "36.0", "19.9"), rows(fruit, R.id.tv_price));
        click(row(fruit, R.id.tv_title, "芒果\n"));
        assertEquals("2", shadowOf(buy).getNextStartedActivity().getStringExtra("pid"));

        RecyclerView all = tab(happy, "");
        // The all tab first shows ten goods, and scrolling to the end loads the other two, for
        // twelve.
        waitFor(() -> rows(all, R.id.tv_title).size() == 10);
        all.scrollBy(0, 100000);
        waitFor(() -> rows(all, R.id.tv_title).size() == 12);

        ViewPager cards = happy.getView().findViewById(R.id.view_page);
        // The wait needs the cards to be laid out, since their children are clicked below.
        waitFor(() -> cards.getAdapter() != null && cards.getChildCount() > 0);
        assertEquals(3, cards.getAdapter().getCount());
        click(cards.getChildAt(0).findViewById(R.id.img_card));
        Intent good = shadowOf(buy).getNextStartedActivity();
        assertEquals(HappyBuyDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("1", good.getStringExtra("pid"));
        // Card 0 opens the good with pid 1, while card 1 opens the web screen with its URL as the
        // url extra.
        click(cards.getChildAt(1).findViewById(R.id.img_card));
        Intent web = shadowOf(buy).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/", web.getStringExtra("url"));
    }

    @Test
    public void aRecreatedBuyScreenHoldsOneGoodsPage() throws Exception {
        login();
        ActivityController<HappyBuyActivity> buy;
        // The first page's answers come only after the screen was recreated.
        synchronized (STUB) {
            // Building and recreating the screen while holding STUB's monitor makes the first
            // page's answers arrive only after the recreation.
            buy = Robolectric.buildActivity(HappyBuyActivity.class).setup();
            buy.recreate();
        }
        settle();
        int pages = 0;
        // Exactly one FragmentHappyBuy must be among the activity's fragments after the
        // recreation, so two pages would fail the count.
        for (Fragment fragment : buy.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof FragmentHappyBuy ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** The grid of the category tab with type id tid. */
    private static RecyclerView tab(Fragment happy, String tid) {
        for (Fragment fragment : happy.getChildFragmentManager().getFragments()) {
            // A tab is matched by the tid argument of its FragmentHappyGoods, with an empty tid
            // for the all tab.
            if (fragment instanceof FragmentHappyGoods && fragment.getArguments().getString("tid").equals(tid)) {
                return fragment.getView().findViewById(R.id.rcv);
            }
        }
        throw new AssertionError("no tab " + tid);
    }

    /** The grid of the 全部 tab of the shop, once its first page is shown and every answer is in. */
    private static RecyclerView allGoods(HappyBuyActivity buy) throws ReflectiveOperationException {
        Fragment happy = buy.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ViewPager tabs = happy.getView().findViewById(R.id.pager);
        waitFor(() -> tabs.getAdapter() != null);
        RecyclerView all = tab(happy, "");
        // The wait ends at ten rows, the first page, and settle then lets any other pending answer
        // finish before the caller scrolls.
        waitFor(() -> rows(all, R.id.tv_title).size() == 10);
        settle();
        return all;
    }

    @Test
    public void aFailedLoadMoreOfTheGoodsAsksForTheSamePageAgain() throws Exception {
        RecyclerView all = allGoods(Robolectric.buildActivity(HappyBuyActivity.class).setup().get());
        // While the goods list endpoint fails, scrolling to the end asks for page two and gets an
        // error; the list keeps its ten rows.
        try (AutoCloseable down = failing("api/legou/commodityList", null)) {
            all.scrollBy(0, 100000);
            settle();
        }
        // A small scroll up and back to the end must ask for page two again, so all twelve goods
        // appear.
        all.scrollBy(0, -50);
        all.scrollBy(0, 100000);
        waitFor(() -> rows(all, R.id.tv_title).size() == 12);
    }

    @Test
    public void leavingTheGoodsBeforeTheyAnswer() throws Exception {
        ActivityController<HappyBuyActivity> buy = Robolectric.buildActivity(HappyBuyActivity.class).setup();
        RecyclerView all = allGoods(buy.get());
        synchronized (STUB) {
            // The scroll that asks for the next page and the screen's destruction both happen
            // while STUB's monitor is held, and settle runs only after the block; the test passes
            // if nothing throws.
            all.scrollBy(0, 100000);
            buy.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void goodsDetailPicturesReviewsAndModesIntoTheCart() throws ReflectiveOperationException {
        int user = login();
        Shop.Good mango = STUB.shop.good("2");
        HappyBuyDetailActivity detail = detail(mango);
        assertEquals("25.0", text(detail.getWindow().getDecorView(), R.id.tv_price));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rcv_photos)).getAdapter().getItemCount());
        // The banner's pager is read from BannerView's private viewPager field by reflection; it
        // holds the good's two pictures.
        Field pager = BannerView.class.getDeclaredField("viewPager");
        pager.setAccessible(true);
        ViewPager pictures = (ViewPager) pager.get(detail.findViewById(R.id.banner_ads));
        assertEquals(2, pictures.getAdapter().getCount());
        // Clicking picture 1 must open the preview screen already turned to page 1.
        click(pictures.getChildAt(1));
        ViewPager preview = next(detail, PreviewPhotosActivity.class).findViewById(R.id.pager);
        assertEquals(1, preview.getCurrentItem());

        RecyclerView reviews = detail.findViewById(R.id.rcv_comments);
        // The mango's two reviews come newest first on the detail screen and on the full review
        // list, and the count label reads 评论2.
        List<String> newestFirst = Arrays.asList("有两个磕碰了，其他都不错", "芒果香甜多汁，孩子很喜欢");
        waitFor(() -> rows(reviews, R.id.tv_summary).equals(newestFirst));
        assertEquals("评论2", text(detail.getWindow().getDecorView(), R.id.tv_comments_num));
        click(detail.findViewById(R.id.tv_all_comments));
        GoodsAllCommentsActivity all = next(detail, GoodsAllCommentsActivity.class);
        waitFor(() -> rows(all.findViewById(R.id.rcv), R.id.tv_summary).equals(newestFirst));

        View pop = buyPop(detail, R.id.tv_add_car);
        assertEquals("25.0", text(pop, R.id.tv_price));
        ViewGroup modes = pop.findViewById(R.id.fl_type);
        assertEquals("2.5kg", ((TextView) modes.getChildAt(1)).getText().toString());
        // Choosing mode 1, 2.5kg, selects only that tag and moves the pop's price from 25.0 to
        // 55.0 and its stock to that mode's stock.
        click(modes.getChildAt(1));
        assertTrue(modes.getChildAt(1).isSelected());
        assertFalse(modes.getChildAt(0).isSelected());
        assertEquals("55.0", text(pop, R.id.tv_price));
        assertEquals("库存：" + STUB.shop.goods.get(1).modes.get(1).stock, text(pop, R.id.tv_store));
        ((EditText) pop.findViewById(R.id.et_num)).setText("");
        // An empty quantity is refused with a toast, and no cart line is made for the mode.
        click(pop.findViewById(R.id.tv_confirm));
        assertEquals("商品数量不可为空", ShadowToast.getTextOfLatestToast());
        assertNull(cartLine(user, mango.modes.get(1).id));
        ((EditText) pop.findViewById(R.id.et_num)).setText("1");
        // The quantity field is set to 1 and the add button raises it to 2, so the stub's cart
        // line for mode 1 ends with number 2.
        click(pop.findViewById(R.id.img_add));
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cartLine(user, mango.modes.get(1).id).number);
    }

    /** The visibility of the picture strip of each of the list's review rows, each bound as the list binds it. */
    private static List<Integer> strips(RecyclerView rcv) {
        // Like rows, every review item is bound into a new holder, and only the holders with a
        // picture strip are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<Integer> strips = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.linear_pics) != null) {
                strips.add(holder.itemView.findViewById(R.id.linear_pics).getVisibility());
            }
        }
        return strips;
    }

    private static void review(Shop.Good good, String content, String createTime, String imgs) {
        Shop.Review review = new Shop.Review();
        review.comId = good.id;
        // Each seeded review belongs to the given good and to customer 2, with createTime setting
        // its place in the newest-first order.
        review.cusId = 2;
        review.content = content;
        review.createTime = createTime;
        review.imgs = imgs;
        STUB.shop.reviews.add(review);
    }

    @Test
    public void reviewsWithoutPicturesShowNoPictureStrip() {
        login();
        Shop.Good jackfruit = STUB.shop.good("3");
        // One review has an empty imgs string and one has null, and the picture strip must be GONE
        // for both, on both lists.
        review(jackfruit, "果肉很甜", "2020-01-02 00:00:00", "");
        review(jackfruit, "个头不大", "2020-01-01 00:00:00", null);
        HappyBuyDetailActivity detail = detail(jackfruit);
        RecyclerView reviews = detail.findViewById(R.id.rcv_comments);
        waitFor(() -> rows(reviews, R.id.tv_summary).equals(Arrays.asList("果肉很甜", "个头不大")));
        assertEquals(Arrays.asList(View.GONE, View.GONE), strips(reviews));
        click(detail.findViewById(R.id.tv_all_comments));
        RecyclerView all = next(detail, GoodsAllCommentsActivity.class).findViewById(R.id.rcv);
        waitFor(() -> rows(all, R.id.tv_summary).equals(Arrays.asList("果肉很甜", "个头不大")));
        assertEquals(Arrays.asList(View.GONE, View.GONE), strips(all));
    }

    @Test
    public void aFailedLoadMoreOfTheReviewsAsksForTheSamePageAgain() throws Exception {
        Shop.Good bowl = STUB.shop.good("11");
        List<String> contents = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // createTime counts down from day 27 for 评论1 to day 16 for 评论12, so newest first gives
            // 评论1 to 评论12 in order.
            review(bowl, "评论" + i, String.format("2020-01-%02d 00:00:00", 28 - i), "");
            contents.add("评论" + i);
        }
        GoodsAllCommentsActivity list = Robolectric.buildActivity(GoodsAllCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsAllCommentsActivity.class).putExtra("pid", "" + bowl.id)).setup().get();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // The first page holds ten reviews, 评论1 to 评论10; after the failed and retried load-more,
        // all twelve must be there.
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(contents.subList(0, 10)));
        try (AutoCloseable down = failing("api/legou/evaluationList", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(contents));
    }

    @Test
    public void aClearedQuantityStepsFromNothingAndShareWaitsForTheGood() throws Exception {
        login();
        Shop.Good coconut = STUB.shop.good("1");
        View pop = buyPop(detail(coconut), R.id.tv_add_car);
        EditText num = pop.findViewById(R.id.et_num);
        // With the field cleared, minus leaves it empty and plus starts from nothing at 1.
        num.setText("");
        click(pop.findViewById(R.id.img_reduce));
        assertEquals("", num.getText().toString());
        click(pop.findViewById(R.id.img_add));
        assertEquals("1", num.getText().toString());

        // The detail is opened while the good's info endpoint fails, and share is tapped before
        // any good is loaded; the test passes if nothing throws.
        try (AutoCloseable down = failing("api/legou/commodity/info", null)) {
            HappyBuyDetailActivity detail = Robolectric.buildActivity(HappyBuyDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HappyBuyDetailActivity.class).putExtra("pid", "" + coconut.id)).setup().get();
            settle();
            click(detail.findViewById(R.id.img_share));
        }
    }

    @Test
    public void goodsDetailBuyNowAndCustomerService() {
        login();
        Shop.Good coffee = STUB.shop.good("7");
        HappyBuyDetailActivity detail = detail(coffee);
        View pop = buyPop(detail, R.id.tv_buy);
        click(pop.findViewById(R.id.tv_confirm));
        // The wait needs peek, which leaves the Intent in the queue, so next can still take and
        // check it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        // The mDatas extra is a serialized list of cart lines; buy now with defaults sends one
        // line of the good's first mode with number 1.
        GetShoppingCartListVO.ListBean line = ((List<GetShoppingCartListVO.ListBean>) confirm.getIntent().getSerializableExtra("mDatas")).get(0);
        assertEquals(coffee.id, line.getComId());
        assertEquals(coffee.modes.get(0).id, line.getComModeId());
        assertEquals(1, line.getNumber());

        click(detail.findViewById(R.id.img_kf));
        ChatActivity chat = next(detail, ChatActivity.class);
        assertEquals("binfen0", chat.getIntent().getStringExtra("targetId"));
    }

    @Test
    public void cartSelectsTotalsChangesDeletesAndChecksOut() throws Exception {
        int user = login();
        Shop.Good coconut = STUB.shop.good("1");
        Shop.Good dried = STUB.shop.good("5");
        addToCart(user, coconut, 0, 2);
        addToCart(user, dried, 0, 1);
        MyShopCatActivity cart = Robolectric.buildActivity(MyShopCatActivity.class).setup().get();
        RecyclerView rcv = cart.findViewById(R.id.rcv);
        // The cart lists the dried mango line first, though the coconut line was added first.
        waitFor(() -> rows(rcv, R.id.tv_goods_name).equals(Arrays.asList("芒果干", "椰子")));
        settle();
        TextView total = cart.findViewById(R.id.tv_should_pay);
        CheckBox all = cart.findViewById(R.id.cb_all);

        // With nothing ticked, checkout is refused with a toast and starts no screen.
        click(cart.findViewById(R.id.tv_confirm));
        assertEquals("未选择任何可结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).peekNextStartedActivity());
        click(row(rcv, R.id.tv_goods_name, "椰子").findViewById(R.id.linear_select));
        // Two coconuts total 25.0, so one costs 12.5; ticking all adds the dried good's 3.0 for
        // 28.0.
        assertEquals("25.0", total.getText().toString());
        assertFalse(all.isChecked());
        click(cart.findViewById(R.id.linear_all));
        assertEquals("28.0", total.getText().toString());
        assertTrue(all.isChecked());

        // Plus raises the coconut line to 3 on the stub and on screen, and the total becomes 3 ×
        // 12.5 + 3.0 = 40.5.
        click(row(rcv, R.id.tv_goods_name, "椰子").findViewById(R.id.img_add));
        waitFor(() -> cartLine(user, coconut.modes.get(0).id).number == 3);
        assertEquals("3", text(row(rcv, R.id.tv_goods_name, "椰子"), R.id.et_num));
        assertEquals("40.5", total.getText().toString());

        click(row(rcv, R.id.tv_goods_name, "芒果干").findViewById(R.id.linear_select));
        assertEquals("37.5", total.getText().toString());
        assertFalse(all.isChecked());
        click(cart.findViewById(R.id.tv_confirm));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        List<GetShoppingCartListVO.ListBean> lines = (List<GetShoppingCartListVO.ListBean>) confirm.getIntent().getSerializableExtra("mDatas");
        assertEquals(1, lines.size());
        assertEquals(coconut.modes.get(0).id, lines.get(0).getComModeId());
        assertEquals(3, lines.get(0).getNumber());

        // A long click opens a pop whose tv_right button deletes the line from the stub and from
        // the list.
        row(rcv, R.id.tv_goods_name, "芒果干").performLongClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right));
        waitFor(() -> cartLine(user, dried.modes.get(0).id) == null);
        assertEquals(Arrays.asList("椰子"), rows(rcv, R.id.tv_goods_name));
    }

    @Test
    public void aTypedOrClearedQuantityReachesTheCartAndMinusStopsAtOne() throws Exception {
        int user = login();
        Shop.Good coconut = STUB.shop.good("1");
        addToCart(user, coconut, 0, 2);
        MyShopCatActivity cart = Robolectric.buildActivity(MyShopCatActivity.class).setup().get();
        RecyclerView rcv = cart.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_goods_name).equals(Arrays.asList("椰子")));
        settle();
        View line = row(rcv, R.id.tv_goods_name, "椰子");
        EditText num = line.findViewById(R.id.et_num);
        // The typed number reaches the stub's cart line without any button, and five coconuts at
        // 12.5 give 62.5.
        num.requestFocus();
        num.setText("5");
        waitFor(() -> cartLine(user, coconut.modes.get(0).id).number == 5);
        click(line.findViewById(R.id.linear_select));
        assertEquals("62.5", ((TextView) cart.findViewById(R.id.tv_should_pay)).getText().toString());
        click(cart.findViewById(R.id.tv_confirm));
        assertEquals(5, ((List<GetShoppingCartListVO.ListBean>) next(cart, ConfirmOrderActivity.class).getIntent().getSerializableExtra("mDatas")).get(0).getNumber());

        line = row(rcv, R.id.tv_goods_name, "椰子");
        num = line.findViewById(R.id.et_num);
        // With the field cleared, minus leaves it empty and plus sets it to 1.
        num.setText("");
        click(line.findViewById(R.id.img_reduce));
        click(line.findViewById(R.id.img_add));
        assertEquals("1", num.getText().toString());
        // Minus at 1 keeps the field at 1, and the stub's line is left at number 1.
        click(line.findViewById(R.id.img_reduce));
        settle();
        assertEquals("1", num.getText().toString());
        assertEquals(1, cartLine(user, coconut.modes.get(0).id).number);
    }

    @Test
    public void aDragOnACartThatFitsKeepsItsTicks() throws Exception {
        addToCart(login(), STUB.shop.good("1"), 0, 2);
        MyShopCatActivity cart = Robolectric.buildActivity(MyShopCatActivity.class).setup().get();
        RecyclerView rcv = cart.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_goods_name).equals(Arrays.asList("椰子")));
        settle();
        click(cart.findViewById(R.id.linear_all));

        // A touch goes down at y 300, moves up 100 to y 200 and lifts, a drag on a list short
        // enough to need no scroll.
        rcv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        rcv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 200, 0));
        rcv.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 200, 0));
        settle();
        // After the drag the tick on the line is kept: the total is still 25.0 and checkout starts
        // ConfirmOrderActivity.
        assertEquals("25.0", ((TextView) cart.findViewById(R.id.tv_should_pay)).getText().toString());
        click(cart.findViewById(R.id.tv_confirm));
        next(cart, ConfirmOrderActivity.class);
    }
}
