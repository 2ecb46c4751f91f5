package com.albebex.app.activity;

import android.os.Bundle;

import com.dramero.lzccommon.utils.CoolSPUtil;

/**
 * 我的粉丝: the user's own fans, listed, followed back and opened as TAFansActivity does for
 * another user's.
 */
public class MyFansActivity extends TAFansActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cusId", CoolSPUtil.getDataFromLoacl(this, "uid"));
        super.onCreate(savedInstanceState);
        setmTopTitle("我的粉丝");
    }
}
