// Part of the backend replacement: "宝树" bean investments (invest/*): products bought with M豆, daily bean returns over a cycle.
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InvestApi extends Api {
    private static final long DAY = 24L * 3600 * 1000;

    // an invest product (CcBeanProduct of invest/allList)
    static class Product {
        String id, productSn, productName, name, shopPic, productPic, powerExp;
        float beanIn, beanOut, rate;   // beanIn: the cost in beans; rate: the daily return on it
        int cycle, maxNo;              // days, positions
    }

    // a member's holding: one return a day until the cycle ends
    static class Holding {
        String id;
        long memberId;
        Product product;
        Date createTime, endTime;
        List<Date> paid = new ArrayList<>();   // the days returned so far
    }

    private final List<Product> products = new ArrayList<>();
    private final List<Holding> holdings = new ArrayList<>();

    public InvestApi(Backend b) {
        super(b);
        if (b.data.has("investProducts")) {
            for (JsonElement e : b.data.getAsJsonArray("investProducts")) {
                products.add(b.gson.fromJson(e, Product.class));
            }
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/invest/allList", c -> {
            c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Product p : products) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("productSn", p.productSn);
                m.put("productName", p.productName);
                m.put("name", p.name);
                m.put("shopPic", p.shopPic);
                m.put("productPic", p.productPic);
                m.put("beanIn", p.beanIn);
                m.put("beanOut", p.beanOut);
                m.put("rate", p.rate);
                m.put("cycle", p.cycle);
                m.put("maxNo", p.maxNo);
                m.put("powerExp", p.powerExp);
                rows.add(m);
            }
            return page(rows, c);
        });
        r.put("/invest/investingList", c -> {
            Member m = c.member();
            int status = c.getInt("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = holdings.size() - 1; i >= 0; i--) {
                Holding h = holdings.get(i);
                if (h.memberId == m.id) {
                    settle(m, h);
                    if (status(h) == status) {
                        rows.add(row(h));
                    }
                }
            }
            return page(rows, c);
        });
        r.put("/invest/add", c -> {
            Member m = c.member();
            String sn = c.need("productSn");
            Product p = null;
            for (Product x : products) {
                if (x.productSn.equals(sn)) {
                    p = x;
                }
            }
            if (p == null) {
                throw new ApiError(404, "宝树不存在");
            }
            BigDecimal cost = BigDecimal.valueOf(p.beanIn);
            if (cost.compareTo(BigDecimal.valueOf(m.bean)) > 0) {
                throw new ApiError(400, "M豆余额不足");
            }
            b.api(MoneyApi.class).beans(m, MoneyApi.EXPENSE, cost, "兑换" + p.productName);
            Holding h = new Holding();
            h.id = String.valueOf(b.nextId());
            h.memberId = m.id;
            h.product = p;
            h.createTime = new Date();
            h.endTime = new Date(h.createTime.getTime() + p.cycle * DAY);
            holdings.add(h);
            return null;
        });
        r.put("/invest/history", c -> {
            Member m = c.member();
            String id = c.need("id");
            Holding h = null;
            for (Holding x : holdings) {
                if (x.memberId == m.id && x.id.equals(id)) {
                    h = x;
                }
            }
            if (h == null) {
                throw new ApiError(404, "宝树不存在");
            }
            settle(m, h);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = h.paid.size() - 1; i >= 0; i--) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("createTime", h.paid.get(i));
                row.put("bean", daily(h.product).floatValue());
                rows.add(row);
            }
            return page(rows, c);
        });
    }

    // in-process, for tests (time passing): m holds productSn since daysAgo days, past its cycle it is expired; the holding's id
    public String hold(Member m, String productSn, int daysAgo) {
        synchronized (b) {
            Holding h = new Holding();
            h.id = String.valueOf(b.nextId());
            h.memberId = m.id;
            for (Product x : products) {
                if (x.productSn.equals(productSn)) {
                    h.product = x;
                }
            }
            h.createTime = new Date(System.currentTimeMillis() - daysAgo * DAY);
            h.endTime = new Date(h.createTime.getTime() + h.product.cycle * DAY);
            holdings.add(h);
            return h.id;
        }
    }

    // pays the daily returns that fell due since the last look
    private void settle(Member m, Holding h) {
        long now = Math.min(System.currentTimeMillis(), h.endTime.getTime());
        int due = (int) ((now - h.createTime.getTime()) / DAY);
        while (h.paid.size() < due) {
            h.paid.add(new Date(h.createTime.getTime() + (h.paid.size() + 1) * DAY));
            b.api(MoneyApi.class).beans(m, MoneyApi.INCOME, daily(h.product), h.product.productName + "收益");
        }
    }

    private static BigDecimal daily(Product p) {
        return BigDecimal.valueOf(p.beanIn).multiply(BigDecimal.valueOf(p.rate)).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    // 0 = current, 2 = expired
    private static int status(Holding h) {
        return h.endTime.after(new Date()) ? 0 : 2;
    }

    private static Map<String, Object> row(Holding h) {
        Product p = h.product;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        m.put("productSn", p.productSn);
        m.put("productName", p.productName);
        m.put("name", p.name);
        m.put("productPic", p.productPic);
        m.put("shopPic", p.shopPic);
        m.put("beanIn", p.beanIn);
        m.put("beanOut", p.beanOut);
        m.put("rate", p.rate);
        m.put("cycle", p.cycle);
        m.put("cycleAvliable", p.cycle - h.paid.size());
        m.put("powerExp", p.powerExp);
        m.put("status", status(h));
        m.put("createTime", h.createTime);
        m.put("startTime", h.createTime);
        m.put("endTime", h.endTime);
        m.put("completeness", p.cycle == 0 ? 1f : Math.min(1f, (float) h.paid.size() / p.cycle));
        return m;
    }
}
