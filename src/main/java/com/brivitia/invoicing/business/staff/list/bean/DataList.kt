/*
 * Wraps one Staff value in an immutable data class.
 */
package com.brivitia.invoicing.business.staff.list.bean

data class DataList(
    val staff: Staff
)
