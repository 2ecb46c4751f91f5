/*
 * Shows the user's orders as a paged pull-to-refresh list, filtered by the status string passed in
 * the fragment arguments. Loading runs from the refresh or load-more listener into getList, which
 * sets the page counter, and then into GetMyOrdersList, whose callback replaces or extends mDatas
 * and switches between the list and the empty view. Each row binds its own nested goods list and a
 * set of buttons that depends on the order status. The cancel and confirm buttons open a
 * full-screen popup whose confirm action posts to the server and then reloads from page one. The
 * page counter, mDatas and the pop field are state shared across these steps.
 */
package com.albebex.app.fragement;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.albebex.app.R;
import com.albebex.app.activity.OrderDetailActivity;
import com.albebex.app.activity.PayGoodsOrderActivity;
import com.albebex.app.view.TimeRunTextView;
import com.albebex.app.vo.GetMyOrdersListVO;
import com.albebex.app.vo.OrderConfirmVO;
import com.albebex.app.vo.RefreshOrderVO;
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
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentOrder extends BaseFragment {
    @BindView(R.id.rcv)
    LRecyclerView rcv;

    private CoolCommonRecycleviewAdapter<GetMyOrdersListVO.ListBean> adapter;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * Page number used by the next or pending list request. getList sets it before each request,
     * and the callbacks step it back when a later page fails.
     */
    private int page = 1;
    /**
     * Holds every loaded order in display order. It is null until the first non-empty page arrives
     * and is set back to null when page one comes back empty. Row binding, clicks and the close
     * and confirm requests all index into it by adapter position.
     */
    private List<GetMyOrdersListVO.ListBean> mDatas;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Sent as pageSize with each list request and also passed to refreshComplete after each
     * response.
     */
    private int pagesize = 10;
    /**
     * Server-side status filter, read from the "status" argument in initView and sent unchanged
     * with every list request.
     */
    private String status = "";

    /**
     * The args bundle should carry the "status" string that initView reads, because initView calls
     * getString on getArguments() directly.
     */
    public static Fragment getInstance(Bundle args) {
        Fragment fragment = new FragmentOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views. After that the
        // @BindView fields are null, and the network callbacks check for this before touching rcv.
        unbinder = ButterKnife.bind(this, view);  //绑定初始化
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views were bound in onCreateView, so initView can use rcv and the other bound fields
        // here.
        initView(view);
    }


    @BindView(R.id.frg_order)
    LinearLayout frgOrder;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;

    private void initView(View view) {
        status=getArguments().getString("status");
        layoutManager = new LinearLayoutManager(getActivity());
        rcv.setLayoutManager(layoutManager);
        // The adapter starts with mDatas, which is null before the first load. GetMyOrdersList
        // later hands it each new list through setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetMyOrdersListVO.ListBean>(getActivity(), mDatas, R.layout.item_order) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_order_code = (TextView) holder.getView(R.id.tv_order_code);
                ImageView img_order_status = (ImageView) holder.getView(R.id.img_order_status);
                TextView tv_order_status = (TextView) holder.getView(R.id.tv_order_status);
                TextView tv_goods_num = (TextView) holder.getView(R.id.tv_goods_num);
                TextView tv_all_money = (TextView) holder.getView(R.id.tv_all_money);
                LinearLayout linear_deal = (LinearLayout) holder.getView(R.id.linear_deal);
                TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
                TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                RecyclerView rcv_goods = (RecyclerView) holder.getView(R.id.rcv_goods);
                LinearLayout linear_time = (LinearLayout) holder.getView(R.id.linear_time);
                TimeRunTextView tv_time_run = (TimeRunTextView) holder.getView(R.id.tv_time_run);
                // A new layout manager and goods adapter are built on every bind, so a recycled
                // row never keeps the goods of the order it showed before.
                LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(getActivity());
                rcv_goods.setLayoutManager(goodsLayoutManager);
                CoolCommonRecycleviewAdapter goodsAdapter = new CoolCommonRecycleviewAdapter<GetMyOrdersListVO.ListBean.OrderDescVosBean>(mDatas.get(position).getOrderDescVos(), getActivity(), R.layout.item_goods_order) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int subposition) {
                        CoolCustomRoundAngleImageView img_product = (CoolCustomRoundAngleImageView) holder.getView(R.id.img_pic);
                        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
                        TextView tv_goods_type = (TextView) holder.getView(R.id.tv_goods_type);
                        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
                        LinearLayout item_goods=(LinearLayout)holder.getView(R.id.item_goods);
                        // Only the first comma-separated entry of the image field is shown,
                        // appended to the fixed image host prefix. A field with no comma gives a
                        // one-element array holding the whole string.
                        String [] imgs=mDatas.get(position).getOrderDescVos().get(subposition).getCommodityModeImg().split(",");
                        CoolGlideUtil.urlInto(getActivity(),"http://images.example/" +imgs[0],img_product);
                        tv_goods_name.setText(mDatas.get(position).getOrderDescVos().get(subposition).getCommodityName());
                        tv_goods_type.setText(mDatas.get(position).getOrderDescVos().get(subposition).getModeName());
                        tv_price.setText(mDatas.get(position).getOrderDescVos().get(subposition).getMoney()+"");
                        tv_num.setText(mDatas.get(position).getOrderDescVos().get(subposition).getNumber()+"");
                        item_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle= new Bundle();
                                // Tapping a goods line opens the detail of the whole order. It
                                // uses the outer position captured from the row bind, not the
                                // goods subposition.
                                bundle.putString("oid", mDatas.get(position).getId()+"");
                                startActivity(OrderDetailActivity.class,bundle);
                            }
                        });
                    }
                };
                rcv_goods.setAdapter(goodsAdapter);
                tv_order_code.setText("编号："+mDatas.get(position).getCode());
                // Status codes map to labels and actions. 0 is awaiting payment and shows cancel,
                // pay and the countdown; 1 is awaiting shipment and 3 is awaiting review, neither
                // with actions; 2 is awaiting receipt and shows only confirm; 4 is finished and 5
                // or 6 is closed, with no actions. A code outside 0–6 sets none of these views, so
                // a recycled row keeps whatever the previous order left.
                if(mDatas.get(position).getStatus()==0){
                    tv_order_status.setText("待支付");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.GONE);
                    img_order_status.setImageResource(R.mipmap.order_card_ic_payment);
                    linear_time.setVisibility(View.VISIBLE);
                    linear_deal.setVisibility(View.VISIBLE);
                    tv_time_run.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }
                        @Override
                        public void onTimeEnd() {
                            // When the countdown ends the order is closed: only the local item's
                            // status changes and that one row is rebound. Nothing is re-fetched
                            // from the server.
                            mDatas.get(position).setStatus(5);
                            notifyItemChanged(position);
                        }
                    });
                    // The countdown length in seconds is the auto-close time as a millisecond
                    // timestamp minus now, divided by 1000. A close time 90,500 ms ahead gives 90,
                    // because long division truncates. When the countdown ends, onTimeEnd above
                    // marks the row closed.
                    tv_time_run.startTime((CoolPublicMethod.Date2timeStamp(mDatas.get(position).getAutoCloseTime())-System.currentTimeMillis())/1000, "2");
                }else if(mDatas.get(position).getStatus()==1){
                    tv_order_status.setText("待发货");
                    img_order_status.setImageResource(R.mipmap.order_card_ic_delivery);
                    tv_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    linear_time.setVisibility(View.GONE);
                    linear_deal.setVisibility(View.GONE);
                }else if(mDatas.get(position).getStatus()==2){
                    tv_order_status.setText("待收货");
                    img_order_status.setImageResource(R.mipmap.order_card_ic_goods);
                    tv_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    linear_time.setVisibility(View.GONE);
                    linear_deal.setVisibility(View.VISIBLE);
                }else if(mDatas.get(position).getStatus()==3){
                    tv_order_status.setText("待评价");
                    img_order_status.setImageResource(R.mipmap.order_card_ic_evaluate);
                    tv_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    linear_time.setVisibility(View.GONE);
                    linear_deal.setVisibility(View.GONE);
                }else if(mDatas.get(position).getStatus()==4) {
                    tv_order_status.setText("交易完成");
                    img_order_status.setImageResource(R.mipmap.order_card_ic_finish);
                    tv_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    linear_time.setVisibility(View.GONE);
                    linear_deal.setVisibility(View.GONE);
                }
                else if(mDatas.get(position).getStatus()==5||mDatas.get(position).getStatus()==6) {
                    tv_order_status.setText("交易关闭");
                    img_order_status.setImageResource(R.mipmap.order_card_ic_close);
                    tv_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    linear_time.setVisibility(View.GONE);
                    linear_deal.setVisibility(View.GONE);
                }
                // The count is the number of goods lines in the order, not the sum of their
                // quantities.
                tv_goods_num.setText("共"+mDatas.get(position).getOrderDescVos().size()+"件");
                tv_all_money.setText(mDatas.get(position).getRealityMoney()+"");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button listener captures this bind's position, and the popup later
                        // uses it to find the order id in mDatas.
                        initPopCancel(position);
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initConfirm(position);
                    }
                });
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle= new Bundle();
                        // Payment opens a separate screen keyed by the order id. In this code only
                        // a RefreshOrderVO event, pull-to-refresh or a successful close or confirm
                        // calls getList(true), so paying does not reload this list by itself.
                        bundle.putString("oid", mDatas.get(position).getId()+"");
                        startActivity(PayGoodsOrderActivity.class,bundle);
                    }
                });
            }
        };
        // The row adapter is wrapped for LRecyclerView, and GetMyOrdersList notifies both adapters
        // after each load.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        rcv.setRefreshProgressStyle(23);
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh resets to page one and load-more advances one page. Both go through
        // getList, so the page counter is set before the request that reads it.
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
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999
                , R.color.line_gray);
        rcv.setFooterViewColor(R.color.color_999999, R.color.color_999999, R.color.line_gray);
        rcv.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Called after the listeners are set, so the refresh it starts reaches getList(true) and
        // loads the first page.
        rcv.refresh();
        // Tapping a whole row opens the order detail for the order at the given position.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle= new Bundle();
                bundle.putString("oid", mDatas.get(position).getId()+"");
                startActivity(OrderDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Any RefreshOrderVO delivered to this subscriber reloads from page one; the event's contents
     * are not read.
     */
    @Subscribe
    public void onEventMainThread(RefreshOrderVO event) {
        getList(true);
    }


    /**
     * Example: with three pages loaded, page is 3. Load-more makes it 4 before the request, and a
     * refresh sets it back to 1 whatever its value was.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            this.page = 1;
        } else {
            page += 1;
        }
        GetMyOrdersList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the callbacks' rcv == null checks can see that the view
        // is gone.
        unbinder.unbind();
    }


    /**
     * Shared by both popups. Each show replaces this reference, and the dismiss listeners close
     * whichever popup it points to at the moment of the tap.
     */
    private PopupWindow pop;

    /**
     * Tapping the empty view retries the first page.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        rcv.refresh();
    }

    /**
     * Builds the cancel-reason popup for the order at position. Only its confirm button sends
     * OrderClose; tapping the backdrop or cancel just dismisses it.
     */
    public void initPopCancel(final int position) {
        View view = getLayoutInflater().inflate(R.layout.pop_cancel_order, null);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        final RadioButton rdbt_one = (RadioButton) view.findViewById(R.id.rdbt_one);
        final RadioButton rdbt_two = (RadioButton) view.findViewById(R.id.rdbt_two);
        final RadioButton rdbt_three = (RadioButton) view.findViewById(R.id.rdbt_three);
        final RadioButton rdbt_four = (RadioButton) view.findViewById(R.id.rdbt_four);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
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
                // The checks run in order, so if several buttons were checked the last one wins.
                // With none checked, the cause stays empty and OrderClose is still sent.
                String cause="";
                if(rdbt_one.isChecked()){
                    cause="不想买了";
                }
                if(rdbt_two.isChecked()){
                    cause="信息填写错误，重新拍";
                }
                if(rdbt_three.isChecked()){
                    cause="平台缺货";
                }
                if(rdbt_four.isChecked()){
                    cause="其他原因";
                }
                OrderClose(position,cause);
            }
        });
        // Full-screen and focusable, so it takes input over the list while shown. It is centred on
        // frgOrder.
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(frgOrder, Gravity.CENTER, 0, 0);

    }

    /**
     * Same popup pattern as initPopCancel, but its confirm button sends OrderConfirm for the order
     * at position.
     */
    public void initConfirm(final int position) {
        View view = getLayoutInflater().inflate(R.layout.pop_confirm, null);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title.setText("是否确定已经收到货物？");
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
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
                OrderConfirm(position);
            }
        });
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(frgOrder, Gravity.CENTER, 0, 0);

    }

    /**
     * 获取我的订单
     */
    public void GetMyOrdersList() {
        // The query parameters are pageSize, pageNo and the status filter, all sent as strings.
        GetRequest getRequest = new GetRequest("api/my/ordersList?");
        getRequest.addParam("pageSize",pagesize+"");
        getRequest.addParam("pageNo",page+"");
        getRequest.addParam("status",status);
        CoolHttp.BASE(getRequest).request(new ACallback<GetMyOrdersListVO>() {
            @Override
            public void onSuccess(GetMyOrdersListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // The user may have left the page, and its views are gone.
                if (rcv == null) {
                    return;
                }
                // Called before the null and code checks, so the loading state ends for every
                // response that gets past the rcv check.
                rcv.refreshComplete(pagesize);
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    if (data.getList() != null&&data.getList().size()>0) {
                        // Page one replaces the list and later pages append in server order. An
                        // empty later page leaves the loaded list as it is.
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
                        // An empty first page clears the data and hides the list behind the empty
                        // view, which can be tapped to retry.
                        if (page == 1) {
                            mDatas = null;
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            rcv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example: totalCount 25 with pagesize 10. After page 2 mDatas holds 20, so
                    // load-more stays on; after page 3 it holds 25 and load-more is turned off. A
                    // null mDatas also turns it off.
                    if ((mDatas != null && data.getTotalCount() > mDatas.size())) {
                        rcv.setNoMore(false);
                    } else {
                        rcv.setNoMore(true);
                    }
                } else {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) {
                        page = page - 1;
                    }
                    // Non-zero server codes go to resultCode together with the server message, and
                    // the shown list is left unchanged.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                if (rcv == null) {
                    return;
                }
                // On a network failure the loading state ends just as on success, and the list and
                // empty view keep what they showed.
                rcv.refreshComplete(pagesize);
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Example: a load-more for page 3 fails, so page returns to 2 and the next
                // load-more requests 3 again. A failed page one stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 订单取消
     */
    public void OrderClose(int position,String cause) {
        // Runs only when verfityLogin() returns true; otherwise no request is sent.
        if (verfityLogin()) {
            PostRequest postRequest = new PostRequest("api/my/orderClose?");
            // The order id is read from mDatas when the request is built, using the position
            // captured at bind time.
            postRequest.addParam("id", mDatas.get(position).getId() + "");
            postRequest.addParam("cancelCause", cause);
            CoolHttp.BASE(postRequest).request(new ACallback<OrderConfirmVO>() {
                @Override
                public void onSuccess(OrderConfirmVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        // On success the list reloads from page one, so the order shows the status
                        // the server now returns.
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

    /**
     * 确认收获
     */
    public void OrderConfirm(int position) {
        // Runs only when verfityLogin() returns true, and reads the order id from mDatas by the
        // captured position.
        if (verfityLogin()) {
            PostRequest postRequest = new PostRequest("api/my/entryOrder?");
            postRequest.addParam("id", mDatas.get(position).getId() + "");
            CoolHttp.BASE(postRequest).request(new ACallback<OrderConfirmVO>() {
                @Override
                public void onSuccess(OrderConfirmVO data) {
                    CoolLogTrace.i("request onSuccess!");
                    CoolPublicMethod.hideProgressDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 0) {
                        // A confirmed receipt reloads from page one, so the order shows the status
                        // the server now returns.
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

}
