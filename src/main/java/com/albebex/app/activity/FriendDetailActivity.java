/*
 * Shows another user's profile page: it needs a stored login token, reads the target user id from
 * the "fid" extra, then fetches the profile, the first page of activities and the first page of
 * moments with three separate GET requests whose callbacks fill the header views and two
 * RecyclerView adapters. The profile response is kept in myBean, which the click handlers and
 * popups read for follow labels, chat visibility and the avatar preview. Moment rows support
 * liking and commenting: both post to the server and, on success, patch the local list item and
 * rebind only that row. Following or unfollowing re-requests the profile so the header and menu
 * pick up the new follow state.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.albebex.app.R;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.GetMomentsListVO;
import com.albebex.app.vo.GetactivityListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.utils.FastBlurUtil;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 查看好友详情
 */
public class FriendDetailActivity extends CSBaseActivity {

    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_wan)
    TextView tvWan;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_all_activity)
    TextView tvAllActivity;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_all_now)
    TextView tvAllNow;
    @BindView(R.id.rcv_moments)
    RecyclerView rcvMoments;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_his_activitys)
    TextView tvHisActivitys;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_his_now)
    TextView tvHisNow;
    private CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean> adapter;//体验活动列表适配器
    private CoolCommonRecycleviewAdapter<GetMomentsListVO.ListBean> adapter_moment;//时刻列表适配器
    /**
     * Null until the first non-empty activity response; the adapter's onBindView reads this field
     * directly, so it must point at the same list handed to adapter.setmDatas.
     */
    private List<GetactivityListVO.ListBean> mDatas;//体验活动列表集合
    private List<GetMomentsListVO.ListBean> mDatas_moment;//时刻列表集合
    private LinearLayoutManager layoutManager, layoutManager_moment;
    /**
     * Holds whichever popup was opened last; initPopTips and initPopRemark each overwrite it, and
     * every dismiss listener goes through this field, so a tap closes the most recently created
     * popup.
     */
    private PopupWindow pop;
    /**
     * Null until GetCustomerInfo succeeds; the avatar and more-menu clicks return early while it
     * is null.
     */
    private GetCustomerInfoVO.ObjBean myBean;
    /**
     * Target user id from the "fid" extra; replaced in onNewIntent and sent as "id" or "cusId"
     * with every request and child screen.
     */
    private String cusId;
    /**
     * Starts at 0 and is written only by the comment-count click in the moment rows.
     */
    private int selectPosition = 0;

    /**
     * Without a stored token the user is sent to LoginActivity and this screen finishes before any
     * view setup or request; otherwise findViews wires the lists and starts loading.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this, "token"))) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            cusId = getIntent().getStringExtra("fid");
            if (TextUtils.isEmpty(cusId)) {
                finish();
            }
            findViews();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Runs when an existing instance is reused with a new intent; setIntent makes later
        // getIntent calls return the new one, so cusId picks up the new "fid". The adapters built
        // in findViews are kept and only the three requests are sent again, whose callbacks
        // replace the list data.
        super.onNewIntent(intent);
        setIntent(intent);
        cusId = getIntent().getStringExtra("fid");
        if (TextUtils.isEmpty(cusId)) {
            finish();
        }
        GetCustomerInfo();
        GetactivityList();
        GetMomentsList();
    }

    /**
     * 绑定view
     */
    private void findViews() {
        // Both adapters are built before the three requests at the end of this method, because the
        // response callbacks call setmDatas on them; each starts with a null list that a callback
        // later replaces.
        layoutManager_moment = new LinearLayoutManager(this);
        rcvMoments.setLayoutManager(layoutManager_moment);
        // Each moment row lays out up to four thumbnails from the comma-separated img field, then
        // fills text, counts and the like icon, and wires the like and comment-count taps to this
        // row's position.
        adapter_moment = new CoolCommonRecycleviewAdapter<GetMomentsListVO.ListBean>(this, mDatas_moment, R.layout.item_his_moment) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {

                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_coments_num = holder.getView(R.id.tv_coments_num);
                TextView tv_like_num = holder.getView(R.id.tv_like_num);
                TextView tv_address = holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);
                CoolCustomRoundAngleImageView img_four = holder.getView(R.id.img_four);
                TextView tv_photo_nums = holder.getView(R.id.tv_photo_nums);
                LinearLayout linear_pics = holder.getView(R.id.linear_pics);
                LinearLayout linear_pic_right = holder.getView(R.id.linear_pic_right);
                RelativeLayout rel_four = holder.getView(R.id.rel_four);

                // A null img hides the whole picture block; otherwise the number of
                // comma-separated entries picks one of four layouts below.
                if (mDatas_moment.get(position).getImg() != null) {
                    String[] imgs = mDatas_moment.get(position).getImg().split(",");
                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);
                        // Screen width in pixels sizes the block: its width is the screen width
                        // minus dp2px(32), and its height follows a ratio chosen by the image
                        // count.
                        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        m.getDefaultDisplay().getMetrics(outMetrics);
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // One image: img_one alone fills the block and the right column is hidden,
                        // height two thirds of the width. On a 1080 px screen where dp2px(32)
                        // returns 96, width is 984 and height is 984 * 2 / 3 = 656.
                        if (imgs.length == 1) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[0], img_one);

                        } else if (imgs.length == 2) {
                            // Two images: img_one and the right column split the width 1:1 with
                            // only img_two shown in it; height is (screen width - dp2px(37)) / 2,
                            // so with dp2px(37) at 111 on a 1080 px screen it is 969 / 2 = 484 by
                            // integer division.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                            // Visibility is set in every branch because RecyclerView reuses
                            // holders; a holder last bound with one image has its right column
                            // hidden and must show it again here.
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[1], img_two);

                        } else if (imgs.length == 3) {
                            // Three images: img_one gets weight 2 and the right column weight 1
                            // with img_two and img_three shown; height is (screen width -
                            // dp2px(37)) * 2 / 3, e.g. 969 * 2 / 3 = 646.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[2], img_three);

                        } else {
                            // Four or more images: same 2:1 split with rel_four shown, and only
                            // the first four entries are loaded; height equals screen width -
                            // dp2px(37), e.g. 969. tv_photo_nums gets the full count, so seven
                            // entries show four thumbnails and the label 7.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = outMetrics.widthPixels - dp2px(37);
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[3], img_four);
                            tv_photo_nums.setText("" + imgs.length);

                        }
                        // The edited params are assigned back so the new width and height take
                        // effect on the next layout pass.
                        linear_pics.setLayoutParams(layoutParams);
                    } else {
                        linear_pics.setVisibility(View.GONE);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }

                tv_summary.setText(mDatas_moment.get(position).getContent());
                // An empty address clears and hides the label so a reused holder does not keep the
                // previous moment's address.
                if (TextUtils.isEmpty(mDatas_moment.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas_moment.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }

                tv_coments_num.setText("" + mDatas_moment.get(position).getCommentNum());
                // The like icon follows isStar; setBounds is needed because setCompoundDrawables
                // draws with the bounds already on the drawable rather than its intrinsic size.
                if (mDatas_moment.get(position).isStar()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_like_num.setText("" + mDatas_moment.get(position).getStarNum());

                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas_moment.get(position).getCreateTime()));

                // position is the index captured at bind time; AddStar uses it both to find the
                // moment in mDatas_moment and to rebind that row.
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // commentEditorCallback is one shared callback with no row argument. The row is
                        // saved here so onSubmit knows which moment to comment on.
                        selectPosition = position;
                        FloatEditorActivity.openEditor(FriendDetailActivity.this, commentEditorCallback,
                                new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
            }
        };
        rcvMoments.setAdapter(adapter_moment);
        // Tapping a moment row opens NowTimeDetailActivity with the moment id, as a string, under
        // "nid".
        adapter_moment.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", "" + mDatas_moment.get(position).getId());
                startActivity(NowTimeDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Activity rows show the first comma-separated entry of activityImgs as the cover, plus
        // name, creation time and address; with no comma the whole value is imgs[0].
        adapter = new CoolCommonRecycleviewAdapter<GetactivityListVO.ListBean>(this, mDatas, R.layout.item_his_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_open_time = holder.getView(R.id.tv_open_time);
                TextView tv_address = holder.getView(R.id.tv_address);
                String[] imgs = mDatas.get(position).getActivityImgs().split(",");
                CoolGlideUtil.urlInto(FriendDetailActivity.this, "http://imgs.example/" + imgs[0], img_pic);
                tv_title.setText(mDatas.get(position).getActivityName());
                tv_open_time.setText(mDatas.get(position).getCreateTime());
                tv_address.setText(mDatas.get(position).getActivityAddress());
            }

        };
        rcv.setAdapter(adapter);
        // Tapping an activity opens ExprienceActivityDetailActivity with expId, as a string, under
        // "eid".
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("eid", "" + mDatas.get(position).getExpId());
                startActivity(ExprienceActivityDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Both lists sit inside the nested scroll view nsv; turning off their own nested scrolling
        // lets the page scroll as one piece.
        rcv.setNestedScrollingEnabled(false);
        rcvMoments.setNestedScrollingEnabled(false);

        // The three requests run independently and may finish in any order; each callback updates
        // only its own views and list.
        GetCustomerInfo();
        GetactivityList();
        GetMomentsList();
    }

    /**
     * 赋值
     */
    private void setData(final GetCustomerInfoVO.ObjBean objBean) {
        // Stored first because the popup menu, avatar preview and chat button read myBean later;
        // the same head image URL feeds both the avatar and the blurred background.
        myBean = objBean;
        CoolGlideUtil.urlInto(this, "http://imgs.example/" + objBean.getHeadImg(), imgHead);
        tvName.setText(objBean.getNickName());
        tvAttentionNum.setText("" + objBean.getFollowNum());
        tvFansNum.setText("" + objBean.getFunsNum());
        tvWan.setVisibility(View.INVISIBLE);
        tvSlogan.setText(objBean.getIntroduction());
        setImgHeaderBg("http://imgs.example/" + objBean.getHeadImg());
        // The stored "uid" is parsed and compared with the profile id. On the user's own profile
        // chat and the more menu are hidden; otherwise chat shows only when follow equals 3, a
        // value initPopTips puts under the mutual-follow label.
        if (myBean.getId() == Integer.valueOf(CoolSPUtil.getDataFromLoacl(this, "uid"))) {
            tvChat.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);
        } else {
            if (myBean.getFollow() == 3) {
                tvChat.setVisibility(View.VISIBLE);
            } else {
                tvChat.setVisibility(View.GONE);
            }
        }
    }

    //设置毛玻璃效果
    private void setImgHeaderBg(final String url) {
        // GetUrlBitmap takes a URL and returns a Bitmap, so it runs on a new background thread;
        // the result is posted back with runOnUiThread because views may only be touched on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With radiusText fixed at "6" the last branch runs and radius becomes 6.
                String radiusText = "6";
                int radius = 0;
                if (TextUtils.isEmpty(radiusText)) {
                    radius = 0;
                } else if (radius < 0) {
                    radius = 10;
                } else {
                    radius = Integer.parseInt(radiusText);
                }
                // The radius parsed from radiusText is passed to GetUrlBitmap together with the
                // same avatar URL shown in imgHead.
                final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(url, radius);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgBg.setImageBitmap(blurBitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * One handler for the header controls; the cases below close the screen, preview the avatar,
     * open the more menu, start chat, or open child lists keyed by cusId.
     */
    @OnClick({R.id.img_back, R.id.img_head, R.id.img_more, R.id.tv_fans_num, R.id.tv_attention_num, R.id.tv_all_activity, R.id.tv_all_now, R.id.tv_chat, 2131297563})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                // Preview gets a one-element list holding the avatar URL and start index 0; the
                // cast works because ArrayList is Serializable.
                if (myBean == null) {
                    return;
                }
                List<String> selectedPhotos = new ArrayList<>();
                selectedPhotos.add("http://imgs.example/" + myBean.getHeadImg());
                Bundle bundle_p = new Bundle();
                bundle_p.putSerializable("image", (Serializable) selectedPhotos);
                bundle_p.putInt("position", 0);
                startActivity(PreviewPhotosActivity.class, bundle_p);
                break;
            case R.id.img_more:
                // The menu needs myBean's follow state, so it is not shown before the profile has
                // loaded.
                if (myBean == null) {
                    return;
                }
                initPopTips();
                break;
            case R.id.tv_chat:
                //极光IM进入聊天页面
                Intent intent = new Intent(FriendDetailActivity.this, ChatActivity.class);
                // The chat target is the profile id joined to a fixed prefix, under the same app
                // key as the current JMessage user; this screen then finishes, so going back from
                // chat does not return here.
                intent.putExtra("conv_title", myBean.getNickName());  // 标题
                intent.putExtra("targetId", "binfen" + myBean.getId());  // 对方极光用户名
                intent.putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey()); //对方用户AppKey
                startActivity(intent);
                finish();
                break;
            // The fans, follows, activities and moments links each pass the same cusId under the
            // key "cusId".
            case R.id.tv_fans_num:
                Bundle fansBundle = new Bundle();
                fansBundle.putString("cusId", cusId);
                startActivity(TAFansActivity.class, fansBundle);
                break;
            case R.id.tv_attention_num:
                Bundle followsBundle = new Bundle();
                followsBundle.putString("cusId", cusId);
                startActivity(TAAttentionListActivity.class, followsBundle);
                break;

            case R.id.tv_all_activity:
                Bundle activitiesBundle = new Bundle();
                activitiesBundle.putString("cusId", cusId);
                startActivity(TAActivitiesActivity.class, activitiesBundle);
                break;
            case R.id.tv_all_now:
                Bundle bundle = new Bundle();
                bundle.putString("cusId", cusId);
                startActivity(TaNowTimeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 显示主页pop_more
     */
    public void initPopTips() {
        // The menu is inflated fresh on every tap, so its label and icon reflect the most recently
        // loaded myBean.
        View view = getLayoutInflater().inflate(R.layout.pop_friend_detail_more, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        TextView tv_remark = view.findViewById(R.id.tv_remark);
        TextView tv_unattention = view.findViewById(R.id.tv_unattention);
        LinearLayout layout = view.findViewById(R.id.linear_attention);
        ImageView img_tag = view.findViewById(R.id.img_tag);

        // follow 1 shows add follow with the add icon, 2 shows cancel follow, and any other value
        // shows mutual follow with the cancel icon; the tap below sends the same follow request
        // whichever label is shown.
        if (myBean.getFollow() == 1) {
            tv_unattention.setText("添加关注");
            img_tag.setImageResource(R.mipmap.friend_nav_popup_ic_add_nor);
        } else if (myBean.getFollow() == 2) {
            tv_unattention.setText("取消关注");
            img_tag.setImageResource(R.mipmap.friend_details_nav_popup_ic_friend_nav_popup_ic_cancel_nor);
        } else {
            tv_unattention.setText("相互关注");
            img_tag.setImageResource(R.mipmap.friend_details_nav_popup_ic_friend_nav_popup_ic_cancel_nor);
        }
        // The root layout catches taps around the menu content and closes it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        //修改备注
        tv_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before initPopRemark reassigns pop, so it is closed while
                // the field still refers to it.
                pop.dismiss();
                initPopRemark();
            }
        });

        //添加或取消关注
        tv_unattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After closing, FollowUser sends the toggle; the label is not changed here but
                // refreshed through the profile reload on success.
                pop.dismiss();
                FollowUser();
            }
        });
        // A non-null background together with setFocusable(true) lets the PopupWindow close on an
        // outside touch or the back key; it drops below imgMore, shifted 5 px right.
        pop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAsDropDown(imgMore, 5, 0, 0);
    }

    /**
     * 显示主页修改备注pop
     */
    public void initPopRemark() {
        View view = getLayoutInflater().inflate(R.layout.pop_remark, null);
        LinearLayout parent = view.findViewById(R.id.parent);

        // Taps on the root layout or on cancel close this popup through the shared pop field.
        EditText text = view.findViewById(R.id.et_remark);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // MATCH_PARENT on both sides makes the popup cover the screen, so taps outside its content
        // land on the parent layout, whose listener above dismisses it.
        pop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(nsv, Gravity.CENTER, 0, 0);
    }

    /**
     * 用户信息
     */
    public void GetCustomerInfo() {
        // Fetches the profile for cusId; code 0 hands obj to setData, any other code or a
        // transport failure goes to resultCode, and a null body only hides the progress dialog.
        CoolHttp.BASE(new GetRequest("api/my/customer?").addParam("id", cusId)).request(new ACallback<GetCustomerInfoVO>() {
            @Override
            public void onSuccess(GetCustomerInfoVO data) {
                CoolLogTrace.i("request onSuccess!");
                // Every callback in this class hides the progress dialog first, including on the
                // null-body path, so it is cleared on each outcome.
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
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
     * 此刻列表
     */
    public void GetMomentsList() {
        // Asks for page 1 with 10 items, while the header shows the server's totalCount, e.g.
        // "TA的此刻 25" above ten rows; tvAllNow opens the full list.
        CoolHttp.BASE(new GetRequest("api/my/momentList?").addParam("cusId", cusId).addParam("pageSize", "10").addParam("pageNo", "1")).request(new ACallback<GetMomentsListVO>() {
            @Override
            public void onSuccess(GetMomentsListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {

                    if (data.getList() != null && data.getList().size() > 0) {
                        // The field and the adapter get the same list reference because
                        // onBindView, the row click and AddStar read mDatas_moment directly.
                        mDatas_moment = data.getList();
                        adapter_moment.setmDatas(mDatas_moment);
                        adapter_moment.notifyDataSetChanged();
                        tvAllNow.setVisibility(View.VISIBLE);
                        tvHisNow.setVisibility(View.VISIBLE);
                        tvHisNow.setText("TA的此刻 " + data.getTotalCount());
                    } else {
                        // An empty or missing list sets the field to null and hides both headers;
                        // the count text is still reset to 0.
                        tvHisNow.setText("TA的此刻 " + 0);
                        mDatas_moment = null;
                        adapter_moment.setmDatas(mDatas_moment);
                        adapter_moment.notifyDataSetChanged();
                        tvAllNow.setVisibility(View.INVISIBLE);
                        tvHisNow.setVisibility(View.INVISIBLE);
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
     * 体验活动列表
     */
    public void GetactivityList() {
        // Same pattern for activities: page 1 with 10 items, plus status "0", and the header count
        // comes from totalCount.
        CoolHttp.BASE(new GetRequest("api/my/activityList?").addParam("cusId", cusId + "").addParam("pageSize", "10").addParam("status", "0").addParam("pageNo", "1")).request(new ACallback<GetactivityListVO>() {
            @Override
            public void onSuccess(GetactivityListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {

                    if (data.getList() != null && data.getList().size() > 0) {
                        mDatas = data.getList();
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        tvAllActivity.setVisibility(View.VISIBLE);
                        tvHisActivitys.setVisibility(View.VISIBLE);
                        tvHisActivitys.setText("TA的活动 " + data.getTotalCount());
                    } else {
                        // Clearing to null keeps the field and adapter in step with an empty
                        // result, so rows from an earlier load disappear after onNewIntent.
                        mDatas = null;
                        adapter.setmDatas(mDatas);
                        tvHisActivitys.setText("TA的活动 " + 0);
                        adapter.notifyDataSetChanged();
                        tvAllActivity.setVisibility(View.INVISIBLE);
                        tvHisActivitys.setVisibility(View.INVISIBLE);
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
     * 添加/取消关注
     */
    public void FollowUser() {
        // Runs only when verfityLogin and verfityMe both return true; the same endpoint handles
        // follow and unfollow, and success calls GetCustomerInfo so myBean, the chat button and
        // the next menu labels update.
        if (verfityLogin() && verfityMe(cusId + "")) {
            CoolHttp.BASE(new PostRequest("api/faxian/follow?").addParam("cusId", cusId + "")).request(new ACallback<FollowUserVO>() {
                @Override
                public void onSuccess(FollowUserVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetCustomerInfo();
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


    /**
     * 点赞此刻
     */
    public void AddStar(final int position) {
        // The same star endpoint is called to like or unlike; local state changes only after the
        // response has code 0.
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/star?").addParam("id", mDatas_moment.get(position).getId() + "").addParam("type", "moment")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        // The flag is toggled and then the count moves with the new state: a
                        // moment with isStar false and starNum 5 becomes true and 6, and a second
                        // tap returns it to false and 5. notifyItemChanged rebinds only this row's
                        // icon and count.
                        mDatas_moment.get(position).setStar(!mDatas_moment.get(position).isStar());
                        if (mDatas_moment.get(position).isStar()) {
                            mDatas_moment.get(position).setStarNum(mDatas_moment.get(position).getStarNum() + 1);
                        } else {
                            mDatas_moment.get(position).setStarNum(mDatas_moment.get(position).getStarNum() - 1);
                        }
                        adapter_moment.notifyItemChanged(position);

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


    /**
     * 此刻评论
     */
    public void CommentFloor(String content, final int position) {
        if (verfityLogin()) {
            // Posts content for the moment at position; on code 0 the local commentNum goes up by
            // 1, e.g. 3 to 4, and only that row is rebound, without reloading the moment.
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?").addParam("id", mDatas_moment.get(position).getId() + "").addParam("content", content).addParam("type", "moment")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {

                        mDatas_moment.get(position).setCommentNum(mDatas_moment.get(position).getCommentNum() + 1);
                        adapter_moment.notifyItemChanged(position);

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


    /**
     * One callback shared by every openEditor call; onAttached retitles the default editor,
     * onCancel shows a toast, and onSubmit rejects empty text before commenting on the row saved
     * in selectPosition.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(FriendDetailActivity.this, "取消");
        }


        @Override
        public void onSubmit(String content) {

            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(FriendDetailActivity.this, "无内容");
                return;
            }
            // The keyboard is hidden before the request starts; the result arrives later through
            // CommentFloor's callbacks.
            CoolPublicMethod.hideKeyboard(FriendDetailActivity.this);
            CommentFloor(content, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            // DEFAULT_TITLE is looked up in the editor root and set to the comment label, so the
            // attached editor layout must contain that id.
            TextView text = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            text.setText("评论");
        }
    };
}
