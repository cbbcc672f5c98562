package com.brivitia.invoicing.business.staff.list.bean

/**
 * 构件员工列表
 */
data class StaffList(
        val countStatus2: String,
        val countStatus3: String,
        val countStatus5: String,
        val create_time: String,
        val id: String,
        val mobile: String,
        val name: String,
        val status: String,
        val statusTitle: String
)
