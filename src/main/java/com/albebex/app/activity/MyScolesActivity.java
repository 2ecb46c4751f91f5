/*
 * Shows the logged-in user's score records as a paged list, with the value from the "scoles"
 * intent extra in the header. findViews builds the row binder and sends pull-to-refresh and
 * load-more on the LRecyclerView to getList. getList moves the shared page counter and calls
 * GetscoreRecordList, whose callback replaces mDatas on page 1, appends to it on later pages, and
 * sets the no-more flag from the server's total count. Tapping a row calls ReadScore, which posts
 * that record's id and, on success, flags it read so its unread dot hides.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetscoreRecordListVO;
import com.albebex.app.vo.ReadScoreVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

public class MyScolesActivity extends CSBaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    /**
     * 1-based page number shared by getList and the request callbacks, which read it to choose
     * between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Inner row adapter; the LRecyclerViewAdapter below wraps it, and both are notified after each
     * data change.
     */
    private CoolCommonRecycleviewAdapter<GetscoreRecordListVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Null until a non-empty first page arrives, and set back to null when page 1 comes back
     * empty; the row binder and ReadScore index into this field directly.
     */
    private List<GetscoreRecordListVO.ListBean> mDatas;
    private LinearLayoutManager layoutManager;
    /**
     * Rows asked for per request; the same number is passed to refreshComplete.
     */
    private int pagesize = 30;
    private String scoles = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_scoles);
        ButterKnife.bind(this);
        scoles = getIntent().getStringExtra("scoles");
        findViews();
    }

    private void findViews() {
        tvScoles.setText(scoles);
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas still null and gets the list later through setmDatas;
        // onBindView reads the activity's mDatas field by position, which matches the adapter's
        // list because every setmDatas call is passed mDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetscoreRecordListVO.ListBean>(this, mDatas, R.layout.item_my_scoles) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView img_point = holder.getView(R.id.img_point);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_scoles = holder.getView(R.id.tv_scoles);
                tv_name.setText(mDatas.get(position).getPayName());
                // A read record hides the dot with INVISIBLE rather than GONE, so the dot keeps
                // its space and the row layout does not shift.
                if (mDatas.get(position).isIsRead()) {
                    img_point.setVisibility(View.INVISIBLE);
                } else {
                    img_point.setVisibility(View.VISIBLE);
                }
                tv_time.setText(mDatas.get(position).getCreateTime());
                // Only pay type "spend" gets a minus sign; any other type, including null, gets a
                // plus. For example, a spend of 10 shows "-10" and an income of 10 shows "+10".
                if ("spend".equals(mDatas.get(position).getPayType())) {
                    tv_scoles.setText("-" + mDatas.get(position).getScore());
                } else {
                    tv_scoles.setText("+" + mDatas.get(position).getScore());
                }
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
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
        // The click position is passed straight to ReadScore as an index into mDatas.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ReadScore(position);
            }
        });
    }

    /**
     * The page number changes before the request. A load-more that fails sets it back.
     */
    private void getList(boolean isRefresh) {
        // A refresh resets to page 1 so the callback replaces the list; a load-more advances, for
        // example from 2 to 3, so the callback appends.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetscoreRecordList();
    }

    @OnClick({R.id.img_close, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            // Opens CSWebviewActivity with a "type" value in the bundle, which selects the page it
            // shows.
            case R.id.img_more:
                Bundle bundle = new Bundle();
                bundle.putString("type", "jfgz");
                startActivity(CSWebviewActivity.class, bundle);
                break;
        }
    }

    /**
     * 我的-查询记录列表
     */
    public void GetscoreRecordList() {
        if (!verfityLogin()) return;
        // With page 2, for example, the query carries pageSize=30 and pageNo=2.
        GetRequest getRequest = new GetRequest("api/my/scoreRecordList?").addParam("pageSize", pagesize + "").addParam("pageNo", page + "");
        CoolHttp.BASE(getRequest).request(new ACallback<GetscoreRecordListVO>() {
            @Override
            public void onSuccess(GetscoreRecordListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The refresh and load-more indicators are stopped before the null check, so they
                // stop even when the response body is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    //请求成功
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 takes the returned list as mDatas; later pages add each returned
                        // item to that same list in order.
                        if (page == 1) {
                            mDatas = data.getList();
                        } else {
                            for (int i = 0; i < data.getList().size(); i++) {
                                mDatas.add(data.getList().get(i));
                            }
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list. An empty later page leaves the rows
                        // and the advanced page number as they are.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    // Example: with totalCount 75, pages 1 and 2 give 60 rows and load-more stays
                    // on; page 3 brings 75 and load-more is turned off. A null mDatas also turns
                    // it off.
                    if (mDatas != null && data.getTotalCount() > mDatas.size()) {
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
                // A load-more that fails moving from page 2 to 3 steps back to 2, so the next
                // load-more asks for page 3 again.
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 我的-标记积分已读
     */
    public void ReadScore(final int pos) {
        if (!verfityLogin()) return;
        // pos must be a valid index into mDatas; the record's id is sent as a string.
        PostRequest postRequest = new PostRequest("api/my/readScore?").addParam("id", mDatas.get(pos).getId()+"");
        CoolHttp.BASE(postRequest).request(new ACallback<ReadScoreVO>() {
            @Override
            public void onSuccess(ReadScoreVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The list's refresh indicator is stopped here as well, in the same order as in
                // the list request.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    //请求成功
                    mDatas.get(pos).setIsRead(true);
                    adapter.notifyDataSetChanged();
                } else {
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
