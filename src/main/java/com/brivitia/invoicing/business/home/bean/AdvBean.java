package com.brivitia.invoicing.business.home.bean;

import com.example.baselib.base.BaseBean;

import java.util.List;

/**
 * 资讯列表 (v1/api/articleList)。接口直接返回 {code, msg, data:[...]}，没有再包一层 BaseBean。
 */
public class AdvBean extends BaseBean<List<AdvBean.DataBean>> {

    public static class DataBean {
        private String id;
        private String title;
        private String time;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getImage() {
            return image;
        }
    }
}
