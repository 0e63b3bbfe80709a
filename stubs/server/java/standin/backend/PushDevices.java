// Stands in for the app's REST backend and the push SDK's server, which cannot be had here.
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.backend.BackendServer.Failure;
import standin.backend.BackendServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The push SDK's device and message API under /push: devices register and update themselves
 * ({"device":{...}}), every device sees every message, and read state is kept per device.
 */
final class PushDevices {
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Set<String>> read = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int nextMessage = 1;

    void reset() {
        devices.clear();
        read.clear();
        messages.clear();
        nextMessage = 1;
    }

    String addMessage(String type, String title, String text, String url, String cardImageUrl, Map<String, String> custom) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+00:00'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String id = String.valueOf(nextMessage++);
        JsonObject m = obj("id", id, "title", title, "text", text,
                "html_text", text == null ? null : "<p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p>",
                "type", type == null ? "text_message" : type, "url", url, "card_image_url", cardImageUrl,
                "share", false, "custom", BackendServer.GSON.toJsonTree(custom == null ? new LinkedHashMap<>() : custom),
                "created_at", iso.format(new Date()), "notifications", new JsonArray());
        messages.add(0, m);
        return id;
    }

    /** path = the segments after /push, e.g. [v7, devices, abc, messages.json]. */
    Reply handle(BackendServer.Call c, List<String> path) {
        if (path.size() < 2 || !path.get(0).equals("v7") || !path.get(1).startsWith("devices")) {
            throw new Failure(404, "Not found");
        }
        if (path.size() == 2 && path.get(1).equals("devices.json") && c.method.equals("POST")) {
            JsonObject device = deviceBody(c);
            String id = UUID.randomUUID().toString().replace("-", "");
            device.addProperty("id", id);
            devices.put(id, device);
            read.put(id, new HashSet<>());
            return Reply.json(200, obj("device", device));
        }
        if (path.size() < 3 || !path.get(1).equals("devices")) {
            throw new Failure(404, "Not found");
        }
        String id = path.get(2).endsWith(".json") && path.size() == 3
                ? path.get(2).substring(0, path.get(2).length() - 5) : path.get(2);
        JsonObject device = devices.get(id);
        if (device == null) {
            throw new Failure(404, "Device not found");
        }
        String rest = String.join("/", path.subList(3, path.size()));
        switch (c.method + " " + rest) {
            case "GET ":
                return Reply.json(200, obj("device", device));
            case "PUT ":
                for (Map.Entry<String, JsonElement> e : deviceBody(c).entrySet()) {
                    if (!e.getKey().equals("id")) {
                        device.add(e.getKey(), e.getValue());
                    }
                }
                return Reply.json(200, obj("device", device));
            case "GET messages.json":
                JsonArray list = new JsonArray();
                messages.forEach(m -> list.add(forDevice(m, id)));
                return Reply.json(200, obj("messages", list, "unread_count", unread(id)));
            case "POST messages/mark_as_read.json":
                JsonElement ids = c.json().get("message_ids");
                if (ids != null && ids.isJsonArray()) {
                    ids.getAsJsonArray().forEach(e -> read.get(id).add(e.getAsString()));
                }
                return Reply.json(200, obj("unread_count", unread(id)));
        }
        if (c.method.equals("GET") && path.size() == 5 && path.get(3).equals("messages") && path.get(4).endsWith(".json")) {
            String messageId = path.get(4).substring(0, path.get(4).length() - 5);
            for (JsonObject m : messages) {
                if (m.get("id").getAsString().equals(messageId)) {
                    return Reply.json(200, obj("message", forDevice(m, id)));
                }
            }
            throw new Failure(404, "Message not found");
        }
        throw new Failure(404, "Not found");
    }

    private static JsonObject deviceBody(BackendServer.Call c) {
        JsonElement device = c.json().get("device");
        if (device == null || !device.isJsonObject()) {
            throw new Failure(422, "The body needs a device object");
        }
        return device.getAsJsonObject();
    }

    private JsonObject forDevice(JsonObject m, String deviceId) {
        JsonObject copy = m.deepCopy();
        copy.addProperty("is_read", read.get(deviceId).contains(m.get("id").getAsString()));
        return copy;
    }

    private int unread(String deviceId) {
        int n = 0;
        for (JsonObject m : messages) {
            n += read.get(deviceId).contains(m.get("id").getAsString()) ? 0 : 1;
        }
        return n;
    }
}
