package com.brivitia.invoicing;

/**
 * This is generated code. Do not modify! Any modifications will be overwritten the next time this class is generated.
 */
@SuppressWarnings("all")
public class DataBindingInfo {
}
