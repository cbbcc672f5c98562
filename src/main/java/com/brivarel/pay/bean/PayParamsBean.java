package com.brivarel.pay.bean;

/**
 * 支付参数，原样交给视图
 */
public class PayParamsBean {
}
