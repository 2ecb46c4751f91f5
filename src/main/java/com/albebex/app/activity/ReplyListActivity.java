/*
 * Shows one floor entry, passed in as the "reply" intent extra, above a paged list of the replies
 * posted inside it. The user can star the floor, comment on it, or answer a single reply through a
 * floating editor. The first page is requested once setup ends in findViews; after that,
 * pull-to-refresh and load-more both go through getList, which moves page and then calls
 * GetInFloorList. The fields page, mDatas and replyPosition are shared between the request
 * callbacks, the row binder and the editor callbacks. A successful post from either editor fetches
 * the list again from page 1.
 */
package com.albebex.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.GetFloorListVO;
import com.albebex.app.vo.GetInFloorListVO;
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

import java.util.List;

import org.liushui.textstyleplus.ClickListener;
import org.liushui.textstyleplus.StyleBuilder;

/**
 * Every network call here reads reply.getId(), so reply must be set before findViews runs, and it
 * stays set for the whole life of the activity.
 */
public class ReplyListActivity extends CSBaseActivity {
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    private LinearLayoutManager layoutManager;
    /**
     * onBindView reads this activity's mDatas field directly, not a list held by the adapter. That
     * is why each change to mDatas is followed by setmDatas with the same list.
     */
    private CoolCommonRecycleviewAdapter<GetInFloorListVO.ListBean> adapter;
    /**
     * Starts as null. The first non-empty page replaces it, later pages append to it, and an empty
     * first page sets it back to null.
     */
    private List<GetInFloorListVO.ListBean> mDatas;

    /**
     * 1-based page number sent as pageNo. getList moves it before each request, and a failed later
     * page steps it back by one.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize, and also passed to rcv.refreshComplete when a request ends.
     */
    private int pagesize = 10;
    private GetFloorListVO.ListBean reply;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;

