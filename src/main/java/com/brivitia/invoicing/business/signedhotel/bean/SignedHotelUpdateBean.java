package com.brivitia.invoicing.business.signedhotel.bean;

/**
 * 签约信息保存结果。内容不读，只看是否为 null。
 */
public class SignedHotelUpdateBean {
}
