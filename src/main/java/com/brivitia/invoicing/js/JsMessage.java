/*
 * Declares JsMessage, a public class with no members of its own.
 */
package com.brivitia.invoicing.js;

public class JsMessage  {
}
