/*
 * Shows a paged, pull-to-refresh list of moments for the event id passed in the intent extra
 * "eid". Each row shows up to four thumbnails, the author, a follow badge, the text, an address,
 * and comment and like counts. onCreate closes the screen when that id is empty; otherwise
 * findViews builds the adapter over the shared mDatas list and starts a refresh, which goes
 * through getList to GetMomentList. That request's callback replaces or extends mDatas and
 * switches between the list and the empty view. Taps on the follow badge, like count and comment
 * count go to FollowUser, AddStar and, through the floating editor and selectPosition,
 * CommentFloor; each edits mDatas in place and redraws rows.
 */
package com.albebex.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetMomentListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/**
 * Relies on CSBaseActivity for the title bar hooks and setters (onClickLeft, onClickRight,
 * setmTopTitle and related) and for the helpers startActivity with a Bundle, verfityLogin,
 * verfityMe, resultCode and dp2px.
 */
public class AllSharePhotosActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Rows are bound straight from mDatas by index, so the adapter's data and mDatas must be the
     * same list; GetMomentList hands each new list to it through setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean> adapter;
    /**
     * Null until the first non-empty page arrives, and set back to null when page 1 comes back
     * empty. Page 1 replaces it and later pages append to it.
     */
    private List<GetMomentListVO.ListBean> mDatas;
    /**
     * One-based page sent as pageNo. getList resets or advances it before each request, and a
     * failed later page steps it back.
     */
    private int page = 1;
    /**
     * Wraps adapter so LRecyclerView can add its refresh header and load-more footer; item clicks
     * are registered on this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to refreshComplete after every response.
     */
    private int pagesize = 10;
    /**
     * Event id from the intent. It is sent as actId in the list request and forwarded to
     * AddNowActivity under the key "eId", which differs in case from the incoming "eid".
     */
    private String eId = "";
    /**
     * Row whose comment count was tapped last. The shared commentEditorCallback receives only
     * text, so onSubmit reads the target row from here.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentLayout(R.layout.activity_all_share_photos);
        ButterKnife.bind(this);
        eId = getIntent().getStringExtra("eid");
        // Without an event id the list request has nothing to filter by, so the screen closes and
        // the return skips findViews and any network call.
        if (TextUtils.isEmpty(eId)) {
            finish();
            return;
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        // The left title button only closes this screen.
        super.onClickLeft(v);
        finish();
    }

    @Override
    protected void onClickRight(View v) {
        // The right title button, given a camera image in findViews, opens AddNowActivity for the
        // same event.
        super.onClickRight(v);
        Bundle bundle = new Bundle();
        bundle.putString("eId", eId);
        startActivity(AddNowActivity.class, bundle);
    }


    /**
     * Sets up the title bar, the row binding, refresh and load-more handling and item clicks, then
     * starts the first load.
     */
    private void findViews() {
        setmTopTitle("全部晒图");
        setmTopRightVisible(1);
        setmTopRightImage(R.drawable.sel_btn_camera);
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null at this point, so rows only appear once GetMomentList passes a list
        // in through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean>(this, mDatas, R.layout.item_find_now) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, final int position) {
                final CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView img_attention = holder.getView(R.id.img_attention);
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
                // img holds comma-separated file names that are appended to the image host; a null
                // value hides the whole picture block.
                if (mDatas.get(position).getImg() != null) {
                    final String[] imgs = mDatas.get(position).getImg().split(",");
                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);
                        // Screen width is read on each bind so the picture block spans the width
                        // minus side margins. Because holders are recycled across rows with
                        // different image counts, each branch below resets the visibility of the
                        // views it depends on.
                        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // One image: img_one takes the row and the right column is gone. The
                        // height is two-thirds of the width; if widthPixels minus dp2px(32) is
                        // 990, the block is 990 by 660. The multiply comes before the divide to
                        // keep precision.
                        if (imgs.length == 1) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[0], img_one);
                        } else if (imgs.length == 2) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[1], img_two);
                        } else if (imgs.length == 3) {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[2], img_three);
                        } else {
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = outMetrics.widthPixels - dp2px(37);
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + imgs[3], img_four);
                            tv_photo_nums.setText("" + imgs.length);
                        }
                        // Setting the edited params object again is what applies the new width and
                        // height to the picture block.
                        linear_pics.setLayoutParams(layoutParams);
                    } else {
                        linear_pics.setVisibility(View.GONE);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                // The avatar comes from the same host using the author's file name. Tapping it
                // opens FriendDetailActivity with the author id under "fid".
                CoolGlideUtil.urlInto(AllSharePhotosActivity.this, "http://imgs.photos.example/" + mDatas.get(position).getCusHeadImg(), img_head);
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", "" + mDatas.get(position).getCusId());
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
                tv_name.setText(mDatas.get(position).getCusNickName());
                // Follow state values 1 and 2 each pick their own drawable, and any other value
                // picks the third. FollowUser writes the server's returned value into this field.
                if (mDatas.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getAuthorFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The badge is hidden for the signed-in user's own posts by comparing the author
                // id, as a string, with the locally stored "uid". INVISIBLE keeps its space, so
                // the row layout does not shift.
                if (("" + mDatas.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(AllSharePhotosActivity.this, "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });
                tv_summary.setText(mDatas.get(position).getContent());
                // An empty or null address clears the text and removes the line, so a recycled row
                // does not keep a previous row's address.
                if (TextUtils.isEmpty(mDatas.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }
                tv_coments_num.setText("" + mDatas.get(position).getCommentNum());

                // setCompoundDrawables draws using the drawable's own bounds, which are empty by
                // default, so setBounds to the minimum size is needed for the icon to appear.
                if (mDatas.get(position).isStar()) {//是否有赞
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_like_num.setText("" + mDatas.get(position).getStarNum());
                // The creation time is turned into display text by CoolTimeUtil.
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
                // The position captured at bind time is what AddStar later uses to edit the row.
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position must be stored before the editor opens, because the editor
                        // reports back only the typed text.
                        selectPosition = position;
                        FloatEditorActivity.openEditor(
                                AllSharePhotosActivity.this,
                                commentEditorCallback,
                                new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content)
                        );
                    }
                });
            }
        };
        // The wrapper, not the inner adapter, is what the LRecyclerView displays.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // A pull-down goes through getList(true), which returns to page 1 and so replaces the
        // list.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });

        rcv.setLoadMoreEnabled(true);
        // Reaching the footer calls getList(false), which asks for the next page and appends it.
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });

        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // Footer texts for the three footer states: loading, no more items, and a network failure
        // that can be tapped to retry.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the first load the same way as a pull-down, so it comes after the refresh
        // listener is attached.
        rcv.refresh();
        // A row tap opens NowTimeDetailActivity with the moment id under "nid", looked up by the
        // clicked position in mDatas.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", "" + mDatas.get(position).getId());
                startActivity(NowTimeDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Sets page before the request because GetMomentList reads the field instead of taking a
     * parameter. After pages 1 and 2 are loaded, a load-more sends pageNo 3; if that fails, the
     * callbacks put page back to 2.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetMomentList();
    }

    /**
     * Tapping the empty view tries the first page again through the same refresh path.
     */
    @OnClick({R.id.empty_view})
    public void onViewClicked() {
        rcv.refresh();
    }

    /**********************************************************************************************
     *                                         NetUtils                                           *
     **********************************************************************************************/
    //获取动态列表
    public void GetMomentList() {
        // GET request for one page of moments filtered by this event, with shopId always sent
        // empty.
        CoolHttp.BASE(new GetRequest("api/faxian/moment/list?")
                .addParam("pageSize", pagesize + "")
                .addParam("pageNo", page + "")
                .addParam("actId", eId)
                .addParam("shopId", ""))
                .request(new ACallback<GetMomentListVO>() {
                    @Override
                    public void onSuccess(GetMomentListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // refreshComplete runs before the null check so the header or footer
                        // spinner stops even when no data is returned.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        // Code 0 is treated as success; any other code goes to resultCode with the
                        // server message, after the page step-back below.
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Page 1 replaces the list, which drops rows left over from before
                                // a pull-down. Later pages are appended to the same list, so
                                // existing row positions stay valid.
                                if (page == 1) {
                                    mDatas = data.getList();
                                } else {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        mDatas.add(data.getList().get(i));
                                    }
                                }
                                // Both the inner adapter and the wrapper are notified, so the
                                // wrapper's header and footer offsets are redrawn with the rows.
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // An empty later page leaves the loaded rows as they are. An empty
                                // first page clears the list and shows the empty view instead of
                                // the recycler.
                                if (page == 1) {
                                    mDatas = null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // More pages are offered while the server total is larger than the
                            // rows held. A total of 23 with 20 rows leaves load-more on; 23 rows,
                            // or a null list, turns it off.
                            if (mDatas != null && data.getTotalCount() > mDatas.size()) {
                                rcv.setNoMore(false);
                            } else {
                                rcv.setNoMore(true);
                            }
                        } else {
                            // A failed later page is asked for again by the next load-more.
                            if (page > 1) {
                                page = page - 1;
                            }
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failure follows the same steps as an error code: stop the spinner, step
                        // a later page back, and report through resultCode.
                        CoolPublicMethod.hideProgressDialog();
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:"
                                + errMsg + "");
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }


    //关注
    public void FollowUser(final int position) {
        // The request is sent only when verfityLogin and verfityMe, given the author's id, both
        // return true.
        if (verfityLogin()) {
            if (verfityMe(mDatas.get(position).getCusId() + "")) {
                // POST with the author id. The response's obj becomes the row's new follow state.
                CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                        .addParam("cusId", mDatas.get(position).getCusId() + ""))
                        .request(new ACallback<FollowUserVO>() {
                            @Override
                            public void onSuccess(FollowUserVO data) {
                                CoolLogTrace.i("request onSuccess!");
                                CoolPublicMethod.hideProgressDialog();
                                if (data == null) {
                                    return;
                                }
                                if (data.getCode() == 0) {
                                    // The new state is copied to every loaded row by the same
                                    // author, so that author's other posts show the same badge.
                                    // Those rows can be anywhere in the list, so the whole adapter
                                    // is redrawn.
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        if (mDatas.get(position).getCusId() == mDatas.get(i).getCusId()) {
                                            mDatas.get(i).setAuthorFollow(data.getObj());
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    resultCode(data.getCode(), data.getMsg());
                                }

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                CoolPublicMethod.hideProgressDialog();
                                CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:"
                                        + errMsg + "");
                                resultCode(errCode, errMsg);
                            }
                        });
            }
        }
    }

    //点赞
    public void AddStar(final int position) {
        // Like requests need only the login check; the moment id is sent with type "moment".
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/star?")
                    .addParam("id", mDatas.get(position).getId() + "")
                    .addParam("type", "moment"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // On success the like flag is flipped locally instead of being
                                // reloaded, and the count moves with it. A row that is unliked
                                // with 5 likes becomes liked with 6, and a second tap brings it
                                // back to 5.
                                mDatas.get(position).setStar(!mDatas.get(position).isStar());
                                if (mDatas.get(position).isStar()) {
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                                } else {
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                                }
                                // Only the tapped row is redrawn, through the inner adapter at the
                                // bind-time position.
                                adapter.notifyItemChanged(position);
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:"
                                    + errMsg + "");
                            resultCode(errCode, errMsg);
                        }
                    });
        }
    }

    //评论
    public void CommentFloor(String content, final int position) {
        // Posts the comment text for the moment at the given position, which comes from
        // selectPosition through the editor callback.
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                    .addParam("id", mDatas.get(position).getId() + "")
                    .addParam("content", content)
                    .addParam("type", "moment"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // On success only the shown count goes up by one; the comments
                                // themselves are not fetched here.
                                mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum() + 1);
                                adapter.notifyItemChanged(position);
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:"
                                    + errMsg + "");
                            resultCode(errCode, errMsg);
                        }
                    });
        }
    }

    //评论
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            // Cancelling only shows a short notice; nothing is sent.
            CoolPublicMethod.Toast(AllSharePhotosActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            // Empty or null text is refused with a notice and no request is made.
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(AllSharePhotosActivity.this, "无内容");
                return;
            }
            // The keyboard is hidden before sending, and the comment goes to the row stored when
            // the count was tapped.
            CoolPublicMethod.hideKeyboard(AllSharePhotosActivity.this);
            CommentFloor(content, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            // Sets the editor's title text after the editor's layout is attached, looking up the
            // title view by DefaultEditorHolder.DEFAULT_TITLE.
            TextView tv_title = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            tv_title.setText("评论");
        }
    };
}
