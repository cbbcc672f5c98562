/*
 * Holds one commission setting row as an immutable value: string proportions, limits and display
 * text for dealer, shop, staff and group, plus status and type codes with names.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.bean

/**
 * Equality covers all seventeen fields, which CommissionRation's remove, indexOf and contains rely
 * on; group lists Str before Limit, unlike the others.
 */
data class CommissionRationItem(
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
    val groupProportion: String,
    val groupProportionStr: String,
    val groupProportionLimit: String,
    val status: Int,
    val statusName: String,
    val type: Int,
    val typeName: String
)
