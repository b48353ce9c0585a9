// Part of the backend replacement: online orders (order/*): checkout from the cart or one SKU, VIP and cert orders, list, detail, cancel, receipt, refund requests, service codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class OrderApi extends Api {
    public static final String ONLINE = "online", VIP = "vip", CERT = "cert";
    private static final long CODE_VALID_MS = 90L * 24 * 3600 * 1000;

    static class Item {
        long id, productId, skuId;
        Long categoryId;
        String name, pic, attr, productSn, skuCode, storeId;
        BigDecimal price;
        int quantity;
    }

    // OrderReturnApply: status 0 = processing
    static class ReturnApply {
        int status;
        String reason, handleNote;
        Date receiveTime;
    }

    // OrderVerifyCode: codeStatus 0 usable, 1 used, 2 expired
    static class VerifyCode {
        String verifyCode, codeUrl;
        Date expiredDate;
        int codeStatus;
    }

    // a (sub-)order; one checkout makes one per item, sharing parentSn
    static class Order {
        long id, memberId;
        String orderSn, parentSn, businessType, productType, carRemark, note, cardId, vipPlanId;
        int status, payType, chosenPayType;   // chosenPayType: the card payment last started (1 Alipay, 2 WeChat)
        BigDecimal totalAmount, payAmount, couponAmount = BigDecimal.ZERO, freightAmount = BigDecimal.ZERO;
        String receiverName, receiverPhone, receiverProvince, receiverCity, receiverRegion, receiverDetailAddress;
        Date createTime, paymentTime, deliveryTime, receiveTime;
        ReturnApply returnApply;
        VerifyCode code;
        List<Item> items = new ArrayList<>();
    }

    // the cart ids a generateConfirmOrder answered for
    static class OrderKey {
        long memberId;
        Set<String> cartIds;
    }

    private final List<Order> orders = new ArrayList<>();
    private final Map<String, OrderKey> orderKeys = new HashMap<>();
    private final List<Map<String, Object>> reasons = new ArrayList<>();
    private final String certFee;
    private final Random random = new Random();

    public OrderApi(Backend b) {
        super(b);
        if (b.data.has("refundReasons")) {
            for (JsonElement e : b.data.getAsJsonArray("refundReasons")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", o.get("id").getAsString());
                r.put("name", o.get("name").getAsString());
                reasons.add(r);
            }
        }
        certFee = b.data.has("certFee") ? b.data.get("certFee").getAsString() : "0.00";
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/order/generateConfirmOrder", c -> {
            Member m = c.member();
            List<String> ids = ids(c.need("cartIds"));
            CartApi cart = b.api(CartApi.class);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : ids) {
                CartApi.Item i = cart.item(m, id);
                if (i == null) {
                    throw new ApiError(404, "购物车商品不存在");
                }
                rows.add(cart.row(m, i));
            }
            if (rows.isEmpty()) {
                throw new ApiError(400, "请先选择商品");
            }
            OrderKey k = new OrderKey();
            k.memberId = m.id;
            k.cartIds = new HashSet<>(ids);
            String key = UUID.randomUUID().toString().replace("-", "");
            orderKeys.put(key, k);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderKey", key);
            d.put("cartItemList", rows);
            return d;
        });
        r.put("/order/generateOrder", c -> {
            Member m = c.member();
            String key = c.need("orderKey");
            OrderKey k = orderKeys.get(key);
            List<String> ids = ids(c.need("cartIds"));
            if (k == null || k.memberId != m.id || ids.isEmpty() || !k.cartIds.containsAll(ids)) {
                throw new ApiError(400, "订单已失效，请重新下单");
            }
            AddressApi.Address a = address(m, c);
            Map<String, Integer> quantities = quantities(c.get("cartAttr"));
            CartApi cart = b.api(CartApi.class);
            HomeApi home = b.api(HomeApi.class);
            List<Item> items = new ArrayList<>();
            for (String id : ids) {
                CartApi.Item ci = cart.item(m, id);
                if (ci == null) {
                    throw new ApiError(404, "购物车商品不存在");
                }
                int q = quantities.containsKey(id) ? quantities.get(id) : ci.quantity;
                items.add(item(m, home.product(ci.productId), home.sku(ci.productSkuId), q));
            }
            checkStock(items);
            takeStock(items, -1);
            String parentSn = sn();
            BigDecimal total = BigDecimal.ZERO;
            for (Item it : items) {
                Order o = newOrder(m, parentSn, ONLINE);
                o.items.add(it);
                o.productType = home.product(it.productId).productType;
                o.totalAmount = it.price.multiply(BigDecimal.valueOf(it.quantity));
                o.payAmount = o.totalAmount;
                receiver(o, a);
                total = total.add(o.payAmount);
            }
            cart.remove(m, ids);
            orderKeys.remove(key);
            return storeOrder(parentSn, total, ONLINE);
        });
        r.put("/order/createGoodsOrder", c -> {
            Member m = c.member();
            AddressApi.Address a = address(m, c);
            HomeApi home = b.api(HomeApi.class);
            HomeApi.Sku s = home.sku(HomeApi.parseId(c.need("skuId")));
            if (s == null || !String.valueOf(s.productId).equals(c.need("productId"))) {
                throw new ApiError(404, "商品不存在");
            }
            HomeApi.Product p = home.product(s.productId);
            Item it = item(m, p, s, c.getInt("quantity", 1));
            List<Item> items = Collections.singletonList(it);
            checkStock(items);
            BigDecimal total = it.price.multiply(BigDecimal.valueOf(it.quantity));
            BigDecimal off = BigDecimal.ZERO;
            String cardId = c.get("cardId");
            if (cardId != null) {
                off = b.api(CardApi.class).use(m, cardId, p.cardType).min(total);
            }
            takeStock(items, -1);
            Order o = newOrder(m, sn(), ONLINE);
            o.items.add(it);
            o.productType = p.productType;
            o.carRemark = c.get("carRemark");
            o.cardId = cardId;
            o.totalAmount = total;
            o.couponAmount = off;
            o.payAmount = total.subtract(off);
            receiver(o, a);
            return storeOrder(o.parentSn, o.payAmount, ONLINE);
        });
        r.put("/order/vip/generateOrder", c -> {
            Member m = c.member();
            SsoApi.VipPlan plan = b.api(SsoApi.class).vipPlan(c.need("id"));
            if (plan == null) {
                throw new ApiError(404, "会员类型不存在");
            }
            Order o = newOrder(m, sn(), VIP);
            o.vipPlanId = plan.id;
            o.note = plan.name;
            o.totalAmount = new BigDecimal(plan.amount);
            o.payAmount = o.totalAmount;
            return storeOrder(o.parentSn, o.payAmount, VIP);
        });
        r.put("/order/createCertOrder", c -> {
            Member m = c.member();
            Order o = newOrder(m, sn(), CERT);
            o.note = "实名认证费";
            o.totalAmount = new BigDecimal(certFee);
            o.payAmount = o.totalAmount;
            return storeOrder(o.parentSn, o.payAmount, CERT);
        });
        r.put("/order/orderList", c -> {
            Member m = c.member();
            String status = c.get("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.memberId == m.id && ONLINE.equals(o.businessType)
                        && (status == null || status.equals(String.valueOf(o.status)))) {
                    rows.add(row(o));
                }
            }
            return page(rows, c).get("list");
        });
        r.put("/order/orderDetail", c -> detail(bySn(c.member(), c.need("orderSn"))));
        r.put("/order/cancelOfOrder", c -> {
            Order o = byId(c.member(), c.need("orderId"));
            if (o.status != 0) {
                throw new ApiError(400, "订单状态已变更");
            }
            o.status = 4;
            takeStock(o.items, 1);
            if (o.cardId != null) {
                b.api(CardApi.class).giveBack(o.cardId);
            }
            return null;
        });
        r.put("/order/orderReceived", c -> {
            Order o = byId(c.member(), c.need("orderId"));
            if (o.status != 2) {
                throw new ApiError(400, "订单状态已变更");
            }
            o.status = 3;
            o.receiveTime = new Date();
            return null;
        });
        r.put("/order/returnReason", c -> reasons);
        r.put("/order/refund", c -> {
            Order o = bySn(c.member(), c.need("orderSn"));
            String reason = c.need("reason");
            if ((o.status != 1 && o.status != 2) || "xfm_p_100".equals(o.productType) || o.returnApply != null) {
                throw new ApiError(400, "该订单不能申请退款");
            }
            ReturnApply ra = new ReturnApply();
            ra.reason = reason;
            o.returnApply = ra;
            return null;
        });
        r.put("/order/getOrderVerifyCode", c -> {
            VerifyCode v = bySn(c.member(), c.need("orderSn")).code;
            if (v != null && v.codeStatus == 0 && v.expiredDate.before(new Date())) {
                v.codeStatus = 2;
            }
            return v;
        });
    }

    // in-process payment side: the orders of orderSn (a parent or a sub-order sn) are paid by the card payment last started
    // (Alipay when none); false when none was waiting for payment
    public boolean markPaid(String orderSn) {
        synchronized (b) {
            boolean any = false;
            for (Order o : orders) {
                if ((orderSn.equals(o.orderSn) || orderSn.equals(o.parentSn)) && o.status == 0) {
                    paid(o, o.chosenPayType == 0 ? 1 : o.chosenPayType);
                    any = true;
                }
            }
            return any;
        }
    }

    // in-process merchant side: the paid orders of orderSn (a parent or a sub-order sn) are shipped; false when none was
    public boolean ship(String orderSn) {
        synchronized (b) {
            boolean any = false;
            for (Order o : orders) {
                if ((orderSn.equals(o.orderSn) || orderSn.equals(o.parentSn)) && o.status == 1 && ONLINE.equals(o.businessType)) {
                    o.status = 2;
                    o.deliveryTime = new Date();
                    any = true;
                }
            }
            return any;
        }
    }

    // the member's orders paid by sn (pay.shop.example sends a parent or a sub-order sn under either name)
    List<Order> toPay(Member m, String sn) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.memberId == m.id && (sn.equals(o.orderSn) || sn.equals(o.parentSn))) {
                out.add(o);
            }
        }
        return out;
    }

    // payment done: status 0 -> 1 (VIP and cert orders are then complete) and what the purchase grants
    void paid(Order o, int payType) {
        Member m = b.memberById(o.memberId);
        o.payType = payType;
        o.paymentTime = new Date();
        o.status = ONLINE.equals(o.businessType) ? 1 : 3;
        if (VIP.equals(o.businessType)) {
            b.api(MemberApi.class).grantVip(m, b.api(SsoApi.class).vipPlan(o.vipPlanId));
        } else if (CERT.equals(o.businessType)) {
            m.certPaid = true;
        } else {
            HomeApi home = b.api(HomeApi.class);
            for (Item it : o.items) {
                HomeApi.Product p = home.product(it.productId);
                p.sale += it.quantity;
                home.sku(it.skuId).sale += it.quantity;
                if (p.productType != null && p.productType.startsWith("xfm_p")) {
                    b.api(MemberApi.class).grantPartner(m, p.partnerDays);
                }
            }
            if ("xfm_c_100".equals(o.productType)) {
                VerifyCode v = new VerifyCode();
                v.verifyCode = String.format("%012d", (long) (random.nextDouble() * 1e12));
                v.codeUrl = "https://wap.shop.example/verify?code=" + v.verifyCode;
                v.expiredDate = new Date(o.paymentTime.getTime() + CODE_VALID_MS);
                o.code = v;
            }
        }
    }

    private Order newOrder(Member m, String parentSn, String businessType) {
        Order o = new Order();
        o.id = b.nextId();
        o.memberId = m.id;
        o.parentSn = parentSn;
        o.orderSn = sn();
        o.businessType = businessType;
        o.createTime = new Date();
        orders.add(o);
        return o;
    }

    private String sn() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(Backend.ZONE);
        return f.format(new Date()) + b.nextId();
    }

    // an order line at the member's price (VIP price for a VIP)
    private Item item(Member m, HomeApi.Product p, HomeApi.Sku s, int quantity) throws ApiError {
        if (quantity < 1) {
            throw new ApiError(400, "购买数量不能小于1");
        }
        Item it = new Item();
        it.id = b.nextId();
        it.productId = p.id;
        it.skuId = s.id;
        it.categoryId = p.categoryId;
        it.name = p.name;
        it.pic = s.pic;
        it.attr = s.spData;
        it.productSn = p.productSn;
        it.skuCode = s.skuCode;
        it.storeId = p.storeId;
        it.price = new BigDecimal(b.api(MemberApi.class).isVip(m) && s.vipPrice != null ? s.vipPrice : s.price);
        it.quantity = quantity;
        return it;
    }

    private void checkStock(List<Item> items) throws ApiError {
        Map<Long, Integer> wanted = new HashMap<>();
        for (Item it : items) {
            wanted.merge(it.skuId, it.quantity, Integer::sum);
        }
        HomeApi home = b.api(HomeApi.class);
        for (Map.Entry<Long, Integer> e : wanted.entrySet()) {
            if (e.getValue() > home.sku(e.getKey()).stock) {
                throw new ApiError(400, "库存不足");
            }
        }
    }

    // sign -1 takes the items' quantities from stock, 1 gives them back
    private void takeStock(List<Item> items, int sign) {
        HomeApi home = b.api(HomeApi.class);
        for (Item it : items) {
            home.sku(it.skuId).stock += sign * it.quantity;
        }
    }

    private AddressApi.Address address(Member m, Call c) throws ApiError {
        AddressApi.Address a = b.api(AddressApi.class).address(m, HomeApi.parseId(c.need("memberReceiveAddressId")));
        if (a == null) {
            throw new ApiError(400, "收货地址不存在");
        }
        return a;
    }

    private static void receiver(Order o, AddressApi.Address a) {
        o.receiverName = a.name;
        o.receiverPhone = a.phoneNumber;
        o.receiverProvince = a.province;
        o.receiverCity = a.city;
        o.receiverRegion = a.region;
        o.receiverDetailAddress = a.detailAddress;
    }

    // cartIds: a JSON array of ids
    private List<String> ids(String json) throws ApiError {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "参数错误");
        }
        return ids;
    }

    // cartAttr: [{"id":"<cartId>","quantity":n}], the final quantities
    private Map<String, Integer> quantities(String json) throws ApiError {
        Map<String, Integer> q = new HashMap<>();
        if (json == null) {
            return q;
        }
        try {
            JsonArray a = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                q.put(o.get("id").getAsString(), o.get("quantity").getAsInt());
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | NullPointerException e) {
            throw new ApiError(400, "参数错误");
        }
        return q;
    }

    private Order bySn(Member m, String orderSn) throws ApiError {
        for (Order o : orders) {
            if (o.memberId == m.id && o.orderSn.equals(orderSn)) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private Order byId(Member m, String orderId) throws ApiError {
        for (Order o : orders) {
            if (o.memberId == m.id && String.valueOf(o.id).equals(orderId)) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    // StoreOrder / AuthOrder
    private static Map<String, Object> storeOrder(String orderSn, BigDecimal payAmount, String businessType) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderSn", orderSn);
        d.put("payAmount", MoneyApi.money(payAmount));
        d.put("businessType", businessType);
        return d;
    }

    // OrderList: one row per sub-order with its (first) item's columns
    private static Map<String, Object> row(Order o) {
        Item it = o.items.get(0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(it.id));
        d.put("orderId", String.valueOf(o.id));
        d.put("orderSn", o.orderSn);
        d.put("parentOrderSn", o.parentSn);
        d.put("status", String.valueOf(o.status));
        d.put("payAmount", MoneyApi.money(o.payAmount));
        d.put("businessType", o.businessType);
        d.put("productId", String.valueOf(it.productId));
        d.put("storeId", it.storeId);
        d.put("productPic", it.pic);
        d.put("productName", it.name);
        d.put("productAttr", it.attr);
        d.put("productPrice", MoneyApi.money(it.price));
        d.put("productQuantity", it.quantity);
        d.put("productSn", it.productSn);
        d.put("productSkuId", String.valueOf(it.skuId));
        d.put("productSkuCode", it.skuCode);
        d.put("productCategoryId", it.categoryId == null ? null : String.valueOf(it.categoryId));
        return d;
    }

    // OrderDetail
    private static Map<String, Object> detail(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(o.id));
        d.put("orderSn", o.orderSn);
        d.put("status", o.status);
        d.put("payType", o.payType);
        d.put("payAmount", MoneyApi.money(o.payAmount));
        d.put("totalAmount", MoneyApi.money(o.totalAmount));
        d.put("couponAmount", MoneyApi.money(o.couponAmount));
        d.put("freightAmount", MoneyApi.money(o.freightAmount));
        d.put("note", o.note);
        d.put("businessType", o.businessType);
        d.put("productType", o.productType);
        d.put("carRemark", o.carRemark);
        d.put("receiverName", o.receiverName);
        d.put("billReceiverPhone", o.receiverPhone);
        d.put("receiverProvince", o.receiverProvince);
        d.put("receiverCity", o.receiverCity);
        d.put("receiverRegion", o.receiverRegion);
        d.put("receiverDetailAddress", o.receiverDetailAddress);
        d.put("createTime", o.createTime);
        d.put("paymentTime", o.paymentTime);
        d.put("deliveryTime", o.deliveryTime);
        d.put("receiveTime", o.receiveTime);
        d.put("returnApply", o.returnApply);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item it : o.items) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("productId", String.valueOf(it.productId));
            i.put("productPic", it.pic);
            i.put("productName", it.name);
            i.put("productAttr", it.attr);
            i.put("productPrice", MoneyApi.money(it.price));
            i.put("productQuantity", it.quantity);
            items.add(i);
        }
        d.put("orderItemList", items);
        return d;
    }
}
