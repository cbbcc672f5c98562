/*
 * An id and name pair; SignedHotelStepContract delivers lists of it for both account province and
 * city.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

/**
 * 开户省、市（两者同一结构）
 */
public class ProvinceBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
