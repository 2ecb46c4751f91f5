/*
 * Shows the amount owed on one order and starts paying it. onCreate reads the order id from the
 * intent and asks the server for the order detail; the realityMoney from that answer is kept in
 * money and shown in tvMoney. Tapping tvPay posts a unified order for the same id. A "200" return
 * code opens WXPayResultActivity with the money, a type of "1" and the returned mch_id, then
 * closes this screen. Transport failures and non-zero detail codes go to the base class's
 * resultCode, while any other return code from the pay request is shown as a toast.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetOrderDetailVO;
import com.albebex.app.vo.WXPayVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
 * 支付订单: shows the amount of the order "oid", creates its payment and hands over to
 * WXPayResultActivity, which pays through WeChat's mini program and polls the result.
 */
public class PayGoodsOrderActivity extends CSBaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private String oid;
    /**
     * Starts empty, so a tap on pay before the detail request answers passes an empty amount to
     * the result screen rather than null.
     */
    private String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which throws if tv_money or tv_pay is
        // missing from it.
        setContentLayout(R.layout.activity_pay_goods_order);
        ButterKnife.bind(this);
        setmTopTitle("支付订单");
        // Read before the request because both calls send it; a missing extra leaves it null.
        oid = getIntent().getStringExtra("oid");
        GetOrderDetail();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        UnifiedOrder();
    }

    /**
     * 订单金额
     */
    public void GetOrderDetail() {
        CoolHttp.BASE(new GetRequest("api/my/orderDetail?").addParam("id", oid))
                .request(new ACallback<GetOrderDetailVO>() {
                    @Override
                    public void onSuccess(GetOrderDetailVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body ends the callback after the dialog is hidden, leaving the
                        // amount unchanged.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // Concatenating with "" turns the value into text: for example, 12.5
                            // becomes "12.5" and the label reads ￥12.5.
                            money = data.getObj().getRealityMoney() + "";
                            tvMoney.setText("￥" + money);
                        } else {
                            // Any non-zero code is handed to the base class's resultCode together
                            // with the server message.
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

    /**
     * 创建支付: the answer's mch_id is the payment's number, which the mini program pays and
     * the result screen polls.
     */
    public void UnifiedOrder() {
        CoolHttp.BASE(new PostRequest("api/common/unifiedorder?")
                .addParam("oid", oid)
                .addParam("payType", "wxpay"))
                .request(new ACallback<WXPayVO>() {
                    @Override
                    public void onSuccess(WXPayVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        // Calling "200".equals keeps a null return code on the toast branch
                        // instead of throwing.
                        if ("200".equals(data.getReturn_code())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("money", money);
                            bundle.putString("type", "1");
                            bundle.putString("data", data.getMch_id());
                            // data and cid carry the same mch_id value, so the result screen can
                            // read it under either key.
                            bundle.putString("cid", data.getMch_id());
                            startActivity(WXPayResultActivity.class, bundle);
                            // Finishing after startActivity removes this screen from the back
                            // stack, so leaving the result screen does not return to the payment
                            // page.
                            finish();
                        } else {
                            CoolPublicMethod.Toast(PayGoodsOrderActivity.this, data.getReturn_msg());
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
