/*
 * Shows the wallet screen. It requests the customer record on open and caches it in myBean. When
 * the score or island value row is tapped, that cache supplies the value passed on to the detail
 * screen.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.common.ConstsUrl;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;

/**
 * 我的钱包
 */
public class WalletActivity extends CSBaseActivity {

    /**
     * Null until GetCustomerInfo succeeds with code 0; it stays null after a null body, a non-zero
     * code or a failed request.
     */
    private GetCustomerInfoVO.ObjBean myBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wallet);
        ButterKnife.bind(this);

        setmTopTitle("我的钱包");
        GetCustomerInfo();
    }

    @Override
    protected void onClickLeft(View leftView) {
        super.onClickLeft(leftView);
        finish();
    }

    @OnClick({R.id.linear_my_coupons, R.id.linear_my_credit, R.id.linear_my_island_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_my_credit://我的积分
                // Taps on the score and island value rows do nothing while myBean is null, for
                // example before the response arrives; the coupon row opens regardless.
                if (myBean == null) {
                    break;
                }
                Bundle creditBundle = new Bundle();
                // The number is turned into a string by concatenation, so a score of 120 is passed
                // as "120" under the key "scoles".
                creditBundle.putString("scoles", myBean.getScore() + "");
                startActivity(MyScolesActivity.class, creditBundle);
                break;
            case R.id.linear_my_coupons://锁享券
                startActivity(MyCouponActivity.class);
                break;
            case R.id.linear_my_island_value:
                if (myBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("islandVal", myBean.getIslandVal() + "");
                startActivity(MySeaValueActivity.class, bundle);
                break;
        }
    }

    public void GetCustomerInfo() {
        CoolHttp.BASE(new GetRequest(ConstsUrl.GetCustomerInfo))
                .request(new ACallback<GetCustomerInfoVO>() {
                    @Override
                    public void onSuccess(final GetCustomerInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {

                            return;
                        }
                        if (data.getCode() == 0) {
                            // The customer id is saved to local storage under "uid" before the
                            // bean is cached.
                            CoolSPUtil.insertDataToLoacl(WalletActivity.this, "uid", data.getObj().getId() + "");
                            myBean = data.getObj();

                        } else {
                            // Non-zero codes and request failures both go to the base class's
                            // resultCode with the code and message.
                            resultCode(data.getCode(), data.getMsg());
                        }

                    }

                    @Override
                    public void onFail(final int errCode, final String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }

                });
    }

}
