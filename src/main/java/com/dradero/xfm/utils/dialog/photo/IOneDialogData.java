/*
 * Contract for a list item that gives a display title and a separate tag string.
 */
package com.dradero.xfm.utils.dialog.photo;

public interface IOneDialogData {
    String itemTitle();

    String itemTag();
}
