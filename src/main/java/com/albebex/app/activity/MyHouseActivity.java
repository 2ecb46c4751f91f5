/*
 * Shows the signed-in user's houses as a paged list with pull-to-refresh and load-more. findViews
 * builds an adapter that draws each ListBean into item_my_house, wraps it in an
 * LRecyclerViewAdapter, and wires refresh to getList(true) and load-more to getList(false).
 * getList moves the shared page counter, and GetMyHouse then requests that page. Its callback
 * replaces or extends mDatas, switches between the list and the empty view, and sets the no-more
 * flag from the server's total count. Tapping the empty view starts a new refresh.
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
import com.albebex.app.vo.GetMyHouseVO;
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

public class MyHouseActivity extends CSBaseActivity {

    private CoolCommonRecycleviewAdapter<GetMyHouseVO.ListBean> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Rows shown so far. It is null until the first non-empty page arrives and is set back to null
     * when page 1 comes back empty. Page 1 takes the response's list object, and later pages
     * append into it.
     */
    private List<GetMyHouseVO.ListBean> mDatas;

    /**
     * 1-based page number sent as pageNo. getList sets or advances it before each request, and the
     * callback lowers it again when a page above 1 fails, returns an error code or returns no
     * body.
     */
    private int page = 1;

    /**
     * 包装模式，包装过后的Adapter
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete in both callbacks.
     */
    private int pagesize = 10;  //每页条数

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_house);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        finish();
    }


    /**
     * Tapping the empty placeholder re-runs the first-page load through the list's refresh; the
     * placeholder is what shows after page 1 returned no rows.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    private void findViews(){
        setmTopTitle("我的房产");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Created while mDatas is still null; rows arrive later through setmDatas in the request
        // callback.
        adapter = new CoolCommonRecycleviewAdapter<GetMyHouseVO.ListBean>(this, mDatas, R.layout.item_my_house) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_room = holder.getView(R.id.tv_room);
                TextView tv_address = holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);

                // Sets the image to the screen width less 32dp and to a 69:38 ratio, recomputed on
                // every bind. For example, a widthPixels of 1080 with dp2px(32) returning 96 gives
                // a width of 984 and a height of 984*38/69 = 541 after integer division.
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                layoutParams.width = outMetrics.widthPixels - dp2px(32);
                layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 38 / 69;
                img_pic.setLayoutParams(layoutParams);

                // The row's stored image name is appended to a fixed host prefix before it is
                // loaded into img_pic.
                CoolGlideUtil.urlInto(MyHouseActivity.this,  "http://imgs.cdn.example/" + mDatas.get(position).getImg(), img_pic);
                tv_room.setText(mDatas.get(position).getFloorNum() + mDatas.get(position).getRoomNum());
                tv_address.setText(mDatas.get(position).getLocation());
                tv_title.setText(mDatas.get(position).getName());
            }
        };

        // The list is given the wrapper, not the adapter itself, so the callback notifies both
        // after each data change.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh reloads from page 1, and load-more at the bottom asks for the next page.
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
        rcv.setHeaderViewColor(R.color.color_999999,
                R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999,
                R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        // Called only after both listeners are registered, so the first load has a handler to
        // reach.
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
            }
        });


    }

    /**
     * The page number changes before the request is sent; a failed later page is restored so the
     * next load-more asks for it again.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetMyHouse();
    }

    /**
     * 我的房产
     */
    public void GetMyHouse() {
        // Nothing is requested unless verfityLogin() returns true.
        if (verfityLogin()) {
            // Both query values are sent as strings. With the starting values, the first request
            // carries pageSize 10 and pageNo 1.
            CoolHttp.BASE(new GetRequest("api/zhuanshu/myHouse?")
                    .addParam("pageSize", "" + pagesize)
                    .addParam("pageNo", "" + page))
                    .request(new ACallback<GetMyHouseVO>() {
                        @Override
                        public void onSuccess(GetMyHouseVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            // Ends the refresh or load-more indicator before any branch, so even a
                            // null body stops it.
                            rcv.refreshComplete(pagesize);  //重置刷新关闭
                            CoolPublicMethod.hideProgressDialog();
                            // A null body gives the user no message; only the page step is undone.
                            if (data == null) { //没有结果,无提示
                                if (page > 1) {
                                    page = page - 1;
                                }
                                return;
                            }
                            if (data.getCode() == 0) {
                                if (data.getList() != null && data.getList().size() > 0) {
                                    // Page 1 takes the returned list object as mDatas, and later
                                    // pages copy their rows onto its end.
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
                                } else {  //空数据
                                    // An empty later page leaves the current rows and views
                                    // unchanged. Only an empty first page clears the list and
                                    // swaps in the placeholder.
                                    if (page == 1) {
                                        mDatas = null;
                                        adapter.setmDatas(mDatas);
                                        adapter.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        rcv.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                //列表全部加载完成
                                if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                    rcv.setNoMore(false);
                                } else {
                                    rcv.setNoMore(true);
                                }
                            } else {
                                // A non-zero code counts as an error. A later page is stepped
                                // back, and resultCode receives the code and message.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                resultCode(data.getCode(),data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);  //重置刷新关闭
                            CoolLogTrace.e("request errorCode:" + errCode
                                    + ",errorMsg:" + errMsg);
                            // A transport failure follows the same path as an error code: the
                            // indicator is closed, the page is stepped back unless it is 1, and
                            // then resultCode runs.
                            if (page > 1) {
                                page = page - 1;
                            }
                            resultCode(errCode,errMsg);
                        }
                    });
        }
    }
}
