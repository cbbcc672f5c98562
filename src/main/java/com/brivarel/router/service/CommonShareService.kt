/*
 * Declares an ARouter provider contract with three goods-sharing operations that differ only in
 * which identifiers they accept.
 */
package com.brivarel.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface CommonShareService : IProvider {


    /**
     * This is the only variant taking an assembleId; roomId and robotSend fall back to "0" when
     * omitted.
     */
    fun commonShareGoodsKill(productId: String, productSkuId: String, orderSource: String, assembleId: String, roomId: String = "0", robotSend: String = "0", liveId: String, liveMid: String)

    /**
     * task_id defaults to 0, and this is the only variant requiring a cshopId.
     */
    fun commonShareGoods(productId: String, productSkuId: String, orderSource: String, liveId: String, liveMid: String, task_id: Int = 0, cshopId: String)

    fun commonShareGoodsOther(productId: String, productSkuId: String, orderSource: String, roomId: String = "0", robotSend: String = "0", liveId: String, liveMid: String)

}
