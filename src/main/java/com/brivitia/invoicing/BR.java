/*
 * Binding property ids; _all, id 0, stands for every property.
 */
package com.brivitia.invoicing;

public class BR {
  public static final int _all = 0;
}
