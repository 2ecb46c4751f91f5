/*
 * Lists the IM groups the signed-in user belongs to. A refresh fetches every group id from
 * JMessageClient, empties the shared mDatas and groups, then asks for each group's info
 * separately; each successful answer adds the group and redraws. Tapping a row acts according to
 * the "type" extra: it opens a chat, shows a forwarding dialog, or sends link_url to the group and
 * closes every registered activity.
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

import com.albebex.app.R;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.im.controller.ActivityController;
import com.albebex.app.im.utils.DialogCreator;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;

/**
 * 群组
 *
 * Group list screen with the same pull-to-refresh and paging setup as the other list screens,
 * using String rows.
 */
public class GroupListActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<String> adapter;
    private int page = 1;
    /**
     * Group ids as strings, in the order their info answers arrive; each one is a key into groups.
     */
    private List<String> mDatas;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int pagesize = 10;
    /** The groups by id, as mDatas lists them. */
    private final Map<String, GroupInfo> groups = new HashMap<>();
    /** As in ContactActivity: 0 opens the group's chat, 1 forwards, 2 shares link_url. */
    private int type = 0;
    private String link_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_group_list);
        ButterKnife.bind(this);
        // Registered so that ActivityController.finishAll after a share also closes this screen.
        ActivityController.addActivity(this);
        type = getIntent().getIntExtra("type", 0);
        // getStringExtra gives null when the extra is missing, which replaces the "" default.
        link_url = getIntent().getStringExtra("link_url");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
    }

    private void findViews() {
        setmTopTitle("群组");
        // The right button is shown, but onClickRight only calls the base class.
        setmTopRightImage(R.drawable.sel_btn_more);
        setmTopRightVisible(1);
        // From here on mDatas must be a list, because GetGroupList clears it and adds to it in
        // place.
        mDatas = getDatas(mDatas);

        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new CoolCommonRecycleviewAdapter<String>(GroupListActivity.this, mDatas, R.layout.item_group_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvNum = holder.getView(R.id.tv_num);
                CoolCircleImageView imgHead = holder.getView(R.id.img_head);
                // A row exists only for an id whose info has arrived, so this lookup finds that
                // id's group.
                GroupInfo group = groups.get(mDatas.get(position));
                tvName.setText(group.getGroupName());
                // The member count is shown followed by a suffix.
                tvNum.setText(group.getGroupMembers().size() + "人");
                imgHead.setImageResource(R.drawable.jmui_head_icon);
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

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                GroupInfo group = groups.get(mDatas.get(position));
                Conversation conv = JMessageClient.getGroupConversation(group.getGroupID());
                if (type == 1) {
                    // The forward dialog gets the conversation and the group's name, sized by
                    // mWidth from the base class.
                    DialogCreator.createForwardMsg(GroupListActivity.this, mWidth, false, conv, group, group.getGroupName(), null);
                } else if (type == 2) {
                    TextContent tc = new TextContent("分享了一个链接");
                    tc.setStringExtra("shareContent", link_url);
                    // The message carries a fixed text, with the link in its "shareContent" extra;
                    // the toast appears as soon as the send is issued.
                    JMessageClient.sendMessage(conv.createSendMessage(tc));
                    CoolPublicMethod.Toast(GroupListActivity.this, "成功");
                    // Closes every activity added to ActivityController, this one included.
                    ActivityController.finishAll();
                } else {
                    Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                    intent.putExtra("conv_title", group.getGroupName());
                    intent.putExtra("groupId", group.getGroupID());
                    // The chat screen gets the group's name as its title and the group's id.
                    startActivity(intent);
                }
            }
        });
    }

    //加载列表数据
    private void getList(boolean isFrist) {
        // This only moves the page counter; GetGroupList asks for all groups at once.
        if (isFrist) {
            page = 1;
        } else {
            page++;
        }

        GetGroupList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * 获取群组
     */
    public void GetGroupList() {
        // The IM service answers all of the user's groups at once.
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int code, String msg, List<Long> ids) {
                // The indicator stops before the code is checked, so it also ends on an error.
                rcv.refreshComplete(pagesize);
                if (code != 0) {
                    CoolPublicMethod.Toast(GroupListActivity.this, msg);
                    return;
                }
                // Both collections are cleared in place before the ids are fetched again, so a
                // refresh does not duplicate rows.
                mDatas.clear();
                groups.clear();
                // Load-more is turned off because every group arrives in this one answer.
                rcv.setNoMore(true);
                // With the list now empty, the empty view shows until the first group's info
                // arrives, and stays if there are none.
                showGroups();
                // Each group's info comes in its own answer: the list grows as they arrive.
                for (final Long id : ids) {
                    JMessageClient.getGroupInfo(id, new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int code, String msg, GroupInfo info) {
                            // A failed info lookup is dropped, and that group does not appear in
                            // the list.
                            if (code == 0) {
                                // The id becomes its decimal string, 12345 becoming "12345", and
                                // this string is used both as the key and as the row item.
                                groups.put(id + "", info);
                                mDatas.add(id + "");
                                showGroups();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Notifies both adapters and switches between the list and the empty view, depending on
     * whether mDatas has rows.
     */
    private void showGroups() {
        adapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        rcv.setVisibility(mDatas.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
