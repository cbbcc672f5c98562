/*
 * An empty interface: it declares no methods, constants or nested types.
 */
package com.example.baselib.middel;

public interface MiddleContract {


}
