/*
 * Shows a paged list of experience activities for one shop, whose id comes from the intent's
 * "shopId" extra. onCreate binds the views and calls findViews, which builds the row adapter,
 * wraps it for the pull-to-refresh list and starts loading. Pull-down refresh and load-more both
 * go through getList, which sets the page counter before GetExperienceActivitis asks for that
 * page. Each reply either replaces mDatas (page 1) or appends to it, then picks between the list
 * and the empty view and decides whether more pages remain. Tapping a row's follow icon posts a
 * follow request, and the returned state is copied to every loaded row by the same author.
 */
package com.albebex.app.activity;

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
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetExperienceActivitisVO;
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
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/*
 * 同城活动界面
 */
public class MoreCityActivitiesActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;

    private LinearLayoutManager layoutManager;

    private CoolCommonRecycleviewAdapter<GetExperienceActivitisVO.ListBean> adapter;
    /**
     * Rows read by the adapter and by the click handlers through a position. The first page's
     * reply replaces this list, later pages append to it, and an empty first page sets it to null.
     */
    private List<GetExperienceActivitisVO.ListBean> mDatas;
    /**
     * One-based page number sent as pageNo. getList sets it before each request, and a failed
     * later page steps it back by one.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows asked for per page, also passed to refreshComplete.
     */
    private int pagesize = 10;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Sent as the shopId query parameter. onCreate replaces it with the intent extra, which is
     * null when the extra is absent.
     */
    private String shopId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_city_activities);
        // ButterKnife.bind looks up the bound views in the window, so it must run after the
        // content layout is set.
        ButterKnife.bind(this);
        // findViews ends with rcv.refresh(), which can start the first request, so shopId has to
        // be read before it.
        shopId = getIntent().getStringExtra("shopId");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        // The title bar's left button closes the screen.
        this.finish();
    }

    private void findViews() {
        setmTopTitle("同城活动");

        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);

        // mDatas is still null at this point; rows reach the adapter later through setmDatas in
        // the reply handler.
        adapter = new CoolCommonRecycleviewAdapter<GetExperienceActivitisVO.ListBean>(this, mDatas, R.layout.item_find_activities) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView img_attention = holder.getView(R.id.img_attention);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_sign = holder.getView(R.id.tv_sign);
                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);
                LinearLayout linear_pics = holder.getView(R.id.linear_pics);

                // Screen width in pixels, used below to size the picture strip for this row.
                final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                final DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                // getImgs holds comma-separated picture names, each added to the same image base
                // address.
                String[] imgs = mDatas.get(position).getImgs().split(",");
                // An empty string splits into one empty name: it means no pictures.
                if (imgs != null && imgs.length > 0 && !imgs[0].isEmpty()) {
                    linear_pics.setVisibility(View.VISIBLE);
                    // Two or more pictures use a strip whose height is a third of the screen width
                    // less 42 dp. For example, if dp2px(42) gives 126 on a 1080-pixel screen, the
                    // height is (1080 - 126) / 3 = 318. Only the first three names are shown.
                    if (imgs.length > 1) {
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + imgs[0], img_one);
                        CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + imgs[1], img_two);
                        if (imgs.length > 2) {
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + imgs[2], img_three);
                        } else {
                            // INVISIBLE, unlike GONE, still takes up its slot in the layout.
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        // A single picture fills the strip at two thirds of its width. For
                        // example, a width of 984 pixels gives a height of 656.
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + imgs[0], img_one);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                // setLayoutParams asks for a new layout pass, so the width and height changed
                // above take effect.
                linear_pics.setLayoutParams(layoutParams);

                CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusName());
                // The follow state picks the icon: 1, 2 and any other value each map to their own
                // drawable.
                if (mDatas.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getAuthorFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The author id, turned into a string, is compared with the locally stored "uid".
                // On the user's own activities the icon is hidden but keeps its space.
                if ((mDatas.get(position).getCusId() + "").equals(CoolSPUtil.getDataFromLoacl(MoreCityActivitiesActivity.this, "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // The listener is set again on every bind, so it always holds the row's current
                // position.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FollowUser(position);
                    }
                });
                // The checks run in order: ended, then already signed up, then full, then open. An
                // ended activity shows "已结束" even when the user has signed up.
                if (mDatas.get(position).isSignEnd()) {
                    tv_sign.setText("已结束");
                    tv_sign.setEnabled(false);
                } else {
                    if (mDatas.get(position).isSign()) {
                        tv_sign.setEnabled(true);

                        tv_sign.setText("查看行程");
                    } else {
                        if (mDatas.get(position).isSignFull()) {
                            tv_sign.setText("报名已满");
                            tv_sign.setEnabled(false);
                        } else {
                            tv_sign.setEnabled(true);
                            tv_sign.setText("立即报名");
                        }
                    }
                }
                CoolGlideUtil.urlInto(MoreCityActivitiesActivity.this, "http://images.example/" + mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusName());
                tv_title.setText(mDatas.get(position).getName());
                tv_time.setText(mDatas.get(position).getStartTime());
            }
        };
        // rcv is given this wrapper rather than the row adapter, so a data change must be reported
        // to both of them.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        // 设置下拉刷新样式
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow); // 设置下拉刷新箭头
        rcv.setLoadingMoreProgressStyle(22);

        // Pull-down refresh reloads from page 1, and load-more asks for the next page.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        // 允许加载更多
        rcv.setLoadMoreEnabled(true);
        // 上拉加载更多回调接口
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load.
        rcv.refresh();

        //---------设置item的点击事件-------------------
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("eid", "" + mDatas.get(position).getId());
                startActivity(ExprienceActivityDetailActivity.class, bundle);
            }
        });
        rcv.setNestedScrollingEnabled(false);
    }


    /**
     * Refresh resets the counter to 1, and load-more increments it. For example, after page 3 a
     * load-more asks for page 4, and a later refresh goes back to page 1.
     */
    private void getList(boolean isFresh) {
        if (isFresh) {
            page = 1;
        } else {
            page++;
        }
        GetExperienceActivitis();
    }

    /**
     * Tapping the empty view tries loading again.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Asks for page `page` of `pagesize` rows for shopId. The reply handler merges the rows into
     * mDatas and sets the list's end state.
     */
    public void GetExperienceActivitis() {
        GetRequest getRequest = new GetRequest("api/tiyan/experienceActivities/list?");
        getRequest.addParam("pageSize", "" + pagesize);
        getRequest.addParam("pageNo", "" + page);
        getRequest.addParam("shopId", shopId);
        CoolHttp.BASE(getRequest).request(new ACallback<GetExperienceActivitisVO>() {
            @Override
            public void onSuccess(GetExperienceActivitisVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The spinner is stopped before the null check, so it also ends when the reply is
                // null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the whole list, so a refresh drops any rows that were
                        // loaded before.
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
                    // More pages remain while totalCount is above the number of loaded rows. For
                    // example, with totalCount 25, pages 1 and 2 hold 20 rows, so loading goes on;
                    // after page 3 there are 25 and the footer shows the end. A null list also
                    // ends loading.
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
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:" + errMsg);
                // A network failure steps the counter back in the same way, so the next load-more
                // asks for the same page again. Page 1 stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);

            }
        });
    }

    /**
     * The follow request is sent only when both checks pass: the user is logged in, and the
     * activity's author is someone else.
     */
    public void FollowUser(final int position) {
        if (!verfityLogin()) {
            return;
        }
        if (!verfityMe(mDatas.get(position).getCusId() + "")) {
            return;
        }
        PostRequest postRequest = new PostRequest("api/faxian/follow?");
        postRequest.addParam("cusId", mDatas.get(position).getCusId() + "");
        CoolHttp.BASE(postRequest).request(new ACallback<FollowUserVO>() {
            @Override
            public void onSuccess(FollowUserVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // One author can appear in several rows, so every row whose cusId matches gets
                    // the follow state the server returned in obj.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getCusId() == mDatas.get(i).getCusId()) {
                            mDatas.get(i).setAuthorFollow(data.getObj());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:" + errMsg);
                // The row keeps its previous follow state. resultCode handles the error code and
                // message.
                resultCode(errCode, errMsg);
            }
        });
    }
}
