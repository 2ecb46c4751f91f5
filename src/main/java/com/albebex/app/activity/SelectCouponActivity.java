/*
 * Pages through the user's coupons in a pull-to-refresh list, shows each coupon's value, spend
 * threshold and validity, and returns the tapped one as the activity result. getList sets the page
 * number, GetmyCouponList requests that page, and its callback replaces or extends mDatas,
 * switches between the list and the empty view, and tells the list whether more pages remain.
 * mDatas is shared by the row binder, the click handler and the callback, so all three read the
 * same list.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetmyCouponListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

/**
 * 选择优惠券: the user's unused coupons, ten a page; a tap returns the coupon as "coupon" to
 * ConfirmOrderActivity (request 777), which quotes the order with it.
 */
public class SelectCouponActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetmyCouponListVO.ListBean> adapter;
    /**
     * Number of the page last requested; when it is 1, the next response replaces the list instead
     * of appending to it.
     */
    private int page = 1;
    /**
     * Null until the first non-empty page arrives; the row binder, the item click and the callback
     * all read this field.
     */
    private List<GetmyCouponListVO.ListBean> mDatas;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also handed to refreshComplete on every response.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_coupon);
        // Binding has to follow setContentLayout and come before findViews, which uses rcv and
        // emptyView.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("选择优惠券");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Rows are bound from the activity's mDatas by position, not from the list handed to the
        // constructor, so mDatas must hold at least as many items as the adapter shows.
        adapter = new CoolCommonRecycleviewAdapter<GetmyCouponListVO.ListBean>(this, mDatas, R.layout.item_select_coupon) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_price_tips = holder.getView(R.id.tv_price_tips);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);

                tv_name.setText(mDatas.get(position).getCouName());
                // Validity reads as start time, 至, then end time.
                tv_time.setText(mDatas.get(position).getStartTime() + "至" + mDatas.get(position).getEndTime());
                // "mj" coupons take money off; the others give a discount.
                if (mDatas.get(position).getCouType().equals("mj")) {
                    tv_price.setText("￥" + mDatas.get(position).getCouFreeMoney());
                } else {
                    // With getCouDiscount 8.5 the price reads "8.5折".
                    tv_price.setText(mDatas.get(position).getCouDiscount() + "折");
                }
                // Shows the spend the coupon requires, as 满 followed by getCouTerm and 使用.
                tv_price_tips.setText("满" + mDatas.get(position).getCouTerm() + "使用");
            }
        };
        // The wrapper adds the refresh header and load-more footer around the coupon adapter; item
        // clicks are registered on the wrapper, not on the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pulling down reloads from page 1 and reaching the end asks for the next page; both paths
        // end in GetmyCouponList.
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
        // Footer hints for loading, for the end of the list, and for a failed load that can be
        // tapped to retry.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // The refresh listener is already set, so this first refresh loads page 1 through
        // onRefresh.
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // putExtra only accepts the bean because ListBean is Serializable or Parcelable.
                intent.putExtra("coupon", mDatas.get(position));
                // The caller finds the coupon under "coupon"; leaving through onClickLeft finishes
                // without setResult, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The page number changes before the request, so the callback can tell from page == 1 whether
     * to replace or append.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetmyCouponList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 未使用的优惠券 (status 1)
     */
    public void GetmyCouponList() {
        CoolHttp.BASE(new GetRequest("api/my/myCouponList?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
                .addParam("status", "1"))
                .request(new ACallback<GetmyCouponListVO>() {
                    @Override
                    public void onSuccess(GetmyCouponListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        // The indicator is stopped before any other check, so it also stops for a
                        // null body or an error code.
                        rcv.refreshComplete(pagesize);
                        CoolPublicMethod.hideProgressDialog();
                        // A null body leaves the list, the page number and the no-more state as
                        // they were.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                if (page == 1) {
                                    // Page 1 takes the returned list itself as mDatas; later pages
                                    // add their items to that same list.
                                    mDatas = data.getList();
                                } else {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        mDatas.add(data.getList().get(i));
                                    }
                                }
                                // The inner adapter gets the list through setmDatas, and both it
                                // and the wrapper are notified.
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // An empty later page changes nothing here; only an empty first
                                // page clears the list and shows the empty view.
                                if (page == 1) {
                                    mDatas = null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // More pages remain while the server total exceeds what is held: with
                            // totalCount 23, sizes 10 and 20 keep load-more on, and 23 after page
                            // 3 ends it. A null mDatas also ends it.
                            if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                rcv.setNoMore(false);
                            } else {
                                rcv.setNoMore(true);
                            }
                        } else {
                            // A non-zero code, with its message, goes to resultCode in the base
                            // class.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        // Failures stop the indicator too, then go through the same resultCode as
                        // error codes.
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
