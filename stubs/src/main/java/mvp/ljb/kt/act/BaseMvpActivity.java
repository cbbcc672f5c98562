// Stand-in for MvpKotlin's BaseMvpActivity (the library is not served): BaseMvpAppCompatActivity
// with EventBus for the screens that ask for it, and dialogs shown from a layout.
package mvp.ljb.kt.act;

import android.os.Bundle;

import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;

import org.greenrobot.eventbus.EventBus;

import mvp.ljb.kt.contract.IPresenterContract;

public abstract class BaseMvpActivity<P extends IPresenterContract> extends BaseMvpAppCompatActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (supportEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean supportEventBus() {
        return false;
    }

    /**
     * Shows the layout in a dialog and returns it.
     */
    public DialogView loading(int layoutId) {
        return new DialogUtils(this).loading(layoutId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (supportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
