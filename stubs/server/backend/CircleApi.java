// Part of the backend replacement: the circle feed (posts with pictures) and publishing to it.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CircleApi extends Api {
    // serialized as CircleBean
    static class Post {
        String id, title, username, header, picture;   // picture: URLs joined by ";"
        Date createTime;
    }

    private final List<Post> posts = new ArrayList<>();

    public CircleApi(Backend b) {
        super(b);
        if (b.data.has("circlePosts")) {
            for (JsonElement e : b.data.getAsJsonArray("circlePosts")) {
                posts.add(b.gson.fromJson(e, Post.class));
            }
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/circle/listDoc", c -> {
            List<Post> all = new ArrayList<>(posts);
            all.sort((x, y) -> y.createTime.compareTo(x.createTime));
            return page(all, c);
        });
        r.put("/circle/publishDoc", c -> {
            Member m = c.member();
            Post p = new Post();
            p.title = c.need("title");
            p.picture = c.need("picture");
            p.id = String.valueOf(b.nextId());
            p.username = m.phone;
            p.header = m.icon;
            p.createTime = new Date();
            posts.add(p);
            return null;
        });
    }
}
