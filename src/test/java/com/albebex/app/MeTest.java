/*
 * Tests the 我的 tab and the settings screens against the stub server. Before each test a fresh stub
 * user is created, its login token is saved, and the main screen is opened. Each test then moves
 * on by clicking and building the screen the last one started. Some tests change stub state that
 * every test shares (the shop flag, the system version, the moment list) and put it back in
 * finally blocks, so later tests see the defaults. Counts, scores, feedback and the WeChat binding
 * are checked both on screen and in the stub's tables.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.AccountBingActivity;
import com.albebex.app.activity.CSWebviewActivity;
import com.albebex.app.activity.FeedBackActivity;
import com.albebex.app.activity.LoginActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.MeActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.activity.OnlineHelpActivity;
import com.albebex.app.activity.InvitePersonActivity;
import com.albebex.app.activity.MyFansActivity;
import com.albebex.app.activity.MyAttentionActivity;
import com.albebex.app.activity.MyActivitiesActivity;
import com.albebex.app.activity.MyFavoriteActivity;
import com.albebex.app.activity.MySendActivity;
import com.albebex.app.activity.MyQrcodeActivity;
import com.albebex.app.activity.MyOrderActivity;
import com.albebex.app.activity.MyAddressListActivity;
import com.albebex.app.activity.MyScolesActivity;
import com.albebex.app.activity.MySeaValueActivity;
import com.albebex.app.activity.PersonalInfoActivity;
import com.albebex.app.activity.SettingActivity;
import com.albebex.app.activity.WalletActivity;
import com.albebex.app.wxapi.WXEntryActivity;
import com.albebex.stub.Moments;
import com.albebex.stub.StubServer;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MeTest extends StubTest {

    /**
     * Stub id of the user created for the current test.
     */
    private int user;
    private MainActivity main;

    /** A fresh user, logged in, on the main screen. */
    @Before
    public void login() {
        user = STUB.newUser();
        // The token is saved before MainActivity is built, so the main screen starts logged in.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the activity asked for last, from its intent. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // The intent is removed as it is read, so each started screen is built once, and a wrong
        // screen fails on the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View popup() {
        // Reads the latest popup recorded on the application's shadow. When none has been shown it
        // returns null, and so does this helper.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** 我的 from the bottom bar, with the user's profile shown. */
    private ActivityController<MeActivity> me() {
        click(main, R.id.tv_me);
        ActivityController<MeActivity> me = open(main, MeActivity.class);
        // The nickname appearing shows that the profile request has come back; without this wait,
        // tests would read empty fields.
        waitFor(() -> text(me.get(), R.id.tv_name).equals(STUB.users.get(user).nickName));
        return me;
    }

    private SettingActivity settings() {
        MeActivity me = me().get();
        click(me, R.id.img_set);
        return open(me, SettingActivity.class).get();
    }

    /** Plays WeChat as LoginTest does: the user agrees, and WeChat hands the app its answer. */
    private static void wechatSignIn(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = STUB.wxAuthorize(openid, "微信用户");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", resp.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void everyEntryOfMeOpensItsScreen() {
        CSApplication.imLogin("" + user);
        MeActivity me = me().get();
        // entries and screens are parallel arrays: entry i must start screens[i], so both must
        // keep the same length and order.
        int[] entries = {R.id.linear_my_order, R.id.linear_my_qrcode, R.id.linear_my_send, R.id.linear_my_favorite,
                R.id.linear_my_activities, R.id.linear_my_address, R.id.linear_my_attention, R.id.linear_wallet,
                R.id.linear_fans, R.id.linear_invite, R.id.linear_online};
        Class<?>[] screens = {MyOrderActivity.class, MyQrcodeActivity.class, MySendActivity.class, MyFavoriteActivity.class,
                MyActivitiesActivity.class, MyAddressListActivity.class, MyAttentionActivity.class, WalletActivity.class,
                MyFansActivity.class, InvitePersonActivity.class, OnlineHelpActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me, entries[i]);
            // Each intent is removed when it is read, so every pass sees only the screen its own
            // click started.
            assertEquals(screens[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void meShowsProfileCountsOrderEntryAndSignsInOnce() {
        StubServer.UserRow row = STUB.users.get(user);
        // The user follows user 2, and users 3 and 4 follow the user, giving the 1 follow and 2
        // fans asserted below.
        STUB.follow(user, 2);
        STUB.follow(3, user);
        STUB.follow(4, user);
        // Earning 20 and spending 5 gives the 15 the score screen must show. The island value of
        // 10 is kept apart.
        STUB.me.addScore(user, "新用户注册", "earn", 20, System.currentTimeMillis());
        STUB.me.addScore(user, "积分兑换", "spend", 5, System.currentTimeMillis());
        STUB.me.addIsland(user, "邀请好友注册", 10, System.currentTimeMillis());
        Moments.Moment moment = new Moments.Moment();
        // The id is one past the last stored moment's id, so it cannot clash with an existing one.
        // This moment makes the post count of 1, and it is removed in finally.
        moment.id = STUB.moments.all.get(STUB.moments.all.size() - 1).id + 1;
        moment.cusId = user;
        moment.content = "海边";
        STUB.moments.all.add(moment);
        // With showShop at 0, both the order entry and its divider must be hidden. The flag goes
        // back to 1 in finally.
        STUB.me.showShop = 0;
        try {
            MeActivity me = me().get();
            assertEquals("(" + row.telphone + ")", text(me, R.id.tv_phone));
            assertEquals("1", text(me, R.id.tv_send_num));
            assertEquals("1", text(me, R.id.tv_attention_num));
            assertEquals("2", text(me, R.id.tv_fans_num));
            waitFor(() -> me.findViewById(R.id.linear_my_order).getVisibility() == View.GONE);
            assertEquals(View.GONE, me.findViewById(R.id.view_my_order).getVisibility());

            click(me, R.id.linear_wallet);
            WalletActivity wallet = open(me, WalletActivity.class).get();
            // The credit entry is clicked again inside the wait until a click starts a screen, and
            // open then takes that intent.
            waitFor(() -> {
                click(wallet, R.id.linear_my_credit);
                return shadowOf(wallet).peekNextStartedActivity() != null;
            });
            assertEquals("15", text(open(wallet, MyScolesActivity.class).get(), R.id.tv_scoles));
            click(wallet, R.id.linear_my_island_value);
            assertEquals("10", text(open(wallet, MySeaValueActivity.class).get(), R.id.tv_scoles));

            assertEquals("签到", text(me, R.id.tv_sign));
            // After the sign-in the stub score must read 20, and a second tap must give the
            // already-signed message and leave the score unchanged.
            assertEquals("成功", toastAfter(() -> click(me, R.id.tv_sign)));
            waitFor(() -> text(me, R.id.tv_sign).equals("已签到"));
            assertFalse(me.findViewById(R.id.tv_sign).isEnabled());
            assertEquals(20, STUB.me.score(user));
            assertEquals("今天已经签到过了", toastAfter(() -> click(me, R.id.tv_sign)));
            assertEquals(20, STUB.me.score(user));

            STUB.me.showShop = 1;
            // Reopening with showShop at 1 must show the order entry, and the button must still
            // read 已签到 as loaded from the stub.
            MeActivity shown = me().get();
            waitFor(() -> shown.findViewById(R.id.linear_my_order).getVisibility() == View.VISIBLE);
            assertEquals("已签到", text(shown, R.id.tv_sign));
        } finally {
            // Puts the shared stub state back even if an assertion failed.
            STUB.me.showShop = 1;
            STUB.moments.all.remove(moment);
        }
    }

    @Test
    public void editedProfileIsSavedAndShowsInMe() {
        ActivityController<MeActivity> me = me();
        click(me.get(), R.id.img_head);
        PersonalInfoActivity info = open(me.get(), PersonalInfoActivity.class).get();
        // The form counts as loaded once the stub's default name, 用户 followed by the user id,
        // appears.
        waitFor(() -> text(info, R.id.et_name).equals("用户" + user));
        ((EditText) info.findViewById(R.id.et_name)).setText("海岛旅人");
        ((EditText) info.findViewById(R.id.et_introduction)).setText("喜欢潜水和冲浪");
        assertEquals("保存成功", toastAfter(() -> click(info, R.id.tv_save)));
        assertTrue(info.isFinishing());
        assertEquals("海岛旅人", STUB.users.get(user).nickName);
        assertEquals("喜欢潜水和冲浪", STUB.users.get(user).introduction);

        // Pausing and resuming 我的 must reload the profile, which then shows the saved nickname.
        me.pause().resume();
        waitFor(() -> text(me.get(), R.id.tv_name).equals("海岛旅人"));
    }

    @Test
    public void settingsCheckTheVersionAndClearTheCache() throws IOException {
        // 2 * 1024 * 1024 = 2,097,152 bytes in the cache directory must read 2.0MB, so the size is
        // shown in units of 1024 * 1024 bytes with one decimal.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = settings();
        assertEquals("1.0", text(settings, R.id.tv_version));
        assertEquals("2.0MB", text(settings, R.id.tv_storage));

        assertEquals("已是最新版本", toastAfter(() -> click(settings, R.id.linear_update)));

        click(settings, R.id.linear_clear);
        // The right-hand button of the confirm popup clears the cache. The size must then read
        // 0.0MB and the file must be gone.
        popup().findViewById(R.id.tv_right).performClick();
        assertEquals("0.0MB", text(settings, R.id.tv_storage));
        assertFalse(cached.exists());

        // A stub version of 1.1 against the app's 1.0 must bring up the update popup with the
        // stub's notes. The version goes back to 1.0 in finally.
        STUB.me.systemVersion = "1.1";
        try {
            click(settings, R.id.linear_update);
            waitFor(() -> ((TextView) popup().findViewById(R.id.tv_title)).getText().toString().equals("版本更新"));
            assertTrue(((TextView) popup().findViewById(R.id.tv_tips)).getText().toString().contains("新版本优化了签到与积分记录"));
        } finally {
            STUB.me.systemVersion = "1.0";
        }
    }

    @Test
    public void settingsOpenDocumentsAndAddressesAndKeepFeedback() {
        SettingActivity settings = settings();
        // Parallel arrays: the two privacy entries and the about entry must open the web screen
        // with the types fw, ysxy and gywm.
        int[] documents = {R.id.tv_privacy, R.id.tv_privacy2, R.id.linear_about};
        String[] types = {"fw", "ysxy", "gywm"};
        for (int i = 0; i < types.length; i++) {
            click(settings, documents[i]);
            assertEquals(types[i], open(settings, CSWebviewActivity.class).get().getIntent().getStringExtra("type"));
        }
        click(settings, R.id.linear_address);
        // open checks that the address list screen was started; the screen itself is not used
        // further.
        open(settings, MyAddressListActivity.class);

        click(settings, R.id.linear_feedback);
        FeedBackActivity feedback = open(settings, FeedBackActivity.class).get();
        assertEquals("请输入反馈内容", toastAfter(() -> click(feedback, R.id.tv_commit)));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加更多潜水活动");
        assertEquals("提交成功", toastAfter(() -> click(feedback, R.id.tv_commit)));
        assertTrue(feedback.isFinishing());
        // Exactly one proposal must belong to this user, and it must be the last one stored.
        assertEquals(1, STUB.me.proposals.stream().filter(p -> p.cusId == user).count());
        assertEquals("希望增加更多潜水活动", STUB.me.proposals.get(STUB.me.proposals.size() - 1).content);
    }

    @Test
    public void settingsBindWechatThenLogOut() {
        SettingActivity settings = settings();
        click(settings, R.id.linear_bing_account);
        ActivityController<AccountBingActivity> bind = open(settings, AccountBingActivity.class);
        // Building the openid from the user id keeps it distinct from openids bound in other
        // tests.
        String openid = "wx-me-" + user;
        // The binding screen is still open, so this WeChat answer binds the openid to the
        // logged-in user.
        wechatSignIn(openid);
        waitFor(() -> text(bind.get(), R.id.tv_wx_state).equals("已绑定"));
        assertEquals(openid, STUB.users.get(user).openid);
        bind.pause().stop().destroy();

        String token = CoolSPUtil.getDataFromLoacl(settings, "token");
        LoginActivity wxLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signing in with the bound openid must give a new token that maps to the same user.
        wechatSignIn(openid);
        waitFor(wxLogin::isFinishing);
        String wxToken = CoolSPUtil.getDataFromLoacl(settings, "token");
        assertNotEquals(token, wxToken);
        assertEquals(user, (int) STUB.tokens.get(wxToken));

        // The pager adapter is captured before logout, and afterwards the main screen must hold a
        // different one.
        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        click(settings, R.id.tv_logout);
        popup().findViewById(R.id.tv_right).performClick();
        // Logout must clear the token and uid to "", finish settings and start the login screen.
        assertEquals("", CoolSPUtil.getDataFromLoacl(settings, "token"));
        assertEquals("", CoolSPUtil.getDataFromLoacl(settings, "uid"));
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(pages, ((ViewPager) main.findViewById(R.id.pager)).getAdapter());
    }
}
