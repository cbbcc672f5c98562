/*
 * Keeps the three region ids as Strings, readable through getters only. Callers convert them if
 * they need numbers.
 */
package com.brivitia.invoicing.business.home.bean;

/**
 * 个人资料 (v1/api/getUserInfo)：经销商所在的省市区 id。
 */
public class UserInfoBean {

    private String jxc_province_id;
    private String jxc_city_id;
    private String jxc_area_id;

    public String getJxc_province_id() {
        return jxc_province_id;
    }

    public String getJxc_city_id() {
        return jxc_city_id;
    }

    public String getJxc_area_id() {
        return jxc_area_id;
    }
}
