package com.brivitia.invoicing.login.bean;

import com.example.baselib.bean.UserBean;

/**
 * The login answer: the user, and whether the dealer has joined as an agent.
 */
public class VerificationMobileLoginBean extends UserBean {
    private String is_join_agent;

    public String getIs_join_agent() {
        return is_join_agent;
    }
}
