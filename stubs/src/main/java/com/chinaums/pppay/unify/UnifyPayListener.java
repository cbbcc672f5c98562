// Stand-in for chinaums' UnifyPayListener (library not served): told a pay request's result code
// and message.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
