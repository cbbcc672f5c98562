/*
 * Wraps the hotel list that the hotel search request returns.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.bean

data class HotelList(
    val list: List<Hotel>
)
