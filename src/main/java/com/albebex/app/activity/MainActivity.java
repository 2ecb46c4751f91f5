/*
 * Hosts the home screen: a pager of four find pages with a synced tab strip above it, plus
 * bottom-bar and header buttons that either return to the first page or open other screens.
 * setPages fills the pager and the strip; onCreate calls it once and each GoHomeBean event calls
 * it again, which replaces the adapter and navigator with fresh page instances. The page list and
 * mTitles are separate lists matched by index, so they must keep the same length and order.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.fragement.FragmentActivities;
import com.albebex.app.fragement.FragmentFindInformation;
import com.albebex.app.fragement.FragmentFindNow;
import com.albebex.app.fragement.FragmentFindRecommend;
import com.albebex.app.vo.GoHomeBean;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.dramero.lzccommon.view.magicindicator.ViewPagerHelper;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screen after StartActivity. A bottom bar 发现 / 乐购 / 专属 / 我的; 发现 is a pager of the
 * find pages 推荐 / 此刻 / 资讯 / 活动 under their tab strip. Logging out or an expired login (GoHomeBean) builds the pages again.
 */
public class MainActivity extends CSBaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * Tab labels by page index; the list is fixed-size and must line up with the pages built in
     * setPages.
     */
    private final List<String> mTitles = Arrays.asList("推荐", "此刻", "资讯", "活动");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout must be set before binding, since binding looks up pager and magicIndicator
        // in it.
        ButterKnife.bind(this);
        setPages();
    }

    /** Fresh find pages in the pager. */
    private void setPages() {
        // Each call creates four new page fragments, each with an empty argument bundle; the
        // anonymous adapter below reads this list by position.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(FragmentFindRecommend.getInstance(new Bundle()));
        pages.add(FragmentFindNow.getInstance(new Bundle()));
        pages.add(FragmentFindInformation.getInstance(new Bundle()));
        pages.add(FragmentActivities.getInstance(new Bundle()));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state; the kept-alive neighbours stop at started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles over the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_color));
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below
                // carries the pager's scrolling back to the strip.
                simplePagerTitleView.setOnClickListener(view -> pager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at a fixed width rather than the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, pager);
        // Every find page stays alive while the user swipes between them.
        pager.setOffscreenPageLimit(pages.size());
    }

    // 首页数据刷新
    @Subscribe
    public void onEventMainThread(GoHomeBean event) {
        // Replaces the pager adapter and tab strip with newly built pages and titles, discarding
        // the ones set up earlier.
        setPages();
    }

    /**
     * Only 发现 stays on this screen; each other button opens its own activity through the inherited
     * startActivity(Class).
     */
    @OnClick({R.id.tv_find, R.id.tv_buy, R.id.tv_only, R.id.tv_me, R.id.img_contact, R.id.img_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find:
                // Index 0 is FragmentFindRecommend, the first page added in setPages.
                pager.setCurrentItem(0);
                break;
            case R.id.tv_buy:
                // 乐购
                startActivity(HappyBuyActivity.class);
                break;
            case R.id.tv_only:
                // 专属
                startActivity(OnlyYouActivity.class);
                break;
            case R.id.tv_me:
                // 我的
                startActivity(MeActivity.class);
                break;
            case R.id.img_message:
                // 互动消息
                startActivity(InteractionMessageActivity.class);
                break;
            case R.id.img_contact:
                // 通讯录
                startActivity(ContactActivity.class);
                break;
        }
    }
}
