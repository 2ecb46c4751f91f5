/*
 * Shows a pull-to-refresh list of information items that match a search keyword, and opens the
 * information detail screen for the row that is tapped. getInstance stores the caller's bundle,
 * and initView reads "keyword" from it before building the adapter and the list. The refresh and
 * load-more listeners both reach Search through getList, and Search queries the search endpoint
 * with that keyword. On success, the information part of the response becomes mDatas, which both
 * row binding and item clicks index by position. The list update is queued on a Handler rather
 * than run inside the callback. Views may already be unbound when a response arrives, which the
 * rcv == null checks handle.
 */
package com.albebex.app.fragement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.vo.SearchInfomationVO;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentSearchInfomation extends BaseFragment {
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    private CoolCommonRecycleviewAdapter<SearchInfomationVO.ObjBean.InformationBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read by onBindView, the item click handler and the queued success update. It is null before
     * the first non-empty result and after an empty one.
     */
    private List<SearchInfomationVO.ObjBean.InformationBean> mDatas;
    private Unbinder unbinder;
    /**
     * Starts at 1; getList resets it on a refresh and adds one to it on each load-more.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Handed to refreshComplete whenever a request ends.
     */
    private int pagesize = 10;
    /**
     * Taken from the "keyword" argument. It is sent as the search word and also highlighted, taken
     * literally, in each title.
     */
    private String keyword;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            super.handleMessage(msg);
        }
    };

    /**
     * The bundle has to contain "keyword", since initView reads it from the arguments.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new FragmentSearchInfomation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_now, container, false);
        // The Unbinder is kept for onDestroyView, which nulls the bound fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup depends on the views bound in onCreateView, so it runs here.
        initView(view);
    }

    private void initView(View view) {
        // getArguments() is null unless a bundle was set, so creation has to go through
        // getInstance.
        keyword = getArguments().getString("keyword");
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        // 实例化适配器
        adapter = new CoolCommonRecycleviewAdapter<SearchInfomationVO.ObjBean.InformationBean>(getActivity(), mDatas, R.layout.item_search_infomation) {
            // Fills one row: the title with keyword matches coloured, a blank summary, and a
            // picture from the first comma-separated entry of img. For example, img
            // "p1.png,p2.png" loads "p1.png" under a fixed host prefix.
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCustomRoundAngleImageView img_pic = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_pic);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);

                tv_title.setText(highLightKey(mDatas.get(position).getTitle()));
                tv_summary.setText("");// 该项不展示数据
                String[] imgs = mDatas.get(position).getImg().split(",");

                CoolGlideUtil.urlInto(getActivity(), "http://imgs.image-host.example/" + imgs[0], img_pic);

            }
        };
        // 设置adapter，使用包装类将原适配器传递进去
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Item clicks are registered on the wrapper below because it is the adapter the list
        // shows.
        rcv.setAdapter(mLRecyclerViewAdapter);
        // 设置头部加载样式
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置适配器中的footer加载时的样式
        rcv.setLoadingMoreProgressStyle(22);
        // 添加下拉刷新监听事件
        rcv.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 下拉刷新
                getList(true);
            }
        });
        //设置加载更多数据的监听
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // 上拉加载
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the first load right after setup. onViewClicked calls this again so that a tap
        // on the empty view retries.
        rcv.refresh();

        // position is used as an index into mDatas, so it assumes the adapter holds that same
        // list.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The item id is sent as a string under "iId".
                bundle.putString("iId", mDatas.get(position).getId() + "");
                startActivity(InformationDetailActivity.class, bundle);
            }
        });
    }


    /**
     * Marks each literal match of keyword in content with the common colour. Pattern.quote means a
     * keyword such as "1+1" matches that exact text and is not read as a regex. Example: content
     * "news and more news" with keyword "news" gets spans [0,4) and [14,18). Matches never
     * overlap, so "aa" in "aaa" colours only [0,2).
     */
    private SpannableString highLightKey(String content) {
        SpannableString spannable = new SpannableString(content);
        // 关键字按字面匹配
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over characters inserted at its
            // start or end.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * true restarts paging at 1, and false moves page forward, for example from 2 to 3. Both then
     * issue the same Search.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Search();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the callbacks in Search test through rcv.
        unbinder.unbind();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // The empty view's tap reruns the search through refresh.
        rcv.refresh();
    }

    /**
     * Requests the search endpoint with keyword as word. The reply is parsed into
     * SearchInfomationVO, and only its information list is used.
     */
    public void Search() {
        CoolHttp.BASE(new GetRequest("api/faxian/search?")
                .addParam("word", "" + keyword)
        ).request(new ACallback<SearchInfomationVO>() {
            @Override
            public void onSuccess(SearchInfomationVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // The user may have left the page, and its views are gone.
                if (rcv == null) {
                    return;
                }
                // Stopping the loading indicator first means it ends even when data is null or the
                // code signals an error.
                rcv.refreshComplete(pagesize);
                if (data == null) return;
                // Only code 0 updates the list. Other codes and their messages go to resultCode.
                if (data.getCode() == 0) {
                    // A Handler created without a Looper binds to the looper of the thread running
                    // this callback, so the update runs as a later message on that thread and not
                    // inline. The Runnable reads the captured data parameter.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (data.getObj().getInformation() != null && data.getObj().getInformation().size() > 0) {
                                // The response list replaces mDatas and the adapter's data
                                // completely, so a load-more result also replaces the rows shown
                                // before.
                                mDatas = data.getObj().getInformation();
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                // The wrapping adapter is notified as well because the list
                                // displays it.
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // No information items: the data is cleared, the list is hidden
                                // and the empty view appears so the user can retry with a tap.
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The dialog is dismissed before the null check so that it closes even after the
                // views are gone.
                CoolPublicMethod.hideProgressDialog();
                if (rcv == null) {
                    return;
                }
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Failures end up in resultCode in the same way as a non-zero code on success.
                resultCode(errCode, errMsg);
            }
        });

    }
}
