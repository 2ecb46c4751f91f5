/*
 * Shows everyone signed up for one activity in a pull-to-refresh list, where a refresh is the only
 * trigger for loading. A refresh starts once from findViews and again on a pull or a tap on the
 * empty view. Each load replaces the whole list from api/tiyan/experienceSign?, sending the eid
 * extra as actId. It then shows either the list or the empty view, depending on whether rows came
 * back. Tapping a row passes that row's customer id as "fid" to FriendDetailActivity.
 */
package com.albebex.app.activity;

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
import com.albebex.app.vo.GetexperienceSignsVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.List;

/**
 * 已报名人员: everyone signed up for the activity given by the "eid" extra, in one list (the
 * endpoint does not page). Tapping a row opens that user's FriendDetailActivity.
 */
public class AllSignedPersonActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Null until a reply with rows arrives, and reset to null by an empty reply; the adapter and
     * the row-click handler both read through this field.
     */
    private List<GetexperienceSignsVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetexperienceSignsVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager layoutManager;
    /**
     * Only passed to refreshComplete; load-more is switched off, so no paging uses it.
     */
    private int pagesize = 10;
    private String eid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_all_signed_person);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra("eid");
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("已报名人员");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas as it is now and receives each new list through setmDatas
        // after a load.
        adapter = new CoolCommonRecycleviewAdapter<GetexperienceSignsVO.ListBean>(this, mDatas, R.layout.item_all_signed_pseron) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                ImageView img_attention = holder.getView(R.id.img_attention);
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                // The follow icon in the shared row layout is hidden on this screen.
                img_attention.setVisibility(View.GONE);
                tv_name.setText(mDatas.get(position).getNickName());
                tv_summary.setText(mDatas.get(position).getIntroduction());
                // The stored head image path is appended to a fixed image host prefix to form the
                // full address.
                CoolGlideUtil.urlInto(AllSignedPersonActivity.this, "http://img.app.example/" + mDatas.get(position).getHeadImg(), img_head);
            }
        };
        // The outer adapter wraps the inner one to add the refresh header, so both are notified
        // after a load.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetexperienceSigns();
            }
        });
        // Load-more is off because each refresh returns the full list in one reply.
        rcv.setLoadMoreEnabled(false);
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // Calling refresh runs onRefresh, which makes the first request.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The customer id is turned into text for the bundle.
                bundle.putString("fid", mDatas.get(position).getCusId() + "");
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Tapping the empty view retries the load by starting a refresh.
        rcv.refresh();
    }

    /**
     * 已报名人员
     */
    public void GetexperienceSigns() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceSign?")
                .addParam("actId", eid))
                .request(new ACallback<GetexperienceSignsVO>() {
                    @Override
                    public void onSuccess(GetexperienceSignsVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // The refresh is completed before the null check, so the header stops
                        // spinning even when the reply is null.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // A null list and an empty list both show the empty view.
                            if (data.getList() != null && data.getList().size() > 0) {
                                mDatas = data.getList();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                mDatas = null;
                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            // The list object is replaced rather than changed in place, so the
                            // inner adapter is handed the new reference before both adapters are
                            // notified.
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        // The failure path completes the refresh too, so the header never stays
                        // stuck spinning.
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
