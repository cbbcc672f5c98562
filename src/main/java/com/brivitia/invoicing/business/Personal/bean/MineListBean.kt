/*
 * Serializable wrapper that carries a list of MineList menu entries.
 */
package com.brivitia.invoicing.business.Personal.bean

import java.io.Serializable

class MineListBean(val menu: List<MineList>) : Serializable{
}
