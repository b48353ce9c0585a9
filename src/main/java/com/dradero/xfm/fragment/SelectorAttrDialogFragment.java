/*
 * Builds the attribute rows at runtime from the SKU list passed in the arguments and keeps the
 * user's choice in selected. After every change refresh runs: it recolours each value button
 * through isAvailable and fills the header from getMatchedSku. readSkus must run before
 * addAttrRows, because the rows are drawn from attrValues, and both must run before the first
 * refresh. buyNum is bounded by the matched SKU's minimum, maximum and stock on plus, minus and
 * each refresh. confirm writes buyNum into the chosen SKU and casts the host to
 * GoodsDetailActivity, so the fragment must be shown from that activity.
 */
package com.dradero.xfm.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.bean.GoodsDetail;
import com.dradero.xfm.activity.home.bean.GoodsDetailSku;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU picker of the goods detail screen. Each attribute key of the SKUs' spData
 * ([{"key":..,"value":..}]) becomes a row of its values; a value no SKU in stock offers next to
 * the other choices is greyed out. Once every key has a value, the matching SKU shows its
 * price, stock and picture, and the confirm button hands it, with the chosen quantity as buyNum,
 * to GoodsDetailActivity.toBuy, which buys it or adds it to the cart.
 */
public class SelectorAttrDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by getInstance and read back in onCreateView.
     */
    private static final String GOODS_DETAIL_KEY = "goods_detail";
    private static final String IS_BUY_KEY = "is_buy";

    private GoodsDetail goodsDetail;
    private List<GoodsDetailSku> skus;
    /**
     * The parsed spData of each SKU, in the order of skus.
     */
    private final List<Map<String, String>> skuAttrs = new ArrayList<>();
    /**
     * Every key with its values, both in order of first appearance.
     */
    private final Map<String, List<String>> attrValues = new LinkedHashMap<>();
    /**
     * Chosen value per key; a key stays absent until chosen. It is matched against skuAttrs with
     * Map.equals, so only the pairs count, not their order.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Every value button of every row, in row order; refresh walks this list, and each button's
     * tag is {key, value}.
     */
    private final List<TextView> valueViews = new ArrayList<>();
    /**
     * Quantity shown in txtNum; starts at 1 and is clamped by refresh whenever a SKU matches.
     */
    private int buyNum = 1;

    private ImageView imgPic;
    private TextView txtPrice;
    private TextView txtStock;
    private TextView txtChosen;
    private TextView txtNum;

    /**
     * @param isBuy true from the buy button, false from the add-to-cart button
     */
    public static SelectorAttrDialogFragment getInstance(GoodsDetail goodsDetail, boolean isBuy) {
        // Passing the goods and mode as arguments keeps them across the system re-creating the
        // fragment; putSerializable needs GoodsDetail to be Serializable.
        SelectorAttrDialogFragment fragment = new SelectorAttrDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GOODS_DETAIL_KEY, goodsDetail);
        bundle.putBoolean(IS_BUY_KEY, isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the window's size, ground and placement are set in onStart.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selector_attr, container, false);
        // Must be read before readSkus below, which needs goodsDetail.
        goodsDetail = (GoodsDetail) getArguments().getSerializable(GOODS_DETAIL_KEY);
        boolean isBuy = getArguments().getBoolean(IS_BUY_KEY);

        imgPic = view.findViewById(R.id.selector_attr_pic);
        txtPrice = view.findViewById(R.id.selector_attr_price);
        txtStock = view.findViewById(R.id.selector_attr_stock);
        txtChosen = view.findViewById(R.id.selector_attr_chosen);
        txtNum = view.findViewById(R.id.selector_attr_num);
        TextView txtConfirm = view.findViewById(R.id.selector_attr_confirm);
        txtConfirm.setText(isBuy ? "立即购买" : "加入购物车");

        view.findViewById(R.id.selector_attr_close).setOnClickListener(this);
        view.findViewById(R.id.selector_attr_minus).setOnClickListener(this);
        view.findViewById(R.id.selector_attr_plus).setOnClickListener(this);
        txtConfirm.setOnClickListener(this);

        // Order matters: readSkus fills skuAttrs and attrValues, addAttrRows builds buttons from
        // attrValues, and the default choice below indexes skuAttrs by SKU position.
        readSkus();
        addAttrRows((LinearLayout) view.findViewById(R.id.selector_attr_groups));
        // Starts on the first SKU in stock.
        for (int i = 0; i < skus.size(); i++) {
            if (skus.get(i).getStock() > 0) {
                // Copying all of that SKU's pairs makes it match at once. If no SKU has stock,
                // nothing is chosen and the header asks for every key.
                selected.putAll(skuAttrs.get(i));
                break;
            }
        }
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart; these calls make a white, full-width,
        // content-high sheet pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void readSkus() {
        // A missing SKU list counts as empty: no rows, no match, and the header shows the
        // product's own price.
        skus = goodsDetail.getSkuStocks() == null ? new ArrayList<GoodsDetailSku>() : goodsDetail.getSkuStocks();
        Type type = new TypeToken<List<Map<String, String>>>() {
        }.getType();
        Gson gson = new Gson();
        for (GoodsDetailSku sku : skus) {
            Map<String, String> attrs = new LinkedHashMap<>();
            // Empty spData gives a SKU with no attributes. With no keys at all, selected stays
            // empty, equals that empty map, and the first SKU matches at once.
            List<Map<String, String>> pairs = TextUtils.isEmpty(sku.getSpData()) ? null : gson.fromJson(sku.getSpData(), type);
            if (pairs != null) {
                for (Map<String, String> pair : pairs) {
                    String key = pair.get("key");
                    String value = pair.get("value");
                    // A later pair with the same key overwrites the earlier one in this SKU's map.
                    attrs.put(key, value);
                    // Each value is collected once per key. For example, SKUs red/S, red/M and
                    // blue/S give colour [red, blue] and size [S, M].
                    if (!attrValues.containsKey(key)) {
                        attrValues.put(key, new ArrayList<String>());
                    }
                    if (!attrValues.get(key).contains(value)) {
                        attrValues.get(key).add(value);
                    }
                }
            }
            skuAttrs.add(attrs);
        }
    }

    private void addAttrRows(LinearLayout groups) {
        for (Map.Entry<String, List<String>> entry : attrValues.entrySet()) {
            // Each key gets a label, then a horizontally scrolling row of its values; both are
            // appended to groups.
            TextView txtKey = new TextView(getContext());
            txtKey.setText(entry.getKey());
            txtKey.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333));
            txtKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtKey.setPadding(0, dp(10), 0, dp(8));
            groups.addView(txtKey);

            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (String value : entry.getValue()) {
                TextView txtValue = new TextView(getContext());
                txtValue.setText(value);
                txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                txtValue.setPadding(dp(12), dp(5), dp(12), dp(5));
                // The tag is how onClick and refresh know which choice a button stands for. Its id
                // is never set, so its clicks fall to the default branch of onClick.
                txtValue.setTag(new String[]{entry.getKey(), value});
                txtValue.setOnClickListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dp(10);
                row.addView(txtValue, params);
                valueViews.add(txtValue);
            }
            scroll.addView(row);
            groups.addView(scroll);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_attr_close:
                dismiss();
                break;
            case R.id.selector_attr_minus:
                // getMinNum depends on the current match; with no match the floor is 1.
                if (buyNum > getMinNum()) {
                    buyNum--;
                    txtNum.setText(String.valueOf(buyNum));
                }
                break;
            case R.id.selector_attr_plus:
                // Raising needs a matched SKU, because the ceiling comes from its limit and stock.
                GoodsDetailSku sku = getMatchedSku();
                if (sku == null) {
                    ToastUtil.showToastShort("请选择商品规格");
                } else if (buyNum >= getMaxNum(sku)) {
                    // The ceiling is the smaller of the two: maxBuyNumber 5 and stock 3 give 3.
                    ToastUtil.showToastShort("最大可购买" + getMaxNum(sku) + "件");
                } else {
                    buyNum++;
                    txtNum.setText(String.valueOf(buyNum));
                }
                break;
            case R.id.selector_attr_confirm:
                confirm();
                break;
            default:
                // A value of an attribute row: a second tap clears it.
                String[] keyValue = (String[]) v.getTag();
                if (TextUtils.equals(selected.get(keyValue[0]), keyValue[1])) {
                    selected.remove(keyValue[0]);
                } else {
                    selected.put(keyValue[0], keyValue[1]);
                }
                // Redraws every button, since one choice changes which values of other keys are
                // available; it may also clamp buyNum to the new match.
                refresh();
                break;
        }
    }

    private void confirm() {
        GoodsDetailSku sku = getMatchedSku();
        if (sku == null) {
            ToastUtil.showToastShort("请选择商品规格");
            return;
        }
        // A match can still have no stock, because a chosen value stays enabled even when no SKU
        // in stock agrees with it.
        if (sku.getStock() <= 0) {
            ToastUtil.showToastShort("库存不足");
            return;
        }
        // Sets the quantity on the SKU object held by goodsDetail, which is the object passed to
        // toBuy.
        sku.setBuyNum(buyNum);
        GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
        // The host is read before dismiss and cast; any host that is not a GoodsDetailActivity
        // throws ClassCastException on the line above.
        dismiss();
        activity.toBuy(sku);
    }

    /**
     * The SKU whose attributes are exactly the chosen ones, or null while a key has no value.
     */
    private GoodsDetailSku getMatchedSku() {
        // Needs every key chosen: a partial choice has fewer pairs than a full SKU map, so it
        // equals none. If two SKUs share the same pairs, the first one wins.
        for (int i = 0; i < skus.size(); i++) {
            if (skuAttrs.get(i).equals(selected)) {
                return skus.get(i);
            }
        }
        return null;
    }

    /**
     * Whether some SKU in stock has key = value and agrees with the values chosen for the other
     * keys.
     */
    private boolean isAvailable(String key, String value) {
        // Example: with {colour: red} chosen, size M is available only if some SKU in stock has
        // both size M and colour red. The tested key is skipped among the choices, so another
        // value of an already chosen key is judged against the other keys only.
        for (int i = 0; i < skus.size(); i++) {
            Map<String, String> attrs = skuAttrs.get(i);
            if (skus.get(i).getStock() <= 0 || !TextUtils.equals(attrs.get(key), value)) {
                continue;
            }
            boolean agrees = true;
            for (Map.Entry<String, String> choice : selected.entrySet()) {
                if (!choice.getKey().equals(key) && !TextUtils.equals(attrs.get(choice.getKey()), choice.getValue())) {
                    agrees = false;
                    break;
                }
            }
            if (agrees) {
                return true;
            }
        }
        return false;
    }

    private int getMinNum() {
        GoodsDetailSku sku = getMatchedSku();
        // Math.max keeps the floor at 1 or more even when minBuyNumber is 0 or negative.
        return sku == null ? 1 : Math.max(1, sku.getMinBuyNumber());
    }

    private int getMaxNum(GoodsDetailSku sku) {
        // Zero stock gives 0 here; refresh lifts its own ceiling to 1, while plus then refuses any
        // raise.
        return Math.min(sku.getMaxBuyNumber(), sku.getStock());
    }

    /**
     * Redraws the values and the header for the current choice and keeps the quantity within the
     * matched SKU's limits.
     */
    private void refresh() {
        for (TextView txtValue : valueViews) {
            String[] keyValue = (String[]) txtValue.getTag();
            boolean isSelected = TextUtils.equals(selected.get(keyValue[0]), keyValue[1]);
            // A chosen value counts as available, so it stays enabled and can be tapped again to
            // clear.
            boolean isAvailable = isSelected || isAvailable(keyValue[0], keyValue[1]);
            int color = ContextCompat.getColor(getContext(),
                    isSelected ? R.color.red : isAvailable ? R.color.black_333 : R.color.black_999);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), isSelected ? color : ContextCompat.getColor(getContext(), R.color.image_bg));
            // Chosen values get a translucent tint over white; the others are plain white with a
            // neutral border.
            background.setColor(isSelected ? 0x14F44336 : Color.WHITE);
            txtValue.setBackground(background);
            txtValue.setTextColor(color);
            // Disabled buttons ignore taps, so greyed values cannot be chosen.
            txtValue.setEnabled(isAvailable);
        }

        GoodsDetailSku sku = getMatchedSku();
        // Starts from the product picture; a SKU's own picture replaces it only when that picture
        // is non-empty.
        String pic = goodsDetail.getProductInfo().getPic();
        if (sku != null) {
            txtPrice.setText("￥" + sku.getPrice());
            txtStock.setText("库存" + sku.getStock() + "件");
            // Values appear in selected's insertion order, so re-choosing a key moves its value to
            // the end.
            txtChosen.setText("已选：" + TextUtils.join(" ", selected.values()));
            if (!TextUtils.isEmpty(sku.getPic())) {
                pic = sku.getPic();
            }
            // The ceiling is applied first, at least 1, then the minimum wins. For example, buyNum
            // 8, max 5, stock 3 and min 2 give max(2, min(8, 3)) = 3, while stock 0 with min 2
            // gives 2.
            buyNum = Math.max(getMinNum(), Math.min(buyNum, Math.max(1, getMaxNum(sku))));
        } else {
            txtPrice.setText("￥" + goodsDetail.getProductInfo().getPrice());
            txtStock.setText("");
            List<String> missing = new ArrayList<>();
            // Collects the keys still unchosen, in row order.
            for (String key : attrValues.keySet()) {
                if (!selected.containsKey(key)) {
                    missing.add(key);
                }
            }
            txtChosen.setText("请选择：" + TextUtils.join(" ", missing));
        }
        txtNum.setText(String.valueOf(buyNum));
        GlideImageUtil.loadImage(imgPic, pic);
    }

    private int dp(int value) {
        // Converts dp to px, truncating the fraction; it needs the fragment attached for
        // getResources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
