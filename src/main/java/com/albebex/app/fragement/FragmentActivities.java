/*
 * Shows a discovery page with three parts: a card for the current experience shop, a short list of
 * that shop's activities, and a paged, pull-to-refresh list of moments for the shop. The default
 * shop is fetched for the device's coordinates, either straight away or after a single location
 * fix. It can also be replaced by a shop picked in ExprienceRoomListActivity. Whenever the shop
 * changes, shopId changes with it and the activity and moment lists are reloaded for the new id.
 * Follow, like and comment actions post to the server, then patch the in-memory rows and refresh
 * the affected list items.
 */
package com.albebex.app.fragement;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.albebex.app.R;
import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.ExprienceRoomListActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.MoreCityActivitiesActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetExperienceActivitisVO;
import com.albebex.app.vo.GetExperienceShopListVO;
import com.albebex.app.vo.GetExperienceShopVO;
import com.albebex.app.vo.GetMomentListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.common.CoolCommonPop;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/**
 * The helpers startActivity(Class, Bundle), resultCode, verfityLogin, verfityMe and dp2px are not
 * declared in this class, so they come from the BaseFragment hierarchy.
 */
public class FragmentActivities extends BaseFragment {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.img_route)
    ImageView imgRoute;
    @BindView(R.id.tv_store_summary)
    TextView tvStoreSummary;
    @BindView(R.id.tv_oopen_time)
    TextView tvOopenTime;
    @BindView(R.id.linear_store_card)
    LinearLayout linearStoreCard;
    /**
     * Visible only while a location permission is missing; tapping it opens PermissionsActivity
     * through onViewClicked.
     */
    @BindView(R.id.linear_permission)
    LinearLayout linearPermission;
    @BindView(R.id.rcv_activities)
    RecyclerView rcvActivities;
    /**
     * Besides holding the moment list, rcv is the marker every network callback checks. After
     * unbinder.unbind() ButterKnife resets bound fields to null, and the callbacks return early
     * instead of touching views that no longer exist.
     */
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.tv_more_activities)
    TextView tvMoreActivities;
    /**
     * Outer scroll container that holds both lists, whose own nested scrolling is turned off.
     * Loads scroll it back to the top, and popups use it as their anchor view.
     */
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    private Unbinder unbinder;
    /**
     * Moment rows currently shown. A first page replaces the list, later pages are appended to it,
     * and an empty first page sets it to null. It stays null until the first non-empty response
     * arrives.
     */
    private List<GetMomentListVO.ListBean> mDatas;
    /**
     * 1-based page of the most recent moment request. getList sets or advances it before the
     * request goes out, and a failed request for page 2 or above steps it back by one.
     */
    private int page = 1;
    private CoolCommonRecycleviewAdapter<GetExperienceActivitisVO.ListBean> adapter_activity;
    private CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager_activity;
    /**
     * Wraps adapter so rcv can add its refresh header and load-more footer. Whole-list changes are
     * announced to both this wrapper and the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize with each moment request, and also passed to rcv.refreshComplete when a
     * response arrives.
     */
    private int pagesize = 10;
    /**
     * Activities of the current shop, at most the five requested. Each load replaces the whole
     * list, and an empty result sets it to null.
     */
    private List<GetExperienceActivitisVO.ListBean> mDatas_activity;
    public LocationClient mLocationClient = null;
    /**
     * Coordinates are kept as strings because they travel as request parameters and intent extras.
     * They stay "0.0" until a location fix succeeds. showPhotoPop parses them back with
     * Double.valueOf to build the navigation start point.
     */
    private String longitude = "0.0";
    private String latitude = "0.0";
    /**
     * Request code for ExprienceRoomListActivity. A RESULT_OK reply carries the chosen shop as the
     * serializable extra "shop".
     */
    public static final int REQUEST_SHOP = 2;
    /**
     * Shop shown on the card; null until the default-shop response or a pick arrives. While it is
     * set, onResume does not fetch the default again, and img_route can build a route because it
     * has a destination.
     */
    private GetExperienceShopListVO.ListBean.ShopListBean shopBean;
    /**
     * Held in a field so the click listeners created inside showPhotoPop can dismiss the popup.
     */
    private PopupWindow pop;
    /**
     * String form of shopBean's id, "" until a shop is known. It is sent as shopId to the activity
     * and moment requests and passed to MoreCityActivitiesActivity. GetMomentList also compares it
     * to detect responses that belong to an earlier shop.
     */
    private String shopId = "";
    /**
     * Address text from the last successful fix, used as the start name for navigation. It stays
     * null if no fix has succeeded.
     */
    private String mylocation;
    /**
     * Row whose comment count was tapped. commentEditorCallback is a single shared field whose
     * onSubmit receives only the text, so the row index has to be kept here until submit.
     */
    private int selectPosition = 0;
    /**
     * Request code for PermissionsActivity. A RESULT_OK reply starts the location client.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * The two location permissions, checked in onResume and again when the permission banner is
     * tapped.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private PermissionsChecker mPermissionsChecker; // 权限检测器


    /**
     * Attaching the bundle through setArguments keeps it with the fragment when the framework
     * recreates it.
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentActivities fragment = new FragmentActivities();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_find_activities, container, false);
        // Fills every @BindView field from the inflated view. The returned Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the bound views, so it must run after onCreateView has bound them; it also
        // creates mLocationClient, which onResume needs.
        initView(view);

    }


    /**
     * Runs on every resume, after onViewCreated has built mLocationClient. Until a shop is shown,
     * without permission the default shop is requested at once with the current (possibly "0.0")
     * coordinates; with permission, location starts and the listener requests the shop once a
     * result arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        /**
         * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
         */
        mPermissionsChecker = new PermissionsChecker(getActivity());
        // A shop already shown, the default one or one picked in ExprienceRoomListActivity, stays.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // Showing the banner gives the user a way to request the permissions, while the shop
            // still loads from the unlocated coordinates.
            linearPermission.setVisibility(View.VISIBLE);
            if (shopBean == null) GetExperienceShop(longitude, latitude);
        } else {
            // Starts the single location request. The listener stops the client on its first
            // callback and then requests the default shop.
            if (shopBean == null) mLocationClient.start();
            linearPermission.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the activity list, then the moment list with its refresh and load-more listeners,
     * then the location client. The lists start with null data, and the network callbacks fill
     * them later through setmDatas.
     */
    private void initView(View view) {
        layoutManager_activity = new LinearLayoutManager(getActivity());
        rcvActivities.setLayoutManager(layoutManager_activity);
        adapter_activity = new CoolCommonRecycleviewAdapter<GetExperienceActivitisVO.ListBean>
                (mDatas_activity, getActivity(), R.layout.item_find_activities) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_sign = (TextView) holder.getView(R.id.tv_sign);


                CoolCustomRoundAngleImageView img_one = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_three);
                LinearLayout linear_pics = (LinearLayout) holder.getView(R.id.linear_pics);
                // The screen width is read on every bind because the picture strip is sized in
                // pixels from it.
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                // getImgs holds comma-separated image names. Each name is appended to a fixed
                // image host prefix before loading, and at most the first three are displayed.
                String[] imgs = mDatas_activity.get(position).getImgs().split(",");
                if (imgs != null && imgs.length > 0) {
                    linear_pics.setVisibility(View.VISIBLE);
                    // With two or more names the strip is three slots wide. For example, on a
                    // 1080-px screen where dp2px(32) is 96 and dp2px(42) is 126, the width is 1080
                    // − 96 = 984 and the height is (1080 − 126) / 3 = 318.
                    if (imgs.length > 1) {
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);
                        CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[1], img_two);
                        // With exactly two names the third slot is INVISIBLE rather than GONE. It
                        // keeps its space, so the first two images stay the same size they have
                        // when three are shown.
                        if (imgs.length > 2) {
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[2], img_three);
                        } else {
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single name gets the full row at two thirds of its width in height,
                        // for example 984 × 656 with the numbers above. The other two slots are
                        // GONE so they take no space.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);

                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                // Setting the mutated params back makes the view lay out again with the new width
                // and height.
                linear_pics.setLayoutParams(layoutParams);

                CoolGlideUtil.urlInto(getActivity(),"http://imgs.photohost.example/"+mDatas_activity.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas_activity.get(position).getCusName());
                // Follow codes: 1 shows btn_attention, 2 shows btn_unattention, and any other
                // value shows btn_both_attention. FollowUser stores the code the server returns
                // into this same field.
                if (mDatas_activity.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas_activity.get(position).getAuthorFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the bind-time position; FollowUser re-reads the author id from
                        // mDatas_activity at that index.
                        FollowUser(position);
                    }
                });

                // Sign-up label priority: an ended activity reads as ended even if the user signed
                // up. A signed-up activity stays enabled so the itinerary can be opened. A full
                // activity is disabled, and anything else offers immediate sign-up.
                if (mDatas_activity.get(position).isSignEnd()) {
                    tv_sign.setText("已结束");
                    tv_sign.setEnabled(false);
                } else if (mDatas_activity.get(position).isSign()) {
                    tv_sign.setEnabled(true);
                    tv_sign.setText("查看行程");
                } else if (mDatas_activity.get(position).isSignFull()) {
                    tv_sign.setText("报名已满");
                    tv_sign.setEnabled(false);
                } else {
                    tv_sign.setEnabled(true);
                    tv_sign.setText("立即报名");
                }

                CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/"+mDatas_activity.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas_activity.get(position).getCusName());
                tv_title.setText(mDatas_activity.get(position).getName());
                tv_time.setText(mDatas_activity.get(position).getStartTime());

                // The avatar opens FriendDetailActivity with the author's customer id as the
                // string extra "fid".
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas_activity.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }

        };

        rcvActivities.setAdapter(adapter_activity);
        // With nested scrolling off, this list scrolls as part of nsv instead of on its own.
        rcvActivities.setNestedScrollingEnabled(false);
        // 列表监听
        adapter_activity.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("eid", mDatas_activity.get(position).getId() + "");
                startActivity(ExprienceActivityDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean>(
                getActivity(), mDatas, R.layout.item_find_now) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_coments_num = (TextView) holder.getView(R.id.tv_coments_num);
                TextView tv_like_num = (TextView) holder.getView(R.id.tv_like_num);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);


                CoolCustomRoundAngleImageView img_one = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_three);
                CoolCustomRoundAngleImageView img_four = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_four);
                TextView tv_photo_nums = (TextView) holder.getView(R.id.tv_photo_nums);
                LinearLayout linear_pics = (LinearLayout) holder.getView(R.id.linear_pics);
                LinearLayout linear_pic_right = (LinearLayout) holder.getView(R.id.linear_pic_right);
                RelativeLayout rel_four = (RelativeLayout) holder.getView(R.id.rel_four);
                // A null image string hides the picture grid entirely.
                if (mDatas.get(position).getImg() != null) {
                    String[] imgs = mDatas.get(position).getImg().split(",");
                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);

                        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // Grid shapes by name count, using 1080 px, dp2px(32) = 96 and dp2px(37) =
                        // 111. One image is 984 × 656. Two images are 984 × 969/2 = 484 tall.
                        // Three images are 969 × 2/3 = 646 tall. Four or more are 969 tall. All
                        // are 984 wide.
                        if (imgs.length == 1) {
                            // Fresh weighted params are built on every bind because holders are
                            // recycled. A row last bound with a different count may still carry
                            // other weights. Width 0 with weights splits the row in that ratio,
                            // here 2:0 with the right column gone.
                            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                            img_one.setLayoutParams(leftParams);
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);
                        } else if (imgs.length == 2) {
                            // Two images split the row 1:1. With three or more, img_one takes 2
                            // parts and the right column 1.
                            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            img_one.setLayoutParams(leftParams);
                            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            linear_pic_right.setLayoutParams(rightParams);

                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            // Hiding img_three and rel_four leaves img_two as the only visible
                            // view in the right column.
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[1], img_two);
                        } else if (imgs.length == 3) {
                            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                            img_one.setLayoutParams(leftParams);
                            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            linear_pic_right.setLayoutParams(rightParams);

                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[2], img_three);
                        } else {
                            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                            img_one.setLayoutParams(leftParams);
                            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            linear_pic_right.setLayoutParams(rightParams);

                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37));
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/" + imgs[3], img_four);
                            tv_photo_nums.setText(imgs.length + "");
                        }
                        // Applies the computed pixel height. The width is the same in every
                        // branch.
                        linear_pics.setLayoutParams(layoutParams);
                    } else {
                        linear_pics.setVisibility(View.GONE);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                CoolGlideUtil.urlInto(getActivity(), "http://imgs.photohost.example/"+mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusNickName());

                if (mDatas.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getAuthorFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The author id, as a string, is compared with the locally stored "uid". On the
                // user's own posts the follow button is INVISIBLE, which hides it but keeps its
                // space in the row.
                if ((mDatas.get(position).getCusId() + "").equals(CoolSPUtil.getDataFromLoacl(getActivity(), "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }

                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FollowUser2(position);
                    }
                });
                tv_summary.setText(mDatas.get(position).getContent());

                // A null or empty address clears and hides the address line, so recycled rows do
                // not show an old address.
                if (TextUtils.isEmpty(mDatas.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }
                tv_coments_num.setText("" + mDatas.get(position).getCommentNum());
                if (mDatas.get(position).isStar()) {
                    // setCompoundDrawables draws with the drawable's existing bounds, so the
                    // bounds are set to its minimum size first.
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_like_num.setText("" + mDatas.get(position).getStarNum());
                // createTime goes through CoolTimeUtil.getTimeFormatText before display.
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));


                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AddStar toggles the like state on the server, then flips it locally.
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is stored before the editor opens because the submit arrives
                        // later through commentEditorCallback, which does not receive a position.
                        selectPosition = position;
                        FloatEditorActivity.openEditor(getActivity(), commentEditorCallback, new EditorHolder(
                                R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
            }
        };
        // rcv needs the wrapper to host its refresh header and load-more footer around the plain
        // adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh reloads from page 1, and load-more requests the next page; both go
        // through getList.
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
        // Footer texts for loading, for having reached the end, and for a network failure with a
        // tap to retry.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Runs before any shop is known, so a moment request made now carries shopId "".
        // GetMomentList discards its response if shopId has changed by the time it arrives.
        rcv.refresh();
        // 列表监听
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", mDatas.get(position).getId() + "");
                startActivity(NowTimeDetailActivity.class, bundle);
            }
        });
        rcv.setNestedScrollingEnabled(false);

        /**
         * 定位
         */
        mLocationClient = new LocationClient(getActivity()); // 声明LocationClient类
        // The listener and the options from setMap are in place before the client is started. That
        // happens only later, in onResume or after the permission result.
        mLocationClient.registerLocationListener(mListener); // 注册监听函数
        setMap();
    }

    // 百度地图定位回调
    public BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a null result or BDLocation.TypeServerError is treated as a failure; every
            // other location type is used as a fix.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) { // 定位成功
                latitude = location.getLatitude() + ""; // 获取纬度
                longitude = location.getLongitude() + ""; // 获取经度
                mLocationClient.stop();
                mylocation = location.getAddrStr();

                GetExperienceShop(longitude, latitude);

            } else {
                mLocationClient.stop();
                GetExperienceShop(longitude, latitude);
            }
            // Logs the location type and the coordinates that were sent, whether the fix was used
            // or not.
            if (location != null) {
                System.out.println(location.getLocType() + "=========" + longitude + ",====" + latitude);
            }
        }
    };

    /**
     * 百度定位参数设置
     */
    private void setMap() {
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        option.setScanSpan(0); // 设置发起定位请求的间隔时间
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        // Address output is needed because getAddrStr feeds mylocation, the navigation start name.
        option.setIsNeedAddress(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; cancelling either screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SHOP) {
                // RESULT_OK for REQUEST_SHOP is expected to carry the "shop" extra. Once shopBean
                // is set, later resumes keep this pick instead of fetching the default.
                shopBean = (GetExperienceShopListVO.ListBean.ShopListBean) data.getSerializableExtra("shop");
                shopId = shopBean.getId() + "";
                tvStoreName.setText(shopBean.getName());
                tvStoreSummary.setText(shopBean.getIntroduction());
                tvOopenTime.setText("营业时间：" + shopBean.getStartTime() + "~" + shopBean.getEndTime());
                // Both reloads run after shopId is updated. The requests carry the new id, and
                // GetMomentList's shop check accepts the response.
                GetExperienceActivitis();
                getList(true);
            } else if (requestCode == REQUEST_CODE) {
                {
                    // The permissions were granted, so location starts now. Its listener then
                    // requests the default shop for the fresh coordinates.
                    mLocationClient.start(); // 定位SDK
                }
            }
        }
    }


    /**
     * GetMomentList reads page at call time. For example, with pages 1 and 2 loaded, a load-more
     * makes it 3. If that request fails, the callback steps it back to 2 so the next load-more
     * asks for page 3 again.
     */
    private void getList(boolean isFirst) {
        if (isFirst) {
            page = 1;
        } else {
            page++;
        }
        GetMomentList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null; this is what the rcv == null checks in
        // the network callbacks detect.
        unbinder.unbind();
    }

    private void startPermissionsActivity() {
        Intent intent = new Intent(getActivity(), PermissionsActivity.class);
        // The permission list travels as an extra, and the reply comes back to onActivityResult
        // under REQUEST_CODE.
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.img_route, R.id.linear_permission, R.id.linear_store_card, R.id.tv_more_activities})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_route:
                // Navigation needs a destination, so without a shop only a toast is shown.
                if (shopBean != null) {

                    showPhotoPop();
                } else {
                    CoolPublicMethod.Toast(getActivity(), "未知体验店");
                }

                break;
            case R.id.linear_permission:
                mPermissionsChecker = new PermissionsChecker(getActivity());
                // The requester opens only if a permission is still missing, so tapping after a
                // grant does nothing.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                }
                break;
            case R.id.linear_store_card:
                // The shop list gets the current coordinate strings, which are "0.0" if no fix
                // succeeded. Its reply arrives as REQUEST_SHOP.
                startActivityForResult(new Intent(getActivity(), ExprienceRoomListActivity.class)
                                .putExtra("latitude", latitude)
                                .putExtra("longitude", longitude)
                        , REQUEST_SHOP);
                break;
            case R.id.tv_more_activities:
                Bundle bundle = new Bundle();
                // shopId is "" if no shop has loaded yet.
                bundle.putString("shopId", shopId);
                startActivity(MoreCityActivitiesActivity.class, bundle);
                break;
        }
    }

    /**
     * 弹窗
     */
    public void showPhotoPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_location_plan, null);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        TextView tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
        TextView tv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_gaode.setVisibility(View.GONE);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Parses the stored coordinate strings; without a successful fix the start point
                // is 0.0, 0.0.
                LatLng startPoint = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                LatLng endPoint = new LatLng(shopBean.getLatitude(), shopBean.getLongitude());
                //构建导航参数
                NaviParaOption para = new NaviParaOption()
                        .startPoint(startPoint).endPoint(endPoint)
                        .startName(mylocation).endName(shopBean.getName());
                // If the installed Baidu map app cannot navigate, the exception leads to
                // showDialog, which offers to install the latest app.
                try {
                    BaiduMapNavigation.openBaiduMapNavi(para, getActivity());
                } catch (BaiduMapAppNotSupportNaviException e) {
                    e.printStackTrace();
                    showDialog();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // MATCH_PARENT in both directions makes parent cover the screen, so a tap outside the
        // panel lands on parent's dismiss listener.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);//是否具备获取焦点的能力
        pop.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效
        //设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        pop.showAtLocation(nsv, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Confirming opens OpenClientUtil.getLatestBaiduMapApp; cancelling only closes the prompt.
     */
    public void showDialog() {
        CoolCommonPop coolCommonPop = new CoolCommonPop();
        coolCommonPop.ShowPop(getActivity(), nsv, Gravity.CENTER, "提示", "您尚未安装百度地图app或app版本过低，点击确认安装？");
        coolCommonPop.setPopClickListener(new CoolCommonPop.PopClickListener() {
            @Override
            public void onConfirm() {
                OpenClientUtil.getLatestBaiduMapApp(getActivity());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取默认体验店
     */
    public void GetExperienceShop(String longitude, String latitude) {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceShop/default?")
                .addParam("token", CoolSPUtil.getDataFromLoacl(getActivity(), "token"))
                .addParam("longitude", longitude + "")
                .addParam("latitude", latitude + "")
        ).request(new ACallback<GetExperienceShopVO>() {
            @Override
            public void onSuccess(GetExperienceShopVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // MainActivity may have rebuilt the find pages, and this page's views are gone.
                if (rcv == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // The response object is copied into a ShopListBean, the same type a pick from
                    // ExprienceRoomListActivity produces. The rest of the fragment then treats a
                    // default shop and a picked shop the same way.
                    shopBean = new GetExperienceShopListVO.ListBean.ShopListBean();
                    shopBean.setAddress(data.getObj().getAddress());
                    shopBean.setCityId(data.getObj().getCityId());
                    shopBean.setEndTime(data.getObj().getEndTime());
                    shopBean.setId(data.getObj().getId());
                    shopBean.setImgs(data.getObj().getImgs());
                    shopBean.setIntroduction(data.getObj().getIntroduction());
                    shopBean.setLatitude(data.getObj().getLatitude());
                    shopBean.setLongitude(data.getObj().getLongitude());
                    shopBean.setName(data.getObj().getName());
                    shopBean.setStartTime(data.getObj().getStartTime());

                    tvStoreName.setText(data.getObj().getName());
                    tvStoreSummary.setText(data.getObj().getIntroduction());
                    tvOopenTime.setText("营业时间：" + data.getObj().getStartTime() + "~" + data.getObj().getEndTime());

                    shopId = data.getObj().getId() + "";
                    // The new shop's moments start again from page 1.
                    getList(true);
                    GetExperienceActivitis();
                    nsv.smoothScrollTo(0, 0);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                if (rcv == null) {
                    return;
                }
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 动态列表
     */
    public void GetMomentList() {
        // shopId at request time, compared with the current value when the response arrives.
        final String requestShopId = shopId;
        CoolHttp.BASE(new GetRequest("api/faxian/moment/list?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
                .addParam("shopId", shopId)
        ).request(new ACallback<GetMomentListVO>() {
            @Override
            public void onSuccess(GetMomentListVO data) {
                CoolLogTrace.i("request onSuccess!");
                if (rcv == null) {
                    return;
                }
                // The refresh or load-more spinner is stopped before the shop check, so it also
                // stops for responses that are then discarded.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                // An answer for the shop shown before (the first load has none) comes too late.
                if (data == null || !requestShopId.equals(shopId)) {
                    return;
                }
                if (data.getCode() == 0) {
                    // A non-empty first page replaces mDatas with the received list object. Later
                    // pages append to that same list one item at a time.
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
                    } else {
                        // An empty first page clears and hides the list. An empty later page keeps
                        // the rows already shown.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                        }
                    }

                    // More pages are offered while the server total exceeds the rows held. For
                    // example, with 23 in total, 20 rows after page 2 leave load-more on, and 23
                    // after page 3 turn it off. A null mDatas turns it off.
                    if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                        rcv.setNoMore(false);
                    } else {
                        rcv.setNoMore(true);
                    }
                    // Every successful load, including a load-more, scrolls nsv back to the top.
                    nsv.smoothScrollTo(0, 0);
                } else {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) {
                        // The page is stepped back only above 1, so page never drops below 1.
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
     * 体验店活动列表
     */
    public void GetExperienceActivitis() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceActivities/list?")
                .addParam("pageSize", "5")
                .addParam("pageNo", "1")
                .addParam("shopId", "" + shopId)
        ).request(new ACallback<GetExperienceActivitisVO>() {
            @Override
            public void onSuccess(GetExperienceActivitisVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (rcv == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        mDatas_activity = data.getList();
                        adapter_activity.setmDatas(mDatas_activity);
                        adapter_activity.notifyDataSetChanged();
                        tvMoreActivities.setVisibility(View.VISIBLE);
                        nsv.smoothScrollTo(0, 0);
                    } else {
                        mDatas_activity = null;
                        adapter_activity.setmDatas(mDatas_activity);
                        adapter_activity.notifyDataSetChanged();
                        tvMoreActivities.setVisibility(View.GONE);
                        nsv.smoothScrollTo(0, 0);
                    }
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                if (rcv == null) {
                    return;
                }

                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 关注
     */
    public void FollowUser(int position) {
        if (!verfityLogin()) {
            return;
        }
        if (!verfityMe(mDatas_activity.get(position).getCusId() + "")) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", mDatas_activity.get(position).getCusId() + "")
        ).request(new ACallback<FollowUserVO>() {
            @Override
            public void onSuccess(FollowUserVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas_activity.get(position).setAuthorFollow(data.getObj());
                    adapter_activity.notifyItemChanged(position);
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

    /**
     * 关注
     */
    public void FollowUser2(int position) {
        if (!verfityLogin()) {
            return;
        }
        if (!verfityMe(mDatas.get(position).getCusId() + "")) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", mDatas.get(position).getCusId() + "")
        ).request(new ACallback<FollowUserVO>() {
            @Override
            public void onSuccess(FollowUserVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getCusId() == mDatas.get(i).getCusId()) {
                            mDatas.get(i).setAuthorFollow(data.getObj());
                        }
                    }

                    adapter.notifyDataSetChanged();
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

    /**
     * 点赞
     */
    public void AddStar(int position) {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", mDatas.get(position).getId() + "")
                .addParam("type", "moment")
        ).request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas.get(position).setStar(!mDatas.get(position).isStar());
                    if (mDatas.get(position).isStar()) {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                    } else {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                    }
                    adapter.notifyItemChanged(position);
                    mLRecyclerViewAdapter.notifyItemChanged(position);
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

    /**
     * 评论
     */
    public void CommentFloor(String content, int position) {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", mDatas.get(position).getId() + "")
                .addParam("content", content)
                .addParam("type", "moment")
        ).request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum() + 1);
                    adapter.notifyItemChanged(position);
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

    /**
     * 悬浮输入框接口
     *
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        /**
         * 取消
         */
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(getActivity(), "取消");
        }

        /**
         * 提交数据
         * @param text
         */
        @Override
        public void onSubmit(String text) {
            // Empty or null text is refused with a toast and nothing is sent.
            if (TextUtils.isEmpty(text)) {
                CoolPublicMethod.Toast(getActivity(), "无内容");
            } else {
                // The keyboard is hidden before the request goes out, and the comment targets the
                // row stored in selectPosition.
                CoolPublicMethod.hideKeyboard(getActivity());
                CommentFloor(text, selectPosition);
            }
        }

        /**
         * 自动打开软键盘时的返回
         *
         * @param rootView
         */
        @Override
        public void onAttached(ViewGroup rootView) {
            //初始化标题
            TextView textView = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            // Sets the editor's title to the comment label on the view with id
            // DefaultEditorHolder.DEFAULT_TITLE.
            textView.setText("评论");
        }
    };
}
