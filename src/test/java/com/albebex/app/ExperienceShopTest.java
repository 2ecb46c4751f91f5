/*
 * Runs MainActivity's 活动 find page under Robolectric against the stub server. It checks which
 * experience shop the page shows for a location fix, that shop's activities and sign labels, the
 * moments posted for its activities, and the screens that its card, more link, route icon and
 * permission bar open. Each test seeds state first: login stores a token and uid locally, post
 * sends moments straight to the server, and fixAt and grantLocation set the fix and the
 * permissions. page() then builds a fresh MainActivity into controller, which back() pauses and
 * resumes to hand back a child screen's result, so page() must come before back().
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.ExprienceRoomListActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.MoreCityActivitiesActivity;
import com.albebex.app.fragement.FragmentActivities;
import com.albebex.stub.Activities;
import com.albebex.stub.Places;
import com.albebex.stub.Shops;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExperienceShopTest extends StubTest {

    /**
     * Shop names the store card must show; they are compared with equals, so the whole text must
     * match.
     */
    private static final String SANYA = "三亚湾体验店";
    private static final String HAIKOU = "骑楼老街体验店";
    /**
     * Activity titles each shop's list binds, in list order; waitForShop compares the whole list,
     * so both order and count must match.
     */
    private static final List<String> SANYA_ACTIVITIES = Arrays.asList("蜈支洲岛潜水体验", "椰林晨间瑜伽");
    private static final List<String> HAIKOU_ACTIVITIES = Arrays.asList("假日海滩日落漫步", "万绿园亲子风筝节", "骑楼老街人文徒步");

    /**
     * Set anew by every page() call; back() pauses this activity, feeds it a result and resumes
     * it, so it must be the MainActivity that started the child screen.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs after each test so a fix from fixAt never carries into the next test; a test that never
     * calls fixAt starts without these properties.
     */
    @After
    public void defaultFix() {
        System.clearProperty("albebex.latitude");
        System.clearProperty("albebex.longitude");
    }

    /** Moves the device's location fix to the listed place. */
    private static void fixAt(String placeName) {
        // Scans every listed place; if none has the name, the properties keep their earlier
        // values, and if several do, the last one's coordinates win.
        for (Places.Place place : Places.ALL) {
            if (place.name.equals(placeName)) {
                // String concatenation stores the coordinates in the double's Double.toString
                // form; pickedShopStaysAfterResume compares the picker's extras with this same
                // form.
                System.setProperty("albebex.latitude", "" + place.latitude);
                System.setProperty("albebex.longitude", "" + place.longitude);
            }
        }
    }

    /** A fresh user, logged in on the device. */
    private static int login() {
        // Each call makes a new server user, so tests never share a login; the token from
        // STUB.login goes under the token key and the id, as text, under uid.
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        return user;
    }

    /**
     * Grants coarse and fine location to the application itself, so it must run before page() for
     * the page to start with permission; grantingLocationLoadsTheNearestShop calls it later to act
     * out the user's answer.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The author posts a moment for the activity, as the app's post reaches the server. */
    private static String post(int author, String content, String actId) throws IOException {
        // Sends the moment as a form post, then returns content so tests can find it among the
        // page's moment summaries.
        HttpURLConnection connection = (HttpURLConnection) new URL(STUB.baseUrl() + "api/faxian/moment").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Only content is URL-encoded, as UTF-8 because it holds Chinese text; the token and
            // actId are written unencoded.
            out.write(("token=" + STUB.login(author) + "&content=" + URLEncoder.encode(content, "UTF-8")
                    + "&actId=" + actId).getBytes(StandardCharsets.UTF_8));
        }
        // Checking the code and draining the body completes the exchange before the test goes on,
        // so the moment is on the server before any page asks for moments.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().readAllBytes();
        return content;
    }

    private static void click(View view) {
        // Idling the main looper runs whatever the click posted, so assertions made right after
        // see its effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** MainActivity on its 4th find page, 活动. */
    private FragmentActivities page() {
        // setup() takes the activity through create, start and resume; setCurrentItem with
        // smoothScroll false jumps straight to index 3, and the idle lets the pager attach that
        // page's fragment before the search below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first FragmentActivities among the activity's fragments, and throws if the
        // pager never attached one.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentActivities) {
                return (FragmentActivities) fragment;
            }
        }
        throw new AssertionError("no 活动 page");
    }

    /** The texts under id of the list's data rows, each bound as the list binds it. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Binds every data position into a fresh holder instead of reading laid-out children, so
        // rows scrolled off screen are counted too; positions whose view type is not 0 are
        // skipped. For example, an adapter with three activity rows plus one row of another type
        // yields three texts.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, 0);
                adapter.bindViewHolder(holder, i);
                texts.add(text(holder.itemView, id));
            }
        }
        return texts;
    }

    /** The row on screen whose view id shows the text. */
    private static View row(RecyclerView rcv, int id, String shown) {
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike rows, this only looks at children currently laid out, because a click needs an
        // attached view; the first child showing the text is returned.
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(shown)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Waits until the page shows the shop's card and activities, and its moments begin with newest. */
    private static void waitForShop(FragmentActivities page, String shop, List<String> activities, String newest) {
        View view = page.getView();
        // waitFor retries the whole condition, so a page still showing an older shop or list keeps
        // it false; indexOf(newest) == 0 requires the newest moment first but allows older ones
        // after it.
        waitFor(() -> text(view, R.id.tv_store_name).equals(shop)
                && rows(view.findViewById(R.id.rcv_activities), R.id.tv_title).equals(activities)
                && rows(view.findViewById(R.id.rcv), R.id.tv_summary).indexOf(newest) == 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The peek leaves the request queued, so a test may peek at it first and still call next,
        // as pickedShopStaysAfterResume does; the child is built from that same intent, so its
        // getIntent matches what back() passes on.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the screen's result back to MainActivity, which was paused while the screen was up. */
    private void back(Activity from) {
        // Pausing before receiveResult and resuming after follows the lifecycle order of a real
        // return; the final idle runs whatever onActivityResult or onResume posted.
        controller.pause();
        shadowOf(controller.get()).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the next frame does after the scroll view moved; Robolectric draws no frames. */
    private static void scrolled(View scrollView) throws ReflectiveOperationException {
        // The method is looked up on ViewTreeObserver and made accessible because it is not
        // public; invoking it runs the scroll-changed listeners registered on that view's
        // observer.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scrollView.getViewTreeObserver());
    }

    @Test
    public void nearestShopWithItsActivitiesSignStatesAndMoments() throws IOException {
        // Everything is seeded before page() builds the activity, so the first loads already see
        // the sign-up and both moments.
        int user = login();
        Activities.Activity walk = STUB.activities.get("3");
        // Signs the user up for activity 3 with its start time, first time slot and first ticket,
        // then sets the returned sign-up's status to 1; the sign labels checked below depend on
        // this record.
        STUB.activities.add(walk, user, walk.startTime, walk.times.get(0), walk.tickets.get(0), 1, "林小海",
                "13800000000", 1, 0, "").status = 1;
        // Each moment comes from a fresh author and is tied to one activity id, so only the shop
        // that owns that activity should list it.
        String haikouMoment = post(STUB.newUser(), "老街的糟粕醋", "3");
        String sanyaMoment = post(STUB.newUser(), "椰林下的晨练", "1");
        grantLocation();

        fixAt("骑楼老街");
        FragmentActivities haikou = page();
        waitForShop(haikou, HAIKOU, HAIKOU_ACTIVITIES, haikouMoment);
        assertEquals("营业时间：09:00~21:00", text(haikou.getView(), R.id.tv_oopen_time));
        // Sign labels are read in the same row order as HAIKOU_ACTIVITIES, one per activity.
        assertEquals(Arrays.asList("已结束", "报名已满", "查看行程"), rows(haikou.getView().findViewById(R.id.rcv_activities), R.id.tv_sign));
        waitFor(() -> !rows(haikou.getView().findViewById(R.id.rcv), R.id.tv_summary).contains(sanyaMoment));

        // A second fix needs a second page(): the new MainActivity replaces controller and loads
        // from the new fix.
        fixAt("三亚明珠广场");
        FragmentActivities sanya = page();
        waitForShop(sanya, SANYA, SANYA_ACTIVITIES, sanyaMoment);
        // The user's only sign-up is for activity 3, and both Sanya rows show the same label.
        assertEquals(Arrays.asList("立即报名", "立即报名"), rows(sanya.getView().findViewById(R.id.rcv_activities), R.id.tv_sign));
        waitFor(() -> !rows(sanya.getView().findViewById(R.id.rcv), R.id.tv_summary).contains(haikouMoment));
    }

    @Test
    public void anExpiredLoginRebuildsThePageWhileItsShopRequestFails() throws Exception {
        // The resource from failing is closed at the end of the block, so only the page build and
        // the 401 inside it run while it is in place.
        try (AutoCloseable down = failing("api/tiyan/experienceShop/default", null)) {
            // Holding STUB's monitor keeps the page build and resultCode(401) together, ahead of
            // anything else that locks STUB; settle then lets outstanding work finish, and the
            // test passes if nothing throws.
            synchronized (STUB) {
                page();
                controller.get().resultCode(401, "请先登录");
            }
            settle();
        }
    }

    @Test
    public void pickedShopStaysAfterResume() throws Exception {
        login();
        String haikouMoment = post(STUB.newUser(), "骑楼下的清补凉", "4");
        String sanyaMoment = post(STUB.newUser(), "海边瑜伽课", "2");
        grantLocation();
        FragmentActivities page = page();
        waitForShop(page, SANYA, SANYA_ACTIVITIES, sanyaMoment);

        // Tapping the store card starts the shop picker for a result; the peek checks its
        // coordinate extras without taking the request off the queue that next() reads.
        click(page.getView().findViewById(R.id.linear_store_card));
        Intent picker = shadowOf(controller.get()).peekNextStartedActivityForResult().intent;
        // There is no fixAt here, so these assertions expect the first listed place's coordinates,
        // as text.
        assertEquals("" + Places.ALL.get(0).latitude, picker.getStringExtra("latitude"));
        assertEquals("" + Places.ALL.get(0).longitude, picker.getStringExtra("longitude"));
        ExprienceRoomListActivity rooms = next(controller.get(), ExprienceRoomListActivity.class);
        RecyclerView shops = rooms.findViewById(R.id.rcv);
        // Shops are expected in the order of the constants, Sanya first.
        waitFor(() -> rows(shops, R.id.tv_name).equals(Arrays.asList(SANYA, HAIKOU)));
        // Position 1 is HAIKOU; findViewByPosition only finds a row that is laid out.
        shops.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(rooms.isFinishing());
        // The picker finishes on the tap, and back() delivers its result to the paused
        // MainActivity.
        back(rooms);

        waitForShop(page, HAIKOU, HAIKOU_ACTIVITIES, haikouMoment);
        // settle lets any load started by the resume come back; the checks that follow then show
        // that none of them put Sanya back.
        settle();
        assertEquals(HAIKOU, text(page.getView(), R.id.tv_store_name));
        assertEquals(HAIKOU_ACTIVITIES, rows(page.getView().findViewById(R.id.rcv_activities), R.id.tv_title));
        List<String> moments = rows(page.getView().findViewById(R.id.rcv), R.id.tv_summary);
        assertEquals(0, moments.indexOf(haikouMoment));
        assertFalse(moments.contains(sanyaMoment));
    }

    @Test
    public void moreActivitiesPagedAndOpenOne() {
        // Adds a shop of its own with twelve activities; the finally block removes them so later
        // tests see the stub's usual shops and activities.
        Shops.ExperienceShop bay = STUB.shops.add("亚龙湾体验店", "亚龙湾", "亚龙湾海边的体验店。", "08:00", "22:00", 0x20B2AA);
        List<Activities.Activity> added = new ArrayList<>();
        try {
            for (int i = 1; i <= 12; i++) {
                Activities.Activity activity = STUB.activities.add(2, "亚龙湾活动" + i, "亚龙湾", 60, 10, 10, 0x20B2AA);
                activity.shopId = bay.id;
                // Inserting at 0 keeps added newest first: added.get(0) is 亚龙湾活动12 and
                // added.get(11) is 亚龙湾活动1.
                added.add(0, activity);
            }
            login();
            grantLocation();
            fixAt("亚龙湾");
            FragmentActivities page = page();
            View view = page.getView();
            // The shop page lists five of the twelve activities.
            waitFor(() -> rows(view.findViewById(R.id.rcv_activities), R.id.tv_title).size() == 5);
            assertEquals("亚龙湾体验店", text(view, R.id.tv_store_name));

            click(view.findViewById(R.id.tv_more_activities));
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(MoreCityActivitiesActivity.class.getName(), intent.getComponent().getClassName());
            // The more screen gets the shop id as a string extra.
            assertEquals("" + bay.id, intent.getStringExtra("shopId"));
            MoreCityActivitiesActivity more = Robolectric.buildActivity(MoreCityActivitiesActivity.class, intent).setup().get();
            RecyclerView rcv = more.findViewById(R.id.rcv);
            List<String> names = new ArrayList<>();
            for (Activities.Activity activity : added) {
                names.add(activity.name);
            }
            // The more screen pages ten at a time: the first page is names 0 to 9, and one scroll
            // to the end brings the last two, making twelve.
            waitFor(() -> rows(rcv, R.id.tv_title).equals(names.subList(0, 10)));
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(names));
            rcv.scrollBy(0, 100000);

            // The tapped row is 亚龙湾活动1, the oldest, which sits at added.get(11), so its id is the
            // eid the detail screen must get.
            click(row(rcv, R.id.tv_title, "亚龙湾活动1"));
            Intent detail = shadowOf(more).getNextStartedActivity();
            assertEquals(ExprienceActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("" + added.get(11).id, detail.getStringExtra("eid"));
        } finally {
            STUB.activities.all.removeAll(added);
            STUB.shops.all.remove(bay);
        }
    }

    @Test
    public void moreActivitiesShowNoPicturesForAnEmptyListAndAskForAFailedPageAgain() throws Exception {
        Shops.ExperienceShop bay = STUB.shops.add("亚龙湾体验店", "亚龙湾", "亚龙湾海边的体验店。", "08:00", "22:00", 0x20B2AA);
        List<Activities.Activity> added = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try {
            for (int i = 1; i <= 12; i++) {
                Activities.Activity activity = STUB.activities.add(2, "亚龙湾活动" + i, "亚龙湾", 60, 10, 10, 0x20B2AA);
                activity.shopId = bay.id;
                // Here added keeps creation order while names is built newest first, so 亚龙湾活动12 is
                // both added.get(11) and names.get(0).
                added.add(activity);
                names.add(0, activity.name);
            }
            // The newest activity gets an empty imgs, so its row, which is on the first page, must
            // show no pictures.
            added.get(11).imgs = "";
            login();
            // The more screen is started directly with the shopId extra, without going through the
            // shop page.
            MoreCityActivitiesActivity more = Robolectric.buildActivity(MoreCityActivitiesActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MoreCityActivitiesActivity.class).putExtra("shopId", "" + bay.id)).setup().get();
            RecyclerView rcv = more.findViewById(R.id.rcv);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(names.subList(0, 10)));
            assertEquals(View.GONE, row(rcv, R.id.tv_title, "亚龙湾活动12").findViewById(R.id.linear_pics).getVisibility());
            // The load of the second page happens while the list request fails; the block closes
            // before the retry.
            try (AutoCloseable down = failing("api/tiyan/experienceActivities/list", null)) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            // Scrolling up 50 pixels and back to the end asks again for the page that failed; all
            // twelve titles must then show in order, with none skipped.
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(rcv, R.id.tv_title).equals(names));
        } finally {
            STUB.activities.all.removeAll(added);
            STUB.shops.all.remove(bay);
        }
    }

    @Test
    public void navigateToTheShopWithBaiduMapOrItsDownloadPage() throws Exception {
        login();
        grantLocation();
        FragmentActivities page = page();
        waitFor(() -> text(page.getView(), R.id.tv_store_name).equals(SANYA));
        MainActivity main = controller.get();

        // No map app on the device: the app offers the Baidu Maps download page.
        click(page.getView().findViewById(R.id.img_route));
        // Choosing the map entry in the first popup opens a second popup asking to install; its
        // right button starts a view intent for the download page.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu));
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", text(ask, R.id.tv_tips));
        click(ask.findViewById(R.id.tv_right));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://map.baidu.com/zt/client/index/", download.getDataString());

        // With Baidu Maps installed: the route from the fix to the shop opens in it.
        ComponentName maps = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.RouteActivity");
        // Registering an activity and a view filter for the baidumap scheme lets the package
        // manager resolve the app's route intent, so the second tap opens the route instead of the
        // install prompt.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, filter);
        click(page.getView().findViewById(R.id.img_route));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu));
        Uri route = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("baidumap", route.getScheme());
        assertEquals("/direction", route.getPath());
        Shops.ExperienceShop shop = STUB.shops.all.get(0);
        // The destination is built as latlng:<lat>,<lng>|name:<shop name> from the first stub
        // shop's coordinates, and that shop must be the Sanya shop.
        assertEquals("latlng:" + shop.latitude + "," + shop.longitude + "|name:" + SANYA, route.getQueryParameter("destination"));
        // Only the origin's prefix is checked; the text after name: is not.
        assertTrue(route.getQueryParameter("origin").startsWith(
                "latlng:" + Places.ALL.get(0).latitude + "," + Places.ALL.get(0).longitude + "|name:"));
    }

    @Test
    public void grantingLocationLoadsTheNearestShop() {
        login();
        fixAt("骑楼老街");
        FragmentActivities page = page();
        View view = page.getView();
        // Without a fix the server's default is the shop nearest 0.0, 0.0.
        waitFor(() -> text(view, R.id.tv_store_name).equals(SANYA));
        // Without the permission the page shows the permission bar, even though fixAt has set a
        // fix.
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_permission).getVisibility());

        click(view.findViewById(R.id.linear_permission));
        PermissionsActivity permissions = next(controller.get(), PermissionsActivity.class);
        grantLocation();
        // The grant is acted out in order: grantLocation grants at the application, then the
        // screen gets a result of 0, PERMISSION_GRANTED, for both permissions.
        permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0, 0});
        back(permissions);
        // After the result comes back, the bar hides and the shop reloads from the fix, which
        // gives Haikou.
        assertEquals(View.GONE, view.findViewById(R.id.linear_permission).getVisibility());
        waitFor(() -> text(view, R.id.tv_store_name).equals(HAIKOU)
                && rows(view.findViewById(R.id.rcv_activities), R.id.tv_title).equals(HAIKOU_ACTIVITIES));
    }

    @Test
    public void aFailedLoadMoreOfTheMomentsAsksAgainAndANewShopStartsAtItsFirstPage() throws Exception {
        login();
        fixAt("骑楼老街");
        // Haikou's one fresh moment is posted before the page is built; it must lead the Haikou
        // list once the shop changes.
        String haikouMoment = post(STUB.newUser(), "骑楼下的老爸茶", "3");
        int author = STUB.newUser();
        List<String> sanyaMoments = new ArrayList<>();
        try {
            // Eleven moments, one more than a page of ten, each put at index 0, so sanyaMoments is
            // newest first and the list needs a second page.
            for (int i = 0; i < 11; i++) {
                sanyaMoments.add(0, post(author, "椰梦长廊日记" + i, "1"));
            }
            FragmentActivities page = page();
            View view = page.getView();
            waitForShop(page, SANYA, SANYA_ACTIVITIES, sanyaMoments.get(0));
            // Every answer of the page's start comes in before the user scrolls.
            settle();
            View nsv = view.findViewById(R.id.nsv);
            try (AutoCloseable down = failing("api/faxian/moment/list", null)) {
                // Scrolling the nested scroll view to its end and firing scrolled asks for the
                // second page while the moment list request fails.
                nsv.scrollTo(0, 100000);
                scrolled(nsv);
                settle();
            }
            // The user scrolls to the end again until a page comes.
            RecyclerView rcv = view.findViewById(R.id.rcv);
            // Each round scrolls back 50 pixels and to the end again to ask once more, until the
            // list holds more than the first page's ten rows; the loop gives up after ten seconds.
            for (long end = System.currentTimeMillis() + 10000; rows(rcv, R.id.tv_summary).size() <= 10; ) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                nsv.scrollBy(0, -50);
                nsv.scrollTo(0, 100000);
                scrolled(nsv);
                settle();
            }
            assertTrue(rows(rcv, R.id.tv_summary).containsAll(sanyaMoments));

            // Granting location loads the shop nearest the fix, with its moments from the first page.
            click(view.findViewById(R.id.linear_permission));
            PermissionsActivity permissions = next(controller.get(), PermissionsActivity.class);
            grantLocation();
            permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0, 0});
            back(permissions);
            // The new shop's list must start with haikouMoment, so the Sanya pages loaded before
            // are not carried over.
            waitForShop(page, HAIKOU, HAIKOU_ACTIVITIES, haikouMoment);
        } finally {
            // The yoga activity's shared photos stay as the other tests count them.
            synchronized (STUB) {
                // Removes only the eleven moments, by their text prefix, under STUB's monitor;
                // String.valueOf turns a null content into "null", so the check cannot throw.
                STUB.moments.all.removeIf(moment -> String.valueOf(moment.content).startsWith("椰梦长廊日记"));
            }
        }
    }
}
