/*
 * Holds own and span as strings, paired with DefaultRuleLimit in SettingShowBean.
 */
package com.brivitia.invoicing.business.signedhotel.bean

data class DefaultRule(
    val own: String,
    val span: String
)
