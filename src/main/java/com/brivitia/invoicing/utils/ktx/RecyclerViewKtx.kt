/*
 * Extension helpers that give a RecyclerView a vertical linear layout and one divider, put a
 * BaseQuickAdapter over a list, and later append a page or swap all rows through that same
 * adapter. updateData and replaceData cast the current adapter, so bindData must have installed it
 * first.
 */
package com.brivitia.invoicing.utils.ktx

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 竖向列表
 */
fun RecyclerView.vertical(): RecyclerView {
    // Each call installs a new LinearLayoutManager in place of any set before.
    layoutManager = LinearLayoutManager(context)
    return this
}

/**
 * 分割线。列表每次重新绑定都会调用，所以只加一次。
 */
fun RecyclerView.divider(): RecyclerView {
    // The count includes any decoration, so a list that already has another one gets no divider.
    if (itemDecorationCount == 0) {
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
    return this
}

/**
 * 以 data 为数据装上 BaseQuickAdapter，每行用 layoutId 布局，bind 收到 holder、数据和行号。
 */
fun <T> RecyclerView.bindData(data: List<T>, layoutId: Int, bind: (holder: BaseViewHolder, item: T, position: Int) -> Unit) {
    adapter = object : BaseQuickAdapter<T, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: T) {
            // The row number is the holder's position in the RecyclerView layout, not an index
            // looked up in data.
            bind(helper, item, helper.layoutPosition)
        }
    }
}

/**
 * 追加一页数据并结束本次加载更多
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.updateData(data: List<T>) {
    val quickAdapter = adapter as BaseQuickAdapter<T, *>
    quickAdapter.addData(data)
    quickAdapter.loadMoreComplete()
}

/**
 * 用 data 替换全部数据
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.replaceData(data: List<T>) {
    (adapter as BaseQuickAdapter<T, *>).setNewData(data)
}

fun RecyclerView.scrollTop(position: Int) {
    // Jumps without animation; passing 0 brings the list to its top.
    scrollToPosition(position)
}
