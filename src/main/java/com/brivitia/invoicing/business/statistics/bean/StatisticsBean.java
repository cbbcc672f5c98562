/*
 * Holds the stock chart rows: each DataBean is one day, week or month bucket with wholesale,
 * retail and user counts, the axis label key, and start and end times as strings. The counts are
 * ints, so unlike the string fields they can never be null.
 */
package com.brivitia.invoicing.business.statistics.bean;

import java.util.List;

/**
 * 库存统计 (v1/api/stockLog/getStockChart)：每行一个日/周/月区间的数量。
 */
public class StatisticsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private int wholesaleNum;
        private int retailNum;
        private int userNum;
        /** 折线图横轴标签 */
        private String key;
        private String startTime;
        private String endTime;

        public String getDate() {
            return date;
        }

        public int getWholesaleNum() {
            return wholesaleNum;
        }

        public int getRetailNum() {
            return retailNum;
        }

        public int getUserNum() {
            return userNum;
        }

        public String getKey() {
            return key;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
