/*
 * Shows card entries from the myGolf endpoint as a paged list with pull-to-refresh and load-more,
 * with each row's image sized to the screen width. findViews builds the adapter over mDatas and
 * routes refresh and load-more to getList, which sets page and calls GetMyGolf. The GetMyGolf
 * callback replaces or extends mDatas, decides whether more pages remain, and switches between the
 * list and the empty view. Tapping the empty view starts a new refresh. The request is sent only
 * when verfityLogin returns true.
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
import com.albebex.app.vo.GetMyGolfVO;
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

public class MyGolfActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    /**
     * Page number for the next request, starting at 1. Refresh resets it to 1 and load-more
     * advances it; a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Rows shown by the list; page 1 replaces it, later pages append to it, and an empty page 1
     * sets it to null.
     */
    private List<GetMyGolfVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetMyGolfVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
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
        setContentLayout(R.layout.activity_my_golf);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的高尔夫卡");

        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Rows use the item_my_car layout and read mDatas by position.
        adapter = new CoolCommonRecycleviewAdapter<GetMyGolfVO.ListBean>(this, mDatas, R.layout.item_my_car) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_address = holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                // Screen metrics are read on every bind to size the card image.
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                // card image spans the screen width minus 32dp, with a 69:38 aspect ratio
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                layoutParams.width = outMetrics.widthPixels - dp2px(32);
                // For a 1080-pixel-wide screen where dp2px(32) returns 96, the width is 984 and
                // the height is 984 * 38 / 69 = 541 after integer division. Multiplying before
                // dividing keeps the integer result close.
                layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 38 / 69;
                img_pic.setLayoutParams(layoutParams);
                CoolGlideUtil.urlInto(MyGolfActivity.this, "http://img.example/" +mDatas.get(position).getImg(),img_pic);

                tv_title.setText(mDatas.get(position).getName());
                // The card number is shown after a fixed label.
                tv_address.setText("卡号：" + mDatas.get(position).getCardNum());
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
        // The listeners are registered before refresh() so that the first load runs through
        // onRefresh and getList(true).
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Moves page before the request: refresh resets it to 1 and load-more increments it. GetMyGolf
     * reads the field directly.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        GetMyGolf();
    }

    /**
     * Bound to the empty view, so tapping the no-data screen reloads the list through
     * rcv.refresh().
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    public void GetMyGolf() {
        // When verfityLogin returns false, no request is built or sent.
        if (verfityLogin()){ CoolHttp.BASE(new GetRequest("api/zhuanshu/myGolf?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
        ).request(new ACallback<GetMyGolfVO>() {
            @Override
            public void onSuccess(GetMyGolfVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The spinner is stopped and the dialog hidden before the null check, so a null
                // body still ends the loading state.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // An empty later page leaves mDatas unchanged; only an empty page 1 clears it
                    // and shows the empty view.
                    if (data.getList() != null && data.getList().size() > 0) {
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
                    } else if (page == 1) {
                        mDatas = null;
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        rcv.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // With totalCount 12, the list holds 10 after page 1, so load-more stays open;
                    // after page 2 it holds 12, and paging ends. A null mDatas also ends paging.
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
                // Ends the loading state as onSuccess does, then rolls page back so the next
                // load-more retries it.
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });}
    }
}
