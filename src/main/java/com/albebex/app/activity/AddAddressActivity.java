/*
 * Edits an existing delivery address or creates a new one. With an "address" extra, the form is
 * prefilled from it and the country name is fetched; without one, the form starts empty with
 * country id "1". Picking a country goes through SelectCountryActivity and replaces both countryId
 * and the shown name. Saving requires a non-blank name, phone and detail, plus a login, then posts
 * every field and closes on code 0. countryId is shared by the prefill, the picker and the save,
 * so whichever set it last is what gets sent.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddAddressVO;
import com.albebex.app.vo.GetCountryVO;
import com.albebex.app.vo.GetMyAddressListVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
 * 新增/编辑收货地址: a form for one delivery address, saved through api/my/address?. The optional
 * "address" extra is the row to edit; MyAddressListActivity reloads its list when this closes.
 */
public class AddAddressActivity extends CSBaseActivity {
    /**
     * This request code is matched in onActivityResult to accept the picker's answer.
     */
    public static final int REQUEST_COUNTRY = 1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.linear_country)
    LinearLayout linearCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Null means a new address. Non-null means editing, and it decides the title, the prefill and
     * whether "id" is sent.
     */
    private GetMyAddressListVO.ListBean address;
    /**
     * 中国 (id 1) until another country is picked, as the layout and SelectCountryActivity's
     * first entry show it.
     */
    private String countryId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // With no extra this is null, which selects the new-address path in findViews.
        address = (GetMyAddressListVO.ListBean) getIntent().getSerializableExtra("address");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        if (address == null) {
            setmTopTitle("新增收货地址");
        } else {
            setmTopTitle("编辑收货地址");
            etName.setText(address.getTakeName());
            etPhone.setText(address.getTakePhone());
            etDetail.setText(address.getDetail());
            cbDefault.setChecked(address.isIsDefault());
            // The numeric id is turned into text, e.g. 12 becomes "12", because GetCountry
            // compares ids as strings.
            countryId = "" + address.getCountryId();
            // The lookup is asynchronous, so tvCountry keeps the layout's text until the reply
            // arrives.
            GetCountry();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both countryId and the shown name unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COUNTRY) {
            countryId = data.getStringExtra("id");
            tvCountry.setText(data.getStringExtra("name"));
        }
    }

    @OnClick({R.id.linear_country, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_country:
                startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.tv_save:
                // Fields are trimmed, so whitespace-only input counts as empty. The checks run in
                // order and the first missing field stops the save with its own toast.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    CoolPublicMethod.Toast(this, "请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    CoolPublicMethod.Toast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etDetail.getText().toString().trim())) {
                    CoolPublicMethod.Toast(this, "请输入详细地址");
                    return;
                }
                // Country is not checked because countryId starts at "1" and every path replaces
                // it with another value.
                AddAddress();
                break;
        }
    }

    /**
     * 国家列表: names the edited address's country; 中国 (id 1) keeps the layout's text when the
     * list does not hold it.
     */
    public void GetCountry() {
        CoolHttp.BASE(new GetRequest("api/common/country?"))
                .request(new ACallback<GetCountryVO>() {
                    @Override
                    public void onSuccess(GetCountryVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            // Every entry is compared as text: "12" matches an entry with id 12
                            // but not one with id 1. If several entries match, the last one's name
                            // stays.
                            for (int i = 0; i < data.getList().size(); i++) {
                                if (countryId.equals("" + data.getList().get(i).getId())) {
                                    tvCountry.setText(data.getList().get(i).getName());
                                }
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
     * 保存地址: the same parameters as MyAddressListActivity's default toggle; a new address is
     * sent without an id.
     */
    public void AddAddress() {
        // Without a login, the method returns before building any request.
        if (!verfityLogin()) {
            return;
        }
        PostRequest request = new PostRequest("api/my/address?");
        if (address != null) {
            // The id is taken from the row passed in, and only in edit mode.
            request.addParam("id", "" + address.getId());
        }
        request.addParam("takeName", etName.getText().toString().trim())
                .addParam("takePhone", etPhone.getText().toString().trim())
                .addParam("countryId", countryId)
                .addParam("detail", etDetail.getText().toString().trim())
                .addParam("isDefault", "" + cbDefault.isChecked());
        CoolHttp.BASE(request).request(new ACallback<AddAddressVO>() {
            @Override
            public void onSuccess(AddAddressVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    CoolPublicMethod.Toast(AddAddressActivity.this, "保存成功");
                    // The activity closes only on code 0; on any other outcome it stays open with
                    // the form as entered.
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
