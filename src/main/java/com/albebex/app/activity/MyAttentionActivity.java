/*
 * Shows a list of followed accounts in a pull-to-refresh list. Each row has a follow button, and
 * tapping a row opens that person's detail screen. onCreate binds the views and calls findViews,
 * which builds the row adapter, wraps it in an LRecyclerViewAdapter and wires refresh and
 * load-more to getList. getList sets the shared page counter and calls GetFollowsList, whose
 * callback replaces or extends mDatas, switches between the list and the empty view, and decides
 * whether more pages remain. FollowUser posts a follow request for one row and writes the returned
 * state back into that row.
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
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetFollowsListVO;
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
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.List;

public class MyAttentionActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Row adapter built in findViews. It draws rows from mDatas, and GetFollowsList hands it each
     * new list through setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetFollowsListVO.ListBean> adapter;
    /**
     * Rows currently shown. This is null until the first successful load and again after an empty
     * first page. Page 1 replaces it with the server's list object, and later pages append into
     * that same list.
     */
    private List<GetFollowsListVO.ListBean> mDatas;
    /**
     * 1-based page number sent as pageNo. getList moves it before each request, and both callbacks
     * step it back when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete after every response.
     */
    private int pagesize = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_attention);
        // Binding must happen before findViews, which uses rcv and the other bound views.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {

        setmTopTitle("我的关注");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null here. The adapter receives the loaded list later through setmDatas
        // in GetFollowsList.
        adapter = new CoolCommonRecycleviewAdapter<GetFollowsListVO.ListBean>(MyAttentionActivity.this, mDatas, R.layout.item_all_signed_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                ImageView img_attention = holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                tv_name.setText(mDatas.get(position).getNickName());
                tv_summary.setText(mDatas.get(position).getIntroduction());
                // getFollow() picks the button image: 1 gives btn_attention, 2 gives
                // btn_unattention, and any other value gives btn_both_attention.
                if (mDatas.get(position).getFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The row id is turned into a string and compared with the stored uid, so the
                // user's own entry hides its follow button. INVISIBLE keeps the button's space in
                // the row layout.
                if ((mDatas.get(position).getId() + "").equals(CoolSPUtil.getDataFromLoacl(MyAttentionActivity.this, "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // position is the adapter position captured at bind time. FollowUser uses it both
                // to read the row and to refresh it.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FollowUser(position);
                    }
                });
                // The row's head image path is appended to a fixed prefix before Glide loads it.
                CoolGlideUtil.urlInto(MyAttentionActivity.this, "http://imgs.app.example/" + mDatas.get(position).getHeadImg(), img_head);
            }
        };
        // The recycler is given the wrapper rather than the row adapter, so the refresh header and
        // load-more footer sit around the rows.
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
        // The first page is loaded by starting a refresh, which reaches getList(true) through the
        // listener set above.
        rcv.refresh();

        // position indexes mDatas, and the row's id is passed as the fid string to
        // FriendDetailActivity.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("fid", mDatas.get(position).getId() + "");
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Refresh resets to page 1, and load-more advances one page (for example 2 becomes 3) before
     * the request. Both paths share GetFollowsList.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        GetFollowsList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 获取关注列表
     */
    public void GetFollowsList() {
        // The request is sent only when verfityLogin() returns true.
        if (verfityLogin()) {
            // cusId and id are always sent empty; only pageSize and pageNo change between calls.
            CoolHttp.BASE(new GetRequest("api/my/follows?")
                    .addParam("cusId", "")
                    .addParam("id", "")
                    .addParam("pageSize", pagesize + "")
                    .addParam("pageNo", page + ""))
                    .request(new ACallback<GetFollowsListVO>() {
                @Override
                public void onSuccess(GetFollowsListVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    // The indicator is ended before the null check, so a null body still stops the
                    // spinner.
                    rcv.refreshComplete(pagesize);
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        if (data.getList() != null && data.getList().size() > 0) {
                            // Page 1 takes the server list as mDatas, while later pages append
                            // each item in server order.
                            if (page == 1) {
                                mDatas = data.getList();
                            } else {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    mDatas.add(data.getList().get(i));
                                }
                            }
                            // Both adapters are notified, because the row adapter holds the list
                            // and the recycler is attached to the wrapper.
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty answer clears the list and shows the empty view only on
                            // page 1. An empty later page leaves the existing rows as they are.
                            if (page == 1) {
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.VISIBLE);
                                rcv.setVisibility(View.GONE);
                            }
                        }
                        // Loading stops once the rows cover totalCount. With totalCount 25, 20
                        // rows keep load-more on and 25 rows turn it off. A null mDatas
                        // short-circuits to no more.
                        if (mDatas == null || data.getTotalCount() <= mDatas.size()) {
                            rcv.setNoMore(true);
                        } else {
                            rcv.setNoMore(false);
                        }
                    } else {
                        // A non-zero code is handed to resultCode with the server message.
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
                    // The page counter is rolled back here too: a failed page 3 returns to 2, so
                    // the next load-more asks for 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page = page - 1;
                    }
                    resultCode(errCode, errMsg);
                }
            });
        }
    }

    /**
     * 关注某人
     */
    public void FollowUser(final int position) {
        // A request is sent only when the user is logged in and verfityMe accepts the row's id.
        if (verfityLogin()) {
            if (verfityMe(mDatas.get(position).getId() + "")) {
                // The row's id is sent as cusId in a POST.
                CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                        .addParam("cusId", mDatas.get(position).getId() + ""))
                        .request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // The reply's obj becomes the row's new follow value. Only that row is
                            // rebound, which reselects the button image by the rules in
                            // onBindView.
                            mDatas.get(position).setFollow(data.getObj());
                            adapter.notifyItemChanged(position);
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
    }
}
