/*
 * Subclasses the push library's JCommonService without adding any members.
 */
package com.albebex.app.service;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
