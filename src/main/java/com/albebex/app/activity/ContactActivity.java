/*
 * Shows the signed-in user's follow list as a paged, pull-to-refresh contact list and acts on a
 * tapped contact according to the "type" intent extra. findViews sets up the list and its
 * listeners, then starts the first load with rcv.refresh(). Refresh and load-more both go through
 * getList, which sets the shared page counter before GetFansAndFollows fetches that page. The
 * response callback replaces or extends mDatas, which the row binder and the click handler both
 * read by position. Type 1 opens a forward dialog for a one-to-one conversation, type 2 sends
 * link_url as a message, and any other value opens a chat screen.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.albebex.app.R;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.im.controller.ActivityController;
import com.albebex.app.im.utils.DialogCreator;
import com.albebex.app.vo.GetFansAndFollowsVO;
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

import java.util.List;

public class ContactActivity extends CSBaseActivity {

    @BindView(R.id.linear_group)
    LinearLayout linearGroup;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * One-based page number of the last page requested. getList moves it, and the failure paths
     * move it back.
     */
    private int page = 1;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean> adapter;
    /**
     * Starts as null. The first non-empty page replaces it with the list from the response, and
     * later pages are appended to that same list.
     */
    private List<GetFansAndFollowsVO.ListBean> mDatas;

    private int pagesize = 10;
    /**
     * Chooses the tap behaviour in onItemClick and is passed on to GroupListActivity.
     */
    private int type = 0;
    private String link_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_contact);
        // Registered here so that the ActivityController.finishAll call after a type 2 share also
        // covers this screen.
        ActivityController.addActivity(this);
        ButterKnife.bind(this);
        // With no extra, type defaults to 0, which takes the open-chat branch.
        type = getIntent().getIntExtra("type", 0);
        link_url = getIntent().getStringExtra("link_url");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    /** 发起群聊 */
    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
        startActivity(CreateIMGroupActivity.class);
    }

    private void findViews() {
        setmTopTitle("通讯录");
        setmTopRightImage(R.drawable.sel_btn_more);
        setmTopRightVisible(View.VISIBLE);
        findViewById(R.id.tv_search_friends).setOnClickListener(v -> startActivity(SearchForFriendsActivity.class));
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // The adapter is built while mDatas is still null. Each response hands it the current list
        // through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean>(this, mDatas, R.layout.item_contact_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                // Rows read the activity's mDatas by position, so it must stay in step with the
                // list last given to the adapter.
                tv_name.setText(mDatas.get(position).getNickName());
                // The avatar URL is a fixed image host with the contact's headImg value appended.
                CoolGlideUtil.urlInto(ContactActivity.this, "http://imgs.example/" + mDatas.get(position).getHeadImg(), img_head);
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
        // Runs only after both listeners are set, so the pull-to-refresh callback issues the first
        // page request.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1) {
                    // The IM user name is built the same way in every branch: the fixed prefix
                    // followed by the contact's id, under the current user's app key. An existing
                    // conversation is reused, and one is created only if the lookup returns null.
                    Conversation conv = JMessageClient.getSingleConversation("binfen" + mDatas.get(position).getId(), JMessageClient.getMyInfo().getAppKey());
                    if (conv == null) {
                        conv = Conversation.createSingleConversation("binfen" + mDatas.get(position).getId(), JMessageClient.getMyInfo().getAppKey());
                    }
                    DialogCreator.createForwardMsg(ContactActivity.this, mWidth, true, conv, null, mDatas.get(position).getNickName(), null);
                } else if (type == 2) {
                    Conversation conversation;
                    // Unlike type 1, this branch does not look up an existing conversation first.
                    conversation = Conversation.createSingleConversation("binfen" + mDatas.get(position).getId(), JMessageClient.getMyInfo().getAppKey());
                    TextContent tc = new TextContent("分享了一个链接");
                    // The link travels as a string extra on the message, not in its visible text.
                    tc.setStringExtra("shareContent", link_url);
                    final Message textMessage = conversation.createSendMessage(tc);
                    MessageSendingOptions options = new MessageSendingOptions();
                    options.setNeedReadReceipt(true);
                    // The toast and finishAll run straight after this call, without waiting for
                    // any send result.
                    JMessageClient.sendMessage(textMessage, options);
                    CoolPublicMethod.Toast(ContactActivity.this, "成功");
                    ActivityController.finishAll();
                } else {
                    Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                    intent.putExtra("conv_title", mDatas.get(position).getNickName());
                    intent.putExtra("targetId", "binfen" + mDatas.get(position).getId());
                    intent.putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
                    startActivity(intent);
                    // Closes the contact list so that going back from the chat skips it.
                    finish();
                }

            }
        });
    }


    /**
     * For example, with pages 1 and 2 loaded, load-more sets page to 3. A pull-to-refresh sets it
     * back to 1, and the callback then replaces the list instead of appending to it.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetFansAndFollows();
    }


    @OnClick({R.id.empty_view, R.id.linear_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_group:
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);//type 1转发；type 2分享
                bundle.putString("link_url", link_url);
                startActivity(GroupListActivity.class,bundle);
                break;
            case R.id.empty_view:
                // Retries from the empty state by running the same refresh path as a pull-down,
                // which reloads page 1.
                rcv.refresh();
                break;
        }
    }

    //    我的关注列表
    public void GetFansAndFollows() {
        // No request is made unless verfityLogin passes.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new GetRequest("api/my/fansAndFollows?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")).request(new ACallback<GetFansAndFollowsVO>() {
            @Override
            public void onSuccess(GetFansAndFollowsVO data) {
                CoolLogTrace.i("request onSuccess!");
                // Ends the refresh or load-more indicator before any result check, including for a
                // null body.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (null != data.getList() && data.getList().size() > 0) {
                        // Page 1 replaces the list and later pages add to it. A non-empty later
                        // page that comes back empty leaves the list unchanged.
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
                    // More pages are allowed only while the server's total exceeds the rows held.
                    // For example, a total of 25 with 20 rows loaded allows load-more, while 25 of
                    // 25 sets no-more. A null list always sets no-more.
                    if (null != mDatas && data.getTotalCount() > mDatas.size()) {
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
                // Same rollback as for a non-zero response code. For example, a failed page 3
                // returns page to 2, so the next load-more requests page 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }
}
