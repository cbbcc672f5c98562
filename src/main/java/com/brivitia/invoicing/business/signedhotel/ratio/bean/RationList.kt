package com.brivitia.invoicing.business.signedhotel.ratio.bean

import java.util.ArrayList

/**
 *@describe 会员卡佣金比例  实体 列表类型
 */
class RationList : ArrayList<RationItem>()
