/*
 * Shows the user's interaction messages (likes, follows and comments) in a pull-to-refresh list
 * with paging. Pull-to-refresh calls getList(true), which resets page to 1, and load-more calls
 * getList(false), which advances it. Both then call GetMessageList, which requests pageSize
 * entries of type "hudong" for the current page. The response replaces the list for page 1 or is
 * appended for later pages, switches between the list and the empty view, and decides from
 * totalCount whether paging continues. Tapping an avatar opens the sender's profile, and tapping a
 * like or comment row opens the content it refers to.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetMessageListVO;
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
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

public class InteractionMessageActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private LinearLayoutManager layoutManager;
    private List<GetMessageListVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetMessageListVO.ListBean> adapter;
    /**
     * Current 1-based page. getList moves it before each request, and a failed later page moves it
     * back.
     */
    private int page = 1;
    /**
     * Wraps adapter in the refresh header and load-more footer. Item clicks are registered on this
     * wrapper, not on the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete after each response.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_interaction_message);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }


    /**
     * 初始化控件
     */
    private void findViews() {
        setmTopTitle("互动消息");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetMessageListVO.ListBean>(this, mDatas, R.layout.item_interaction_message_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);

                TextView tv_type = holder.getView(R.id.tv_type);
                TextView tv_content = holder.getView(R.id.tv_content);
                TextView tv_time = holder.getView(R.id.tv_time);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                tv_name.setText(mDatas.get(position).getLinkCusName());
                CoolGlideUtil.urlInto(InteractionMessageActivity.this, "http://imgs.example/" + mDatas.get(position).getLinkCusImg(), img_head);
                tv_time.setText(mDatas.get(position).getCreateTime());
//                sonType	String	使用的互动的类型。（star:点赞;follow:关注;comment:评论 ）

                if (mDatas.get(position).getSonType().equals("star")) {
                    // Likes show the first picture of the liked item and no text, follows show
                    // neither, and comments show both the comment text and the first picture.
                    // getLinkImg holds comma-separated names, so for "a.jpg,b.jpg" only a.jpg is
                    // loaded, and an empty value hides the picture. Each branch sets the
                    // visibility of both views because holders are reused and would otherwise keep
                    // the previous row's state.
                    img_pic.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_type.setText("赞了你");
                    tv_content.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mDatas.get(position).getLinkImg())) {
                        img_pic.setVisibility(View.GONE);
                    } else {
                        String[] img = mDatas.get(position).getLinkImg().split(",");
                        CoolGlideUtil.urlInto(InteractionMessageActivity.this, "http://imgs.example/" + img[0], img_pic);
                    }
                } else if (mDatas.get(position).getSonType().equals("follow")) {
                    img_pic.setVisibility(View.GONE);
                    tv_content.setVisibility(View.GONE);
                    tv_type.setText("关注了你");
                } else if (mDatas.get(position).getSonType().equals("comment")) {
                    img_pic.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);

                    tv_type.setText("评论了你");
                    tv_content.setText(mDatas.get(position).getContent());

                    if (TextUtils.isEmpty(mDatas.get(position).getLinkImg())) {
                        img_pic.setVisibility(View.GONE);
                    } else {
                        String[] img = mDatas.get(position).getLinkImg().split(",");
                        CoolGlideUtil.urlInto(InteractionMessageActivity.this, "http://imgs.example/" + img[0], img_pic);
                    }
                }

                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The sender's id is turned into a string and passed as "fid" to the
                        // profile screen.
                        bundle.putString("fid", mDatas.get(position).getLinkCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });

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
        // Footer texts for loading in progress, reaching the end of the list, and a failed load
        // that invites a retry.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only likes and comments lead to content. contentType picks both the detail
                // screen and the extra key ("eid", "nid", "iId" or "pid") that carries linkId, and
                // any other contentType does nothing. The position is used directly as an index
                // into mDatas.
                if ("comment".equals(mDatas.get(position).getSonType()) || "star".equals(mDatas.get(position).getSonType())) {
                    Bundle bundle = new Bundle();
                    if ("activity".equals(mDatas.get(position).getContentType())) {
                        bundle.putString("eid", mDatas.get(position).getLinkId() + "");
                        startActivity(ExprienceActivityDetailActivity.class, bundle);
                    } else if ("moment".equals(mDatas.get(position).getContentType())) {
                        bundle.putString("nid", mDatas.get(position).getLinkId() + "");
                        startActivity(NowTimeDetailActivity.class, bundle);
                    } else if ("information".equals(mDatas.get(position).getContentType())) {
                        bundle.putString("iId", mDatas.get(position).getLinkId() + "");
                        startActivity(InformationDetailActivity.class, bundle);
                    } else if ("evaluation".equals(mDatas.get(position).getContentType())) {
                        bundle.putString("pid", mDatas.get(position).getLinkId() + "");
                        startActivity(HappyBuyDetailActivity.class, bundle);
                    }
                }

            }
        });
    }

    private void getList(boolean isFirst) {
        // isFirst true restarts at page 1 for a refresh; false moves on to the next page for
        // load-more.
        if (isFirst) {
            page = 1;
        } else {
            page = page + 1;
        }
        GetMessageList();
    }

    @OnClick(R.id.tv_no_data_info)
    public void onViewClicked() {
        // Tapping the text in the empty view starts the list refreshing again.
        rcv.refresh();
    }


    /**
     * 互动消息
     */
    public void GetMessageList() {
        // No request is sent when verfityLogin() returns false.
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/message/list?")
                    .addParam("type", "hudong")
                    .addParam("pageSize", pagesize + "")
                    .addParam("pageNo", page + ""))
                    .request(new ACallback<GetMessageListVO>() {
                        @Override
                        public void onSuccess(GetMessageListVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            // Called before the null check, so the header or footer stops its
                            // progress state even when the body is null.
                            rcv.refreshComplete(pagesize);
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // Page 1 replaces the list, so a refresh drops old rows; later
                                // pages append their entries to it.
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
                                } else {
                                    // An empty later page leaves the rows and the page number
                                    // unchanged. Only an empty first page clears the list and
                                    // shows the empty view.
                                    if (page == 1) {
                                        mDatas = null;
                                        adapter.setmDatas(mDatas);
                                        adapter.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        rcv.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // With totalCount 25, after page 1 the list holds 10, so more
                                // loading is allowed. After page 3 it holds 25, so setNoMore(true)
                                // ends paging. A null list after an empty first page also ends
                                // paging.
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
                            CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                            // Only pages after the first are stepped back, so page never drops
                            // below 1.
                            if (page > 1) {
                                page = page - 1;
                            }
                            resultCode(errCode, errMsg);
                        }
                    });
        }
    }
}
