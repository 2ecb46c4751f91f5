/*
 * Shows a paged, pull-to-refresh list of the users returned by the star endpoint for the given id
 * and type, and lets the viewer follow a user from their row. onCreate reads the extras and closes
 * the screen when id is empty; otherwise findViews sets up the list, whose refresh and load-more
 * callbacks go through getList, which moves page and calls GetStarList. GetStarList's callback
 * replaces or extends mDatas, passes it to the adapter, notifies both adapters and switches
 * between the list and the empty view. page, mDatas and both adapters are state that these
 * callbacks read and change in turn.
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
import com.albebex.app.vo.GetStarListVO;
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

public class AllPrisePersonActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    /**
     * Null until a first page arrives, and null again after an empty first page; row binding and
     * both click handlers index into it by position.
     */
    private List<GetStarListVO.ListBean> mDatas;
    /**
     * One-based number of the page last asked for; getList moves it before each request and the
     * failure paths move it back.
     */
    private int page = 1;
    private CoolCommonRecycleviewAdapter<GetStarListVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Rows per page, sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;
    private String id = "";
    private String type = "";
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_all_prise_person);
        ButterKnife.bind(this);

        // Only id is required; without it the screen closes before any view is set up or request
        // is made.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        if(TextUtils.isEmpty(id)){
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
        setmTopTitle("全部点赞");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null here, so rows appear only after GetStarList hands the adapter a
        // list through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetStarListVO.ListBean>(this, mDatas, R.layout.item_all_signed_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                ImageView img_attention = holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                tv_name.setText(mDatas.get(position).getCusNickName());
                CoolGlideUtil.urlInto(AllPrisePersonActivity.this, "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), img_head);

                tv_summary.setText(mDatas.get(position).getIntroduction());
                // Follow values 1 and 2 each have their own icon; any other value, such as 0 or 3,
                // falls through to btn_both_attention.
                if (mDatas.get(position).getFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }

                // The numeric cusId is turned into a string to compare with the stored uid; on the
                // viewer's own row the button is made INVISIBLE, which keeps its space in the
                // layout.
                if ((mDatas.get(position).getCusId() + "").equals(CoolSPUtil.getDataFromLoacl(AllPrisePersonActivity.this, "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bound position is passed on, so FollowUser reads and updates that
                        // same element of mDatas.
                        FollowUser(position);
                    }
                });
            }
        };
        // The wrapper is what the LRecyclerView actually shows, which is why GetStarList notifies
        // both it and the inner adapter after changing data.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);

        //设置头部加载样式
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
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
        // The first load starts as a refresh of the list rather than a direct call, the same path
        // as a pull-down or a tap on the empty view.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into mDatas, and fid is that
                // row's cusId as a string.
                bundle.putString("fid",mDatas.get(position).getCusId()+"");
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
    }


    /**
     * A refresh goes back to page 1; a load-more moves forward one, e.g. page 3 becomes 4 before
     * the request, and a failed request puts it back to 3.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        GetStarList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Asks for page number page with pagesize rows for the current id and type; the callback uses
     * the same page value to decide whether to replace or append.
     */
    public void GetStarList() {


        CoolHttp.BASE(new GetRequest("api/faxian/star?")
                .addParam("pageNo", page + "") // 参数1:健名，参数2:值
                .addParam("pageSize", pagesize + "")
                .addParam("id", id)
                .addParam("type", type)
        )
                .request(new ACallback<GetStarListVO>() {
                    @Override
                    public void onSuccess(GetStarListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // The refresh or load-more indicator is ended before the null and code
                        // checks, so it stops on every success callback, even one that carries no
                        // data.
                        rcv.refreshComplete(pagesize);
                        if (data == null) return;
                        if (data.getCode() == 0) {  //网络请求成功
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Page 1 replaces the whole list with the returned one; later
                                // pages are appended row by row to the list already held.
                                if (page == 1) {
                                    mDatas = data.getList();
                                } else {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        mDatas.add(data.getList().get(i));
                                    }
                                }
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();//记得要刷新
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else if (page == 1) {
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();//记得要刷新
                                mLRecyclerViewAdapter.notifyDataSetChanged();//记得要刷新
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            // Load-more is switched off when nothing is loaded or the loaded count
                            // has reached the total; e.g. totalCount 25 with 20 rows keeps it on,
                            // and after a third page of 5 rows 25 <= 25 switches it off.
                            if (mDatas == null || data.getTotalCount() <= mDatas.size()) {
                                rcv.setNoMore(true);
                            } else {
                                rcv.setNoMore(false);
                            }
                        } else {
                            // A non-zero code and its message go to resultCode, and the list is
                            // left unchanged.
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
                        // A transport failure leaves the list unchanged too, and steps the page
                        // back the same way as a non-zero code, so the failed page is requested
                        // again next time.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });

    }

    /**
     * Sends a follow request for the row's user with the stored token, then stores the returned
     * obj as that row's follow value and rebinds the row, which picks the icon again from the new
     * value.
     */
    public void FollowUser(int position) {
        // Each check ends the method early when it returns false, so no request is sent.
        if (!verfityLogin()) return;   //验证登录
        if (!verfityMe(mDatas.get(position).getCusId() + "")) return;   //验证是否关注自己
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("token", CoolSPUtil.getDataFromLoacl(AllPrisePersonActivity.this, "token")) // 参数1:健名，参数2:值
                .addParam("cusId", mDatas.get(position).getCusId() + "")
        )
                .request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {  //网络请求成功
                            mDatas.get(position).setFollow(data.getObj());
                            // Only the inner adapter is told about this one row; the list is not
                            // fetched again.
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
