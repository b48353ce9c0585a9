// Stand-in for Alibaba Cloud real-person verification's RPEventListener: told the outcome of a
// verification on the main thread.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {

    public abstract void onFinish(RPResult result, String code, String msg);
}
