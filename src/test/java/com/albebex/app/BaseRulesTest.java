/*
 * Robolectric tests of rules that several screens share: how MainActivity reacts to a 401 result
 * code, how CSWebviewActivity's title-bar setters show their buttons, and how CoolHttp routes an
 * HTTP error and a body it cannot read into ACallback.onFail. Each test builds its own activity
 * through the full Robolectric lifecycle, or sends its own requests, so no state passes between
 * tests.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.CSWebviewActivity;
import com.albebex.app.activity.MainActivity;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest extends StubTest {

    @Test
    public void expiredLoginClearsTheStoreAndRefreshesMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoolSPUtil.insertDataToLoacl(main, "token", "t1");
        // The adapter is captured before the 401 so that assertNotSame afterwards can prove the
        // pager was given a new adapter, not merely refreshed in place.
        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();

        // A 401 is expected to do four things: empty the stored token, set "firstin" to "true",
        // toast the given message and rebuild the pager.
        main.resultCode(401, "请登录");

        assertEquals("", CoolSPUtil.getDataFromLoacl(main, "token"));
        assertEquals("true", CoolSPUtil.getDataFromLoacl(main, "firstin"));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertNotSame(pages, ((ViewPager) main.findViewById(R.id.pager)).getAdapter());

        // With code 0 and an empty message the toast is the fixed text "返回数据有误", not the message
        // passed in.
        main.resultCode(0, "");
        assertEquals("返回数据有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleBarButtonsShowForOneAndForVisible() {
        CSWebviewActivity web = Robolectric.buildActivity(CSWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CSWebviewActivity.class)).setup().get();
        // 1 is not View.VISIBLE, which is 0, yet the image button is expected to show, so this
        // setter accepts 1 as well as the View constants.
        web.setmTopRightVisible(1);
        assertEquals(View.VISIBLE, web.findViewById(R.id.img_top_right).getVisibility());
        web.setmTvRightVisible(View.VISIBLE);
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_top_right).getVisibility());
        web.setmTopRightVisible(View.GONE);
        assertEquals(View.GONE, web.findViewById(R.id.img_top_right).getVisibility());
    }

    @Test
    public void httpErrorsAndUnreadableBodiesReachOnFail() {
        List<String> fails = new ArrayList<>();
        // Each outcome is recorded as "success" or as the error code in text form, so one list
        // comparison checks both the order and the kind of every result.
        ACallback<Integer> callback = new ACallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                fails.add("success");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                fails.add("" + errCode);
            }
        };
        CoolHttp.BASE(new GetRequest("api/nosuch?")).request(callback);
        // Waiting for the first result before sending the second request keeps the order of
        // entries in the list fixed.
        waitFor(() -> fails.size() == 1);
        // This endpoint exists, but its body cannot be read as Integer data, so the test expects
        // onFail with code 0 instead of onSuccess.
        CoolHttp.BASE(new GetRequest("api/common/docConfig?").addParam("type", "fw")).request(callback);
        waitFor(() -> fails.size() == 2);
        assertEquals(List.of("404", "0"), fails);
    }
}
