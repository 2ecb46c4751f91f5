/*
 * Shows favorited items fetched from the myCollect endpoint as a paged list with pull-to-refresh
 * and load-more, and lets a long press remove an item. findViews builds the adapter over mDatas
 * and routes refresh and load-more to getList, which sets page and calls GetmyCollect. The
 * GetmyCollect callback replaces or extends mDatas, decides whether more pages remain, and
 * switches between the list and the empty view. The list callbacks, the click handlers and the
 * removal request all share page and mDatas, so they index the same list. A tap opens the detail
 * screen for the item's infoId, and a confirmed long press calls CollectInformation.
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

import com.albebex.app.R;
import com.albebex.app.vo.CollectInformationVO;
import com.albebex.app.vo.GetmyCollectVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnItemLongClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

public class MyFavoriteActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Page numbers start at 1. A refresh resets this to 1 and a load-more increments it before the
     * request is sent. A failed later page sets it back, so the next load-more asks for it again.
     */
    private int page = 1;
    /**
     * Rows shown by the list. It is null until the first non-empty page arrives and is set back to
     * null when page 1 comes back empty; page 1 replaces it with the response list and later pages
     * append to it.
     */
    private List<GetmyCollectVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetmyCollectVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Items asked for per request; the same value is passed to refreshComplete when each request
     * ends.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_favorite);
        // Binding must come before findViews, which uses rcv and emptyView through the bound
        // fields.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的收藏");

        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Rows are bound by reading this activity's mDatas by position, so mDatas must stay in
        // step with what was last passed to setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetmyCollectVO.ListBean>(this, mDatas, R.layout.item_my_favorite) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                final CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);

                tv_time.setText(mDatas.get(position).getCreateTime());
                tv_title.setText(mDatas.get(position).getTitle());
                // The stored image path is appended to a fixed host prefix before it is loaded
                // into the rounded image view.
                CoolGlideUtil.urlInto(MyFavoriteActivity.this, "http://img.example/" + mDatas.get(position).getImg(), img_pic);
            }
        };
        // The wrapper is what rcv displays and what item clicks are registered on, so both it and
        // the inner adapter are notified after data changes.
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
                Bundle bundle = new Bundle();
                // The item's infoId is passed as a string under the key iId.
                bundle.putString("iId", mDatas.get(position).getInfoId() + "");
                startActivity(InformationDetailActivity.class, bundle);
            }
        });
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // Only the right button of the confirm popup sends a request; the left handler is
                // empty.
                showCommonPop(rcv, "", "确定取消收藏吗?", "取消", "确定", new CSBaseActivity.CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        CollectInformation(position);
                    }
                });
            }
        });
    }

    /**
     * Moves page before the request is sent: refresh resets it to 1, and load-more advances it,
     * for example from 2 to 3. GetmyCollect reads the field, so no value is passed to it.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        GetmyCollect();
    }

    public void GetmyCollect() {
        CoolHttp.BASE(new GetRequest("api/my/myCollect?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
        ).request(new ACallback<GetmyCollectVO>() {
            @Override
            public void onSuccess(GetmyCollectVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The spinner is stopped and the dialog hidden before the null check, so a null
                // body still ends the loading state.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // An empty later page leaves mDatas unchanged; only an empty page 1 clears the
                    // list and shows the empty view.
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
                    // Load-more stays open while the server reports more items than are held. With
                    // totalCount 25, the list holds 10 after page 1 and 20 after page 2, so more
                    // remains; after page 3 it holds 25, and setNoMore(true) ends paging. A null
                    // mDatas also ends it.
                    if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                        rcv.setNoMore(false);
                    } else {
                        rcv.setNoMore(true);
                    }
                } else {
                    if (page > 1) {
                        page = page - 1;
                    }
                    // resultCode gets the server's own code and message for any non-zero code.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                // Ends the loading state just as onSuccess does, so the list is not left spinning
                // after a transport error.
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
     * Sends the item's infoId to the collectInformation endpoint and, on code 0, removes the row
     * at position. It runs only when verfityLogin returns true. The removal uses the position
     * captured at the long press, so the list must not have been reordered before the reply
     * arrives.
     */
    public void CollectInformation(final int position) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/shouye/collectInformation?")
                    .addParam("id", mDatas.get(position).getInfoId() + "")
            ).request(new ACallback<CollectInformationVO>() {
                @Override
                public void onSuccess(CollectInformationVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {

                        // The row is dropped through the adapter and the wrapper is notified so
                        // the list redraws; no page reload follows.
                        adapter.removeData(position);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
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
