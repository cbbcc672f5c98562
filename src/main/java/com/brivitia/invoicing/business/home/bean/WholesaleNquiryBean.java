/*
 * Read-only shape of the wholesale response, in three parts: a MemberInfoBean, a CardNumBean of
 * counts and a page of ListBean rows. RetailinquiryBean.ListBean extends ListBean, so changing a
 * field here changes the retail rows too. Every count, time and id is a String, so callers must
 * parse values before sorting or summing them.
 */
package com.brivitia.invoicing.business.home.bean;

import java.util.List;

/**
 * 批发查询 (v1/queryCard/wholeList)：会员信息、卡数量和下级会员列表。
 */
public class WholesaleNquiryBean {

    private List<ListBean> list;
    private String pageSize;
    private MemberInfoBean memberInfo;
    private CardNumBean cardNum;

    public List<ListBean> getList() {
        return list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public CardNumBean getCardNum() {
        return cardNum;
    }

    /**
     * Appears once per response, unlike the per-row ListBean. Its nickName, mobile and headImg
     * fields repeat the names used in each row.
     */
    public static class MemberInfoBean {
        private String nickName;
        private String mobile;
        private String headImg;

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    /**
     * Four card counts for the whole response, each a String that callers must parse.
     */
    public static class CardNumBean {
        private String balanceNum;
        private String historyNum;
        private String groupNum;
        private String wholeNum;

        public String getBalanceNum() {
            return balanceNum;
        }

        public String getHistoryNum() {
            return historyNum;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public String getWholeNum() {
            return wholeNum;
        }
    }

    /**
     * 会员一行；零售查询 (RetailinquiryBean.ListBean) 用同样的字段。
     */
    public static class ListBean {
        private String nickName;
        private String mobile;
        private String totalNum;
        private String balanceNum;
        private String regTime;
        private String vipTime;
        private String retailNum;
        private String groupNum;
        private String headImg;
        /**
         * The field and its getter both use the spelling memberdId, so the JSON key must match it
         * exactly.
         */
        private String memberdId;

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getBalanceNum() {
            return balanceNum;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getVipTime() {
            return vipTime;
        }

        public String getRetailNum() {
            return retailNum;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMemberdId() {
            return memberdId;
        }
    }
}
