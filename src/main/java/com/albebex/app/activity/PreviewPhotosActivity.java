/*
 * Builds one ImageView per URL when the pager asks for a page and removes it when the pager
 * releases that page. The page count comes from the list read from the intent, so that list must
 * be present before findViews runs.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.dramero.lzccommon.utils.CoolGlideUtil;

import java.util.List;

/**
 * Full-screen picture viewer: pages through the "image" list of picture URLs, starting at the
 * "position" extra. A tap on a picture closes it.
 */
public class PreviewPhotosActivity extends CSBaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;

    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photos);
        ButterKnife.bind(this);
        // The cast is unchecked, so the sender must put a serializable List of Strings under
        // "image".
        images = (List<String>) getIntent().getSerializableExtra("image");
        findViews();
    }

    private void findViews() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewPhotosActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view joins the container before its image load starts. The same object is
                // returned so destroyItem can remove it.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                CoolGlideUtil.urlIntoNoScaleType(PreviewPhotosActivity.this, images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start page is chosen after the adapter is set, because the pager has no pages before
        // that. With no "position" extra, the first picture shows.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
