/*
 * A mutable ArrayList of CommissionRationItem entries that adds no fields or logic of its own.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.bean

/**
 * Each override only forwards to ArrayList, so removal, search, size and contains behave exactly
 * as in a plain list.
 */
class CommissionRation : ArrayList<CommissionRationItem>(){
    override fun removeAt(index: Int): CommissionRationItem  = super.removeAt(index)

    override fun remove(element: CommissionRationItem): Boolean  = super.remove(element)

    override fun lastIndexOf(element: CommissionRationItem): Int  = super.lastIndexOf(element)

    override fun indexOf(element: CommissionRationItem): Int  = super.indexOf(element)

    override val size: Int  get()= super.size

    override fun contains(element: CommissionRationItem): Boolean  = super.contains(element)

}
