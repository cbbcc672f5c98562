// Stand-in for chinaums' UnifyPayRequest (library not served): a pay request: the pay channel and
// the order data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
