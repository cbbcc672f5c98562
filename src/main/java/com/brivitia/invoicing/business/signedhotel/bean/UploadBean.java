/*
 * The address of an uploaded image, passed to the view through SignedHotelStepContract's
 * responseUpLoad.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

/**
 * 图片上传结果
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
