package com.brivitia.invoicing.business.Personal.bean

/**
 * 会员中心：头像、昵称、手机号
 */
data class PersonalBean(
    val headerurl: String,
    val nickname: String,
    val mobile: String
)
