/*
 * Shows a two-tab screen: a ViewPager holds one FragmentMyActivities page per entry in mDataList,
 * and a MagicIndicator tab strip above it shows the same entries. onCreate sets the layout, binds
 * the views, then calls findViews. findViews sets the pager adapter and builds the tab navigator,
 * then binds indicator and pager together so that swiping and tapping a tab stay in step. Both
 * adapters take their count and titles from mDataList, so adding a title adds both a page and a
 * tab.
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
import com.albebex.app.fragement.FragmentMyActivities;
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

public class MyActivitiesActivity extends CSBaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magicindator)
    MagicIndicator magicindator;

    private String[] mTitles = {"待参加", "已参加"};
    /**
     * Fixed-size list backed by mTitles; its size is the page count and the tab count, so the two
     * adapters always agree.
     */
    private List<String> mDataList = Arrays.asList(mTitles);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_activities);
        // Binding must follow setContentLayout so that the pager and indicator ids exist in the
        // inflated layout; findViews relies on both fields being set.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的活动");

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The position passed to the fragment is 1-based: page 0 gets pos 1 and page 1
                // gets pos 2.
                bundle.putInt("pos", position + 1);
                return FragmentMyActivities.getInstance(bundle);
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
        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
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
                        // Tapping a tab switches the pager; index is final so each listener keeps
                        // its own tab's position.
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The offset is given in dp and converted to pixels for the current screen
                // density.
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });


        magicindator.setNavigator(commonNavigator);
        // Binding after setNavigator lets the pager's scroll and selection events move the
        // indicator line and the tab colours.
        ViewPagerHelper.bind(magicindator, pager);

    }
}
