/*
 * Holds one hotel's details; room_num is the only Int and score is typed Any, so callers must
 * check its runtime type.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.bean

data class Hotel(

    val address: String,
    val businessZone: String,
    val city: String,
    val district: String,
    val hotelId: String,
    val hotelName: String,
    val hotel_star_name: String,
    val image: String,
    val open_date: String,
    val phone: String,
    val renovation_date: String,
    val room_num: Int,
    val satisfaction: String,
    val score: Any
)
