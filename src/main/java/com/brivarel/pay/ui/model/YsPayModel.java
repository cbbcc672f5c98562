/*
 * Empty model that YsPayPresenter registers; it holds no state of its own.
 */
package com.brivarel.pay.ui.model;

import com.brivarel.pay.ui.contract.YsPayContract;

import mvp.ljb.kt.model.BaseModel;

public class YsPayModel extends BaseModel implements YsPayContract.IModel {
}
