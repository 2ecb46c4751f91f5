/*
 * Lets the user pick a country or region from a list fetched from the server and returns its name,
 * code and id. findViews sets up the side bar and the row click handler and starts GetCountry,
 * which builds a sorted User list, pins a fixed entry with id 1 and code "86" at the top, and
 * shows it through SortAdapter. Choosing a side-bar letter scrolls the list to the first entry
 * whose first letter matches.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.adapter.SortAdapter;
import com.albebex.app.view.SideBar;
import com.albebex.app.vo.GetCountryVO;
import com.albebex.app.vo.User;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.ArrayList;
import java.util.Collections;

public class SelectCountryActivity extends CSBaseActivity {
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Null until the country request succeeds; rows exist only after it is set, so row clicks can
     * index into it.
     */
    private ArrayList<User> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_country);
        ButterKnife.bind(this);
        findViews();

    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();

    }

    private void findViews() {
        setmTopTitle("选择国家或地区");
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Side-bar touches before the data arrives are ignored.
                if (list == null) {
                    return;
                }
                // A linear scan that stops at the first case-insensitive letter match; with no
                // match the list position does not change.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
        GetCountry();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("code",list.get(position).getCode());
                // The id is returned as a String by concatenating it with an empty string, while
                // name and code are passed as they are.
                intent.putExtra("id",""+list.get(position).getId());
                // The caller receives RESULT_OK with the extras "name", "code" and "id".
                setResult(RESULT_OK,intent);
                finish();
                 }
        });
    }


    public void GetCountry(){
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
                            list=new ArrayList<>();
                            for (int i=0;i<data.getList().size();i++){
                                list.add(new User(data.getList().get(i).getName(),data.getList().get(i).getId(),data.getList().get(i).getCode()));
                            }
                            // The list is sorted by User's natural ordering, and the pinned entry
                            // is inserted afterwards at index 0 so it stays first whatever that
                            // ordering is.
                            Collections.sort(list);
                            list.add(0,new User("中国",1,"86"));

                            SortAdapter adapter = new SortAdapter(SelectCountryActivity.this, list);
                            listView.setAdapter(adapter);

                        } else {
                            // A non-zero code hands the code and message to resultCode and leaves
                            // list and the adapter unchanged.
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On transport failure the progress dialog is hidden, the error is logged,
                        // and resultCode receives the error code and message.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
