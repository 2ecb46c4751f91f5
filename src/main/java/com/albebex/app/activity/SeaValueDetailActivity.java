/*
 * Shows a paged, pull-to-refresh list of records from the islandValList endpoint, each with a
 * name, a time and a "+ number" amount. Pulling down resets page to 1 and load-more advances it.
 * Both go through getList, which calls GetislandValList to fetch pageSize 10 at the current page.
 * Page 1 replaces mDatas and later pages append to it, and the adapter reads rows from that shared
 * list. An empty first page swaps the list for the empty view, and tapping the empty view
 * refreshes again. Failed requests roll page back, so the same page is asked for again.
 */
package com.albebex.app.activity;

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
import com.albebex.app.vo.GetislandValListVO;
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

public class SeaValueDetailActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    /**
     * onBindView reads rows from mDatas directly, so every change to mDatas is also handed to the
     * adapter through setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetislandValListVO.ListBean> adapter;
    private List<GetislandValListVO.ListBean> mDatas;
    private LinearLayoutManager layoutManager;

    /**
     * Pages are 1-based. pagesize stays 10 and is sent as pageSize.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int pagesize = 10;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sea_value_detail);
        ButterKnife.bind(this);
        findViews();

    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("海岛值明细");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);

        // Built while mDatas is still null. The first rows arrive through setmDatas after a
        // successful page-1 load.
        adapter = new CoolCommonRecycleviewAdapter<GetislandValListVO.ListBean>(this, mDatas, R.layout.item_my_scoles) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView img_point = (ImageView) holder.getView(R.id.img_point);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_scoles = (TextView) holder.getView(R.id.tv_scoles);
                // The point icon is hidden on every row. The amount gets a "+ " prefix, so a
                // number of 5 shows as "+ 5".
                img_point.setVisibility(View.INVISIBLE);
                tv_name.setText(mDatas.get(position).getName());
                tv_time.setText(mDatas.get(position).getCreateTime());
                tv_scoles.setText("+ " + mDatas.get(position).getNumber());
            }
        };
        // The list view is given this wrapper rather than the item adapter, which is why data
        // changes are notified on both.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);

        //设置头部加载样式
        rcv.setRefreshProgressStyle(23);
        //设置头部上拉下来的箭头
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        rcv.setLoadingMoreProgressStyle(22);

        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1. A load-more advances one page.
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


        //设置进度条的颜色，主题颜色
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The first load runs through the same refresh path as a pull, so it asks for page 1.
        rcv.refresh();//自动刷新

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }


    /**
     * 获取列表
     *
     * @param isRefresh 是否刷新
     */

    private void getList(boolean isRefresh) {
        // A refresh always sets page to 1. A load-more after page 2 asks for page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        GetislandValList();

    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 我的--海岛值明细
     */
    public void GetislandValList() {
        CoolHttp.BASE(new GetRequest("api/my/islandValList?")
                .addParam("pageSize", "" + pagesize)
                .addParam("pageNo", "" + page)
        ).request(new ACallback<GetislandValListVO>() {
            @Override
            public void onSuccess(GetislandValListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // Ends the loading state before the null check, so the header or footer stops
                // spinning even when the body is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the whole list. Later pages append item by item, so
                        // after two full pages mDatas holds 20 rows.
                        if (page == 1) {
                            mDatas = data.getList();
                        } else {
                            for (int j = 0; j < data.getList().size(); j++) {
                                mDatas.add(data.getList().get(j));
                            }
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the rows already shown. Only an empty first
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
                    //总数大于当前条目的数量说明有下一页
                    if ((mDatas != null && data.getTotalCount() > mDatas.size())) {
                        // For example, a totalCount of 25 with 20 rows loaded keeps load-more on.
                        // At 25 rows, or with mDatas null after an empty first page,
                        // setNoMore(true) stops it.
                        rcv.setNoMore(false);
                    } else {
                        rcv.setNoMore(true);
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
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // A load-more that fails at page 3 puts page back to 2, so the next load-more asks
                // for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }
}
