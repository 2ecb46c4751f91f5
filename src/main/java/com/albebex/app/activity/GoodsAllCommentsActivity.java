/*
 * Loads the comments of the product whose id arrives in the "pid" extra and shows them in a list
 * with pull-to-refresh and load-more. Both gestures go through getList, which sets the shared page
 * counter. GetGoodsCommitsList then sends a GET with pageSize, pageNo and commodityId. Its
 * callback either replaces mDatas (page 1) or appends to it, then notifies both the inner adapter
 * and the LRecyclerViewAdapter that wraps it. A failed or rejected answer for a later page lowers
 * page again, so the next load-more asks for the same page. Each row sizes its picture strip from
 * the screen width.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.albebex.app.vo.GetGoodsCommitsListVO;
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
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/**
 * 商品全部评论
 *
 * Shows every comment on one product, identified by the "pid" extra, in a pull-to-refresh list
 * that loads 10 comments per page.
 */
public class GoodsAllCommentsActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetGoodsCommitsListVO.ListBean> adapter;
    /**
     * One-based page number, shared by getList, which sets it, and the request callback, which
     * lowers it by one after a failed later page.
     */
    private int page = 1;
    /**
     * Starts null. A first page with rows replaces it with the answer's own list, later pages
     * append into that list, and an empty first page sets it back to null.
     */
    private List<GetGoodsCommitsListVO.ListBean> mDatas;
    /**
     * Wraps adapter with the refresh header and load-more footer; after a data change both this
     * and adapter are notified.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also handed to refreshComplete when an answer comes back.
     */
    private int pagesize = 10;

    private String pid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goods_all_comments);
        ButterKnife.bind(this);

        // With no product id the screen closes, but finish() does not end onCreate, so findViews
        // still runs afterwards.
        pid = getIntent().getStringExtra("pid");
        if (TextUtils.isEmpty(pid))
            finish();

        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("全部评论");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new CoolCommonRecycleviewAdapter<GetGoodsCommitsListVO.ListBean>
                (GoodsAllCommentsActivity.this, mDatas, R.layout.item_happy_buy_comments) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);

                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);

                LinearLayout linear_pics = holder.getView(R.id.linear_pics);

                // The comment's avatar path is appended to a fixed image host prefix; the pictures
                // below use the same prefix.
                CoolGlideUtil.urlInto(GoodsAllCommentsActivity.this, "http://imgs.example/" + mDatas.get(position).getCusHeadimg(), img_head);
                tv_name.setText(mDatas.get(position).getCusName());
                tv_summary.setText(mDatas.get(position).getContent());
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));

                //计算设备宽度
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // The screen width is read on every bind and drives the picture strip's size.
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                // These params are changed in place and set back on the strip after the branches,
                // even when the strip is hidden.
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();

                // The images arrive as one comma-separated string, and at most the first three are
                // shown. An empty or missing string means no images.
                String[] imgs = TextUtils.isEmpty(mDatas.get(position).getImgs()) ? new String[0] : mDatas.get(position).getImgs().split(",");

                if (imgs != null && imgs.length > 0) {
                    linear_pics.setVisibility(View.VISIBLE);

                    // With two or more pictures the strip spans the screen width less 32dp, and
                    // its height is a third of that. For example, on a 1080px screen where
                    // dp2px(32) gives 96, it is 984 by 328.
                    if (imgs.length > 1) {
                        layoutParams.width = outMetrics.widthPixels - dp2px(32.0F);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32.0F)) / 3;

                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);

                        CoolGlideUtil.urlInto(GoodsAllCommentsActivity.this, "http://imgs.example/" + imgs[0], img_one);
                        CoolGlideUtil.urlInto(GoodsAllCommentsActivity.this, "http://imgs.example/" + imgs[1], img_two);
                        if (imgs.length > 2) {
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(GoodsAllCommentsActivity.this, "http://imgs.example/" + imgs[2], img_three);
                        } else {
                            // INVISIBLE rather than GONE, so the third slot still takes its share
                            // of the row when only two pictures exist.
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single picture gets a taller strip, two thirds of its width: 984 wide
                        // gives 656 high. The other two slots are removed from the layout.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32.0F);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32.0F)) * 2 / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        CoolGlideUtil.urlInto(GoodsAllCommentsActivity.this, "http://imgs.example/" + imgs[0], img_one);
                    }

                } else {
                    linear_pics.setVisibility(View.GONE);
                }

                linear_pics.setLayoutParams(layoutParams);
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        //设置下拉箭头
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        //下拉刷新
        rcv.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        //上拉加载
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        //设置头部加载颜色
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        //设置底部加载颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        //开始请求
        rcv.refresh();

        // Tapping a comment row does nothing.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    //加载列表数据
    private void getList(boolean isFrist) {
        // Refresh passes true and restarts at page 1; load-more passes false and asks for the next
        // page.
        if (isFrist) {
            page = 1;
        } else {
            page++;
        }

        GetGoodsCommitsList();
    }

    /**
     * Tapping the empty view starts a refresh, which reaches getList(true) through the refresh
     * listener.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 获取商品评论列表
     */
    public void GetGoodsCommitsList() {

        // The page size, page number and product id are added as query parameters.
        GetRequest getRequest = new GetRequest("api/legou/evaluationList?");
        getRequest.addParam("pageSize", pagesize + "");
        getRequest.addParam("pageNo", page + "");
        getRequest.addParam("commodityId", pid + "");

        CoolHttp.BASE(getRequest).request(new ACallback<GetGoodsCommitsListVO>() {
            @Override
            public void onSuccess(GetGoodsCommitsListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The loading indicator is stopped first, so it ends whatever the answer holds.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) {
                        page = page - 1;
                    }
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {

                        // The first page replaces the rows: after a refresh that returns 10 rows
                        // there are 10, not 20.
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
                        // An empty later page leaves the rows as they are; only the no-more check
                        // below reacts to it.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();

                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // No more pages once the rows cover totalCount. With a total of 25, after
                    // pages 1 to 3 there are 25 rows and loading stops; after two pages there are
                    // 20 and it stays open.
                    if (mDatas == null || data.getTotalCount() <= mDatas.size()) {
                        rcv.setNoMore(true);
                    } else {
                        rcv.setNoMore(false);
                    }
                } else {
                    // A non-zero code is treated like a failure: the page is rolled back and the
                    // code and message are passed to resultCode.
                    if (page > 1) {
                        page = page - 1;
                    }
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                // The same rollback as for a rejected answer, so a later load-more retries this
                // page.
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
