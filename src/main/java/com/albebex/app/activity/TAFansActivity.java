/*
 * Shows a paged list of another user's fans, chosen by the cusId intent extra, with
 * pull-to-refresh and load-more. A refresh sets page to 1 and a load-more increments it. Both go
 * through getList to GetFansList, whose callback replaces or extends mDatas, pushes it into the
 * adapter, and switches between the list and the empty view. The page counter, mDatas and the
 * adapter are shared by the list callbacks and each row's follow button. That button posts a
 * follow request and stores the returned state on its row. onCreate binds the views before
 * findViews, which ends by calling rcv.refresh().
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.albebex.app.vo.GetFansListVO;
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

public class TAFansActivity extends CSBaseActivity {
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
     * This is the inner adapter. The RecyclerView holds mLRecyclerViewAdapter, which wraps it, so
     * data changes notify both.
     */
    private CoolCommonRecycleviewAdapter<GetFansListVO.ListBean> adapter;
    /**
     * Rows shown by the adapter. It stays null until the first non-empty page arrives, and it is
     * set back to null when page 1 comes back empty.
     */
    private List<GetFansListVO.ListBean> mDatas;
    /**
     * 1-based page number sent as pageNo. It moves before each request and is rolled back when a
     * later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;
    private String cusId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        // Without a cusId there is nothing to query, so the screen closes before any views or
        // requests are set up.
        cusId=getIntent().getStringExtra("cusId");
        if(TextUtils.isEmpty(cusId)){
            finish();
            return;
        }
        findViews();

    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("TA的粉丝");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null at this point. The list callback hands it to the adapter later
        // through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetFansListVO.ListBean>(this, mDatas, R.layout.item_all_signed_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                ImageView img_attention = holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                tv_name.setText(mDatas.get(position).getNickName());
                tv_summary.setText(mDatas.get(position).getIntroduction());
                // The follow state picks the button image: 1 and 2 each have their own drawable,
                // and any other value gets the third.
                if (mDatas.get(position).getFollow()==1){
                    img_attention.setImageResource(R.drawable.btn_attention);
                }else if (mDatas.get(position).getFollow()==2){
                    img_attention.setImageResource(R.drawable.btn_unattention);
                }else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The id is turned into a string to compare with the stored uid. On the signed-in
                // user's own row the button is made INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if ((mDatas.get(position).getId()+"").equals(CoolSPUtil.getDataFromLoacl(TAFansActivity.this,"uid"))){
                    img_attention.setVisibility(View.INVISIBLE);
                }else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // A fresh listener is set on every bind, replacing the one from the view's
                // previous row, so the click always uses the current position.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });
                // The server's head image path is appended to a fixed host prefix before loading.
                CoolGlideUtil.urlInto(TAFansActivity.this,"http://images.example/"+mDatas.get(position).getHeadImg(),img_head);
            }
        };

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
        // Opens the fan's detail screen and passes the id as a string under fid.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("fid", "" + mDatas.get(position).getId());
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Example: with pages 1 and 2 loaded, page is 2. A load-more makes it 3 and a refresh makes it
     * 1, then the same request runs either way.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        GetFansList();
    }


    /**
     * Tapping the empty view retries by refreshing the list.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * cusId is sent under both cusId and id; page size and number go as strings.
     */
    public void GetFansList() {

        CoolHttp.BASE(
                new GetRequest("api/my/fans?")
                        .addParam("cusId", cusId)
                        .addParam("id", cusId)
                        .addParam("pageSize", pagesize+"")
                        .addParam("pageNo", page + "")
        ).request(new ACallback<GetFansListVO>() {
            @Override
            public void onSuccess(GetFansListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // refreshComplete runs before the null check, so the loading indicator stops even
                // when the body is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the list with the response's list. Later pages append
                        // item by item to the existing mDatas.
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
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the screen unchanged. Only an empty first
                        // page clears the rows and shows the empty view.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example: totalCount 25 with 10 per page. After page 3, mDatas holds 25 and
                    // 25 <= 25, so load-more stops. After page 2 it holds 20, so load-more stays
                    // on.
                    if (mDatas == null || (data.getTotalCount() <= mDatas.size())) {
                        rcv.setNoMore(true);
                    } else {
                        rcv.setNoMore(false);
                    }
                } else {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) {
                        page = page - 1;
                    }
                    // Passes the server's code and message on to resultCode.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + "" + ",errorMsg:" + errMsg);
                // Page 1 is never decremented, so a failed refresh leaves page at 1.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });

    }

    public void FollowUser(int position) {
        // Both verfityLogin and verfityMe must pass before the request is sent. verfityMe is given
        // the row's user id.
        if(verfityLogin()&&verfityMe(mDatas.get(position).getId()+"")) {
            CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                    .addParam("cusId", mDatas.get(position).getId()+"")).request(new ACallback<FollowUserVO>() {
                @Override
                public void onSuccess(FollowUserVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        // The new follow state comes back in obj and is stored on the row, so the
                        // rebind shows the matching image. Only that row is redrawn.
                        mDatas.get(position).setFollow(data.getObj());
                        adapter.notifyItemChanged(position);
                    } else {
                        resultCode(data.getCode(), data.getMsg());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    CoolPublicMethod.hideProgressDialog();
                    CoolLogTrace.e("request errorCode:" + errCode + "" + ",errorMsg:" + errMsg);
                    resultCode(errCode, errMsg);
                }
            });

        }
    }
}
