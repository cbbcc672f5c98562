/*
 * Empty model that LocalPayPresenter registers; requests go straight through YsApi.
 */
package com.brivarel.pay.ui.model;

import com.brivarel.pay.ui.contract.LocalPayContract;

import mvp.ljb.kt.model.BaseModel;

public class LocalPayModel extends BaseModel implements LocalPayContract.IModel {
}
