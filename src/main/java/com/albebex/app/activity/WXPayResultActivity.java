/*
 * Displays the price and a payment status, launches a WeChat mini program carrying the order data,
 * then polls the pay-result endpoint. onCreate reads the intent extras, and findViews queues the
 * first poll three seconds later. Each poll that reports status 0 or 1 queues the next one a
 * second later as message 999 on mHandler. Status 2 or 3, a non-zero response code, a null body or
 * a failed request queue nothing, so polling stops. A delivered WXPayCodeVO event also cancels the
 * pending poll and sets the status from its error code.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.common.ConstsUrl;
import com.albebex.app.vo.GetPayResultVO;
import com.albebex.app.vo.GoHomeVO;
import com.albebex.app.vo.RefreshOrderVO;
import com.albebex.app.vo.WXPayCodeVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a payment outcome. It opens the mini program, then polls the server every second until the
 * server reports failure or success, or the screen is destroyed.
 */
public class WXPayResultActivity extends CSBaseActivity {


    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_home)
    TextView tvHome;


    /**
     * These are the status values read from the pay-result obj field. setData maps 0 and 1 to the
     * waiting view and keeps polling, while 2 and 3 end polling; any other value changes nothing
     * and also ends it.
     */
    public final static int pay_status_init = 0;
    public final static int pay_status_ing = 1;
    public final static int pay_statu_fail = 2;
    public final static int pay_statu_success = 3;
    /**
     * Filled from intent extras of the same names. money is shown as the price, data is appended
     * to the mini program path, and cid is sent as the code parameter of each poll; a type of "0"
     * hides the order button.
     */
    private String money, data, cid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        type = getIntent().getStringExtra("type");
        data = getIntent().getStringExtra("data");
        cid = getIntent().getStringExtra("cid");
        findViews();
    }

    @Override
    protected void onClickLeft(View leftView) {
        super.onClickLeft(leftView);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued poll so that no request starts after the screen is gone.
        mHandler.removeMessages(999);
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper and polls run there; the isDestroyed check also guards a message delivered during
     * teardown.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 轮询支付结果
            if (msg.what == 999 && !isDestroyed()) {
                GetPayResult();
            }

            super.handleMessage(msg);
        }
    };

    @Subscribe
    public void onEventMainThread(WXPayCodeVO wxPayCodeVO) {
        // Cancels the queued poll and never queues another, so after this event the screen shows
        // only what the event reports. For example, errCode 200 gives the success image, and any
        // code other than 0, 200 or 500 gives the failure image with the event's own message.
        mHandler.removeMessages(999);
        if (wxPayCodeVO.getErrCode()==0) {
            imgResult.setImageResource(R.mipmap.payment_ic_wait);
            tvResult.setText("支付中");

        } else if (wxPayCodeVO.getErrCode()==200) {
            imgResult.setImageResource(R.mipmap.payment_ic_success);
            tvResult.setText("支付成功");
        } else if (wxPayCodeVO.getErrCode()==500) {
            imgResult.setImageResource(R.mipmap.payment_ic_fail);
            tvResult.setText("支付失败");
        } else {
            imgResult.setImageResource(R.mipmap.payment_ic_fail);
            tvResult.setText(wxPayCodeVO.getErrMsg());
        }

    }


    private void findViews() {

        setmTopTitle("支付结果");
        tvPrice.setText(money);

        if (type.equals("0")) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setVisibility(View.VISIBLE);
        }

        presentToMiniProgram(data) ;
        // The first poll is queued three seconds out; the ones setData queues use one second.
        mHandler.sendEmptyMessageDelayed(999, 3 * 1000);
    }


    /**
     * Builds a launch request for the release build of the mini program, placing the given string
     * after "data=" on the confirm page path, and sends it through a WeChat API instance created
     * for this activity.
     */
    public void presentToMiniProgram(String path) {

        String APP_ID = "WX_APP_ID_PLACEHOLDER";  //填写微信小程序appid

        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        req.path =  "page/component/confirm/index?data="+path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        System.out.println("path= "+req.path);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }

    private void setData(int statu) {
        if (statu == pay_status_init) {
            imgResult.setImageResource(R.mipmap.payment_ic_wait);
            tvResult.setText("支付中");

            mHandler.sendEmptyMessageDelayed(999, 1 * 1000);
        } else if (statu == pay_status_ing) {
            imgResult.setImageResource(R.mipmap.payment_ic_wait);
            tvResult.setText("支付中");
            mHandler.sendEmptyMessageDelayed(999, 1 * 1000);

        } else if (statu == pay_statu_fail) {
            imgResult.setImageResource(R.mipmap.payment_ic_fail);
            tvResult.setText("支付失败");
        } else if (statu == pay_statu_success) {
            imgResult.setImageResource(R.mipmap.payment_ic_success);
            tvResult.setText("支付成功");
            // Only this polled success posts RefreshOrderVO; the WXPayCodeVO handler shows success
            // without posting it.
            EventBus.getDefault().post(new RefreshOrderVO(true));
        }
    }

    @OnClick({R.id.tv_order, R.id.tv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // Both buttons post GoHomeVO before finishing; the order button also opens
                // MyOrderActivity first.
                EventBus.getDefault().post(new GoHomeVO(true));
                startActivity(MyOrderActivity.class);
                finish();
                break;
            case R.id.tv_home:
                EventBus.getDefault().post(new GoHomeVO(true));
                finish();
                break;
        }
    }

    public void GetPayResult() {
        CoolHttp.BASE(new PostRequest(ConstsUrl.GetPayResult)
                .addParam("code", cid))
                .request(new ACallback<GetPayResultVO>() {
                    @Override
                    public void onSuccess(final GetPayResultVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {

                            return;
                        }
                        // Non-zero codes are ignored and nothing is queued, so polling stops
                        // without changing the shown status.
                        if (data.getCode() == 0) {
                            setData(data.getObj());
                        }

                    }

                    @Override
                    public void onFail(final int errCode, final String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }

                });
    }

}
