/*
 * Holds the joint account list that the switch screen binds row by row.
 */
package com.brivitia.invoicing.business.Personal.bean

data class AccountBean(
    val joint_account: List<JointAccount>
)
