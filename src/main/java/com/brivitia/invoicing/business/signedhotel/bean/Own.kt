/*
 * Min and max are kept as strings and must be parsed before numeric comparison.
 */
package com.brivitia.invoicing.business.signedhotel.bean

data class Own(
    val max: String,
    val min: String
)
