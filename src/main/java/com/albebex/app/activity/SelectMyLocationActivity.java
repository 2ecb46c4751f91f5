/*
 * Lets the user pick a point of interest, either near the current position or by keyword within
 * the current city, and hands it back to the calling screen. On creation it sets up a one-shot
 * location request. The location callback records the city, stops the client and reverse-geocodes
 * the fix, and the returned POI list fills the list. Pressing Enter runs a keyword search in that
 * city, or restarts location if no city is known yet. mDatas is shared by the row binding, both
 * result callbacks and the click handler, and each result replaces it as a whole.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.albebex.app.R;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

/**
 * 选择所在地址
 */
public class SelectMyLocationActivity extends CSBaseActivity implements OnGetGeoCoderResultListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so findViews has to run after that call.
     */
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    private LinearLayoutManager linearLayoutManager;
    private CoolCommonRecycleviewAdapter<PoiInfo> adapter;
    /**
     * Null until the first non-empty reverse-geocode or keyword result arrives; after that each
     * such result replaces it. Row clicks and row binding both index into it by position.
     */
    private List<PoiInfo> mDatas;
    private PoiSearch mPoiSearch;
    /**
     * City taken from the last accepted fix, with one character stripped. While it is null or
     * empty, Enter restarts location instead of searching.
     */
    private String city;

    /**
     * Created in findViews; the listener stops it after the first accepted fix.
     */
    public LocationClient mLocationClient = null;
    public BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that reports a server error is dropped without stopping the client or starting
            // a reverse geocode.
            if (location != null && location.getLocType()!=BDLocation.TypeServerError) {
                // Only the literal label is printed; no location data goes into the buffer.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                System.out.println(sb.toString());
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // 获取定位精度，默认值为0.0f。定位精度是个预估的准确度范围。
                float radius = location.getRadius();
                // 获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                String coorType = location.getCoorType();
                // 地址名称
                String addr = location.getAddrStr();
                //国家名称
                String country = location.getCountry();
                //省名称
                String province = location.getProvince();
                // 获取城市
                city = location.getCity();
                // A failed fix (no network, no permission) carries no city.
                if (city != null) {
                    // Removes every occurrence of that one escaped character, so the stored value
                    // is what keyword searches later pass as their city.
                    city = city.replace("\u5e02", "");
                }
                //区县名称
                String district = location.getDistrict();
                //街道名称
                String street = location.getStreet();
                //街道详细地址
                String addrStr = location.getAddrStr();
                // Stopping here means later fixes cannot reload the list; only an Enter press with
                // no city starts the client again.
                mLocationClient.stop();
                // 参考BDLocation类中的常量定义类型
                int errorCode = location.getLocType();
                // The coordinates are of type bd09ll, as requested in setMap.
                LatLng ptCenter = new LatLng(latitude, longitude);
                reverseCode(ptCenter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must happen before findViews touches
        // etKey or rcv.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_my_location);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("\u6240\u5728\u4f4d\u7f6e");
        linearLayoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(linearLayoutManager);
        // mDatas is still null at this point; rows are supplied later through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<PoiInfo>(this, mDatas, R.layout.item_select_address) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Rows read the activity's mDatas, not the adapter's copy; each result handler
                // sets both, which keeps them equal.
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);
                tv_name.setText(mDatas.get(position).getName());
                tv_address.setText(mDatas.get(position).getAddress());

            }
        };
        rcv.setAdapter(adapter);

        mPoiSearch = PoiSearch.newInstance();
        // The listener is attached before any search can start, so no result is missed.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(mListener); // 注册监听函数

        // The options have to be applied before start, so that the first request uses them.
        setMap();
        mLocationClient.start();
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        CoolPublicMethod.hideKeyboard(SelectMyLocationActivity.this);
                        if(TextUtils.isEmpty(etKey.getText().toString())){
                            CoolPublicMethod.Toast(SelectMyLocationActivity.this,"\u672a\u8f93\u5165\u4efb\u4f55\u5185\u5bb9");
                        }else{
                            // With no known city, the typed keyword is not searched; the new fix
                            // refills the list through the reverse geocode.
                            if(TextUtils.isEmpty(city)){
                                mLocationClient.start();
                            }else{
                                // Asks for the first page of at most 50 matches in the city;
                                // results arrive in listener.onGetPoiResult.
                                mPoiSearch.searchInCity(new PoiCitySearchOption()
                                        .city(city)
                                        .keyword(etKey.getText().toString())
                                        .pageNum(0)
                                        .pageCapacity(50));
                            }
                        }
                        break;
                }
                // Returning false lets the EditText process the key as well.
                return false;
            }
        });
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The caller reads the chosen PoiInfo from the result intent under "poi".
                intent.putExtra("poi", (Parcelable) mDatas.get(position));
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.bg_alpha_in, R.anim.bg_right_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Configures a single fix (scan span 0) in high-accuracy mode, with GPS and address lookup on.
     * The address is what makes getCity return a value in the listener.
     */
    private void setMap() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationPoiList(true);//可选，是否需要周边POI信息
        //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        option.setIsNeedAddress(true);
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true

        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

        // 5 * 60 * 1000 = 300000 ms, so cached WiFi data counts as valid for five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        // The options are stored on the client and take effect when start is called.
        mLocationClient.setLocOption(option);


    }

    /**
     * 逆地理编码
     * @param ptCenter
     */
    private void reverseCode(LatLng ptCenter) {
        // Each accepted fix creates a new GeoCoder in mSearch, and its result comes back to this
        // activity.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    private GeoCoder mSearch = null;

    /**
     * Forward geocoding is never requested, so this stays empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // If there are no nearby POIs, the rows already shown are kept.
        List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
        if (list != null && !list.isEmpty()) {
            mDatas=list;
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Searches within 1000 m of the point, nearest first, 20 per page. Results go to the same
     * listener that handles keyword searches.
     */
    private void searchNeayBy(double latitude, double longitude) {
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword("\u8def");
        option.sortType(PoiSortType.distance_from_near_to_far);//默认是综合排序，pass in enumeration PoiSortType.distance_from_near_to_far query according distance,pass in enumeration PoiSortType.comprehensive,query by search result relevance;该枚举值不是必填值
        option.location(new LatLng(latitude, longitude));
        option.radius(1000);
        option.pageCapacity(20);
        mPoiSearch.searchNearby(option);
    }

    /**
     * Shared by the keyword and nearby searches; only plain POI results are used.
     */
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // An empty or null result leaves the current rows as they are.
            if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                mDatas=poiResult.getAllPoi();
                adapter.setmDatas(mDatas);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the POI search created in findViews.
        mPoiSearch.destroy();
    }


}
