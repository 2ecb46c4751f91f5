/*
 * Runs the sign-up screen for one experience activity, identified by the "eid" intent extra.
 * findViews builds three single-choice grids (dates, time slots, ticket types) and then starts two
 * requests: the activity info request fills the grids through setData, and the customer request
 * fills the points hint. The selected indexes, the data lists, limitNum and the ticket count in
 * etNum are shared by the grid click handlers, the +/- buttons and getMoneyOrScore, which keeps
 * the total (money, points or free) current. On submit, the form is checked in a fixed order and
 * then posted; the server's code decides whether the user goes to the activities list or to
 * payment.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.ExperienceSign2Request;
import com.albebex.app.vo.ExperienceSign2VO;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.GetexperienceActivitiesInfoVO;
import com.albebex.app.vo.GoHomeVO;
import com.albebex.app.vo.RefreshOrderVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.MyNestedScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 活动
 * 报名预约
 */
public class SignForActivitiesActivity extends CSBaseActivity {

    /**
     * Number of people typed by the user; on submit its text must match the ticket count in etNum
     * exactly.
     */
    @BindView(R.id.tv_person_num)
    EditText tvPersonNum;
    @BindView(R.id.rcv_date)
    RecyclerView rcvDate;
    @BindView(R.id.rcv_time)
    RecyclerView rcvTime;
    @BindView(R.id.rcv_price)
    RecyclerView rcvPrice;
    @BindView(R.id.et_baby_nums)
    EditText etBabyNums;//带在身边宝宝数
    @BindView(R.id.et_remark)
    EditText etRemark;//其他备注
    /**
     * Shows the computed total, or 免费 for free tickets; tvScoleTips next to it shows the unit (元,
     * 积分 or empty).
     */
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.tv_scole_tips)
    TextView tvScoleTips;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    /**
     * Ticket count. The +/- buttons keep it between 1 and limitNum, and the code parses it as an
     * integer wherever the total is recomputed.
     */
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    /**
     * Points the user wants to spend; it must be non-empty to submit and is sent as the "score"
     * param. Its hint is set by GetMeUserInfo.
     */
    @BindView(R.id.et_scoles)
    EditText etScoles;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    /**
     * Date strings in yyyy-MM-dd form from getBetweenDate; the list is null until setData runs.
     */
    private CoolCommonRecycleviewAdapter<String> adapter_date;
    private List<String> mDatas_date;
    /**
     * Index of the selected date. It starts at 0, so the first date is preselected once data
     * arrives.
     */
    private int date_position;

    private CoolCommonRecycleviewAdapter<GetexperienceActivitiesInfoVO.ObjBean.TimesBean> adapter_time;
    /**
     * Time slots from the activity info; time_position indexes this list, starts at 0 and is sent
     * as the slot id on submit.
     */
    private List<GetexperienceActivitiesInfoVO.ObjBean.TimesBean> mDatas_time;
    private int time_position;

    private CoolCommonRecycleviewAdapter<GetexperienceActivitiesInfoVO.ObjBean.TicketsBean> adapter_price;
    /**
     * Ticket types; price_position selects the ticket whose price and purchase limit drive the
     * total and the + button.
     */
    private List<GetexperienceActivitiesInfoVO.ObjBean.TicketsBean> mDatas_price;
    private int price_position;
    /**
     * Purchase limit of the selected ticket. While it is 0, before data loads, the + button cannot
     * raise the count.
     */
    private int limitNum = 0;
    private String eid;
    /**
     * Unit price cached by getMoneyOrScore: score for point tickets, single_money for cash
     * tickets.
     */
    private int score = 0;
    private double single_money = 0;
    /**
     * Null until the info request succeeds; submit returns without a message while it is null.
     */
    private GetexperienceActivitiesInfoVO.ObjBean mObjBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sign_for_activities);
        ButterKnife.bind(this);
        // Without an eid there is no activity to load, so the screen is asked to close.
        eid = getIntent().getStringExtra("eid");
        if (TextUtils.isEmpty(eid))
            finish();
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    /**
     * Sets the title, then builds the three grids (3, 4 and 2 columns). Each grid shares one item
     * layout and keeps its selection in a field; a tap stores the position and redraws the whole
     * list, so exactly one checkbox shows as checked. The adapters are created before the two
     * requests start, because setData hands data to them.
     */
    private void findViews() {
        setmTopTitle("活动报名");
        GridLayoutManager gridLayoutManager_date = new GridLayoutManager(this, 3);
        rcvDate.setLayoutManager(gridLayoutManager_date);
        // mDatas_date is still null here; setData later replaces it through setmDatas.
        adapter_date = new CoolCommonRecycleviewAdapter<String>(this, mDatas_date, R.layout.tv_sign_for_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_select = holder.getView(R.id.linear_select);
                if (position == date_position)
                    cb_select.setChecked(true);
                else
                    cb_select.setChecked(false);
                cb_select.setText(mDatas_date.get(position));
                linear_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        date_position = position;
                        adapter_date.notifyDataSetChanged();
                    }
                });

            }
        };
        rcvDate.setAdapter(adapter_date);
        // Nested scrolling is turned off on each grid so it scrolls with the outer
        // MyNestedScrollView instead of by itself.
        rcvDate.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager_time = new GridLayoutManager(this, 4);
        rcvTime.setLayoutManager(gridLayoutManager_time);
        adapter_time = new CoolCommonRecycleviewAdapter<GetexperienceActivitiesInfoVO.ObjBean.TimesBean>(this, mDatas_time, R.layout.tv_sign_for_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_select = holder.getView(R.id.linear_select);
                cb_select.setText(mDatas_time.get(position).getHour());
                if (position == time_position)
                    cb_select.setChecked(true);
                else
                    cb_select.setChecked(false);
                linear_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time_position = position;
                        adapter_time.notifyDataSetChanged();
                    }
                });
            }
        };
        rcvTime.setAdapter(adapter_time);
        rcvTime.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager_price = new GridLayoutManager(this, 2);
        rcvPrice.setLayoutManager(gridLayoutManager_price);
        adapter_price = new CoolCommonRecycleviewAdapter<GetexperienceActivitiesInfoVO.ObjBean.TicketsBean>(this, mDatas_price, R.layout.tv_sign_for_activity) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout linear_select = holder.getView(R.id.linear_select);
                cb_select.setText(mDatas_price.get(position).getName());
                // Binding the selected ticket also refreshes limitNum, so the limit stays in step
                // when the list is redrawn.
                if (position == price_position) {//默认选中第一项
                    cb_select.setChecked(true);
                    limitNum = mDatas_price.get(position).getLimitNum();
                } else {
                    cb_select.setChecked(false);
                }
                linear_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters here: the selection and limitNum change first, so the
                        // label and getMoneyOrScore read the newly chosen ticket.
                        price_position = position;
                        adapter_price.notifyDataSetChanged();
                        limitNum = mDatas_price.get(position).getLimitNum();
                        tvLimit.setText("每人限购" + mDatas_price.get(position).getLimitNum() + "张");
                        getMoneyOrScore();
                    }
                });
            }
        };
        rcvPrice.setAdapter(adapter_price);
        rcvPrice.setNestedScrollingEnabled(false);
        GetexperienceActivitiesInfo();
        GetMeUserInfo();
    }

    /**
     * A GoHomeVO event closes this screen.
     */
    @Subscribe
    public void onEventMainThread(GoHomeVO event) {
        finish();
    }

    /**
     * A RefreshOrderVO event also closes this screen.
     */
    @Subscribe
    public void onEventMainThread(RefreshOrderVO event) {
        finish();
    }

    /**
     * Fills time slots and tickets first, because the limit label and getMoneyOrScore read
     * mDatas_price at price_position (0 on first load). Dates are filled last. The selected
     * indexes are not reset, so they must still be valid for the new lists.
     */
    private void setData(GetexperienceActivitiesInfoVO.ObjBean data) {
        mObjBean = data;
        mDatas_time = data.getTimes();
        adapter_time.setmDatas(mDatas_time);
        adapter_time.notifyDataSetChanged();
        mDatas_price = data.getTickets();
        adapter_price.setmDatas(mDatas_price);
        adapter_price.notifyDataSetChanged();
        limitNum = mDatas_price.get(price_position).getLimitNum();
        tvLimit.setText("每人限购" + mDatas_price.get(price_position).getLimitNum() + "张");
        getMoneyOrScore();
        //日期
        mDatas_date = getBetweenDate(data.getStartTime(), data.getEndTime());
        adapter_date.setmDatas(mDatas_date);
        adapter_date.notifyDataSetChanged();
    }

    /**
     * Chooses the price kind by precedence: a positive money price wins, then a positive point
     * price, otherwise the ticket is free. For example, with a count of 3 and a money price of
     * 12.5, it passes (3, 12.5) to CoolPublicMethod.mul and shows 元. A ticket with both values at
     * 0 shows 免费 and resets score to 0, but leaves single_money unchanged.
     */
    private void getMoneyOrScore() {
        if (mDatas_price.get(price_position).getMoney() > 0) {
            single_money = mDatas_price.get(price_position).getMoney();
            tvScoles.setText("" + CoolPublicMethod.mul(Integer.valueOf(etNum.getText().toString()), single_money));
            tvScoleTips.setText("元");
        } else if (mDatas_price.get(price_position).getScore() > 0) {
            score = mDatas_price.get(price_position).getScore();
            tvScoles.setText("" + CoolPublicMethod.mul(Integer.valueOf(etNum.getText().toString()), score));
            tvScoleTips.setText("积分");
        } else {
            score = 0;
            tvScoles.setText("免费");
            tvScoleTips.setText("");
        }
    }

    /**
     * Builds an inclusive list of days from begin to end. The calendar starts one day early
     * because each loop pass first adds a day and then records it, so the first entry is begin
     * itself. For example, an end date three days after begin yields four strings. The loop stops
     * only when a formatted day equals end as text, so end must use the same yyyy-MM-dd form. If
     * begin cannot be parsed, the exception is caught before anything is added and an empty list
     * is returned, and submit then returns silently.
     */
    public List<String> getBetweenDate(String begin, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<String> betweenList = new ArrayList<String>();
        try {
            Calendar startDay = Calendar.getInstance();
            startDay.setTime(sdf.parse(begin));
            startDay.add(Calendar.DATE, -1);
            while (true) {
                startDay.add(Calendar.DATE, 1);
                Date newDate = startDay.getTime();
                String newend = sdf.format(newDate);
                betweenList.add(newend);
                if (end.equals(newend)) {
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return betweenList;
    }

    /**
     * The add and reduce buttons keep the count within 1..limitNum and recompute the total after
     * each change. tv_sign submits the form, and tv_rules opens the sign-up notes page.
     */
    @OnClick({R.id.img_add, R.id.img_reduce, R.id.tv_sign, R.id.tv_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                if (Integer.valueOf(etNum.getText().toString()) < limitNum) {
                    etNum.setText("" + (Integer.valueOf(etNum.getText().toString()) + 1));
                    getMoneyOrScore();
                }

                break;
            case R.id.img_reduce:
                if (Integer.valueOf(etNum.getText().toString()) > 1) {
                    etNum.setText("" + (Integer.valueOf(etNum.getText().toString()) - 1));
                    getMoneyOrScore();
                }
                break;
            // Checks run in this order: name, mobile, person count, points, count matching
            // persons, then agreement. Each failure shows a toast and stops. The person-count
            // match compares text, so "02" and "2" are treated as different.
            case R.id.tv_sign:
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入预约人姓名");
                    return;
                }
                if (TextUtils.isEmpty(tvMobile.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入预约人手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvPersonNum.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入预约人数");
                    return;
                }
                if (TextUtils.isEmpty(etScoles.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入要使用的积分");
                    return;
                }
                if (!etNum.getText().toString().equals(tvPersonNum.getText().toString())) {
                    CoolPublicMethod.Toast(this, "购买票数与人员数量需要一致");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    CoolPublicMethod.Toast(this, "报名需要先同意报名须知");
                    return;
                }
                // This guard is silent. It stops submission when the activity info has not loaded
                // or the date range produced no dates.
                if (mObjBean == null || mDatas_date.isEmpty()) {
                    return;
                }
                // Builds the request from the current grid selections and the form fields; the
                // values go out as strings.
                ExperienceSign2Request experienceSign2Request = new ExperienceSign2Request();
                experienceSign2Request.setExpId(eid);
                experienceSign2Request.setSignDate("" + mDatas_date.get(date_position));
                experienceSign2Request.setExperienceTimeId("" + mDatas_time.get(time_position).getId());
                experienceSign2Request.setNum("" + etNum.getText().toString());
                experienceSign2Request.setTicketId(mDatas_price.get(price_position).getId());
                experienceSign2Request.setInfoName("" + tvName.getText().toString());
                experienceSign2Request.setInfoTelPhone(tvMobile.getText().toString());
                experienceSign2Request.setInfoNum("" + tvPersonNum.getText().toString());
                experienceSign2Request.setInfoChild(etBabyNums.getText().toString());
                experienceSign2Request.setInfoMsg(etRemark.getText().toString());
                experienceSign2Request.setScore(etScoles.getText().toString());
                ExperienceSign2(experienceSign2Request);
                break;
            case R.id.tv_rules:
                Bundle bundle = new Bundle();
                // The "bmxz" type tells CSWebviewActivity which page to show for the sign-up
                // notes.
                bundle.putString("type", "bmxz");
                startActivity(CSWebviewActivity.class, bundle);
                break;
        }
    }

    /**
     * Loads the customer's profile and writes the exchange rate and the points balance into the
     * points hint. The rate comes from the locally stored "scole" value, or 200 when none is
     * stored. A non-zero code is passed to resultCode.
     */
    public void GetMeUserInfo() {
        CoolHttp.BASE(new GetRequest("api/my/customer?"))
                .request(new ACallback<GetCustomerInfoVO>() {
                    @Override
                    public void onSuccess(GetCustomerInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(SignForActivitiesActivity.this, "scole"))) {
                                etScoles.setHint(CoolSPUtil.getDataFromLoacl(SignForActivitiesActivity.this, "scole") + "积分=1元,您有" + data.getObj().getScore() + "积分");
                            } else {
                                etScoles.setHint("200积分=1元,您有" + data.getObj().getScore() + "积分");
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
     * Loads the activity by eid. Code 0 hands the payload to setData; any other code, or a network
     * failure, goes to resultCode.
     */
    public void GetexperienceActivitiesInfo() {
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceActivities/info/" + eid))
                .request(new ACallback<GetexperienceActivitiesInfoVO>() {
                    @Override
                    public void onSuccess(GetexperienceActivitiesInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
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
     * Posts only when verfityLogin returns true; otherwise no request is made. Each field is sent
     * as a form param, with ticketId turned into a string.
     */
    public void ExperienceSign2(final ExperienceSign2Request request) {
        if (verfityLogin())
            CoolHttp.BASE(new PostRequest("api/tiyan/experienceSign?")
                    .addParam("expId", request.getExpId())
                    .addParam("signDate", request.getSignDate())
                    .addParam("experienceTimeId", request.getExperienceTimeId())
                    .addParam("num", request.getNum())
                    .addParam("score", request.getScore())
                    .addParam("ticketId", "" + request.getTicketId())
                    .addParam("infoName", request.getInfoName())
                    .addParam("infoTelPhone", request.getInfoTelPhone())
                    .addParam("infoNum", request.getInfoNum())
                    .addParam("infoChild", request.getInfoChild())
                    .addParam("infoMsg", request.getInfoMsg()))
                    .request(new ACallback<ExperienceSign2VO>() {
                        @Override
                        public void onSuccess(ExperienceSign2VO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) return;
                            if (data.getCode() == 0) {
                                // 无需支付，报名直接成功，跳转我的活动页面
                                CoolPublicMethod.Toast(SignForActivitiesActivity.this, "报名成功");
                                startActivity(MyActivitiesActivity.class);
                                finish();
                            } else if (data.getCode() == 101) {
                                Bundle bundle = new Bundle();
                                bundle.putString("cid", "" + data.getObj().getCode());
                                bundle.putString("money", "" + data.getObj().getCash());
                                bundle.putString("body", "" + data.getObj().getActivityName());
                                startActivity(PaySignOrderActivity.class, bundle);
                                finish();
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
