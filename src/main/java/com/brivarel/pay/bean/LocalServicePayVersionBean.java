/*
 * Holds the pay methods a local-service module allows. For each of weChat, zfb and balance there
 * is an open flag and a ListBean with that method's settings. Fields are private with getters
 * only, so callers can read them but never change them.
 */
package com.brivarel.pay.bean;

/**
 * 本地生活支付模式（getModulesPayParams 的 data 即 DataBean）
 */
public class LocalServicePayVersionBean {

    /**
     * The outer class has no fields. getLocalServicePayVersion yields this nested type directly.
     */
    public static class DataBean {
        private boolean weChatPayOpen;
        private boolean zfbPayOpen;
        private boolean balancePayOpen;
        private ListBean weChatPayBean;
        private ListBean zfbPayBean;
        private ListBean balancePayBean;

        public boolean isWeChatPayOpen() {
            return weChatPayOpen;
        }

        public boolean isZFBPayOpen() {
            return zfbPayOpen;
        }

        public boolean isBalancePayOpen() {
            return balancePayOpen;
        }

        public ListBean getWeChatPayBean() {
            return weChatPayBean;
        }

        public ListBean getZFBPayBean() {
            return zfbPayBean;
        }

        public ListBean getBalancePayBean() {
            return balancePayBean;
        }

        /**
         * 一种支付方式的参数
         */
        public static class ListBean {
            //支付类型
            private int payType;
            //是否原生 1 是
            private int isOriginal;
            //支付版本
            private int payVersion;
            //余额
            private String balance;

            public int getPayType() {
                return payType;
            }

            public int getIsOriginal() {
                return isOriginal;
            }

            public int getPayVersion() {
                return payVersion;
            }

            /**
             * balance is a String, not a number, so callers must parse it before doing any
             * arithmetic.
             */
            public String getBalance() {
                return balance;
            }
        }
    }
}
