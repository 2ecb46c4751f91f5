/*
 * Shows a paged, pull-to-refresh list of users returned by the follows endpoint for the customer
 * id passed in the intent. Each row has a follow button, and tapping a row opens that user's
 * detail screen. Loading works as follows: findViews ends with a refresh, getList sets page,
 * GetFollowsList fetches that page, and the callback replaces or extends mDatas and switches to
 * the empty view when needed. FollowUser posts one row's id to the follow endpoint and, on
 * success, stores the returned state in that row and rebinds it. The list callback, the row binder
 * and FollowUser all index the shared mDatas by position.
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

public class TAAttentionListActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetFollowsListVO.ListBean> adapter;
    /**
     * Rows currently shown. This is null until the first non-empty page arrives and is set back to
     * null when page one comes back empty.
     */
    private List<GetFollowsListVO.ListBean> mDatas;
    /**
     * One-based page last requested. It is set by getList before each call and rolled back by one
     * when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int pagesize = 10;
    /**
     * Customer whose list is shown; onCreate closes the screen when the extra is missing or empty.
     */
    private String cusId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_taattention_list);
        ButterKnife.bind(this);
        cusId=getIntent().getStringExtra("cusId");
        // Without an id nothing can be queried, so findViews never runs and no request is sent.
        if(TextUtils.isEmpty(cusId)){
            finish();
            return;
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("TA的关注");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas still null; rows reach it later through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetFollowsListVO.ListBean>(TAAttentionListActivity.this, mDatas, R.layout.item_all_signed_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                tv_name.setText(mDatas.get(position).getNickName());
                tv_summary.setText(mDatas.get(position).getIntroduction());
                // The follow value picks the button image. The values 1 and 2 each have their own
                // drawable, and any other value falls back to btn_both_attention.
                if(mDatas.get(position).getFollow()==1){
                    img_attention.setImageResource(R.drawable.btn_attention);
                }else  if(mDatas.get(position).getFollow()==2){
                    img_attention.setImageResource(R.drawable.btn_unattention);
                }else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The row whose id, as text, matches the locally stored uid gets no button.
                // INVISIBLE hides it but still keeps its layout space.
                if((mDatas.get(position).getId()+"").equals(CoolSPUtil.getDataFromLoacl(TAAttentionListActivity.this, "uid"))){
                    img_attention.setVisibility(View.INVISIBLE);
                }else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind, replacing the one left from the view's
                // earlier row, and it calls FollowUser with this bind's position.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });
                // The whole head image value is appended to the fixed image host, with no
                // splitting.
                CoolGlideUtil.urlInto(TAAttentionListActivity.this,"http://imgs.example/"+mDatas.get(position).getHeadImg(),img_head);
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
        // The first request starts here, through the refresh listener registered above, so this
        // call must come after it.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the row's id, turned into a string, under the key
                // "fid".
                bundle.putString("fid",mDatas.get(position).getId()+"");
                startActivity(FriendDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Refresh resets to page 1, and load-more advances the page before the request. After page 1
     * has loaded, a load-more therefore asks for page 2.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetFollowsList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Sends the customer id twice, as cusId and as id, together with pagesize and the current
     * page. The callback reads page to choose between replacing and appending rows.
     */
    public void GetFollowsList() {
        CoolHttp.BASE(new GetRequest("api/my/follows?")
                .addParam("cusId", cusId)
                .addParam("id", cusId)
                .addParam("pageSize", pagesize+"")
                .addParam("pageNo", page + ""))
                .request(new ACallback<GetFollowsListVO>() {
                    @Override
                    public void onSuccess(GetFollowsListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        // This runs before the null check, so every successful response reaches
                        // it, even one without a body.
                        rcv.refreshComplete(pagesize);
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Page one replaces the list with the server's list object. Later
                                // pages append their rows to that same list.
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
                                // An empty later page changes nothing; only an empty first page
                                // clears the rows and shows the empty view.
                                if (page == 1) {
                                    mDatas = null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // More pages are allowed while the server total exceeds the rows held.
                            // With pagesize 10 and a total of 7, page 1 returns 7 rows, and since
                            // 7 > 7 is false, no-more is set at once.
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
                            // The server's code and message go to the base-class resultCode
                            // handler.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        // Same rollback as for a non-zero code: a failed later page is asked for
                        // again on the next load-more.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }
    /**
     * Sends nothing unless both verfityLogin and verfityMe, given the row's id as a string, return
     * true. It then posts that id as cusId.
     */
    public void FollowUser(int position) {
        if (verfityLogin()) {
            if (verfityMe(mDatas.get(position).getId() + "")) {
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
                                    // Stores the returned obj as this row's follow value, so
                                    // rebinding only this row picks the matching button image
                                    // without reloading the list.
                                    mDatas.get(position).setFollow(data.getObj());
                                    adapter.notifyItemChanged(position);
                                } else {
                                    resultCode(data.getCode(), data.getMsg());
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // A failed request leaves the row's follow value and image
                                // unchanged and passes the error to resultCode.
                                CoolPublicMethod.hideProgressDialog();
                                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                                resultCode(errCode, errMsg);
                            }
                        });

            }
        }
    }
}
