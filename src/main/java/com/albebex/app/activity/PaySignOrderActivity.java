/*
 * Shows the fee passed in the intent. On a pay click it posts a wxpay unified-order request for
 * the "cid" extra. A response whose return code is "200" opens WXPayResultActivity with the amount
 * and the merchant id, then closes this screen. Any other code shows the server's message, and a
 * transport failure goes to resultCode. The extras must be set before start, because onCreate
 * reads them once into fields that the click uses later.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.WXPayVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
 * 支付报名费: the paid sign-up "cid" (activity "body", amount "money") is paid as an order is in
 * PayGoodsOrderActivity, then WXPayResultActivity polls the result.
 */
public class PaySignOrderActivity extends CSBaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private String cid;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the goods-order layout, so that layout must keep tv_money and tv_pay, which the
        // binding requires.
        setContentLayout(R.layout.activity_pay_goods_order);
        ButterKnife.bind(this);
        setmTopTitle(getIntent().getStringExtra("body"));
        cid = getIntent().getStringExtra("cid");
        money = getIntent().getStringExtra("money");
        // A missing "money" extra would show as "￥null", since string concatenation prints null
        // that way.
        tvMoney.setText("￥" + money);
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        CoolHttp.BASE(new PostRequest("api/common/unifiedorder?")
                .addParam("cid", cid)
                .addParam("payType", "wxpay"))
                .request(new ACallback<WXPayVO>() {
                    @Override
                    public void onSuccess(WXPayVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body ends the callback silently, with no toast and no navigation.
                        if (data == null) {
                            return;
                        }
                        if ("200".equals(data.getReturn_code())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("money", money);
                            bundle.putString("type", "0");
                            bundle.putString("data", data.getMch_id());
                            bundle.putString("cid", data.getMch_id());
                            startActivity(WXPayResultActivity.class, bundle);
                            // Finishing here takes the payment screen off the back stack, so Back
                            // from the result screen does not reopen it.
                            finish();
                        } else {
                            CoolPublicMethod.Toast(PaySignOrderActivity.this, data.getReturn_msg());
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
