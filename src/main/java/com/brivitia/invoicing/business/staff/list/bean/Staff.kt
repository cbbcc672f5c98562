package com.brivitia.invoicing.business.staff.list.bean

/**
 * 员工界面表格对象
 */
data class Staff(
        val countStatus2: Int,
        val countStatus3: Int,
        val countStatus5: Int,
        val list: List<StaffList>,
        val page: Int,
        val pageNum: Int,
        val pageSize: Int,
        val total: Int
)
