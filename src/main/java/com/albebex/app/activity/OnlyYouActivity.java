/*
 * Shows counts of houses, cars, yachts and golf items fetched from api/zhuanshu/numList, and
 * routes each row tap by its count. onResume calls GetOnlyYouNum every time the screen resumes,
 * and the callback stores the result in objBean and writes the four counts. onViewClicked reads
 * objBean: a count above zero opens the matching list screen, otherwise OnlyYouWithoutActivity
 * opens with a type string; the linear_kf row calls startKfChat either way.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetOnlyYouNumVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
* 专属Activity
*/

public class OnlyYouActivity extends CSBaseActivity {
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;
    @BindView(R.id.linear_house)
    LinearLayout linearHouse;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.linear_car)
    LinearLayout linearCar;
    @BindView(R.id.tv_ship_num)
    TextView tvShipNum;
    @BindView(R.id.linear_ship)
    LinearLayout linearShip;
    @BindView(R.id.tv_golf_num)
    TextView tvGolfNum;
    @BindView(R.id.linear_golf)
    LinearLayout linearGolf;
    @BindView(R.id.linear_kf)
    LinearLayout linearKf;

    /**
     * Null until the first successful count request; every row except linear_kf depends on it.
     */
    private GetOnlyYouNumVO.ObjBean objBean;

    /**
     * 注入页面到Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_you);
        ButterKnife.bind(this);
        findViews();

    }

    private void findViews() {
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the counts are fetched again when the user comes back from a
        // screen opened here.
        super.onResume();
        GetOnlyYouNum();
    }

    @OnClick({R.id.linear_house, R.id.linear_car, R.id.linear_ship, R.id.linear_golf, R.id.linear_kf})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Until the counts have come, only the butler chat opens.
        if (objBean == null && view.getId() != R.id.linear_kf) {
            return;
        }
        switch (view.getId()) {
            case R.id.linear_house:
                // A count of 0 or less opens OnlyYouWithoutActivity with type "house"; for
                // example, houseNum 2 opens MyHouseActivity and houseNum 0 opens the other screen.
                if(objBean.getHouseNum()>0)
                    startActivity(MyHouseActivity.class);
                else {
                    bundle = new Bundle();
                    bundle.putString("type","house");
                    startActivity(OnlyYouWithoutActivity.class,bundle);
                }
                break;
            case R.id.linear_car:
                // The car, ship and golf rows follow the same rule, each with its own type string:
                // "car", "ship" and "golf".
                if(objBean.getCarNum()>0) startActivity(MyCarActivity.class);
                else {
                    bundle = new Bundle();
                    bundle.putString("type","car");
                    startActivity(OnlyYouWithoutActivity.class,bundle);
                }
                break;
            case R.id.linear_ship:
                // The ship row reads getYachtNum but passes the type "ship".
                if(objBean.getYachtNum()>0) startActivity(MyShipActivity.class);
                else {
                    bundle = new Bundle();
                    bundle.putString("type","ship");
                    startActivity(OnlyYouWithoutActivity.class,bundle);
                }
                break;
            case R.id.linear_golf:
                if(objBean.getGolfNum()>0) startActivity(MyGolfActivity.class);
                else {
                    bundle = new Bundle();
                    bundle.putString("type","golf");
                    startActivity(OnlyYouWithoutActivity.class,bundle);
                }
                break;
            case R.id.linear_kf:
                startKfChat();
                break;
        }
    }

    /**
     * api/zhuanshu/numList
     */
    public void GetOnlyYouNum() {
        // A plain GET with no parameters; any earlier objBean stays in place until this reply
        // succeeds.
        GetRequest getRequest =
                CoolHttp.BASE(new GetRequest("api/zhuanshu/numList?"));

        getRequest.request(new ACallback<GetOnlyYouNumVO>() {
            @Override
            public void onSuccess(GetOnlyYouNumVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // objBean is stored before the texts are set; each count becomes text by
                    // joining it with "", so 3 shows as "3".
                    objBean = data.getObj();
                    tvHouseNum.setText(""+data.getObj().getHouseNum());
                    tvCarNum.setText(""+data.getObj().getCarNum());
                    tvShipNum.setText(""+data.getObj().getYachtNum());
                    tvGolfNum.setText(""+data.getObj().getGolfNum());
                } else {
                    // A non-zero code leaves objBean and the shown counts as they were and hands
                    // the code and message to resultCode.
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
