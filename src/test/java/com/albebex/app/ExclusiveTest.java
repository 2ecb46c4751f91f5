/*
 * Robolectric tests for the 专属 screens, which show the user's counts of houses, cars, yachts and
 * golf cards, open a paged list for each kind the user has, and show articles for a kind the user
 * lacks. Each test logs in a fresh user, seeds items into STUB through add, builds a screen, and
 * follows the screens it starts through next. Lists are read with rows, which binds every adapter
 * position, and failed loads are set up with failing inside try-with-resources. Load-more tests
 * scroll to the end while a call fails, then scroll back a little and again, and check that every
 * item shows once and in order.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.MyCarActivity;
import com.albebex.app.activity.MyGolfActivity;
import com.albebex.app.activity.MyHouseActivity;
import com.albebex.app.activity.MyShipActivity;
import com.albebex.app.activity.OnlyYouActivity;
import com.albebex.app.activity.OnlyYouWithoutActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.stub.Articles;
import com.albebex.stub.Exclusive;
import com.albebex.stub.Social;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveTest extends StubTest {

    /** A fresh user, logged in on the device. */
    private static int login() {
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        // The uid is stored as well as the token, as a decimal string.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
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

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The resource the drawable was loaded from. */
    private static int res(Drawable drawable) {
        // Drawables are compared by the resource id they were created from, not by object.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The 专属 screen as MainActivity opens it, once its counts have come. */
    private static OnlyYouActivity onlyYou() {
        OnlyYouActivity only = Robolectric.buildActivity(OnlyYouActivity.class).setup().get();
        // Waiting for the house count to be non-empty means the counts call has returned before
        // the screen is used.
        waitFor(() -> !text(only, R.id.tv_house_num).isEmpty());
        return only;
    }

    /** The house, car, yacht and golf card counts the screen shows. */
    private static List<String> counts(OnlyYouActivity only) {
        // The counts come in the order house, car, yacht, golf, and the tests compare against
        // lists in that order.
        return Arrays.asList(text(only, R.id.tv_house_num), text(only, R.id.tv_car_num),
                text(only, R.id.tv_ship_num), text(only, R.id.tv_golf_num));
    }

    /** What each of the list's data rows shows under the ids, joined by "|", each bound as the list binds it. */
    private static List<String> rows(RecyclerView rcv, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Rows with either of these two view types are left out; every other position is
            // created and bound, so rows off screen are read too.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
                adapter.bindViewHolder(holder, i);
                List<String> shown = new ArrayList<>();
                for (int id : ids) {
                    shown.add(text(holder.itemView, id));
                }
                rows.add(String.join("|", shown));
            }
        }
        return rows;
    }

    /** The row on screen whose title is the text. */
    private static View row(RecyclerView rcv, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(R.id.tv_title);
            if (tv != null && tv.getText().toString().equals(title)) {
                return rcv.getChildAt(i);
            }
        }
        // Unlike the lookups elsewhere, a missing row fails the test at once rather than returning
        // null.
        throw new AssertionError("no row shows " + title);
    }

    /** Scrolls the scroll view and tells its window so, as the next drawn frame would. */
    private static void scroll(NestedScrollView nsv, int dy) throws ReflectiveOperationException {
        nsv.scrollBy(0, dy);
        // dispatchOnScrollChanged is hidden, so it is reached by reflection; it calls the window's
        // scroll listeners, which scrollBy alone does not do here because no frame is drawn.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(nsv.getViewTreeObserver());
    }

    private static Exclusive.Item add(int user, String kind, String name) {
        return STUB.exclusive.add(user, kind, name, 0x336699);
    }

    @Test
    public void bottomBarOpensTheCountsWhichRefreshOnReturnAndTheButlerChat() {
        int user = login();
        add(user, "house", "海棠湾公寓");
        add(user, "house", "大东海别墅");
        add(user, "golf", "亚龙湾高尔夫球会");
        // The IM login runs before the screens, so the butler chat below has a logged-in user to
        // send as.
        CSApplication.imLogin("" + user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_only));
        // The screen is built from the intent MainActivity started when its bottom-bar button was
        // tapped.
        ActivityController<OnlyYouActivity> controller = Robolectric.buildActivity(OnlyYouActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        OnlyYouActivity only = controller.get();
        // Two houses and one golf card were seeded, giving 2, 0, 0, 1.
        waitFor(() -> counts(only).equals(Arrays.asList("2", "0", "0", "1")));

        // The screen is stopped before the car and yacht are added, and restarted after, so the
        // new counts 2, 1, 1, 1 can come only from a reload on return.
        controller.pause().stop();
        add(user, "car", "奔驰 GLE");
        add(user, "yacht", "蓝色海湾号");
        controller.restart().start().resume();
        waitFor(() -> counts(only).equals(Arrays.asList("2", "1", "1", "1")));

        click(only.findViewById(R.id.linear_kf));
        ChatActivity chat = next(only, ChatActivity.class);
        assertEquals("客服", text(chat, R.id.tv_top_title));
        ((EditText) chat.findViewById(R.id.et_chat)).setText("想预约看房");
        click(chat.findViewById(R.id.btn_send));
        // The newest message of the conversation with that user must be the text just sent.
        Message last = JMessageClient.getSingleConversation("binfen0", null).getMessagesFromNewest(0, 1).get(0);
        assertEquals("想预约看房", ((TextContent) last.getContent()).getText());
    }

    @Test
    public void aRowTappedBeforeTheCountsHaveComeOpensNothing() throws Exception {
        login();
        // Inside the block the counts call fails, so the counts never come; tapping the house row
        // must start no screen.
        try (AutoCloseable down = failing("api/zhuanshu/numList", null)) {
            OnlyYouActivity only = Robolectric.buildActivity(OnlyYouActivity.class).setup().get();
            settle();
            click(only.findViewById(R.id.linear_house));
            assertEquals(null, shadowOf(only).getNextStartedActivity());
        }
    }

    @Test
    public void eachKindTheUserHasOpensItsListWithItsFieldsAndPages() {
        int user = login();
        List<String> houses = new ArrayList<>();
        // Twelve houses are seeded so they cannot fit in the first page of ten; the rest come only
        // through load-more.
        for (int i = 1; i <= 12; i++) {
            Exclusive.Item house = add(user, "house", "椰林公寓" + i);
            house.floorNum = i + "栋";
            // The room text is floor and room joined with no space, so for i = 3 it reads
            // "3栋1301室", and for i = 12 "12栋11201室".
            house.roomNum = "1" + i + "01室";
            house.location = "三亚市天涯区椰林路" + i + "号";
            houses.add(house.name + "|" + house.floorNum + house.roomNum + "|" + house.location);
        }
        Exclusive.Item car = add(user, "car", "家用越野车");
        car.brand = "丰田";
        car.model = "普拉多";
        Exclusive.Item yacht = add(user, "yacht", "海风号");
        yacht.brand = "公主";
        yacht.model = "V55";
        add(user, "golf", "清水湾高尔夫球会").cardNum = "G00098765";
        OnlyYouActivity only = onlyYou();

        click(only.findViewById(R.id.linear_house));
        MyHouseActivity house = next(only, MyHouseActivity.class);
        assertEquals("我的房产", text(house, R.id.tv_top_title));
        RecyclerView rcv = house.findViewById(R.id.rcv);
        // Only the first ten houses show until the list is scrolled to its end.
        waitFor(() -> rows(rcv, R.id.tv_title, R.id.tv_room, R.id.tv_address).equals(houses.subList(0, 10)));
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_title, R.id.tv_room, R.id.tv_address).equals(houses));

        // Each entry gives the row to tap, the screen it opens, its title, and the one row
        // expected; cars and yachts show brand and model joined by a space, and golf cards show
        // the card number after 卡号：.
        Object[][] kinds = {{R.id.linear_car, MyCarActivity.class, "我的车辆", "家用越野车|丰田 普拉多"},
                {R.id.linear_ship, MyShipActivity.class, "我的游艇", "海风号|公主 V55"},
                {R.id.linear_golf, MyGolfActivity.class, "我的高尔夫卡", "清水湾高尔夫球会|卡号：G00098765"}};
        for (Object[] kind : kinds) {
            click(only.findViewById((Integer) kind[0]));
            @SuppressWarnings("unchecked")
            Activity list = next(only, (Class<Activity>) kind[1]);
            assertEquals(kind[2], text(list, R.id.tv_top_title));
            waitFor(() -> rows(list.findViewById(R.id.rcv), R.id.tv_title, R.id.tv_address).equals(Arrays.asList(kind[3])));
        }
    }

    @Test
    public void aFailedLoadMoreOfTheCarsAsksForTheSamePageAgain() throws Exception {
        int user = login();
        List<String> cars = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            add(user, "car", "车辆" + i);
            cars.add("车辆" + i);
        }
        MyCarActivity list = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_title).equals(cars.subList(0, 10)));
        // The try-with-resources closes the handle from failing once the scroll has settled, so
        // the later scrolls run after it is closed.
        try (AutoCloseable down = failing("api/zhuanshu/mycars", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // Scrolling back a little and down again reaches the end once more, which asks for the
        // next page again.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        // Ending with exactly the twelve cars, in order, shows the retried page is the second
        // page, and that no row was lost or doubled.
        waitFor(() -> rows(rcv, R.id.tv_title).equals(cars));
    }

    @Test
    public void aFailedLoadMoreOfTheHousesYachtsAndGolfCardsAsksForTheSamePageAgain() throws Exception {
        int user = login();
        // Each entry gives the kind, its list screen, the call to fail, and the second argument
        // passed to failing, which is null for houses and 500 for the others.
        Object[][] kinds = {{"house", MyHouseActivity.class, "api/zhuanshu/myHouse", null},
                {"yacht", MyShipActivity.class, "api/zhuanshu/myYacht", 500},
                {"golf", MyGolfActivity.class, "api/zhuanshu/myGolf", 500}};
        for (Object[] kind : kinds) {
            List<String> items = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                // Names are the kind followed by the number, such as "golf3", so each list can be
                // checked by title alone.
                add(user, (String) kind[0], kind[0] + "" + i);
                items.add(kind[0] + "" + i);
            }
            @SuppressWarnings("unchecked")
            Activity list = Robolectric.buildActivity((Class<Activity>) kind[1]).setup().get();
            RecyclerView rcv = list.findViewById(R.id.rcv);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(items.subList(0, 10)));
            try (AutoCloseable down = failing((String) kind[2], (Integer) kind[3])) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(items));
        }
    }

    @Test
    public void aKindTheUserLacksShowsItsEmptyStateAndArticlesToOpenLikeCommentAndFollow() {
        int reader = login();
        OnlyYouActivity only = onlyYou();
        click(only.findViewById(R.id.linear_ship));
        OnlyYouWithoutActivity without = next(only, OnlyYouWithoutActivity.class);
        assertEquals("我的游艇", text(without, R.id.tv_top_title));
        assertEquals("您还没有游艇~", text(without, R.id.tv_no_info));
        assertEquals(R.mipmap.ship_ic_empty, res(((ImageView) without.findViewById(R.id.img_no)).getDrawable()));
        RecyclerView rcv = without.findViewById(R.id.rcv);
        List<String> newestFirst = new ArrayList<>();
        // Expected titles are the last ten articles in STUB, newest first; this needs at least ten
        // articles.
        for (int i = STUB.articles.all.size() - 1; i >= STUB.articles.all.size() - 10; i--) {
            newestFirst.add(STUB.articles.all.get(i).title);
        }
        waitFor(() -> rows(rcv, R.id.tv_title).equals(newestFirst));

        Articles.Article article = STUB.articles.get("17");
        // Tapping the row itself opens the article's detail page, whose title must match.
        click(row(rcv, article.title));
        InformationDetailActivity detail = next(without, InformationDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).equals(article.title));

        // The like count is read before the tap, so the row must then show one more and list the
        // reader as a liker.
        int likes = STUB.social.likers("information", "17").size();
        click(row(rcv, article.title).findViewById(R.id.tv_like_num));
        waitFor(() -> text(row(rcv, article.title), R.id.tv_like_num).equals("" + (likes + 1)));
        assertTrue(STUB.social.likers("information", "17").contains(reader));

        int comments = STUB.social.comments("information", "17").size();
        click(row(rcv, article.title).findViewById(R.id.tv_coments_num));
        FloatEditorActivity editor = next(without, FloatEditorActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("收藏了，下次去");
        click(editor.findViewById(R.id.tv_submit));
        waitFor(() -> text(row(rcv, article.title), R.id.tv_coments_num).equals("" + (comments + 1)));
        // The new comment is appended, so it sits at the index equal to the old count.
        Social.Floor floor = STUB.social.comments("information", "17").get(comments);
        assertEquals(Arrays.asList("收藏了，下次去", reader), Arrays.asList(floor.content, floor.cusId));

        click(row(rcv, article.title).findViewById(R.id.img_attention));
        // After the follow is tapped, the button must show the btn_unattention image, and STUB
        // must record follow state 2 between reader and author.
        waitFor(() -> res(((ImageView) row(rcv, article.title).findViewById(R.id.img_attention)).getDrawable()) == R.drawable.btn_unattention);
        assertEquals(2, STUB.social.followState(STUB.users.get(reader), article.cusId));
    }

    @Test
    public void aKindTheUserLacksShowsNoPicturesForAnArticleWithoutAndAsksForAFailedPageAgain() throws Exception {
        login();
        Articles.Article plain = new Articles.Article();
        // The new article takes an id one above the last one's and is added at the end, so it is
        // newest and lands first in the first page.
        plain.id = STUB.articles.all.get(STUB.articles.all.size() - 1).id + 1;
        plain.typeId = "3";
        plain.cusId = 2;
        plain.title = "只有文字的资讯";
        plain.img = "";
        plain.content = "<p>只有文字。</p>";
        STUB.articles.all.add(plain);
        try {
            OnlyYouWithoutActivity without = Robolectric.buildActivity(OnlyYouWithoutActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OnlyYouWithoutActivity.class).putExtra("type", "car")).setup().get();
            RecyclerView rcv = without.findViewById(R.id.rcv);
            List<String> newestFirst = new ArrayList<>();
            for (int i = STUB.articles.all.size() - 1; i >= 0; i--) {
                newestFirst.add(STUB.articles.all.get(i).title);
            }
            waitFor(() -> rows(rcv, R.id.tv_title).equals(newestFirst.subList(0, 10)));
            // This article's pictures row must be hidden.
            assertEquals(View.GONE, row(rcv, plain.title).findViewById(R.id.linear_pics).getVisibility());
            // The list lies in a scroll view, whose scroll to the end loads more.
            NestedScrollView nsv = without.findViewById(R.id.nsv);
            // The end is reached only through the scroll view, so scroll is used, not
            // rcv.scrollBy.
            try (AutoCloseable down = failing("api/zhuanshu/mycars", null)) {
                scroll(nsv, 100000);
                settle();
            }
            scroll(nsv, -50);
            scroll(nsv, 100000);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(newestFirst));
        } finally {
            // STUB is shared by the tests, so the added article is removed even when an assertion
            // fails.
            STUB.articles.all.remove(plain);
        }
    }
}
