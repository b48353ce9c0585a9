/*
 * Plain holder of a shown title and a tag. It satisfies IOneDialogData by returning these two
 * fields, and both stay null until their setters run.
 */
package com.dradero.xfm.utils.dialog.photo;

public class ImgItemData implements IOneDialogData {
    String titleShow;
    String titleTag;

    public String getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(String titleShow) {
        this.titleShow = titleShow;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    @Override
    public String itemTitle() {
        return getTitleShow();
    }

    @Override
    public String itemTag() {
        return getTitleTag();
    }
}
