/*
 * Holds one page of the hotel signing list for SignedHotelContract.getSignedHotelList: the total
 * row count, the page size to send with the next request, and the rows. Each ListBean row carries
 * the hotel, its sign time, several order and registration counts, the commission description and
 * shares, and region and application flags. All of these are strings, so the flags are read by
 * comparing with "1" or "2" as text.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

import java.util.List;

/**
 * 酒店签约列表。totalRow 直接 setText，pageSize 作为下一次请求的 pageSize，所以都是字符串。
 */
public class SignedHotelListBean {
    private String region;
    private String totalRow;
    /**
     * Passed back unchanged as the String pageSize argument of getSignedHotelList.
     */
    private String pageSize;
    private List<ListBean> list;

    public String getRegion() {
        return region;
    }

    public String getTotalRow() {
        return totalRow;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * tab_area / is_area："1" 本区域，"2" 其他区域；has_application 为 "1" 时有一企一议申请。
     */
    public static class ListBean {
        private String region;
        private String hotelImg;
        private String hotelName;
        private String signTime;
        private String roomOrderNum;
        private String dayNightNum;
        private String experienceCardNum;
        private String registeredNum;
        private String contractor;
        private String commission_type_description;
        /**
         * vice_percent and main_percent are strings, so any arithmetic on them has to parse them
         * first.
         */
        private String vice_percent;
        private String main_percent;
        /**
         * getSignedHotelList takes is_area as an int, while this row holds the same "1" or "2"
         * code as a string.
         */
        private String tab_area;
        private String is_area;
        private String dealer_id;
        private String hotel_id;
        private String has_application;
        private String can_negotiation;

        public String getRegion() {
            return region;
        }

        public String getHotelImg() {
            return hotelImg;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getRoomOrderNum() {
            return roomOrderNum;
        }

        public String getDayNightNum() {
            return dayNightNum;
        }

        public String getExperienceCardNum() {
            return experienceCardNum;
        }

        public String getRegisteredNum() {
            return registeredNum;
        }

        public String getContractor() {
            return contractor;
        }

        public String getCommission_type_description() {
            return commission_type_description;
        }

        public String getVice_percent() {
            return vice_percent;
        }

        public String getMain_percent() {
            return main_percent;
        }

        public String getTab_area() {
            return tab_area;
        }

        public String getIs_area() {
            return is_area;
        }

        public String getDealer_id() {
            return dealer_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHas_application() {
            return has_application;
        }

        public String getCan_negotiation() {
            return can_negotiation;
        }
    }
}
