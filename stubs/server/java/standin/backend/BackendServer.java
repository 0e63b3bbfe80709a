// Stands in for the app's REST backend and the push SDK's server, which cannot be had here.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * In-process HTTP server on localhost. Layout: {@code /<domain>/...} (domain ke, tz or ug, one
 * shared data set) for the REST API, {@code /push/v7/...} for the push SDK, {@code /files/<key>}
 * for uploaded CVs and profile pictures.
 */
public final class BackendServer {
    public static final String DEFAULT_ANONYMOUS_TOKEN = "standin-anonymous-token";
    static final List<String> DOMAINS = Arrays.asList("ke", "tz", "ug");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final int port;
    private final Listings listings;
    private final Accounts accounts;
    private final PushDevices push = new PushDevices();
    private String anonymousToken = DEFAULT_ANONYMOUS_TOKEN;
    private boolean maintenance;
    private String movedDomain;

    private BackendServer(int port) throws IOException {
        this.port = port;
        listings = new Listings();
        accounts = new Accounts(listings);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on localhost:port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) throws IOException {
        BackendServer running = RUNNING.get(port);
        if (running == null) {
            running = new BackendServer(port);
            RUNNING.put(port, running);
        }
        return running;
    }

    /** Runs the server until the process ends; the optional argument is the port (default 18080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stand-in backend on http://localhost:" + port + "/");
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    /** Forgets every account and everything kept for it, and all push devices and messages. */
    public synchronized void reset() {
        accounts.reset();
        push.reset();
        maintenance = false;
        movedDomain = null;
    }

    /** While on, every call answers 503. */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Every call under this country domain answers 301 to the same path under another domain. */
    public synchronized void setMovedDomain(String domainOrNull) {
        movedDomain = domainOrNull;
    }

    /** The token accepted in {@code Authorization: Bearer <token>} for anonymous calls. */
    public synchronized void setAnonymousToken(String token) {
        anonymousToken = token;
    }

    /** The code the last update-mobile or resend-phone-confirmation issued to this account, or null. */
    public synchronized String getMobileVerificationCode(String email) {
        return accounts.mobileCode(email);
    }

    /** A copy of the user that signs in with this email, or null. */
    public synchronized JsonObject getUser(String email) {
        return accounts.user(email);
    }

