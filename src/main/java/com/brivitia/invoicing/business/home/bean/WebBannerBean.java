/*
 * Parsing happens in two steps. The outer JSON yields obj as a raw string, which must then be
 * parsed again into BannerBeanInfo. Both classes have setters, which fastjson uses to fill them.
 * All values, including type and inside, are Strings.
 */
package com.brivitia.invoicing.business.home.bean;

/**
 * H5 调 bannerJump 传来的 JSON (fastjson)：obj 本身又是一段 JSON，内容为 BannerBeanInfo。
 */
public class WebBannerBean {

    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    /**
     * type "1" = 站内跳转 (inside "1".."4")，type "2" = 打开 url。
     */
    public static class BannerBeanInfo {
        private String type;
        private String inside;
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
