/*
 * Shows a paged feed of moments in a pull-to-refresh list and draws each post with its author,
 * text, address, time, counts and an image grid of one to four tiles. Refresh and load-more both
 * go through getList, which sets the shared page counter before GetMomentList sends the request.
 * That request's callback replaces or extends mDatas, or rolls the page back on failure. Follow,
 * like and comment taps post to their own endpoints and, on success, change the matching entries
 * in mDatas and redraw. Comments are typed in a floating editor, so the tapped row is kept in
 * selectPosition until the editor's submit callback sends the text.
 */
package com.albebex.app.fragement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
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
 * Fragment that owns the feed list, its paging state and the row actions; the bound views are
 * cleared by unbind in onDestroyView, which is why the network callbacks check rcv for null.
 */
public class FragmentFindNow extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    /**
     * Row adapter built in initView; it is wrapped by mLRecyclerViewAdapter, which adds the
     * refresh header and load-more footer.
     */
    private CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Loaded posts, null until the first non-empty page arrives. Page one swaps in the list from
     * the response, later pages append to that same list, and an empty first page sets it back to
     * null.
     */
    private List<GetMomentListVO.ListBean> mDatas;
    /**
     * One-based number of the page last requested. It is raised before a load-more request and
     * lowered again if that request fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page size sent as pageSize; it is also passed to refreshComplete.
     */
    private int pagesize = 10;

    /**
     * Row whose comment count was tapped. It is saved here because the editor's onSubmit callback
     * receives only the text, not the row.
     */
    private int selectPosition = 0;

    /**
     * Builds the fragment and attaches the given bundle as its arguments.
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentFindNow fragment = new FragmentFindNow();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_now, container, false);
        // Binds the @BindView fields to the inflated layout; the Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up only after the view exists, because initView uses the bound views.
        initView(view);
    }

    private void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas, which may still be null here; GetMomentList later hands
        // it the loaded list through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetMomentListVO.ListBean>(getActivity(), mDatas, R.layout.item_find_now) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                CoolCircleImageView img_head = (CoolCircleImageView) holder.getView(R.id.img_head);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView img_attention = (ImageView) holder.getView(R.id.img_attention);
                TextView tv_summary = (TextView) holder.getView(R.id.tv_summary);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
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

                // The image field holds comma-separated file names, each shown after a fixed image
                // host prefix. The tile count picks one of four layouts, and a null field hides
                // the grid.
                if (mDatas.get(position).getImg() != null) {
                    String[] imgs = mDatas.get(position).getImg().split(",");

                    if (imgs != null && imgs.length > 0) {
                        linear_pics.setVisibility(View.VISIBLE);

                        // Screen width is read on every bind and used to size the grid to the
                        // screen width minus side margins.
                        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(outMetrics);

                        ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();
                        // One image fills the grid alone. With a screen 1080 px wide and dp2px(32)
                        // returning 96, the grid is 984 px wide and 984*2/3 = 656 px tall.
                        if (imgs.length==1){
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 2));

                            layoutParams.width = outMetrics.widthPixels - dp2px(16 * 2);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(16 * 2))*2/3;

                            img_one.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.GONE);

                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[0], img_one);
                        }else if (imgs.length==2){

                            img_one.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(16 * 2);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37))/2;

                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.GONE);
                            rel_four.setVisibility(View.GONE);

                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[1],img_two);
                        }else if (imgs.length==3){

                            img_one.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 2));

                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(16 * 2);
                            layoutParams.height = (outMetrics.widthPixels - dp2px(37))*2/3;

                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.GONE);

                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[0],img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[2],img_three);
                        }else{
                            img_one.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 2));

                            linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layoutParams.width = outMetrics.widthPixels - dp2px(16 * 2);
                            layoutParams.height = outMetrics.widthPixels - dp2px(37);

                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            linear_pic_right.setVisibility(View.VISIBLE);
                            rel_four.setVisibility(View.VISIBLE);

                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[0], img_one);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[1], img_two);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[2], img_three);
                            CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + imgs[3], img_four);
                            tv_photo_nums.setText("" + imgs.length);
                        }

                        // The width and height set in the chosen branch take effect only when the
                        // changed params are put back on the container.
                        linear_pics.setLayoutParams(layoutParams);
                    }else {
                        linear_pics.setVisibility(View.GONE);
                    }
                }else {
                    linear_pics.setVisibility(View.GONE);
                }

                // The avatar uses the same host prefix as the post images.
                CoolGlideUtil.urlInto(getActivity(), "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), img_head);

                tv_name.setText(mDatas.get(position).getCusNickName());

                // Follow state picks the button image: 1 shows btn_attention, 2 shows
                // btn_unattention, and any other value shows btn_both_attention.
                if (mDatas.get(position).getAuthorFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getAuthorFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                }else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }

                // The author id is turned into a string so it can be compared with the uid stored
                // in shared preferences. On the user's own posts the follow button is made
                // INVISIBLE, so it keeps its space and the row layout does not shift.
                if ((mDatas.get(position).getCusId()+"").equals(CoolSPUtil.getDataFromLoacl(getActivity(), "uid"))) {  //是自己
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }

                // Listeners are set again on every bind so they use the position being bound now,
                // not the one from an earlier row that reused this view.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });

                tv_summary.setText(mDatas.get(position).getContent());

                // An empty or null address is hidden with GONE so it takes no space in the row.
                if (TextUtils.isEmpty(mDatas.get(position).getAddress())) {
                    tv_address.setText("");
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(mDatas.get(position).getAddress());
                    tv_address.setVisibility(View.VISIBLE);
                }

                tv_coments_num.setText(mDatas.get(position).getCommentNum() + "");

                // The like icon shows whether the current user has liked the post. setBounds is
                // needed because setCompoundDrawables draws a drawable at its current bounds, and
                // without it the icon would have zero size.
                if (mDatas.get(position).isStar()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like_num.setCompoundDrawables(drawable, null, null, null);
                }

                tv_like_num.setText(mDatas.get(position).getStarNum() + "");

                tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));

                // Tapping the avatar opens the author's profile, passing the author id as the
                // string extra "fid".
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas.get(position).getCusId()+"");
                        startActivity(FriendDetailActivity.class,bundle);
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
                        // The row is saved before the editor opens, because the submit callback
                        // arrives later without any position.
                        selectPosition = position;
                        FloatEditorActivity.openEditor(getActivity(),commentEditorCallback,new EditorHolder(R.layout.fast_reply_floating_layout,R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });
            }
        };
        // The wrapper is the adapter given to the list; item clicks and header and footer handling
        // go through it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh reloads from page one, and load-more asks for the next page. Both go
        // through getList, so the page counter changes in only one place.
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });

        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the same refresh path a pull gesture uses, so the first
        // page is fetched by the onRefresh listener above.
        rcv.refresh();

        // Tapping a row opens the moment detail, passing the moment id as the string extra "nid".
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", mDatas.get(position).getId()+"");
                startActivity(NowTimeDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Sets the page counter before the request: a refresh resets it to 1, a load-more raises it by
     * one. GetMomentList reads the field, so this order is required.
     */
    private void getList(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        GetMomentList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null; requests
        // that finish later see rcv as null and return early.
        unbinder.unbind();
    }

    /**
     * Requests the current page with empty actId and shopId filters. The response either replaces
     * or extends mDatas, switches between the list and the empty view, and sets whether more pages
     * can load.
     */
    public void GetMomentList(){
        CoolHttp.BASE(new GetRequest("api/faxian/moment/list?").addParam("pageSize",pagesize+"").addParam("pageNo",page+"")
                .addParam("actId","").addParam("shopId",""))
                .request(new ACallback<GetMomentListVO>() {

                    @Override
                    public void onSuccess(GetMomentListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // MainActivity may have rebuilt the find pages, and this page's views are gone.
                        if (rcv == null) {
                            return;
                        }
                        // The refresh and load-more spinners are stopped before the null-data
                        // check, so they also stop when the body is empty.
                        rcv.refreshComplete(pagesize);
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Page one replaces the list reference, so the adapter must be
                                // given the new list. Later pages append to the existing list,
                                // which the adapter already holds.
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
                            } else if (page == 1) {
                                mDatas = null;
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                                rcv.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            // More pages remain while the server total exceeds the rows held. With
                            // a total of 25 and a page size of 10, after page two 25 > 20 keeps
                            // loading on, and after page three 25 is not greater than 25, so the
                            // footer shows the end of the list.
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
                            // Non-zero result codes and their message are handed to resultCode.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        if (rcv == null) {
                            return;
                        }
                        // A transport failure also stops the spinners and, for pages after the
                        // first, lowers the page counter. For example, if page 3 fails the counter
                        // goes back to 2, so the next load-more asks for page 3 again.
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * Tapping the empty view starts a new refresh, which reloads page one.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Sends a follow request for the row's author, only when both verfityLogin and verfityMe pass
     * for that author id.
     */
    public void FollowUser(int position){
        if (verfityLogin()) {
            if(verfityMe(mDatas.get(position).getCusId()+"")){
                CoolHttp.BASE(new PostRequest("api/faxian/follow?").addParam("cusId",mDatas.get(position).getCusId()+""))
                        .request(new ACallback<FollowUserVO>() {

                            @Override
                            public void onSuccess(FollowUserVO data) {
                                CoolLogTrace.i("request onSuccess!");
                                CoolPublicMethod.hideProgressDialog();
                                if (data == null) {
                                    return;
                                }
                                if (data.getCode() == 0) {
                                    // The returned follow state is written to every loaded post by
                                    // the same author, so all of that author's rows show the same
                                    // button. A full redraw follows because several rows may
                                    // change.
                                    for (int i=0;i<mDatas.size();i++){
                                        if(mDatas.get(position).getCusId()==mDatas.get(i).getCusId()){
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
                                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                                resultCode(errCode, errMsg);
                            }
                        });
            }
        }
    }

    /**
     * Sends a like request for the post, with the type "moment", after the login check.
     */
    public void AddStar(int position){
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/star?").addParam("id",mDatas.get(position).getId()+"")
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
                                // The change is applied locally only after the server accepts it.
                                // The liked flag is flipped, and the count moves one step in the
                                // new direction: liking a post with 5 likes shows 6, and unliking
                                // it shows 5 again.
                                mDatas.get(position).setStar(!mDatas.get(position).isStar());
                                if (mDatas.get(position).isStar()){
                                    mDatas.get(position).setStarNum(mDatas.get(position).getStarNum()+1);
                                }else {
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
     * Posts comment text on the moment at the given row, after the login check.
     */
    public void CommentFloor(String content,int position){
        if (verfityLogin()) {
            CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?").addParam("id",mDatas.get(position).getId()+"")
                    .addParam("content",content).addParam("type","moment"))
                    .request(new ACallback<AddStarVO>() {

                        @Override
                        public void onSuccess(AddStarVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) {
                                return;
                            }
                            if (data.getCode() == 0) {
                                // On success the comment count is raised by one locally, so the
                                // row shows the new count without fetching the list again.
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
     * Callback for the floating comment editor opened from a row's comment count; it works with
     * selectPosition to know which post to comment on.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(getActivity(),"取消");
        }

        @Override
        public void onSubmit(String text) {
            // Empty text only shows a notice and never sends a request.
            if(TextUtils.isEmpty(text)){
                CoolPublicMethod.Toast(getActivity(),"无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(getActivity());
            // The row comes from selectPosition, which the tap saved before the editor opened.
            CommentFloor(text,selectPosition);
        }

        @Override
        public void onAttached(ViewGroup viewGroup) {
            // When the editor view is attached, its default title view is given the comment title
            // text.
            TextView textView = viewGroup.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            textView.setText("评论");
        }
    };
}
