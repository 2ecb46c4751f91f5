/*
 * Shows one type's commodities in a two-column grid with pull-to-refresh and load-more, for the
 * type id passed in as "tid". Refresh and load-more both go through getList, which sets the shared
 * page number before GetCommodityList sends the request. A page-1 response replaces mDatas, a
 * later page appends to it, and the page number steps back when a later page fails. The list shows
 * or hides the empty view and turns load-more off once the server's total count is reached.
 * Tapping an item opens the detail screen with its id, and tapping the empty view starts a new
 * refresh.
 */
package com.albebex.app.fragement;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.HappyBuyDetailActivity;
import com.albebex.app.vo.GetCommodityListVO;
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

public class FragmentHappyGoods extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Type id read from the "tid" argument in initView and sent as typeId with every request.
     */
    private String tid;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private CoolCommonRecycleviewAdapter<GetCommodityListVO.ListBean> adapter;
    private GridLayoutManager layoutManager;
    /**
     * Rows loaded so far; null until a non-empty first page arrives, and null again after an empty
     * first page. onBindView reads this field, not the adapter's own list.
     */
    private List<GetCommodityListVO.ListBean> mDatas;
    /**
     * 1-based page of the request in flight or last loaded; getList moves it before each request,
     * and the callbacks step it back when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;

    public static Fragment getInstance(Bundle bundle) {
        FragmentHappyGoods fragmentHappyGoods = new FragmentHappyGoods();
        fragmentHappyGoods.setArguments(bundle);
        return fragmentHappyGoods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_happy_goods, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tid = getArguments().getString("tid");
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null when the adapter is created; rows arrive later through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetCommodityListVO.ListBean>(getActivity(), mDatas, R.layout.item_happy_goods) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_price = holder.getView(R.id.tv_price);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                // Each image is a square of half the screen width after 42 dp of margins, e.g.
                // (1080 - 126) / 2 = 477 px when dp2px(42) is 126.
                layoutParams.width = (outMetrics.widthPixels - dp2px(42)) / 2;
                layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 2;
                img_pic.setLayoutParams(layoutParams);
                // Only the first comma-separated image is shown, prefixed with the fixed image
                // host.
                String[] imgs = mDatas.get(position).getImgs().split(",");
                CoolGlideUtil.urlInto(getActivity(), "http://imgs.media-host.example/" + imgs[0], img_pic);
                tv_title.setText(mDatas.get(position).getName() + "\n");
                tv_price.setText("" + mDatas.get(position).getInitPrice());
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh reloads from page 1 and load-more asks for the next page; both go
        // through getList.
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
        // The first load starts as a refresh, only after the refresh listener is registered, so it
        // follows the page-1 path.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the fragment's mDatas; the id is sent to the detail screen as
                // the string "pid".
                bundle.putString("pid", "" + mDatas.get(position).getId());
                startActivity(HappyBuyDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 获取列表数据
     **/
    private void getList(boolean refresh) {
        // Load-more increments before the request, e.g. from 2 to 3; if page 3 fails, the
        // callbacks set it back to 2.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetCommodityList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Tapping the empty placeholder retries from the first page.
        rcv.refresh();
    }

    /**
     * 商品列表
     **/
    public void GetCommodityList() {
        // Reads pagesize, page and tid at call time, so getList must have set page already.
        CoolHttp.BASE(new GetRequest("api/legou/commodityList?").addParam("pageSize", "" + pagesize)
                .addParam("pageNo", "" + page).addParam("typeId", tid)).request(new ACallback<GetCommodityListVO>() {

            @Override
            public void onSuccess(GetCommodityListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // The user may have left the page, and its views are gone.
                if (rcv == null) {
                    return;
                }
                // The header or footer animation ends before the body is examined, so it stops
                // even when data is null.
                rcv.refreshComplete(pagesize);
                if (data == null)
                    return;
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the rows with the response list, and later pages append
                        // each item to the existing list.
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
                        // An empty first page clears the rows and shows the empty view; an empty
                        // later page changes nothing except the no-more state below.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    // More pages remain only while the server's total exceeds the rows held: a
                    // total of 25 with 10 rows keeps load-more on, 25 of 25 turns it off, and with
                    // no rows at all it is also off.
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
                if (rcv == null) {
                    return;
                }
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Transport failures roll the page back just as a non-zero code does.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }
}
