// Stand-in for OkGo 2.1.x's PostRequest: a form-urlencoded POST, or multipart/form-data once
// files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the body from params and files alone: form-urlencoded until a file is added,
 * multipart/form-data after. Unlike OkGo's PostRequest, it has no upString, upJson or isMultipart
 * to choose another body.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        if (!fileParams.containsKey(key)) {
            fileParams.put(key, new ArrayList<>());
        }
        fileParams.get(key).addAll(files);
        return this;
    }

    @Override
    Request.Builder build(HttpUrl url) {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(guessType(file), file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }

    private static MediaType guessType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.get(type != null ? type : "application/octet-stream");
    }
}
