/*
 * Lists the signed-in user's saved addresses and lets them delete one, flip its default flag, open
 * it for editing, or pick one and return it to the caller. GetMyAddressList fetches the list,
 * stores it in mDatas and hands it to the adapter. DelAddress and AddAddress each send one change
 * and then call GetMyAddressList, so the screen always redraws from what the server returns.
 * onResume reloads the list every time the screen becomes visible, which picks up changes made in
 * AddAddressActivity. Every request first passes verfityLogin.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddAddressVO;
import com.albebex.app.vo.DelAddressVO;
import com.albebex.app.vo.GetMyAddressListVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.io.Serializable;
import java.util.List;

public class MyAddressListActivity extends CSBaseActivity {

	@BindView(R.id.rcv)
	RecyclerView rcv;
	@BindView(R.id.img_no_data)
	ImageView imgNoData;
	@BindView(R.id.tv_no_data_info)
	TextView tvNoDataInfo;
	@BindView(R.id.empty_view)
	LinearLayout emptyView;
	@BindView(R.id.tv_add)
	TextView tvAdd;

	private LinearLayoutManager layoutManager;
	private CoolCommonRecycleviewAdapter<GetMyAddressListVO.ListBean> adapter;
	/**
	 * Null until the first successful load, and set back to null when the server returns an empty
	 * list. The adapter gets the same reference through setmDatas, and every click handler indexes
	 * into it by position.
	 */
	private List<GetMyAddressListVO.ListBean> mDatas;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_address_list);
		ButterKnife.bind(this);
		findViews();
	}

	@Override
	protected void onClickLeft(View v) {
		super.onClickLeft(v);
		finish();
	}

	private void findViews() {
		setmTopTitle("我的地址");

		layoutManager = new LinearLayoutManager(this);
		rcv.setLayoutManager(layoutManager);
		// mDatas is still null when the adapter is built; rows appear only after GetMyAddressList
		// supplies a list.
		adapter = new CoolCommonRecycleviewAdapter<GetMyAddressListVO.ListBean>(MyAddressListActivity.this, mDatas, R.layout.item_address_list) {

			@Override
			protected void onBindView(CoolRecycleViewHolder holder, final int position) {
				TextView tv_name_phone = holder.getView(R.id.tv_name_phone);
				TextView tv_address = holder.getView(R.id.tv_address);
				LinearLayout linear_default = holder.getView(R.id.linear_default);
				CheckBox cb_default = holder.getView(R.id.cb_default);
				ImageView img_edit = holder.getView(R.id.img_edit);
				ImageView img_delete = holder.getView(R.id.img_delete);

				// Tapping the default row sends this entry back to the server with its default
				// flag inverted.
				linear_default.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AddAddress(position);
					}
				});

				tv_name_phone.setText(mDatas.get(position).getTakeName() + "  " +
						mDatas.get(position).getTakePhone());
				tv_address.setText(mDatas.get(position).getDetail());
				// Both branches are needed because holders are recycled; setting only the true
				// case would leave a stale tick on a reused row.
				if (mDatas.get(position).isIsDefault()) {
					cb_default.setChecked(true);
				} else {
					cb_default.setChecked(false);
				}

				img_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Deletion runs only from the right-hand button of the confirmation popup;
						// the left button just closes it.
						showCommonPop(rcv, "", "确定删除吗?", "取消", "确定", new CommonPopListener() {
							@Override
							public void onLeftClick() {

							}

							@Override
							public void onRightClick() {
								DelAddress(position);
							}
						});
					}
				});
				img_edit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Bundle bundle = new Bundle();
						// The cast fails at runtime unless ListBean implements Serializable;
						// AddAddressActivity receives the entry under the key "address".
						bundle.putSerializable("address", (Serializable) mDatas.get(position));
						startActivity(AddAddressActivity.class, bundle);
					}
				});

			}
		};
		rcv.setAdapter(adapter);
		adapter.setOnItemClickListener(new CoolOnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Returns the picked entry to the caller as addressId, name_phone and detail.
				// name_phone joins name and phone with two spaces, for example name Li and phone
				// 123 give "Li  123".
				Intent intent = new Intent();
				intent.putExtra("addressId", mDatas.get(position).getId());
				intent.putExtra("name_phone", mDatas.get(position).getTakeName() + "  " +
						mDatas.get(position).getTakePhone());
				intent.putExtra("detail", mDatas.get(position).getDetail());
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not only in onCreate, refreshes the list after returning from the add or
		// edit screen.
		GetMyAddressList();
	}


	@OnClick({R.id.empty_view, R.id.tv_add})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.empty_view:
				// Tapping the empty view retries the fetch.
				GetMyAddressList();
				break;
			case R.id.tv_add:
				if (verfityLogin()){
					startActivity(AddAddressActivity.class);
				}
				break;
		}
	}


	public void GetMyAddressList() {
		if (verfityLogin()) {

			CoolHttp.BASE(new GetRequest("api/my/addressList?"))

					.request(new ACallback<GetMyAddressListVO>() {
						@Override
						public void onSuccess(GetMyAddressListVO data) {
							CoolLogTrace.i("request onSuccess!");
							// The progress dialog is hidden on the success path and on the failure
							// path.
							CoolPublicMethod.hideProgressDialog();

							// A null response returns early and leaves the list and views as they
							// were.
							if (data == null) {
								return;
							}

							if (data.getCode() == 0) {
								// A non-empty list shows the RecyclerView; a null or empty list
								// shows the empty view and clears the adapter, so deleting the
								// last address leaves no stale rows.
								if (data.getList() != null && data.getList().size() > 0) {
									mDatas = data.getList();
									adapter.setmDatas(mDatas);
									adapter.notifyDataSetChanged();
									emptyView.setVisibility(View.GONE);
									rcv.setVisibility(View.VISIBLE);
								} else {
									emptyView.setVisibility(View.VISIBLE);
									rcv.setVisibility(View.GONE);
									mDatas = null;
									adapter.setmDatas(mDatas);
									adapter.notifyDataSetChanged();
								}
							} else {
								// A non-zero code is passed to resultCode together with the server
								// message.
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


	public void DelAddress(int position) {

		if (verfityLogin()) {

			// The id is sent as text built by concatenation, for example id 12 becomes "12".
			// position is the one captured when the row was bound, so it must still index the
			// current mDatas.
			CoolHttp.BASE(new GetRequest("api/my/delAddress?")
					.addParam("id", "" + mDatas.get(position).getId())
			)
					.request(new ACallback<DelAddressVO>() {
						@Override
						public void onSuccess(DelAddressVO data) {
							CoolLogTrace.i("request onSuccess!");
							CoolPublicMethod.hideProgressDialog();

							if (data == null) {
								return;
							}

							if (data.getCode() == 0) {
								// Reloading drops the deleted row and recomputes the empty state.
								GetMyAddressList(); // 重新刷新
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


	public void AddAddress(int position) {

		if (verfityLogin()) {

			// Posts the whole entry back with its existing id and fields; only isDefault changes.
			// An entry whose isDefault is true sends "false", and one whose isDefault is false
			// sends "true".
			CoolHttp.BASE(new PostRequest("api/my/address?")
					.addParam("id", "" + mDatas.get(position).getId())
					.addParam("takeName", mDatas.get(position).getTakeName())
					.addParam("takePhone", mDatas.get(position).getTakePhone())
					.addParam("countryId", "" + mDatas.get(position).getCountryId())
					.addParam("detail", mDatas.get(position).getDetail())
					.addParam("isDefault", "" + !mDatas.get(position).isIsDefault())
			)
					.request(new ACallback<AddAddressVO>() {
						@Override
						public void onSuccess(AddAddressVO data) {
							CoolLogTrace.i("request onSuccess!");
							CoolPublicMethod.hideProgressDialog();

							if (data == null) {
								return;
							}

							if (data.getCode() == 0) {
								// Reloading redraws every checkbox from the server's state.
								GetMyAddressList();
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
