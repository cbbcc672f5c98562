/*
 * Plain value holding a region, a remaining-day count and an integer status code.
 */
package com.brivitia.invoicing.business.home.bean

data class ProtectionPeriodBean(
    val area: String,
    val city: String,
    val leftDays: Int,
    val province: String,
    val status: Int
)
