// Stand-in for MvpKotlin's IPresenterContract (the library is not served), in Java beside the
// project's own IViewContract: what the screens' presenters share.
package mvp.ljb.kt.contract;

public interface IPresenterContract {

    /**
     * Called by the base activity once the screen exists: the presenter keeps the view and creates
     * its model.
     */
    void registerMvpView(IViewContract view);
}
