/*
 * Shows a paged, pull-to-refresh list of activities for the customer id passed in the intent, and
 * opens a detail screen when a row is tapped. onCreate reads the id and findViews builds the list,
 * ending with a refresh that sends the first request. Pull-to-refresh and load-more both go
 * through getList, which sets the page number before GetactivityList fetches that page. The
 * response callback replaces or extends mDatas, hands it to the adapter and switches between the
 * list and the empty view. page and mDatas are shared by these callbacks, so page is rolled back
 * whenever a later page fails.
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
import com.albebex.app.vo.GetactivityListVO;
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

public class TAActivitiesActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean> adapter;
    /**
     * Rows currently shown. This is null until the first non-empty page arrives and is set back to
     * null when page one comes back empty.
     */
    private List<GetactivityListVO.ListBean> mDatas;
    /**
     * One-based number of the page last requested. getList sets it before each call, and the
     * callbacks compare it with 1 to decide whether rows replace or extend the list.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Number of rows asked for per request; the same value is passed to refreshComplete after
     * every response.
     */
    private int pagesize = 10;
    /**
     * Customer whose activities are listed, sent as the cusId query parameter.
     */
    private String cusId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_taactivities);
        ButterKnife.bind(this);
        cusId=getIntent().getStringExtra("cusId");
        // A missing or empty id closes the screen before findViews runs, so no list is built and
        // no request is sent.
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
        setmTopTitle("TA的活动");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas still null; rows reach it later through setmDatas once a
        // page has loaded.
        adapter = new CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean>(TAActivitiesActivity.this, mDatas, R.layout.item_his_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCustomRoundAngleImageView img_pic = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_pic);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_open_time = (TextView) holder.getView(R.id.tv_open_time);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);
                // activityImgs holds comma-separated names, and only the first becomes the row
                // picture. For example "a.jpg,b.jpg" loads a.jpg, and a value with no comma gives
                // a one-element array holding the whole string.
                String[] imgs = mDatas.get(position).getActivityImgs().split(",");
                CoolGlideUtil.urlInto(TAActivitiesActivity.this,"http://imgs.example/"+imgs[0],img_pic);
                tv_title.setText(mDatas.get(position).getActivityName());
                tv_open_time.setText(mDatas.get(position).getCreateTime());
                tv_address.setText(mDatas.get(position).getActivityAddress());
            }
        };
        // Wraps the row adapter. Item clicks are registered on this wrapper below, and both
        // adapters are notified whenever the data changes.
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
        // The only initial request starts here, through the refresh listener set above, so this
        // call must come after setOnRefreshListener.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the row's expId, turned into a string, under the key
                // "eid".
                bundle.putString("eid",mDatas.get(position).getExpId()+"");
                startActivity(ExprienceActivityDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Refresh restarts at page 1, while load-more advances the page before the request. After
     * pages 1 and 2 have loaded, a load-more therefore asks for page 3.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetactivityList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Requests one page of this customer's activities with status 0, using the current page and
     * pagesize. The callback reads page to decide whether the returned rows replace or extend the
     * list.
     */
    public void GetactivityList() {
        CoolHttp.BASE(new GetRequest("api/my/activityList?")
                .addParam("cusId", cusId + "")
                .addParam("pageSize", "" + pagesize)
                .addParam("status", "0")
                .addParam("pageNo", page + ""))
                .request(new ACallback<GetactivityListVO>() {
                    @Override
                    public void onSuccess(GetactivityListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // This runs before the null check, so every successful response reaches
                        // it, even one without a body.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Page one replaces the list with the server's list object. Later
                                // pages append their rows to that same list in order.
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
                                // An empty later page leaves both the rows and the page number as
                                // they are. Only an empty first page clears the list and shows the
                                // empty view.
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
                            // With pagesize 10 and a total of 25, page 1 holds 10 rows and page 2
                            // holds 20, both leaving more to load. Page 3 holds 25, and since 25 >
                            // 25 is false, no-more is set. A null list also sets no-more.
                            if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                rcv.setNoMore(false);
                            } else {
                                rcv.setNoMore(true);
                            }
                        } else {
                            // A non-zero code reports the server message. The rows and no-more
                            // state stay as they were.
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
                        // Same rollback as for a non-zero code, so the next load-more asks for the
                        // failed page again; page 1 stays at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // The transport error goes to the same base-class resultCode handler that
                        // non-zero server codes use.
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
