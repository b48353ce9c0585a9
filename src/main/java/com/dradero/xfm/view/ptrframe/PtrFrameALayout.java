package com.dradero.xfm.view.ptrframe;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame with ultra-ptr's classic header (arrow, text and last update time). The
 * content is the one child given in XML; a header given there too is kept instead.
 */
public class PtrFrameALayout extends PtrFrameLayout {

    /** Which drags the frame leaves to its content. */
    public enum MoveConflict {
        /** Horizontal drags belong to the content (pagers, swipe menus). */
        HORIZONTAL
    }

    public PtrFrameALayout(Context context) {
        super(context);
        init();
    }

    public PtrFrameALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrFrameALayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
            setHeaderView(header);
            addPtrUIHandler(header);
        }
    }

    public void setMoveConflict(MoveConflict moveConflict) {
        disableWhenHorizontalMove(moveConflict == MoveConflict.HORIZONTAL);
    }

    /**
     * Ends a running refresh and hides the header; does nothing when no refresh runs.
     */
    public void closePtr() {
        if (isRefreshing()) {
            refreshComplete();
        }
    }
}
