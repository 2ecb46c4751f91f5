/*
 * Shows one moment, identified by the "nid" intent extra, as a scrollable detail screen. It has
 * the author header, text, address, time and photos, a grid of people who liked it, and the first
 * page of comments. onCreate reads nid and calls findViews, which builds three list adapters and
 * then sends three independent GET requests; their callbacks fill the views and replace the shared
 * list fields. Each user action (like, follow, comment, reply, like a comment, report) sends a
 * POST, and on code 0 re-runs the matching GET requests so the screen shows the server's state.
 * mObjBean is set only after a successful detail response, so header actions that need it do
 * nothing until then.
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
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetFloorListVO;
import com.albebex.app.vo.GetMomentDetailVO;
import com.albebex.app.vo.GetStarListVO;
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

public class NowTimeDetailActivity extends CSBaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and are null before that
     * call, so findViews and every request callback must run after binding.
     */
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.rcv_photos)
    RecyclerView rcvPhotos;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_repost)
    ImageView imgRepost;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.rcv_persons)
    RecyclerView rcvPersons;
    @BindView(R.id.rcv_comments)
    RecyclerView rcvComments;
    @BindView(R.id.tv_add_commit)
    TextView tvAddCommit;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_all_like)
    TextView tvAllLike;
    @BindView(R.id.linear_commis)
    LinearLayout linearCommis;
    @BindView(R.id.tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    /**
     * Each adapter is created once in findViews; later responses hand it a new list through
     * setmDatas plus notifyDataSetChanged instead of rebuilding it.
     */
    private CoolCommonRecycleviewAdapter<String> adapter_photos;
    private CoolCommonRecycleviewAdapter<GetStarListVO.ListBean> adapter_person;
    private CoolCommonRecycleviewAdapter<GetFloorListVO.ListBean> adapter_comments;
    /**
     * These lists start null and are replaced, not appended to, by each response. After a refresh
     * the field and its adapter hold the same list object, and row positions refer to it.
     */
    private List<String> mDatas_photos;
    private List<GetStarListVO.ListBean> mDatas_person;
    private List<GetFloorListVO.ListBean> mDatas_comments;
    /**
     * Grid manager for the liker avatars. Its eight columns match the divisor used to size each
     * avatar in the person adapter.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    /**
     * Moment id from the intent. It goes into the detail path, the like and comment requests, the
     * moment report and the share link.
     */
    private String nid;
    /**
     * Report popup built by initPopTips. Each call assigns a new window here, and the cancel,
     * confirm and backdrop listeners dismiss whichever one this field holds at that moment.
     */
    private PopupWindow pop;
    /**
     * Stays -1 until a comment's text is tapped. CommentInFloor indexes mDatas_comments with it,
     * so it must be set before replyEditorCallback can submit.
     */
    private int replyPosition = -1;
    /**
     * Editor callback for a new top-level comment, used when tv_add_commit opens the floating
     * editor. TextUtils.isEmpty treats both null and "" as empty, so blank input only shows a
     * toast and sends nothing.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(NowTimeDetailActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(NowTimeDetailActivity.this, "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(NowTimeDetailActivity.this);
            // Keyboard is hidden first; the comment list then refreshes from the server only if
            // the POST returns code 0.
            CommentFloor(content);
        }

        // Runs once the editor's root view exists, so the title can be set on the default title
        // view inside it.
        @Override
        public void onAttached(ViewGroup rootView) {
            ((TextView) rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("评论");
        }

    };
    /**
     * Same flow as commentEditorCallback, but a submission becomes a reply inside an existing
     * comment. The target comment comes from replyPosition, not from the editor.
     */
    EditorCallback replyEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(NowTimeDetailActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(NowTimeDetailActivity.this, "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(NowTimeDetailActivity.this);
            // CommentInFloor reads mDatas_comments.get(replyPosition) while it builds the request,
            // so the row index must still be valid in the current list.
            CommentInFloor(content);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            ((TextView) rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("评论");
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated ids can be resolved.
        setContentView(R.layout.activity_now_time_detail);
        ButterKnife.bind(this);
        nid = getIntent().getStringExtra("nid");
        // A missing or empty nid ends the activity, because every request below is keyed by it.
        if (TextUtils.isEmpty(nid)) finish();
        findViews();
    }

    /**
     * Configures the photo, liker and comment lists, then starts the three data requests. The
     * requests come last so each adapter exists before its callback calls setmDatas on it.
     */
    private void findViews() {
        LinearLayoutManager layoutManager_photos = new LinearLayoutManager(this);
        rcvPhotos.setLayoutManager(layoutManager_photos);
        // The photo adapter starts with mDatas_photos still null. setData later supplies the list
        // built from the moment's image field.
        adapter_photos = new CoolCommonRecycleviewAdapter<String>(mDatas_photos, this, R.layout.item_detail_pic) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCustomRoundAngleImageView img_pic = holder.getView(R.id.img_pic);
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                // Each photo spans the screen width minus 16 dp on each side. For example, with a
                // 1080 px screen and 32 dp equal to 96 px, the width is 984 and the height cap is
                // 4920.
                int screenWidth = outMetrics.widthPixels - dp2px(2 * 16);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                layoutParams.width = screenWidth;
                // Height is left to wrap the loaded image, and setMaxHeight caps it at five
                // widths, so tall images keep their aspect ratio up to that limit.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                img_pic.setLayoutParams(layoutParams);
                img_pic.setMaxWidth(screenWidth);
                img_pic.setMaxHeight(screenWidth * 5);
                CoolGlideUtil.urlIntoNoScaleType(NowTimeDetailActivity.this, mDatas_photos.get(position), img_pic);
            }
        };
        rcvPhotos.setAdapter(adapter_photos);
        rcvPhotos.setNestedScrollingEnabled(false);
        // A tap opens the preview with the whole URL list and the tapped index, so paging can
        // start from that photo. The Serializable cast holds because setData always builds an
        // ArrayList.
        adapter_photos.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", (Serializable) mDatas_photos);
                bundle.putInt("position", position);
                startActivity(PreviewPhotosActivity.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Eight avatars per row. The first page of up to 20 likers therefore fills at most three
        // rows.
        gridLayoutManager = new GridLayoutManager(this, 8);
        rcvPersons.setLayoutManager(gridLayoutManager);
        adapter_person = new CoolCommonRecycleviewAdapter<GetStarListVO.ListBean>(this, mDatas_person, R.layout.item_single_round_pic) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_pic = holder.getView(R.id.img_pic);
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = img_pic.getLayoutParams();
                // Side length is (screen width − 90 dp) / 8, leaving nine 10 dp gaps around eight
                // columns. For example, with 1080 px and 90 dp equal to 270 px, integer division
                // gives 810 / 8 = 101 px, and the height uses the same value.
                layoutParams.width = (outMetrics.widthPixels - dp2px(10 * 9)) / 8;
                layoutParams.height = (outMetrics.widthPixels - dp2px(10 * 9)) / 8;
                img_pic.setLayoutParams(layoutParams);
                // The server sends a relative head-image path, which is appended to the fixed
                // image host prefix.
                CoolGlideUtil.urlInto(NowTimeDetailActivity.this, "http://images.example/" + mDatas_person.get(position).getCusHeadImg(), img_pic);
                img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The numeric customer id is turned into a String with + "" because the
                        // profile screen receives "fid" as a string extra.
                        bundle.putString("fid", mDatas_person.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }
        };
        rcvPersons.setAdapter(adapter_person);
        rcvPersons.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        rcvComments.setLayoutManager(layoutManager);
        // Comment rows show head, name, text, relative time, like count, a one-line preview of
        // nested replies and a report button. Each listener captures the row position at bind
        // time.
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
                CoolGlideUtil.urlInto(NowTimeDetailActivity.this, "http://images.example/" + mDatas_comments.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas_comments.get(position).getCusNickName());
                tv_summary.setText(mDatas_comments.get(position).getContent());
                // The raw createTime is passed to the shared formatter, which produces the
                // displayed relative time text.
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas_comments.get(position).getCreateTime()));
                tv_like_num.setText(mDatas_comments.get(position).getStarNum() + "");
                // The nested-reply block appears only when inFloorVos is non-null and non-empty.
                // It shows the first reply as "name:content" and the size of that list as the
                // reply count, so three nested replies produce a count of 3.
                if (mDatas_comments.get(position).getInFloorVos() != null && mDatas_comments.get(position).getInFloorVos().size() > 0) {
                    linear_second.setVisibility(View.VISIBLE);
                    tv_second_name.setText(mDatas_comments.get(position).getInFloorVos().get(0).getFromCusName() + ":" + mDatas_comments.get(position).getInFloorVos().get(0).getContent());
                    tv_look_reply.setText("共" + mDatas_comments.get(position).getInFloorVos().size() + "条回复");
                } else {
                    linear_second.setVisibility(View.GONE);
                }
                // The praise icon reflects the row's own stared flag. setBounds is required
                // because setCompoundDrawables draws with the drawable's current bounds, unlike
                // the variant that sizes them automatically.
                if (mDatas_comments.get(position).isStared()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                // The full comment bean is passed to the reply list as a Serializable extra. The
                // cast needs GetFloorListVO.ListBean to implement Serializable, or it throws at
                // tap time.
                tv_look_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("reply", (Serializable) mDatas_comments.get(position));
                        startActivity(ReplyListActivity.class, bundle);
                    }
                });
                img_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the report popup with func "pj" and the comment's id. A moment
                        // report uses "ck" and nid instead.
                        initPopTips("pj", mDatas_comments.get(position).getId() + "");
                    }
                });

                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking a comment does not touch the row locally; the count and icon
                        // change only after AddFloorStar refreshes the list.
                        AddFloorStar(position);
                    }
                });
                tv_summary.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty stored token sends the user to login instead of opening the
                        // reply editor. toString is called on whatever the preference helper
                        // returns.
                        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(NowTimeDetailActivity.this, "token").toString())) {
                            startActivity(LoginActivity.class);
                        } else {
                            // Store the tapped row before opening the editor, because
                            // replyEditorCallback only receives the text and CommentInFloor looks the
                            // target comment up through this index.
                            replyPosition = position;
                            FloatEditorActivity.openEditor(NowTimeDetailActivity.this, replyEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));

                        }
                    }
                });
                // The commenter's head opens their profile, using the same "fid" string extra as
                // the liker grid.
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
        rcvComments.setAdapter(adapter_comments);
        rcvComments.setNestedScrollingEnabled(false);
        // The three requests run concurrently and can finish in any order. Each one writes only
        // its own views and list, so their order does not matter.
        GetMomentDetail();
        GetStarList();
        GetFloorList();
    }

    /**
     * Fills the header from a detail response. mObjBean is assigned first so the click handlers
     * that check it can act from this point on.
     */
    private void setData(GetMomentDetailVO.ObjBean objBean) {
        mObjBean = objBean;
        CoolGlideUtil.urlInto(NowTimeDetailActivity.this, "http://images.example/" + objBean.getCusHeadImg(), imgHead);
        tvName.setText(objBean.getCusNickName());
        // authorFollow picks the button image: 1 gives btn_attention, 2 gives btn_unattention, and
        // any other value gives btn_both_attention.
        if (objBean.getAuthorFollow() == 1) {
            imgAttention.setImageResource(R.drawable.btn_attention);
        } else if (objBean.getAuthorFollow() == 2) {
            imgAttention.setImageResource(R.drawable.btn_unattention);
        } else {
            imgAttention.setImageResource(R.drawable.btn_both_attention);
        }

        // The follow button is hidden when the author's id, as text, equals the locally stored
        // "uid". INVISIBLE keeps its space so the header layout does not shift.
        if (("" + objBean.getCusId()).equals(CoolSPUtil.getDataFromLoacl(this, "uid"))) {
            imgAttention.setVisibility(View.INVISIBLE);
        } else {
            imgAttention.setVisibility(View.VISIBLE);
        }
        tvSummary.setText(objBean.getContent());
        // A missing or empty address hides the view with INVISIBLE rather than GONE, keeping the
        // row's height.
        if (TextUtils.isEmpty(objBean.getAddress())) {
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(objBean.getAddress());
        }


        tvTime.setText(CoolTimeUtil.getTimeFormatText(objBean.getCreateTime()));
        // img is a comma-separated list of relative paths, and each one gets the host prefix. For
        // example, "a.jpg,b.jpg" becomes two full URLs and two photo rows.
        String[] imgs = objBean.getImg().split(",");
        // A fresh list on every call, so a detail refresh after a like or follow replaces the
        // photos instead of adding duplicates.
        mDatas_photos = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            mDatas_photos.add("http://images.example/" + imgs[i]);
        }
        // setmDatas is required because the adapter was built around the null field and does not
        // see this reassignment by itself.
        adapter_photos.setmDatas(mDatas_photos);
        adapter_photos.notifyDataSetChanged();
        if (objBean.isStar()) {
            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_sel);
        } else {
            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_nor);
        }
    }

    /**
     * Detail of the shown moment. It is null until the first successful GetMomentDetail and is
     * replaced on every later success.
     */
    private GetMomentDetailVO.ObjBean mObjBean;

    @OnClick({R.id.img_close, R.id.img_head, R.id.img_like, R.id.img_share, R.id.img_repost, R.id.tv_add_commit, R.id.img_attention, R.id.tv_all_comments, R.id.tv_all_like, 2131297563})
    public void onViewClicked(View view) {
        // Cases that read mObjBean return early while it is null. Repost, comment and the two
        // "all" links rely only on nid and work before the detail arrives.
        switch (view.getId()) {
            case R.id.img_attention:
                if (mObjBean == null) {
                    return;
                }
                // Login is checked before the follow request. FollowUser checks it again, together
                // with the author check.
                if (verfityLogin()) {
                    FollowUser();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_head:
                if (mObjBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("fid", mObjBean.getCusId() + "");
                startActivity(FriendDetailActivity.class, bundle);
                break;
            case R.id.img_like:
                if (mObjBean == null) {
                    return;
                }
                // The null check above is what makes mObjBean safe to use inside AddStar's success
                // callback, since AddStar is only called from here.
                if (verfityLogin()) {
                    AddStar();
                }
                break;
            case R.id.img_repost:
                if (verfityLogin()) {
                    // Reports the moment itself with func "ck" and the moment id. No detail data
                    // is needed for this.
                    initPopTips("ck", nid);
                }
                break;
            case R.id.img_share:
                if (mObjBean == null) {
                    return;
                }
                // The share call gets a link built from nid, the author's nickname, the moment
                // text, the type "moment", the id and the raw comma-separated img value, without
                // the host prefix.
                showSharePop("http://interface.example/share/moment?id=" + nid, mObjBean.getCusNickName(), mObjBean.getContent(), "moment", nid, mObjBean.getImg());
                break;
            case R.id.tv_add_commit:
                if (verfityLogin()) {
                    // A new top-level comment goes through the floating editor. Its text reaches
                    // CommentFloor through commentEditorCallback.onSubmit.
                    FloatEditorActivity.openEditor(NowTimeDetailActivity.this, commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                }
                break;
            case R.id.tv_all_comments:
                // Both "all" screens get the same id and type pair, so they can query the full,
                // unpaged comment or like list for this moment.
                Bundle commentsBundle = new Bundle();
                commentsBundle.putString("id", nid);
                commentsBundle.putString("type", "moment");
                startActivity(AllCommentsActivity.class, commentsBundle);
                break;
            case R.id.tv_all_like:
                Bundle likesBundle = new Bundle();
                likesBundle.putString("id", nid);
                likesBundle.putString("type", "moment");
                startActivity(AllPrisePersonActivity.class, likesBundle);
                break;
        }
    }

    /**
     * Selected report reason, shared by all popups. It is never reset, so a later popup preselects
     * the last reason chosen; 0 selects the first of the six.
     */
    private int selectPosition = 0;

    /**
     * Builds and shows a full-screen report popup: six fixed reasons as a single-choice list, a
     * free-text field, and cancel and confirm buttons. Confirm dismisses the popup, then sends the
     * chosen reason text, the typed text, func and id to Report.
     */
    public void initPopTips(final String func, final String id) {
        final List<String> mDatas = new ArrayList<>();
        mDatas.add("不友善内容");
        mDatas.add("违法违规内容");
        mDatas.add("抄袭他人内容");
        mDatas.add("广告内容");
        mDatas.add("虚假互动数据");
        mDatas.add("其他");

        View view = getLayoutInflater().inflate(R.layout.pop_report, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        final EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        RecyclerView rcv_type = view.findViewById(R.id.rcv_type);
        // The outer container works as a backdrop: tapping anywhere outside the inner content
        // dismisses the popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(NowTimeDetailActivity.this);
        rcv_type.setLayoutManager(layoutManager);
        CoolCommonRecycleviewAdapter<String> adapter = new CoolCommonRecycleviewAdapter<String>(NowTimeDetailActivity.this, mDatas, R.layout.item_report) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_type = holder.getView(R.id.tv_type);
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_type = holder.getView(R.id.linear_type);
                tv_type.setText(mDatas.get(position));
                // The checkbox state comes only from selectPosition, so rows recycled by the list
                // always show the right check mark.
                if (selectPosition == position) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                linear_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the index and rebinding every row leaves exactly one reason
                        // checked.
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rcv_type.setAdapter(adapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDatas.get(selectPosition) stays in range because selectPosition is only ever 0
                // or a bound row index of this fixed six-item list.
                pop.dismiss();
                Report(mDatas.get(selectPosition), et_content.getText().toString(), func, id);
            }
        });
        // MATCH_PARENT in both directions covers the whole screen. Focusable lets the EditText
        // receive input, and a background drawable is set because PopupWindow needs one on older
        // platform releases for the back key and outside touches to dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗内焦距效果
        pop.setFocusable(true);
        // 设置弹出窗口的背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // nsv only provides the window token for showing the popup; Gravity.CENTER with zero
        // offsets places it over the whole screen.
        pop.showAtLocation(nsv, Gravity.CENTER, 0, 0);

    }

    /**
     * Fetches the moment detail by path. A null body is ignored, code 0 goes to setData, and any
     * other code or a transport failure goes to resultCode with the server's code and message.
     */
    public void GetMomentDetail() {
        CoolHttp.BASE(new GetRequest("api/faxian/moment/info/" + nid)).request(new ACallback<GetMomentDetailVO>() {
            @Override
            public void onSuccess(GetMomentDetailVO data) {
                CoolLogTrace.i("request onSuccess!");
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
     * Loads the first 20 likers. The header count shows the server's totalCount, which can exceed
     * the avatars shown: for example, 35 likers give a count of 35 beside 20 avatars.
     */
    public void GetStarList() {
        CoolHttp.BASE(new GetRequest("api/faxian/star?").addParam("pageNo", "1").addParam("pageSize", "20").addParam("id", nid).addParam("type", "moment")).request(new ACallback<GetStarListVO>() {
            @Override
            public void onSuccess(GetStarListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas_person = data.getList();
                    adapter_person.setmDatas(mDatas_person);
                    adapter_person.notifyDataSetChanged();
                    // A null or empty list hides the whole like section and resets the count text
                    // to 0.
                    if (mDatas_person != null && mDatas_person.size() > 0) {
                        linearLike.setVisibility(View.VISIBLE);
                        tvLikeNum.setText("点赞 " + data.getTotalCount());
                    } else {
                        linearLike.setVisibility(View.GONE);
                        tvLikeNum.setText("点赞 " + 0);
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
     * Loads the first 20 comments, with the same page size, count text and empty handling as the
     * liker request.
     */
    public void GetFloorList() {
        CoolHttp.BASE(new GetRequest("api/faxian/floor?").addParam("pageNo", "1").addParam("pageSize", "20").addParam("id", nid).addParam("type", "moment")).request(new ACallback<GetFloorListVO>() {
            @Override
            public void onSuccess(GetFloorListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // The comment list is replaced here, so replyPosition, or any position
                    // captured by an earlier bind, now indexes this new list.
                    mDatas_comments = data.getList();
                    adapter_comments.setmDatas(mDatas_comments);
                    adapter_comments.notifyDataSetChanged();
                    if (mDatas_comments != null && mDatas_comments.size() > 0) {
                        linearCommis.setVisibility(View.VISIBLE);
                        tvCommentsNum.setText("评论 " + data.getTotalCount());
                    } else {
                        linearCommis.setVisibility(View.GONE);
                        tvCommentsNum.setText("评论 " + 0);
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
     * Sends a report. The login check here also covers reports that start from a comment row,
     * where no check is made before the popup opens.
     */
    public void Report(String type, String content, String func, String linkId) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/common/complain?").addParam("func", func).addParam("type", type).addParam("content", content).addParam("linkId", linkId)).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        CoolPublicMethod.Toast(NowTimeDetailActivity.this, "感谢您的反馈");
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
     * Toggles the moment's like on the server. On success it flips the local flag so the icon
     * changes at once, then refetches the detail and likers. The detail refresh runs setData again
     * and sets the icon from the server's value.
     */
    public void AddStar() {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/star?").addParam("id", nid).addParam("type", "moment")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        mObjBean.setStar(!mObjBean.isStar());
                        if (mObjBean.isStar()) {
                            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_sel);
                        } else {
                            imgLike.setImageResource(R.mipmap.com_tab_ic_praise_nor);
                        }
                        GetMomentDetail();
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

    /**
     * Likes a comment by the id of the row at this position, read when the request is built. On
     * success the detail and comment list are refetched, so the row's count and icon come from the
     * server.
     */
    public void AddFloorStar(final int position) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/starFloor?").addParam("id", mDatas_comments.get(position).getId() + "")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        GetMomentDetail();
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


    /**
     * Posts a top-level comment on this moment. On success only the comment list is refetched,
     * which also updates the comment count.
     */
    public void CommentFloor(String content) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?").addParam("id", nid).addParam("content", content).addParam("type", "moment")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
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

    /**
     * Posts a reply inside the comment at replyPosition. toCusId is that comment's author and id
     * is the comment's id. A successful reply refetches the comment list, so the nested preview
     * and reply count update.
     */
    public void CommentInFloor(String content) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentInFloor?").addParam("content", content).addParam("toCusId", mDatas_comments.get(replyPosition).getCusId() + "").addParam("id", mDatas_comments.get(replyPosition).getId() + "")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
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

    /**
     * Toggles following the moment's author. It proceeds only when verfityLogin and verfityMe both
     * return true for the author's id. On success the detail is refetched, and setData redraws the
     * button from the new authorFollow value.
     */
    public void FollowUser() {
        if (verfityLogin()) {
            if (verfityMe(mObjBean.getCusId() + "")) {
                CoolHttp.BASE(new PostRequest("api/faxian/follow?").addParam("cusId", mObjBean.getCusId() + "")).request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            GetMomentDetail();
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
}
