package com.dradero.xfm.base;

/**
 * What a model reports back to its screen: the request tag with the envelope's data, or a message
 * to show.
 */
public interface IBaseModelCallBack {
    void success(String data, int what);

    void onError(String msg);
}
