/*
 * Has the same min and max string shape as Own and serves as the span bound.
 */
package com.brivitia.invoicing.business.signedhotel.bean

data class Span(
    val max: String,
    val min: String
)
