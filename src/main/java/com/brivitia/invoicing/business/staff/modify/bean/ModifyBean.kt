package com.brivitia.invoicing.business.staff.modify.bean

/**
 * 员工详情，status 为 "1" 或 "2"
 */
data class ModifyBean(
        val mobile: String,
        val name: String,
        val idNumber: String,
        val position: String,
        val createTime: String,
        val status: String
)
