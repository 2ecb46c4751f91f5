/*
 * Shows one status group of the user's coupons in a pull-to-refresh, load-more list, fetched 10
 * per page from api/my/myCouponList. A pull-down runs getList(true), which resets page to 1.
 * Load-more runs getList(false), which increments it, and both call GetmyCouponList. The response
 * either replaces mDatas (page 1) or appends to it, switches between the list and the empty view,
 * and decides from totalCount whether more pages exist. A failed later page rolls page back so the
 * next load-more asks for it again. After onDestroyView unbinds, rcv is null, and the callbacks
 * return early.
 */
package com.albebex.app.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class FragmentCoupon extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind. The request callbacks test
     * this field to detect that the view is gone.
     */
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * Built once in initView. It renders coupon rows from item_coupon_me.
     */
    private CoolCommonRecycleviewAdapter<GetmyCouponListVO.ListBean> adapter;
    /**
     * 1-based page number, shared by getList, the request and both callbacks.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Starts null. Page 1 replaces it with the server's list, later pages append to it, and an
     * empty page 1 sets it back to null.
     */
    private List<GetmyCouponListVO.ListBean> mDatas;
    /**
     * Sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;
    /**
     * Coupon status filter, read from the "pos" argument and sent as "status".
     */
    private int pos;

    /**
     * Callers should put an int "pos" in the bundle, because initView reads it from the arguments.
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentCoupon fragment = new FragmentCoupon();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens here, before onViewCreated, so initView can use the bound views.
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Needs non-null arguments, so create the fragment through getInstance with a bundle. A
        // missing "pos" gives status 1.
        pos = getArguments().getInt("pos", 1);
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);

        //创建Adapter
        adapter = new CoolCommonRecycleviewAdapter<GetmyCouponListVO.ListBean>(getActivity(), mDatas, R.layout.item_coupon_me) {

            // Fills one coupon row: name, validity range, code, amount text and a background color
            // chosen by max free value.
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_price_tips = holder.getView(R.id.tv_price_tips);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_number = holder.getView(R.id.tv_number);
                TextView tv_cny_tag = holder.getView(R.id.tv_cny_tag);
                LinearLayout linear_left = holder.getView(R.id.linear_left);

                tv_name.setText(mDatas.get(position).getCouName());
                // Joins the two times with "至", for example "start至end".
                tv_time.setText(mDatas.get(position).getStartTime() + "至" + mDatas.get(position).getEndTime());
                tv_number.setText("编号:" + mDatas.get(position).getCouCode());
                // "mj" coupons show the currency tag and a fixed amount off. Every other type
                // hides the tag and shows the discount followed by "折". Both show the spend
                // threshold.
                if (mDatas.get(position).getCouType().equals("mj")) {
                    tv_cny_tag.setVisibility(View.VISIBLE);
                    tv_price.setText("" + mDatas.get(position).getCouFreeMoney());
                    tv_price_tips.setText("满" + mDatas.get(position).getCouTerm() + "使用");

                } else {
                    tv_cny_tag.setVisibility(View.GONE);
                    tv_price.setText(mDatas.get(position).getCouDiscount() + "折");
                    tv_price_tips.setText("满" + mDatas.get(position).getCouTerm() + "使用");
                }
                // Bounds are inclusive: 80 or 100 gives blue, 500 or 1000 gives orange, 1500 gives
                // purple.
                if (mDatas.get(position).getCouMaxFree() <= 100) {
                    linear_left.setBackground(getResources().getDrawable(R.drawable.bg_blue_left_10));
                } else if (mDatas.get(position).getCouMaxFree() <= 1000) {
                    linear_left.setBackground(getResources().getDrawable(R.drawable.bg_orange_left_10));
                } else {
                    linear_left.setBackground(getResources().getDrawable(R.drawable.bg_purple_left_10));
                }
                mDatas.get(position).isUse();

            }

        };
        // LRecyclerView takes this wrapper, so after a data change both the inner adapter and the
        // wrapper are notified.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);

        rcv.setRefreshProgressStyle(23);
        //这里写LRecyclerView的布局转圈样式
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//下拉样式
        rcv.setLoadingMoreProgressStyle(22);//上拉更多
        // A pull-down always reloads from page 1.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });

        rcv.setLoadMoreEnabled(true);
        // Reaching the bottom asks for the next page.
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);//这里写Header样式，第一个参数是下拉时的文字颜色，第二个是松手时的文字颜色，第三个是刷新是的文字颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);//这里写Footer样式，第一个参数是加载中的文字颜色，第二个是滚动到底的文字颜色，第三个是网络不给力的文字颜色
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");//加载中，滚动到底，网络不给力时文字信息
        // Starts the first page load through the same refresh path that a pull-down uses.
        rcv.refresh();
        // Row taps are accepted but do nothing.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    // isReset时重置page值为1，否则page++
    private void getList(boolean isReset) {
        // page changes before the request is sent, so the callbacks see the page that was asked
        // for.
        if (isReset) {
            page = 1;
        } else {
            page++;
        }
        GetmyCouponList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, rcv and emptyView are null, and any response that arrives late returns
        // early.
        unbinder.unbind();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 获取优惠券列表
     */
    public void GetmyCouponList() {
        // For page 2 of status 1 the query is pageSize=10, pageNo=2, status=1.
        CoolHttp.BASE(new GetRequest("api/my/myCouponList?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
                .addParam("status", pos + ""))
                .request(new ACallback<GetmyCouponListVO>() {
                    @Override
                    public void onSuccess(GetmyCouponListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        // The user may have left the page, and its views are gone.
                        if (rcv == null) {
                            return;
                        }
                        // Ends the header or footer loading state whatever the response holds.
                        rcv.refreshComplete(pagesize);
                        CoolPublicMethod.hideProgressDialog();
                        // A null body leaves the list and page unchanged.
                        if (data == null) {
                            return;
                        }
                        int code = data.getCode();
                        if (code == 0) {

                            // Only a non-empty list changes mDatas.
                            if (data.getList() != null && data.getList().size() > 0) {
                                if (page == 1) {
                                    mDatas = data.getList();
                                } else {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        mDatas.add(data.getList().get(i));
                                    }
                                }
                                //刷新Adapter数据
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // An empty later page leaves the shown list untouched. Only an
                                // empty first page clears it and shows the empty view.
                                if (page == 1) {
                                    mDatas = null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }

                            }
                            // With totalCount 25, after page 2 mDatas has 20, so more can load.
                            // After page 3 it has 25, so no-more is set. A null mDatas also sets
                            // no-more.
                            if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                rcv.setNoMore(false);
                            } else {
                                rcv.setNoMore(true);
                            }


                        } else {
                            // Any non-zero code goes to resultCode together with the server's
                            // message. A failed later page is asked for again by the next
                            // load-more.
                            if (page > 1) {
                                page = page - 1;
                            }
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Unlike onSuccess, the dialog is hidden before the view check, so it
                        // closes even when the view is gone.
                        CoolPublicMethod.hideProgressDialog();
                        if (rcv == null) {
                            return;
                        }
                        rcv.refreshComplete(pagesize);

                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        // Rolls back a failed load-more so the next one asks for the same page.
                        // Page 1 stays at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }

                });

    }

}
