// Part of the backend replacement: home page lists, notices, mall categories and online products (home/*, product/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi extends Api {

    public static class Product {
        public long id;
        public Long categoryId;
        public String name, subTitle, description, pic, albumPics, detailMobileHtml, unit, productSn;
        public String price, originalPrice, vipPrice;   // numeric strings
        public String productType;                      // xfm_n, xfm_u, xfm_c, xfm_c_100, xfm_p_100 ...
        public String cardType;                         // non-empty: tickets of this type apply
        public String storeId, storeName;
        public int sale, promotionPerLimit;             // promotionPerLimit 0 = no limit
        public int partnerDays;                         // xfm_p products: partner status granted by buying
        public List<Sku> skuStocks = new ArrayList<>();
    }

    public static class Sku {
        public long id, productId;
        public String pic, price, vipPrice, promotionPrice, spData, skuCode;
        public int stock, lockStock, lowStock, sale;
    }

    public static class Notice {
        public long id;
        public String title, subTitle, stylePic, content;
        public int styleType;
        public Date createTime;
    }

    public static class Category {
        public long id;
        public String name;
    }

    private final List<Product> products = new ArrayList<>();
    private final List<Long> recommend = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();

    public HomeApi(Backend b) {
        super(b);
        if (b.data.has("products")) {
            for (JsonElement e : b.data.getAsJsonArray("products")) {
                Product p = b.gson.fromJson(e, Product.class);
                for (Sku s : p.skuStocks) {
                    s.productId = p.id;
                    if (s.pic == null) {
                        s.pic = p.pic;
                    }
                    if (s.price == null) {
                        s.price = p.price;
                    }
                    if (s.vipPrice == null) {
                        s.vipPrice = p.vipPrice;
                    }
                    if (s.spData == null) {
                        s.spData = "[]";
                    }
                }
                products.add(p);
            }
        }
        if (b.data.has("homeRecommend")) {
            for (JsonElement e : b.data.getAsJsonArray("homeRecommend")) {
                recommend.add(e.getAsLong());
            }
        }
        if (b.data.has("notices")) {
            for (JsonElement e : b.data.getAsJsonArray("notices")) {
                notices.add(b.gson.fromJson(e, Notice.class));
            }
            notices.sort((x, y) -> y.createTime.compareTo(x.createTime));
        }
        if (b.data.has("productCategories")) {
            for (JsonElement e : b.data.getAsJsonArray("productCategories")) {
                categories.add(b.gson.fromJson(e, Category.class));
            }
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/home/recommendProductList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Long id : recommend) {
                Product p = product(id);
                if (p != null) {
                    rows.add(row(p));
                }
            }
            return page(rows, c);
        });
        r.put("/home/notice/list", c -> page(notices, c));
        r.put("/home/productCateList", c -> categories);
        r.put("/product/list", c -> {
            String type = c.get("productType");
            String cate = c.get("categoryId");
            String name = c.get("name");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Product p : products) {
                if (type != null && !(p.productType.equals(type) || p.productType.startsWith(type + "_"))) {
                    continue;
                }
                if (cate != null && (p.categoryId == null || !cate.equals(String.valueOf(p.categoryId)))) {
                    continue;
                }
                if (name != null && !p.name.contains(name.replace(" ", ""))) {
                    continue;
                }
                rows.add(row(p));
            }
            return page(rows, c);
        });
        r.put("/product/info", c -> {
            Product p = product(parseId(c.need("productId")));
            if (p == null) {
                throw new ApiError(404, "商品不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("productInfo", info(p));
            // GoodsDetailSku, each with the product's purchase limit
            JsonArray skus = b.gson.toJsonTree(p.skuStocks).getAsJsonArray();
            for (JsonElement s : skus) {
                s.getAsJsonObject().addProperty("maxBuyNumber", maxBuyNumber(p));
            }
            d.put("skuStocks", skus);
            d.put("comments", new ArrayList<>());
            return d;
        });
    }

    public Product product(long id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public Sku sku(long id) {
        for (Product p : products) {
            for (Sku s : p.skuStocks) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        return null;
    }

    public List<Product> products() {
        return products;
    }

    // the purchase limit per member; 9999 where the product sets none
    static int maxBuyNumber(Product p) {
        return p.promotionPerLimit > 0 ? p.promotionPerLimit : 9999;
    }

    static long parseId(String id) throws ApiError {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误");
        }
    }

    // GoodsListBean
    private static Map<String, Object> row(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("pic", p.pic);
        m.put("price", p.price);
        m.put("originalPrice", p.originalPrice);
        m.put("sale", p.sale);
        return m;
    }

    // GoodsDetailInfo
    private static Map<String, Object> info(Product p) {
        int stock = 0;
        for (Sku s : p.skuStocks) {
            stock += s.stock;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("productSn", p.productSn);
        m.put("name", p.name);
        m.put("subTitle", p.subTitle);
        m.put("description", p.description);
        m.put("pic", p.pic);
        m.put("albumPics", p.albumPics);
        m.put("detailMobileHtml", p.detailMobileHtml);
        m.put("price", p.price);
        m.put("originalPrice", p.originalPrice);
        m.put("vipPrice", p.vipPrice);
        m.put("productCategoryId", p.categoryId);
        m.put("productType", p.productType);
        m.put("cardType", p.cardType);
        m.put("storeId", p.storeId);
        m.put("storeName", p.storeName);
        m.put("unit", p.unit);
        m.put("stock", stock);
        m.put("sale", p.sale);
        m.put("promotionPerLimit", p.promotionPerLimit);
        return m;
    }
}
