/*
 * Read-only shape of the home response, with two lists exposed through getters: articles and
 * banners. ArticleBean is also the base of AdvBean.DataBean, so any field added to it appears in
 * both responses.
 */
package com.brivitia.invoicing.business.home.bean;

import java.util.List;

/**
 * 首页数据 (v1/api/indexHome)：文章列表和轮播图。
 */
public class HomeBean {

    private List<ArticleBean> article;
    private List<BannerBean> banner;

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class ArticleBean {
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

    /**
     * type 1 = 站内跳转 (inside 1..4)，type 2 = 打开 url。
     */
    public static class BannerBean {
        private String url;
        private String image;
        /**
         * type and inside are ints here, while WebBannerBean.BannerBeanInfo carries the same
         * values as Strings.
         */
        private int type;
        private int inside;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public int getInside() {
            return inside;
        }

        public String getTitle() {
            return title;
        }
    }
}
