/*
 * Holds one card's commission ratio row. Dealer, shop, staff and group each have a proportion, a
 * limit and a display string, all kept as Strings, so comparing or adding them needs parsing
 * first. status and type are Int codes, each paired with a name.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.bean

data class RationItem(
    val cardId: String,
    val zhidingProportion: String,
    val mainPercentStr: String,
    val vicePercentStr: String,
    val cardName: String,
    val dealerId: String,
    val dealerProportion: String,
    val dealerProportionLimit: String,
    val dealerProportionStr: String,
    val shopProportion: String,
    val shopProportionLimit: String,
    val shopProportionStr: String,
    val staffProportion: String,
    val staffProportionLimit: String,
    val staffProportionStr: String,
    val groupProportion:String,
    val groupProportionStr:String,
    val groupProportionLimit:String,
    val status: Int,
    val statusName: String,
    val type: Int,
    val typeName: String
)
