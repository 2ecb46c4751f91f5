package com.albebex.app.vo;

/**
 * 举报信息的
 */

public class ReportRequest {
}
