/*
 * Key names for the stored user type and agent-join flag.
 */
package com.brivarel.router.config;

public class SpConstant {

    public static final String USER_TYPE = "user_type";

    public static final String IS_JOIN_AGENT = "is_join_agent";
}
