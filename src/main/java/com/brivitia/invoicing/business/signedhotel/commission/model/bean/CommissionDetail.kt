/*
 * Holds one dealer's commission detail: its items and a no-commission flag.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.bean

data class CommissionDetail(
    val dealerId: Int,
    val list: MutableList<CommissionDetailItem>,
    val noCommission: Boolean
)
