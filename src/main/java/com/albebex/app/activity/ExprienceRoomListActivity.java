/*
 * Lets the user pick an experience shop from a list sorted by how close each shop is to the
 * caller's point. onCreate parses the coordinates from string extras, and findViews builds the
 * adapter and click handling before GetExperienceShopList fetches the data. The response callback
 * flattens every city's shops into mDatas and sorts them with distance(). It then gives that same
 * list to the adapter and shows either the list or the empty view. A row tap sends that shop back
 * and finishes; a tap on the empty view repeats the fetch.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetExperienceShopListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 体验店列表: the shops of every city, nearest first to the "latitude"/"longitude" extras. A tap
 * returns the shop as "shop" with RESULT_OK.
 */
public class ExprienceRoomListActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * The adapter is given the same list object that mDatas holds, so the click handler's index
     * into mDatas matches the row on screen.
     */
    private CoolCommonRecycleviewAdapter<GetExperienceShopListVO.ListBean.ShopListBean> adapter;
    /**
     * Set only by a code-0 response, which replaces the whole list each time.
     */
    private List<GetExperienceShopListVO.ListBean.ShopListBean> mDatas;
    /**
     * The caller's point, as the strings it sends ("0.0" when it has no fix).
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_exprience_room_list);
        // Binding has to follow setContentLayout, which puts the views in place, and come before
        // findViews, which uses rcv at once.
        ButterKnife.bind(this);
        // Both extras must be numeric strings: Double.valueOf throws on other text or on null. The
        // values are parsed once here and reused by every distance() call while sorting.
        latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
        longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        // finish runs without setResult, so the caller sees RESULT_CANCELED and no shop.
        finish();
    }

    private void findViews() {
        setmTopTitle("选择体验店");
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // mDatas has not been filled when the adapter is built; rows arrive later through
        // setmDatas in the response callback.
        adapter = new CoolCommonRecycleviewAdapter<GetExperienceShopListVO.ListBean.ShopListBean>(this, mDatas, R.layout.item_exprience_room) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_time = holder.getView(R.id.tv_time);
                tv_name.setText(mDatas.get(position).getName());
                tv_address.setText(mDatas.get(position).getAddress());
                // Hours are joined as prefix, start, "~", end; for example, a start of 09:00 and
                // an end of 21:00 show 营业时间：09:00~21:00.
                tv_time.setText("营业时间：" + mDatas.get(position).getStartTime() + "~" + mDatas.get(position).getEndTime());
            }
        };
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("shop", mDatas.get(position));
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK together with the chosen shop.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The first fetch starts right after the adapter and listener are in place.
        GetExperienceShopList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // The empty view doubles as a retry button: it becomes visible when a successful response
        // holds no shops, and a tap repeats the same request.
        GetExperienceShopList();
    }

    /**
     * Metres from the caller's point to the shop.
     */
    private float distance(GetExperienceShopListVO.ListBean.ShopListBean shop) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres to results[0] and fills bearings only when
        // the array is longer, so one slot is enough.
        Location.distanceBetween(latitude, longitude, shop.getLatitude(), shop.getLongitude(), results);
        return results[0];
    }

    /**
     * 体验店列表
     */
    public void GetExperienceShopList() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceShop/list?"))
                .request(new ACallback<GetExperienceShopListVO>() {
                    @Override
                    public void onSuccess(GetExperienceShopListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body ends here after the dialog is hidden, leaving the list and
                        // the empty view as they were.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // The cities' shops go into one list, sorted by distance.
                            mDatas = new ArrayList<>();
                            // A null city list, or a city with a null shop list, adds nothing, so
                            // the result can be an empty list rather than an error.
                            if (data.getList() != null) {
                                for (GetExperienceShopListVO.ListBean city : data.getList()) {
                                    if (city.getShopList() != null) {
                                        mDatas.addAll(city.getShopList());
                                    }
                                }
                            }
                            // Sorts nearest first by Float.compare on metres, recomputed for both
                            // sides of each comparison. With the caller at 0,0, a shop at 0,0.001
                            // is about 111 m away and one at 0,0.01 about 1.1 km away, so the
                            // first one sorts ahead.
                            Collections.sort(mDatas, new Comparator<GetExperienceShopListVO.ListBean.ShopListBean>() {
                                @Override
                                public int compare(GetExperienceShopListVO.ListBean.ShopListBean a, GetExperienceShopListVO.ListBean.ShopListBean b) {
                                    return Float.compare(distance(a), distance(b));
                                }
                            });
                            adapter.setmDatas(mDatas);
                            // notifyDataSetChanged redraws every row, since the whole list has
                            // been replaced rather than edited.
                            adapter.notifyDataSetChanged();
                            // Exactly one of the list and the empty view stays visible, chosen by
                            // whether any shop was found.
                            rcv.setVisibility(mDatas.isEmpty() ? View.GONE : View.VISIBLE);
                            emptyView.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // Non-zero codes go to the base activity's resultCode with the server
                            // message; the list keeps its previous contents.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Transport failures end the same way as non-zero codes, after the dialog
                        // is hidden and the error is logged.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
