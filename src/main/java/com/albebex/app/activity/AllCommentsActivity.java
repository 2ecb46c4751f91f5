/*
 * Shows a paged list of comments for the item named by the intent extras "id" and "type", and lets
 * the user like, reply to or report each one. The page field is shared state: pull-down resets it
 * to 1, load-more increments it, GetFloorList sends it and uses it to choose between replacing and
 * appending rows, and it is stepped back when a later page fails. A tap on a row's text stores the
 * row index in replyPosition before the floating editor opens, and CommentInFloor reads it when
 * the text is submitted. Report reasons are picked in a popup whose choice is kept in
 * selectPosition.
 */
package com.albebex.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.GetFloorListVO;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The first load is started by rcv.refresh() at the end of findViews, so that method must run only
 * after id and type have been read in onCreate.
 */
public class AllCommentsActivity extends CSBaseActivity {
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    private CoolCommonRecycleviewAdapter<GetFloorListVO.ListBean> adapter;
    /**
     * Rows shared by the activity and the row adapter. This field is null until a first page
     * arrives and is set back to null when page 1 comes back empty, so the adapter is given the
     * current reference through setmDatas after each change.
     */
    private List<GetFloorListVO.ListBean> mDatas;
    /**
     * One-based page number sent as pageNo. It is only changed through getList and the failure
     * paths of GetFloorList.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows per request, sent as pageSize and also passed to rcv.refreshComplete.
     */
    private int pagesize = 10;
    private String id = "";
    private String type = "";
    /**
     * Index of the row being replied to; it stays -1 until a comment text is tapped by a logged-in
     * user.
     */
    private int replyPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_all_comments);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // An empty or missing id ends the activity before findViews, so no list request is sent
        // without an id.
        if (TextUtils.isEmpty(id)) {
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
        setmTopTitle("全部评论");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // mDatas is still null here, so the adapter starts with no rows and gets real data through
        // setmDatas in GetFloorList.
        adapter = new CoolCommonRecycleviewAdapter<GetFloorListVO.ListBean>(AllCommentsActivity.this, mDatas, R.layout.item_now_comments) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_summary = holder.getView(R.id.tv_summary);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_like_num = holder.getView(R.id.tv_like_num);
                ImageView img_report = holder.getView(R.id.img_report);
                LinearLayout linear_second = holder.getView(R.id.linear_second);
                TextView tv_second_name = holder.getView(R.id.tv_second_name);
                TextView tv_look_reply = holder.getView(R.id.tv_look_reply);
                // The avatar URL is built by putting a fixed host in front of the path that
                // getCusHeadImg returns.
                CoolGlideUtil.urlInto(AllCommentsActivity.this, "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusNickName());
                tv_summary.setText(mDatas.get(position).getContent());
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
                tv_like_num.setText(mDatas.get(position).getStarNum() + "");
                // setCompoundDrawables draws a drawable only within bounds that were already set,
                // so each icon gets bounds equal to its minimum size first. isStared selects the
                // filled or empty like icon.
                if (mDatas.get(position).isStared()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                // Only the first nested reply is previewed, as "name:content", and the count line
                // shows the full size; with three nested replies it reads "共3条回复".
                if (mDatas.get(position).getInFloorVos() != null && mDatas.get(position).getInFloorVos().size() > 0) {
                    linear_second.setVisibility(View.VISIBLE);
                    tv_second_name.setText(mDatas.get(position).getInFloorVos().get(0).getFromCusName() + ":" + mDatas.get(position).getInFloorVos().get(0).getContent());
                    tv_look_reply.setText("共" + mDatas.get(position).getInFloorVos().size() + "条回复");
                } else {
                    linear_second.setVisibility(View.GONE);
                }
                tv_look_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole row object is handed to ReplyListActivity as a Serializable
                        // under the key "reply".
                        bundle.putSerializable("reply", mDatas.get(position));
                        startActivity(ReplyListActivity.class, bundle);
                    }
                });
                if (mDatas.get(position).isStared()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the index captured when this row was bound, and AddFloorStar
                        // uses it to find the row again when the response arrives.
                        AddFloorStar(position);
                    }
                });
                tv_summary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty stored "token" counts as logged out and opens LoginActivity
                        // instead of the reply editor.
                        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(AllCommentsActivity.this, "token").toString())) {
                            startActivity(LoginActivity.class);
                        } else {
                            // The editor callback only receives the typed text, so the target row
                            // is kept here for CommentInFloor.
                            replyPosition = position;
                            //悬浮评论
                            FloatEditorActivity.openEditor(AllCommentsActivity.this, replyEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                        }
                    }
                });
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The commenter's customer id is passed as a string under "fid".
                        bundle.putString("fid", mDatas.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });
                img_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The report popup is opened with the func value "pj" and this comment's
                        // id as the linked id.
                        initPopTips("pj", mDatas.get(position).getId() + "");
                    }
                });
            }
        };
        // The list observes this wrapper rather than the row adapter, which is why GetFloorList
        // notifies both after changing the data.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pulling down reloads from page 1.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        // Scrolling to the end asks for the next page.
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // Footer texts for the loading, end-of-list and network-error states, in that order.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh path, which requests the first page through the refresh listener.
        rcv.refresh();
        //条目点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * page moves before the request is sent. After two load-mores page is 3, and a refresh sets it
     * back to 1.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetFloorList();
    }


    /**
     * Tapping the empty view tries page 1 again.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }


    /**
     * Index into the reasons list. It is a field and initPopTips never resets it, so a later popup
     * opens with the previously chosen reason checked, and the first reason on the first open.
     */
    private int selectPosition = 0;

    //举报
    public void initPopTips(String func, String id) {
        // The order of this list is the index order stored in selectPosition, and the chosen
        // entry's text is what gets sent.
        final List<String> reasons = new ArrayList<>();
        reasons.add("不友善内容");
        reasons.add("违法违规内容");
        reasons.add("抄袭他人内容");
        reasons.add("广告内容");
        reasons.add("虚假互动数据");
        reasons.add("其他");
        View view = getLayoutInflater().inflate(R.layout.pop_report, null);
        LinearLayout parent = view.findViewById(R.id.parent);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        RecyclerView rcv_type = view.findViewById(R.id.rcv_type);
        // A tap on the outer area of the full-screen popup closes it without reporting.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_type.setLayoutManager(layoutManager);
        // Single choice: a tap stores the row index and rebinds every row, so only the matching
        // checkbox stays checked.
        rcv_type.setAdapter(new CoolCommonRecycleviewAdapter(AllCommentsActivity.this, reasons, R.layout.item_report) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_type = holder.getView(R.id.tv_type);
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_type = holder.getView(R.id.linear_type);
                tv_type.setText(reasons.get(position));
                if (selectPosition == position) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                linear_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // Confirm closes the popup, then sends the chosen reason text, the typed details, func and
        // the linked id.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Report(reasons.get(selectPosition), et_content.getText().toString(), func, id);
            }
        });
        // The popup covers the whole window. The listeners above read the pop field only when
        // clicked, so they reach the instance assigned here.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击空白键，弹窗消失
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // rcv serves only as the anchor needed to show the popup, centred in the window.
        pop.showAtLocation(rcv, Gravity.CENTER, 0, 0);
    }

    private PopupWindow pop;

    /**
     * The type parameter here is the reason text and hides the type field that the list request
     * sends. A code of 0 shows a thank-you toast; any other code, and any transport failure, goes
     * to resultCode.
     */
    public void Report(final String type, String content, String func, String linkId) {
        // Nothing is sent unless verfityLogin returns true.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/common/complain?")
                .addParam("func", func)
                .addParam("type", type)
                .addParam("content", content)
                .addParam("linkId", linkId)).request(new ACallback<AddStarVO>() {

            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    CoolPublicMethod.Toast(AllCommentsActivity.this, "感谢您的反馈");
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
     * Asks for the current page of comments. Page 1 replaces the rows, later pages are appended,
     * and an empty later page leaves the list unchanged.
     */
    public void GetFloorList() {
        CoolHttp.BASE(new GetRequest("api/faxian/floor?")
                .addParam("pageNo", page + "")
                .addParam("pageSize", pagesize + "")
                .addParam("id", id)
                .addParam("type", type)).request(new ACallback<GetFloorListVO>() {

            @Override
            public void onSuccess(GetFloorListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // Called before the null check, so the refresh or load-more indicator stops even
                // when no body arrives.
                rcv.refreshComplete(pagesize);
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // An empty page 1 clears the rows and swaps the list for the empty view.
                    if (data.getList() == null || data.getList().size() <= 0) {
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (page == 1) {
                            mDatas = data.getList();
                        } else {
                            // Rows of a later page are added in server order at the end of the
                            // list.
                            for (int i = 0; i < data.getList().size(); i++) {
                                mDatas.add(data.getList().get(i));
                            }
                        }
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // Load-more stays on while the server total is larger than the rows held. With
                    // a total of 25 and pages of 10, it stays on after 10 and 20 rows and turns
                    // off at 25. A null list also turns it off.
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
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // A network failure rolls page back in the same way as an error code, so the next
                // load-more asks for the same page.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });

    }

    /**
     * Likes are a toggle on the server. On success the row flag is flipped and the count moved by
     * one here, and the row is redrawn without reloading the list.
     */
    public void AddFloorStar(final int position) {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/starFloor?")
                .addParam("id", mDatas.get(position).getId() + "")).request(new ACallback<AddStarVO>() {

            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // The new flag decides the direction: a count of 4 becomes 5 when the row
                    // turns starred and 3 when it turns unstarred.
                    mDatas.get(position).setStar(!mDatas.get(position).isStar());
                    if (mDatas.get(position).isStar()) {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                    } else {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                    }
                    // Only the inner adapter is notified, for just this row.
                    adapter.notifyItemChanged(position);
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
     * Shared by every row: the target row comes from replyPosition, not from the callback.
     */
    EditorCallback replyEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(AllCommentsActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            // Empty text only shows a toast and sends nothing; otherwise the keyboard is hidden
            // before the request.
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(AllCommentsActivity.this, "无内容");
            } else {
                CoolPublicMethod.hideKeyboard(AllCommentsActivity.this);
                CommentInFloor(content);
            }
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            // Sets the floating editor's title to "回复" once its views are attached.
            TextView tv_title = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            tv_title.setText("回复");
        }
    };

    /**
     * Posts a reply addressed to the commenter and the comment at replyPosition. Success reloads
     * from page 1 through getList(true), so the row's reply preview and count are refreshed from
     * the server.
     */
    public void CommentInFloor(final String content) {
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/commentInFloor?")
                .addParam("content", content)
                .addParam("toCusId", mDatas.get(replyPosition).getCusId() + "")
                .addParam("id", mDatas.get(replyPosition).getId() + "")).request(new ACallback<AddStarVO>() {

            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    getList(true);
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
