/*
 * Lets the user pick an information category from a three-column grid and returns the choice to
 * the calling screen. findViews sets up the grid and adapter, then requests the category list. The
 * response fills the adapter, with an extra "全部" entry placed at the front. Tapping a cell puts
 * its position in the "pos" extra, sets RESULT_OK and closes the screen. The caller therefore
 * receives an index into that extended list, not a category id.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.vo.GetInformationTypeVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

public class InformationTypeActivity extends CSBaseActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv;


    private GridLayoutManager gridLayoutManager;
    /**
     * Null until the request succeeds, so the grid starts empty. After that it holds the server
     * list with the all-categories entry at index 0.
     */
    private List<GetInformationTypeVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetInformationTypeVO.ListBean> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_information_type);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }


    /**
     * 初始化控件
     */
    private void findViews() {
        setmTopTitle("资讯分类");
        // The span count of 3 lays items out in rows of three.
        gridLayoutManager = new GridLayoutManager(this, 3);
        rcv.setLayoutManager(gridLayoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetInformationTypeVO.ListBean>(this, mDatas, R.layout.item_infomation_type) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_type = holder.getView(R.id.tv_type);
                tv_type.setText(mDatas.get(position).getName());
                tv_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // The position counts the added entry. With server types [A, B] the list
                        // is [全部, A, B], so tapping B returns pos 2, and pos 0 means all types.
                        intent.putExtra("pos",position);
                        setResult(RESULT_OK,intent);
                        finish();

                    }
                });
            }
        };
        rcv.setAdapter(adapter);
        GetInformationType();
    }


    /**
     * 获取资讯分类
     */
    public void GetInformationType() {
        CoolHttp.BASE(new GetRequest("api/shouye/informationType?"))
                .request(new ACallback<GetInformationTypeVO>() {
                    @Override
                    public void onSuccess(GetInformationTypeVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            mDatas = data.getList();
                            // The added entry has an empty id, which sets it apart from the server
                            // categories. It is inserted into the returned list itself before that
                            // list is handed to the adapter.
                            GetInformationTypeVO.ListBean allType=new GetInformationTypeVO.ListBean();
                                allType.setName("全部");
                                allType.setId("");
                                mDatas.add(0,allType);
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code or a failed request goes to resultCode, and the grid
                            // keeps whatever it showed before.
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
