/*
 * Shows the signed-in user's activity sign-ups in a paged pull-to-refresh list, with an empty view
 * when nothing comes back. initView builds the row adapter and registers refresh and load-more
 * listeners; both go through getList, which sets the page and calls GetactivityList.
 * GetactivityList replaces or extends mDatas and decides whether more pages remain. A row's cancel
 * button confirms, posts CancelExperienceSign, and reloads from page 1 on success. The view fields
 * are bound in onCreateView and cleared in onDestroyView, so the network callbacks check rcv for
 * null before touching the views.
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
import com.albebex.app.activity.SignedActivityDetailActivity;
import com.albebex.app.vo.CancelExperienceSignVO;
import com.albebex.app.vo.GetactivityListVO;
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
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/****************************************************************
 *
 * FragmentMyActivities.java
 * @Description: my activities
 *
 ****************************************************************/
public class FragmentMyActivities extends BaseFragment {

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
     * Page number of the last page asked for, starting at 1. getList moves it, and the failure
     * paths move it back.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int pagesize = 10;
    /**
     * Starts null and is handed to the adapter that way. The first page replaces it with the list
     * object from the response, and later pages append to that same object.
     */
    private List<GetactivityListVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean> adapter;
    /**
     * Read from the "pos" argument, default 1. It is sent as the "status" filter and as the detail
     * screen's "type", and the value 2 hides the cancel button.
     */
    private int pos = 1;

    private LinearLayoutManager layoutManager;

    /**
     * Passes the bundle as arguments, which initView reads for "pos", so callers should create the
     * fragment through this method.
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentMyActivities fragment = new FragmentMyActivities();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities, container, false);
        // Kept so onDestroyView can clear the bound views. After that, rcv and the other fields
        // are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    private void initView(View view) {
        pos = getArguments().getInt("pos", 1);
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);


        // Binds each row straight from mDatas by position. It relies on setmDatas keeping the
        // adapter's list in step with this field.
        adapter = new CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean>(getActivity(), mDatas, R.layout.item_my_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                // Only the first entry of the comma-separated image list is shown; for example
                // "a.jpg,b.jpg" loads "a.jpg" after the fixed host prefix.
                String imgs[] = mDatas.get(position).getActivityImgs().split(",");
                CoolGlideUtil.urlInto(getActivity(), "http://img-host.example/" + imgs[0], img_pic);
                tv_title.setText(mDatas.get(position).getActivityName());
                tv_time.setText(mDatas.get(position).getCreateTime());
                tv_address.setText(mDatas.get(position).getActivityAddress());
                // The visibility is set in both branches because row views are reused; otherwise a
                // recycled row could keep the other state.
                if (pos==2){
                    tv_cancel.setVisibility(View.GONE);
                }else{
                    tv_cancel.setVisibility(View.VISIBLE);
                }
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button does nothing, and only the right button sends the cancel
                        // request.
                        showCommonPop(rcv, "", "确定取消活动预约？", "取消", "确定", new CommonPopListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Uses the position captured when this row was bound and sends its
                                // id as a string.
                                CancelExperienceSign(mDatas.get(position).getId()+"");
                            }
                        });
                    }
                });

            }
        };

        // Wraps the row adapter so the list can add its refresh header and load-more footer. After
        // a data change, both adapters are notified.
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
        // Called after the refresh listener is registered, so this first load reaches
        // getList(true).
        rcv.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id goes as "sid" and pos as "type", both as strings, to the detail screen.
                bundle.putString("sid", mDatas.get(position).getId() + "");
                bundle.putString("type", pos + "");
                startActivity(SignedActivityDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Pass true to restart at page 1 (refresh) or false to fetch the next page (load-more); for
     * example, from page 2 a load-more asks for page 3.
     */
    private void getList(boolean first) {
        if (first) {
            page = 1;
        } else {
            page++;
        }
        GetactivityList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rcv and the other bound views, which is why the request callbacks return early
        // when rcv is null.
        unbinder.unbind();
    }



    /**
     * Requests one page of pagesize items filtered by pos, using whatever page getList has just
     * set.
     */
    public void GetactivityList(){

        CoolHttp.BASE(
                new GetRequest("api/my/activityList?")
                        .addParam("pageSize",pagesize+"")
                        .addParam("pageNo",page+"")
                        .addParam("status", pos+"")

        ).request(new ACallback<GetactivityListVO>() {
            @Override
            public void onSuccess(GetactivityListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The user may have left the page, and its views are gone.
                if (rcv == null) {
                    return;
                }
                // Ends the refresh or load-more indicator before the response is inspected, so it
                // stops even when the body is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList()!=null&&data.getList().size()>0){
                        // Page 1 replaces the list, so a refresh drops old rows; later pages are
                        // appended in order.
                        if (page==1){
                            mDatas = data.getList();
                        }else{
                            for (int i=0;i<data.getList().size();i++){
                                mDatas.add(data.getList().get(i));
                            }
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else{
                        // An empty later page leaves the existing rows as they are; only an empty
                        // first page clears them and shows the empty view.
                        if (page==1){
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // More pages remain while the server's total exceeds what is held. For
                    // example, with a total of 25, ten rows after page 1 allow more, and 25 rows
                    // after page 3 end the list. A null list is treated as no more.
                    if (mDatas!=null&&(data.getTotalCount()>mDatas.size())){
                        rcv.setNoMore(false);
                    }else{
                        rcv.setNoMore(true);
                    }

                }else {
                    // A non-zero code counts as failure and is passed with its message to the
                    // shared handler. A failed later page is asked for again by the next
                    // load-more.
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
                // Stops the indicator on failure too, and the next load-more asks for the failed
                // page again.
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * Lets the user retry from the empty view. This restarts the pull-to-refresh, which loads page
     * 1 again.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * The request is sent only when verfityLogin() returns true. On success, getList(true) reloads
     * the list from page 1 so the cancelled sign-up no longer shows.
     */
    public void CancelExperienceSign(String sid){
        if (verfityLogin()) {
            CoolHttp.BASE(
                    new PostRequest("api/tiyan/cancelExperienceSign?")
                            .addParam("signId", sid)
            ).request(new ACallback<CancelExperienceSignVO>() {
                @Override
                public void onSuccess(CancelExperienceSignVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                       getList(true);

                    } else {
                        resultCode(data.getCode(), data.getMsg());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    CoolPublicMethod.hideProgressDialog();
                    CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    resultCode(errCode, errMsg);
                }
            });
        }
    }
}
