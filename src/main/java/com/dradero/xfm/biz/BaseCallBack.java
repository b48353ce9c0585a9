package com.dradero.xfm.biz;

/**
 * Result of a local job such as parsing the region data.
 */
public interface BaseCallBack {
    void success(Object data);

    void failed(int code, String msg);
}
