/*
 * Drives the login flows end to end under Robolectric against the shared stub server STUB, and
 * checks the token and uid saved locally and which screens open or finish. SMS login goes through
 * the country picker and the send-code button. WeChat login is played by building WeChat's answer
 * intent by hand and starting the entry screen with it. The last test covers the two ways back to
 * the login screen. The helpers click and then drain the main looper, and they build each new
 * screen from the intent its starter recorded, so every such step must follow the click that
 * started it.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.albebex.app.activity.BingPhoneActivity;
import com.albebex.app.activity.LoginActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.SMSLoginActivity;
import com.albebex.app.activity.SelectCountryActivity;
import com.albebex.app.wxapi.WXEntryActivity;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubTest {

    /** Starts the screen that the activity asked for last. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // built only once. The class check fails at once if a different screen opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so later reads see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfter(Runnable action) {
        // Clearing the last toast first stops a toast from an earlier step from ending the wait,
        // so the text returned belongs to this action.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a code and types the one that arrives by SMS (the stub server's console). */
    private static void sendCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        // This toast shows that the stub accepted the number, and the code the stub sent for that
        // phone is then read from smsCodes and typed in.
        assertEquals("验证码发送成功", toastAfter(() -> click(screen, R.id.tv_send_code)));
        type(screen, R.id.et_code, STUB.smsCodes.get(phone));
    }

    @Test
    public void smsLoginStoresTokenAndUidAndClosesTheLoginScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_sms_login);
        SMSLoginActivity sms = next(login, SMSLoginActivity.class);

        click(sms, R.id.tv_country);
        SelectCountryActivity countries = next(sms, SelectCountryActivity.class);
        ListView list = countries.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // The first row must read +86 before the search starts, which also confirms that the
        // country rows are loaded.
        assertEquals("+86", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_code)).getText().toString());
        // Steps through the rows until the one named 日本. If no row has that name, the index runs
        // past the end and getItem throws, which fails the test.
        int japan = 0;
        while (!"日本".equals(((com.albebex.app.vo.User) list.getAdapter().getItem(japan)).getName())) {
            japan++;
        }
        list.performItemClick(null, japan, japan);
        assertTrue(countries.isFinishing());
        // Hands the picker's result intent back to the SMS screen as RESULT_OK; only after that
        // should the country code read +81.
        shadowOf(sms).receiveResult(new Intent(sms, SelectCountryActivity.class), Activity.RESULT_OK,
                shadowOf(countries).getResultIntent());
        assertEquals("+81", ((TextView) sms.findViewById(R.id.tv_country_code)).getText().toString());

        // No phone has been typed yet, so the empty-phone check comes first.
        assertEquals("请输入手机号码", toastAfter(() -> click(sms, R.id.tv_send_code)));
        sendCode(sms, "13800000001");
        // Clearing the code after a real code was sent checks the empty-code message on its own.
        type(sms, R.id.et_code, "");
        assertEquals("请输入验证码", toastAfter(() -> click(sms, R.id.tv_login)));
        // Chooses a code that cannot equal the real one: 111111 if the stub sent 000000, otherwise
        // 000000.
        type(sms, R.id.et_code, "000000".equals(STUB.smsCodes.get("13800000001")) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(() -> click(sms, R.id.tv_login)));

        type(sms, R.id.et_code, STUB.smsCodes.get("13800000001"));
        click(sms, R.id.tv_login);
        // The login screen finishing marks the end of the flow, and the SMS screen must be
        // finishing too.
        waitFor(login::isFinishing);
        assertTrue(sms.isFinishing());
        String token = CoolSPUtil.getDataFromLoacl(login, "token");
        // The saved token maps to a uid in STUB.tokens. That user must carry country id "3" from
        // the Japan pick, and the saved uid must be that same id as a decimal string.
        assertEquals("3", STUB.users.get(STUB.tokens.get(token)).countryId);
        assertEquals("" + STUB.tokens.get(token), CoolSPUtil.getDataFromLoacl(login, "uid"));
    }

    /** Plays WeChat: the user agrees, and WeChat hands the app its sign-in answer. */
    private static void wechatSignIn(String openid) {
        WXEntryActivity entry = wechatAnswers(openid);
        // The entry screen finishing shows that it has handled the answer.
        waitFor(entry::isFinishing);
    }

    /** The screen that takes WeChat's answer, as WeChat opens it. */
    private static WXEntryActivity wechatAnswers(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // Error code 0 is a successful answer. The auth code comes from the stub for this openid
        // and nickname, so the app's exchange of that code ends at this openid.
        resp.code = STUB.wxAuthorize(openid, "微信用户");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Besides the response, the bundle carries the message fields of WeChat's package,
        // checksum included, so the entry screen accepts the intent as an answer from WeChat.
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", resp.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenLogsStraightIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        wechatSignIn("wx-openid-1");
        // An openid the stub has not seen must lead to the phone-binding screen, which gets the
        // openid under the extra "opennid".
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(BingPhoneActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        ActivityController<BingPhoneActivity> binding = Robolectric.buildActivity(BingPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        BingPhoneActivity bind = binding.get();
        assertEquals("wx-openid-1", bind.getIntent().getStringExtra("opennid"));
        sendCode(bind, "13800000002");
        click(bind, R.id.tv_login);
        waitFor(login::isFinishing);
        // After the binding screen is destroyed, the looper runs 61 seconds on. The send button's
        // text must still not be back to 获取验证码, so the countdown does not keep updating the
        // destroyed screen.
        binding.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotEquals("获取验证码", ((TextView) bind.findViewById(R.id.tv_send_code)).getText().toString());
        // The saved uid must name the stub user who now holds the openid.
        assertEquals("wx-openid-1", STUB.users.get(Integer.valueOf(CoolSPUtil.getDataFromLoacl(login, "uid"))).openid);

        // Clearing local data logs the user out. A second sign-in with the same openid must then
        // finish the new login screen with a token saved and no binding screen started.
        CoolSPUtil.clearDataFromLoacl(login);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        wechatSignIn("wx-openid-1");
        waitFor(again::isFinishing);
        assertFalse(CoolSPUtil.getDataFromLoacl(again, "token").isEmpty());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aSlowWechatSignInLeavesTheScreenFreeUntilItAnswers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The entry screen is built while the test holds STUB's monitor. It must come back from
        // setup without finishing, so setup does not wait on the stub's answer.
        synchronized (STUB) {
            assertFalse(wechatAnswers("wx-openid-slow").isFinishing());
        }
        // Once the monitor is released, the answer arrives and the binding screen opens with the
        // slow openid.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("wx-openid-slow", next(login, BingPhoneActivity.class).getIntent().getStringExtra("opennid"));
    }

    @Test
    public void loggedOutOrExpiredUsersLandOnLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No token is saved, so verfityLogin returns false and starts the login screen.
        assertFalse(main.verfityLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stub does not know this token, so GetCustomerInfo must clear it to "" and start the
        // login screen again.
        CoolSPUtil.insertDataToLoacl(login, "token", "expired");
        login.GetCustomerInfo();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("", CoolSPUtil.getDataFromLoacl(login, "token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
