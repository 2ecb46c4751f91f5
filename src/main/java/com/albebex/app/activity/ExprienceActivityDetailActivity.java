/*
 * Shows one experience activity, identified by the "eid" intent extra, and lets the user act on
 * it. onCreate binds the views and calls findViews, which sets up the sign-up avatar row, the
 * moment feed and the banner, then starts the sign-up and moment requests. onResume fetches the
 * activity info each time the screen shows, and setData fills the header, map, banner, price,
 * follow icon, sign button and two WebViews from it. mObjBean is set only by setData, and share,
 * sign, follow and profile clicks do nothing until the first info response arrives. Moment rows
 * call FollowUser(int), AddStar and, through the floating editor and selectPosition, CommentFloor;
 * each patches mDatas_pics and redraws the feed on success.
 */
package com.albebex.app.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.albebex.app.R;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetMomentListVO;
import com.albebex.app.vo.GetexperienceActivitiesInfoVO;
import com.albebex.app.vo.GetexperienceSignsVO;
import com.albebex.app.vo.GoHomeVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.banner.GlideImageLoader;
import com.dramero.lzccommon.view.banner.listener.OnBannerListener;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ExprienceActivityDetailActivity extends CSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.banner_ads)
    BannerView bannerAds;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_open_level)
    TextView tvOpenLevel;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_scole_tips)
    TextView tvScoleTips;
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_person_summary)
    TextView tvPersonSummary;
    @BindView(R.id.webview_summary)
    WebView webviewSummary;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * Full image URLs that setData builds from the comma-separated image field. The banner shows
     * them, and a banner click passes the whole list plus the tapped index to the preview screen.
     * Null until the first info response.
     */
    private List<String> images;
    /**
     * Activity id from the launching intent. It is used in every request path or parameter, in the
     * share link and in the bundles for the sign-up, photo and attendee screens.
     */
    private String eid;
    /**
     * Last activity info passed to setData. It is null until then, which is why several click
     * cases return early when it is missing.
     */
    private GetexperienceActivitiesInfoVO.ObjBean mObjBean;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private LinearLayoutManager layoutManager;
    /**
     * Sign-up entries shown as overlapping avatars. GetexperienceSigns replaces the whole list,
     * and the adapter's bind reads it by position.
     */
    private List<GetexperienceSignsVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetexperienceSignsVO.ListBean> adapter;
    @BindView(R.id.tv_signed_person)
    TextView tvSignedPerson;
    @BindView(R.id.linear_persons)
    LinearLayout linearPersons;
    @BindView(R.id.m_mapview)
    MapView mMapview;
    @BindView(R.id.webview_tips)
    WebView webviewTips;
    /**
     * First page of moments for this activity. GetMomentList replaces it, and the follow, star and
     * comment callbacks edit entries in place before notifying adapter_pics.
     */
    private List<GetMomentListVO.ListBean> mDatas_pics;
    private CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean> adapter_pics;
    private LinearLayoutManager layoutManager_pics;
    @BindView(R.id.rcv_pics)
    RecyclerView rcvPics;
    @BindView(R.id.tv_all_pics)
    TextView tvAllPics;

    /**
     * Reads the id before any request is built, because every URL and parameter on this screen
     * uses eid. The info request is started in onResume, not here; onResume runs after onCreate on
     * first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exprience_detail);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra("eid");
        // A missing or empty id means there is nothing to load, so the screen is closed.
        if (TextUtils.isEmpty(eid)) {
            finish();
        }
        findViews();
    }

    /**
     * Wires both RecyclerViews, makes the banner square and fires the sign-up and moment requests.
     * The adapters are built with the list fields as they are at this point and get data later
     * through setmDatas when each response arrives.
     */
    private void findViews() {
        // Horizontal layout keeps the sign-up avatars in a single row.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetexperienceSignsVO.ListBean>(mDatas, this, R.layout.item_single_round_pic_signed) {
            // Every avatar after the first gets a negative left margin, so each face slides 12dp
            // under the previous one. Position 0 keeps margin 0 so the row starts flush with its
            // container.
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_pic = holder.getView(R.id.img_pic);
                RelativeLayout rel_pic = holder.getView(R.id.rel_pic);
                if (position == 0) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rel_pic.getLayoutParams();
                    lp.leftMargin = 0;
                    rel_pic.setLayoutParams(lp);
                } else {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rel_pic.getLayoutParams();
                    lp.leftMargin = dp2px(-12);
                    rel_pic.setLayoutParams(lp);
                }
                // The avatar URL is the image host prefix plus the stored head image path; the
                // same prefix is used for every image on this screen.
                CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + mDatas.get(position).getHeadImg(), img_pic);
            }
        };
        rcv.setAdapter(adapter);

        // Default vertical manager for the moment feed.
        layoutManager_pics = new LinearLayoutManager(this);
        rcvPics.setLayoutManager(layoutManager_pics);
        adapter_pics = new CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean>(this, mDatas_pics, R.layout.item_find_now) {
            // Binds one moment row. It sizes an image grid from the screen width and picture
            // count, then fills the author avatar and name, follow icon, text, address, counts,
            // like icon and time. The click handlers it sets capture this bind's position.
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView img_attention = holder.getView(R.id.img_attention);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_coments_num = holder.getView(R.id.tv_coments_num);
                TextView tv_like_num = holder.getView(R.id.tv_like_num);
                TextView tv_address = holder.getView(R.id.tv_address);

                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);
                CoolCustomRoundAngleImageView img_four = holder.getView(R.id.img_four);
                TextView tv_photo_nums = holder.getView(R.id.tv_photo_nums);
                LinearLayout linear_pics = holder.getView(R.id.linear_pics);
                LinearLayout linear_pic_right = holder.getView(R.id.linear_pic_right);
                RelativeLayout rel_four = holder.getView(R.id.rel_four);

                // A null image field hides the grid. Otherwise the count of comma-separated paths
                // picks one of the four layouts below.
                if (mDatas_pics.get(position).getImg() != null) {
                    String[] imgs = mDatas_pics.get(position).getImg().split(",");
                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);

                        // Screen width in pixels drives the grid size, so the grid spans the width
                        // minus 32dp of side padding.
                        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        m.getDefaultDisplay().getMetrics(outMetrics);
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // One picture fills the row, the right column is hidden and the height is
                        // two thirds of the width. Example: on a 1080px screen where dp2px(32) is
                        // 96, the width is 984 and the height is 984*2/3 = 656.
                        if (imgs.length == 1) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[0], img_one);
                        } else if (imgs.length == 2) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[1], img_two);
                        } else if (imgs.length == 3) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[2], img_three);
                        } else {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = outMetrics.widthPixels - dp2px(37);
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + imgs[3], img_four);
                            tv_photo_nums.setText("" + imgs.length);
                        }
                        // The params are applied after the branches so that the width and height
                        // chosen above take effect.
                        linear_pics.setLayoutParams(layoutParams);
                    } else {
                        linear_pics.setVisibility(View.GONE);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }


                // Author avatar and nickname come from the moment's customer fields, not from the
                // activity.
                CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + mDatas_pics.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas_pics.get(position).getCusNickName());

                // Follow state 1, state 2 and any other value each select a different icon.
                // setData uses the same mapping for the header author.
                if (mDatas_pics.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else {
                    if (mDatas_pics.get(position).getAuthorFollow() == 2) {
                        img_attention.setImageResource(R.drawable.btn_unattention);
                    } else {
                        img_attention.setImageResource(R.drawable.btn_both_attention);
                    }
                }
                // Hides the follow icon on the user's own moments by comparing the author id,
                // turned into a string, with the stored "uid". INVISIBLE rather than GONE keeps
                // the icon's space, so the row layout does not shift.
                if (("" + mDatas_pics.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(ExprienceActivityDetailActivity.this, "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // The handler captures the bind position, and FollowUser(int) indexes mDatas_pics
                // with it.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });

                tv_summary.setText(mDatas_pics.get(position).getContent());
                // An empty or null address hides the line instead of leaving a blank gap.
                if (TextUtils.isEmpty(mDatas_pics.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas_pics.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }
                tv_coments_num.setText("" + mDatas_pics.get(position).getCommentNum());
                tv_like_num.setText("" + mDatas_pics.get(position).getStarNum());
                // Picks the liked or unliked icon. Bounds are set first because
                // setCompoundDrawables draws each drawable at the bounds it already has.
                if (mDatas_pics.get(position).isStar()) { //已点赞
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                // The creation time is shown through the shared time formatter, the same call
                // setData uses for the header time.
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas_pics.get(position).getCreateTime()));

                // Tapping the like count toggles the like through AddStar, which rebinds this row
                // on success.
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });

                // Stores the row in selectPosition before opening the floating editor. The editor
                // callback only receives the typed text, so CommentFloor reads the target row from
                // that field.
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        FloatEditorActivity.openEditor(ExprienceActivityDetailActivity.this, commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout,
                                R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
                // Opens the author's profile, passing the author id as "fid".
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", "" + mDatas_pics.get(position).getCusId());
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }
        };

        rcvPics.setAdapter(adapter_pics);
        // Nested scrolling is turned off so the feed moves with the outer scroll view instead of
        // scrolling on its own.
        rcvPics.setNestedScrollingEnabled(false);

        // A row tap opens the moment detail with the moment id as "nid"; a long press does
        // nothing.
        adapter_pics.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", "" + mDatas_pics.get(position).getId());
                startActivity(NowTimeDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The banner is made square at full screen width, for example 1080 by 1080px.
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams layoutParams = bannerAds.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = outMetrics.widthPixels;
        bannerAds.setLayoutParams(layoutParams);
        //点击监听
        bannerAds.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", (Serializable) images);
                bundle.putInt("position", position);
                startActivity(PreviewPhotosActivity.class, bundle);
            }
        });
        // These two requests run once per creation, while the info request repeats in onResume.
        GetexperienceSigns();
        GetMomentList();
    }


    /**
     * Fetches the activity info every time the screen becomes visible, so the sign and follow
     * state are reloaded after the user comes back from the sign-up or profile screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetexperienceActivitiesInfo();
    }

    /**
     * Fills the whole detail view from one info object and keeps it in mObjBean. It runs from the
     * info request's success path, so it can run several times while the screen is open. getImgs()
     * is split directly, so it must not be null here.
     */
    private void setData(GetexperienceActivitiesInfoVO.ObjBean objBean) {
        mObjBean = objBean;
        // The map appears only when both coordinates are strictly positive; a zero or negative
        // latitude or longitude hides it.
        if (objBean.getLatitude() > 0 && objBean.getLongitude() > 0) {
            mMapview.setVisibility(View.VISIBLE);
            mMapview.setNestedScrollingEnabled(false);
            LatLng point = new LatLng(objBean.getLatitude(), objBean.getLongitude());
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.experience_details_list_ic_add);
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            // Adds a marker with the activity icon at the point, then centres the map on that
            // point with newLatLng.
            mMapview.getMap().addOverlay(option);
            mMapview.getMap().getUiSettings().setScrollGesturesEnabled(true);
            mMapview.getMap().getUiSettings().setRotateGesturesEnabled(true);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
            mMapview.getMap().setMapStatus(status);
        } else {
            mMapview.setVisibility(View.GONE);
        }
        // Splits the comma-separated image paths and prefixes each one with the image host. For
        // example, "a.jpg,b.jpg" yields two banner pages, and images is rebuilt on every call.
        String[] imgs = objBean.getImgs().split(",");
        images = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            images.add("http://img.app.example/" + imgs[i]);
        }
        // Banner style 1, the Glide loader and no auto play are set before start() is called.
        bannerAds.setImages(images)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .isAutoPlay(false).start();


        tvTitle.setText(objBean.getName());
        tvOpenLevel.setText(objBean.getUserRange());
        // The open time line joins the start, end and duration in minutes with fixed separators.
        tvOpenTime.setText(objBean.getStartTime() + "至" + objBean.getEndTime() + "，时长" + objBean.getMinute() + "分钟");
        tvAddress.setText(objBean.getAddress());
        // Header author avatar, name, creation time and introduction come from the activity's own
        // customer fields.
        CoolGlideUtil.urlInto(ExprienceActivityDetailActivity.this, "http://img.app.example/" + objBean.getCusHeadImg(), imgHead);
        tvName.setText(objBean.getCusName());
        tvTime.setText(CoolTimeUtil.getTimeFormatText(objBean.getCreateTime()));
        tvPersonSummary.setText(objBean.getIntroduction());

        // A tapped link in the description opens inside the same WebView, because the override
        // loads the URL itself and returns true.
        webviewSummary.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = webviewSummary.getSettings();
        // JavaScript must be on for the injected onload script to run.
        settings.setJavaScriptEnabled(true);

        String htmlContent = objBean.getDetails();
        if (!TextUtils.isEmpty(htmlContent)) {
            // The prepended script runs once the page loads and sets every img to full width and
            // automatic height, so pictures scale to the WebView width.
            String varjs = "<script type='text/javascript'> \n" +
                    "window.onload = function()\n" +
                    "{var $img = document.getElementsByTagName('img');" +
                    "for(var p in  $img){" +
                    "$img[p].style.width = '100%'; " +
                    "$img[p].style.height ='auto'}}" +
                    "</script>";

            // Loads the HTML with a null base URL as UTF-8. Nothing is loaded when the detail text
            // is empty, so the WebView keeps whatever it showed before.
            webviewSummary.loadDataWithBaseURL(null, varjs + htmlContent, "text/html", "UTF-8", null);
        }

        // The tips WebView is set up like the description one: links stay inside it, and images
        // are widened by the same script.
        webviewTips.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings_tip = webviewTips.getSettings();
        settings_tip.setJavaScriptEnabled(true);
        String htmlContent_tips = objBean.getTips();
        if (!TextUtils.isEmpty(htmlContent_tips)) {
            String varjs = "<script type='text/javascript'> \n" +
                    "window.onload = function()\n" +
                    "{var $img = document.getElementsByTagName('img');" +
                    "for(var p in  $img){" +
                    "$img[p].style.width = '100%'; " +
                    "$img[p].style.height ='auto'}}" +
                    "</script>";
            webviewTips.loadDataWithBaseURL(null, varjs + htmlContent_tips, "text/html", "UTF-8", null);
        }

        // Price comes from the first ticket only. Money above 0 shows the money with one unit
        // label; otherwise score above 0 shows points with another label; otherwise a free label
        // shows with an empty unit. With no tickets an unknown label shows and tvScoleTips is left
        // unchanged. Example: money 0 and score 50 shows 50 with the points label.
        if (objBean.getTickets() == null || objBean.getTickets().size() <= 0) {
            tvScoles.setText("未知");
        } else {
            if (objBean.getTickets().get(0).getMoney() > 0) {
                tvScoles.setText("" + objBean.getTickets().get(0).getMoney());
                tvScoleTips.setText("元");
            } else {
                if (objBean.getTickets().get(0).getScore() > 0) {
                    tvScoles.setText("" + objBean.getTickets().get(0).getScore());
                    tvScoleTips.setText("积分");
                } else {
                    tvScoles.setText("免费");
                    tvScoleTips.setText("");
                }
            }
        }
        // The header follow icon uses the same 1 / 2 / other mapping as the moment rows.
        if (objBean.getFollow() == 1) {
            imgAttention.setImageResource(R.drawable.btn_attention);
        } else {
            if (objBean.getFollow() == 2) {
                imgAttention.setImageResource(R.drawable.btn_unattention);
            } else {
                imgAttention.setImageResource(R.drawable.btn_both_attention);
            }
        }

        // Sign button priority: ended beats signed, and signed beats full. Only the ended and full
        // states disable the button. A signed user keeps an enabled button, which opens the trip
        // view in onViewClicked.
        if (objBean.isSignEnd()) {//已结束
            tvSign.setText("已结束");
            tvSign.setEnabled(false);
        } else {
            if (objBean.isSign()) {//已报名
                tvSign.setEnabled(true);
                tvSign.setText("查看行程");
            } else {
                if (objBean.isSignFull()) {
                    tvSign.setText("报名已满");
                    tvSign.setEnabled(false);
                } else {
                    tvSign.setEnabled(true);
                    tvSign.setText("立即报名");
                }
            }
        }
        // Returns the outer scroll view to the top after every refill.
        nsv.smoothScrollTo(0, 0);

    }

    /**
     * Closes this screen when a GoHomeVO event reaches this subscriber.
     */
    @Subscribe
    public void onEventMainThread(GoHomeVO event) {
        finish();
    }

    /**
     * One handler covers all header clicks. Actions that need activity data return while mObjBean
     * is null, while the photo list and attendee list only need eid.
     */
    @OnClick({R.id.img_head, R.id.img_back, R.id.img_share, R.id.tv_sign, R.id.img_attention, R.id.tv_all_pics, R.id.tv_signed_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                if (mObjBean == null) {
                    return;
                }
                // Share passes a link built from eid, plus the name, introduction, the type
                // "activity", the id and the raw comma-separated image string, to showSharePop.
                showSharePop("http://share.app.example/h5/post?sn=22323&id=" + eid, mObjBean.getName(), mObjBean.getIntroduction(), "activity", eid, mObjBean.getImgs());
                break;
            // Login is checked first. An already-signed user opens the signed-activity detail with
            // signId as "sid" and type "1"; everyone else opens the sign-up form with eid.
            case R.id.tv_sign:
                if (mObjBean == null) {
                    return;
                }
                if (!verfityLogin()) {
                    return;
                }
                if (mObjBean.isSign()) {//已报名
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", "" + mObjBean.getSignId());
                    bundle.putString("type", "1");
                    startActivity(SignedActivityDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("eid", eid);
                    startActivity(SignForActivitiesActivity.class, bundle);
                }
                break;
            case R.id.img_attention:
                if (mObjBean == null) {
                    return;
                }
                if (!verfityLogin()) {
                    return;
                }
                // FollowUser() checks login again and also calls verfityMe on the author before
                // posting.
                FollowUser();
                break;
            case R.id.img_head:
                if (mObjBean == null) {
                    return;
                }
                Bundle bundleFriend = new Bundle();
                bundleFriend.putString("fid", "" + mObjBean.getCusId());
                startActivity(FriendDetailActivity.class, bundleFriend);
                break;
            case R.id.tv_all_pics:
                Bundle photosBundle = new Bundle();
                photosBundle.putString("eid", eid);
                startActivity(AllSharePhotosActivity.class, photosBundle);
                break;
            case R.id.tv_signed_person://已报名人员
                Bundle bundle = new Bundle();
                bundle.putString("eid", eid);
                startActivity(AllSignedPersonActivity.class, bundle);
                break;
        }
    }

    /**
     * Requests the activity info with eid in the path. Code 0 sends obj to setData; any other
     * code, and any transport failure, goes to resultCode. A null body is ignored once the
     * progress dialog is hidden.
     */
    public void GetexperienceActivitiesInfo() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceActivities/info/" + eid))
                .request(new ACallback<GetexperienceActivitiesInfoVO>() {

                    @Override
                    public void onSuccess(GetexperienceActivitiesInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            setData(data.getObj());
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    // A transport failure hides the dialog, logs the code and message, then hands
                    // both to resultCode, the same path as a non-zero server code.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * Loads sign-ups filtered by actId. A non-empty list replaces mDatas, refreshes the avatar
     * row, shows the section and puts the entry count at the front of tvSignedPerson. An empty or
     * null list hides the whole section.
     */
    public void GetexperienceSigns() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceSign?")
                .addParam("actId", eid))
                .request(new ACallback<GetexperienceSignsVO>() {

                    @Override
                    public void onSuccess(GetexperienceSignsVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                mDatas = data.getList();
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                linearPersons.setVisibility(View.VISIBLE);
                                // The count shown is the size of the returned list, for example 3
                                // entries gives a text starting with 3.
                                tvSignedPerson.setText("" + mDatas.size() + "人已报名");
                            } else {
                                linearPersons.setVisibility(View.GONE);
                            }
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
     * Loads only the first page of ten moments for this activity, with an empty shopId. tvAllPics,
     * which opens the full photo list, is shown only when that page has entries.
     */
    public void GetMomentList() {
        CoolHttp.BASE(new GetRequest("api/faxian/moment/list?")
                .addParam("pageSize", "10")
                .addParam("pageNo", "1")
                .addParam("actId", eid)
                .addParam("shopId", ""))
                .request(new ACallback<GetMomentListVO>() {

                    @Override
                    public void onSuccess(GetMomentListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                tvAllPics.setVisibility(View.VISIBLE);
                                // The list field is replaced before setmDatas, because the row
                                // bind and the row callbacks read mDatas_pics directly.
                                mDatas_pics = data.getList();
                                adapter_pics.setmDatas(mDatas_pics);
                                adapter_pics.notifyDataSetChanged();
                                tvAllPics.setVisibility(View.VISIBLE);
                            } else {
                                tvAllPics.setVisibility(View.GONE);
                            }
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

    //关注好友
    public void FollowUser() {
        // Follows the header author. This returns before the request when verfityLogin() or
        // verfityMe with the author id is false. On code 0 it refetches the whole info, so setData
        // redraws the icon from the server's follow value instead of patching it locally.
        if (!verfityLogin() || !verfityMe("" + mObjBean.getCusId())) {//登陆或自己
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", "" + mObjBean.getCusId()))
                .request(new ACallback<FollowUserVO>() {

                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            GetexperienceActivitiesInfo();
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

    //关注好友
    public void FollowUser(int position) {
        // Row version of follow: it posts the author of the row at position and returns early on
        // the same two checks as the header version.
        if (!verfityLogin() || !verfityMe("" + mDatas_pics.get(position).getCusId())) {//登陆或自己
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", "" + mDatas_pics.get(position).getCusId()))
                .request(new ACallback<FollowUserVO>() {

                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // Writes the returned follow state from data.getObj() into every
                            // loaded moment by the same author, so all of that author's rows
                            // switch icons together. Example: if rows 0 and 3 share author 7,
                            // following from row 3 updates both, then the whole list is redrawn.
                            for (int i = 0; i < mDatas_pics.size(); i++) {
                                if (mDatas_pics.get(position).getCusId() == mDatas_pics.get(i).getCusId()) {
                                    mDatas_pics.get(i).setAuthorFollow(data.getObj());
                                }
                            }
                            adapter_pics.notifyDataSetChanged();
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

    //点赞
    public void AddStar(int position) {
        // Toggles a like on the moment at position after the login check. The reply carries no new
        // count, so on code 0 the flag is flipped locally and the count moves by one.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", "" + mDatas_pics.get(position).getId())
                .addParam("type", "moment"))
                .request(new ACallback<AddStarVO>() {

                    @Override
                    public void onSuccess(AddStarVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // Example: an unliked row with 5 likes becomes liked with 6, and
                            // tapping again brings it back to 5.
                            mDatas_pics.get(position).setStar(!mDatas_pics.get(position).isStar());
                            if (mDatas_pics.get(position).isStar()) {
                                mDatas_pics.get(position).setStarNum(mDatas_pics.get(position).getStarNum() + 1);
                            } else {
                                mDatas_pics.get(position).setStarNum(mDatas_pics.get(position).getStarNum() - 1);
                            }
                            // Only the changed row is rebound.
                            adapter_pics.notifyItemChanged(position);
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
     * Row chosen by the last comment tap. It defaults to 0 and is read when the editor submits.
     */
    private int selectPosition = 0;
    /**
     * Editor callbacks: cancel shows a toast, and an empty submit shows a toast and stops. A
     * non-empty submit hides the keyboard and comments on selectPosition. onAttached sets the
     * editor's title text.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {

        public void onCancel() {
            CoolPublicMethod.Toast(ExprienceActivityDetailActivity.this, "取消");
        }

        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(ExprienceActivityDetailActivity.this, "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(ExprienceActivityDetailActivity.this);
            CommentFloor(content, selectPosition);
        }

        public void onAttached(ViewGroup rootView) {
            ((TextView) rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("评论");
        }
    };

    /**
     * Posts a comment with type "moment" on the moment at position after the login check. On code
     * 0 the comment count rises by one locally and only that row is rebound; the list is not
     * reloaded.
     */
    public void CommentFloor(String content, int position) {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", "" + mDatas_pics.get(position).getId())
                .addParam("content", content)
                .addParam("type", "moment"))
                .request(new ACallback<AddStarVO>() {

                    @Override
                    public void onSuccess(AddStarVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            mDatas_pics.get(position).setCommentNum(mDatas_pics.get(position).getCommentNum() + 1);
                            adapter_pics.notifyItemChanged(position);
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

    private LevelListDrawable mDrawable = new LevelListDrawable();
}
