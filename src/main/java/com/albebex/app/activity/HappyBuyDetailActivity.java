/*
 * Shows one product's detail screen, chosen by the "pid" intent extra, and lets the user buy it or
 * add it to the cart. On start it sets up the comment and detail-picture lists and sizes the
 * banner. It then fires two requests: product info, which setData spreads over the banner, title,
 * price, pictures and spec list, and the first page of comments. The bottom-bar buttons check
 * login and that specs exist, then open a popup for choosing a spec and quantity. Confirming
 * either posts an add-to-cart request, or runs a purchase-limit check before opening order
 * confirmation with a single item. detailBean and mDatas come only from the info response, and
 * selectPosition is kept across popups.
 */
package com.albebex.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.ExperienceSign2VO;
import com.albebex.app.vo.GetCommodityInfoVO;
import com.albebex.app.vo.GetGoodsCommitsListVO;
import com.albebex.app.vo.GetShoppingCartListVO;
import com.albebex.app.vo.GoHomeVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.banner.GlideImageLoader;
import com.dramero.lzccommon.view.banner.listener.OnBannerListener;
import com.dramero.lzccommon.view.flowlayout.CoolFlowLayout;
import com.dramero.lzccommon.view.flowlayout.CoolTagFlowLayout;
import com.dramero.lzccommon.view.flowlayout.TagAdapter;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class HappyBuyDetailActivity extends CSBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.banner_ads)
    BannerView bannerAds;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rcv_photos)
    RecyclerView rcvPhotos;
    @BindView(R.id.tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;
    @BindView(R.id.rcv_comments)
    RecyclerView rcvComments;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.linear_commit)
    LinearLayout linearCommit;
    private LinearLayoutManager layoutManager;
    /**
     * Comment list adapter; it starts on the still-null mDatas_commits and gets the real list
     * through setmDatas when the comment request succeeds.
     */
    private CoolCommonRecycleviewAdapter<GetGoodsCommitsListVO.ListBean> adapter_commits;
    private List<GetGoodsCommitsListVO.ListBean> mDatas_commits;
    /**
     * Paging values sent with the comment request; nothing in this class changes them, so only the
     * first ten comments are fetched here.
     */
    private int page = 1;
    private int pagesize = 10;
    private LinearLayoutManager layoutManager_photos;
    private CoolCommonRecycleviewAdapter<String> adapter_photos;
    /**
     * The most recently opened spec popup; the close, backdrop and confirm handlers all dismiss
     * whichever popup this field holds at the time.
     */
    private PopupWindow pop;
    /**
     * Product returned by the info request; null until it arrives, so sharing does nothing before
     * then, and initPopBuy and BuyNow read it directly.
     */
    private GetCommodityInfoVO.ObjBean detailBean;
    /**
     * Purchasable specs from the product; the buy and cart buttons open the popup only when this
     * is non-null and non-empty, which is what makes mDatas.get(selectPosition) usable there.
     */
    private List<GetCommodityInfoVO.ObjBean.ModesBean> mDatas;
    private CoolTagFlowLayout fl_type;
    private TagAdapter<GetCommodityInfoVO.ObjBean.ModesBean> adapter;
    /**
     * Index of the chosen spec. It is not reset when a popup closes, so reopening preselects the
     * last tag tapped.
     */
    private int selectPosition = 0;
    private List<String> mDatas_photos;
    /**
     * Full banner image URLs, also handed to the preview screen when a banner page is tapped.
     */
    private List<String> images;
    private String pid = "";

    /**
     * Reads the product id, then builds the views and starts both network requests through
     * findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_buy_detail);
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra("pid");
        // With no id there is nothing to load; finish() closes the screen, but findViews below
        // still runs in this call.
        if (TextUtils.isEmpty(pid)) {
            finish();
        }
        findViews();
    }


    /**
     * Wires both lists and the banner, then requests product info and comments; the adapters must
     * exist before the responses arrive, because the callbacks call setmDatas on them.
     */
    private void findViews() {
        layoutManager = new LinearLayoutManager(this);
        rcvComments.setLayoutManager(layoutManager);
        // Binds one comment row: avatar, name, text, formatted time, and up to three attached
        // pictures, all loaded from the image host plus the stored relative name.
        adapter_commits = new CoolCommonRecycleviewAdapter<GetGoodsCommitsListVO.ListBean>(this, mDatas_commits, R.layout.item_happy_buy_comments) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);
                LinearLayout linear_pics = holder.getView(R.id.linear_pics);

                CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + mDatas_commits.get(position).getCusHeadimg(), img_head);
                tv_name.setText(mDatas_commits.get(position).getCusName());
                tv_summary.setText(mDatas_commits.get(position).getContent());
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas_commits.get(position).getCreateTime()));
                // Screen width in pixels, read on every bind, sets the picture strip width.
                WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                // The comma count decides the layout: one image gets a large single cell, two or
                // more get a row of thirds, and only the first three are ever shown. Every branch
                // sets the visibility of all three views because recycled holders keep whatever
                // the previous item left behind. An empty or missing string means no images.
                String[] imgs = TextUtils.isEmpty(mDatas_commits.get(position).getImgs()) ? new String[0] : mDatas_commits.get(position).getImgs().split(",");
                if (imgs != null && imgs.length > 0) {
                    linear_pics.setVisibility(View.VISIBLE);
                    if (imgs.length > 1) {
                        // Row of thirds: with a 1080 px screen and dp2px(42) returning 126, the
                        // strip is 954 px wide and 318 px tall.
                        layoutParams.width = outMetrics.widthPixels - dp2px(42);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + imgs[0], img_one);
                        CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + imgs[1], img_two);
                        if (imgs.length > 2) {
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + imgs[2], img_three);
                        } else {
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Single picture at a 3:2 ratio: with 1080 px and dp2px(32) returning 96,
                        // the strip is 984 by 656 px.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + imgs[0], img_one);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                // Applied in every branch, including the hidden one, so a recycled row never keeps
                // a size computed for another comment.
                linear_pics.setLayoutParams(layoutParams);

            }
        };
        rcvComments.setAdapter(adapter_commits);
        rcvComments.setNestedScrollingEnabled(false);

        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams layoutParams = bannerAds.getLayoutParams();
        // Banner is made square at full screen width, for example 1080 by 1080 px.
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = outMetrics.widthPixels;
        bannerAds.setLayoutParams(layoutParams);

        // Tapping a banner page opens the photo preview with the full URL list and the tapped
        // index; images is null until product info has loaded.
        bannerAds.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", (Serializable) images);
                bundle.putInt("position", position);
                startActivity(PreviewPhotosActivity.class, bundle);
            }
        });

        layoutManager_photos = new LinearLayoutManager(this);
        rcvPhotos.setLayoutManager(layoutManager_photos);
        // Detail pictures stack vertically, each as wide as the screen with its height following
        // the image, capped at five screen widths.
        adapter_photos = new CoolCommonRecycleviewAdapter<String>(this, mDatas_photos, R.layout.item_detail_pic2) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);

                WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(outMetrics);
                // dp2px(0) leaves the full screen width as the picture width.
                int screenWidth = outMetrics.widthPixels - dp2px(0);
                ViewGroup.LayoutParams lp = img_pic.getLayoutParams();
                lp.width = screenWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                img_pic.setLayoutParams(lp);
                img_pic.setMaxWidth(screenWidth);
                img_pic.setMaxHeight(screenWidth * 5);

                // The NoScaleType loader is used so the wrap-content height can follow the
                // picture's own proportions.
                CoolGlideUtil.urlIntoNoScaleType(HappyBuyDetailActivity.this, "http://imgs.store.example/" + mDatas_photos.get(position), img_pic);
            }
        };
        rcvPhotos.setAdapter(adapter_photos);
        rcvPhotos.setNestedScrollingEnabled(false);
        // Both requests start together and their callbacks finish in any order; neither depends on
        // the other's result.
        GetCommodityInfo();
        GetGoodsCommitsList();

    }

    /**
     * When a GoHomeVO event is delivered to this subscriber, the screen closes.
     */
    @Subscribe
    public void onEventMainThread(GoHomeVO event) {
        finish();
    }

    /**
     * Spreads the product response over the screen and stores the product and its specs, which the
     * buy popup, BuyNow and sharing read later.
     */
    private void setData(GetCommodityInfoVO.ObjBean data) {
        detailBean = data;
        // Banner names are turned into full URLs here, while detail picture names stay relative
        // and are prefixed at bind time. For example, "a.jpg,b.jpg" gives a two-page banner.
        String[] imgs = data.getImgs().split(",");
        images = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            images.add("http://imgs.store.example/" + imgs[i]);
        }
        // Style 1 selects the indicator, the Glide loader fetches the URLs, and auto-play is off;
        // start() renders the pages.
        bannerAds.setImages(images).setBannerStyle(1)  //设置指示器
                .setImageLoader(new GlideImageLoader())  //设置图片加载器
                .isAutoPlay(false)  //设置是否自动轮播
                .start();
        tvTitle.setText(data.getName());
        // Price is shown as the raw number, with no currency sign or formatting.
        tvPrice.setText(data.getInitPrice() + "");
        mDatas_photos = new ArrayList<>();
        String[] detailImgs = data.getDetailImgs().split(",");
        for (int i = 0; i < detailImgs.length; i++) {
            mDatas_photos.add(detailImgs[i]);
        }
        // The photo adapter was created with a null list, so it is given the new list before being
        // refreshed.
        adapter_photos.setmDatas(mDatas_photos);
        adapter_photos.notifyDataSetChanged();
        // Storing the specs last means the buy buttons become usable only after the rest of the
        // data is filled in.
        mDatas = data.getModes();
    }

    /**
     * One handler for every bottom-bar and top-bar action; cart, add and buy first require login
     * through the base class's verfityLogin.
     */
    @OnClick({R.id.img_back, R.id.tv_all_comments, R.id.img_kf, R.id.img_car, R.id.img_share, R.id.tv_add_car, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The full comment list gets only the product id and loads its own data.
            case R.id.tv_all_comments:
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                startActivity(GoodsAllCommentsActivity.class, bundle);
                break;
            case R.id.img_kf:
                startKfChat();
                break;
            case R.id.img_car:
                if (verfityLogin()) {
                    startActivity(MyShopCatActivity.class);
                }
                break;
            case R.id.img_share:
                // Sharing waits for product info, since its title, price and images come from
                // detailBean.
                if (detailBean == null) {
                    return;
                }
                // Shares a page link built from pid, the product name, the price with a yuan sign,
                // the type "product", pid and the raw comma-separated image names.
                showSharePop("http://share.store.example/h5/post?sn=2525&id=" + pid, detailBean.getName(), "￥ " + detailBean.getInitPrice(), "product", pid, detailBean.getImgs());
                break;
            case R.id.tv_add_car:
                if (verfityLogin()) {
                    // Key 1 sets the popup's confirm button to add to cart; a product with no
                    // specs only gets a toast.
                    if (mDatas != null && mDatas.size() > 0) {
                        initPopBuy(1);
                    } else {
                        CoolPublicMethod.Toast(this, "无规格，不可购买");
                    }
                }
                break;
            case R.id.tv_buy:
                if (verfityLogin()) {
                    if (mDatas != null && mDatas.size() > 0) {
                        // Key 2 sets the confirm button to buy now instead.
                        initPopBuy(2);
                    } else {
                        CoolPublicMethod.Toast(this, "无规格，不可购买");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the spec and quantity popup. Its tags, picture, price and stock follow
     * selectPosition, and confirm sends the choice to AddShoppingCart when key is 1, or to BuyNow
     * otherwise.
     */
    public void initPopBuy(int key) {
        View view = getLayoutInflater().inflate(R.layout.pop_buy, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        CoolCustomRoundAngleImageView img_pic = view.findViewById(R.id.img_pic);
        ImageView img_close = view.findViewById(R.id.img_close);
        ImageView img_reduce = view.findViewById(R.id.img_reduce);
        EditText et_num = view.findViewById(R.id.et_num);
        ImageView img_add = view.findViewById(R.id.img_add);
        // A limit flag of 1 locks the quantity: the steppers are hidden and the field cannot take
        // focus, so it keeps its layout default.
        if (detailBean.getComTypeIsLimit() == 1) {
            img_reduce.setVisibility(View.INVISIBLE);
            img_add.setVisibility(View.INVISIBLE);
            et_num.setFocusable(false);
            et_num.setFocusableInTouchMode(false);
        } else {
            img_reduce.setVisibility(View.VISIBLE);
            img_add.setVisibility(View.VISIBLE);
            et_num.setFocusable(true);
            et_num.setFocusableInTouchMode(true);
        }
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_store = view.findViewById(R.id.tv_store);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        fl_type = view.findViewById(R.id.fl_type);
        // The popup picture is the first of the spec's comma-separated images.
        String[] imgs = mDatas.get(selectPosition).getImgs().split(",");
        CoolGlideUtil.urlInto(this, "http://imgs.store.example/" + imgs[0], img_pic);
        tv_price.setText(mDatas.get(selectPosition).getPrice() + "");
        tv_store.setText("库存：" + mDatas.get(selectPosition).getStock());
        // Each spec becomes a text tag showing its name, inflated from the tv layout into the flow
        // layout.
        adapter = new TagAdapter<GetCommodityInfoVO.ObjBean.ModesBean>(mDatas) {
            @Override
            public View getView(CoolFlowLayout parent, int position, GetCommodityInfoVO.ObjBean.ModesBean mode) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, fl_type, false);
                tv.setText(mode.getName());
                return tv;
            }
        };
        fl_type.setAdapter(adapter);
        // Preselects the last chosen spec so the tags match the price and stock already shown.
        adapter.setSelectedList(new int[]{selectPosition});
        fl_type.setOnSelectListener(new CoolTagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        // Tapping a tag moves selectPosition and refreshes the picture, price and stock; returning
        // true marks the tap as handled.
        fl_type.setOnTagClickListener(new CoolTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CoolFlowLayout parent) {
                selectPosition = position;
                String[] imgs = mDatas.get(selectPosition).getImgs().split(",");
                CoolGlideUtil.urlInto(HappyBuyDetailActivity.this, "http://imgs.store.example/" + imgs[0], img_pic);
                tv_price.setText(mDatas.get(selectPosition).getPrice() + "");
                tv_store.setText("库存：" + mDatas.get(selectPosition).getStock());
                return true;
            }
        });
        // The popup fills the screen, so its root acts as a backdrop that closes it when tapped.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty or zero quantity is refused with a toast and the popup stays open; any
                // other value goes on.
                if (TextUtils.isEmpty(et_num.getText().toString()) || Integer.valueOf(et_num.getText().toString()) == 0) {
                    CoolPublicMethod.Toast(HappyBuyDetailActivity.this, "商品数量不可为空");
                    return;
                } else {
                    pop.dismiss();
                    // The popup closes before the login check, so a failed check leaves nothing
                    // open.
                    if (verfityLogin()) {
                        if (key == 1) {
                            // Cart requests send the quantity as the raw field text and the spec
                            // id as a string.
                            AddShoppingCart(pid, mDatas.get(selectPosition).getId() + "", et_num.getText().toString());
                        } else {
                            // Buy now passes the parsed quantity plus the chosen spec's id, name,
                            // images and price, which BuyNow packs into one order line.
                            BuyNow(Integer.valueOf(et_num.getText().toString()), mDatas.get(selectPosition).getId(), mDatas.get(selectPosition).getName(), mDatas.get(selectPosition).getImgs(), mDatas.get(selectPosition).getPrice());
                        }

                    }

                }

            }
        });

        img_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping down stops at 1, so the minus button never produces the zero that
                // confirm rejects. An empty field is left as it is.
                if (!TextUtils.isEmpty(et_num.getText().toString()) && Integer.valueOf(et_num.getText().toString()) > 1) {
                    et_num.setText((Integer.valueOf(et_num.getText().toString()) - 1) + "");
                }
            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so plus makes it 1.
                et_num.setText((TextUtils.isEmpty(et_num.getText().toString()) ? 1 : Integer.valueOf(et_num.getText().toString()) + 1) + "");
            }
        });

        // Full-screen popup anchored to the bottom of the scroll view. It is focusable so the
        // quantity field can take typing and the back key can close it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(nsv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Packs the chosen spec into one cart-shaped item so order confirmation receives the same type
     * as a cart checkout. The item is sent only after the server's limit check for this product
     * returns code 0.
     */
    private void BuyNow(int num, int comModeId, String modeName, String imgs, double comModePrice) {
        List<GetShoppingCartListVO.ListBean> orderItems = new ArrayList<>();
        GetShoppingCartListVO.ListBean listBean = new GetShoppingCartListVO.ListBean();
        int comId = detailBean.getId();
        listBean.setNumber(num);
        listBean.setComId(detailBean.getId());
        listBean.setComModeId(comModeId);
        // Copies the same limit flag that locked the quantity in the popup.
        listBean.setIsLimit(detailBean.getComTypeIsLimit());
        listBean.setComModeName(modeName);
        listBean.setComModeImgs(imgs);
        listBean.setComModePrice(comModePrice);
        listBean.setCommodityName(detailBean.getName());
        orderItems.add(listBean);
        // The limit check sends only the product id, not the quantity or spec.
        CoolHttp.BASE(new PostRequest("api/legou/checkShoppingLimit?")
                .addParam("comId", String.valueOf(comId)))
                .request(new ACallback<ExperienceSign2VO>() {
                    @Override
                    public void onSuccess(ExperienceSign2VO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            Bundle bundle = new Bundle();
                            // The single-item list is passed as a Serializable under "mDatas".
                            bundle.putSerializable("mDatas", (Serializable) orderItems);
                            startActivity(ConfirmOrderActivity.class, bundle);

                        } else {
                            // Non-zero codes go to the base class's resultCode, the same path used
                            // for transport failures below.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });


    }

    /**
     * Fetches the product by id in the path; code 0 fills the screen through setData, and anything
     * else goes to resultCode.
     */
    public void GetCommodityInfo() {
        CoolHttp.BASE(new GetRequest("api/legou/commodity/info/" + pid))
                .request(new ACallback<GetCommodityInfoVO>() {
                    @Override
                    public void onSuccess(GetCommodityInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            setData(data.getObj());
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });


    }

    /**
     * Fetches one page of comments for this product. A non-empty list replaces the adapter data,
     * shows the total and reveals the section; an empty or missing list hides it.
     */
    public void GetGoodsCommitsList() {
        CoolHttp.BASE(new GetRequest("api/legou/evaluationList?")
                .addParam("pageSize", "" + pagesize)
                .addParam("pageNo", "" + page)
                .addParam("commodityId", "" + pid))
                .request(new ACallback<GetGoodsCommitsListVO>() {
                    @Override
                    public void onSuccess(GetGoodsCommitsListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                mDatas_commits = data.getList();
                                adapter_commits.setmDatas(mDatas_commits);
                                adapter_commits.notifyDataSetChanged();
                                // The count shown is the server's total, not the size of this
                                // page, so it can exceed the ten rows listed.
                                tvCommentsNum.setText("评论" + data.getTotalCount());
                                linearCommit.setVisibility(View.VISIBLE);
                            } else {
                                tvCommentsNum.setText("评论 0");
                                linearCommit.setVisibility(View.GONE);
                            }
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * Posts the product, spec and quantity to the cart and shows a success toast on code 0. Login
     * is checked again here although the confirm handler has already checked it.
     */
    public void AddShoppingCart(String comId, String comModeId, String num) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/legou/addShoppingCart?")
                    .addParam("comId", comId)
                    .addParam("comModeId", comModeId)
                    .addParam("num", num))
                    .request(new ACallback<ExperienceSign2VO>() {
                        @Override
                        public void onSuccess(ExperienceSign2VO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) return;
                            if (data.getCode() == 0) {
                                CoolPublicMethod.Toast(HappyBuyDetailActivity.this, "添加成功");
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                            resultCode(errCode, errMsg);
                        }
                    });
        }

    }

}
