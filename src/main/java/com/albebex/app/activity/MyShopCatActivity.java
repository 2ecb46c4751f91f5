/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list. Users can select rows and
 * change quantities, and the screen keeps a payable total and passes the selected rows on to order
 * confirmation. Everything works off one list, mDatas, which GetShoppingCartList fills: the row
 * binder reads and writes each bean's number and select flags, GetMoney sums over them, and the
 * confirm click filters them. Each quantity change from plus, minus or typing, and each delete,
 * goes to the server through EditShoppingCart at once, after the local bean has been updated. Rows
 * marked invalid can still be ticked, but they never count toward the total or the order.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.EditShoppingCartVO;
import com.albebex.app.vo.GetShoppingCartListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnItemLongClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyShopCatActivity extends CSBaseActivity {
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    private CoolCommonRecycleviewAdapter<GetShoppingCartListVO.ListBean> adapter;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    /**
     * The single cart list behind the rows, shared by the binder, GetMoney and the click handlers.
     * It is null until the first load that returns rows, is replaced by each such load, and
     * shrinks in place when a row is deleted.
     */
    private List<GetShoppingCartListVO.ListBean> mDatas;
    /**
     * Set only in getList: reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to rcv.refreshComplete after every request, edits included, so any refresh or
     * load-more indicator is closed whichever request finishes.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_shop_cat);
        // Binding must follow setContentLayout so the annotated views exist, and findViews must
        // follow binding because it uses rcv and the other bound views.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // Leaving by the title bar's left button closes this screen.
        finish();
    }

    private void findViews() {
        setmTopTitle("我的购物车");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null when the adapter is built; the real list reaches the adapter later
        // through setmDatas in GetShoppingCartList.
        adapter = new CoolCommonRecycleviewAdapter<GetShoppingCartListVO.ListBean>(this, mDatas, R.layout.item_cat_goods) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_goods_type = holder.getView(R.id.tv_goods_type);
                TextView tv_price = holder.getView(R.id.tv_price);
                ImageView img_reduce = holder.getView(R.id.img_reduce);
                EditText et_num = holder.getView(R.id.et_num);
                ImageView img_add = holder.getView(R.id.img_add);
                // A limited item (isLimit 1) loses its plus and minus buttons, and its field
                // cannot take focus, which also keeps the watcher's hasFocus check from passing.
                // Its quantity therefore cannot be changed from the row. Both branches set every
                // property because row views are reused for other positions.
                if (mDatas.get(position).getIsLimit() == 1) {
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
                LinearLayout linear_select = holder.getView(R.id.linear_select);
                LinearLayout linear_num_price = holder.getView(R.id.linear_num_price);
                CheckBox cb_select = holder.getView(R.id.cb_select);
                TextView tv_timeout = holder.getView(R.id.tv_timeout);
                // Only the first entry of the comma-separated image list is shown; a value without
                // commas gives a single entry.
                String[] imgs = mDatas.get(position).getComModeImgs().split(",");
                CoolGlideUtil.urlInto(MyShopCatActivity.this, "http://images.example/" + imgs[0], img_pic);
                tv_goods_name.setText(mDatas.get(position).getCommodityName());
                tv_price.setText(mDatas.get(position).getComModePrice() + "");
                // The watcher of the row's previous bind is taken off first, so that this setText
                // and later typing change only this row's entry.
                if (et_num.getTag() != null) {
                    et_num.removeTextChangedListener((TextWatcher) et_num.getTag());
                }
                et_num.setText(mDatas.get(position).getNumber() + "");
                // A typed quantity above 0 is saved and sent like one set by plus and minus, which
                // send their own.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The hasFocus check limits this to typing: a setText on an unfocused
                        // field passes through without a request. Empty text or 0 is ignored, so
                        // clearing the field leaves the bean's number as it was. For example,
                        // typing 3 sets number to 3, sends num=3 and recomputes the total.
                        if (et_num.hasFocus() && !TextUtils.isEmpty(s.toString()) && Integer.valueOf(s.toString()) > 0) {
                            mDatas.get(position).setNumber(Integer.valueOf(s.toString()));
                            EditShoppingCart(mDatas.get(position).getId() + "", mDatas.get(position).getNumber() + "");
                            GetMoney();
                        }
                    }
                };
                et_num.addTextChangedListener(watcher);
                // The tag holds this watcher so that the next bind of this reused view can find it
                // and remove it.
                et_num.setTag(watcher);
                // Invalid rows get the other checkbox drawable and show the timeout label, while
                // quantity and price are hidden and the type text becomes an out-of-stock message.
                if (mDatas.get(position).isInvalid() == false) {
                    cb_select.setButtonDrawable(R.drawable.sel_cb_select2);
                    tv_timeout.setVisibility(View.GONE);
                    linear_num_price.setVisibility(View.VISIBLE);
                    tv_goods_type.setText(mDatas.get(position).getComModeName());
                } else {
                    cb_select.setButtonDrawable(R.drawable.sel_cb_select);
                    tv_timeout.setVisibility(View.VISIBLE);
                    linear_num_price.setVisibility(View.GONE);
                    tv_goods_type.setText("商品库存不足，暂时无法购买");
                }


                // The checkbox only mirrors the bean's select flag, which is the real state;
                // clicks change the flag through linear_select rather than the box.
                if (mDatas.get(position).isSelect()) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                linear_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the bean's flag and rebinds so the box follows. The header box is
                        // then ticked only if every row is selected: with three rows of which two
                        // are ticked, isAll ends false.
                        mDatas.get(position).setSelect(!mDatas.get(position).isSelect());
                        adapter.notifyDataSetChanged();
                        boolean isAll = true;
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (!mDatas.get(i).isSelect()) {
                                isAll = false;
                            }
                        }
                        cbAll.setChecked(isAll);
                        GetMoney();
                    }
                });
                // An empty quantity field counts as 0 for plus and is left as it is by minus. The
                // new value is written to the bean before it is sent, so GetMoney and the request
                // both see it.
                img_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With 4 in the field the text becomes 5, that 5 is parsed back into the
                        // bean, and num=5 is sent.
                        et_num.setText("" + (TextUtils.isEmpty(et_num.getText().toString()) ? 1 : Integer.valueOf(et_num.getText().toString()) + 1));
                        mDatas.get(position).setNumber(Integer.valueOf(et_num.getText().toString()));
                        EditShoppingCart(mDatas.get(position).getId() + "", mDatas.get(position).getNumber() + "");
                        GetMoney();
                    }
                });
                // Decrements stop at 1: a quantity of 0 would remove the entry on the server, which
                // only the delete path does, as it also removes the row.
                img_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At 2 the field drops to 1; at 1 nothing changes and no request is sent.
                        if (!TextUtils.isEmpty(et_num.getText().toString()) && Integer.valueOf(et_num.getText().toString()) > 1) {
                            et_num.setText("" + (Integer.valueOf(et_num.getText().toString()) - 1));
                            mDatas.get(position).setNumber(Integer.valueOf(et_num.getText().toString()));
                            EditShoppingCart(mDatas.get(position).getId() + "", mDatas.get(position).getNumber() + "");
                            GetMoney();
                        }
                    }
                });
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Refresh and load-more both go through getList, which moves page and then reloads the
        // cart.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener above, so the screen's first load runs through
        // getList(true).
        rcv.refresh();

        // A tap on a row does nothing; the row's own buttons handle all interaction.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
            }
        });
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // A long press asks for confirmation in a popup, and cancelling leaves the cart
                // unchanged.
                showCommonPop(rcv, "", "确定从购物车删除吗？", "取消", "确定", new CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // a quantity of 0 removes the item from the cart
                        EditShoppingCart(mDatas.get(position).getId() + "", "0");
                        // The row is dropped locally straight away without waiting for the
                        // request's result, and both the inner adapter and the wrapping adapter
                        // are refreshed. The total is recomputed later, by GetMoney in
                        // EditShoppingCart's success callback. When the last row goes, the empty
                        // view replaces the content.
                        mDatas.remove(position);
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        if (mDatas.size() == 0) {
                            linearContent.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            linearContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sums price times number over rows that are both valid and selected, using
     * CoolPublicMethod.add and mul. For example, a selected 12.5 item with number 2 and a selected
     * 3.0 item with number 1 give 28.0. An invalid row adds nothing even when ticked. With a null
     * or empty list the label keeps its last text.
     */
    private void GetMoney() {
        Double money = 0.00;
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isInvalid() == false) {
                    if (mDatas.get(i).isSelect()) {
                        money = CoolPublicMethod.add(money, CoolPublicMethod.mul(mDatas.get(i).getComModePrice(), mDatas.get(i).getNumber()));
                    }
                }
            }
            tvShouldPay.setText(money + "");
        }
    }

    private void getList(boolean isRefresh) {
        // Refresh starts again from page 1, and load-more asks for the next page; both then call
        // the same cart request.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetShoppingCartList();
    }

    @OnClick({R.id.linear_all, R.id.tv_confirm, R.id.tv_should_pay})
    public void onViewClicked(View view) {
        // tv_should_pay is bound here too but matches no case, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.linear_all:
                // The header box is flipped first and its new state is then copied to every row. A
                // partly selected list with the box unticked therefore becomes fully selected on
                // the first click. With mDatas null only the box changes.
                cbAll.setChecked(!cbAll.isChecked());
                if (mDatas != null) {
                    if (cbAll.isChecked()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setSelect(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                GetMoney();
                break;
            case R.id.tv_confirm:
                // Only rows that are valid and selected are collected, and isCanGo turns true at
                // the first one. They are passed to ConfirmOrderActivity under the key "mDatas";
                // if none qualify, a toast is shown instead.
                List<GetShoppingCartListVO.ListBean> mDatas_select = new ArrayList<>();
                boolean isCanGo = false;
                for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
                    if (mDatas.get(i).isInvalid() == false) {
                        if (mDatas.get(i).isSelect()) {
                            isCanGo = true;
                            mDatas_select.add(mDatas.get(i));
                        }
                    }
                }
                if (isCanGo) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDatas", (Serializable) mDatas_select);
                    startActivity(ConfirmOrderActivity.class, bundle);
                } else {
                    CoolPublicMethod.Toast(this, "未选择任何可结算商品");
                }
                break;
        }
    }

    /**
     * Sends cartId and num as query parameters, and only when verfityLogin returns true; otherwise
     * nothing is sent. num "0" is the value used by the long-press delete. A response with code 0
     * recomputes the total. Any other code, and any transport failure, goes to resultCode. A null
     * response only closes the progress dialog and the list indicator.
     */
    public void EditShoppingCart(String cartId, String num) {
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/legou/editShoppingCart?")
                    .addParam("cartId", cartId)
                    .addParam("num", num))
                    .request(new ACallback<EditShoppingCartVO>() {
                        @Override
                        public void onSuccess(EditShoppingCartVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);
                            if (null == data) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                GetMoney();
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);
                            CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                            resultCode(errorCode, errorMsg);
                        }
                    });
        }
    }

    /**
     * Fetches the cart with no parameters, gated on verfityLogin like the edit call. A non-empty
     * returned list replaces mDatas and the adapter's list and shows the content. An empty or
     * missing list shows the empty view but keeps the previous mDatas. Non-zero codes and failures
     * go to resultCode.
     */
    public void GetShoppingCartList() {
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/legou/shoppingCartList?"))
                    .request(new ACallback<GetShoppingCartListVO>() {
                        @Override
                        public void onSuccess(GetShoppingCartListVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);
                            if (null == data) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                if (data.getList() != null && data.getList().size() > 0) {
                                    mDatas = data.getList();
                                    adapter.setmDatas(mDatas);
                                    // The wrapping adapter is the one notified here, since it is
                                    // what rcv displays after setmDatas has given the inner
                                    // adapter the new list.
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    linearContent.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    linearContent.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);
                            CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                            resultCode(errorCode, errorMsg);
                        }
                    });
        }
    }

}
