/*
 * Builds a tabbed pager of information lists, one page per category fetched from
 * api/shouye/informationType. A "全部" entry with an empty id goes first. Each page is a
 * FragmentInformation that gets its category id under "iId", and a MagicIndicator tab strip is
 * kept in step with the ViewPager. The filter icon opens InformationTypeActivity for a result, and
 * the returned "pos" selects a page. The request starts from onViewCreated after the views are
 * bound, and both callbacks return early once unbind has nulled pager2.
 */
package com.albebex.app.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.InformationTypeActivity;
import com.albebex.app.vo.GetInformationTypeVO;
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

import java.util.List;

public class FragmentFindInformation extends BaseFragment {
    @BindView(R.id.magicindator2)
    MagicIndicator magicindator2;
    @BindView(R.id.pager2)
    ViewPager pager2;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    private Unbinder unbinder;

    public static Fragment getInstance(Bundle bundle) {
        FragmentFindInformation fragment = new FragmentFindInformation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The pager and tabs are built only when the category request succeeds. Until then the page
     * shows no tabs.
     */
    private void initView(View view) {

        GetInformationType();

    }

    /**
     * Mutates the caller's list by inserting "全部" at index 0, so server category i becomes page
     * i+1.
     */
    private void setData(final List<GetInformationTypeVO.ListBean> listBeans) {
        GetInformationTypeVO.ListBean listBean = new GetInformationTypeVO.ListBean();
        listBean.setName("全部");
        // The empty id is what the "全部" page receives as its "iId".
        listBean.setId("");
        listBeans.add(0,listBean);
        // Uses the child fragment manager, so the pages belong to this fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Each page gets its category id as a string under "iId".
                bundle.putString("iId", listBeans.get(position).getId() + "");
                return FragmentInformation.getInstance(bundle);
            }

            @Override
            public int getCount() {
                // The page count includes the inserted "全部" entry.
                return listBeans.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listBeans.get(position).getName();
            }
        };
        pager2.setAdapter(adapter);
        magicindator2.setBackgroundColor(getResources().getColor(R.color.white));
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        // With adjust mode off, the tab strip is not forced to fit the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Same count as the pager adapter, so tab index and page index line up.
                return listBeans == null ? 0 : listBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(listBeans.get(index).getName());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_color));
                simplePagerTitleView.setTextSize(15);
                // A tab tap selects its page. ViewPagerHelper.bind below moves the tab highlight
                // when the user swipes.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Zero vertical offset for the underline indicator.
                indicator.setYOffset(UIUtil.dip2px(context, 0f));
                indicator.setColors(getResources().getColor(R.color.common_color));
                return indicator;
            }
        });
        // 设置指示器
        magicindator2.setNavigator(commonNavigator);
        // 绑定到ViewPager
        ViewPagerHelper.bind(magicindator2, pager2);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Request code for the category picker. onActivityResult reacts only to this code.
     */
    public static final int REQUEST_INFO = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_INFO is handled. data must be non-null, and a missing
        // "pos" selects page 0, the "全部" tab.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_INFO) {
            int pos = data.getIntExtra("pos", 0);
            pager2.setCurrentItem(pos);
        }
    }


    @OnClick(R.id.img_filter)
    public void onViewClicked() {

        // The result comes back in onActivityResult.
        startActivityForResult(new Intent(getActivity(), InformationTypeActivity.class), REQUEST_INFO);
    }


    /**
     * 获取文章分类
     */
    public void GetInformationType() {
        // Takes no parameters. The reply carries the category list.
        CoolHttp.BASE(new GetRequest("api/shouye/informationType?"))
                .request(new ACallback<GetInformationTypeVO>() {
                    @Override
                    public void onSuccess(GetInformationTypeVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // MainActivity may have rebuilt the find pages, and this page's views are gone.
                        if (data == null || pager2 == null) {
                            return;
                        }
                        int code = data.getCode();
                        // Only code 0 builds the tabs. Any other code goes to resultCode with the
                        // server message.
                        if (code == 0) {
                            setData(data.getList());
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        // Skips error handling once the views are gone, though the dialog is
                        // already hidden.
                        if (pager2 == null) {
                            return;
                        }
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }

                });
    }
}
