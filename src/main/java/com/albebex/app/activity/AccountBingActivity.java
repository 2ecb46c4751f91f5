/*
 * Asks WeChat for the user's authorization, then binds the account once the user info comes back
 * over EventBus. The WeChat row builds a SendAuth request tagged "bind". The resulting
 * WXUserInfoVO event hands its openid to AccountBing, which posts it to api/common/bind?. A reply
 * code of 0 shows the account as bound. Any other code, and any transport failure, goes to the
 * base class's resultCode.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.ReadScoreVO;
import com.albebex.app.vo.WXUserInfoVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账号绑定: binds the user's WeChat account. The WeChat sign-in is the one LoginActivity uses; its
 * answer comes back from WXEntryActivity as a WXUserInfoVO event.
 */
public class AccountBingActivity extends CSBaseActivity {
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_bing);
        // Binding comes after setContentLayout because the @BindView lookups need the inflated
        // layout.
        ButterKnife.bind(this);
        setmTopTitle("账号绑定");
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.linear_wx)
    public void onViewClicked() {
        // WX_APP_ID comes from the base class; the same id is passed to both createWXAPI and
        // registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Without the WeChat client installed, no request is sent and the user only sees the
        // toast.
        if (!api.isWXAppInstalled()) {
            CoolPublicMethod.Toast(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged with its response, so the receiving side can tell this
        // request apart from a sign-in.
        req.state = "bind";
        api.sendReq(req);
    }

    // 微信用户信息
    @Subscribe
    public void onEventMainThread(WXUserInfoVO info) {
        // Only the openid is taken from the event. Each WXUserInfoVO delivered here starts a new
        // bind request.
        AccountBing(info.getOpenid());
    }

    /**
     * 绑定
     */
    public void AccountBing(String openid) {
        CoolHttp.BASE(new PostRequest("api/common/bind?")
                .addParam("openid", openid))
                .request(new ACallback<ReadScoreVO>() {
                    @Override
                    public void onSuccess(ReadScoreVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // The progress dialog is already hidden by this point, so a null reply
                        // just leaves the label unchanged.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            CoolPublicMethod.Toast(AccountBingActivity.this, "绑定成功");
                            tvWxState.setText("已绑定");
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
}
