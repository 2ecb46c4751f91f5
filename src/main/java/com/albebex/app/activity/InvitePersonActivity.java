/*
 * Shows the invite records a page at a time. Pull-to-refresh and load-more both go through
 * getList, which sets page and then calls GetinviterRecordList. That request's callback replaces
 * or appends mDatas, refreshes both adapters, switches between the list and the empty view, and
 * decides whether more pages exist. page, pagesize and mDatas are shared between the scroll
 * listeners and the network callback, so each result is applied against the page value most
 * recently set.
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
import com.albebex.app.vo.GetinviterRecordListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.List;

/**
 * 邀请好友: the people the user invited, 10 per page, with pull-to-refresh and load-more, and a
 * link to the invitation rules (邀请规则).
 */
public class InvitePersonActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * mDatas starts as null and is handed to the adapter that way; the first non-empty page then
     * becomes the list.
     */
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetinviterRecordListVO.ListBean> adapter;
    private List<GetinviterRecordListVO.ListBean> mDatas;
    /**
     * Page counter starting at 1. It is reset on refresh, increased on load-more, and read both
     * when the request is built and again in its callback.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_invite_person);
        // bind must follow setContentLayout so rcv and the empty views exist before findViews uses
        // them.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("邀请好友");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetinviterRecordListVO.ListBean>(this, mDatas, R.layout.item_invite_person) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                tv_name.setText(mDatas.get(position).getNickName());
                tv_time.setText(mDatas.get(position).getCreateTime());
                // The avatar URL is a fixed prefix followed by the headImg path that the server
                // returns for the row.
                CoolGlideUtil.urlInto(InvitePersonActivity.this, "http://images.example/" + mDatas.get(position).getHeadImg(), img_head);
            }
        };

        // LRecyclerViewAdapter wraps the row adapter, so every data change below notifies both of
        // them.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);//设置底部加载Progress样式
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
        rcv.refresh();
    }

    /**
     * Example: after two load-mores page is 3. A pull sets it back to 1, and the request then
     * sends pageNo=1 with pageSize=10.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        GetinviterRecordList();
    }

    @OnClick({R.id.tv_rules, R.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // CSWebviewActivity receives the type "yqgz" in its bundle to choose the page it
            // shows.
            case R.id.tv_rules:     //邀请规则
                Bundle bundle = new Bundle();
                bundle.putString("type", "yqgz");
                startActivity(CSWebviewActivity.class, bundle);
                break;
            case R.id.empty_view:
                // Tapping the empty view reloads through the same refresh path the list uses.
                rcv.refresh();
                break;
        }
    }

    /**
     * 邀请人记录
     */
    public void GetinviterRecordList() {
        // Both query parameters are built as strings from the int fields, so page must already be
        // updated before this call.
        CoolHttp.BASE(new GetRequest("api/my/inviterRecord?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
        ).request(new ACallback<GetinviterRecordListVO>() {
            @Override
            public void onSuccess(GetinviterRecordListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // refreshComplete runs before any check, so the pull or load-more indicator stops
                // even when data is null or the code is non-zero.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the list, which drops old rows on refresh; any later
                        // page appends to it.
                        if (page == 1) {
                            mDatas = data.getList();
                        } else {
                            mDatas.addAll(data.getList());
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the rows already shown. Only an empty first
                        // page clears the list and shows emptyView.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example with totalCount 23: page 1 gives 10 rows (10 < 23, more is allowed),
                    // page 2 gives 20, page 3 gives 23, and 23 <= 23 sets noMore. A null mDatas,
                    // meaning an empty first page, also stops load-more.
                    if (mDatas == null || (data.getTotalCount() <= mDatas.size())) {
                        rcv.setNoMore(true);
                    } else {
                        rcv.setNoMore(false);
                    }
                } else {
                    // A non-zero code goes to resultCode with the server's message, and the list
                    // stays as it was.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }
}
