/*
 * Shows results for the "keyword" extra in three swipeable pages: information, activities and
 * users. Each page's fragment gets a new bundle holding its position as "pos" and the keyword. A
 * MagicIndicator with a CommonNavigator draws the titles and an underline, and ViewPagerHelper
 * ties it to the ViewPager so swiping and tapping titles stay in step. Tapping the close icon or
 * the keyword text closes the screen.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.fragement.FragmentSearchActvities;
import com.albebex.app.fragement.FragmentSearchInfomation;
import com.albebex.app.fragement.FragmentSearchUser;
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
 * 搜索结果
 */
public class SearchResultActivity extends CSBaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.magicindator)
    MagicIndicator magicindator;
    @BindView(R.id.pager)
    ViewPager pager;
    private String keyword;
    /**
     * Title order must match getItem: position 0 is information, 1 activities, 2 users.
     */
    private String[] mTitles = new String[]{
            "资讯", "活动", "用户"
    };
    /**
     * A fixed-size list over mTitles; both the pager and the navigator take their count of 3 from
     * it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // Null when the intent has no "keyword" extra; the same value is shown and passed to every
        // page.
        keyword=getIntent().getStringExtra("keyword");
        tvKey.setText(keyword);
        findViews();
    }

    private void findViews() {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                bundle.putString("keyword", keyword);
                // Positions 0 and 1 pick their own fragments; any higher position gets the user
                // fragment, which with a count of 3 is only position 2.
                if (position == 0) {
                    return FragmentSearchInfomation.getInstance(bundle);
                } else if (position== 1) {
                    return FragmentSearchActvities.getInstance(bundle);
                } else{
                    return FragmentSearchUser.getInstance(bundle);
                }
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
        // With adjust mode off the titles keep their own widths and can scroll, instead of sharing
        // the indicator's width equally.
        commonNavigator.setAdjustMode(false);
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
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index, and the helper bound
                        // below moves the indicator to match.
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
                // The underline uses the same colour as the selected title text.
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        magicindator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicindator, pager);
        // A limit of 3 with only 3 pages keeps every page's fragment alive once created, so
        // switching pages does not rebuild them.
        pager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.img_close, R.id.tv_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            // Both views share one case, so tapping either the close icon or the keyword text ends
            // the screen.
            case R.id.tv_key:
                finish();
                break;
        }
    }
}
