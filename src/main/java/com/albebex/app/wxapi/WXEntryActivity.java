/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass each incoming intent to the SDK,
 * which calls back onReq or onResp on this activity. onResp branches on the response type. A
 * granted sign-in starts a worker thread that exchanges the code for a token, fetches the user
 * profile, and posts a WXUserInfoVO on EventBus from the UI thread. A mini-program launch posts a
 * WXPayCodeVO parsed from its returned JSON. A share result shows a toast, and these branches
 * close the activity.
 */
package com.albebex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.albebex.app.vo.WXLoginVO;
import com.albebex.app.vo.WXPayCodeVO;
import com.albebex.app.vo.WXUserInfoVO;
import com.google.gson.Gson;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.HttpUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_SECRET = "YOUR_WX_APP_SECRET";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lifts StrictMode's checks on the main thread; the sign-in requests below run on a worker thread
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The api field is set here, before any intent is handled, because onNewIntent reuses it.
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		api.registerApp(WX_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this newest intent, not
		// the one that started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests sent from WeChat are only logged, and the activity closes.
		System.out.println("req= " + req.transaction);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.d("wxpay", "onPayFinish,errCode=" + resp.errCode + ",  errStr=  " + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
           int errCode=resp.errCode;
        }
		else
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				int result = resp.errCode;
				switch (result){
					case BaseResp.ErrCode.ERR_AUTH_DENIED:
						CoolPublicMethod.Toast(this,"\u5931\u8d25");
						finish();
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL:
						CoolPublicMethod.Toast(this,"\u53d6\u6d88");
						finish();
						break;
					case  BaseResp.ErrCode.ERR_OK:
						// Declared final so the anonymous Runnable below can capture it.
						final String code = ((SendAuth.Resp) resp).code;
						String state = ((SendAuth.Resp) resp).state;
						// The two blocking requests of the sign-in keep off the UI thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								getTokenWithCode(code);
							}
						}).start();

						break;
					default:
						CoolPublicMethod.Toast(this,"\u672a\u77e5\u9519\u8bef");

						finish();
						break;
				}
			}
			else
				if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
					// Each share outcome only picks a toast; finish below runs for every case.
					switch (resp.errCode){
						case BaseResp.ErrCode.ERR_USER_CANCEL:
							CoolPublicMethod.Toast(this,"\u5fae\u4fe1\u53d6\u6d88\u5206\u4eab");
							break;
						case BaseResp.ErrCode.ERR_AUTH_DENIED:
							CoolPublicMethod.Toast(this,"\u5fae\u4fe1\u5206\u4eab\u5931\u8d25");

							break;
						case BaseResp.ErrCode.ERR_OK:
							String extMsg = ((SendMessageToWX.Resp) resp).errCode+"";
							String errStr = ((SendMessageToWX.Resp) resp).errStr;
						CoolPublicMethod.Toast(this,"\u5fae\u4fe1\u5206\u4eab\u6210\u529f");
							break;
					default:
						CoolPublicMethod.Toast(this,"\u5fae\u4fe1\u672a\u77e5\u9519\u8bef");

							break;
					}

					finish();
				}
			else
			if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM)
			{
				WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
				// Data passed back from the mini program
				String extraData = launchMiniProResp.extMsg;
				System.out.println("extraData="+extraData);
                // The JSON in extMsg becomes a WXPayCodeVO, which is posted to EventBus
                // subscribers before the activity closes.
                WXPayCodeVO wxPayCodeVO = new Gson().fromJson(extraData,WXPayCodeVO.class);
                EventBus.getDefault().post(wxPayCodeVO);
                finish();
			}

			else {
				CoolPublicMethod.Toast(this,resp.errCode+"");
			}
	}

	/**
	 * Runs on the worker thread started in onResp and performs the first of two blocking GET
	 * requests. A non-empty answer is parsed for access token and openid, which go straight to
	 * getUserinfo on the same thread. A null or empty answer leads to a toast and finish on the UI
	 * thread, since toasts and finish need it.
	 */
	private void getTokenWithCode(String code) {
		final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
				"appid=" + WX_APP_ID +
				"&secret=" + WX_SECRET +
				"&code=" + code +
				"&grant_type=authorization_code";

		// The logged URL replaces the secret and code with asterisks, so neither reaches the log.
		CoolLogTrace.i("getTokenWithCode", "getTokenWithCode", " getAccess_token\uff1a"
				+ "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID
				+ "&secret=***&code=***&grant_type=authorization_code");

		String result = HttpUtil.executeHttpGet(accessTokenUrl);
		System.out.println("result length= "+(result == null ? 0 : result.length()));

		if (TextUtils.isEmpty(result)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CoolPublicMethod.Toast(WXEntryActivity.this,"\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
					finish();
				}
			});
		} else {
			WXLoginVO wxLoginVO = new Gson().fromJson(result,WXLoginVO.class);
			getUserinfo(wxLoginVO.getAccess_token(), wxLoginVO.getOpenid());
		}
	}
	/**
	 * Second request of the sign-in, still on the worker thread. Whatever comes back is handled in
	 * one UI-thread Runnable. An empty answer gives a toast; otherwise the parsed profile is
	 * posted. The activity finishes in both cases.
	 */
	private void getUserinfo(String access_token, String openid) {
		final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
				+ "&openid=" + openid;

		// The access token is masked in this log line; the tags match those of getTokenWithCode.
		CoolLogTrace.i("getTokenWithCode", "getTokenWithCode", " getAccess_token\uff1a"
				+ "https://api.weixin.qq.com/sns/userinfo?access_token=***&openid=" + openid);

		final String result = HttpUtil.executeHttpGet(userInfoUrl);

		System.out.println("result= "+result);

		// Back on the UI thread, which the toast and the subscribers of the answer need.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(result)) {
					CoolPublicMethod.Toast(WXEntryActivity.this,"\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
					finish();
				}
				else {
					WXUserInfoVO wxUserInfoVO = new Gson().fromJson(result,WXUserInfoVO.class);
					// Posting happens on the UI thread, so subscribers get the profile there. The
					// activity finishes afterwards.
					EventBus.getDefault().post(wxUserInfoVO);
					finish();

				}
			}
		});
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
