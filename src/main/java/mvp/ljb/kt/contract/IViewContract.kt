/*
 * Defines what a view must offer: toasts from a resource id or text, a loading indicator, an Rx
 * transformer and a state view.
 */
package mvp.ljb.kt.contract

import com.example.baselib.state.YsStateView

import io.reactivex.ObservableTransformer

/**
 * 视图需要实现的接口
 *
 */
interface IViewContract {

    fun showToast(resId: Int)

    fun showToast(text: String)

    fun showLoading()

    fun hideLoading()

    fun <T> bindToLife(): ObservableTransformer<T, T>

    val stateView: YsStateView

}
