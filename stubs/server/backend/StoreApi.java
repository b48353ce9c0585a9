// Part of the backend replacement: local-life stores, offline categories and products, offline (voucher and pay-at-store) orders.
package backend;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class StoreApi extends Api {
    private static final long CODE_VALID_MS = 90L * 24 * 3600 * 1000;

    static class Category {
        String id, name, icon, parentId;
        int level;                  // 1 = top (channel), 2 = sub-category
    }

    static class InstoreCategory {
        String id, name;
    }

    static class Store {
        String storeId, storeNo, storeName, storeAddress, mobile, businessHours;
        String facadePic, licencePic, storesPic, areaId, areaIds;
        int star, favorite;
        double latitude, longitude;
        Date addTime;
        List<String> categoryIds = new ArrayList<>();
        List<InstoreCategory> instoreCategories = new ArrayList<>();
        List<String> serviceProductIds = new ArrayList<>();   // online products (xfm_c_100) served here
    }

    static class OffProduct {
        String id, storeId, categoryId, name, pic, price, originalPrice, vipPrice, albumPics, description;
        int sale, promotionPerLimitstar, residueStock;
        float starLevel;
        JsonElement specification, purchaseNotes;   // arrays in the seed, sent as JSON text
    }

    static class ReturnApply {
        int status;
        String reason, handleNote;
        Date receiveTime;
    }

    // serialized as OfflineListBean
    static class OfflineOrder {
        String id, codeId, orderSn, payAmount, storeId, storeName, name, quantity, pic, businessType, verifyCode;
        Date createTime, paymentTime, expiredDate;
        int status, codeStatus;
        ReturnApply returnApply;
        transient long memberId;
        transient OffProduct product;   // null for pay-at-store orders
    }

    private final List<Category> categories;
    private final List<Store> stores;
    private final List<OffProduct> products;
    private final List<OfflineOrder> orders = new ArrayList<>();
    private final Random random = new Random();

    public StoreApi(Backend b) {
        super(b);
        categories = seed("offlineCategories", Category.class);
        stores = seed("stores", Store.class);
        products = seed("offProducts", OffProduct.class);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/category/offlineAll", c -> {
            String parentId = c.get("parentId");
            int type = c.getInt("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category cat : categories) {
                if ((parentId == null || parentId.equals(cat.parentId)) && (type == 0 || cat.level == type)) {
                    out.add(category(cat));
                }
            }
            return out;
        });
        r.put("/category/offlineInstore", c -> store(c.need("storeId")).instoreCategories);
        r.put("/store/offlineStoreList", c -> {
            List<Store> found = filter(c);
            String words = c.get("keyWords");
            if (words != null) {
                found.removeIf(s -> !matches(s, words.trim()));
            }
            double lat = coord(c.get("latitude")), lng = coord(c.get("longitude"));
            found.sort(Comparator.comparingDouble(s -> distance(s, lat, lng)));
            return page(rows(found, lat, lng), c);
        });
        r.put("/store/offlineRecommend", c -> {
            List<Store> found = filter(c);
            double lat = coord(c.get("latitude")), lng = coord(c.get("longitude"));
            found.sort(Comparator.comparingInt((Store s) -> -s.star).thenComparingDouble(s -> distance(s, lat, lng)));
            return page(rows(found, lat, lng), c);
        });
        r.put("/store/storeInfo", c -> {
            Store s = store(c.need("storeId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.storeId);
            m.put("storeId", s.storeId);
            m.put("storeNo", s.storeNo);
            m.put("storeName", s.storeName);
            m.put("storeAddress", s.storeAddress);
            m.put("mobile", s.mobile);
            m.put("businessHours", s.businessHours);
            m.put("star", s.star);
            m.put("favorite", s.favorite);
            m.put("latitude", s.latitude);
            m.put("longitude", s.longitude);
            m.put("distance", distance(s, coord(c.get("latitude")), coord(c.get("longitude"))));
            m.put("facadePic", s.facadePic);
            m.put("licencePic", s.licencePic);
            m.put("qrcodePic", b.url() + "/store/qrcode/" + s.storeId + ".png");
            m.put("storesPic", s.storesPic);
            m.put("areaId", s.areaId);
            m.put("areaIds", s.areaIds);
            Category first = s.categoryIds.isEmpty() ? null : categoryById(s.categoryIds.get(0));
            m.put("storeCategoryId", first == null ? null : first.id);
            m.put("storeCategoryName", first == null ? null : first.name);
            m.put("addTime", s.addTime);
            m.put("categoryList", categoryList(s));
            return m;
        });
        // the store's pay QR, drawn here and served as a picture (the scanner reads its pay link)
        r.put("/store/qrcode/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            Store s = store(name.endsWith(".png") ? name.substring(0, name.length() - 4) : name);
            return new Raw("image/png", png("https://wap.store.example/pay?storeId=" + s.storeId
                    + "&storeName=" + enc(s.storeName) + "&businessType=scan"));
        });
        r.put("/store/cardStoreList", c -> {
            String productId = c.need("productId");
            double lat = coord(c.get("latitude")), lng = coord(c.get("longitude"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store s : stores) {
                if (s.serviceProductIds.contains(productId)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("storeId", s.storeId);
                    m.put("storeName", s.storeName);
                    m.put("storeAddress", s.storeAddress);
                    m.put("facadePic", s.facadePic);
                    m.put("mobile", s.mobile);
                    m.put("distance", distance(s, lat, lng));
                    out.add(m);
                }
            }
            return page(out, c);
        });
        r.put("/offProduct/list/offlineCategory", c -> {
            String storeId = c.get("storeId"), id = c.get("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (OffProduct p : products) {
                if ((storeId == null || storeId.equals(p.storeId)) && (id == null || id.equals(p.categoryId))) {
                    out.add(product(p));
                }
            }
            return page(out, c);
        });
        r.put("/offProduct/info", c -> product(product(c.need("productId"))));
        r.put("/OfflineOrder/createOrder", c -> {
            Member m = c.member();
            OffProduct p = product(c.need("productId"));
            int quantity = c.getInt("quantity", 0);
            if (quantity < 1) {
                throw new ApiError(400, "购买数量有误");
            }
            if (quantity > p.residueStock) {
                throw new ApiError(400, "库存不足");
            }
            if (p.promotionPerLimitstar > 0) {
                int bought = 0;
                for (OfflineOrder o : orders) {
                    if (o.memberId == m.id && o.product == p && o.status != 4) {
                        bought += Integer.parseInt(o.quantity);
                    }
                }
                if (bought + quantity > p.promotionPerLimitstar) {
                    throw new ApiError(400, "每人限购" + p.promotionPerLimitstar + "件");
                }
            }
            Store s = store(p.storeId);
            String price = b.api(MemberApi.class).isVip(m) && p.vipPrice != null ? p.vipPrice : p.price;
            OfflineOrder o = newOrder(m, s, "offline",
                    new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)));
            o.product = p;
            o.name = p.name;
            o.quantity = String.valueOf(quantity);
            o.pic = p.pic;
            p.residueStock -= quantity;
            return storeOrder(o);
        });
        r.put("/order/offline/generateOrder", c -> {
            Member m = c.member();
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.need("totalFee").trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "支付金额有误");
            }
            if (amount.signum() <= 0) {
                throw new ApiError(400, "支付金额有误");
            }
            Store s = store(c.need("storeId"));
            OfflineOrder o = newOrder(m, s, "scan", amount);
            o.name = "到店买单";
            o.quantity = "1";
            o.pic = s.facadePic;
            return storeOrder(o);
        });
        r.put("/OfflineOrder/getList", c -> {
            Member m = c.member();
            String status = c.get("status");
            List<OfflineOrder> out = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                OfflineOrder o = orders.get(i);
                if (o.memberId == m.id) {
                    expire(o);
                    if (status == null || status.equals(String.valueOf(o.status))) {
                        out.add(o);
                    }
                }
            }
            return page(out, c);
        });
        r.put("/OfflineOrder/getInfo", c -> {
            Member m = c.member();
            String id = c.need("id");
            OfflineOrder o = find(m, x -> id.equals(x.id));
            expire(o);
            return o;
        });
        r.put("/OfflineOrder/updateStatus", c -> {
            Member m = c.member();
            String id = c.need("id");
            OfflineOrder o = find(m, x -> id.equals(x.id));
            if (o.status != 0) {
                throw new ApiError(400, "订单状态已变更");
            }
            o.status = 4;
            if (o.product != null) {
                o.product.residueStock += Integer.parseInt(o.quantity);
            }
            return null;
        });
        r.put("/OfflineOrder/refund", c -> {
            Member m = c.member();
            String orderSn = c.need("orderSn");
            String reason = c.need("reason");
            OfflineOrder o = find(m, x -> orderSn.equals(x.orderSn));
            expire(o);
            if (o.status != 1 || (o.returnApply != null && o.returnApply.status == 0)) {
                throw new ApiError(400, "该订单不能申请退款");
            }
            ReturnApply ra = new ReturnApply();
            ra.reason = reason;
            o.returnApply = ra;
            return null;
        });
        r.put("/verifyCode/sureVerify", c -> {
            Member m = c.member();
            String codeId = c.need("id");
            OfflineOrder o = find(m, x -> codeId.equals(x.codeId));
            expire(o);
            if (o.status != 1 || o.codeStatus != 0) {
                throw new ApiError(400, "券码不可用");
            }
            o.status = 2;
            o.codeStatus = 1;
            return null;
        });
    }

    // in-process payment side: the offline order orderSn is paid (status 0 -> 1 with a verify code; pay-at-store -> 2); false if there is no such unpaid order
    public boolean markPaid(String orderSn) {
        synchronized (b) {
            OfflineOrder o = bySn(orderSn);
            if (o == null || o.status != 0) {
                return false;
            }
            o.paymentTime = new Date();
            if (o.product == null) {
                o.status = 2;
                return true;
            }
            o.status = 1;
            o.codeId = String.valueOf(b.nextId());
            o.verifyCode = String.format("%012d", (long) (random.nextDouble() * 1e12));
            o.expiredDate = new Date(o.paymentTime.getTime() + CODE_VALID_MS);
            o.codeStatus = 0;
            o.product.sale += Integer.parseInt(o.quantity);
            return true;
        }
    }

    // status of the offline order orderSn (0 unpaid .. 5 refunded), -1 when there is none
    public int status(String orderSn) {
        synchronized (b) {
            OfflineOrder o = bySn(orderSn);
            return o == null ? -1 : o.status;
        }
    }

    // whether a refund of the offline order orderSn waits to be handled
    public boolean refundPending(String orderSn) {
        synchronized (b) {
            OfflineOrder o = bySn(orderSn);
            return o != null && o.returnApply != null && o.returnApply.status == 0;
        }
    }

    // amount due for an offline order, or null when orderSn is not one
    public String payAmount(String orderSn) {
        synchronized (b) {
            OfflineOrder o = bySn(orderSn);
            return o == null ? null : o.payAmount;
        }
    }

    private OfflineOrder bySn(String orderSn) {
        for (OfflineOrder o : orders) {
            if (o.orderSn.equals(orderSn)) {
                return o;
            }
        }
        return null;
    }

    private OfflineOrder newOrder(Member m, Store s, String businessType, BigDecimal amount) {
        OfflineOrder o = new OfflineOrder();
        long id = b.nextId();
        o.id = String.valueOf(id);
        o.createTime = new Date();
        o.orderSn = "XO" + new SimpleDateFormat("yyyyMMddHHmmss").format(o.createTime) + id;
        o.memberId = m.id;
        o.storeId = s.storeId;
        o.storeName = s.storeName;
        o.businessType = businessType;
        o.payAmount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        orders.add(o);
        return o;
    }

    private static Map<String, Object> storeOrder(OfflineOrder o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderSn", o.orderSn);
        m.put("payAmount", o.payAmount);
        m.put("businessType", o.businessType);
        return m;
    }

    // an unused code past its date: the order is expired
    private static void expire(OfflineOrder o) {
        if (o.status == 1 && o.expiredDate != null && o.expiredDate.before(new Date())) {
            o.status = 3;
            o.codeStatus = 2;
        }
    }

    private OfflineOrder find(Member m, Predicate<OfflineOrder> t) throws ApiError {
        for (OfflineOrder o : orders) {
            if (o.memberId == m.id && t.test(o)) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    // stores of sub-category id, else of top category parentId, else all
    private List<Store> filter(Call c) {
        String id = c.get("id"), parentId = c.get("parentId");
        List<Store> out = new ArrayList<>();
        for (Store s : stores) {
            if (id != null) {
                if (s.categoryIds.contains(id)) {
                    out.add(s);
                }
            } else if (parentId != null) {
                for (String cid : s.categoryIds) {
                    Category cat = categoryById(cid);
                    if (cid.equals(parentId) || (cat != null && parentId.equals(cat.parentId))) {
                        out.add(s);
                        break;
                    }
                }
            } else {
                out.add(s);
            }
        }
        return out;
    }

    private boolean matches(Store s, String words) {
        if (s.storeName.contains(words) || (s.storeAddress != null && s.storeAddress.contains(words))) {
            return true;
        }
        for (Map<String, Object> cat : categoryList(s)) {
            if (String.valueOf(cat.get("name")).contains(words)) {
                return true;
            }
        }
        return false;
    }

    // StoreChannelBean rows
    private List<Map<String, Object>> rows(List<Store> found, double lat, double lng) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store s : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("storeId", s.storeId);
            m.put("storeName", s.storeName);
            m.put("facadePic", s.facadePic);
            m.put("star", String.valueOf(s.star));
            m.put("distance", distance(s, lat, lng));
            m.put("businessHours", s.businessHours);
            m.put("favorite", String.valueOf(s.favorite));
            m.put("mobile", s.mobile);
            m.put("storeAddress", s.storeAddress);
            m.put("categoryList", categoryList(s));
            List<Map<String, Object>> two = new ArrayList<>();
            for (OffProduct p : products) {
                if (p.storeId.equals(s.storeId) && two.size() < 2) {
                    Map<String, Object> sp = new LinkedHashMap<>();
                    sp.put("id", p.id);
                    sp.put("name", p.name);
                    sp.put("price", p.price);
                    sp.put("originalPrice", p.originalPrice);
                    two.add(sp);
                }
            }
            m.put("offlineProductList", two);
            out.add(m);
        }
        return out;
    }

    // StoreListBean
    private static Map<String, Object> product(OffProduct p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("pic", p.pic);
        m.put("price", p.price);
        m.put("originalPrice", p.originalPrice);
        m.put("vipPrice", p.vipPrice);
        m.put("sale", String.valueOf(p.sale));
        m.put("albumPics", p.albumPics);
        m.put("starLevel", p.starLevel);
        m.put("description", p.description);
        m.put("specification", p.specification == null ? "[]" : p.specification.toString());
        m.put("purchaseNotes", p.purchaseNotes == null ? "[]" : p.purchaseNotes.toString());
        m.put("promotionPerLimitstar", p.promotionPerLimitstar);
        m.put("residueStock", p.residueStock);
        return m;
    }

    private OffProduct product(String id) throws ApiError {
        for (OffProduct p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new ApiError(404, "商品不存在");
    }

    private Store store(String storeId) throws ApiError {
        for (Store s : stores) {
            if (s.storeId.equals(storeId)) {
                return s;
            }
        }
        throw new ApiError(404, "门店不存在");
    }

    private Category categoryById(String id) {
        for (Category cat : categories) {
            if (cat.id.equals(id)) {
                return cat;
            }
        }
        return null;
    }

    // JmbStoreCategory
    private static Map<String, Object> category(Category cat) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", cat.id);
        m.put("name", cat.name);
        m.put("icon", cat.icon);
        return m;
    }

    private List<Map<String, Object>> categoryList(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : s.categoryIds) {
            Category cat = categoryById(id);
            if (cat != null) {
                out.add(category(cat));
            }
        }
        return out;
    }

    // a sent coordinate, 0 when unknown
    private static double coord(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // metres from (lat, lng) to the store, 0 (hidden by the app) when the position is unknown
    private static float distance(Store s, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double dLat = Math.toRadians(s.latitude - lat), dLng = Math.toRadians(s.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // a black-on-white PNG of the QR code of text
    private static byte[] png(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) {
                    img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> List<T> seed(String key, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (b.data.has(key)) {
            for (JsonElement e : b.data.getAsJsonArray(key)) {
                out.add(b.gson.fromJson(e, cls));
            }
        }
        return out;
    }
}
