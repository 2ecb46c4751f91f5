/*
 * Shows the users that match a search keyword in a pull-to-refresh list and lets the signed-in
 * user follow them. The keyword comes from the fragment arguments. initView builds the row
 * adapter, wires refresh and load-more to getList, and starts a refresh; each getList call ends in
 * Search, which replaces mDatas with the server's customer list or shows the empty view. Rows,
 * item clicks and FollowUser all read the shared mDatas by position, and FollowUser writes the new
 * follow state back into it. Network callbacks check rcv for null because onDestroyView unbinds
 * the views, and a response may arrive after that.
 */
package com.albebex.app.fragement;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.SearchUserVO;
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

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentSearchUser extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Reset to 1 by a refresh and increased by each load-more in getList, while Search builds its
     * request from keyword alone.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Handed to refreshComplete after every response to end the loading indicator.
     */
    private int pagesize = 10;

    /**
     * Null until a search returns a non-empty list, and set back to null when a search returns
     * none; every row and click handler indexes into it by position.
     */
    private List<SearchUserVO.ObjBean.CustomerBean> mDatas;
    private CoolCommonRecycleviewAdapter<SearchUserVO.ObjBean.CustomerBean> adapter;
    private LinearLayoutManager layoutManager;
    private String keyword;

    /**
     * The bundle is expected to carry the search text under "keyword", which initView reads.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new FragmentSearchUser();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_find_now, container, false);
        // Fills the @BindView fields through the generated binding class; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Read each time the view is created, so this keyword drives every later search and
        // highlight.
        keyword = getArguments().getString("keyword");
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<SearchUserVO.ObjBean.CustomerBean>
                (getActivity(), mDatas, R.layout.item_search_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                img_attention.setVisibility(View.GONE);
                tv_name.setText(highLightKey(mDatas.get(position).getNickName()));
                tv_summary.setText(mDatas.get(position).getIntroduction());
                CoolGlideUtil.urlInto(getActivity(), "http://images.example/" +
                        mDatas.get(position).getHeadImg(), img_head);
                // Follow state 1 maps to btn_attention and 2 maps to btn_unattention; any other
                // value shows btn_both_attention.
                if (mDatas.get(position).getFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // 自己不显示关注按钮
                if (("" + mDatas.get(position).getId()).equals(CoolSPUtil.getDataFromLoacl(getActivity(), "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // position is captured on each bind, so the listener follows the row the holder
                // shows now and is replaced when the holder is rebound.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });
            }
        };
        // LRecyclerViewAdapter wraps the row adapter and the list uses the wrapper, so Search
        // notifies both when the data changes.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-down and load-more both go through getList, which differs only in how it sets page.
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
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999,
                R.color.line_gray);
        // 设置底部加载颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999,
                R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts loading the first results as soon as the view is built, without the user pulling.
        rcv.refresh();
        // Item clicks open FriendDetailActivity and pass the row's id as a string under "fid".
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("fid", "" + mDatas.get(position).getId());
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Colors every non-overlapping occurrence of keyword in content, matching case-sensitively.
     * For content "hanna" and keyword "an", find() matches 1..3 and one span covers "an"; scanning
     * resumes at 3 and finds no more matches.
     */
    private SpannableString highLightKey(String content) {
        SpannableString spannable = new SpannableString(content);
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the match.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    /**
     * A refresh resets page to 1 and a load-more advances it by one; for example, two load-mores
     * after a refresh leave page at 3.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        Search();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields to null, which the callbacks in Search test before they use
        // views.
        unbinder.unbind();
    }

    /**
     * Sends keyword as the word parameter, and replaces the whole list with the result rather than
     * appending to it.
     */
    public void Search() {
        CoolHttp.BASE(
                new GetRequest("api/faxian/search?")
                        .addParam("word", "" + keyword))
                .request(new ACallback<SearchUserVO>() {
                    @Override
                    public void onSuccess(SearchUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // The user may have left the page, and its views are gone.
                        if (rcv == null) {
                            return;
                        }
                        // Called before the null check on data, so the loading indicator stops
                        // even when no data arrives.
                        rcv.refreshComplete(pagesize);
                        if (null == data) return;
                        if (data.getCode() == 0) {
                            // A non-empty customer list becomes the new mDatas and shows the list;
                            // a null or empty one clears mDatas and shows the empty view instead.
                            if (null != data.getObj().getCustomer() &&
                                    data.getObj().getCustomer().size() > 0) {
                                mDatas = data.getObj().getCustomer();
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Nonzero codes and request failures both go to the inherited
                            // resultCode along with the message.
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
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:"
                                + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * Tapping the empty view calls rcv.refresh() again, the same entry point that initView uses
     * for the first load.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Returns early unless both verfityLogin and verfityMe pass for the row's id; otherwise it
     * posts that id as cusId.
     */
    public void FollowUser(final int position) {
        if (!verfityLogin()) return;
        if (!verfityMe(mDatas.get(position).getId() + "")) return;
        CoolHttp.BASE(
                new PostRequest("api/faxian/follow?")
                        .addParam("cusId", "" + mDatas.get(position).getId()))
                .request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (null == data) return;
                        if (data.getCode() == 0) {
                            // The server's obj becomes the row's new follow state, and only that
                            // row is rebound so its button image changes.
                            mDatas.get(position).setFollow(data.getObj());
                            adapter.notifyItemChanged(position);
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:"
                                + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
