/*
 * Holds a payment query response whose snake_case field names match the sample keys. Every getter
 * maps a null field to an empty string, so an absent value reads as "".
 */
package com.albebex.app.vo;

public class WXPayVO {

    /**
     * return_code : 200
     * return_msg : 查询成功
     * payment_type : wxpay
     */

    private String return_code;
    private String return_msg;
    /**
     * mch_id and code_img_url are not in the sample key list, and they read as "" when unset.
     */
    private String mch_id;
    private String payment_type;
    private String code_img_url;

    public String getReturn_code() {
        return return_code==null?"":return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg==null?"":return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getMch_id() {
        return mch_id==null?"":mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPayment_type() {
        return payment_type==null?"":payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCode_img_url() {
        return code_img_url==null?"":code_img_url;
    }

    public void setCode_img_url(String code_img_url) {
        this.code_img_url = code_img_url;
    }
}
