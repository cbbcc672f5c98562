// Stand-in for MvpKotlin's BaseMvpPresenter (the library is not served). Java, so that Kotlin
// presenters can use both getMvpView()/getModel() and mvpView/model, and return nullable classes.
package mvp.ljb.kt.presenter;

import mvp.ljb.kt.contract.IModelContract;
import mvp.ljb.kt.contract.IPresenterContract;
import mvp.ljb.kt.contract.IViewContract;

public abstract class BaseMvpPresenter<V extends IViewContract, M extends IModelContract> implements IPresenterContract {
    private V mvpView;
    private M model;

    public abstract Class<? extends M> registerModel();

    @SuppressWarnings("unchecked")
    @Override
    public void registerMvpView(IViewContract view) {
        mvpView = (V) view;
        Class<? extends M> modelClass = registerModel();
        try {
            model = modelClass == null ? null : modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass, e);
        }
    }

    public V getMvpView() {
        return mvpView;
    }

    public M getModel() {
        return model;
    }
}
