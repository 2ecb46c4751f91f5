/*
 * Offers SMS login, WeChat login and the two agreement pages. The WeChat path runs through events:
 * WXLogin hands a request to the WeChat app, and a WXUserInfoVO event then triggers AuthLogin.
 * AuthLogin saves the token and posts LoginSuccessVO on success, or opens BingPhoneActivity when
 * the account has no phone. The LoginSuccessVO handler then calls GetCustomerInfo, which ends the
 * flow.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.app.CSApplication;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.LoginSuccessVO;
import com.albebex.app.vo.SmsLoginVO;
import com.albebex.app.vo.WXUserInfoVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录: SMS code login, WeChat login and the agreements. Any finished login (LoginSuccessVO)
 * stores the user's id under "uid" and closes this screen.
 */
public class LoginActivity extends CSBaseActivity {

    /** authLogin's answer for a WeChat account that has no phone bound yet. */
    public static final int CODE_NO_PHONE = 102;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_close, R.id.tv_sms_login, R.id.tv_wx_login, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        // One Bundle is made per click, and only the two agreement cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_sms_login:
                startActivity(SMSLoginActivity.class);
                break;
            case R.id.tv_wx_login:
                WXLogin();
                break;
            case R.id.tv_user_protocol:
                // "fw" and "ysxy" tell CSWebviewActivity which agreement page to show.
                bundle.putString("type", "fw");
                startActivity(CSWebviewActivity.class, bundle);
                break;
            case R.id.tv_privacy_protocol:
                bundle.putString("type", "ysxy");
                startActivity(CSWebviewActivity.class, bundle);
                break;
        }
    }

    /** Asks WeChat for a sign-in; its answer comes back through WXEntryActivity. */
    private void WXLogin() {
        // WX_APP_ID comes from the base class. registerApp runs before the install check and
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Without the WeChat app installed, no request is sent and a toast tells the user why.
        if (!api.isWXAppInstalled()) {
            CoolPublicMethod.Toast(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for profile access, and state "login" is the value carried
        // by the request.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    // 微信用户信息
    @Subscribe
    public void onEventMainThread(WXUserInfoVO info) {
        // The WeChat profile fields are passed straight to authLogin.
        AuthLogin(info);
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessVO event) {
        // Runs for any LoginSuccessVO, whoever posts it, including the one AuthLogin posts below.
        GetCustomerInfo();
    }

    /**
     * 三方登录: a bound account logs in (the token comes in msg); one without a phone binds one
     * in BingPhoneActivity.
     */
    public void AuthLogin(final WXUserInfoVO info) {
        CoolHttp.BASE(new PostRequest("api/common/authLogin?")
                .addParam("openid", info.getOpenid())
                .addParam("nickname", info.getNickname())
                .addParam("headimgurl", info.getHeadimgurl()))
                .request(new ACallback<SmsLoginVO>() {
                    @Override
                    public void onSuccess(SmsLoginVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // authLogin returns the token in msg. It is stored before the event is
                            // posted, so it is already saved when GetCustomerInfo runs.
                            CoolSPUtil.insertDataToLoacl(LoginActivity.this, "token", data.getMsg());
                            EventBus.getDefault().post(new LoginSuccessVO(true));
                        } else if (data.getCode() == CODE_NO_PHONE) {
                            Bundle bundle = new Bundle();
                            // The key is spelled "opennid", so BingPhoneActivity must read that
                            // exact key to get the openid.
                            bundle.putString("opennid", info.getOpenid());
                            startActivity(BingPhoneActivity.class, bundle);
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /** Stores the logged-in user's id under "uid", logs in to the IM service, then closes. */
    public void GetCustomerInfo() {
        CoolHttp.BASE(new GetRequest("api/my/customer?"))
                .request(new ACallback<GetCustomerInfoVO>() {
                    @Override
                    public void onSuccess(GetCustomerInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // The id is turned into a string once in each place. The same string
                            // is stored as "uid" and used for the IM login.
                            CoolSPUtil.insertDataToLoacl(LoginActivity.this, "uid", data.getObj().getId() + "");
                            CSApplication.imLogin(data.getObj().getId() + "");
                            // The screen closes only after the uid is stored and the IM login has
                            // been started.
                            finish();
                        } else {
                            // A non-zero code keeps the screen open and reports the server's
                            // message.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
