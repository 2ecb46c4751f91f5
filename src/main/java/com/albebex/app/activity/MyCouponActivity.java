/*
 * Shows three coupon pages, one per status, in a pager under a tab bar that follows swipes and
 * switches pages on a tap. findViews sets the title, gives the pager an adapter that builds each
 * FragmentCoupon with its 1-based status, and builds the tab bar from mDataList. The pager and the
 * bar both count from mDataList, so that list sets how many pages exist.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.fragement.FragmentCoupon;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.dramero.lzccommon.view.magicindicator.ViewPagerHelper;
import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

/**
 * 锁享券: the user's coupons in three status tabs (未使用, 已使用, 已过期), each a FragmentCoupon
 * page; the tab bar above the pager follows and drives it.
 */
public class MyCouponActivity extends CSBaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magicindator)
    MagicIndicator magicindator;

    /**
     * Order matters: a title's index plus one is the status passed to that page.
     */
    private String[] mTitles = {"未使用", "已使用", "已过期"};
    private List<String> mDataList = Arrays.asList(mTitles);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_my_activities layout, so this screen relies on the pager and
        // magicindator ids it holds.
        setContentLayout(R.layout.activity_my_activities);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        // The top bar's left button closes the screen after the base handler runs.
        finish();
    }

    private void findViews() {
        setmTopTitle("锁享券");

        // FragmentPagerAdapter keeps each created page in the fragment manager, so getItem runs
        // once per position and later visits reuse that page.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The 1-based position is the coupon status: 1 未使用, 2 已使用, 3 已过期.
                bundle.putInt("pos", position + 1);
                return FragmentCoupon.getInstance(bundle);
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList.get(position);
            }
        });

        magicindator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode splits the bar's width among the three titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_color));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap jumps the pager to that tab's page; the reverse link comes from
                        // ViewPagerHelper.bind below.
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at a fixed width; the 0 dp offset sets it on
                // the bar's bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });


        magicindator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the bar so the underline tracks
        // swipes.
        ViewPagerHelper.bind(magicindator, pager);

    }
}