    /**
     * Index into mDatas of the row whose content was last tapped; replyEditorCallback reads it on
     * submit.
     */
    private int replyPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reply_list);
        ButterKnife.bind(this);
        reply = (GetFloorListVO.ListBean) getIntent().getSerializableExtra("reply");
        // findViews and every request dereference reply, so without the extra the activity closes
        // and returns before any of them can run.
        if (reply == null) {
            finish();
            return;
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }

    private void findViews() {
        setmTopTitle("回复列表");
        // The avatar URL is the fixed image host prefix plus the path stored on the entry; the
        // same prefix is used for each row's avatar.
        CoolGlideUtil.urlInto(this, "http://images.example/" + reply.getCusHeadImg(), imgHead);
        tvName.setText(reply.getCusNickName());
        tvSummary.setText(reply.getContent());
        tvTime.setText(CoolTimeUtil.getTimeFormatText(reply.getCreateTime()));
        // Appending "" turns the numeric star count into the text shown.
        tvLikeNum.setText(reply.getStarNum() + "");
        // The icon follows isStared(). setBounds is needed because setCompoundDrawables draws a
        // drawable at its current bounds, and it would not appear without them.
        if (reply.isStared()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        layoutManager = new LinearLayoutManager(this);
        //设置LinearLayoutManager
        rcv.setLayoutManager(layoutManager);
        //设置适配器adapter

        adapter = new CoolCommonRecycleviewAdapter<GetInFloorListVO.ListBean>(this, mDatas, R.layout.item_now_reply) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                final CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                CoolGlideUtil.urlInto(ReplyListActivity.this, "http://images.example/" + mDatas.get(position).getFromCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getFromCusName());
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
                // Builds a four-part line in tv_summary: sender name, the word "回复", receiver
                // name, then ":" plus the content. The two names open FriendDetailActivity with
                // that user's id as "fid", and the content opens the reply editor. For example, A
                // answering B with "hi" shows as "A回复B:hi".
                new StyleBuilder().addTextStyle(mDatas.get(position).getFromCusName()).textColor(getResources().getColor(R.color.common_color)).click(new ClickListener() {
                    @Override
                    public void click(String s) {
                        Bundle bundle = new Bundle();
                        // The bundle value is a String, so the numeric customer id is converted
                        // with + "".
                        bundle.putString("fid", mDatas.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                }).commit().addTextStyle("回复").textColor(getResources().getColor(R.color.color_727272)).commit().addTextStyle(mDatas.get(position).getToCusName()).textColor(getResources().getColor(R.color.common_color)).click(new ClickListener() {
                    @Override
                    public void click(String s) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas.get(position).getToCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                }).commit().addTextStyle(":" + mDatas.get(position).getContent()).
                        textColor(getResources().getColor(R.color.color_727272))
                        .click(new ClickListener() {
                            @Override
                            public void click(String s) {
                                // A locally stored "token" is taken as the logged-in check. If it
                                // is empty, the user is sent to LoginActivity instead of the
                                // editor.
                                if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(ReplyListActivity.this, "token").toString())) {
                                    startActivity(LoginActivity.class);
                                } else {
                                    // The tapped position is saved so replyEditorCallback knows whose
                                    // entry is being answered when the editor submits later.
                                    replyPosition = position;
                                    FloatEditorActivity.openEditor(ReplyListActivity.this, replyEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                                }
                            }
                        })
                        .commit().show(tv_summary);
                // Tapping a row's avatar opens the same profile as tapping the sender name, keyed
                // by getCusId.
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
            }
        };

        // rcv is given the wrapping LRecyclerViewAdapter, not the inner adapter, so a list change
        // notifies both of them.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);

        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);

        // Pull-to-refresh restarts paging at page 1, which replaces mDatas instead of appending to
        // it.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        // Load-more asks for the page after the current one. Whether it fires at all is decided by
        // setNoMore in the success handler.
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });


        //设置头部加载颜色
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        //设置脚部加载颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        //设置底部加载文字提示
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // No other code here requests the first page on start, so the initial load depends on this
        // call.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    /**
     * For example, three load-mores after a refresh leave page at 4, and a refresh sets it back to
     * 1. The request reads page at send time, so the order of change-then-request matters.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        GetInFloorList();

    }

    //获取楼层内的回复
    public void GetInFloorList() {

        // GET request for the replies inside this floor, using the current page, pagesize and the
        // floor id.
        CoolHttp.BASE(new GetRequest("api/faxian/inFloor?")
                .addParam("pageSize", pagesize + "")
                .addParam("id", reply.getId() + "")
                .addParam("pageNo", page + "")).request(new ACallback<GetInFloorListVO>() {
            @Override
            public void onSuccess(GetInFloorListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The loading indicator is stopped before the null check, so it also stops when
                // the body is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {

                    return;
                }
                if (data.getCode() == 0) {
                    //加载成功
                    if (data.getList() != null && data.getList().size() > 0) {
                        // On page 1 the response list becomes mDatas; on later pages each item is
                        // appended to the list already held.
                        if (page == 1) {
                            mDatas = data.getList();
                        } else {
                            for (int i = 0; i < data.getList().size(); i++) {
                                mDatas.add(data.getList().get(i));
                            }
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves mDatas as it was. Only an empty first page
                        // clears the list.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    // The title changes from its fixed text to the server's total reply count.
                    setmTopTitle(data.getTotalCount() + "条回复");
                    // Loading more stops once the held count reaches the total. For example, a
                    // total of 25 with 20 held enables more; after page 3 brings the count to 25,
                    // it is disabled. A null list disables it at once.
                    if (mDatas == null) {
                        rcv.setNoMore(true);
                    } else if (data.getTotalCount() > mDatas.size()) {
                        rcv.setNoMore(false);
                    } else {
                        rcv.setNoMore(true);
                    }

                } else {
                    //服务器返回错误码
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) {
                        page = page - 1;
                    }
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Transport failures roll back page the same way server error codes do, so
                // retrying loads the same page number.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * One handler serves both the comment and the like views, switching on the clicked view's id.
     */
    @OnClick({R.id.tv_comment, R.id.tv_like_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_like_num://点赞
                AddFloorStar();
                break;
            case R.id.tv_comment://评论
                // The comment editor only opens when verfityLogin returns true; otherwise nothing
                // here opens.
                if (verfityLogin()) {

                    FloatEditorActivity.openEditor(ReplyListActivity.this, commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                }

                break;
        }
    }

    //点赞

    public void AddFloorStar() {
        // Posts a star request for this floor. On success the local flag is flipped and the icon
        // redrawn; the count text is not rewritten here.
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/starFloor?").addParam("id", reply.getId() + "")).request(new ACallback<AddStarVO>() {
                @Override
                public void onSuccess(AddStarVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {

                        return;
                    }
                    if (data.getCode() == 0) {
                        //加载成功
                        reply.setStar(!reply.isStar());
                        if (reply.isStared()) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvLikeNum.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvLikeNum.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        //服务器返回错误码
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

    //评论和回复
    public void CommentInFloor(String content, String cusid) {
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentInFloor?")
                    .addParam("content", content)
                    .addParam("toCusId", cusid + "")
                    .addParam("id", reply.getId() + ""))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {

                                return;
                            }
                            // On success the list is fetched again from page 1, which resets
                            // paging and replaces mDatas.
                            if (data.getCode() == 0) {
                                //加载成功
                                getList(true);
                            } else {
                                //服务器返回错误码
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
     * Comments on the floor itself: the target user is the floor author, reply.getCusId().
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(ReplyListActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            // Empty input only shows a toast; no request is sent and the keyboard stays up.
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(ReplyListActivity.this, "无内容");
            } else {
                CoolPublicMethod.hideKeyboard(ReplyListActivity.this);
                CommentInFloor(content, reply.getCusId() + "");

            }
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            ((TextView) rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("评论");
        }
    };


    /**
     * Answers a single reply. The target is read from mDatas at replyPosition when the editor
     * submits, not when it opened, so it resolves against whatever list mDatas holds at that
     * moment.
     */
    EditorCallback replyEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(ReplyListActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(ReplyListActivity.this, "无内容");
            } else {
                CoolPublicMethod.hideKeyboard(ReplyListActivity.this);
                CommentInFloor(content, mDatas.get(replyPosition).getCusId() + "");

            }
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            ((TextView) rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("回复");
        }
    };
}
