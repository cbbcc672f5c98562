/*
 * Holds a hotel's cross-region commission settings; SignedHotelContract delivers it to the view
 * through both onCrossRegion and onCrossRegionSave.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

/**
 * 跨区域分佣规则。is_set 为 "1" 时可修改。
 */
public class CrossRegionBean {
    private String hotel_id;
    /**
     * A string flag, so checks must compare it with "1" as text.
     */
    private String is_set;
    private DefaultRule default_rule;
    private DefaultRuleLimit default_rule_limit;

    public String getHotel_id() {
        return hotel_id;
    }

    public String getIs_set() {
        return is_set;
    }

    public DefaultRule getDefault_rule() {
        return default_rule;
    }

    public DefaultRuleLimit getDefault_rule_limit() {
        return default_rule_limit;
    }
}
