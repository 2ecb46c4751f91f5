/*
 * Shows one information post, chosen by the "iId" intent extra, together with its likers and its
 * first page of comments, and lets the user follow the author, collect, like, share, comment,
 * reply and report. onCreate reads the id, and findViews sets up the two lists and the banner
 * before it fires three independent GET requests: post details, likers and comments. Every
 * response callback hides the progress dialog, fills views when the code is 0, and hands any other
 * code to resultCode. Most write actions post to the server and then re-request the affected data
 * instead of patching local copies. Liking the post is the exception: it flips objBean's star flag
 * locally and then reloads the likers. Tapping a comment sets replyPosition before the reply
 * editor opens, and the report popup keeps its choice in selectPosition.
 */
package com.albebex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.CollectInformationVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetFloorListVO;
import com.albebex.app.vo.GetStarListVO;
import com.albebex.app.vo.GetinformationInfoVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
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
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.banner.GlideImageLoader;
import com.dramero.lzccommon.view.banner.listener.OnBannerListener;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailActivity extends CSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.banner_ads)
    BannerView bannerAds;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.webview_detail)
    WebView webviewDetail;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_all_like)
    TextView tvAllLike;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.rcv_persons)
    RecyclerView rcvPersons;
    @BindView(R.id.tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;
    @BindView(R.id.linear_commit)
    LinearLayout linearCommit;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rcv_comments)
    RecyclerView rcvComments;
    /**
     * Eight-column grid for liker avatars; the avatar size in the liker adapter divides by the
     * same 8.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Adapter for liker avatars; it is built before any data exists and is later fed through
     * setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetStarListVO.ListBean> adapter_person;
    /**
     * Null until GetStarList succeeds, then replaced wholesale by each response, never appended
     * to.
     */
    private List<GetStarListVO.ListBean> mDatas_person;
    /**
     * Null until the first successful GetinformationInfo, so every click path that reads it checks
     * for null first or is reached only after such a check.
     */
    private GetinformationInfoVO.ObjBean objBean;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter for top-level comments; its row bindings capture positions that index into
     * mDatas_comments.
     */
    private CoolCommonRecycleviewAdapter<GetFloorListVO.ListBean> adapter_comments;
    /**
     * Replaced by each successful GetFloorList, so a position captured by an older bind indexes
     * whatever list is current when it is used.
     */
    private List<GetFloorListVO.ListBean> mDatas_comments;
    /**
     * Post id from the intent; every post-level request, the share link and the "all likes" and
     * "all comments" screens are keyed by it.
     */
    private String iId;
    /**
     * Full image URLs built in setData; the banner shows them and a banner tap passes the same
     * list to the preview screen.
     */
    private List<String> images;
    /**
     * Latest report popup; its dismiss listeners read this field rather than a local, so they
     * close whichever popup was shown last.
     */
    private PopupWindow pop;
    /**
     * Index into mDatas_comments of the comment being replied to. A comment tap sets it before the
     * reply editor opens, and CommentInFloor reads it on submit; it stays -1 until the first tap.
     */
    private int replyPosition = -1;
    /**
     * Editor callbacks for a new top-level comment: empty input only shows a toast and sends
     * nothing, otherwise the keyboard is hidden and the text goes to CommentFloor.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {

        @Override
        public void onAttached(ViewGroup rootView) {
            TextView textView = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            textView.setText("评论");
        }

        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(InformationDetailActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(InformationDetailActivity.this, "无内容");
            } else {
                CoolPublicMethod.hideKeyboard(InformationDetailActivity.this);
                CommentFloor(content);
            }
        }
    };
    /**
     * Same flow as the comment callbacks, but submit goes to CommentInFloor, which depends on
     * replyPosition having been set by the comment tap that opened this editor.
     */
    EditorCallback replyEditorCallback = new EditorCallback() {

        @Override
        public void onAttached(ViewGroup rootView) {
            TextView textView = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            textView.setText("回复");
        }

        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(InformationDetailActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(InformationDetailActivity.this, "无内容");
            } else {
                CoolPublicMethod.hideKeyboard(InformationDetailActivity.this);
                CommentInFloor(content);
            }
        }
    };
    /**
     * Chosen report reason index, shared by every row binding and the confirm button. It starts at
     * 0 (the first reason) and is not reset between popups, so the previous choice shows
     * preselected.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        // The id drives every request below, so a missing or empty value ends the activity.
        iId = getIntent().getStringExtra("iId");
        if (TextUtils.isEmpty(iId)) {
            finish();
        }
        // Views exist after ButterKnife.bind, so list setup and the first requests can run here.
        findViews();
    }

    /**
     * Sets up the liker grid, the comment list and the square banner, then starts the three
     * initial loads.
     */
    private void findViews() {
        gridLayoutManager = new GridLayoutManager(this, 8);
        rcvPersons.setLayoutManager(gridLayoutManager);
        // Each liker row is one round avatar; tapping it opens that user's profile.
        adapter_person = new CoolCommonRecycleviewAdapter<GetStarListVO.ListBean>(this, mDatas_person, R.layout.item_single_round_pic) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_pic = holder.getView(R.id.img_pic);
                //屏幕宽度
                WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                // Subtracts 90dp of horizontal space and splits the rest into 8 equal cells. With
                // a 1080px screen at 3x density, dp2px(90) is 270, so (1080 - 270) / 8 = 101px
                // after integer division.
                layoutParams.width = (outMetrics.widthPixels - dp2px(90)) / 8;
                layoutParams.height = (outMetrics.widthPixels - dp2px(90)) / 8;
                img_pic.setLayoutParams(layoutParams);
                // Head image paths from the server are relative and get the image host prefix.
                CoolGlideUtil.urlInto(InformationDetailActivity.this, "http://images.sample-cdn.example/" + mDatas_person.get(position).getCusHeadImg(), img_pic);
                img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Concatenating with "" turns the numeric id into the String that the
                        // "fid" extra expects.
                        bundle.putString("fid", mDatas_person.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }
        };
        rcvPersons.setAdapter(adapter_person);
        // Nested scrolling is off so the list scrolls with the outer MyNestedScrollView instead of
        // on its own.
        rcvPersons.setNestedScrollingEnabled(false);


        layoutManager = new LinearLayoutManager(this);
        rcvComments.setLayoutManager(layoutManager);
        // Each comment row shows author, text, time and like count, plus a preview of its replies,
        // and wires taps for replies, reporting, liking, replying and the author profile.
        adapter_comments = new CoolCommonRecycleviewAdapter<GetFloorListVO.ListBean>(this, mDatas_comments, R.layout.item_now_comments) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_like_num = holder.getView(R.id.tv_like_num);
                ImageView img_report = holder.getView(R.id.img_report);
                LinearLayout linear_second = holder.getView(R.id.linear_second);
                TextView tv_second_name = holder.getView(R.id.tv_second_name);
                TextView tv_look_reply = holder.getView(R.id.tv_look_reply);

                CoolGlideUtil.urlInto(InformationDetailActivity.this, "http://images.sample-cdn.example/" + mDatas_comments.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas_comments.get(position).getCusNickName());
                tv_summary.setText(mDatas_comments.get(position).getContent());
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas_comments.get(position).getCreateTime()));
                tv_like_num.setText(mDatas_comments.get(position).getStarNum() + "");
                // Only the first reply is previewed, as "name:content"; the label under it carries
                // the full reply count, so a comment with 3 replies previews one and reports 3.
                if (mDatas_comments.get(position).getInFloorVos() != null && mDatas_comments.get(position).getInFloorVos().size() > 0) {
                    linear_second.setVisibility(View.VISIBLE);
                    tv_second_name.setText(mDatas_comments.get(position).getInFloorVos().get(0).getFromCusName() + ":" + mDatas_comments.get(position).getInFloorVos().get(0).getContent());
                    tv_look_reply.setText("共" + mDatas_comments.get(position).getInFloorVos().size() + "条回复");
                } else {
                    linear_second.setVisibility(View.GONE);
                }
                if (mDatas_comments.get(position).isStared()) {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds
                    // are set from its minimum size first.
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_look_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole comment bean goes to the reply list; the cast needs ListBean
                        // to implement Serializable or it throws ClassCastException.
                        bundle.putSerializable("reply", (Serializable) mDatas_comments.get(position));
                        startActivity(ReplyListActivity.class, bundle);
                    }
                });
                img_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "pj" is the func code sent with comment reports, and the comment id
                        // becomes linkId.
                        initPopTips("pj", mDatas_comments.get(position).getId() + "");
                    }
                });
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking a comment does not change this row directly; after success the
                        // whole comment list is reloaded.
                        AddFloorStar(position);
                    }
                });
                tv_summary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stored token that is empty counts as logged out and sends the user to
                        // login; the stored value's toString is what gets tested.
                        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(InformationDetailActivity.this, "token").toString())) {
                            startActivity(LoginActivity.class);
                        } else {
                            // Saved before the editor opens because the reply callback runs later
                            // and reads only this field.
                            replyPosition = position;
                            FloatEditorActivity.openEditor(InformationDetailActivity.this, replyEditorCallback,
                                    new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                        }
                    }
                });
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas_comments.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }
        };
        // Attached to the comment list, which starts empty until GetFloorList returns.
        rcvComments.setAdapter(adapter_comments);
        rcvComments.setNestedScrollingEnabled(false);

        //屏幕宽度
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        // The banner is made square, with width and height both set to the screen width in pixels.
        ViewGroup.LayoutParams layoutParams = bannerAds.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = outMetrics.widthPixels;
        bannerAds.setLayoutParams(layoutParams);
        // A banner tap passes the whole URL list plus the tapped index so the preview can open on
        // that image.
        bannerAds.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", (Serializable) images);
                bundle.putInt("position", position);
                startActivity(PreviewPhotosActivity.class, bundle);
            }
        });
        // The three requests run in no fixed order; each touches its own views, so none waits for
        // another.
        GetinformationInfo();
        GetStarList();
        GetFloorList();
    }

    /**
     * Renders post details: the banner from the comma-separated image field, the author, title and
     * time, the follow, collect and like icons, and the HTML body in the WebView.
     */
    private void setData(GetinformationInfoVO.ObjBean objBean) {
        this.objBean = objBean;
        // The image field holds comma-separated relative paths; "a.jpg,b.jpg" yields two prefixed
        // URLs for the banner.
        String[] imgs = objBean.getImg().split(",");
        images = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            images.add("http://images.sample-cdn.example/" + imgs[i]);
        }
        // A new list is built on every call, so repeated detail reloads (after follow or collect)
        // restart the banner with fresh images.
        bannerAds.setImages(images)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .isAutoPlay(false).start();
        CoolGlideUtil.urlInto(this, "http://images.sample-cdn.example/" + objBean.getCusHeadImg(), imgHead);
        tvName.setText(objBean.getCusName());
        tvTitle.setText(objBean.getTitle());
        tvTime.setText(CoolTimeUtil.getTimeFormatText(objBean.getCreateTime()));
        // Any follow value other than 1 or 2 falls through to the last branch.
        if (objBean.getFollow() == 1) {//关注
            imgAttention.setImageResource(R.drawable.btn_attention);
        } else if (objBean.getFollow() == 2) {//取关
            imgAttention.setImageResource(R.drawable.btn_unattention);
        } else {//互关
            imgAttention.setImageResource(R.drawable.btn_both_attention);
        }
        // The author id is stringified and compared with the stored "uid"; on your own post the
        // button is hidden with INVISIBLE, which keeps its layout space.
        if ((objBean.getCusId() + "").equals(CoolSPUtil.getDataFromLoacl(this, "uid"))) {
            imgAttention.setVisibility(View.INVISIBLE);
        } else {
            imgAttention.setVisibility(View.VISIBLE);
        }
        if (objBean.isCollect()) {
            imgFavorite.setImageResource(R.mipmap.com_tab_ic_collection_sel);
        } else {
            imgFavorite.setImageResource(R.mipmap.com_tab_ic_collection_nor);
        }
        if (objBean.isStar()) {
            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_sel);
        } else {
            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_nor);
        }
        // Returning true after loadUrl keeps tapped links inside this WebView instead of handing
        // them to another app.
        webviewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript has to be on for the injected onload script below to run.
        webviewDetail.getSettings().setJavaScriptEnabled(true);
        String content = objBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Prepended to the HTML body: on page load it sets every img to full width with
            // automatic height, so wide images fit the screen.
            String varjs = "<script type='text/javascript'> \n" +
                    "window.onload = function()\n" +
                    "{" +
                    "var $img = document.getElementsByTagName('img');" +
                    "for(var p in  $img){" +
                    "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                    "}" +
                    "}" +
                    "</" +
                    "script>";
            // The body is loaded as an HTML string with no base URL.
            webviewDetail.loadDataWithBaseURL(null, varjs + content, "text/html", "UTF-8", null);
        }
    }

    /**
     * One click handler for the header, the action icons and the links. Actions that read objBean
     * return early until the post details have loaded.
     */
    @OnClick({R.id.img_back, R.id.img_attention, R.id.img_favorite, R.id.img_like, R.id.img_share, R.id.tv_all_like, R.id.tv_all_comments, R.id.tv_comment, R.id.img_head, 2131297563})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_attention:
                if (objBean == null) {
                    return;
                }
                // Following runs only when verfityLogin returns true; FollowUser checks it again
                // itself.
                if (verfityLogin()) {
                    FollowUser();
                }
                break;
            case R.id.img_favorite:
                // No objBean check here because CollectInformation uses only iId.
                if (verfityLogin()) {
                    CollectInformation();
                }
                break;
            case R.id.img_like:
                if (objBean == null) {
                    return;
                }
                if (verfityLogin()) {
                    AddStar();
                }
                break;
            case R.id.img_share:
                if (objBean == null) {
                    return;
                }
                // The share link is built from iId. The title fills two argument slots, and the
                // raw comma-separated image field is passed as is.
                showSharePop("http://share.sample-cdn.example/share/info?id=" + iId, objBean.getTitle(), objBean.getTitle(), "information", iId, objBean.getImg());
                break;
            case R.id.tv_all_like:
                // The full likers screen receives the same id and "information" type that the
                // liker request uses.
                Bundle bundle = new Bundle();
                bundle.putString("id", iId);
                bundle.putString("type", "information");
                startActivity(AllPrisePersonActivity.class, bundle);
                break;
            case R.id.tv_all_comments:
                Bundle bundle_comments = new Bundle();
                bundle_comments.putString("id", iId);
                bundle_comments.putString("type", "information");
                startActivity(AllCommentsActivity.class, bundle_comments);
                break;
            case R.id.tv_comment:
                if (verfityLogin()) {
                    // Opens the floating editor for a top-level comment; the submitted text comes
                    // back through commentEditorCallback.
                    FloatEditorActivity.openEditor(this, commentEditorCallback,
                            new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));

                }
                break;
            case R.id.img_head:
                if (objBean == null) {
                    return;
                }
                Bundle bundle_head = new Bundle();
                bundle_head.putString("fid", objBean.getCusId() + "");
                startActivity(FriendDetailActivity.class, bundle_head);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a full-screen report popup with six fixed reasons and a free-text box. Confirm sends
     * the reason text, the typed text and the given func and linkId to Report, while cancel or a
     * tap on the backdrop only dismisses.
     */
    public void initPopTips(String func, String linkId) {
        List<String> mDatas = new ArrayList<>();
        mDatas.add("不友善内容");
        mDatas.add("违法违规内容");
        mDatas.add("抄袭他人内容");
        mDatas.add("广告内容");
        mDatas.add("虚假互动数据");
        mDatas.add("其他");

        View view = getLayoutInflater().inflate(R.layout.pop_report, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        RecyclerView rcv_type = view.findViewById(R.id.rcv_type);

        // A tap on the backdrop container closes the popup without reporting.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_type.setLayoutManager(layoutManager);
        // Raw adapter type; each row shows one reason with a checkbox that reflects
        // selectPosition.
        rcv_type.setAdapter(new CoolCommonRecycleviewAdapter(this, mDatas, R.layout.item_report) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_type = holder.getView(R.id.tv_type);
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_type = holder.getView(R.id.linear_type);

                tv_type.setText(mDatas.get(position));
                if (selectPosition == position) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                linear_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap stores the index and rebinds every row, so exactly one
                        // checkbox ends up checked.
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                });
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
                // The reason is sent as its display text, not its index, and the popup closes
                // before the request starts.
                Report(mDatas.get(selectPosition), et_content.getText().toString(), func, linkId);
            }
        });
        // The popup fills the screen and takes focus so the EditText can receive keyboard input.
        this.pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the scroll view only to get a window token; CENTER with zero offsets places
        // the full-screen view.
        pop.showAtLocation(nsv, Gravity.CENTER, 0, 0);
    }

    //获取信息详情
    public void GetinformationInfo() {
        // Fetches the post by id. A null body is ignored, code 0 renders through setData, and any
        // other code or a failure goes to resultCode.
        CoolHttp.BASE(new GetRequest("api/shouye/information/info/" + iId)).request(new ACallback<GetinformationInfoVO>() {
            @Override
            public void onSuccess(GetinformationInfoVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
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

    //收藏和取消收藏
    public void CollectInformation() {
        if (verfityLogin()) {
            // The same request serves both collect and uncollect; on success the details are
            // fetched again so the favorite icon is reset from the server's isCollect.
            CoolHttp.BASE(new PostRequest("api/shouye/collectInformation?").addParam("id", iId)).request(new ACallback<CollectInformationVO>() {
                @Override
                public void onSuccess(CollectInformationVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetinformationInfo();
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

    //获取点赞人列表
    public void GetStarList() {
        // Requests the first page of 20 likers. The label shows the server's totalCount, so 35
        // likers give "点赞 35" while the grid holds at most 20 avatars if the server honours
        // pageSize.
        CoolHttp.BASE(new GetRequest("api/faxian/star?").addParam("pageNo", "1").addParam("pageSize", "20").addParam("id", iId).addParam("type", "information")).request(new ACallback<GetStarListVO>() {
            @Override
            public void onSuccess(GetStarListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas_person = data.getList();
                    adapter_person.setmDatas(mDatas_person);
                    adapter_person.notifyDataSetChanged();
                    // A null or empty list hides the whole liker section and sets the count to 0.
                    if (mDatas_person != null && mDatas_person.size() > 0) {
                        linearLike.setVisibility(View.VISIBLE);
                        tvLikeNum.setText("点赞 " + data.getTotalCount());
                    } else {
                        linearLike.setVisibility(View.GONE);
                        tvLikeNum.setText("点赞 0");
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

    //获取评论列表
    public void GetFloorList() {
        // Requests the first 20 top-level comments; the count label uses totalCount, and an empty
        // result hides the comment section.
        CoolHttp.BASE(new GetRequest("api/faxian/floor?").addParam("pageNo", "1").addParam("pageSize", "20").addParam("id", iId).addParam("type", "information")).request(new ACallback<GetFloorListVO>() {
            @Override
            public void onSuccess(GetFloorListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    // Replacing the list re-binds every row, which refreshes the positions that
                    // later like and reply taps use.
                    mDatas_comments = data.getList();
                    adapter_comments.setmDatas(mDatas_comments);
                    adapter_comments.notifyDataSetChanged();
                    if (mDatas_comments != null && mDatas_comments.size() > 0) {
                        linearCommit.setVisibility(View.VISIBLE);
                        tvCommentsNum.setText("评论 " + data.getTotalCount());
                    } else {
                        linearCommit.setVisibility(View.GONE);
                        tvCommentsNum.setText("评论 0");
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

    //举报
    public void Report(String type, String content, String func, String linkId) {
        if (verfityLogin()) {
            // Posts the complaint with func and linkId as given by initPopTips; success shows a
            // thank-you toast.
            CoolHttp.BASE(new PostRequest("api/common/complain?").addParam("func", func)
                    .addParam("type", type).addParam("content", content).addParam("linkId", linkId))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (null == data) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                CoolPublicMethod.Toast(InformationDetailActivity.this,"感谢您的反馈");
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

    //点赞
    public void AddStar() {
        if (verfityLogin()) {
            // On success the star flag is flipped locally, not re-fetched, and the icon follows
            // it. The liker list is then reloaded so the avatars and count match. objBean is
            // non-null here because the click path checked it.
            CoolHttp.BASE(new PostRequest("api/faxian/star?").addParam("id", iId).addParam("type", "information")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        objBean.setStar(!objBean.isStar());
                        if (objBean.isStar()) {
                            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_sel);
                        } else {
                            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_nor);
                        }
                        GetStarList();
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

    //点赞评论
    public void AddFloorStar(int position) {
        if (verfityLogin()) {
            // The comment id is read from the current list at the tapped position; on success the
            // whole comment list reloads to show the new like state and count.
            CoolHttp.BASE(new PostRequest("api/faxian/starFloor?").addParam("id", mDatas_comments.get(position).getId() + "")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetFloorList();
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

    //评论信息
    public void CommentFloor(String content) {
        if (verfityLogin()) {
            // Posts a top-level comment on this post; on success the comment list reloads so the
            // new comment appears.
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?").addParam("id", iId).addParam("content", content).addParam("type", "information")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetFloorList();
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

    //评论回复
    public void CommentInFloor(String content) {
        if (verfityLogin()) {
            // toCusId is the author of the comment at replyPosition, and id is that comment's id,
            // so the reply goes to the comment tapped last.
            CoolHttp.BASE(new PostRequest("api/faxian/commentInFloor?")
                    .addParam("content", content)
                    .addParam("toCusId", mDatas_comments.get(replyPosition).getCusId() + "")
                    .addParam("id", mDatas_comments.get(replyPosition).getId() + "")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetFloorList();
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

    //关注和取消关注
    public void FollowUser() {
        // Proceeds only when both verfityLogin and verfityMe on the author id return true. On
        // success the details are re-fetched, and setData redraws the follow icon from the new
        // follow value.
        if (verfityLogin() && verfityMe(objBean.getCusId() + "")) {
            CoolHttp.BASE(new PostRequest("api/faxian/follow?").addParam("cusId", objBean.getCusId() + "")).request(new ACallback<FollowUserVO>() {
                @Override
                public void onSuccess(FollowUserVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (null == data) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetinformationInfo();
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
