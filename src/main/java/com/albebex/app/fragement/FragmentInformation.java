/*
 * Shows a paged, pull-to-refresh list of information items for one type id from the arguments, and
 * lets the user follow an item's author, like an item or comment on it. initView builds the row
 * adapter and wires refresh and load-more to getList, which sets page and calls
 * GetRecommendInformationList; its callback replaces or extends mDatas and switches between the
 * list and the empty view. FollowUser, AddStar and CommentFloor each post one request and, on code
 * 0, patch the shared mDatas entries in place and ask the adapter to redraw. selectPosition
 * carries the tapped row from the comment click to commentEditorCallback, which submits through
 * CommentFloor.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.InformationDetailActivity;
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
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

public class FragmentInformation extends BaseFragment {

    /**
     * Bound by FragmentInformation_ViewBinding when onCreateView calls ButterKnife.bind, and set
     * back to null by unbind in onDestroyView.
     */
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 1-based page sent as pageNo: reset to 1 on refresh, advanced by one on load-more, and
     * stepped back by one when a later page fails.
     */
    private int page = 1;
    /**
     * Rows per request; also passed to every refreshComplete call.
     */
    private int pagesize = 10;
    /**
     * Type id read from the "iId" argument in initView and sent as typeId.
     */
    private String iId = "";
    private CoolCommonRecycleviewAdapter<GetRecommendInformationListVO.ListBean> adapter;
    /**
     * Rows on screen; the adapter gets this same reference through setmDatas, and the follow, like
     * and comment callbacks edit its entries in place. Null until a first page arrives and again
     * after an empty first page.
     */
    private List<GetRecommendInformationListVO.ListBean> mDatas;
    private LinearLayoutManager layoutManager;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Row whose comment count was tapped; read by commentEditorCallback.onSubmit once the floating
     * editor returns.
     */
    private int selectPosition = 0;

    /**
     * initView reads the "iId" string from this bundle through getArguments().
     */
    public static Fragment getInstance(Bundle bundle) {
        FragmentInformation fragment = new FragmentInformation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        // Binding here makes the @BindView fields non-null before onViewCreated runs initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // getArguments() returns null when no bundle was set, so the fragment has to be built
        // through getInstance with a bundle.
        iId = getArguments().getString("iId");
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);

        // mDatas is still null here; the request callback hands the real list over later through
        // setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetRecommendInformationListVO.ListBean>(getActivity(), mDatas, R.layout.item_find_information) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {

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

                // The screen width in pixels sets the size of the picture strip below.
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams layoutParams = linear_pics.getLayoutParams();

                // Img holds comma-separated image paths; null or empty gives a zero-length array,
                // which hides the strip.
                String[] imgs = TextUtils.isEmpty(mDatas.get(position).getImg()) ? new String[0] : mDatas.get(position).getImg().split(",");
                if (imgs != null && imgs.length > 0) {
                    linear_pics.setVisibility(View.VISIBLE);
                    // Two or more images make a three-slot strip; if dp2px(32) is 96 and dp2px(42)
                    // is 126 on a 1080px screen, the strip is 984 wide and (1080 - 126) / 3 = 318
                    // high. Images past the third are not shown.
                    if (imgs.length > 1) {
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);

                        CoolGlideUtil.urlInto(getActivity(), "http://img.example/" + imgs[0], img_one);
                        CoolGlideUtil.urlInto(getActivity(), "http://img.example/" + imgs[1], img_two);

                        if (imgs.length > 2) {
                            img_three.setVisibility(View.VISIBLE);
                            CoolGlideUtil.urlInto(getActivity(), "http://img.example/" + imgs[2], img_three);
                        } else {
                            // INVISIBLE, not GONE, so the empty third slot still takes its space
                            // in the strip.
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single image gets one wide picture at two thirds of its width in
                        // height: 984 wide gives 984 * 2 / 3 = 656 high.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                        img_one.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);

                        CoolGlideUtil.urlInto(getActivity(), "http://img.example/" + imgs[0], img_one);
                    }

                } else {
                    linear_pics.setVisibility(View.GONE);
                }
                // Params are written back on every bind, because the holder may carry sizes from a
                // row with a different image count.
                linear_pics.setLayoutParams(layoutParams);

                CoolGlideUtil.urlInto(getActivity(), "http://img.example/" + mDatas.get(position).getCusHeadImg(), img_head);
                tv_name.setText(mDatas.get(position).getCusName());

                // The follow state picks one of three button drawables: 1, 2, and every other
                // value.
                if (mDatas.get(position).getFollow() == 1) {
                    img_attention.setImageResource(R.drawable.btn_attention);
                } else if (mDatas.get(position).getFollow() == 2) {
                    img_attention.setImageResource(R.drawable.btn_unattention);
                } else {
                    img_attention.setImageResource(R.drawable.btn_both_attention);
                }
                // The author's id, turned into a string, is compared with the locally stored
                // "uid"; on the user's own items the button is hidden but keeps its space.
                if ((mDatas.get(position).getCusId() + "").equals(CoolSPUtil.getDataFromLoacl(getActivity(), "uid"))) {
                    img_attention.setVisibility(View.INVISIBLE);
                } else {
                    img_attention.setVisibility(View.VISIBLE);
                }
                // Listeners are set anew on each bind, so each one uses the position of the row it
                // was last bound to.
                img_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowUser(position);
                    }
                });

                tv_title.setText(mDatas.get(position).getTitle());
                tv_coments_num.setText(mDatas.get(position).getCommentNum() + "");
                // The praise icon follows isStar; setBounds is needed because setCompoundDrawables
                // draws the drawable at the bounds it is given.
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

                // Tapping the avatar opens FriendDetailActivity with the author's id as "fid".
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas.get(position).getCusId() + "");
                        startActivity(FriendDetailActivity.class, bundle);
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
                        // The editor's result comes back later through commentEditorCallback, so
                        // the row must be stored here first.
                        selectPosition = position;
                        FloatEditorActivity.openEditor(getActivity(), commentEditorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, R.id.tv_cancel, R.id.tv_submit, R.id.et_content));
                    }
                });

            }
        };
        // The row adapter is wrapped, and the item click listener further down is registered on
        // this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);

        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);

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
        // Starts the first load through the refresh path, so page begins at 1.
        rcv.refresh();

        // A row tap opens InformationDetailActivity with the row's id as "iId".
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("iId", mDatas.get(position).getId() + "");
                startActivity(InformationDetailActivity.class, bundle);
            }
        });

    }

    /**
     * Refresh resets page to 1; load-more moves it to the next page, so page 2 becomes 3. The
     * request callback calls refreshComplete again when the response arrives.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = ++page;
        }
        rcv.refreshComplete(pagesize);
        GetRecommendInformationList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which is why the request callbacks check rcv before
        // touching the list.
        unbinder.unbind();
    }

    //资讯列表
    public void GetRecommendInformationList() {
        // GET with pageSize, typeId and pageNo taken from the fields at call time.
        CoolHttp.BASE(new GetRequest("api/shouye/information/list?")
                .addParam("pageSize", pagesize + "").addParam("typeId", iId + "").addParam("pageNo", page + ""))
                .request(new ACallback<GetRecommendInformationListVO>() {
                    @Override
                    public void onSuccess(GetRecommendInformationListVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        // rcv is null once the view is destroyed and the response arrives late.
                        if (rcv != null) {
                            rcv.refreshComplete(pagesize);
                        }
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null || rcv == null) {
                            return;
                        }
                        if (data.getCode() == 0) {

                            // An empty result on page 1 clears the list and shows emptyView; on a
                            // later page the rows already shown stay and only the no-more check
                            // below runs.
                            if ((data.getList() == null || data.getList().size() <= 0)) {
                                if (page == 1) {
                                    mDatas = null;
                                    adapter.setmDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.VISIBLE);
                                    rcv.setVisibility(View.GONE);
                                }
                            } else {
                                if (page == 1) {
                                    // Page 1 takes the response list itself; later pages append to
                                    // it, so mDatas has to be non-null by then.
                                    mDatas = data.getList();
                                } else {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        mDatas.add(data.getList().get(i));
                                    }
                                }
                                // Both the inner adapter and its wrapper are told, so the two stay
                                // in step.
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.GONE);
                                rcv.setVisibility(View.VISIBLE);
                            }

                            // Load-more stays on while the total exceeds the rows held: total 25
                            // with 20 loaded keeps it on, 25 of 25 turns it off, and a null list
                            // turns it off.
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
                            // The server's code and message are passed on to resultCode.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        if (rcv == null) {
                            return;
                        }
                        rcv.refreshComplete(pagesize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        // Same rollback as for a non-zero code, so the next load-more asks for the
                        // page that failed.
                        if (page > 1) {
                            page = page - 1;
                        }
                        resultCode(errCode, errMsg);
                    }
                });
    }

    //关注/取关用户
    public void FollowUser(int position) {
        // Stops unless verfityLogin and verfityMe both pass for the author's id.
        if (!verfityLogin() || !verfityMe("" + mDatas.get(position).getCusId())) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("cusId", "" + mDatas.get(position).getCusId()))
                .request(new ACallback<FollowUserVO>() {
                    @Override
                    public void onSuccess(FollowUserVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // The server returns the new follow state in obj; it is copied to
                            // every row by the same author so all their items show the same
                            // button.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(position).getCusId() == mDatas.get(i).getCusId()) {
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

    //点赞
    public void AddStar(final int position) {
        // Needs a login; the item is identified by its id with type "information".
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", "" + mDatas.get(position).getId())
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
                            // Success flips isStar and adjusts the count locally rather than
                            // reloading: 5 likes, not starred, becomes starred with 6; tapping
                            // again gives unstarred with 5.
                            mDatas.get(position).setStar(!mDatas.get(position).isStar());
                            if (mDatas.get(position).isStar()) {
                                mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                            } else {
                                mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                            }
                            // Only this row is redrawn, using its list position.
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

    //评论 楼层
    public void CommentFloor(String content, final int position) {
        // Requires a login; content is posted for the row's item with type "information".
        if (!verfityLogin()) {
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", "" + mDatas.get(position).getId())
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
                            // The comment count is raised by one locally instead of reloading the
                            // list.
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

    /**
     * Passed to FloatEditorActivity.openEditor by the comment click; onSubmit sends the text for
     * the row held in selectPosition.
     */
    EditorCallback commentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(getActivity(), "取消");
        }

        @Override
        public void onSubmit(String content) {
            // Empty text shows a toast and sends nothing.
            if (TextUtils.isEmpty(content)) {
                CoolPublicMethod.Toast(getActivity(), "无内容");
                return;
            }
            CoolPublicMethod.hideKeyboard(getActivity());
            CommentFloor(content, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup dialogView) {
            // Sets the dialog's title text once the editor view is attached.
            TextView tv_title = dialogView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            tv_title.setText("评论");
        }
    };

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        // Tapping the empty view retries by starting a refresh, which loads page 1 again.
        rcv.refresh();
    }
}
