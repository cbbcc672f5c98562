/*
 * Combines a default rule, its limits, hotel and record ids, and an integer is_set flag.
 */
package com.brivitia.invoicing.business.signedhotel.bean

data class SettingShowBean(
    val default_rule: DefaultRule,
    val default_rule_limit: DefaultRuleLimit,
    val hotel_id: String,
    val id: String,
    val is_set: Int
)
