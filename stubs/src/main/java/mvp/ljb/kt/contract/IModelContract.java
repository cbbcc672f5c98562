// Stand-in for MvpKotlin's IModelContract (the library is not served): the type of the models
// the presenters create from registerModel().
package mvp.ljb.kt.contract;

public interface IModelContract {
}
