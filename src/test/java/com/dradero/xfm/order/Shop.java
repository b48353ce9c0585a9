package com.dradero.xfm.order;

import com.dradero.xfm.Harness;
import com.dradero.xfm.application.BApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import backend.OrderApi;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helper: the logged-in member's requests to the backend replacement, as a second device would send them. */
public final class Shop {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Shop() {
    }

    /** POSTs the form kv (name, value, ...) as the logged-in member; the reply's data, which must be code 200. */
    public static JsonElement call(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(Harness.backend().url() + path).post(form.build())
                .header("Authorization", "Bearer " + BApplication.getInstance().getAppToken().getToken()).build();
        try (Response r = HTTP.newCall(req).execute()) {
            JsonObject env = JsonParser.parseString(r.body().string()).getAsJsonObject();
            if (env.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + env);
            }
            return env.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Buys one of the SKU (with carRemark for car services); the new order's list row (orderSn, orderId, ...). */
    public static JsonObject buy(String productId, String skuId, String carRemark) {
        return buy(productId, skuId, carRemark, null);
    }

    /** The same, paying part with the coupon cardId. */
    public static JsonObject buy(String productId, String skuId, String carRemark, String cardId) {
        String parentSn = call("/order/createGoodsOrder", "memberReceiveAddressId", addressId(), "productId", productId,
                "skuId", skuId, "quantity", "1", "carRemark", carRemark == null ? "" : carRemark, "cardId", cardId == null ? "" : cardId)
                .getAsJsonObject().get("orderSn").getAsString();
        for (JsonElement e : call("/order/orderList", "status", "", "pageNum", "1", "pageSize", "10").getAsJsonArray()) {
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
        return call("/order/orderDetail", "orderSn", orderSn).getAsJsonObject();
    }

    public static OrderApi orders() {
        return Harness.backend().api(OrderApi.class);
    }

    /** The member's first delivery address, added once. */
    private static String addressId() {
        JsonArray list = call("/member/address/list").getAsJsonArray();
        if (list.size() == 0) {
            call("/member/address/add", "name", "张三", "phoneNumber", "13900000000", "province", "浙江省",
                    "city", "杭州市", "region", "西湖区", "detailAddress", "文三路1号", "defaultStatus", "1");
            list = call("/member/address/list").getAsJsonArray();
        }
        return list.get(0).getAsJsonObject().get("id").getAsString();
    }
}
