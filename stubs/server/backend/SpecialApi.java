// Part of the backend replacement: subject (special) types and their article pages.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SpecialApi extends Api {
    static class Type {
        String id, typeName;
    }

    // serialized as SubjectBean
    static class Page {
        String id, articleTitle, articlePath, organization, stylePic;   // articlePath: HTML body; stylePic: comma URLs for styleType >= 2
        int styleType;
        Date createDate;
        transient String typeId;
    }

    private final List<Type> types = new ArrayList<>();
    private final List<Page> pages = new ArrayList<>();

    public SpecialApi(Backend b) {
        super(b);
        if (b.data.has("specialTypes")) {
            for (JsonElement e : b.data.getAsJsonArray("specialTypes")) {
                types.add(b.gson.fromJson(e, Type.class));
            }
        }
        if (b.data.has("specialPages")) {
            for (JsonElement e : b.data.getAsJsonArray("specialPages")) {
                Page p = b.gson.fromJson(e, Page.class);
                p.typeId = e.getAsJsonObject().get("typeId").getAsString();
                pages.add(p);
            }
        }
        pages.sort((x, y) -> y.createDate.compareTo(x.createDate));
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/special/type/list", c -> types);
        r.put("/special/page/list", c -> {
            String typeId = c.get("typeId");
            List<Page> out = new ArrayList<>();
            for (Page p : pages) {
                if (typeId == null || typeId.equals(p.typeId)) {
                    out.add(p);
                }
            }
            return page(out, c);
        });
        r.put("/special/page/info", c -> {
            String pageId = c.need("pageId");
            for (Page p : pages) {
                if (p.id.equals(pageId)) {
                    return p;
                }
            }
            throw new ApiError(404, "专题不存在");
        });
    }
}
