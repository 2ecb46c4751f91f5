/*
 * Shows one user's moment posts as a paged, pull-to-refresh list, and lets the viewer like a post
 * or post a comment on it. The user is chosen by the "cusId" intent extra. getList sets the page
 * number, then GetMomentList fetches that page; on success it either replaces mDatas (page 1) or
 * appends to it, and then notifies both adapters. The bound rows read mDatas by position, and the
 * like and comment requests use the same list. A comment takes two steps: the comment count's
 * click records selectPosition and opens the floating editor, and the editor callback reads that
 * field later when it submits.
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
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

public class TaNowTimeActivity extends CSBaseActivity {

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
     * Inner adapter that binds each row from mDatas. It is wrapped by mLRecyclerViewAdapter, so
     * after a list reload both adapters are notified.
     */
    private CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean> adapter;
    /**
     * Stays null until the first non-empty page arrives. Page 1 swaps in the server's list object,
     * later pages append to it, and an empty page 1 sets it back to null.
     */
    private List<GetMomentListVO.ListBean> mDatas;
    /**
     * getList moves this before each request. The failure paths step it back so that a failed
     * later page is asked for again.
     */
    private int page = 1;//默认为第一页
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as the page size in the query and also passed to rcv.refreshComplete.
     */
    private int pagesize=10;
    /**
     * The user whose moments are listed; it is sent with every list request.
     */
    private String cusId="";
    /**
     * The row whose comment count was tapped. The editor callback gets only the typed text, so it
     * reads the row index from here.
     */
    private int selectPosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ta_now_time);
        ButterKnife.bind(this);
        cusId = getIntent().getStringExtra("cusId");
        // Without a user id nothing can be requested, so the screen closes before findViews sets
        // up the list or starts a load.
        if(TextUtils.isEmpty(cusId)){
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
    /**
     * Wires the list: row binding, refresh and load-more listeners, and footer texts. It then
     * starts the first load and sets up item clicks.
     */
    private void findViews() {
        setmTopTitle("TA的此刻");
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);

        /**
         * adapter
         */
        adapter = new CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean>(this, mDatas, R.layout.item_his_moment) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);//发布时间
                TextView tv_coments_num = (TextView) holder.getView(R.id.tv_coments_num);
                TextView tv_like_num = (TextView) holder.getView(R.id.tv_like_num);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);
                CoolCustomRoundAngleImageView img_one = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_three);
                CoolCustomRoundAngleImageView img_four = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_four);
                TextView tv_photo_nums = (TextView) holder.getView(R.id.tv_photo_nums);
                LinearLayout linear_pics = (LinearLayout) holder.getView(R.id.linear_pics);
                LinearLayout linear_pic_right = (LinearLayout) holder.getView(R.id.linear_pic_right);
                RelativeLayout rel_four = (RelativeLayout) holder.getView(R.id.rel_four);
                // A post with no image string hides the picture block. Otherwise the number of
                // comma-separated names picks one of four layouts.
                if(mDatas.get(position).getImg()!=null){
                    // For example, "a.jpg,b.jpg" gives two names, so the two-image branch runs.
                    String[] imgs = mDatas.get(position).getImg().split(",");
                    if(imgs!=null&&imgs.length>0){
                        linear_pics.setVisibility(View.VISIBLE);
                        // The picture block is sized from the screen width in pixels, read again
                        // on each bind.
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        // These params are changed in place by the branch below and applied to
                        // linear_pics after it.
                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // One image: the right column is hidden, so img_one fills the whole width.
                        if(imgs.length==1){
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,2));
                            layoutParams.width=outMetrics.widthPixels-dp2px(32);
                            // With a 1080-pixel screen and dp2px(32) at 96, the block is 984 wide
                            // and 984*2/3 = 656 high.
                            layoutParams.height=(outMetrics.widthPixels-dp2px(32))*2/3;
                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[0],img_one);
                        }else if(imgs.length==2){
                            // Two images: img_one and the right column get equal weights, and only
                            // img_two shows in that column.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));
                            layoutParams.width=outMetrics.widthPixels-dp2px(32);
                            // With 1080 pixels and dp2px(37) at 111, the height is 969/2 = 484,
                            // because integer division drops the half.
                            layoutParams.height=(outMetrics.widthPixels-dp2px(26+5+6))/2;
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[0],img_one);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[1],img_two);

                        }else if(imgs.length==3){
                            // Three images: the left image takes two thirds of the width, and
                            // img_two and img_three stack in the right column.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));

                            layoutParams.width=outMetrics.widthPixels-dp2px(32);
                            // With the same numbers, the height is 969*2/3 = 646.
                            layoutParams.height=(outMetrics.widthPixels-dp2px(32+5))*2/3;

                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[0],img_one);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[1],img_two);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[2],img_three);
                        }else{
                            // Four or more images: only the first four are loaded. tv_photo_nums,
                            // inside rel_four, shows the full count, for example "7" for seven
                            // names.
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,2));
                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));

                            layoutParams.width=outMetrics.widthPixels-dp2px(32);
                            // Here the height is the full 969 in the example, so the block is
                            // close to square.
                            layoutParams.height=outMetrics.widthPixels-dp2px(32+5);

                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[0],img_one);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[1],img_two);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[2],img_three);
                            CoolGlideUtil.urlInto(TaNowTimeActivity.this,"http://imgs.example/"+imgs[3],img_four);
                            tv_photo_nums.setText(imgs.length+"");
                        }
                        // Applies the width and height set in whichever branch ran.
                        linear_pics.setLayoutParams(layoutParams);
                    }else{
                        linear_pics.setVisibility(View.GONE);
                    }
                }else{
                    linear_pics.setVisibility(View.GONE);
                }




                tv_summary.setText(mDatas.get(position).getContent());
                // An empty address hides its line, so no blank gap is left.
                if(TextUtils.isEmpty(mDatas.get(position).getAddress())){
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                }else{
                    tv_address.setText(mDatas.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }
                // The counts are turned into text by string concatenation, because an int passed
                // to setText would be taken as a resource id.
                tv_coments_num.setText(mDatas.get(position).getCommentNum()+"");
                tv_like_num.setText(mDatas.get(position).getStarNum()+"");
                // The like icon follows isStar, so the liked state shows again after
                // notifyItemChanged.
                if(mDatas.get(position).isStar()){
                    Drawable drawable= getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable= getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                // createTime is passed to CoolTimeUtil.getTimeFormatText, and its result is the
                // displayed time.
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));

                // The final position is captured here, so the click likes the row as it was bound.
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must be set before the editor opens, because onSubmit needs it to find
                        // the post.
                        selectPosition=position;
                        FloatEditorActivity.openEditor(TaNowTimeActivity.this, commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
            }
        };

        /**
         * 适配器
         */
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        rcv.setAdapter(mLRecyclerViewAdapter);

        /**
         * 刷新动画
         */
        rcv.setRefreshProgressStyle(23);
        /**
         * 箭头
         */
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        /**
         * 底部动画
         */
        rcv.setLoadingMoreProgressStyle(22);

        /**
         * 刷新
         */
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always starts again from page 1.
                getList(true);
            }
        });
        /**
         * 加载更多
         */
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; getList raises page first.
                getList(false);
            }
        });
        /**
         * 颜色
         */
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Called only after the adapter and listeners are set, so the first load uses them.
        rcv.refresh();
        /**
         *
         * 设置点击事件
         *
         */
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The post id goes to the detail screen as a string under "nid".
                bundle.putString("nid",mDatas.get(position).getId()+"");
                startActivity(NowTimeDetailActivity.class,bundle);
            }
        });

    }
    /**
     * Sets the page number that GetMomentList reads from the field, then sends the request.
     * Refresh resets it to 1, and load-more raises it by one, for example from 2 to 3.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        GetMomentList();
    }

    /**
     * Callback for the floating comment editor. Submit is the only path that sends a comment.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(TaNowTimeActivity.this, "取消");

        }

        @Override
        public void onSubmit(String input) {
            // Empty text shows a toast, and no request is made.
            if (TextUtils.isEmpty(input)) {
                CoolPublicMethod.Toast(TaNowTimeActivity.this, "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(TaNowTimeActivity.this);
            // Posts the comment on the row recorded in selectPosition.
            CommentFloor(input,selectPosition);
        }

        @Override
        public void onAttached(ViewGroup contentView) {
            // Sets the editor's title view, looked up by the DEFAULT_TITLE id, to the comment
            // label.
            TextView textView = (TextView) contentView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            textView.setText("评论");
        }
    };
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Tapping the empty placeholder starts a fresh load from page 1.
        rcv.refresh();
    }

    /**
     * 获取个人此刻列表
     */
    public void GetMomentList() {
        // Requests one page of the user's moments, using page, pagesize and cusId.
        CoolHttp.BASE(new GetRequest("api/my/momentList?")
                .addParam("pageSize",""+pagesize)
                .addParam("pageNo",""+page)
                .addParam("cusId",cusId))
                .request(new ACallback<GetMomentListVO>() {
                    @Override
                    public void onSuccess(GetMomentListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // The refresh or load-more state is ended before the body is checked, so
                        // it ends even when the body is null.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        // A code of 0 means success; any other code goes to resultCode.
                        if (data.getCode() == 0) {
                            if(data.getList()!=null&&data.getList().size()>0){
                                // Page 1 replaces the list object, so a refresh drops rows from an
                                // earlier scroll.
                                if(page==1){
                                    mDatas=data.getList();
                                }else{
                                    // Later pages are appended in order to the existing list.
                                    for(int i=0;i<data.getList().size();i++){
                                        mDatas.add(data.getList().get(i));
                                    }

                                }
                                // The list is handed back to the adapter before both notify calls,
                                // because page 1 uses a new list object.
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }else{
                                // An empty first page clears the list and shows the placeholder.
                                // An empty later page keeps the rows already loaded.
                                if(page==1){
                                    mDatas=null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    rcv.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // More pages remain only while the server's total is above the loaded
                            // count. With a total of 25 and pages of 10, page 3 brings the count
                            // to 25, so load-more stops.
                            if (mDatas != null&&data.getTotalCount() > mDatas.size()) {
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
                        // After a network failure, load-more is rolled back the same way as after
                        // a server error.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * 点赞
     */
    public void AddStar(final int position) {
        // The like is sent only when verfityLogin() returns true.
        if(verfityLogin()){
            CoolHttp.BASE(new PostRequest("api/faxian/star?")
                    .addParam("id",mDatas.get(position).getId()+"")
                    .addParam("type","moment"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // The liked flag flips only after the server answers with code 0.
                                // The count then follows it: a like turns 5 into 6, and taking it
                                // back turns 6 into 5.
                                mDatas.get(position).setStar(!mDatas.get(position).isStar());
                                if(mDatas.get(position).isStar()){
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum()+1);
                                }else{
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum()-1);
                                }
                                // Only this row is rebound, which updates its icon and count.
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

    }

    /**
     * 回复
     */
    public void CommentFloor(String content,final int position) {
        // Sends the comment text with the post id, and only when verfityLogin() returns true.
        if(verfityLogin()){
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                    .addParam("id",mDatas.get(position).getId()+"")
                    .addParam("content",content)
                    .addParam("type","moment"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // On success the count shown is raised by one locally and the row
                                // is rebound; the list is not fetched again.
                                mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum()+1);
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
    }
}
