/*
 * Immutable shareholder entry, with percent held as text and identity as an integer.
 */
package com.brivitia.invoicing.business.certification.bean

data class ShareholdersProportion(
    val identity: Int,
    val name: String,
    val percent: String
)
