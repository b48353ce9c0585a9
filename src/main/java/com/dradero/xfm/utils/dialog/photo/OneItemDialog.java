/*
 * Pops up a plain, untitled Android Dialog holding a single ListView of the given items, filled by
 * OneItemDialogAdapter. Each showDialog call builds a fresh Dialog, first closing an earlier one
 * that is still showing. disMiss closes the current one, and callers usually call it from their
 * item click listener.
 */
package com.dradero.xfm.utils.dialog.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradero.xfm.R;

import java.util.List;

public class OneItemDialog<T> {
    Dialog mDialog;

    public void showDialog(Context context, List<T> datas, AdapterView.OnItemClickListener clickListener) {
        // At most one dialog per instance is showing: an earlier one still on screen is closed
        // before mDialog is replaced.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                disMiss();
            }
        }
        mDialog = new Dialog(context);
        View lview = LayoutInflater.from(context).inflate(R.layout.dialog_single_container, null);
        lview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(lview);
        mDialog.setCanceledOnTouchOutside(true);
        final ListView lv = (ListView) lview.findViewById(R.id.add_item_lv);
        if (datas != null) {
            // Lists with more than seven items get a fixed list height of 1000 pixels, so the list
            // scrolls instead of growing; seven or fewer keep the layout's own height.
            if (datas.size() > 7) {
                ViewGroup.LayoutParams lp = lv.getLayoutParams();
                lp.height = 1000;
                lv.setLayoutParams(lp);
            }
        }
        lv.setAdapter(new OneItemDialogAdapter(context, datas));
        if (clickListener != null) {
            lv.setOnItemClickListener(clickListener);
        }
        mDialog.show();
    }

    /**
     * Does nothing before the first showDialog call.
     */
    public void disMiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
