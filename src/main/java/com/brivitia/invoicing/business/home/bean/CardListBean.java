/*
 * A read-only shape that every physical-card endpoint shares: a page of DataBean rows, paging
 * strings and maxNum. Every numeric value, count and maxNum included, is a String, so callers must
 * parse it before comparing or doing arithmetic.
 */
package com.brivitia.invoicing.business.home.bean;

import java.util.List;

/**
 * 实体卡接口共用：列表 (data, pageShow, count) 和最大可申请张数 (maxNum)。
 */
public class CardListBean {

    private List<DataBean> data;
    private String pageShow;
    private String count;
    private String maxNum;

    public List<DataBean> getData() {
        return data;
    }

    public String getPageShow() {
        return pageShow;
    }

    public String getCount() {
        return count;
    }

    public String getMaxNum() {
        return maxNum;
    }

    /**
     * state "1" = 待激活，"2" = 已激活。
     */
    public static class DataBean {
        /**
         * Matched as text, so compare it against "1" and "2" as strings, not as numbers.
         */
        private String state;
        private String create_time;
        private String creator_name;
        private String promoter_name;
        private String code;
        private String name;
        private String mobile;
        private String use_time;

        public String getState() {
            return state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreator_name() {
            return creator_name;
        }

        public String getPromoter_name() {
            return promoter_name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUse_time() {
            return use_time;
        }
    }
}
