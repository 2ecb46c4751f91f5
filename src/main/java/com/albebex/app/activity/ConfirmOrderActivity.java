/*
 * Shows the cart lines passed in from the previous screen, lets the user change counts, pick a
 * delivery address and a coupon and enter points, and then places the order. The shared list
 * mDatas is the single source for counts: row buttons and typed counts write into it, GetMoney
 * sums it locally, and ReadyMoney rebuilds a ConfirmOrderRequest from it and the chosen address,
 * coupon, remark and points so that ReadyOrder can post it for a server quote. The quote
 * overwrites the locally computed payable amount. Address and coupon choices come back through
 * onActivityResult with request codes 666 and 777. The confirm button posts the same kind of
 * request to ConfirmOrder, which opens either the order list or the payment screen.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.ConfirmOrderRequest;
import com.albebex.app.vo.ConfirmOrderVO;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.GetMyAddressListVO;
import com.albebex.app.vo.GetShoppingCartListVO;
import com.albebex.app.vo.GetmyCouponListVO;
import com.albebex.app.vo.GoHomeVO;
import com.albebex.app.vo.RefreshOrderVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.common.GsonUtil;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 确认商品订单页面
 */

public class ConfirmOrderActivity extends CSBaseActivity {
    /**
     * Views from activity_confirm_order, filled by ButterKnife.bind in onCreate; they are null
     * until that call.
     */
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.linear_no_address)
    LinearLayout linearNoAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_send_to)
    TextView tvSendTo;
    @BindView(R.id.linear_address)
    LinearLayout linearAddress;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetShoppingCartListVO.ListBean> adapter;

    /**
     * The cart lines received through the "mDatas" extra. Adapter rows change each line's number
     * in place, and GetMoney, ReadyMoney and the confirm click all read the current counts from
     * here.
     */
    private List<GetShoppingCartListVO.ListBean> mDatas;

    private GetmyCouponListVO.ListBean coupon;//选中的优惠券

    /**
     * Chosen delivery address id; 0 means none is chosen yet, which blocks confirming and opening
     * the coupon screen. It is set by the default-address request or by the address screen's
     * result.
     */
    private int addressId = 0;

    /**
     * The layout must be set before ButterKnife.bind so the bound views exist. mDatas must be read
     * before findViews, because the adapter and GetMoney use it right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        mDatas = (List<GetShoppingCartListVO.ListBean>) getIntent().getSerializableExtra("mDatas");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        finish();
    }

    /**
     * Sets up the goods list, the points watcher and the first local totals, then starts the
     * default-address and user-info requests, which fill their views whenever they return.
     */
    private void findViews() {
        setmTopTitle("确认订单");
        layoutManager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(layoutManager);

        // Every row edits the same element of mDatas that it displays, using the bound position,
        // so counts changed in a row are what later totals and requests see.
        adapter = new CoolCommonRecycleviewAdapter<GetShoppingCartListVO.ListBean>(this, mDatas, R.layout.item_goods_common) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_goods_type = holder.getView(R.id.tv_goods_type);
                TextView tv_price = holder.getView(R.id.tv_price);
                ImageView img_reduce = holder.getView(R.id.img_reduce);
                final EditText et_num = holder.getView(R.id.et_num);
                ImageView img_add = holder.getView(R.id.img_add);

                if (mDatas.get(position).getIsLimit() == 1) {//限制购买数量时，不可操作按钮
                    img_reduce.setVisibility(View.INVISIBLE);
                    img_add.setVisibility(View.INVISIBLE);
                    et_num.setFocusable(false);
                    et_num.setFocusableInTouchMode(false);
                } else {
                    img_reduce.setVisibility(View.VISIBLE);
                    img_add.setVisibility(View.VISIBLE);
                    et_num.setFocusable(true);
                    et_num.setFocusableInTouchMode(true);
                }

                // Image names are comma-separated, and only the first one is loaded into the
                // thumbnail.
                String[] imgs = mDatas.get(position).getComModeImgs().split(",");
                CoolGlideUtil.urlInto(ConfirmOrderActivity.this, "http://imgs.example/" + imgs[0], img_pic);
                tv_goods_name.setText(mDatas.get(position).getCommodityName());
                tv_goods_type.setText(mDatas.get(position).getComModeName());
                tv_price.setText("" + mDatas.get(position).getComModePrice());
                // The watcher of the row's previous bind is taken off first, so that typing changes
                // only this row's line.
                if (et_num.getTag() != null) {
                    et_num.removeTextChangedListener((TextWatcher) et_num.getTag());
                }
                // The count is written before the new watcher is attached, so this setText does
                // not fire it.
                et_num.setText("" + mDatas.get(position).getNumber());
                // A typed count goes into the line and the totals as one set by + and − does.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made while the field has focus count, so text set while it is
                        // unfocused does not re-quote here. An emptied field is ignored and the
                        // line keeps its previous number. Example: typing 3 over 2 sets the line
                        // to 3, then recomputes local totals and asks the server again.
                        if (et_num.hasFocus() && !TextUtils.isEmpty(s.toString())) {
                            mDatas.get(position).setNumber(Integer.valueOf(s.toString()));
                            GetMoney();
                            ReadyMoney();
                        }
                    }
                };
                et_num.addTextChangedListener(watcher);
                et_num.setTag(watcher);

                // Plus raises the count with no upper bound in this screen; rows with isLimit 1
                // have the button hidden.
                img_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new count is read back from the field after setText, so the field
                        // and mDatas stay equal before the quote is requested. An empty field
                        // counts as 0.
                        et_num.setText("" + (TextUtils.isEmpty(et_num.getText().toString()) ? 1 : Integer.valueOf(et_num.getText().toString()) + 1));
                        mDatas.get(position).setNumber(Integer.valueOf(et_num.getText().toString()));
                        GetMoney();
                        ReadyMoney();
                    }
                });
                img_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A count can go down to 0 but never below, and a 0 line is still sent
                        // with the order items. An empty field is left as it is.
                        if (!TextUtils.isEmpty(et_num.getText().toString()) && Integer.valueOf(et_num.getText().toString()) > 0) {
                            et_num.setText("" + (Integer.valueOf(et_num.getText().toString()) - 1));
                            mDatas.get(position).setNumber(Integer.valueOf(et_num.getText().toString()));
                            GetMoney();
                            ReadyMoney();
                        }
                    }
                });

            }
        };
        rcvGoods.setAdapter(adapter);
        // The goods list is laid out inside the page rather than scrolling on its own.
        rcvGoods.setNestedScrollingEnabled(false);

        // Any change to the points text, including clearing it, requests a fresh quote so the
        // payable amount follows the points entered.
        tvScoles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ReadyMoney();
            }
        });

        // Local totals are filled first so the screen shows a sum at once. The address and user
        // requests run asynchronously and may finish in either order.
        GetMoney();
        GetMyAddressList();
        GetMeUserInfo();

    }

    private void GetMoney() {
        Double money = 0.00;
        int num = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            money = CoolPublicMethod.add(money, CoolPublicMethod.mul(mDatas.get(i).getComModePrice(), mDatas.get(i).getNumber()));
            num = num + mDatas.get(i).getNumber();
        }
        tvAllMoney.setText("" + money);
        tvGoodsNum.setText("共" + num + "件");

        if (money > 0) {
            tvShouldPay.setText("" + money);
        } else {
            tvShouldPay.setText("0.00");
        }
    }

    /**
     * Builds a quote request from the current state. The address id may still be 0, the coupon id
     * is sent only when a coupon is chosen, and points only when the points text is non-empty.
     * Every line is included, even those with count 0. The stored token goes along, and the
     * request is posted through ReadyOrder.
     */
    private void ReadyMoney() {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setAddressId(addressId);
        if (coupon != null) {
            request.setCouponId(coupon.getId() + "");
        }
        request.setLeaveMsg(etRemark.getText().toString());
        if (!TextUtils.isEmpty(tvScoles.getText().toString())) {
            request.setScore(tvScoles.getText().toString());
        }

        List<ConfirmOrderRequest.ItemsBean> items = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            ConfirmOrderRequest.ItemsBean itemsBean = new ConfirmOrderRequest.ItemsBean();
            itemsBean.setCartId(mDatas.get(i).getId());
            itemsBean.setComId(mDatas.get(i).getComId());
            itemsBean.setComModeId(mDatas.get(i).getComModeId());
            itemsBean.setNum(mDatas.get(i).getNumber());
            items.add(itemsBean);
        }
        request.setItems(items);
        request.setToken(CoolSPUtil.getDataFromLoacl(this, "token"));
        ReadyOrder(request);
    }

    /**
     * A go-home event closes this screen.
     */
    @Subscribe
    public void onEventMainThread(GoHomeVO event) {
        finish();
    }

    /**
     * An order-refresh event also closes this screen.
     */
    @Subscribe
    public void onEventMainThread(RefreshOrderVO event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the address and coupon as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 666) {
                // A missing "addressId" extra falls back to 0, which counts again as no address.
                addressId = data.getIntExtra("addressId", 0);
                tvNamePhone.setText(data.getStringExtra("name_phone"));
                tvAddress.setText(data.getStringExtra("detail"));

                tvSendTo.setText("配送至：" + data.getStringExtra("detail"));
                tvSendTo.setVisibility(View.VISIBLE);

                linearAddress.setVisibility(View.VISIBLE);
                linearNoAddress.setVisibility(View.GONE);
            } else if (requestCode == 777) {
                // The chosen coupon replaces any earlier one and its name replaces the
                // coupon-count text. A quote is requested at once so the payable amount reflects
                // it.
                coupon = (GetmyCouponListVO.ListBean) data.getSerializableExtra("coupon");
                tvQuan.setText(coupon.getCouName());
                ReadyMoney();
            }
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_quan, R.id.linear_no_address, R.id.linear_address})
    public void onViewClicked(View view) {
        // Confirming and choosing a coupon both require an address first; the two address areas
        // open the same address list.
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (addressId == 0) {
                    CoolPublicMethod.Toast(this, "请选择收货地址");
                    return;
                }

                // Built with the same fields and rules as in ReadyMoney, then posted as the real
                // order instead of a quote.
                ConfirmOrderRequest request = new ConfirmOrderRequest();
                request.setAddressId(addressId);
                if (coupon != null) {
                    request.setCouponId(coupon.getId() + "");
                }
                request.setLeaveMsg(etRemark.getText().toString());
                if (!TextUtils.isEmpty(tvScoles.getText().toString())) {
                    request.setScore(tvScoles.getText().toString());
                }

                List<ConfirmOrderRequest.ItemsBean> items = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    ConfirmOrderRequest.ItemsBean itemsBean = new ConfirmOrderRequest.ItemsBean();
                    itemsBean.setCartId(mDatas.get(i).getId());
                    itemsBean.setComId(mDatas.get(i).getComId());
                    itemsBean.setComModeId(mDatas.get(i).getComModeId());
                    itemsBean.setNum(mDatas.get(i).getNumber());
                    items.add(itemsBean);
                }
                request.setItems(items);
                request.setToken(CoolSPUtil.getDataFromLoacl(this, "token"));
                ConfirmOrder(request);
                break;
            case R.id.tv_quan:
                if (addressId == 0) {
                    CoolPublicMethod.Toast(this, "请先选择收货地址");
                    return;
                }
                Bundle bundle = new Bundle();
                // The current cart lines are passed to the coupon screen, which returns the chosen
                // coupon under "coupon" with code 777.
                bundle.putSerializable("mDatas", (Serializable) mDatas);
                startActivityForResult(new Intent(this, SelectCouponActivity.class).putExtras(bundle), 777);
                break;
            case R.id.linear_no_address:
            case R.id.linear_address:
                startActivityForResult(new Intent(this, MyAddressListActivity.class), 666);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void GetMeUserInfo() {
        // On code 0, this fills the points hint and the coupon-count text. The hint uses the
        // stored "scole" rate when one is saved and 200 otherwise, together with the user's
        // current points. Other codes and failures go to resultCode.
        CoolHttp.BASE(new GetRequest("api/my/customer?")).request(new ACallback<GetCustomerInfoVO>() {
            @Override
            public void onSuccess(GetCustomerInfoVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(ConfirmOrderActivity.this, "scole"))) {
                        tvScoles.setHint(CoolSPUtil.getDataFromLoacl(ConfirmOrderActivity.this, "scole") + "积分=1元,您有" + data.getObj().getScore() + "积分");
                    } else {
                        tvScoles.setHint("200积分=1元,您有" + data.getObj().getScore() + "积分");
                    }

                    tvQuan.setText(data.getObj().getCouponNum() + "张优惠券");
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
     * Does nothing unless verfityLogin passes. Asks only for the default address and uses the
     * first entry, storing its id in addressId and showing the name, phone and detail. An empty or
     * missing list shows the no-address area instead and leaves addressId unchanged.
     */
    public void GetMyAddressList() {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new GetRequest("api/my/addressList?").addParam("isdefault", "true")).request(new ACallback<GetMyAddressListVO>() {
            @Override
            public void onSuccess(GetMyAddressListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        linearAddress.setVisibility(View.VISIBLE);
                        linearNoAddress.setVisibility(View.GONE);

                        tvNamePhone.setText(data.getList().get(0).getTakeName() + " " + data.getList().get(0).getTakePhone());
                        tvAddress.setText(data.getList().get(0).getDetail());
                        addressId = data.getList().get(0).getId();

                        tvSendTo.setText("配送至：" + data.getList().get(0).getDetail());
                        tvSendTo.setVisibility(View.VISIBLE);
                    } else {
                        tvSendTo.setVisibility(View.GONE);
                        linearAddress.setVisibility(View.GONE);
                        linearNoAddress.setVisibility(View.VISIBLE);
                    }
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

    //确认商品订单接口
    public void ConfirmOrder(ConfirmOrderRequest request) {
        if (!verfityLogin()) {
            return;
        }
        // The request is sent as a JSON body serialized with GsonUtil.
        CoolHttp.BASE(new PostRequest("api/legou/order?").setJson(GsonUtil.gson().toJson(request))).request(new ACallback<ConfirmOrderVO>() {
            @Override
            public void onSuccess(ConfirmOrderVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // A positive status is handled as a finished purchase: a toast is shown and
                    // the order list opens. Otherwise the order id is passed as the string extra
                    // "oid" to the payment screen. Both paths close this screen.
                    if (data.getObj().getStatus() > 0) {
                        CoolPublicMethod.Toast(ConfirmOrderActivity.this, "购买成功");
                        startActivity(MyOrderActivity.class);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("oid", "" + data.getObj().getId());
                        startActivity(PayGoodsOrderActivity.class, bundle);
                        finish();
                    }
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

    //获取准备下单信息接口
    public void ReadyOrder(ConfirmOrderRequest request) {
        // Does nothing unless verfityLogin passes, so no quote is fetched and the local sum stays
        // shown.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/legou/readyOrder?").setJson(GsonUtil.gson().toJson(request))).request(new ACallback<ConfirmOrderVO>() {
            @Override
            public void onSuccess(ConfirmOrderVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // The server's realityMoney, formatted by CoolPublicMethod.getMoney, replaces
                    // the local sum that GetMoney wrote, so coupon and points deductions appear
                    // only after this reply.
                    tvShouldPay.setText("" + CoolPublicMethod.getMoney(data.getObj().getRealityMoney()));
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
