// Part of the backend replacement: the one in-process HTTP server (127.0.0.1, free port) holding the shared state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class Backend {
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private static Backend instance;

    public final JsonObject data;
    public final List<Member> members = new ArrayList<>();
    // Dates as ISO-8601 with zone (+08:00); also reads "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" from the seed data
    public final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, ctx) ->
                    new JsonPrimitive(format(DATE_FORMAT).format(d)))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, ctx) -> parseDate(j.getAsString()))
            .create();
    private final Map<Class<?>, Api> apis = new LinkedHashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final HttpServer server;
    private long lastId = 100000;

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("members")) {
            members.add(gson.fromJson(e, Member.class));
        }
        for (Api api : new Api[]{new SsoApi(this), new MemberApi(this), new AddressApi(this), new HomeApi(this),
                new CartApi(this), new OrderApi(this), new PayApi(this), new MoneyApi(this), new StoreApi(this),
                new CarApi(this), new CircleApi(this), new CollectionApi(this), new SpecialApi(this), new CardApi(this),
                new InvestApi(this), new UploadApi(this)}) {
            apis.put(api.getClass(), api);
        }
        for (Api api : apis.values()) {
            api.routes(routes);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        // the dispatcher thread inherits the daemon flag of the thread that starts the server
        Thread starter = new Thread(server::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.out.println("[backend] listening on " + url() + " areas " + apis.keySet().size() + " routes " + routes.size());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public <T extends Api> T api(Class<T> area) {
        return area.cast(apis.get(area));
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized Member memberByPhone(String phone) {
        for (Member m : members) {
            if (m.phone != null && m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberById(long id) {
        for (Member m : members) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public synchronized String newToken(Member m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, m);
        return t;
    }

    public synchronized Member memberByToken(String token) {
        return tokens.get(token);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f;
    }

    static Date parseDate(String s) {
        for (String f : new String[]{DATE_FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return format(f).parse(s);
            } catch (ParseException e) {
                // next format
            }
        }
        throw new JsonParseException("bad date " + s);
    }

    private static JsonObject loadData() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/backend/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
    }

    private Endpoint route(String path) {
        Endpoint e = routes.get(path);
        if (e == null) {
            int slash = path.lastIndexOf('/');
            if (slash > 0) {
                e = routes.get(path.substring(0, slash) + "/*");
            }
        }
        return e;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(this, ex);
            int code = 200;
            String message = "success";
            Object result = null;
            Endpoint e = route(c.path);
            try {
                if (e == null) {
                    throw new ApiError(404, "接口不存在");
                }
                synchronized (this) {
                    result = e.handle(c);
                }
            } catch (ApiError err) {
                code = err.code;
                message = err.getMessage();
            } catch (RuntimeException err) {
                err.printStackTrace();
                code = 500;
                message = "服务器错误";
            }
            System.out.println("[backend] " + c.method + " " + c.path + " " + c.params
                    + (c.files.isEmpty() ? "" : " files " + c.fileNames) + " -> " + code + (code == 200 ? "" : " " + message));
            if (result instanceof Api.Raw) {
                Api.Raw raw = (Api.Raw) result;
                send(ex, raw.contentType, raw.bytes);
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", code);
            env.addProperty("message", message);
            if (result != null) {
                env.add("data", gson.toJsonTree(result));
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
