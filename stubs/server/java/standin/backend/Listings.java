// Stands in for the app's REST backend and the push SDK's server, which cannot be had here.
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The seed listings (standin/backend/listings.json on the class path), the listing lookups (the
 * app's own fallback file src/main/res/raw/lookups.json, read from the working directory) and the
 * profile lookups (standin/backend/profile-lookups.json plus the listing lookups' ids).
 */
final class Listings {
    static final int PAGE_SIZE = 5;
    static final String LOOKUPS_FILE = "src/main/res/raw/lookups.json";

    private final List<JsonObject> all = new ArrayList<>();
    private final Set<String> featured = new HashSet<>();
    private final Set<String> topOfTheList = new HashSet<>();
    private final Map<Long, String> assessmentNames = new HashMap<>();
    private final JsonObject lookups;
    private final JsonObject profileLookups;

    Listings() throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(LOOKUPS_FILE), StandardCharsets.UTF_8)) {
            lookups = new JsonParser().parse(r).getAsJsonObject();
        }
        JsonObject seed = resource("listings.json");
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject();
            check(l, "location", "locations");
            check(l, "work_type", "work_types");
            check(l, "salary", "salaries");
            for (JsonElement c : l.getAsJsonObject("categories").getAsJsonArray("data")) {
                lookup("categories", c.getAsJsonObject().get("id").getAsString());
            }
            lookup("industries", BackendServer.str(l, "industry_id"));
            all.add(l);
        }
        seed.getAsJsonArray("featured").forEach(e -> featured.add(e.getAsString()));
        seed.getAsJsonArray("top_of_the_list").forEach(e -> topOfTheList.add(e.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("assessments")) {
            assessmentNames.put(e.getAsJsonObject().get("id").getAsLong(), BackendServer.str(e.getAsJsonObject(), "name"));
        }

        profileLookups = resource("profile-lookups.json");
        profileLookups.add("locations", labels("locations"));
        profileLookups.add("categories", labels("categories"));
        profileLookups.add("currentCategories", labels("categories"));
        profileLookups.add("workTypes", labels("work_types"));
        JsonObject days = new JsonObject();
        JsonObject months = new JsonObject();
        JsonObject years = new JsonObject();
        for (int d = 1; d <= 31; d++) {
            days.addProperty(String.valueOf(d), String.valueOf(d));
        }
        String[] monthNames = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths();
        for (int m = 1; m <= 12; m++) {
            months.addProperty(String.valueOf(m), monthNames[m - 1]);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = year - 16; y >= year - 70; y--) {
            years.addProperty(String.valueOf(y), String.valueOf(y));
        }
        profileLookups.add("dobDays", days);
        profileLookups.add("dobMonths", months);
        profileLookups.add("dobYears", years);
    }

    private static JsonObject resource(String name) throws IOException {
        InputStream in = Listings.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("standin/backend/" + name + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private void check(JsonObject listing, String field, String kind) {
        lookup(kind, listing.getAsJsonObject(field).getAsJsonObject("data").get("id").getAsString());
    }

    /** The lookup item of this kind and id; a seed or request id missing from the lookups fails. */
    JsonObject lookup(String kind, String id) {
        for (JsonElement e : lookups.getAsJsonObject("data").getAsJsonObject(kind).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure(422, "Unknown " + kind + " id " + id);
    }

    private JsonObject labels(String kind) {
        JsonObject map = new JsonObject();
        for (JsonElement e : lookups.getAsJsonObject("data").getAsJsonObject(kind).getAsJsonArray("data")) {
            map.addProperty(e.getAsJsonObject().get("id").getAsString(), BackendServer.str(e.getAsJsonObject(), "title"));
        }
        return map;
    }

    String profileLabel(String kind, Integer id) {
        return id == null ? null : BackendServer.str(profileLookups.getAsJsonObject(kind), String.valueOf(id));
    }

    JsonObject byId(String id) {
        for (JsonObject l : all) {
            if (l.get("id").getAsString().equals(id)) {
                return l;
            }
        }
        return null;
    }

    static boolean isLive(JsonObject l) {
        return l.get("listing_status_id").getAsInt() == 1;
    }

    String assessmentName(long id) {
        return assessmentNames.get(id);
    }

    BackendServer.Reply lookups() {
        return BackendServer.Reply.json(200, lookups);
    }

    BackendServer.Reply profileLookups() {
        return BackendServer.Reply.json(200, profileLookups);
    }

    BackendServer.Reply detail(String id) {
        JsonObject l = byId(id);
        if (l == null) {
            throw new BackendServer.Failure(404, "Listing not found");
        }
        return BackendServer.Reply.ok(l, "OK");
    }

    BackendServer.Reply featured() {
        JsonArray data = new JsonArray();
        for (JsonObject l : all) {
            if (isLive(l) && featured.contains(l.get("id").getAsString())) {
                data.add(l);
            }
        }
        return BackendServer.Reply.ok(data, "OK");
    }

    /**
     * Filters the live listings by q (every word in the title or description), location,
     * job_function (category), work_type, industry (each one id or several, comma-separated) and
     * ids[]. Page 1 puts matching top-of-the-list listings in their own list; the rest is paged.
     */
    BackendServer.Reply search(BackendServer.Call c, String domain) {
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String v : c.query.getOrDefault("ids[]", new ArrayList<>())) {
            ids.addAll(Arrays.asList(v.split(",")));
        }
        String q = c.param("q");
        for (JsonObject l : all) {
            if (!isLive(l)
                    || !ids.isEmpty() && !ids.contains(l.get("id").getAsString())
                    || !matchesText(l, q)
                    || !matches(c.param("location"), sub(l, "location"))
                    || !matches(c.param("work_type"), sub(l, "work_type"))
                    || !matches(c.param("industry"), Arrays.asList(BackendServer.str(l, "industry_id")))
                    || !matches(c.param("job_function"), categoryIds(l))) {
                continue;
            }
            (topOfTheList.contains(l.get("id").getAsString()) ? top : rest).add(l);
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.param("page")));
        } catch (NumberFormatException ignored) {
            // first page
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page > 1 && from >= rest.size()) {
            return BackendServer.Reply.empty(204);
        }
        JsonArray topData = new JsonArray();
        if (page == 1) {
            top.forEach(topData::add);
        }
        JsonArray listings = new JsonArray();
        rest.subList(Math.min(from, rest.size()), Math.min(from + PAGE_SIZE, rest.size())).forEach(listings::add);
        JsonObject links = new JsonObject();
        if (from + PAGE_SIZE < rest.size()) {
            StringBuilder next = new StringBuilder("http://" + c.host + "/" + domain + "/v2/customer/listings?");
            if (c.rawQuery != null) {
                for (String pair : c.rawQuery.split("&")) {
                    if (!pair.isEmpty() && !pair.startsWith("page=")) {
                        next.append(pair).append('&');
                    }
                }
            }
            links.addProperty("next", next.append("page=").append(page + 1).toString());
        }
        JsonObject data = obj("top-of-the-list", topData, "listings", listings);
        JsonObject meta = obj("success", true, "message", "OK",
                "pagination", obj("total", top.size() + rest.size(), "links", links));
        return BackendServer.Reply.json(200, obj("data", data, "meta", meta));
    }

    private static boolean matchesText(JsonObject l, String q) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        String text = (BackendServer.str(l, "title") + " " + BackendServer.str(l, "description")).toLowerCase(Locale.ROOT);
        for (String word : q.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(String wanted, List<String> have) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        for (String id : wanted.split(",")) {
            if (have.contains(id.trim())) {
                return true;
            }
        }
        return false;
    }

    private static List<String> sub(JsonObject l, String field) {
        return Arrays.asList(l.getAsJsonObject(field).getAsJsonObject("data").get("id").getAsString());
    }

    static List<String> categoryIds(JsonObject l) {
        List<String> ids = new ArrayList<>();
        for (JsonElement c : l.getAsJsonObject("categories").getAsJsonArray("data")) {
            ids.add(c.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    static String categoryTitles(JsonObject l) {
        List<String> titles = new ArrayList<>();
        for (JsonElement c : l.getAsJsonObject("categories").getAsJsonArray("data")) {
            titles.add(BackendServer.str(c.getAsJsonObject(), "title"));
        }
        return String.join(", ", titles);
    }

    static String subTitle(JsonObject l, String field) {
        return BackendServer.str(l.getAsJsonObject(field).getAsJsonObject("data"), "title");
    }
}
