// Part of the backend replacement: image upload (sso/upload/img), kept in memory and served back under /files/.
package backend;

import java.util.HashMap;
import java.util.Map;

public class UploadApi extends Api {
    private final Map<String, byte[]> files = new HashMap<>();   // "<id>.<ext>" -> bytes

    public UploadApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/sso/upload/img", c -> {
            byte[] bytes = c.files.get("file");
            if (bytes == null) {
                throw new ApiError(400, "file不能为空");
            }
            String original = c.fileNames.get("file");
            int dot = original.lastIndexOf('.');
            String name = b.nextId() + (dot >= 0 ? original.substring(dot).toLowerCase() : ".jpg");
            files.put(name, bytes);
            return b.url() + "/files/" + name;
        });
        r.put("/files/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            byte[] bytes = files.get(name);
            if (bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return new Raw(type, bytes);
        });
    }
}
