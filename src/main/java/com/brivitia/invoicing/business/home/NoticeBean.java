/*
 * Carries one flag; when it is true, the home screen shows a popup that cannot be dismissed.
 */
package com.brivitia.invoicing.business.home;

public class NoticeBean {

    public boolean is_popup;
}
