// Part of the backend replacement: the shopping cart (cart/*), one list per member.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartApi extends Api {

    public static class Item {
        public long id, productId, productSkuId;
        public int quantity;
        public boolean buyNow;     // made by cart/product/buy: checked out directly, not listed in the cart
        public Date createTime;
    }

    private final Map<Long, List<Item>> carts = new HashMap<>();   // member id -> items

    public CartApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/cart/add", c -> {
            Member m = c.member();
            HomeApi.Sku sku = sku(c);
            int quantity = quantity(c);
            for (Item i : cart(m)) {
                if (!i.buyNow && i.productSkuId == sku.id) {
                    checkStock(sku, i.quantity + quantity);
                    i.quantity += quantity;
                    return null;
                }
            }
            checkStock(sku, quantity);
            add(m, sku, quantity, false);
            return null;
        });
        r.put("/cart/product/buy", c -> {
            Member m = c.member();
            HomeApi.Sku sku = sku(c);
            int quantity = quantity(c);
            checkStock(sku, quantity);
            Item i = add(m, sku, quantity, true);
            return java.util.Collections.singletonMap("id", String.valueOf(i.id));
        });
        r.put("/cart/list", c -> {
            Member m = c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Item> items = cart(m);
            for (int k = items.size() - 1; k >= 0; k--) {
                if (!items.get(k).buyNow) {
                    rows.add(row(m, items.get(k)));
                }
            }
            return page(rows, c).get("list");
        });
        r.put("/cart/update/quantity", c -> {
            Member m = c.member();
            Item i = item(m, c.need("cartId"));
            if (i == null) {
                throw new ApiError(404, "购物车商品不存在");
            }
            int quantity = c.getInt("quantity", 0);
            if (quantity < 1) {
                throw new ApiError(400, "购买数量不能小于1");
            }
            checkStock(b.api(HomeApi.class).sku(i.productSkuId), quantity);
            i.quantity = quantity;
            return null;
        });
        r.put("/cart/delete", c -> {
            Member m = c.member();
            List<String> ids = b.gson.fromJson(c.need("cartIds"), new TypeToken<List<String>>() {
            }.getType());
            remove(m, ids);
            return null;
        });
    }

    // the member's cart item with this id (also buy-now items), or null
    public Item item(Member m, String id) {
        for (Item i : cart(m)) {
            if (String.valueOf(i.id).equals(id)) {
                return i;
            }
        }
        return null;
    }

    public void remove(Member m, Collection<String> ids) {
        cart(m).removeIf(i -> ids.contains(String.valueOf(i.id)));
    }

    // ShoppingCart: the price is the VIP price for a VIP member
    public Map<String, Object> row(Member m, Item i) {
        HomeApi home = b.api(HomeApi.class);
        HomeApi.Product p = home.product(i.productId);
        HomeApi.Sku s = home.sku(i.productSkuId);
        Map<String, Object> r = new java.util.LinkedHashMap<>();
        r.put("id", String.valueOf(i.id));
        r.put("productId", String.valueOf(p.id));
        r.put("productSkuId", String.valueOf(s.id));
        r.put("productName", p.name);
        r.put("productPic", s.pic);
        r.put("productAttr", s.spData);
        r.put("price", b.api(MemberApi.class).isVip(m) ? s.vipPrice : s.price);
        r.put("quantity", i.quantity);
        r.put("stock", s.stock);
        r.put("maxBuyNumber", HomeApi.maxBuyNumber(p));
        r.put("minBuyNumber", 1);
        return r;
    }

    private List<Item> cart(Member m) {
        return carts.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    private Item add(Member m, HomeApi.Sku sku, int quantity, boolean buyNow) {
        Item i = new Item();
        i.id = b.nextId();
        i.productId = sku.productId;
        i.productSkuId = sku.id;
        i.quantity = quantity;
        i.buyNow = buyNow;
        i.createTime = new Date();
        cart(m).add(i);
        return i;
    }

    private HomeApi.Sku sku(Call c) throws ApiError {
        HomeApi.Sku sku = b.api(HomeApi.class).sku(HomeApi.parseId(c.need("productSkuId")));
        if (sku == null || !String.valueOf(sku.productId).equals(c.need("productId"))) {
            throw new ApiError(404, "商品不存在");
        }
        return sku;
    }

    private static int quantity(Call c) throws ApiError {
        int quantity = c.getInt("quantity", 1);
        if (quantity < 1) {
            throw new ApiError(400, "购买数量不能小于1");
        }
        return quantity;
    }

    private static void checkStock(HomeApi.Sku sku, int quantity) throws ApiError {
        if (quantity > sku.stock) {
            throw new ApiError(400, "库存不足");
        }
    }
}
