/*
 * onCreate shows the order's code from the serializable extra and keeps the order for submission.
 * Tapping submit checks the trimmed review text, then posts the order id, star count and text to
 * api/my/ordersEvaluation. A reply with code 0 announces RefreshOrderVO(true) on EventBus and
 * closes the screen; other codes and failures go to resultCode.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetOrderDetailVO;
import com.albebex.app.vo.OrderConfirmVO;
import com.albebex.app.vo.RefreshOrderVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价: reviews the received order "order" with stars and a text.
 */
public class CommitOrderActivity extends CSBaseActivity {
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.et_content)
    EditText etContent;

    private GetOrderDetailVO.ObjBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which searches the decor view for ids that exist only
        // after this layout is inflated under the shared title bar.
        setContentLayout(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        setmTopTitle("评价");
        // The extra is required: order is dereferenced on the next line and again when submitting.
        order = (GetOrderDetailVO.ObjBean) getIntent().getSerializableExtra("order");
        tvOrderNum.setText("编号：" + order.getCode());
    }

    @Override
    protected void onClickLeft(View v) {
        // The base handler does nothing, so finish is what closes the screen.
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Text of only spaces counts as empty; the rating is not checked.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            CoolPublicMethod.Toast(this, "请输入评价内容");
            return;
        }
        OrdersEvaluation();
    }

    /**
     * 订单评价
     */
    public void OrdersEvaluation() {
        CoolHttp.BASE(new PostRequest("api/my/ordersEvaluation")
                .addParam("id", order.getId() + "")
                .addParam("star", (int) rating.getRating() + "")
                .addParam("content", etContent.getText().toString().trim()))
                .request(new ACallback<OrderConfirmVO>() {
                    @Override
                    public void onSuccess(OrderConfirmVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null reply ends without any message.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            CoolPublicMethod.Toast(CommitOrderActivity.this, "评价成功");
                            // Posted before finish so screens subscribed to RefreshOrderVO can
                            // reload.
                            EventBus.getDefault().post(new RefreshOrderVO(true));
                            finish();
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        // Failures reuse resultCode: errCode 401 logs the user out just like a
                        // server 401, and 0 shows the generic bad-data message.
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