    /**
     * Adds a message to every device's message stream, present and future. type is one of the
     * SDK's message types (null gives "text_message"); url, cardImageUrl and custom may be null.
     * Returns the message id.
     */
    public synchronized String addPushMessage(String type, String title, String text, String url,
                                              String cardImageUrl, Map<String, String> custom) {
        return push.addMessage(type, title, text, url, cardImageUrl, custom);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            synchronized (this) {
                reply = maintenance ? Reply.error(503, "The service is down for maintenance") : route(call);
            }
        } catch (Failure f) {
            reply = Reply.error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(Call c) {
        if (c.segs.isEmpty()) {
            throw new Failure(404, "Not found");
        }
        String first = c.segs.get(0);
        if (first.equals("push")) {
            return push.handle(c, c.segs.subList(1, c.segs.size()));
        }
        if (first.equals("files") && c.segs.size() == 2 && c.method.equals("GET")) {
            return accounts.file(c.segs.get(1));
        }
        if (!DOMAINS.contains(first)) {
            throw new Failure(404, "Not found");
        }
        if (first.equals(movedDomain)) {
            String target = DOMAINS.get(DOMAINS.get(0).equals(first) ? 1 : 0);
            String rest = c.path.substring(first.length() + 1);
            Reply moved = Reply.error(301, "This site has moved to /" + target + "/");
            moved.headers.put("Location", "http://" + c.host + "/" + target + rest
                    + (c.rawQuery == null ? "" : "?" + c.rawQuery));
            return moved;
        }
        List<String> s = c.segs.subList(1, c.segs.size());
        String p = String.join("/", s);
        String id = s.isEmpty() ? "" : s.get(s.size() - 1);
        String route = c.method + " " + p;

        // Calls that take the anonymous token as well as a signed-in user's Basic credentials.
        switch (route) {
            case "GET v2/customer/listings":
                anonymousOrUser(c);
                return listings.search(c, first);
            case "GET v1/featured/listings":
                anonymousOrUser(c);
                return listings.featured();
            case "GET v1/listings/lookups":
                anonymousOrUser(c);
                return listings.lookups();
            case "GET v1/customer/profile/lookups":
                anonymousOrUser(c);
                return listings.profileLookups();
            case "GET assessment/done/enquiry":
                return accounts.finishAssessment(c.param("enquiry"));
            case "POST v1/customer/sign-up":
                if (!("Bearer " + anonymousToken).equals(c.header("Authorization"))) {
                    throw new Failure(401, "Unauthorized");
                }
                return accounts.signUp(c, first);
        }
        if (c.method.equals("GET") && s.size() == 2 && s.get(0).equals("assessments")) {
            return accounts.assessmentPage(c.path, id, c.param("enquiry"), first);
        }
        if (c.method.equals("GET") && s.size() == 3 && p.startsWith("v1/listings/")) {
            anonymousOrUser(c);
            return listings.detail(id);
        }

        Accounts.Account a = accounts.authenticate(c.header("Authorization"));
        switch (route) {
            case "GET v1/users/me":
                return accounts.me(a);
            case "PUT v1/users/me":
                return accounts.updateUser(a, c.json());
            case "POST v1/users/me/devices":
                return accounts.registerDevice(a, c.json());
            case "PUT v1/users/me/update-mobile":
                return accounts.updateMobile(a, c.json());
            case "PUT v1/users/me/verify-mobile":
                return accounts.verifyMobile(a, c.json());
            case "GET v1/users/me/resend-phone-confirmation":
                return accounts.resendCode(a);
            case "PUT v1/users/me/update-password":
                return accounts.updatePassword(a, c.json());
            case "GET v1/customer/profile":
                return accounts.profile(a, c.param("include"));
            case "PUT v1/customer/profile":
                return accounts.updateProfile(a, c.json(), c.host);
            case "GET v1/customer/resume":
                return accounts.cvs(a);
            case "POST v1/customer/resume":
                return accounts.uploadCv(a, c.json(), c.host);
            case "GET v1/customer/favourites":
                return accounts.favourites(a);
            case "POST v1/customer/favourites":
                return accounts.addFavourite(a, c.json());
            case "GET v1/customer/job-applications":
                return accounts.applications(a);
            case "GET v1/customer/job-assessments":
                return accounts.assessments(a);
            case "GET v1/customer/alerts":
                return accounts.alerts(a);
            case "POST v1/customer/alerts":
                return accounts.saveAlert(a, null, c.json());
        }
        String parent = s.size() == 4 ? String.join("/", s.subList(0, 3)) : "";
        switch (c.method + " " + parent) {
            case "POST v1/customer/job-enquiry":
                return accounts.apply(a, id, c.json());
            case "POST v1/customer/job-enquiry-assessment":
                return accounts.applyWithAssessment(a, id, c.json(), c.host, first);
            case "PUT v1/customer/alerts":
                return accounts.saveAlert(a, id, c.json());
            case "DELETE v1/customer/alerts":
                return accounts.deleteAlert(a, id);
            case "DELETE v1/customer/favourites":
                return accounts.removeFavourite(a, id);
            case "DELETE v1/customer/resume":
                return accounts.deleteCv(a, id);
            case "POST v1/customer/profile":
            case "PUT v1/customer/profile":
            case "DELETE v1/customer/profile":
                return accounts.section(a, c.method, id, c.json());
        }
        throw new Failure(404, "Not found");
    }

    private void anonymousOrUser(Call c) {
        String auth = c.header("Authorization");
        if (!("Bearer " + anonymousToken).equals(auth)) {
            accounts.authenticate(auth);
        }
    }

    // ---- plumbing shared by the other classes ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null || v.isEmpty() ? null : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v
                    : v == null ? null : GSON.toJsonTree(v));
        }
        return o;
    }

    static byte[] decodeBase64(String data) {
        if (data == null || data.isEmpty()) {
            throw new Failure(422, "No file was given");
        }
        int comma = data.startsWith("data:") ? data.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(data.substring(comma + 1));
            if (bytes.length == 0) {
                throw new Failure(422, "The file is empty");
            }
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new Failure(422, "The file is not valid base64");
        }
    }

    /** A failed call: becomes an error reply with this status. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request, read whole. */
    static final class Call {
        final String method;
        final String path;
        final String rawQuery;
        final List<String> segs = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String host;
        private final HttpExchange ex;
        private final byte[] body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            for (String seg : path.split("/")) {
                if (!seg.isEmpty()) {
                    segs.add(URLDecoder.decode(seg, "UTF-8"));
                }
            }
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "localhost:" + ex.getLocalAddress().getPort();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(buf);
            }
            body = buf.toByteArray();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new Failure(400, "The request body is not a JSON object");
        }
    }

    /** One answer. A null body sends no content. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        /** The envelope {data, meta{success, message}}. */
        static Reply ok(JsonElement data, String message) {
            return json(200, obj("data", data, "meta", obj("success", true, "message", message)));
        }

        /** Carries the message where each caller looks: message, error.message, meta.errors.Notice. */
        static Reply error(int status, String message) {
            JsonArray notice = new JsonArray();
            notice.add(new JsonPrimitive(message));
            return json(status, obj("message", message, "error", obj("message", message),
                    "meta", obj("success", false, "message", message, "errors", obj("Notice", notice))));
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }
    }
}
