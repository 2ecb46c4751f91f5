/*
 * Shows a paged recommendation list with pull-to-refresh and load-more. Both gestures call
 * getList, which sets the page number and then calls GetRecommendList. Its callback either
 * replaces or extends mDatas, updates both adapters, switches between the list and the empty view,
 * and decides whether more pages remain. The page counter and mDatas are shared by all of these
 * steps and outlive the view. The bound views are cleared in onDestroyView, so the callbacks check
 * rcv before touching them.
 */
package com.albebex.app.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.adapter.FindRecommendAdapter;
import com.albebex.app.vo.GetRecommendListVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

public class FragmentFindRecommend extends BaseFragment {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private Unbinder unbinder;


    /**
     * Next page to request, starting at 1. It is set to 1 on refresh, raised on load-more and
     * lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * Rows shown so far. It is null until the first non-empty page arrives and is set back to null
     * when page 1 comes back empty.
     */
    private List<GetRecommendListVO.ListBean > mDatas;
    private FindRecommendAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Rows asked for per request, and the count passed to refreshComplete.
     */
    private int pagesize = 10;


    /**
     * 通过一个静态工具方法创建 Fragment。
     *
     * @return 新建的 Fragment
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentFindRecommend fragment = new FragmentFindRecommend();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_recommend, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);

        adapter = new FindRecommendAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        // mDatas may already hold rows when the view is rebuilt for the same fragment instance, so
        // the new adapter starts from them; on first creation it is null.
        adapter.setmDatas(mDatas);
        adapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();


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

        // Issued after both listeners are registered; the empty view's click handler repeats this
        // same call to retry.
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }


    /**
     * 获取列表数据
     *
     * @param is_refresh 是否为刷新 true：刷新  false：加载
     */
    private void getList(boolean is_refresh) {
        // Example: after pages 1 and 2 are loaded, load-more asks for page 3, while a refresh goes
        // back to page 1.
        if (is_refresh) {
            page = 1;
        } else {
            page++;
        }
        GetRecommendList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife views; rcv and emptyView are null afterwards, which the request
        // callbacks rely on.
        unbinder.unbind();
    }

    public void GetRecommendList() {
        GetRequest request = new GetRequest("api/faxian/recommended/list?");
        request.addParam("pageSize", pagesize + "");
        // Both values are sent as strings; page must already be set by getList.
        request.addParam("pageNo", page + "");
        CoolHttp.BASE(request).request(new ACallback<GetRecommendListVO>() {
            @Override
            public void onSuccess(GetRecommendListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();    //  关闭dialog
                // MainActivity may have rebuilt the find pages, and this page's views are gone.
                if (rcv == null) {
                    return;
                }
                // Reached on every response while the view exists, including a null body, before
                // any early return.
                rcv.refreshComplete(pagesize);


                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (null != data.getList() && data.getList().size() > 0) {
                        // Page 1 replaces the list, later pages append to it.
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
                        // An empty later page leaves the rows as they are; only an empty first
                        // page shows the empty view.
                        if (page == 1) {
                            mDatas=null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example with totalCount 23 and pagesize 10: after page 1 there are 10 rows
                    // and more remain; after page 3 there are 23 rows, 23 <= 23, and loading ends.
                    // A null list also ends it.
                    if (null == mDatas || data.getTotalCount() <= mDatas.size()) {
                        rcv.setNoMore(true);
                    } else {
                        rcv.setNoMore(false);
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
                CoolPublicMethod.hideProgressDialog(); //  关闭dialog
                if (rcv == null) {
                    return;
                }
                rcv.refreshComplete(pagesize);
                //  请求失败后的业务处理
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Same rollback as for an error code: if page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }



    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Retries with the same refresh call that initView makes on start.
        rcv.refresh();
    }
}
