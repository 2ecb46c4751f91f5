package com.albebex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.albebex.app.R;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.vo.GoHomeBean;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.im.android.api.JMessageClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the shared title bar (setContentLayout), result-code handling,
 * login checks, start helpers, the confirm and share popups, and EventBus registration for
 * screens that have @Subscribe methods.
 */
public abstract class CSBaseActivity extends AppCompatActivity {

    /** WeChat app id, the one WXEntryActivity registers. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** Screen width in pixels. */
    public int mWidth;

    private TextView mTopTitle;
    private ImageView mTopRight;
    private TextView mTvRight;

    public interface CommonPopListener {
        void onLeftClick();

        void onRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWidth = getResources().getDisplayMetrics().widthPixels;
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** True when the object's class declares an EventBus @Subscribe method. */
    public static boolean hasSubscriber(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the layout below the shared title bar: back, title, right image, right text. */
    protected void setContentLayout(int layoutResId) {
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.fl_content);
        getLayoutInflater().inflate(layoutResId, content, true);
        mTopTitle = findViewById(R.id.tv_top_title);
        mTopRight = findViewById(R.id.img_top_right);
        mTvRight = findViewById(R.id.tv_top_right);
        findViewById(R.id.img_top_left).setOnClickListener(this::onClickLeft);
        mTopRight.setOnClickListener(this::onClickRight);
        mTvRight.setOnClickListener(this::onRightClick);
    }

    /** Title of the shared bar; screens without the bar have none to set. */
    public void setmTopTitle(String title) {
        if (mTopTitle != null) {
            mTopTitle.setText(title);
        }
    }

    public void setmTopRightImage(int drawableRes) {
        mTopRight.setImageResource(drawableRes);
    }

    /** Shows the right image button for View.VISIBLE and for 1, hides it otherwise. */
    public void setmTopRightVisible(int visible) {
        mTopRight.setVisibility(isShown(visible) ? View.VISIBLE : View.GONE);
    }

    public void setTvRight(String text) {
        mTvRight.setText(text);
    }

    /** Shows the right text button for View.VISIBLE and for 1, hides it otherwise. */
    public void setmTvRightVisible(int visible) {
        mTvRight.setVisibility(isShown(visible) ? View.VISIBLE : View.GONE);
    }

    private static boolean isShown(int visible) {
        return visible == View.VISIBLE || visible == 1;
    }

    /** Back button of the title bar; the screens close themselves after calling this. */
    protected void onClickLeft(View v) {
    }

    /** Right image button of the title bar. */
    protected void onClickRight(View v) {
    }

    /** Right text button of the title bar. */
    protected void onRightClick(View v) {
    }

    /**
     * Reports a failed result. 401 means the login has expired: the stored data is cleared, the
     * login screen opens and the pages are told to refresh. Every non-zero code shows the server's message.
     */
    public void resultCode(int code, String msg) {
        if (code == 0) {
            CoolPublicMethod.Toast(this, "返回数据有误");
            return;
        }
        if (code == 401) {
            CoolPublicMethod.Toast(this, "token过期，请重新登录");
            CoolSPUtil.clearDataFromLoacl(this);
            CoolSPUtil.insertDataToLoacl(this, "firstin", "true");
            startActivity(LoginActivity.class);
            EventBus.getDefault().post(new GoHomeBean(true));
        }
        CoolPublicMethod.Toast(this, msg);
    }

    /** True when a login token is stored; otherwise opens the login screen. */
    public boolean verfityLogin() {
        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this, "token"))) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /** False, with a notice, when the user id is the logged-in user's own. */
    public boolean verfityMe(String cusId) {
        if (CoolSPUtil.getDataFromLoacl(this, "uid").equals(cusId)) {
            CoolPublicMethod.Toast(this, "不可以自己关注自己");
            return false;
        }
        return true;
    }

    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts the screen with the bundle as its extras. */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the chat with customer service (客服), the IM user "binfen0". */
    public void startKfChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("conv_title", "客服");
        intent.putExtra("targetId", "binfen0");
        intent.putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
        startActivity(intent);
    }

    /** The list, or a new empty one for none. */
    public List<String> getDatas(List<String> datas) {
        return datas == null ? new ArrayList<String>() : datas;
    }

    /** A confirm popup over the anchor; each button dismisses it and tells the listener. */
    public void showCommonPop(View anchor, String title, String message, String leftText,
                              String rightText, final CommonPopListener listener) {
        View view = getLayoutInflater().inflate(R.layout.pop_common_tips, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(message);
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(v -> {
            pop.dismiss();
            listener.onLeftClick();
        });
        right.setOnClickListener(v -> {
            pop.dismiss();
            listener.onRightClick();
        });
        pop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * The share sheet: the page of url goes to a WeChat chat, the moments timeline or an in-app
     * contact (ContactActivity, type 2). imgs is
     * the item's comma-separated image list.
     */
    public void showSharePop(final String url, final String title, final String desc, String type,
                             String id, String imgs) {
        View view = getLayoutInflater().inflate(R.layout.pop_share, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            pop.dismiss();
            shareToWX(url, title, desc, SendMessageToWX.Req.WXSceneSession);
        });
        view.findViewById(R.id.tv_moments).setOnClickListener(v -> {
            pop.dismiss();
            shareToWX(url, title, desc, SendMessageToWX.Req.WXSceneTimeline);
        });
        view.findViewById(R.id.tv_friend).setOnClickListener(v -> {
            pop.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("link_url", url);
            startActivity(ContactActivity.class, bundle);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> pop.dismiss());
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void shareToWX(String url, String title, String desc, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            CoolPublicMethod.Toast(this, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
