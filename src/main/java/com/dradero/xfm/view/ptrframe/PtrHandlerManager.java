package com.dradero.xfm.view.ptrframe;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Refresh handler that allows a pull only while the given list is scrolled to its top. The
 * subclass loads the data in onRefreshBegin and ends it with PtrFrameALayout.closePtr().
 */
public abstract class PtrHandlerManager implements PtrHandler {

    private final View content;

    public PtrHandlerManager(View content) {
        this.content = content;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
