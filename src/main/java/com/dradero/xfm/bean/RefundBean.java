package com.dradero.xfm.bean;

import com.dradero.xfm.utils.dialog.photo.IOneDialogData;

import lombok.Data;

/**
 * A refund reason; a row of the single-choice reason list, showing its name.
 */
@Data
public class RefundBean implements IOneDialogData {
    private String id;
    private String name;

    @Override
    public String itemTitle() {
        return name;
    }

    @Override
    public String itemTag() {
        return id;
    }
}
