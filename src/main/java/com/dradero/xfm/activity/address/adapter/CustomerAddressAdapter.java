/*
 * Backs a swipe-menu list of ConsumerData rows, binding one row layout per address and sending its
 * three action labels outward: the default label through the default EventBus, edit and delete
 * through the CallBack given at construction. The list is held as given, not copied, so rows show
 * whatever the owner puts in it, and every position passed out indexes that same list.
 */
package com.dradero.xfm.activity.address.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.address.bean.AddressEvenBean;
import com.dradero.xfm.activity.address.bean.ConsumerData;
import com.dradero.xfm.activity.windget.swipemenulistview.BaseSwipListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of the member's delivery addresses. The address the caller has selected shows its name in
 * red. Tapping "设为默认" posts AddressEvenBean(position); edit and delete go to the callback.
 */
public class CustomerAddressAdapter extends BaseSwipListAdapter {
    private Context context;
    private List<ConsumerData> datas;
    /**
     * Address id to highlight; null or empty highlights no row.
     */
    private String selectedAddressId;
    private CallBack callBack;

    /**
     * Each method receives the row position, which indexes the list passed to the constructor.
     */
    public interface CallBack {
        void deleteAddress(int position);

        void bianJi(int position);
    }

    public CustomerAddressAdapter(Context context, List<ConsumerData> items, String selectedAddressId, CallBack callBack) {
        this.context = context;
        this.datas = items;
        this.selectedAddressId = selectedAddressId;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts, colours and listeners, so every view below is reset
        // on each call, not only after inflating.
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_customer_address_row, parent, false);
        }
        TextView nameView = v.findViewById(R.id.customer_address_row_name);
        TextView phoneView = v.findViewById(R.id.customer_address_row_phone);
        TextView addressView = v.findViewById(R.id.customer_address_row_address);
        TextView defaultView = v.findViewById(R.id.customer_address_row_default);
        TextView editView = v.findViewById(R.id.customer_address_row_edit);
        TextView deleteView = v.findViewById(R.id.customer_address_row_delete);

        ConsumerData bean = datas.get(position);
        nameView.setText(bean.getConsignee());
        // The emptiness check stops a missing selection from matching rows whose address_id is
        // also null or empty, since TextUtils.equals(null, null) is true.
        boolean selected = !TextUtils.isEmpty(selectedAddressId) && TextUtils.equals(selectedAddressId, bean.getAddress_id());
        nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.red : R.color.black_333));
        phoneView.setText(bean.getMobile());
        addressView.setText(bean.getAllAddress());
        // Both branches set text and colour, so a recycled row never keeps the other row's default
        // state.
        if (bean.isDefaultAddress()) {
            defaultView.setText("默认地址");
            defaultView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            defaultView.setText("设为默认");
            defaultView.setTextColor(ContextCompat.getColor(context, R.color.black_666));
        }
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, and each bind sets a new listener,
                // so a recycled view posts its current row index, not the one it was first built
                // for.
                EventBus.getDefault().post(new AddressEvenBean(position));
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is used without a null check, so one must be passed whenever these rows
                // can be tapped.
                callBack.bianJi(position);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.deleteAddress(position);
            }
        });
        return v;
    }
}
