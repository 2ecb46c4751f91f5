/*
 * Shows a paged list of entries, each with a picture, a name and a brand plus model line, with
 * pull-to-refresh and load-more. The refresh and load-more listeners call getList, which sets
 * page, and GetMyShip then sends a GET carrying pageNo and pageSize. On a code 0 reply the
 * callback replaces or appends to mDatas, hands it to the adapter, and decides whether more pages
 * exist. page and mDatas are the state shared by these calls. If page 1 comes back empty the list
 * is hidden and the empty view is shown, and tapping that view starts a new refresh.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.albebex.app.vo.GetMyShipVO;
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

public class MyShipActivity extends CSBaseActivity {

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
     * Built while mDatas is still null; rows reach it later through setmDatas after each
     * successful load.
     */
    private CoolCommonRecycleviewAdapter<GetMyShipVO.ListBean> adapter;

    /**
     * Holds every row loaded so far: replaced on page 1, appended to on later pages, and set to
     * null when page 1 comes back empty.
     */
    private List<GetMyShipVO.ListBean> mDatas;
    /**
     * Sent as pageNo. It starts at 1 and changes only in getList and in the step back inside the
     * response handlers.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows asked for per request; the same value is passed to refreshComplete.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_ship);
        // Must follow setContentLayout so the bound views exist; findViews then relies on them.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }


    /*
     * @Description: 界面控件查找
     */
    private void findViews() {
        setmTopTitle("我的游艇");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetMyShipVO.ListBean>(this, mDatas, R.layout.item_my_car) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_address = holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);

                // Screen metrics are read on every bind. The picture gets the screen width less
                // 32dp, and a height of that width times 38/69. Example: a width of 1080 px with
                // dp2px(32) returning 96 gives 984 wide and 984*38/69 = 541 high. Multiplying
                // before dividing keeps integer division from cutting the result early.
                WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(outMetrics);

                ViewGroup.LayoutParams layoutParams =  img_pic.getLayoutParams();
                layoutParams.width = outMetrics.widthPixels-dp2px(32);
                layoutParams.height = (outMetrics.widthPixels-dp2px(32))*38/69;
                img_pic.setLayoutParams(layoutParams);

                // Row data is read by position from the activity's mDatas, not from the adapter,
                // so the list given to setmDatas has to be this same list.
                CoolGlideUtil.urlInto(MyShipActivity.this,"http://images.example/"+ mDatas.get(position).getImg(),img_pic);
                tv_title.setText(mDatas.get(position).getName());
                tv_address.setText(mDatas.get(position).getBrand()+" "+mDatas.get(position).getModel());
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        rcv.setLoadingMoreProgressStyle(22);//设置上拉刷新Progress的样式
        // A pull-down goes back to page 1, while load-more below asks for the next page.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化数据
                getList(true);
            }
        });

        //启用加载更多功能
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
        // Called only after both listeners are registered, so the first load can go through
        // onRefresh and getList(true).
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * page is set before the request is sent, not after it succeeds: true resets it to 1 and false
     * adds one. The handlers read page to tell a first page from a later one.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetMyShip();
    }

    /*
     * @Description: 我的游艇列表
     */
    public void GetMyShip() {
        // When verfityLogin() returns false, no request is sent and neither callback runs.
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/zhuanshu/myYacht?")
                    .addParam("pageSize", pagesize + "")
                    .addParam("pageNo", page + ""))
                    .request(new ACallback<GetMyShipVO>() {
                        @Override
                        public void onSuccess(GetMyShipVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            // Comes before the null check, so the indicator is ended even when
                            // data is null.
                            rcv.refreshComplete(pagesize);
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            // Only code 0 changes the list; any other code goes to the branch at
                            // the end.
                            if (data.getCode() == 0) {
                                if (data.getList() != null && data.getList().size() > 0) {
                                    // A first page replaces the whole list. Later pages append
                                    // their rows one by one to the list already held.
                                    if (page == 1) {
                                        mDatas = data.getList();
                                    } else {
                                        for (int i = 0; i < data.getList().size(); i++) {
                                            mDatas.add(data.getList().get(i));
                                        }
                                    }
                                    // The wrapping LRecyclerViewAdapter is notified as well as the
                                    // inner adapter.
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    // An empty later page changes nothing, so rows already shown
                                    // stay on screen. Only an empty first page clears the list and
                                    // shows the empty view.
                                    if (page == 1) {  //无数据返回
                                        mDatas = null;
                                        adapter.setmDatas(mDatas);
                                        adapter.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        rcv.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // More pages remain while the server's total is larger than the
                                // rows held. Example: with totalCount 25 and pagesize 10, mDatas
                                // holds 20 rows after page 2, so setNoMore(false). After page 3 it
                                // holds 25, so setNoMore(true). A null mDatas also turns on
                                // no-more.
                                if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                    rcv.setNoMore(false);
                                } else {    //无更多数据返回
                                    rcv.setNoMore(true);
                                }
                            } else { //返回异常
                                // A nonzero code leaves the list and no-more state unchanged.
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
                            // The indicator is finished on failure too. page goes back from the
                            // value getList set before the request, to ask for it again.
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

    /**
     * Also called by the binding's click listener on the empty view. It starts a refresh, which
     * requests page 1 again.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }
}
