/*
 * One entry of the province, city or area list that SelectAddressDialog shows, read as an int id
 * and a name.
 */
package com.brivitia.invoicing.business.signedhotel.bean;

/**
 * 省、市、区列表的元素
 */
public class AddressBean {

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
