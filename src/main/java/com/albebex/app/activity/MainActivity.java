package com.albebex.app.activity;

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
import com.albebex.app.fragement.FragmentFindNow;
import com.albebex.app.vo.GoHomeBean;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen after StartActivity. A bottom bar 发现 / 乐购 / 专属 / 我的; 发现 is a pager of the
 * find pages. Logging out or an expired login (GoHomeBean) builds the pages again.
 */
public class MainActivity extends CSBaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setPages();
    }

    /** Fresh find pages in the pager. */
    private void setPages() {
        final List<Fragment> pages = new ArrayList<>();
        pages.add(FragmentFindNow.getInstance(new Bundle()));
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
    }

    // 首页数据刷新
    @Subscribe
    public void onEventMainThread(GoHomeBean event) {
        setPages();
    }

    @OnClick({R.id.tv_find, R.id.img_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find:
                pager.setCurrentItem(0);
                break;
            case R.id.img_contact:
                // 通讯录
                startActivity(ContactActivity.class);
                break;
        }
    }
}
