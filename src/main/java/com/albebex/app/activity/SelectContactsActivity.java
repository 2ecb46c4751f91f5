/*
 * Shows a paged, pull-to-refresh list of the user's fans and follows so the user can tick people
 * to add to a group chat, and returns their usernames to the caller. onCreate reads a group id
 * from the intent and, when it is non-zero, loads that group's JMessage info; findViews then wires
 * the list and starts the first load. Refresh and load-more both go through getList, which moves
 * the shared page counter before GetFansAndFollows fetches that page and merges it into mDatas.
 * Each item's select value holds its state: 0 unticked, 1 ticked, 2 already in the group and
 * locked.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.albebex.app.R;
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

import java.util.ArrayList;
import java.util.List;

public class SelectContactsActivity extends CSBaseActivity {
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    /**
     * One-based page number sent as pageNo: reset to 1 on refresh, incremented on load-more, and
     * stepped back by one when a page after the first fails.
     */
    private int page = 1;
    private CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean> adapter;
    /**
     * Backing list read by the adapter's onBindView and by the click handlers. It stays null until
     * a non-empty first page arrives and is set back to null when the first page comes back empty;
     * on page 1 it becomes the response's own list, and later pages are appended to it.
     */
    private List<GetFansAndFollowsVO.ListBean> mDatas;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as pageSize and also passed to refreshComplete after each response.
     */
    private int pagesize = 10;
    private GroupInfo mTargetInfo;

    /**
     * Group id from the intent; 0 when the extra is absent, in which case no group info is loaded
     * and no rows are locked.
     */
    private Long mGroupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_contacts);
        ButterKnife.bind(this);
        // getLongExtra falls back to 0L, and the comparison below unboxes mGroupID.
        mGroupID = getIntent().getLongExtra("add_friend_group_id", 0L);
        if (mGroupID != 0) {
            Conversation conversation = JMessageClient.getGroupConversation(mGroupID);
            mTargetInfo = (GroupInfo) conversation.getTargetInfo();
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Each ticked entry becomes "binfen" plus its id, the same form matched against group
        // member usernames in GetFansAndFollows; rows locked with select 2 are not collected.
        ArrayList<String> selectedusername = new ArrayList<>();
        boolean selected = false;
        // The null check means that if no page has loaded yet, the loop is skipped and the
        // activity finishes with nothing selected.
        for (int i = 0; mDatas != null && i < mDatas.size(); i++){
            if (mDatas.get(i).getSelect() == 1){
                selected = true;
                selectedusername.add("binfen" + mDatas.get(i).getId());
            }
        }
        if (selected){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("SelectedUser",selectedusername);
            // The selection travels under the key "SelectedUser" with result code 23; when nothing
            // is ticked the activity finishes without calling setResult.
            setResult(23,intent);
            finish();
        }else{
            finish();
        }

    }

    private void findViews() {
        setmTopTitle("添加好友");
        setTvRight("确定");
        setmTvRightVisible(1);
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null when the adapter is built; the loaded list is handed over later
        // through setmDatas, while onBindView reads the activity's field directly by position.
        adapter = new CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean>(this, mDatas, R.layout.item_select_contact_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                LinearLayout linear_item = (LinearLayout) holder.getView(R.id.linear_item);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                CheckBox cv = (CheckBox) holder.getView(R.id.selected_cb);
                tv_name.setText(mDatas.get(position).getNickName());
                CoolGlideUtil.urlInto(SelectContactsActivity.this, "http://imgs.picture-host.example/" + mDatas.get(position).getHeadImg(), img_head);
                // Locked rows are disabled and shown checked with their own drawable. Both
                // branches set enabled, clickable and the background because row views are
                // recycled and would otherwise keep the state of the row they last showed.
                if (mDatas.get(position).getSelect() == 2){//2代表不能选择
                    linear_item.setEnabled(false);
                    linear_item.setClickable(false);
                    cv.setChecked(true);
                    cv.setBackgroundResource(R.drawable.already_check);
                }else {
                    cv.setBackgroundResource(R.drawable.pictures_select_icon);
                    linear_item.setEnabled(true);
                    linear_item.setClickable(true);
                    if (mDatas.get(position).getSelect() == 1) {
                        cv.setChecked(true);
                    } else {
                        cv.setChecked(false);
                    }
                }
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
        // refresh fires the refresh listener above, so getList(true) loads page 1 as the initial
        // load.
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps toggle between 0 and 1; any value other than 0 becomes 0, and locked rows
                // with 2 are ignored. Both the inner and the wrapping adapter are told to redraw.
                if (mDatas.get(position).getSelect() != 2){
                    if (mDatas.get(position).getSelect() == 0){//原先是没有的就选上
                        mDatas.get(position).setSelect(1);
                    } else {
                        mDatas.get(position).setSelect(0);
                    }
                    adapter.notifyDataSetChanged();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * isSwipe is true from pull-to-refresh and false from load-more; for example, after pages 1
     * and 2 have loaded, a load-more requests page 3.
     */
    private void getList(boolean isSwipe) {
        if (isSwipe) {
            page = 1;
        } else {
            page++;
        }
        GetFansAndFollows();
    }

    /**
     * Tapping the empty view retries by refreshing, which requests page 1 again.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    public void GetFansAndFollows() {
        // The request is sent only when verfityLogin returns true.
        if (verfityLogin()) {
            CoolHttp.BASE(new GetRequest("api/my/fansAndFollows?").addParam("pageSize",
                    pagesize + "").addParam("pageNo", page + ""))
                    .request(new ACallback<GetFansAndFollowsVO>() {
                        @Override
                        public void onSuccess(GetFansAndFollowsVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            // The refresh or load-more indicator is ended before any checks, so it
                            // stops even when data is null.
                            rcv.refreshComplete(pagesize);
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                if (data.getList() != null && data.getList().size() > 0) {
                                    if (page == 1) {
                                        // Replacing rather than appending on page 1 makes a
                                        // pull-to-refresh drop earlier pages.
                                        mDatas = data.getList();
                                    } else {
                                        for (int i = 0; i < data.getList().size(); i++) {
                                            mDatas.add(data.getList().get(i));
                                        }
                                    }
                                    // Every loaded row whose "binfen"-prefixed id equals a
                                    // member's username gets select 2. The scan covers all of
                                    // mDatas on each page, so rows from earlier pages are marked
                                    // again, at a cost of members times rows.
                                    if (mTargetInfo != null){
                                        List<UserInfo> groupmembers = mTargetInfo.getGroupMembers();
                                        for (UserInfo userInfo : groupmembers){
                                            for (int j=0; j<mDatas.size(); j++){
                                                if(userInfo.getUserName().equals("binfen" + mDatas.get(j).getId())){
                                                    mDatas.get(j).setSelect(2);
                                                }
                                            }
                                        }
                                    }

                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    // An empty later page leaves the current list and views as
                                    // they are; only an empty first page clears the list and shows
                                    // the empty view.
                                    if (page == 1) {
                                        mDatas = null;
                                        adapter.setmDatas(mDatas);
                                        adapter.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        rcv.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Load-more stays on while totalCount exceeds the rows held: with
                                // totalCount 25, 20 loaded rows keep it on and 25 turn it off. A
                                // null list also turns it off.
                                if (mDatas != null && (data.getTotalCount() > mDatas.size())) {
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
                            // A failed later page rolls page back here too, so the next load-more
                            // asks for the same page again.
                            CoolPublicMethod.hideProgressDialog();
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
}
