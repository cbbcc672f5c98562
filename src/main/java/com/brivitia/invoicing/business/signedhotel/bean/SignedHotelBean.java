/*
 * Holds one page of signed-hotel status records, delivered to the view by both the status-list
 * request and the cancel request of SignedHotelContract. Every field is a string, including the
 * count and status codes, so code reading them compares with string values rather than numbers.
 * Each DataBean row carries one record: the hotel, its contractor, the docking contact, the
 * signing person, the status with its title texts, and update and audit times.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

import java.util.List;

/**
 * 签约酒店状态列表。count 与 pageShow 是字符串：count 直接 setText，pageShow 作为下一次请求的 pageSize。
 */
public class SignedHotelBean {
    private String region;
    private String count;
    /**
     * Kept as a string because it is passed back unchanged as the String pageSize argument of
     * getSignedHotel.
     */
    private String pageShow;
    private List<DataBean> data;

    public String getRegion() {
        return region;
    }

    public String getCount() {
        return count;
    }

    public String getPageShow() {
        return pageShow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * status：1待提交， 2审核中， 3审核失败，4已撤销，5签约成功，6已失效
     */
    public static class DataBean {
        private String id;
        private String contractorId;
        private String contractorName;
        /**
         * One of "1" to "6" as listed on DataBean, held as text, so compare it with string
         * literals rather than parsing it.
         */
        private String status;
        private String statusTitle;
        private String statusTitleDesc;
        private String desc;
        private String hotelName;
        private String hotelAddress;
        private String hotelImage;
        private String dockingName;
        private String dockingMobile;
        private String name;
        private String mobile;
        /**
         * updateTime and auditTime are kept exactly as received; nothing in this class parses them
         * as dates.
         */
        private String updateTime;
        private String auditTime;

        public String getId() {
            return id;
        }

        public String getContractorId() {
            return contractorId;
        }

        public String getContractorName() {
            return contractorName;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusTitle() {
            return statusTitle;
        }

        public String getStatusTitleDesc() {
            return statusTitleDesc;
        }

        public String getDesc() {
            return desc;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelAddress() {
            return hotelAddress;
        }

        public String getHotelImage() {
            return hotelImage;
        }

        public String getDockingName() {
            return dockingName;
        }

        public String getDockingMobile() {
            return dockingMobile;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAuditTime() {
            return auditTime;
        }
    }
}
