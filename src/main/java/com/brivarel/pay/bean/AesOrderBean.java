/*
 * Public-field holder pairing a word string with an order number.
 */
package com.brivarel.pay.bean;

public class AesOrderBean {
    public String word;
    public String orderNo;
}
