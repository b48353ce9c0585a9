// Part of the backend replacement: car brands, series and models (the car model text of car-service orders).
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarApi extends Api {
    static class Brand {
        String id, name, firstLetter, logo;   // firstLetter: the A-Z index bar
    }

    static class Series {
        String id, brandId, name;
    }

    static class Model {
        String id, seriesId, fullName;
    }

    private final List<Brand> brands;
    private final List<Series> series;
    private final List<Model> models;

    public CarApi(Backend b) {
        super(b);
        brands = seed("carBrands", Brand.class);
        brands.sort(Comparator.comparing((Brand x) -> x.firstLetter));
        series = seed("carSeries", Series.class);
        models = seed("carModels", Model.class);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/car/brandList", c -> brands);
        r.put("/car/seriesList", c -> {
            String brandId = c.need("brandId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Series s : series) {
                if (s.brandId.equals(brandId)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", s.id);
                    m.put("name", s.name);
                    out.add(m);
                }
            }
            return out;
        });
        r.put("/car/infoList", c -> {
            String seriesId = c.need("seriesId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Model mo : models) {
                if (mo.seriesId.equals(seriesId)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", mo.id);
                    m.put("fullName", mo.fullName);
                    out.add(m);
                }
            }
            return out;
        });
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
