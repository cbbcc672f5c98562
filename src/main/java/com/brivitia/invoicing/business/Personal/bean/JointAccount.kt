/*
 * One switchable account, where checked equal to "1" shows the checked icon.
 */
package com.brivitia.invoicing.business.Personal.bean

data class JointAccount(
    val checked: String,
    val id: String,
    val identity: String,
    val mobile: String
)
