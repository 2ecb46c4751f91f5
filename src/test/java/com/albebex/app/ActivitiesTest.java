/*
 * Robolectric tests walk a fresh, logged-in user through the experience-activity screens backed by
 * the in-process STUB data: the detail page with banner, map, signed-up people and shared photos;
 * the sign-up form; payment; the 我的活动 tabs; cancelling a sign-up; and paging. Each test builds
 * screens from intents, taps views with click, which idles the main looper afterwards, and then
 * polls with waitFor until the screen matches what the STUB lists imply. Several tests keep
 * failing(path, null) open around a load and then check that taps or sends do nothing. Tests that
 * add STUB rows either remove them in finally or tag them so that counts in other tests still
 * hold.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.AddNowActivity;
import com.albebex.app.activity.AllSharePhotosActivity;
import com.albebex.app.activity.AllSignedPersonActivity;
import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.MyActivitiesActivity;
import com.albebex.app.activity.PaySignOrderActivity;
import com.albebex.app.activity.PreviewPhotosActivity;
import com.albebex.app.activity.SignForActivitiesActivity;
import com.albebex.app.activity.SignedActivityDetailActivity;
import com.albebex.app.activity.WXPayResultActivity;
import com.albebex.app.fragement.FragmentMyActivities;
import com.albebex.stub.Activities;
import com.albebex.stub.Moments;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest extends StubTest {

    /**
     * Id of this test's user from STUB.newUser. sign() and the fresh-user expectations in the tab
     * checks rely on no other test having used it.
     */
    private int user;

    /** Each test has a user of its own, logged in. */
    @Before
    public void login() {
        // The user is created before login(user), and both values are stored before any screen is
        // built, so every screen in the test starts logged in as this user; the uid is stored as a
        // string.
        user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
    }

    private static void click(View view) {
        // Idling after the click lets posted work (started activities, popups, toasts, view
        // updates) run before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, Class<?> cls, String name) throws ReflectiveOperationException {
        // getDeclaredField only sees fields declared directly in cls, not inherited ones, so cls
        // must be the declaring class; a missing name throws NoSuchFieldException.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The screen the activity started, checked and built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one; if
        // nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its loads begin before it
        // is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The text of view id in every row the list holds, each bound as the list binds it; the
     * refresh and load-more rows (which one view each serves) are left alone.
     */
    private static List<String> texts(RecyclerView rcv, int id) {
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        // Each row is bound into its own new holder, so rows off screen are read as well, and a
        // row without the view id adds nothing; the result is in adapter order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == Integer.MIN_VALUE || type == Integer.MIN_VALUE + 1) {
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row on screen whose view id shows the text. */
    private static View row(RecyclerView rcv, int id, String text) {
        // Idling first lets the list lay out its latest data. Only children currently attached are
        // searched, so a row scrolled off screen is not found.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView view = rcv.getChildAt(i).findViewById(id);
            if (view != null && view.getText().toString().equals(text)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(RecyclerView rcv) {
        // Event times equal the y value, so time advances with the finger: DOWN at y=10, 23 MOVEs
        // from 60 to 1160 in steps of 50, then UP at 1200.
        rcv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 1200; y += 50) {
            rcv.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        rcv.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 10, 1200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Fragment tab) {
        // The fragment's view must already exist; getView() is null before it is created.
        return tab.getView().findViewById(R.id.rcv);
    }

    /** The page of 我的活动 for a tab, 1 待参加 or 2 已参加. */
    private static Fragment tab(MyActivitiesActivity activities, int pos) {
        // Any FragmentMyActivities is expected to carry arguments with an int "pos"; other
        // fragments are skipped by the instanceof test.
        for (Fragment fragment : activities.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMyActivities && fragment.getArguments().getInt("pos") == pos) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    private static ExprienceActivityDetailActivity detail(Activities.Activity activity) {
        // The id goes in as a string extra "eid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExprienceActivityDetailActivity.class)
                .putExtra("eid", "" + activity.id);
        ExprienceActivityDetailActivity detail = Robolectric.buildActivity(ExprienceActivityDetailActivity.class, intent).setup().get();
        // A matching title shows the detail load has answered, so later checks see loaded data
        // rather than the empty layout.
        waitFor(() -> text(detail, R.id.tv_title).equals(activity.name));
        return detail;
    }

    /** From the activity's page, 立即报名 and the form filled for one person, sent. */
    private static SignForActivitiesActivity signUp(Activities.Activity activity) {
        ExprienceActivityDetailActivity detail = detail(activity);
        // Checked before tapping, so a detail page showing another button state fails here instead
        // of later.
        assertEquals("立即报名", text(detail, R.id.tv_sign));
        click(detail.findViewById(R.id.tv_sign));
        SignForActivitiesActivity form = next(detail, SignForActivitiesActivity.class);
        // This text is built from the first ticket's limitNum, so it appears only once the form
        // has loaded the activity.
        waitFor(() -> text(form, R.id.tv_limit).equals("每人限购" + activity.tickets.get(0).limitNum + "张"));
        ((EditText) form.findViewById(R.id.tv_name)).setText("林小海");
        ((EditText) form.findViewById(R.id.tv_mobile)).setText("13800000000");
        ((EditText) form.findViewById(R.id.tv_person_num)).setText("1");
        ((EditText) form.findViewById(R.id.et_scoles)).setText("0");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        click(form.findViewById(R.id.tv_sign));
        // The form finishes only after the sign-up was sent and answered, so the sign-up exists in
        // STUB once this returns.
        waitFor(form::isFinishing);
        return form;
    }

    private Activities.Sign sign(Activities.Activity activity) {
        // Returns the first sign-up of this user for the activity; the tests that use it create at
        // most one per activity.
        for (Activities.Sign sign : STUB.activities.signs) {
            if (sign.userId == user && sign.expId == activity.id) {
                return sign;
            }
        }
        throw new AssertionError("no sign-up");
    }

    @Test
    public void detailShowsPicturesMapSignedPeopleAndSharedPhotos() throws Exception {
        // The first STUB activity is the free one used throughout; its data drives every
        // expectation below.
        Activities.Activity yoga = STUB.activities.all.get(0);
        ExprienceActivityDetailActivity detail = detail(yoga);

        BannerView banner = detail.findViewById(R.id.banner_ads);
        ViewPager pages = (ViewPager) field(banner, BannerView.class, "viewPager");
        // The banner's pager is a private field read by reflection; the count is two because this
        // activity has two pictures.
        assertEquals(2, pages.getAdapter().getCount());
        click(pages.getChildAt(0));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewPhotosActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets every picture URL of the activity, in banner order, not just the tapped
        // one.
        assertEquals(Arrays.asList("http://img.app.example/activity/1/1.png", "http://img.app.example/activity/1/2.png"),
                preview.getSerializableExtra("image"));

        BaiduMap map = ((MapView) detail.findViewById(R.id.m_mapview)).getMap();
        // Reads the private "overlays" list and "center" of the map; the first overlay is taken to
        // be the activity's marker.
        LatLng marker = (LatLng) field(((List<?>) field(map, BaiduMap.class, "overlays")).get(0), MarkerOptions.class, "position");
        LatLng center = (LatLng) field(map, BaiduMap.class, "center");
        assertEquals(yoga.latitude, marker.latitude, 0);
        assertEquals(yoga.longitude, marker.longitude, 0);
        assertEquals(yoga.latitude, center.latitude, 0);

        // Only sign-ups with status 1 count as signed up; the total is copied into people because
        // a lambda can only capture an effectively final local, and signed changes in the loop.
        int signed = 0;
        for (Activities.Sign sign : STUB.activities.signs) {
            signed += sign.expId == yoga.id && sign.status == 1 ? 1 : 0;
        }
        int people = signed;
        waitFor(() -> text(detail, R.id.tv_signed_person).equals(people + "人已报名"));
        assertEquals(people, ((RecyclerView) detail.findViewById(R.id.rcv)).getAdapter().getItemCount());
        click(detail.findViewById(R.id.tv_signed_person));
        AllSignedPersonActivity persons = next(detail, AllSignedPersonActivity.class);
        RecyclerView personList = persons.findViewById(R.id.rcv);
        waitFor(() -> texts(personList, R.id.tv_name).size() == people);
        // The first name in the list is expected to be user 4's, so this depends on the order of
        // STUB's users and sign-ups; the friend screen gets that id as "fid".
        String first = STUB.users.get(4).nickName;
        assertEquals(first, texts(personList, R.id.tv_name).get(0));
        click(row(personList, R.id.tv_name, first));
        Intent friend = shadowOf(persons).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("4", friend.getStringExtra("fid"));

        // Counts STUB moments whose actId is "1"; copied into photos for the same lambda reason as
        // people.
        int shared = 0;
        for (Moments.Moment moment : STUB.moments.all) {
            shared += "1".equals(moment.actId) ? 1 : 0;
        }
        int photos = shared;
        RecyclerView pics = detail.findViewById(R.id.rcv_pics);
        waitFor(() -> pics.getAdapter().getItemCount() == photos);
        click(detail.findViewById(R.id.tv_all_pics));
        AllSharePhotosActivity all = next(detail, AllSharePhotosActivity.class);
        RecyclerView allList = all.findViewById(R.id.rcv);
        waitFor(() -> texts(allList, R.id.tv_summary).size() == photos);
        // The top-right button of the all-photos page opens AddNowActivity; once the new moment is
        // sent that screen finishes.
        click(all.findViewById(R.id.img_top_right));
        AddNowActivity add = next(all, AddNowActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText("瑜伽课后的椰林");
        click(add.findViewById(R.id.tv_top_right));
        waitFor(add::isFinishing);
        // The list does not show the new moment on its own; a pull to refresh reloads it, and the
        // new one comes first.
        pull(allList);
        waitFor(() -> texts(allList, R.id.tv_summary).size() == photos + 1);
        assertEquals("瑜伽课后的椰林", texts(allList, R.id.tv_summary).get(0));
    }

    @Test
    public void detailTapsBeforeTheActivityHasLoadedDoNothing() throws Exception {
        ExprienceActivityDetailActivity detail;
        // The activity's info request is held failing while the screen is built and settled, so
        // its data never arrives.
        try (AutoCloseable down = failing("api/tiyan/experienceActivities/info", null)) {
            detail = Robolectric.buildActivity(ExprienceActivityDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ExprienceActivityDetailActivity.class).putExtra("eid", "1")).setup().get();
            settle();
        }
        // Share, sign, follow and avatar taps each need loaded activity data; none may start a
        // screen.
        for (int id : new int[]{R.id.img_share, R.id.tv_sign, R.id.img_attention, R.id.img_head}) {
            click(detail.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadMoreOfTheSharedPhotosAsksForTheSamePageAgain() throws Exception {
        List<Moments.Moment> added = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        try {
            // Twelve moments for activity "5", each id one above the current last. Inserting each
            // content at index 0 makes the expected list newest first, so the first page of 10 is
            // contents.subList(0, 10).
            for (int i = 1; i <= 12; i++) {
                Moments.Moment moment = new Moments.Moment();
                moment.id = STUB.moments.all.get(STUB.moments.all.size() - 1).id + 1;
                moment.cusId = 2;
                moment.content = "日落" + i;
                moment.actId = "5";
                STUB.moments.all.add(moment);
                added.add(moment);
                contents.add(0, moment.content);
            }
            AllSharePhotosActivity all = Robolectric.buildActivity(AllSharePhotosActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AllSharePhotosActivity.class).putExtra("eid", "5")).setup().get();
            RecyclerView rcv = all.findViewById(R.id.rcv);
            waitFor(() -> texts(rcv, R.id.tv_summary).equals(contents.subList(0, 10)));
            // Scrolling to the bottom asks for the next page while the list request fails, so that
            // load-more fails.
            try (AutoCloseable down = failing("api/faxian/moment/list", null)) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            // Scrolling up a little and back down triggers load-more again; the exact 12-item
            // result, without duplicates or gaps, shows the second page was requested again rather
            // than skipped.
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> texts(rcv, R.id.tv_summary).equals(contents));
        } finally {
            // Removing the added moments keeps the photo counts that other tests compute from STUB
            // unchanged.
            STUB.moments.all.removeAll(added);
        }
    }

    @Test
    public void signUpForFreeActivityShowsInMyActivities() {
        Activities.Activity yoga = STUB.activities.all.get(0);
        SignForActivitiesActivity form = signUp(yoga);
        // For a free activity the sign-up is confirmed at once: a toast, and status 1 in STUB.
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sign(yoga).status);

        // The finished form has started 我的活动; tab 1 lists only this activity because the user is
        // new.
        MyActivitiesActivity mine = next(form, MyActivitiesActivity.class);
        Fragment coming = tab(mine, 1);
        waitFor(() -> texts(list(coming), R.id.tv_title).equals(Arrays.asList(yoga.name)));
    }

    @Test
    public void aSignUpSentBeforeTheActivityHasLoadedDoesNothing() throws Exception {
        SignForActivitiesActivity form;
        // The form's info request fails, so the form never learns the activity it signs up for.
        try (AutoCloseable down = failing("api/tiyan/experienceActivities/info", null)) {
            form = Robolectric.buildActivity(SignForActivitiesActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SignForActivitiesActivity.class).putExtra("eid", "1")).setup().get();
            settle();
        }
        ((EditText) form.findViewById(R.id.tv_name)).setText("林小海");
        ((EditText) form.findViewById(R.id.tv_mobile)).setText("13800000000");
        ((EditText) form.findViewById(R.id.tv_person_num)).setText("1");
        ((EditText) form.findViewById(R.id.et_scoles)).setText("0");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        click(form.findViewById(R.id.tv_sign));
        settle();
        // Every field is filled and agreed, yet the send must not finish the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void paidSignUpWaitsForItsPayment() {
        // The second STUB activity is a paid one, so sending the form leads to payment instead of
        // a confirmed sign-up.
        Activities.Activity diving = STUB.activities.all.get(1);
        SignForActivitiesActivity form = signUp(diving);
        Activities.Sign sign = sign(diving);
        PaySignOrderActivity pay = next(form, PaySignOrderActivity.class);
        // The payment screen gets the sign-up's code as "cid", its cash as "money" and the
        // activity name as "body", and shows the amount with a ￥ prefix.
        assertEquals(sign.code, pay.getIntent().getStringExtra("cid"));
        assertEquals("" + sign.cash, pay.getIntent().getStringExtra("money"));
        assertEquals(diving.name, pay.getIntent().getStringExtra("body"));
        assertEquals("￥" + sign.cash, text(pay, R.id.tv_money));

        click(pay.findViewById(R.id.tv_pay));
        // peek does not consume the started intent, so next() below can still take and check it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayResultActivity result = next(pay, WXPayResultActivity.class);
        // Advancing the looper clock runs delayed posts on the result screen; while the order is
        // unpaid it shows 支付中 and the sign-up stays at status 0.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> text(result, R.id.tv_result).equals("支付中"));
        assertEquals(0, sign.status);

        // Marking the order paid in STUB under the result's "cid" lets the next delayed check see
        // it, so the screen shows 支付成功.
        STUB.orders.markPaid(result.getIntent().getStringExtra("cid"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor(() -> text(result, R.id.tv_result).equals("支付成功"));
        // A fresh 我的活动 shows the paid activity under 待参加.
        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        Fragment coming = tab(mine, 1);
        waitFor(() -> texts(list(coming), R.id.tv_title).equals(Arrays.asList(diving.name)));
    }

    @Test
    public void myActivitiesByTabAndCancelASignUp() {
        Activities.Activity yoga = STUB.activities.all.get(0);
        Activities.Activity diving = STUB.activities.all.get(1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // 86400_000 ms is one day, so one sign-up is dated tomorrow and one yesterday; setting
        // status 1 makes both confirmed, which places them in tabs 1 and 2 respectively.
        Activities.Sign coming = STUB.activities.add(yoga, user, day.format(new Date(System.currentTimeMillis() + 86400_000L)),
                yoga.times.get(0), yoga.tickets.get(0), 1, "林小海", "13800000000", 1, 0, "");
        coming.status = 1;
        Activities.Sign past = STUB.activities.add(diving, user, day.format(new Date(System.currentTimeMillis() - 86400_000L)),
                diving.times.get(0), diving.tickets.get(0), 1, "林小海", "13800000000", 1, 0, "");
        past.status = 1;

        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        Fragment toJoin = tab(mine, 1);
        Fragment joined = tab(mine, 2);
        waitFor(() -> texts(list(toJoin), R.id.tv_title).equals(Arrays.asList(yoga.name)));
        waitFor(() -> texts(list(joined), R.id.tv_title).equals(Arrays.asList(diving.name)));
        // A past sign-up in 已参加 hides its cancel button.
        assertEquals(View.GONE, row(list(joined), R.id.tv_title, diving.name).findViewById(R.id.tv_cancel).getVisibility());

        click(row(list(toJoin), R.id.tv_title, yoga.name));
        Intent open = shadowOf(mine).getNextStartedActivity();
        // Tapping a row opens the signed-up detail with the sign-up's id as "sid".
        assertEquals("" + coming.id, open.getStringExtra("sid"));
        SignedActivityDetailActivity signed = Robolectric.buildActivity(SignedActivityDetailActivity.class, open).setup().get();
        waitFor(() -> text(signed, R.id.tv_title).equals(yoga.name));
        click(signed.findViewById(R.id.tv_cancel));
        // Cancel asks for confirmation in a popup; its right button confirms, which sets the STUB
        // sign-up to status 2.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定取消活动预约？", ((TextView) pop.findViewById(R.id.tv_tips)).getText().toString());
        click(pop.findViewById(R.id.tv_right));
        waitFor(() -> coming.status == 2);

        // The tab shows the cancelled sign-up until a pull reloads it; afterwards the list is
        // empty and the empty view shows.
        pull(list(toJoin));
        waitFor(() -> toJoin.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(list(toJoin), R.id.tv_title).isEmpty());
    }

    @Test
    public void signedDetailTapsBeforeItHasLoadedDoNothing() throws Exception {
        // With the call permission granted, the permission is not what keeps the call tap from
        // starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SignedActivityDetailActivity signed;
        // The signed-up detail request fails while the screen is built, so none of its data
        // arrives.
        try (AutoCloseable down = failing("api/my/signInfo", null)) {
            signed = Robolectric.buildActivity(SignedActivityDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SignedActivityDetailActivity.class).putExtra("sid", "1")).setup().get();
            settle();
        }
        // Avatar, call, chat and picture taps each need the loaded sign-up; none may start a
        // screen.
        for (int id : new int[]{R.id.img_head, R.id.img_call, R.id.img_chat, R.id.tv_pic}) {
            click(signed.findViewById(id));
        }
        assertNull(shadowOf(signed).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadMoreOfMyActivitiesAsksForTheSamePageAgain() throws Exception {
        Activities.Activity yoga = STUB.activities.all.get(0);
        // Twelve confirmed sign-ups dated tomorrow fill tab 1 with more than the first page of 10.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400_000L));
        for (int i = 0; i < 12; i++) {
            Activities.Sign sign = STUB.activities.add(yoga, user, tomorrow, yoga.times.get(0), yoga.tickets.get(0), 1,
                    "林小海", "13800000000", 1, 0, "");
            sign.status = 1;
            // Of no activity, so the activity's own sign-ups stay as other tests count them.
            sign.expId = 0;
        }
        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        RecyclerView rcv = list(tab(mine, 1));
        waitFor(() -> texts(rcv, R.id.tv_title).size() == 10);
        // Settling after the first page lets the list finish its own work before the failing
        // load-more.
        settle();
        try (AutoCloseable down = failing("api/my/activityList", null)) {
            // The bottom of the list triggers load-more while the list request fails.
            rcv.scrollBy(0, 100000);
            settle();
        }
        // Scrolling up and down again retries; 12 rows, not 10 or 22, show the second page was
        // asked for again.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> texts(rcv, R.id.tv_title).size() == 12);
    }

    @Test
    public void leavingMyActivitiesBeforeTheyAnswer() throws Exception {
        // With STUB's monitor held from create to destroy, any work that synchronizes on STUB
        // waits until the screen is gone; settle then lets it run, and the test passes only if
        // nothing throws.
        synchronized (STUB) {
            Robolectric.buildActivity(MyActivitiesActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }
}
