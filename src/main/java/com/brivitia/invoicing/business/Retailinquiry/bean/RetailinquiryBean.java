/*
 * One page of retail query rows. Each row extends WholesaleNquiryBean.ListBean and adds nothing,
 * so it has exactly the wholesale row's fields. pageSize is a String.
 */
package com.brivitia.invoicing.business.Retailinquiry.bean;

import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;

import java.util.List;

/**
 * 零售查询 (v1/queryCard/retailList)：会员列表，行字段同批发查询。
 */
public class RetailinquiryBean {

    private List<ListBean> list;
    private String pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public static class ListBean extends WholesaleNquiryBean.ListBean {
    }
}
