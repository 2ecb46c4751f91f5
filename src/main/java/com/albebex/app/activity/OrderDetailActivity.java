/*
 * Shows one order, named by the "oid" intent extra, and lets the user act on it according to its
 * status. Each load goes through GetOrderDetail, whose success path hands the order to setData;
 * setData fills the goods list and the money, time and address fields, and picks which buttons,
 * hints, countdown and courier row are visible. Cancelling and confirming receipt each go through
 * a full-screen popup, then a POST, then a reload plus a RefreshOrderVO broadcast. mObjBean holds
 * the last loaded order and is null until the first successful fetch, so the click handlers that
 * need it return early before then. Reloads also come from onResume, the countdown ending and a
 * delayed RefreshOrderVO event.
 */
package com.albebex.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.view.TimeRunTextView;
import com.albebex.app.vo.GetOrderDetailVO;
import com.albebex.app.vo.OrderConfirmVO;
import com.albebex.app.vo.RefreshOrderVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends CSBaseActivity {
    private LinearLayoutManager layoutManager;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.tv_order_status_tips)
    TextView tvOrderStatusTips;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linear_address)
    LinearLayout linearAddress;
    @BindView(R.id.tv_logitics_name)
    TextView tvLogiticsName;
    @BindView(R.id.tv_logitics_num)
    TextView tvLogiticsNum;
    @BindView(R.id.linear_logitics)
    LinearLayout linearLogitics;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.linear_remark)
    LinearLayout linearRemark;
    @BindView(R.id.linear_time)
    LinearLayout linearTime;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.tv_order_tips)
    TextView tvOrderTips;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_time_run)
    TimeRunTextView tvTimeRun;

    /**
     * Renders item_goods_order rows; the list it starts with is whatever mDatas holds at
     * construction, and setData replaces it on each load through setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetOrderDetailVO.ObjBean.OrderDescVosBean> adapter;
    /**
     * Goods lines of the last loaded order; onBindView reads this field directly rather than the
     * adapter's list, so both must be set together, as setData does.
     */
    private List<GetOrderDetailVO.ObjBean.OrderDescVosBean> mDatas;

    /**
     * Order id from the launching intent; each of the three requests in this screen sends it as
     * the "id" parameter.
     */
    private String oid;
    /**
     * Last order returned by the detail request; stays null until a load succeeds with code 0.
     */
    private GetOrderDetailVO.ObjBean mObjBean;
    /**
     * Built with the no-argument constructor while the activity is created, so it posts to the
     * main thread; used only for the delayed reload and cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        // Without an order id nothing can be loaded, so the screen closes before views or requests
        // are set up; TextUtils.isEmpty treats both a missing extra and an empty one as absent.
        oid = getIntent().getStringExtra("oid");
        if (TextUtils.isEmpty(oid)) {
            finish();
            return;
        }
        findViews();
    }

    private void findViews() {
        layoutManager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(layoutManager);
        // Each row binds straight from mDatas by position, which is why setData assigns the field
        // as well as calling setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetOrderDetailVO.ObjBean.OrderDescVosBean>(OrderDetailActivity.this, mDatas, R.layout.item_goods_order) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCustomRoundAngleImageView img_product = holder.getView(R.id.img_pic);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_goods_type = holder.getView(R.id.tv_goods_type);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_num = holder.getView(R.id.tv_num);
                // The image field holds comma-separated names and only the first is shown; for
                // "a.jpg,b.jpg" the loader gets the fixed host prefix followed by "a.jpg".
                String img[] = mDatas.get(position).getCommodityModeImg().split(",");
                CoolGlideUtil.urlInto(OrderDetailActivity.this, "http://imgs.shop.example/" + img[0], img_product);
                tv_goods_name.setText(mDatas.get(position).getCommodityName());
                tv_goods_type.setText(mDatas.get(position).getModeName());
                tv_price.setText(mDatas.get(position).getMoney() + "");
                tv_num.setText(mDatas.get(position).getNumber() + "");
            }
        };
        rcvGoods.setAdapter(adapter);
        // The list sits inside the nested scroll view, so its own nested scrolling is turned off
        // and the outer view scrolls the whole page.
        rcvGoods.setNestedScrollingEnabled(false);

        // First load; the response arrives asynchronously and reaches setData only if its code is
        // 0.
        GetOrderDetail();
    }

    /**
     * Applies one loaded order to the screen; it is reached only from the detail request's success
     * path, so objBean comes from the server response.
     */
    private void setData(GetOrderDetailVO.ObjBean objBean) {
        mObjBean = objBean;
        mDatas = objBean.getOrderDescVos();
        adapter.setmDatas(mDatas);
        adapter.notifyDataSetChanged();
        // Each branch sets the visibility of the cancel, pay, review and confirm buttons, the
        // hint, the countdown and the courier row for its status; a status value outside 0 to 6
        // matches no branch and leaves those views as they were.
        if (objBean.getStatus() == 0) {//待支付
            tvOrderStatus.setText("待支付");
            tvCancel.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_payment);
            // The countdown length is the close-time stamp minus System.currentTimeMillis(),
            // divided by 1000; a stamp 90,000 ahead of now gives 90. When it runs out, the
            // listener set further down reloads the order.
            tvTimeRun.startTime((CoolPublicMethod.Date2timeStamp(objBean.getAutoCloseTime())-System.currentTimeMillis())/1000,"2");
            tvOrderStatusTips.setVisibility(View.GONE);
            linearTime.setVisibility(View.VISIBLE);
            linearLogitics.setVisibility(View.GONE);
        } else if (objBean.getStatus() == 1) {//待发货
            tvOrderStatus.setText("待发货");
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_delivery);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            tvOrderStatusTips.setText("平台正在打包您的货物，请耐心等待");
            tvOrderStatusTips.setVisibility(View.VISIBLE);
            linearTime.setVisibility(View.GONE);
            linearLogitics.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        } else if (objBean.getStatus() == 2) {//待收货
            tvOrderStatus.setText("待收货");
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_goods);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            tvOrderStatusTips.setText("您的货物已在路上，请耐心等待");
            tvOrderStatusTips.setVisibility(View.VISIBLE);
            linearTime.setVisibility(View.GONE);
            tvLogiticsName.setText(objBean.getCourierName());
            tvLogiticsNum.setText(objBean.getCourierCode());
            linearLogitics.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        } else if (objBean.getStatus() == 3) {//交易成功 发表评论
            tvOrderStatus.setText("交易成功");
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_evaluate);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            // Only the trade-success status shows the review button, which opens
            // CommitOrderActivity with the whole order.
            tvCommit.setVisibility(View.VISIBLE);
            tvOrderStatusTips.setText("已收货，可以对货物进行评价");
            tvOrderStatusTips.setVisibility(View.VISIBLE);
            linearTime.setVisibility(View.GONE);
            linearLogitics.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        } else if (objBean.getStatus() == 4) {//交易完成
            tvOrderStatus.setText("交易完成");
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_finish);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            tvOrderStatusTips.setText("");
            tvOrderStatusTips.setVisibility(View.VISIBLE);
            linearTime.setVisibility(View.GONE);
            linearLogitics.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        } else if (objBean.getStatus() == 5 || objBean.getStatus() == 6) {//交易关闭
            tvOrderStatus.setText("交易关闭");
            imgOrderStatus.setImageResource(R.mipmap.order_details_top_ic_close);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            tvOrderStatusTips.setText(objBean.getCancelCause());
            tvOrderStatusTips.setVisibility(View.VISIBLE);
            linearTime.setVisibility(View.GONE);
            linearLogitics.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        }
        // The count is the number of order lines, not the sum of their quantities; three lines
        // with two items each show 3.
        tvGoodsNum.setText("共" + objBean.getOrderDescVos().size() + "件");
        tvAllMoney.setText(objBean.getMoneyTotal() + "");
        tvReduce.setText("-￥" + objBean.getDiscountMoney());
        tvScoles.setText("" + objBean.getScore());

        tvPayMoney.setText(objBean.getRealityMoney() + "");
        tvOrderNum.setText(objBean.getCode());
        // Calling equals on the literal keeps a null pay type from throwing; any other value, null
        // included, clears the label.
        if ("weixin".equals(objBean.getPayType())) {
            tvPayType.setText("微信");
        } else if ("alipay".equals(objBean.getPayType())) {
            tvPayType.setText("支付宝");
        } else {
            tvPayType.setText("");
        }
        tvOrderTime.setText(objBean.getCreateTime());
        tvPayTime.setText(objBean.getPayTime());
        tvRemark.setText(objBean.getMessage());

        // Set anew on every load, replacing the previous listener; when the countdown ends the
        // order is fetched again so the screen shows whatever status the server now reports.
        tvTimeRun.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            @Override
            public void onTimeStart() {

            }

            @Override
            public void onTimeEnd() {
                GetOrderDetail();
            }
        });
        // Receiver name and phone share one line, separated by two spaces.
        tvNamePhone.setText(objBean.getAddressTakeName() + "  " + objBean.getAddressTakePhone());
        tvAddress.setText(objBean.getAddressDetail());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the pay, review or logistics
        // screens opened from here were in front.
        GetOrderDetail();
    }

    /**
     * Pay, review and logistics need the loaded order and do nothing while mObjBean is null;
     * cancel and confirm only open popups whose requests use oid.
     */
    @OnClick({R.id.img_close, R.id.tv_kf, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_commit, R.id.tv_pay, R.id.linear_logitics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_kf:
                //客服
                startKfChat();
                break;
            case R.id.tv_cancel:
                initPopCancel();
                break;
            case R.id.tv_confirm:
                initConfirm();
                break;
            case R.id.tv_pay:
                if (mObjBean == null) {
                    return;
                }
                //付款
                Bundle bundle = new Bundle();
                // Uses the id from the loaded order rather than oid, converted to a string by the
                // concatenation.
                bundle.putString("oid", "" + mObjBean.getId());
                startActivity(PayGoodsOrderActivity.class, bundle);
                break;
            case R.id.tv_commit:
                if (mObjBean == null) {
                    return;
                }
                Bundle reviewBundle = new Bundle();
                // The whole order object is passed, which requires ObjBean to be Serializable.
                reviewBundle.putSerializable("order", mObjBean);
                startActivity(CommitOrderActivity.class, reviewBundle);
                break;
            case R.id.linear_logitics:
                if (mObjBean == null) {
                    return;
                }
                //查看物流
                Bundle logisticsBundle = new Bundle();
                // Passes the same courier code shown in the logistics row, together with the
                // courier value not shown on this screen.
                logisticsBundle.putString("LogisticCode", mObjBean.getCourierCode());
                logisticsBundle.putString("ShipperCode", mObjBean.getCourierVal());
                startActivity(LogiticsInfoActivity.class, logisticsBundle);
                break;
        }
    }

    /**
     * Any RefreshOrderVO delivered here, including one posted by this screen after a cancel or
     * confirm, reloads the order one second later through handler, which onDestroy clears.
     */
    @Subscribe
    public void onEventMainThread(RefreshOrderVO event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetOrderDetail();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Stop the countdown and the delayed reload first, so neither can start a detail request
        // for a destroyed screen.
        tvTimeRun.stopTime();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared by both popups; each init method replaces it, and every dismiss listener acts on the
     * window it currently holds.
     */
    private PopupWindow pop;

    /**
     * Builds a full-screen cancel dialog over the scroll view; tapping the backdrop or its cancel
     * button closes it without sending anything.
     */
    public void initPopCancel() {
        View view = getLayoutInflater().inflate(R.layout.pop_cancel_order, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        final RadioButton rdbt_one = view.findViewById(R.id.rdbt_one);
        final RadioButton rdbt_two = view.findViewById(R.id.rdbt_two);
        final RadioButton rdbt_three = view.findViewById(R.id.rdbt_three);
        final RadioButton rdbt_four = view.findViewById(R.id.rdbt_four);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so a later checked button overrides an earlier one;
                // with none checked OrderClose still runs with the initial reason.
                pop.dismiss();
                String reason = "";
                if (rdbt_one.isChecked()) {
                    reason = "不想买了";
                }
                if (rdbt_two.isChecked()) {
                    reason = "信息填写错误，重新拍";
                }
                if (rdbt_three.isChecked()) {
                    reason = "平台缺货";
                }
                if (rdbt_four.isChecked()) {
                    reason = "其他原因";
                }
                OrderClose(reason);
            }
        });
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);  //不加这句调用back不会消失
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Anchoring to nsv only supplies a window token; with full-screen size and CENTER gravity
        // the popup covers the screen.
        pop.showAtLocation(nsv, Gravity.CENTER, 0, 0);
    }


    /**
     * Same popup pattern as the cancel dialog, asking whether the goods have arrived; only its
     * confirm button sends the receipt request.
     */
    public void initConfirm() {
        View view = getLayoutInflater().inflate(R.layout.pop_confirm, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_title.setText("是否确定已经收到货物？");

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                OrderConfirm();
            }
        });
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);  //不加这句调用back不会消失
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(nsv, Gravity.CENTER, 0, 0);
    }


    /**
     * Fetches the order by oid; a code of 0 goes to setData, and any other code or a transport
     * failure goes to resultCode. Nothing is sent when verfityLogin returns false.
     */
    public void GetOrderDetail() {
        if (!verfityLogin()) return;
        CoolHttp.BASE(
                new GetRequest("api/my/orderDetail?")
                        .addParam("id", oid)
        ).request(new ACallback<GetOrderDetailVO>() {
            @Override
            public void onSuccess(GetOrderDetailVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The progress dialog is hidden on every success callback before the null check,
                // matching onFail.
                CoolPublicMethod.hideProgressDialog();
                // A null body ends the call silently and leaves the screen unchanged.
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    setData(data.getObj());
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


    /**
     * Closes the order with the given reason; on code 0 it reloads this screen at once and posts
     * RefreshOrderVO so other subscribers can refresh too.
     */
    public void OrderClose(String reason) {
        if (!verfityLogin()) return;
        CoolHttp.BASE(
                new PostRequest("api/my/orderClose?")
                        .addParam("id", oid)
                        .addParam("cancelCause", reason)
        ).request(new ACallback<OrderConfirmVO>() {
            @Override
            public void onSuccess(OrderConfirmVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    GetOrderDetail();
                    // If this activity also receives the event, a second reload follows one second
                    // after the first.
                    EventBus.getDefault().post(new RefreshOrderVO(true));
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

    /**
     * Marks the order as received with the same request, callback and refresh pattern as
     * OrderClose, differing only in endpoint and parameters.
     */
    public void OrderConfirm() {
        if (!verfityLogin()) return;
        CoolHttp.BASE(
                new PostRequest("api/my/entryOrder?")
                        .addParam("id", oid + "")
        ).request(new ACallback<OrderConfirmVO>() {
            @Override
            public void onSuccess(OrderConfirmVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    GetOrderDetail();
                    EventBus.getDefault().post(new RefreshOrderVO(true));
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
