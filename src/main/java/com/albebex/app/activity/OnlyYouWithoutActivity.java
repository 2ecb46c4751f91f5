/*
 * Shows a paged list of information posts for one of four kinds of holding. The kind comes from
 * the "type" intent extra and sets the title, the empty-state picture and text, and the request
 * path. onCreate binds the views and calls findViews, which builds the adapter and the
 * pull-to-refresh list and starts the first load. Refresh and load-more both go through getList,
 * which sets page and then calls GetRecommendInformationList. The row list mDatas is shared by the
 * binding code, the item click, and the follow, star and comment requests, which change rows in
 * place and redraw them. The comment editor hands back only text, so the tapped row is kept in
 * selectPosition between the tap and the submit.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetRecommendInformationListVO;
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
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

/**
 * Relies on CSBaseActivity for setContentLayout, setmTopTitle, startActivity with a bundle, the
 * verfityLogin and verfityMe checks, and resultCode, which receives every failing code and
 * message.
 */
public class OnlyYouWithoutActivity extends CSBaseActivity {

    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    /**
     * One-based page number sent as pageNo. Refresh sets it to 1 and load-more raises it before
     * the request; a failed later page lowers it again.
     */
    private int page = 1;

    /**
     * Rows shown so far. It is null until the first non-empty page, replaced by page 1, appended
     * to by later pages, and set back to null when page 1 comes back empty.
     */
    private List<GetRecommendInformationListVO.ListBean> mDatas;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetRecommendInformationListVO.ListBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows asked for per page, sent as pageSize and also passed to refreshComplete when a request
     * ends.
     */
    private int pagesize = 10;
    private String type="";
    /**
     * Row whose comment count was last tapped. The editor's submit reads it, because the editor
     * returns only the typed text.
     */
    private int selectPosition=0;
    /**
     * Path of the list request, chosen in findViews from type. It stays empty when type matches
     * none of the four kinds.
     */
    private String request_url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_house_without);
        ButterKnife.bind(this);
        // Read before findViews, because findViews picks the title, empty-state texts and request
        // path from it.
        type=getIntent().getStringExtra("type");
        findViews();
    }

    @Override
    protected void onClickLeft(View btn) {
        super.onClickLeft(btn);
        finish();
    }

    /**
     * Fills in the per-kind texts and path, then builds the adapter and wires refresh, load-more
     * and item clicks. It ends by starting the first load, so request_url must be set above before
     * rcv.refresh() runs.
     */
    private void findViews() {
        if(type.equals("house")){
            setmTopTitle("我的房产");
            imgNo.setImageResource(R.mipmap.house_ic_empty);
            tvNoInfo.setText("您还没有房产~");
            request_url="api/zhuanshu/myHouse?";
        }else if(type.equals("car")){
            setmTopTitle("我的车辆");
            imgNo.setImageResource(R.mipmap.car_ic_empty);
            tvNoInfo.setText("您还没有车辆~");
            request_url="api/zhuanshu/mycars?";
        }else if(type.equals("ship")){
            setmTopTitle("我的游艇");
            imgNo.setImageResource(R.mipmap.ship_ic_empty);
            tvNoInfo.setText("您还没有游艇~");
            request_url="api/zhuanshu/myYacht?";
        }else if(type.equals("golf")){
            setmTopTitle("我的高尔夫卡");
            imgNo.setImageResource(R.mipmap.golf_ic_empty);
            tvNoInfo.setText("您还没有高尔夫卡~");
            request_url="api/zhuanshu/myGolf?";
        }
        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetRecommendInformationListVO.ListBean>(this, mDatas, R.layout.item_find_information) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Binding reads the activity's field at bind time, not the list first given to the
                // adapter, so a list replaced by page 1 is still what gets drawn.
                List<GetRecommendInformationListVO.ListBean> mDatas = OnlyYouWithoutActivity.this.mDatas;
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView img_attention = holder.getView(R.id.img_attention);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);

                TextView tv_coments_num = holder.getView(R.id.tv_coments_num);
                TextView tv_like_num = holder.getView(R.id.tv_like_num);
                CoolCustomRoundAngleImageView img_one = holder.getView(R.id.img_one);
                CoolCustomRoundAngleImageView img_two = holder.getView(R.id.img_two);
                CoolCustomRoundAngleImageView img_three = holder.getView(R.id.img_three);

                LinearLayout linear_pics = holder.getView(R.id.linear_pics);
                // The screen width in pixels sizes the picture strip below.
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();

                // getImg is a comma-separated list of paths appended to the image host. split
                // never returns null, and an empty string still gives one empty element, which
                // counts as no pictures: the strip is hidden for an empty string too.
                String[] imgs=mDatas.get(position).getImg().split(",");
                // Views are recycled, so every branch sets the visibility of the strip and of each
                // picture it uses. The layout params are written back after the branches in every
                // case.
                if(imgs!=null&&imgs.length>0&&!imgs[0].isEmpty()){
                    linear_pics.setVisibility(View.VISIBLE);
                    if(imgs.length>1){
                        // Two or three pictures share one row. If the screen is 1080 pixels wide
                        // and dp2px(32) and dp2px(42) give 96 and 126, the strip is 984 wide and
                        // (1080 - 126) / 3 = 318 high.
                        layoutParams.width=outMetrics.widthPixels-dp2px(32);
                        layoutParams.height=(outMetrics.widthPixels-dp2px(42))/3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(OnlyYouWithoutActivity.this, "http://images.example/"+imgs[0],img_one);
                        CoolGlideUtil.urlInto(OnlyYouWithoutActivity.this, "http://images.example/"+imgs[1],img_two);
                        if(imgs.length>2){
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(OnlyYouWithoutActivity.this, "http://images.example/"+imgs[2],img_three);
                        }else{
                            // INVISIBLE rather than GONE keeps the third slot's room in the strip
                            // when there are exactly two pictures.
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        layoutParams.width=outMetrics.widthPixels-dp2px(32);
                        // A single picture gets a taller strip. With the same numbers it is 984
                        // wide and (1080 - 96) * 2 / 3 = 656 high.
                        layoutParams.height=(outMetrics.widthPixels-dp2px(32))*2/3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        CoolGlideUtil.urlInto(OnlyYouWithoutActivity.this, "http://images.example/"+imgs[0],img_one);
                    }
                }else{
                    linear_pics.setVisibility(View.GONE);
                }
                linear_pics.setLayoutParams(layoutParams);
                CoolGlideUtil.urlInto(OnlyYouWithoutActivity.this, "http://images.example/"+mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusName());
                // Follow state 1 and 2 each have their own icon, and any other value gets the
                // third icon.
                if(mDatas.get(position).getFollow()==1){
                    img_attention.setImageResource(R.drawable.btn_attention);
                }else if(mDatas.get(position).getFollow()==2){
                    img_attention.setImageResource(R.drawable.btn_unattention);
                }else{
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The author id is turned into a string to match the "uid" kept in local storage.
                // The follow button is hidden on the user's own posts but still holds its place.
                if((mDatas.get(position).getCusId()+"").equals(CoolSPUtil.getDataFromLoacl(OnlyYouWithoutActivity.this,"uid"))){
                    img_attention.setVisibility(View.INVISIBLE);
                }else{
                    img_attention.setVisibility(View.VISIBLE);
                }
                tv_title.setText(mDatas.get(position).getTitle());

                tv_coments_num.setText(mDatas.get(position).getCommentNum()+"");
                tv_like_num.setText(mDatas.get(position).getStarNum()+"");
                if(mDatas.get(position).isStar()){
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    // setCompoundDrawables draws a drawable only within bounds it already has, so
                    // the bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }
                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
                // Listeners are set again on every bind, so each click acts on the row currently
                // shown in this holder.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });
                tv_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddStar(position);
                    }
                });
                tv_coments_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before the editor opens, because commentEditorCallback gets only
                        // the text and uses this position for CommentFloor.
                        selectPosition=position;
                        FloatEditorActivity.openEditor(OnlyYouWithoutActivity.this,commentEditorCallback,
                                new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content ));
                    }
                });
            }

        };
        // The wrapping adapter is what the list shows and what delivers item clicks. Data changes
        // are announced to both adapters.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1.
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page.
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Runs the refresh listener above, which makes the first request.
        rcv.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The row id is passed to the detail screen as a string under "iId".
                bundle.putString("iId",mDatas.get(position).getId()+"");
                startActivity(InformationDetailActivity.class,bundle);
            }
        });
        // Turns off nested scrolling for the list, which sits with nsv in this layout.
        rcv.setNestedScrollingEnabled(false);
    }


    /**
     * 更新列表。
     *
     * @param refresh true 为下拉刷新，false 为上拉加载
     */
    private void getList(boolean refresh) {
        // Refresh restarts at page 1, and load-more moves on before the request, so
        // GetRecommendInformationList always asks for the current value of page.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetRecommendInformationList();

    }
    public void GetRecommendInformationList(){

        // Asks request_url for one page, with pageSize and pageNo as query parameters. The answer
        // replaces or extends mDatas, depending on page.
        CoolHttp.BASE(new GetRequest(request_url)
                .addParam("pageSize",pagesize+"")
                .addParam("pageNo",page+""))
                .request(new ACallback<GetRecommendInformationListVO>() {
                    @Override
                    public void onSuccess(GetRecommendInformationListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        // The refresh or load-more state ends before any checks, so it also ends
                        // when data is null and the method returns early.
                        rcv.refreshComplete(pagesize);
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        // Codes 0 and 101 are both treated as success.
                        if (data.getCode() == 0||data.getCode() == 101) {
                           if(data.getList()!=null&&data.getList().size()>0){
                               // Page 1 replaces the rows with the response list, and later pages
                               // append to mDatas in order.
                               if(page==1){
                                   mDatas=data.getList();
                               }else{
                                   for(int i=0;i<data.getList().size();i++){
                                       mDatas.add(data.getList().get(i));
                                   }
                               }
                               adapter.setmDatas(mDatas);
                               adapter.notifyDataSetChanged();
                               mLRecyclerViewAdapter.notifyDataSetChanged();
                               emptyView.setVisibility(View.GONE);
                               rcv.setVisibility(View.VISIBLE);
                           }else{
                               // An empty later page leaves the rows as they are. An empty page 1
                               // clears them and shows the empty view instead of the list.
                               if(page==1){
                                   mDatas=null;
                                   adapter.setmDatas(mDatas);
                                   adapter.notifyDataSetChanged();
                                   mLRecyclerViewAdapter.notifyDataSetChanged();
                                   emptyView.setVisibility(View.VISIBLE);
                                   rcv.setVisibility(View.GONE);
                               }
                           }
                            // More pages remain only while the server's total is above the rows
                            // held. With a total of 23, two pages give 20 and allow more; the
                            // third page adds 3, 23 is not above 23, and loading stops. A null
                            // mDatas also means no more.
                            if(mDatas!=null&&data.getTotalCount()>mDatas.size()){
                                rcv.setNoMore(false);
                            }else{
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
                        // The page that failed is asked for again by the next load-more. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }
    /**
     * Follows or unfollows the author of the row at position. It does so only when the user is
     * logged in and verfityMe accepts the author id.
     */
    public void FollowUser(int position){
        if (verfityLogin()) {
            if(!verfityMe(mDatas.get(position).getCusId()+"")){
                return;
            }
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
                                // Every loaded row by the same author takes the new follow state
                                // from getObj, so repeated posts by one author show the same icon.
                                // The whole list is then redrawn.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(position).getCusId() ==mDatas.get(i).getCusId()) {
                                        mDatas.get(i).setFollow(data.getObj());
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
                            CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                            resultCode(errCode, errMsg);
                        }
                    });
        }
    }
    /**
     * Toggles the user's like on the row at position once the server accepts it, and changes the
     * local count to match.
     */
    public void AddStar(int position){
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/star?")
                    .addParam("id", mDatas.get(position).getId() + "")
                    .addParam("type", "information"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // The flag flips first and the count follows the new flag. A row
                                // with 5 likes and no like from the user becomes liked with 6, and
                                // a second success brings it back to 5.
                                mDatas.get(position).setStar(!mDatas.get(position).isStar());
                                if(mDatas.get(position).isStar()){
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum()+1);
                                }else{
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum()-1);
                                }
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
     * Posts content as a comment on the row at position. On success it raises that row's comment
     * count by one and redraws only that row.
     */
    public void CommentFloor(String content,int position){
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                    .addParam("id", mDatas.get(position).getId() + "")
                    .addParam("content", content)
                    .addParam("type", "information"))
                    .request(new ACallback<AddStarVO>() {
                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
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
    /**
     * The editor's callback, created with the activity and shared by every row. The target row
     * comes from selectPosition.
     */
    EditorCallback commentEditorCallback=new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(OnlyYouWithoutActivity.this,"取消");
        }

        @Override
        public void onSubmit(String content) {
            // TextUtils.isEmpty catches both null and empty text, so nothing is sent for either.
            // The user is shown a toast instead.
            if(TextUtils.isEmpty(content)){
                CoolPublicMethod.Toast(OnlyYouWithoutActivity.this,"无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(OnlyYouWithoutActivity.this);
            // The comment goes to the row recorded when its comment count was tapped.
            CommentFloor(content,selectPosition);
        }

        @Override
        public void onAttached(ViewGroup parentView) {
            ((TextView)parentView.findViewById(DefaultEditorHolder.DEFAULT_TITLE)).setText("评论");
        }
    };
}
