/*
 * Callback for one-key login outcomes, with one method for success and one for failure.
 */
package com.brivitia.invoicing.utils;

public interface CanOneKeyLogin {

    void oneKeyLoginOK();
    void oneKeyLoginFail();

}
