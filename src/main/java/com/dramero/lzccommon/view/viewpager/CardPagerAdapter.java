package com.dramero.lzccommon.view.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.albebex.app.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One rounded picture card per image URL for a BezierViewPager. Each card casts a shadow as high
 * as the elevation factor and keeps room for it around the card (the factor at the sides, one and
 * a half times it above and below). A tap on a card reports its position.
 */
public class CardPagerAdapter extends PagerAdapter {

    /** A tap on the card at position, an index into the URL list. */
    public interface OnCardItemClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<Object> imgUrls = new ArrayList<>();
    private int maxElevationFactor;
    private OnCardItemClickListener onCardItemClickListener;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    /** Adds one card per URL (Strings) after the cards already there. */
    public void addImgUrlList(List<Object> urls) {
        imgUrls.addAll(urls);
        notifyDataSetChanged();
    }

    /** The cards' shadow size in pixels. */
    public void setMaxElevationFactor(int maxElevationFactor) {
        this.maxElevationFactor = maxElevationFactor;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener listener) {
        this.onCardItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View card = LayoutInflater.from(context).inflate(R.layout.cool_card_pager_item, container, false);
        int shadow = maxElevationFactor;
        card.setPadding(shadow, (int) (shadow * 1.5f), shadow, (int) (shadow * 1.5f));
        ImageView image = card.findViewById(R.id.img_card);
        image.setElevation(shadow);
        Glide.with(context).load(imgUrls.get(position)).centerCrop().into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardItemClickListener != null) {
                    onCardItemClickListener.onClick(position);
                }
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
