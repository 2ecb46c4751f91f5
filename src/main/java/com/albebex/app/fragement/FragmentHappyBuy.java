/*
 * Builds a shop page with a banner carousel at the top and a tab strip below it, with one
 * goods-list page per commodity type. After the view is created, two independent GET requests
 * start. The type list goes to setData, which puts an all-types tab first and links the ViewPager
 * to the MagicIndicator. The banner list goes to setPagerData, which sizes and fills the card
 * carousel. Both callbacks return early once onDestroyView has cleared the bound views, and they
 * pass any non-zero code or transport failure to resultCode.
 */
package com.albebex.app.fragement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.CommonWebviewActivity;
import com.albebex.app.activity.HappyBuyDetailActivity;
import com.albebex.app.vo.GetBannersVO;
import com.albebex.app.vo.GetCommodityTypeListVO;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.dramero.lzccommon.view.magicindicator.ViewPagerHelper;
import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.dramero.lzccommon.view.viewpager.BezierViewPager;
import com.dramero.lzccommon.view.viewpager.CardPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentHappyBuy extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    BezierViewPager viewPage;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Factory that only attaches the given arguments; this fragment never reads its own arguments.
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentHappyBuy fragmentHappyBuy = new FragmentHappyBuy();
        fragmentHappyBuy.setArguments(bundle);
        return fragmentHappyBuy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_happy_buy, container, false);
        // ButterKnife fills the @BindView fields from this layout, and the returned Unbinder is
        // kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Both loads start every time the view is created, so a recreated view asks the server again;
     * the two requests are independent and their callbacks may arrive in either order.
     */
    private void initView(View view) {
        GetCommodityTypeList();
        GetBanners();
    }

    private void setPagerData(List<GetBannersVO.ListBean> listBeans) {
        final List<Object> imgList = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            // Only the first comma-separated entry of each banner's imgs becomes its card image,
            // prefixed with the fixed image host.
            String[] imgs = listBeans.get(i).getImgs().split(",");
            imgList.add("http://imgs.media-host.example/" + imgs[0]);
        }
        // All carousel sizes derive from the screen width in pixels; the pager and the background
        // image are both screenWidth * 0.565 high, e.g. 1080 wide gives 610 high.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float heightRatio = 0.565f;

        CardPagerAdapter cardAdapter = new CardPagerAdapter(getActivity());
        cardAdapter.addImgUrlList(imgList);
        // Elevation and side padding scale with width: at 1080 px, maxElevationFactor = 43 and
        // widthPadding = 135, which leaves room for the neighbouring cards at each side.
        int maxElevationFactor = screenWidth / 25;
        cardAdapter.setMaxElevationFactor(maxElevationFactor);
        int widthPadding = screenWidth / 8;
        // Vertical padding keeps the card near the 0.565 aspect after allowing for its shadow;
        // with 1080 px and dp2px(3) = 9 this is 76.275 - (64.5 + 9 - 52 * 0.565) = 32.155,
        // truncated to 32.
        int heightPadding = (int) ((widthPadding * heightRatio) - (maxElevationFactor * 1.5f + dp2px(3) - (dp2px(3) + maxElevationFactor) * heightRatio));
        viewPage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) ((screenWidth * heightRatio))));
        viewPage.setPadding(widthPadding, heightPadding, widthPadding, heightPadding);
        // With clipping to padding off, the padded side areas still draw, so adjacent cards stay
        // visible instead of being cut at the padding edge.
        viewPage.setClipToPadding(false);
        viewPage.setAdapter(cardAdapter);
        viewPage.showTransformer(0.2f);
        // imgBg gets exactly the carousel's size, so it lies directly behind it.
        imgBg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) ((screenWidth * heightRatio))));
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cardAdapter.setOnCardItemClickListener(new CardPagerAdapter.OnCardItemClickListener() {
            @Override
            public void onClick(int position) {
                // The card position indexes the captured response list. "original" banners open
                // the goods detail only when yuan is "commodity", passing comId as the string
                // "pid". "url" banners open the web view with their url, and any other type,
                // "nolink" included, does nothing.
                if ("original".equals(listBeans.get(position).getType())) {
                    if ("commodity".equals(listBeans.get(position).getYuan())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", "" + listBeans.get(position).getComId());
                        startActivity(HappyBuyDetailActivity.class, bundle);
                    }
                } else if ("url".equals(listBeans.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listBeans.get(position).getUrl());
                    startActivity(CommonWebviewActivity.class, bundle);
                } else if ("nolink".equals(listBeans.get(position).getType())) {

                }
            }
        });
    }

    private void setData(List<GetCommodityTypeListVO.ListBean> listBeans) {
        // Prepends a synthetic first tab named "全部" with an empty id; this changes the response
        // list itself, so every index below (pages, titles, indicator) counts it.
        GetCommodityTypeListVO.ListBean listBean = new GetCommodityTypeListVO.ListBean();
        listBean.setName("全部");
        listBean.setId("");
        listBeans.add(0, listBean);
        // The child fragment manager ties the page fragments to this fragment;
        // FragmentPagerAdapter calls getItem only for positions that have no fragment yet, so each
        // page gets its tid once, when it is created.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // For the prepended tab the empty id is passed on unchanged as tid.
                bundle.putString("tid", "" + listBeans.get(position).getId());
                return FragmentHappyGoods.getInstance(bundle);
            }

            @Override
            public int getCount() {
                return listBeans.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listBeans.get(position).getName();
            }
        });
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Without adjust mode the titles keep their own widths and the strip can scroll when they
        // do not fit.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listBeans == null ? 0 : listBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(listBeans.get(index).getName());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_aeaeae));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_color));
                simplePagerTitleView.setTextSize(15);
                // A title tap moves the ViewPager, and ViewPagerHelper below feeds the pager's
                // scrolling back to the indicator, so the two stay in step.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, pager);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their views and rerun their first load.
        pager.setOffscreenPageLimit(5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; the request callbacks test pager == null
        // to drop responses that arrive after this.
        unbinder.unbind();
    }

    /**
     * 商品分类列表
     **/
    public void GetCommodityTypeList() {
        // Fetches the commodity types; code 0 builds the tabs, and any other code or a transport
        // failure goes to resultCode.
        CoolHttp.BASE(new GetRequest("api/legou/commodityTypeList?")).request(new ACallback<GetCommodityTypeListVO>() {

            @Override
            public void onSuccess(GetCommodityTypeListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // Also ignored once the page's views are gone, e.g. after the screen was recreated.
                if (data == null || pager == null)
                    return;
                if (data.getCode() == 0) {
                    setData(data.getList());
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                if (pager == null)
                    return;
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 获取banner
     **/
    public void GetBanners() {
        // Requests the banners for a fixed seat parameter; code 0 builds the carousel, otherwise
        // resultCode handles it.
        CoolHttp.BASE(new GetRequest("api/common/banner?").addParam("seat", "jxdblb")).request(new ACallback<GetBannersVO>() {

            @Override
            public void onSuccess(GetBannersVO data) {
                CoolLogTrace.i("request onSuccess!");
                // Testing pager instead of viewPage is enough, because unbind clears all bound
                // views together.
                CoolPublicMethod.hideProgressDialog();
                // Also ignored once the page's views are gone, e.g. after the screen was recreated.
                if (data == null || pager == null)
                    return;
                if (data.getCode() == 0) {
                    setPagerData(data.getList());
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                if (pager == null)
                    return;
                resultCode(errCode, errMsg);
            }
        });
    }
}
