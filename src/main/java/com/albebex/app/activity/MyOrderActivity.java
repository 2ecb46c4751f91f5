/*
 * Shows the user's orders in four swipeable tabs with a title strip above them. The pager's
 * adapter builds one FragmentOrder per tab and passes it the tab index and a status filter taken
 * from mTitlesStatus. A CommonNavigator draws the tab titles from mDataList along with a line
 * indicator. ViewPagerHelper keeps the strip and the pager in step, and tapping a title switches
 * the page.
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
import com.albebex.app.fragement.FragmentOrder;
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

public class MyOrderActivity extends CSBaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Titles and status codes are parallel arrays indexed by tab position. Tab 0 sends an empty
     * status, and tabs 1 to 3 send "0", "1" and "2". Both arrays must keep the same length,
     * because getCount counts the titles while getItem indexes the statuses.
     */
    private String[] mTitles = new String[]{"全部", "待付款", "待发货", "待收货"};
    private String[] mTitlesStatus = new String[]{"", "0", "1" , "2"};
    /**
     * Fixed-size list view over mTitles, used for counts and titles by both the pager adapter and
     * the strip adapter.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_order);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("我的订单");
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a page that has no fragment yet. For
                // example, position 2 yields a bundle with pos 2 and status "1".
                Bundle bundle = new Bundle();
                bundle.putInt("pos",position);
                bundle.putString("status",mTitlesStatus[position]);
                return FragmentOrder.getInstance(bundle);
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

        // 初始化
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although mDataList is always set at construction.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_color));

                simplePagerTitleView.setTextSize(15);
                // Each title captures its own index, so a tap selects that page of the pager.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0d));

                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after both adapters are set, so that swiping the pager updates the highlighted
        // title and the indicator.
        ViewPagerHelper.bind(magicIndicator, pager);
        // A limit of 5 is more than the four pages, so every order fragment stays alive once
        // created instead of being rebuilt when the user swipes away from it.
        pager.setOffscreenPageLimit(5);


    }
}
