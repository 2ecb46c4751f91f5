/*
 * Keeps a local history of search terms and shows them as tags, and loads hot words from the
 * server into a second tag list. A keyboard search stores the typed text under the current type,
 * reloads the history tags, and opens SearchResultActivity with the text under "keyword". Tapping
 * a history or hot tag opens the same screen with that tag's name. The database manager is created
 * in open() before select() first reads it, and onDestroy closes it. The clear button empties the
 * box, calls deleteAllData and re-runs select so the tags redraw.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.db.DBManager;
import com.albebex.app.db.Historys;
import com.albebex.app.vo.GethotWordsVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.flowlayout.CoolFlowLayout;
import com.dramero.lzccommon.view.flowlayout.CoolTagFlowLayout;
import com.dramero.lzccommon.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends CSBaseActivity {

    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_clear)
    ImageView tvClear;
    @BindView(R.id.linear_hot)
    LinearLayout linearHot;
    @BindView(R.id.fl_history)
    CoolTagFlowLayout flHistory;
    @BindView(R.id.fl_hot)
    CoolTagFlowLayout flHot;
    /**
     * History category for every insert and query here; only rows saved with this value show in
     * the history tags.
     */
    private String type = "product";
    /**
     * Set from the "key" extra in onCreate, so it becomes null when the launching intent has no
     * such extra.
     */
    private String key="";
    /**
     * The list bound to the history tags; the tag click handler indexes into it by position, so it
     * is replaced together with the adapter in select().
     */
    private List<Historys> mDatas_history;
    /**
     * Filled only by a successful, non-empty hot words response; the hot tag click handler reads
     * it by position.
     */
    private List<GethotWordsVO.ListBean> mDatas_hot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        key=getIntent().getStringExtra("key");
        findViews();
    }

    /**
     * open() has to run first because select() and the editor listener both use dbManager.
     */
    private void findViews() {
        open();
        select(type);
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action on the keyboard is handled; other editor actions do
                // nothing here.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    CoolPublicMethod.hideKeyboard(SearchActivity.this);
                    // The insert comes before select() so the newly typed term is already in the
                    // reloaded tag list.
                    insert2DB(type,etKey.getText().toString());
                    select(type);
                    Bundle bundle=new Bundle();
                    bundle.putString("keyword",etKey.getText().toString());
                    startActivity(SearchResultActivity.class,bundle);
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs after ours.
                return false;
            }
        });
        // Runs asynchronously; the hot section stays as laid out until the response or failure
        // arrives.
        GethotWords();
    }


    /**
     * Null until open() runs; every database method in this activity goes through it.
     */
    private DBManager dbManager;

    /**
     * 打开数据库
     */

    public void open() {
        dbManager = new DBManager(this);
        dbManager.open();
    }


    /**
     * 从数据库中删除指定id的记录
     *
     * @param index 要删除的条目的id
     */
    public void deleteOne(int index) {
        // Passes the row id straight to the manager; it is a database id, not a position in
        // mDatas_history.
        dbManager.deleteOneData(index);

    }

    /**
     * 根据type查询历史记录并显示
     *
     */
    public void select(String type) {
        // A non-null result shows the clear button even when the list is empty; only a null result
        // hides it.
        List<Historys> historyList = dbManager.queryDataByType(type);
        if (historyList != null) {
            mDatas_history=historyList;
            tvClear.setVisibility(View.VISIBLE);
        } else {
            mDatas_history=null;
            tvClear.setVisibility(View.GONE);
        }
        // A new adapter is built on every call, so each select() redraws the whole history list
        // from the latest query.
        flHistory.setAdapter(new TagAdapter<Historys>(mDatas_history) {
            @Override
            public View getView(CoolFlowLayout parent, int position, Historys item) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_search,
                        flHistory, false);
                tv.setText(item.getName());
                return tv;
            }
        });
        flHistory.setOnTagClickListener(new CoolTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CoolFlowLayout parent) {
                // The box is filled with the tag's name so it shows the searched term when the
                // user comes back.
                etKey.setText(mDatas_history.get(position).getName());
                CoolPublicMethod.hideKeyboard(SearchActivity.this);
                Bundle bundle=new Bundle();
                bundle.putString("keyword",mDatas_history.get(position).getName());
                startActivity(SearchResultActivity.class,bundle);
                return true;
            }
        });
    }

    /**
     * 插入一条数据
     */
    public void insert2DB(String type, String name) {
        // Each call adds a new row; the shown code does not check for an existing row with the
        // same name and type.
        Historys history = new Historys();
        history.name = name;
        history.type = type;
        dbManager.insert(history);
    }
    /**
     * 关闭数据库
     */
    @Override
    public void onDestroy() {
        // dbManager is only set in open(), so the check keeps close() from being called on null.
        if (dbManager != null) {
            dbManager.close();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                // Clearing wipes both the typed text and the stored rows, then select() re-queries
                // so the tags and clear button update.
                etKey.setText("");
                dbManager.deleteAllData();
                select(type);
                break;
        }
    }

    //搜索热词接口
    public void GethotWords() {
        // Plain GET with no query parameters; the response type GethotWordsVO carries code,
        // message and the word list.
        CoolHttp.BASE(new GetRequest("api/faxian/hotWords?"))
                .request(new ACallback<GethotWordsVO>() {
                    @Override
                    public void onSuccess(GethotWordsVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body just returns after the dialog is hidden, leaving the hot
                        // section unchanged.
                        if (data == null) {
                            return;
                        }
                        // Code 0 counts as success; any other code goes to resultCode with the
                        // server message.
                        if (data.getCode() == 0) {
                            // Only a non-null, non-empty list shows the hot section; an empty list
                            // hides it.
                            if (data.getList()!=null&&data.getList().size()>0){
                                mDatas_hot=data.getList();
                                flHot.setAdapter(new TagAdapter<GethotWordsVO.ListBean>(mDatas_hot) {
                                    @Override
                                    public View getView(CoolFlowLayout parent, int position, GethotWordsVO.ListBean item) {
                                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_search,
                                                flHot, false);
                                        tv.setText(item.getName());
                                        return tv;
                                    }
                                });
                                flHot.setOnTagClickListener(new CoolTagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, CoolFlowLayout parent) {
                                        etKey.setText(mDatas_hot.get(position).getName());
                                        CoolPublicMethod.hideKeyboard(SearchActivity.this);
                                        Bundle bundle=new Bundle();
                                        bundle.putString("keyword",mDatas_hot.get(position).getName());
                                        startActivity(SearchResultActivity.class,bundle);


                                        return true;
                                    }
                                });

                                linearHot.setVisibility(View.VISIBLE);
                            }else{
                                linearHot.setVisibility(View.GONE);
                            }

                        } else
                            resultCode(data.getCode(), data.getMsg());
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures hide the dialog, log the code and message, and pass both to
                        // resultCode, as a non-zero code does.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

}
