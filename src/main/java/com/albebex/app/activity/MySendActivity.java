/*
 * Shows the signed-in user's own posted moments in a paged pull-to-refresh list, and lets them
 * like, comment on, open or delete each one. onCreate binds the views and calls findViews, which
 * builds a row adapter over mDatas, wraps it in an LRecyclerViewAdapter and wires the refresh,
 * load-more, click and long-click handlers. getList moves the shared page counter and then calls
 * GetMomentsList, whose callback either replaces or appends mDatas and switches between the list
 * and the empty view. AddStar, CommentFloor and DelMoment each post the row's id and, when the
 * server code is 0, update that row in mDatas or the adapter in place instead of reloading the
 * list.
 */
package com.albebex.app.activity;

import android.content.Context;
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
import com.albebex.app.vo.DelMomentVO;
import com.albebex.app.vo.GetMomentsListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnItemLongClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

public class MySendActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    private CoolCommonRecycleviewAdapter<GetMomentsListVO.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter. This is null until the first successful page arrives, and it is
     * set back to null when page 1 comes back empty, so later reads of it depend on a page having
     * loaded.
     */
    private List<GetMomentsListVO.ListBean> mDatas;
    /**
     * One-based page number sent as pageNo. getList changes it before each request, and the
     * response callbacks move it back by one when a later page fails.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize and also passed to rcv.refreshComplete after every response, successful or
     * not.
     */
    private int pagesize = 10;
    /**
     * Row whose comment counter was last tapped. The editor callback has no position argument, so
     * onSubmit reads the row from here.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_send);
        ButterKnife.bind(this);
        findViews();
    }


    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
        // The right-hand title button, given the camera image in findViews, opens the screen for
        // adding a new post.
        startActivity(AddNowActivity.class);
    }

    private void findViews() {
        setmTopTitle("我的发布");
        setmTopRightImage(R.drawable.sel_btn_camera);
        setmTopRightVisible(1);
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);

        // The adapter is built while mDatas is still null, so rows only appear after
        // GetMomentsList passes a list in through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetMomentsListVO.ListBean>(this, mDatas, R.layout.item_his_moment) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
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
                // The image field holds comma-separated paths, and each path is joined to a fixed
                // base address for loading. When the field is null, the whole picture block is
                // hidden.
                if (mDatas.get(position).getImg() != null) {
                    //显示图片
                    String[] imgs = mDatas.get(position).getImg().split(",");
                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);
                        // The screen width is read on every bind because the height of the picture
                        // block is derived from it in each branch below.
                        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();


                        // A single image gets weight 2 while the right column is gone, so it fills
                        // the row. Example: a 1080 px screen where dp2px(32) returns 96 gives a
                        // width of 984 and a height of 984*2/3 = 656.
                        if (imgs.length == 1) {
                            //one
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);

                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[0], img_one);
                        } else if (imgs.length == 2) {
                            //two
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            // Two images are split 1:1, and each is roughly square. Example: a
                            // 1080 px screen where dp2px(37) returns 111 gives (1080-111)/2 = 484
                            // px for the height.
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);

                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[1], img_two);
                        } else if (imgs.length == 3) {
                            //three
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            // Three images use a 2:1 split, with the large image on the left and
                            // two stacked on the right. On the same screen, the height is 969*2/3
                            // = 646 px.
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);


                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[2], img_three);
                        } else {
                            //four
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layoutParams.width = outMetrics.widthPixels - dp2px(32);
                            // Four or more images keep the 2:1 split with a taller block of 969 px
                            // on the same screen. Only the first four paths are loaded, and
                            // tv_photo_nums shows the full count, so a post with 5 images shows
                            // four and the label "5".
                            layoutParams.height = outMetrics.widthPixels - dp2px(37);
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);

                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(MySendActivity.this, "http://imgs.photo-host.example/" + imgs[3], img_four);

                            tv_photo_nums.setText("" + imgs.length);
                        }
                        // layoutParams was changed in place in each branch, and it is set back on
                        // the view so the new width and height take effect.
                        linear_pics.setLayoutParams(layoutParams);
                    } else {
                        linear_pics.setVisibility(View.GONE);
                    }
                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                tv_summary.setText(mDatas.get(position).getContent());
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
                // address line entirely.
                if (TextUtils.isEmpty(mDatas.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }

                tv_coments_num.setText("" + mDatas.get(position).getCommentNum());
                tv_like_num.setText("" + mDatas.get(position).getStarNum());
                // The like icon reflects isStar. setBounds must come first because
                // setCompoundDrawables draws using the bounds already set on the drawable.
                if (mDatas.get(position).isStar()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
                // Click listeners are replaced on every bind, so a recycled row always acts on the
                // position it currently shows.
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回复
                        selectPosition = position;
                        // selectPosition is stored before the editor opens because
                        // commentEditorCallback reads it when the user submits.
                        FloatEditorActivity.openEditor(MySendActivity.this, commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
            }
        };
        // The list view holds this wrapper rather than the inner adapter, and the item click and
        // long-click listeners below are registered on it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);  //设置下拉刷新箭头
        rcv.setLoadingMoreProgressStyle(22);//设置上拉刷新Progress的样式
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        // Scrolling to the end calls getList(false), which requests the next page.
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);//设置下拉刷新Header的颜色
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        // These footer texts are for loading in progress, no more data, and a network error with a
        // tap to retry.
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Starts the list's refresh, whose listener above calls getList(true) to request page 1.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the moment id as a string under "nid".
                bundle.putString("nid", "" + mDatas.get(position).getId());
                startActivity(NowTimeDetailActivity.class, bundle);
            }
        });
        //长按删除
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long-pressing a row opens a confirmation popup. The left button does nothing,
                // and the right one deletes the row at this position.
                showCommonPop(rcv, "", "确定删除吗?", "取消", "确定", new CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        DelMoment(position);
                    }
                });
            }
        });
    }

    /**
     * @param isRefresh 是否刷新
     */
    private void getList(boolean isRefresh) {
        // A refresh restarts at page 1, and a load-more increments the page first, so
        // GetMomentsList always sends the page being asked for.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        GetMomentsList();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Tapping the empty view reloads from the first page.
        rcv.refresh();
    }

    //回复
    EditorCallback commentEditorCallback = new EditorCallback() {
        // Handles the floating comment editor that is opened from a row's comment counter.
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(MySendActivity.this, "取消");
        }

        @Override
        public void onSubmit(String content) {
            // Blank input only shows a toast, and no request is sent.
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(MySendActivity.this, "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(MySendActivity.this);
            // The comment goes to the row stored in selectPosition when the editor was opened.
            CommentFloor(content, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            // The editor layout's title view is looked up by the default holder id and relabelled
            // as the comment title.
            TextView title = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            title.setText("评论");
        }
    };

    /**
     * 获取列表
     */
    public void GetMomentsList() {
        // Fetches one page of the user's moments using the current page and pagesize. The result
        // either replaces the list (page 1) or is added to the end of it.
        CoolHttp.BASE(new GetRequest("api/my/momentList?")
                .addParam("cusId", "")
                .addParam("pageSize", "" + pagesize)
                .addParam("pageNo", "" + page)).request(new ACallback<GetMomentsListVO>() {

            @Override
            public void onSuccess(GetMomentsListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The refresh and load-more indicators are stopped before any other check, so they
                // end even when data is null.
                rcv.refreshComplete(pagesize);
                CoolPublicMethod.hideProgressDialog();
                if (data == null) return;
                if (data.getCode() == 0) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Page 1 replaces the list with the server's list, and later pages add
                        // their items one by one to the end of the existing list.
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
                        rcv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty later page changes nothing. An empty page 1 clears the rows and
                        // shows the empty view in place of the list.
                        if (page == 1) {
                            //空数据显示
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                            rcv.setVisibility(View.GONE);
                        }
                    }
                    // Load-more stays on while the server's total exceeds the rows held. Example:
                    // with a total of 25, holding 20 rows after two pages keeps it on, and holding
                    // 25 after page 3 turns it off. It is also turned off when mDatas is null.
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
                    // The server's code and message are handed to resultCode.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Rolling the page back means a failed page 3 leaves page at 2, so the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }

    //点赞
    public void AddStar(int position) {
        // When verfityLogin returns false, the like request is not sent.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", "" + mDatas.get(position).getId())
                .addParam("type", "moment")).request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) return;
                if (data.getCode() == 0) {
                    // The like is toggled locally instead of being reloaded. Example: an unliked
                    // row with 5 likes becomes liked with 6, and liking it again brings it back to
                    // unliked with 5.
                    mDatas.get(position).setStar(!mDatas.get(position).isStar());
                    if (mDatas.get(position).isStar()) {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                    } else {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                    }
                    // Only this row is rebound, which also refreshes its icon and count.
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

    //评论
    public void CommentFloor(String content, int position) {
        // When verfityLogin returns false, the comment request is not sent.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", "" + mDatas.get(position).getId())
                .addParam("content", content)
                .addParam("type", "moment")).request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) return;
                if (data.getCode() == 0) {
                    // A successful comment raises the row's comment count by one locally, without
                    // fetching the list again.
                    mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum() + 1);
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

    //删除
    public void DelMoment(int position) {
        // When verfityLogin returns false, the delete request is not sent.
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/delMoment?")
                .addParam("id", "" + mDatas.get(position).getId())).request(new ACallback<DelMomentVO>() {
            @Override
            public void onSuccess(DelMomentVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) return;
                if (data.getCode() == 0) {
                    // The row is removed through the inner adapter, and the outer wrapper is then
                    // told to redraw everything so its positions match the shortened list.
                    adapter.removeData(position);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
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
