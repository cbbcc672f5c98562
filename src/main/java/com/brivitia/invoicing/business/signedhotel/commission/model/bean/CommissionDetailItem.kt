/*
 * One commission mode row, whose switch shows as on when status is 1.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.bean

data class CommissionDetailItem(
    val copywriting: String,
    val dealerId: Int,
    var status: Int,
    var isClick:Int,
    val type: Int,
    val typeName: String
)
