/*
 * Hosts FragmentHappyBuy in fl_content and opens the cart or search screen from two header icons.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.fragement.FragmentHappyBuy;

public class HappyBuyActivity extends CSBaseActivity {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private FragmentHappyBuy fragmentHappyBuy;
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses setContentView directly, unlike the list screens, which use setContentLayout.
        setContentView(R.layout.activity_happy_buy);
        ButterKnife.bind(this);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The fragment is added only on a first start; after recreation the fragment manager
            // restores it, so adding it again would place a second copy.
            findViews();
        }
    }


    private void findViews() {
        fragmentHappyBuy = new FragmentHappyBuy();
        FragmentManager fm = getSupportFragmentManager();
        // The transaction is committed asynchronously, so the fragment is not attached yet when
        // this method returns.
        fm.beginTransaction()
                .add(R.id.fl_content, fragmentHappyBuy)
                .commit();
    }

    @OnClick({R.id.img_car, R.id.img_search})
    public void onViewClicked(View view) {
        // Both icons share this handler, which picks the screen to open from the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.img_car:
                startActivity(MyShopCatActivity.class);
                break;
            case R.id.img_search:
                startActivity(SearchActivity.class);
                break;
        }
    }
}
