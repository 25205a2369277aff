/*
 * Serializable user record: id, phone and whether a phone is bound. UserInfoManage parses it from
 * the server, and UserInfoActivity reads it from storage.
 */
package com.wd.aicht.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String userId;
    private String phone;
    private boolean bindPhone;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public boolean isBindPhone() { return bindPhone; }
    public void setBindPhone(boolean bindPhone) { this.bindPhone = bindPhone; }
}
