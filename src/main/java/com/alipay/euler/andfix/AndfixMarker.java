package com.alipay.euler.andfix;

// Empty marker class.
public final class AndfixMarker {

}
