/*
 * Shows a paged list of the user's fans and follows from api/my/fansAndFollows, lets the user tick
 * members by tapping rows, and on the right-hand title button passes the ticked ids on to the
 * group-type screen. onCreate binds views and calls findViews, which wires the adapter and
 * listeners and then calls rcv.refresh() to start the first load. Pull-to-refresh and load-more
 * both go through getList, which sets the shared page counter before GetFansAndFollows sends the
 * request. The response callback replaces mDatas for page 1 or appends to it for later pages. Each
 * ListBean's select flag (0 or 1) is the only selection state, read by both the row binder and
 * onRightClick.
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

import com.albebex.app.R;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.SelectCreateGroupTypeActivity;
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

/**
 * 创建群聊选择成员Activity
 */
public class CreateIMGroupActivity extends CSBaseActivity{
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Backing list shared by the adapter, the row click toggler and onRightClick; it is null until
     * the first non-empty page arrives and is set back to null when page 1 comes back empty.
     */
    private  List<GetFansAndFollowsVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number sent as pageNo; getList moves it forward and the callbacks move it back
     * after a failed later page.
     */
    private int page=1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows per request, sent as pageSize and also passed to refreshComplete.
     */
    private int pagesize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_create_imgroup);
        ButterKnife.bind(this);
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
        // Collects the ids of rows whose select flag is 1, each prefixed with "binfen", so id 42
        // becomes "binfen42".
        ArrayList<String> selectedUsers=new ArrayList<String>();
        if(mDatas == null || mDatas.size()<=0){
            CoolPublicMethod.Toast(this,"未选择任何成员");
            return;
        }
        for(int i=0;i<mDatas.size();i++)
        {
            if(mDatas.get(i).getSelect()==1){
                selectedUsers.add("binfen"+mDatas.get(i).getId());
            }
        }
        if(selectedUsers.size()<=0)
        {
            CoolPublicMethod.Toast(this,"未选择任何成员");
        }else {
            // The selection goes through the static CSApplication.selectedUser rather than the
            // Intent; any earlier list is emptied before the field is pointed at the new one.
            if(CSApplication.selectedUser != null && CSApplication.selectedUser.size() >0){
                CSApplication.selectedUser.clear();
            }
            CSApplication.selectedUser = selectedUsers;
            Intent intent=new Intent(this,SelectCreateGroupTypeActivity.class);
            startActivity(intent);
            // Closing this screen means Back from the next screen does not return to the member
            // list.
            finish();
        }

    }

    private void findViews() {
        setmTopTitle("选择成员");
        setTvRight("确定");
        setmTvRightVisible(1);
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null here, so the adapter starts empty; rows appear only once the
        // callback hands it a list through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetFansAndFollowsVO.ListBean>(this, mDatas,
                R.layout.item_select_contact_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                LinearLayout view = holder.getView(R.id.linear_item);
                TextView tv_name = holder.getView(R.id.tv_name);

                CoolCircleImageView img_head= holder.getView(R.id.img_head);
                CheckBox selected_cb = holder.getView(R.id.selected_cb);

                // Rows read the activity's mDatas by position, so the adapter and this field must
                // hold the same list; the avatar URL is the headImg value appended to a fixed
                // base.
                tv_name.setText(mDatas.get(position).getNickName());
                CoolGlideUtil.urlInto(CreateIMGroupActivity.this, "http://imgs.example/" + mDatas.get(position).getHeadImg() , img_head);

                selected_cb.setBackgroundResource(R.drawable.pictures_select_icon);
                // The checkbox is set from the select flag on every bind, so a recycled row never
                // keeps another row's tick.
                if(mDatas.get(position).getSelect()==1){
                    selected_cb.setChecked(true);
                }else {
                    selected_cb.setChecked(false);
                }
            }

        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载样式
        rcv.setRefreshProgressStyle(23);
        //设置头部刷新箭头
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        rcv.setLoadingMoreProgressStyle(22);
        // 添加刷新监听
        rcv.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);//是否使用加载功能
        // 添加加载更多监听
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999,
                R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999,
                R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        // Starts the first load: refresh fires onRefresh, which calls getList(true) and so fetches
        // page 1.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap flips the row's select flag between 0 and 1; both adapters are notified so
                // onBindView redraws the checkbox.
                if(mDatas.get(position).getSelect()==0){
                    mDatas.get(position).setSelect(1);
                }else {
                    mDatas.get(position).setSelect(0);
                }
                adapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
    }



    /**
     * Resets to page 1 on refresh and otherwise asks for the next page, so after pages 1 and 2 are
     * loaded a load-more requests page 3.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;

        }
        GetFansAndFollows();

    }






    /**
     * Tapping the empty placeholder retries by triggering the same refresh as a pull-down.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }
    public void GetFansAndFollows() {
        // The request is sent only when verfityLogin returns true.
        if(verfityLogin()) {
            CoolHttp.BASE(
                    new GetRequest("api/my/fansAndFollows?")
                            .addParam("pageSize", "" + pagesize)
                            .addParam("pageNo", "" + page))
                    .request(new ACallback<GetFansAndFollowsVO>() {
                        @Override
                        public void onSuccess(GetFansAndFollowsVO data) {

                            CoolLogTrace.i("request onSuccess!");
                            // Ends the header or footer loading state before the result is
                            // handled.
                            rcv.refreshComplete(pagesize);
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                // A failed later page is asked for again by the next load-more.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                return;
                            }
                            // Code 0 means success; any other code rolls back page and passes the
                            // server code and message to resultCode.
                            if (data.getCode() == 0) {
                                if (data.getList() != null && data.getList().size() > 0) {
                                    // Page 1 replaces the list and later pages append to it, so 10
                                    // rows followed by a page of 4 gives 14.
                                    if(page==1) {
                                        mDatas = data.getList();

                                    }else{
                                        for(int i=0;i<data.getList().size();i++){
                                            mDatas.add(data.getList().get(i));
                                        }
                                    }
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    // An empty later page leaves the existing rows and views as
                                    // they are; only an empty first page clears the list and shows
                                    // the empty view.
                                    if(page==1) {
                                        mDatas = null;
                                        adapter.setmDatas(mDatas);
                                        adapter.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        rcv.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Load-more stays enabled while the server's totalCount exceeds
                                // the rows held: totalCount 14 with 10 rows allows more, while 14
                                // with 14 marks the end.
                                if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                    rcv.setNoMore(false);
                                } else {
                                    rcv.setNoMore(true);
                                }
                            }else {
                                if (page > 1) {
                                    page = page - 1;
                                }
                                resultCode(data.getCode(),data.getMsg());
                            }
                        }
                        @Override
                        public void onFail(final int errCode, final String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            rcv.refreshComplete(pagesize);
                            CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                            // Uses the same rollback as the null-response case, then hands the
                            // error code and message to resultCode.
                            if (page > 1) {
                                page = page - 1;
                            }
                            resultCode(errCode,errMsg);
                        }
                    });
        }
    }
}
