/*
 * Searches users by the word in the search box and lists them in a pull-to-refresh LRecyclerView,
 * showing an empty view when none come back. Pull to refresh, load more and the keyboard search
 * action all go through getList, which sets page and then calls Search; Search sends the box text
 * as "word" and each non-empty response replaces mDatas and the adapter's list. Tapping a row
 * opens FriendDetailActivity with the user id as "fid", and tapping the follow icon calls
 * FollowUser, which posts the id and writes the returned follow state into that row. mDatas is
 * shared by binding, click handlers and both network callbacks.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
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
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.List;

/**
 * 搜索好友
 */
public class SearchForFriendsActivity extends CSBaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Current result rows; null before the first non-empty response and again after an empty one.
     * Row clicks and FollowUser read it by adapter position.
     */
    private List<SearchUserVO.ObjBean.CustomerBean> mDatas;
    /**
     * Built in findViews while mDatas is still null; Search later hands it each new list through
     * setmDatas.
     */
    private CoolCommonRecycleviewAdapter<SearchUserVO.ObjBean.CustomerBean> adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    /**
     * Set by getList: reset to 1 for a refresh or new search, incremented by one for each load
     * more.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Passed to rcv.refreshComplete after every response, success or failure, so the refresh or
     * load-more indicator stops.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_for_friends);
        ButterKnife.bind(this);
        findViews();
    }
    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }
    private void findViews() {
        setmTopTitle("搜索好友");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<SearchUserVO.ObjBean.CustomerBean>
                (this, mDatas, R.layout.item_search_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                // The follow icon shows the follow state; a tap toggles it.
                int follow = mDatas.get(position).getFollow();
                // Follow value 1 shows btn_attention and 2 shows btn_unattention; any other value,
                // for example 0 or 3, shows btn_both_attention.
                img_attention.setImageResource(follow == 1 ? R.drawable.btn_attention : follow == 2 ? R.drawable.btn_unattention : R.drawable.btn_both_attention);
                // The lambda keeps the position from bind time; FollowUser uses it to find the row
                // and to notify that item.
                img_attention.setOnClickListener(v -> FollowUser(position));
                tv_name.setText(mDatas.get(position).getNickName());
                tv_summary.setText(mDatas.get(position).getIntroduction());

                // The avatar URL is a fixed image host prefix followed by the row's headImg value.
                CoolGlideUtil.urlInto(SearchForFriendsActivity.this,"http://images.example/"+mDatas.get(position).getHeadImg(),img_head);
            }
        };
        // The list shows the wrapper, not the common adapter directly, so Search notifies both
        // after changing the data.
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
        // Load more is on; each load-more event calls getList(false), which increments page before
        // searching.
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        // 设置头部加载颜色
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // 设置底部加载颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // 设置底部加载文字提示
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts a refresh when the screen opens; the refresh listener set above calls
        // getList(true), searching with whatever the box holds.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The id is turned into a string because FriendDetailActivity receives it as the
                // "fid" string extra.
                bundle.putString("fid",""+mDatas.get(position).getId());
                startActivity(FriendDetailActivity.class,bundle);
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    // A keyboard search counts as a fresh search, so page goes back to 1.
                    getList(true);
                }
                return false;
            }
        });
    }

    /**
     * true means refresh, which resets page to 1; false means load more, which adds one. Both end
     * in Search().
     */
    private void getList(boolean isFlash) {
        if (isFlash) {
            page = 1;
        } else {
            page++;
        }
        Search();
    }

    @OnClick({R.id.tv_cancel, 2131296572})
    public void onViewClicked(View view) {
       switch (view.getId()){
           case R.id.tv_cancel:
               finish();
               break;
       }
    }

    //搜索好友
    public void Search() {
        // The word is sent as a GET parameter; prefixing "" turns the box text into a plain
        // String.
        CoolHttp.BASE(new GetRequest("api/faxian/search?")
                .addParam("word", "" + etKey.getText().toString()))
                .request(new ACallback<SearchUserVO>() {
                    @Override
                    public void onSuccess(SearchUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // Called before the null check so the list indicator stops even when the
                        // body is null.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // A non-empty customer list replaces the rows and shows the list;
                            // anything else clears the rows and shows the empty view instead.
                            if (data.getObj().getCustomer()!=null&&data.getObj().getCustomer().size()>0){
                                mDatas=data.getObj().getCustomer();
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }else{
                                // Setting null here also makes row clicks and FollowUser unusable
                                // until the next non-empty search.
                                mDatas=null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                            resultCode(data.getCode(), data.getMsg());
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * 关注用户
     */
    public void FollowUser(int position) {
        // Returns without a request unless both verfityLogin() and verfityMe with this row's id
        // return true.
        if (!verfityLogin() || !verfityMe("" + mDatas.get(position).getId())) return;

        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", "" + mDatas.get(position).getId()))
                .request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // The returned obj becomes the row's new follow value, and
                            // notifyItemChanged rebinds the row so the icon mapping picks it up.
                            mDatas.get(position).setFollow(data.getObj());
                            adapter.notifyItemChanged(position);
                        } else
                            resultCode(data.getCode(), data.getMsg());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures leave the row's follow state unchanged and pass the error to
                        // resultCode.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
