package com.brivarel.pay.bean;

/**
 * 支付模块，原样交给视图
 */
public class PayMoudleBean {
}
