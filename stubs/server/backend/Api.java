// Part of the backend replacement: base class of an area (its routes and in-memory state).
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Api {
    protected final Backend b;

    protected Api(Backend b) {
        this.b = b;
    }

    // r.put("/cart/add", c -> {...}); a key ending in "/*" matches any last path segment ("/member/address/update/*")
    public abstract void routes(Map<String, Endpoint> r);

    // {"list": the pageNum/pageSize slice (defaults 1/10), "total": all.size()}
    protected static Map<String, Object> page(List<?> all, Call c) {
        int pageNum = Math.max(1, c.getInt("pageNum", 1));
        int pageSize = Math.max(1, c.getInt("pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new java.util.ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        return m;
    }

    // a reply sent as is instead of the envelope (served files)
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
