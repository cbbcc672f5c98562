/*
 * Shared event constants: the string tag posted in a Message after a successful login, and three
 * integer codes for login variants.
 */
package com.brivitia.invoicing.event;

public class EventConstant {
      public static final String  EVENT_LOGIN = "LOGIN";

      /**微信登陆**/
      public static final int WX_LOGIN = 12;

      /**微信绑定登陆**/
      public static final int WX_BIND_LOGIN = 17;

      /**一键登陆**/
      public static final int ONE_CLICK_LOGIN = 11;

}
