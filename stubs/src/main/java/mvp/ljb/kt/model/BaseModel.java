// Stand-in for MvpKotlin's BaseModel (the library is not served): the models' base, created by
// BaseMvpPresenter from registerModel().
package mvp.ljb.kt.model;

import mvp.ljb.kt.contract.IModelContract;

public class BaseModel implements IModelContract {
}
