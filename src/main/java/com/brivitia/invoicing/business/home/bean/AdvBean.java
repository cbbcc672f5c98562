package com.brivitia.invoicing.business.home.bean;

import com.example.baselib.base.BaseBean;

import java.util.List;

/**
 * 资讯列表 (v1/api/articleList)。接口直接返回 {code, msg, data:[...]}，没有再包一层 BaseBean。
 */
public class AdvBean extends BaseBean<List<AdvBean.DataBean>> {

    /** An article, as the home page lists them. */
    public static class DataBean extends HomeBean.ArticleBean {
    }
}
