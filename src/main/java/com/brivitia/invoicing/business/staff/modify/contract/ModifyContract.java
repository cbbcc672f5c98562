/*
 * Defines the view and presenter pair for viewing and editing one staff member. The presenter
 * loads details by id and submits position and status edits. The view receives the loaded
 * ModifyBean, an edit confirmation, or an error message.
 */
package com.brivitia.invoicing.business.staff.modify.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.staff.modify.bean.ModifyBean;

public class ModifyContract {
    public interface View extends BaseContract.BaseView {
        void onError(String msg);
        void responseModify(ModifyBean modifyBean);
        void responseEdit();
    }


    public interface Presenter extends BaseContract.BasePresenter<ModifyContract.View>{
        void requestModify(String id);
        void requestEdit(String userId,String position,String status);

    }

}
