/*
 * Shows the user's cars, fetched from the mycars endpoint, in a pull-to-refresh list of image
 * cards, ten per page. onCreate binds the views and calls findViews, which builds the card
 * adapter, wraps it and wires refresh and load-more to getList. getList moves the shared page
 * counter and then calls GetMyCars. The callback replaces or extends mDatas, switches between the
 * list and the empty view, and turns load-more off once totalCount rows are shown. Tapping the
 * empty view starts a new refresh.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetMyCarsVO;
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
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/**
 * 类描述：我的车辆
 */
public class MyCarActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetMyCarsVO.ListBean> adapter;
    /**
     * Null until a non-empty page 1 arrives, and again after an empty page 1. Later pages append
     * to the list that page 1 supplied.
     */
    private List<GetMyCarsVO.ListBean> mDatas;
    /**
     * 1-based pageNo. getList advances it, and it is stepped back when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Ten cars per request. The same value is also passed to refreshComplete.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_car);
        // Binding must happen before findViews, which uses the bound recycler.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的车辆");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is null at construction, so the adapter gets its rows later through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetMyCarsVO.ListBean>(MyCarActivity.this, mDatas, R.layout.item_my_car) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_address = holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                // The card is as wide as the screen minus dp2px(32) and keeps a 69:38 ratio. On a
                // 1080-pixel screen where dp2px(32) is 96, the width is 984 and the height is
                // 984*38/69 = 541 after integer division. Multiplying before dividing means only
                // one truncation.
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                layoutParams.width = outMetrics.widthPixels - dp2px(32);
                layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 38 / 69;
                // The size is applied on every bind because holders are reused across rows.
                img_pic.setLayoutParams(layoutParams);
                CoolGlideUtil.urlInto(MyCarActivity.this, "http://imgs.app.example/" + mDatas.get(position).getImg(), img_pic);
                tv_title.setText(mDatas.get(position).getName());
                // The second line shows brand and model separated by one space.
                tv_address.setText(mDatas.get(position).getBrand() + " " + mDatas.get(position).getModel());
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        // 设置下拉刷新样式和箭头
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // 设置底部加载样式
        rcv.setLoadingMoreProgressStyle(22);
        // 刷新监听
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        // 加载更多监听
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // The first load comes from this refresh, which runs getList(true) through the listener
        // above.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Refresh sets page 1, and load-more adds one (for example 1 to 2) before GetMyCars reads the
     * counter.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        GetMyCars();
    }

    /**
     * 我的车辆
     */
    public void GetMyCars() {
        // The request is sent only when verfityLogin() returns true. pageSize and pageNo are its
        // only parameters.
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/zhuanshu/mycars?")
                    .addParam("pageSize", pagesize + "")
                    .addParam("pageNo", page + ""))
                    .request(new ACallback<GetMyCarsVO>() {
                @Override
                public void onSuccess(GetMyCarsVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    // Indicators end before the null check, so a null body still stops them.
                    rcv.refreshComplete(pagesize);
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        if (data.getList() != null && data.getList().size() > 0) {
                            // Page 1 takes the server list, and later pages append to it in order.
                            if (page == 1) {
                                mDatas = data.getList();
                            } else {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    mDatas.add(data.getList().get(i));
                                }
                            }
                            // Both the row adapter and its wrapper are notified, since the
                            // recycler holds the wrapper.
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page 1 clears the rows and shows the empty view. An empty
                            // later page keeps what is already shown.
                            if (page == 1) {
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Suppose totalCount is 23 and pagesize is 10. After pages 1 and 2 there
                        // are 20 rows and load-more stays on; page 3 brings 23 and turns it off. A
                        // null mDatas counts as no more.
                        if (mDatas == null || data.getTotalCount() <= mDatas.size()) {
                            rcv.setNoMore(true);
                        } else {
                            rcv.setNoMore(false);
                        }
                    } else {
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(data.getCode(), data.getMsg());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    CoolPublicMethod.hideProgressDialog();
                    // Same rollback as for a non-zero code: a failed page 2 returns to 1, so the
                    // next load-more requests 2 again.
                    rcv.refreshComplete(pagesize);
                    CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    if (page > 1) {
                        page = page - 1;
                    }
                    resultCode(errCode, errMsg);
                }
            });
        }
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }
}
