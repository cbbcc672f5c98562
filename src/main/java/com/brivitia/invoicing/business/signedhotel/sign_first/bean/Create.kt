package com.brivitia.invoicing.business.signedhotel.sign_first.bean

/**
 * 创建签约后返回的签约记录 id
 */
data class Create(
    val id: String
)
