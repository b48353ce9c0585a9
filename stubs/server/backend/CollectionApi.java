// Part of the backend replacement: a member's favourite (collected) online products.
package backend;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionApi extends Api {
    static class Fav {
        long productId;
        Date createTime;
    }

    private final Map<Long, List<Fav>> favs = new HashMap<>();   // by member id, oldest first

    public CollectionApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/member/collection/isFocusOn", c -> {
            Member m = c.member();
            return find(m.id, HomeApi.parseId(c.need("productId"))) != null;
        });
        r.put("/member/collection/addProduct", c -> {
            Member m = c.member();
            long productId = HomeApi.parseId(c.need("productId"));
            if (b.api(HomeApi.class).product(productId) == null) {
                throw new ApiError(404, "商品不存在");
            }
            if (find(m.id, productId) == null) {
                Fav f = new Fav();
                f.productId = productId;
                f.createTime = new Date();
                favs.computeIfAbsent(m.id, k -> new ArrayList<>()).add(f);
            }
            return null;
        });
        r.put("/member/collection/deleteProduct", c -> {
            Member m = c.member();
            Fav f = find(m.id, HomeApi.parseId(c.need("productId")));
            if (f != null) {
                favs.get(m.id).remove(f);
            }
            return null;
        });
        r.put("/member/collection/listProduct", c -> {
            Member m = c.member();
            List<Fav> own = favs.getOrDefault(m.id, new ArrayList<>());
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = own.size() - 1; i >= 0; i--) {
                Fav f = own.get(i);
                HomeApi.Product p = b.api(HomeApi.class).product(f.productId);
                if (p != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("productId", p.id);
                    row.put("productName", p.name);
                    row.put("productPic", p.pic);
                    row.put("productPrice", p.price);
                    row.put("createTime", f.createTime);
                    out.add(row);
                }
            }
            return page(out, c);
        });
    }

    // number of products the member has collected (member/detail favoritesCount)
    public int count(long memberId) {
        synchronized (b) {
            List<Fav> own = favs.get(memberId);
            return own == null ? 0 : own.size();
        }
    }

    private Fav find(long memberId, long productId) {
        for (Fav f : favs.getOrDefault(memberId, new ArrayList<>())) {
            if (f.productId == productId) {
                return f;
            }
        }
        return null;
    }
}
