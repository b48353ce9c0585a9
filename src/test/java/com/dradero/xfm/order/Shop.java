package com.dradero.xfm.order;

import com.dradero.xfm.Harness;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.OrderApi;

/** Test helper: the logged-in member's online orders, made through the backend replacement as a second device would. */
public final class Shop {
    private Shop() {
    }

    /** Buys one of the SKU (with carRemark for car services); the new order's list row (orderSn, orderId, ...). */
    public static JsonObject buy(String productId, String skuId, String carRemark) {
        return buy(productId, skuId, carRemark, null);
    }

    /** The same, paying part with the coupon cardId. */
    public static JsonObject buy(String productId, String skuId, String carRemark, String cardId) {
        String parentSn = Harness.api("/order/createGoodsOrder", "memberReceiveAddressId", addressId(), "productId", productId,
                "skuId", skuId, "quantity", "1", "carRemark", carRemark == null ? "" : carRemark, "cardId", cardId == null ? "" : cardId)
                .getAsJsonObject().get("orderSn").getAsString();
        for (JsonElement e : Harness.api("/order/orderList", "status", "", "pageNum", "1", "pageSize", "10").getAsJsonArray()) {
            if (parentSn.equals(e.getAsJsonObject().get("parentOrderSn").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no list row for " + parentSn);
    }

    /** A paid and shipped order of the SKU (status 2). */
    public static JsonObject shipped(String productId, String skuId) {
        JsonObject row = buy(productId, skuId, null);
        orders().markPaid(row.get("orderSn").getAsString());
        orders().ship(row.get("orderSn").getAsString());
        return row;
    }

    public static JsonObject detail(String orderSn) {
        return Harness.api("/order/orderDetail", "orderSn", orderSn).getAsJsonObject();
    }

    public static OrderApi orders() {
        return Harness.backend().api(OrderApi.class);
    }

    /** The member's first delivery address, added once. */
    private static String addressId() {
        JsonArray list = Harness.api("/member/address/list").getAsJsonArray();
        if (list.size() == 0) {
            Harness.api("/member/address/add", "name", "张三", "phoneNumber", "13900000000", "province", "浙江省",
                    "city", "杭州市", "region", "西湖区", "detailAddress", "文三路1号", "defaultStatus", "1");
            list = Harness.api("/member/address/list").getAsJsonArray();
        }
        return list.get(0).getAsJsonObject().get("id").getAsString();
    }
}
