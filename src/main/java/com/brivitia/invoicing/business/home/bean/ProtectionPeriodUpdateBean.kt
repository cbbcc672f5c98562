/*
 * Holds a single string field named android, compared by value through data-class equality.
 */
package com.brivitia.invoicing.business.home.bean

data class ProtectionPeriodUpdateBean(
    val android: String
)
