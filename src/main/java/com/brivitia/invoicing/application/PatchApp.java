/*
 * Holds one integer, updateApp, through a plain getter and setter.
 */
package com.brivitia.invoicing.application;

public class PatchApp {

    private int updateApp;

    public int getUpdateApp() {
        return updateApp;
    }

    public void setUpdateApp(int updateApp) {
        this.updateApp = updateApp;
    }
}
