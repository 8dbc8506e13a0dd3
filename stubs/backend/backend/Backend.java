// Stand-in for the app's backend (stubs/, not the real server): a small HTTP server on loopback
// that keeps users, push tokens, feedback and seen clips in memory, and serves the catalogue of
// data.json and the files of media/ beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /**
     * A relative path, resolved against the working directory, so data.json and media/ are found
     * only when the server runs from the project root.
     */
    private static final Path HOME = Paths.get("stubs/backend/backend");
    private final JsonObject data;
    private final String mediaUrl;
    /**
     * Each user made by initializeUser stays here for the server's life, keyed by its authToken;
     * seenCounts scans all of them.
     */
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        // data.json is read once at construction, so a missing or malformed file makes start throw
        // and no server is bound.
        data = JsonParser.parseString(Files.readString(HOME.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The port is read back after binding, so a requested port of 0 yields the real one in
        // both URLs.
        mediaUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/media/";
        server.createContext("/", this::handle);
        // No executor is set, so requests run one at a time on the server's own thread.
        server.start();
    }

    /** Starts the server on the given port of the loopback address (0 picks a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** The address the app's vedantadaily.api setting takes. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        // The body is read in full before routing, even for GET and media requests.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // String.valueOf turns a missing header into "null" rather than null, because
        // ConcurrentHashMap.get throws on a null key; no UUID token equals "null", so user stays
        // null.
        JsonObject user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("authToken")));
        if (path.startsWith("/media/")) {
            // substring(7) drops "/media/", so "/media/en/5.mp4" maps to media/en/5.mp4; normalize
            // resolves "..", and the startsWith check then answers 404 for any path outside
            // media/.
            Path file = HOME.resolve("media").resolve(path.substring(7)).normalize();
            if (file.startsWith(HOME.resolve("media")) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        JsonObject answer;
        // Routes match on the method and the exact path, except for the alert route, which takes
        // the date from the rest of its path.
        if (method.equals("POST") && path.equals("/api/initializeUserAndPage")) {
            answer = initializeUser(user, JsonParser.parseString(body).getAsJsonObject(),
                    exchange.getRequestHeaders().getFirst("appVersionAndroid"));
        } else if (method.equals("POST") && path.equals("/api/updateUserPushToken")) {
            if (user == null) {
                answer = failure("Unknown user.");
            } else {
                user.add("pushToken", JsonParser.parseString(body).getAsJsonObject().get("pushToken"));
                answer = success(null);
            }
        } else if (method.equals("POST") && path.equals("/api/feedback")) {
            answer = feedback(user, JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("GET") && path.equals("/api/contact")) {
            answer = success(data.get("contact"));
        } else if (method.equals("POST") && path.equals("/api/videoSeen")) {
            answer = user == null ? failure("Unknown user.") : videoSeen(user, JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("GET") && path.equals("/api/videoSeen")) {
            answer = success(seenCounts());
        } else if (method.equals("GET") && path.startsWith("/api/alertToShow/4/")) {
            answer = alerts(path.substring("/api/alertToShow/4/".length()));
        } else if (method.equals("GET") && path.equals("/api/howtouseandpurpose")) {
            JsonObject result = new JsonObject();
            result.add("purpose", data.get("purpose"));
            result.add("howToUse", data.get("howToUse"));
            answer = success(result);
        } else {
            // An unknown route gets a bare 404 with no JSON body.
            send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // Every routed answer is HTTP 200; callers must read the failure from "status" 0 in the
        // body.
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the known user, or makes one under the name in the body with a new token. */
    private JsonObject initializeUser(JsonObject user, JsonObject request, String appVersion) {
        // An unknown or absent token always makes a new user with a fresh UUID, so a client that
        // sends no token gets a new user on each call.
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userName", request.get("userName").getAsString());
            user.addProperty("authToken", UUID.randomUUID().toString());
            user.add("seen", new JsonArray());
            usersByToken.put(user.get("authToken").getAsString(), user);
        }
        // An existing pushToken is replaced only when the request carries one.
        if (request.has("pushToken")) {
            user.add("pushToken", request.get("pushToken"));
        }
        JsonObject shown = new JsonObject();
        shown.add("userName", user.get("userName"));
        shown.add("authToken", user.get("authToken"));
        // Each plain name in data.json is wrapped as an object, so "English" becomes
        // {"name":"English"}.
        JsonArray languages = new JsonArray();
        for (JsonElement name : data.getAsJsonArray("languages")) {
            JsonObject language = new JsonObject();
            language.add("name", name);
            languages.add(language);
        }
        JsonObject result = new JsonObject();
        result.add("videoClipDetails", data.get("clips"));
        result.add("language", languages);
        // True when the app is at or above the latest version: "2.0" against "2.1" gives 2=2, then
        // 0<1, so -1 and false.
        result.addProperty("latestAppVersion", compareVersions(appVersion, data.get("latestAppVersion").getAsString()) >= 0);
        result.addProperty("videoSeenCount", user.getAsJsonArray("seen").size());
        result.add("user", shown);
        result.addProperty("cloudFrontBaseUrl", mediaUrl);
        return success(result);
    }

    /**
     * Missing parts count as 0, so "2" equals "2.0"; in the app's version each non-digit becomes
     * 0, so "1b" reads as 10; a null version compares as all zeros; the latest version's parts are
     * parsed as they are and must be digits.
     */
    private static int compareVersions(String version, String latest) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private JsonObject feedback(JsonObject user, JsonObject request) {
        if (user == null) {
            return failure("Unknown user.");
        }
        // Fails when the feedback is absent or only whitespace after trimming.
        if (!request.has("feedback") || request.get("feedback").getAsString().trim().isEmpty()) {
            return failure("Please enter a comment.");
        }
        // The whole request object is appended, and the list is created the first time a user
        // gives feedback.
        JsonArray kept = user.has("feedback") ? user.getAsJsonArray("feedback") : new JsonArray();
        kept.add(request);
        user.add("feedback", kept);
        return success(null);
    }

    private JsonObject videoSeen(JsonObject user, JsonObject request) {
        // getAsInt also parses numeric strings, so typeId "3" and videoNumber "5" both give the
        // key "3/5".
        String clip = request.get("typeId").getAsInt() + "/" + request.get("videoNumber").getAsInt();
        JsonArray seen = user.getAsJsonArray("seen");
        // JsonArray.contains compares by element equality, so seeing a clip twice adds it once and
        // the count is of distinct clips.
        if (!seen.contains(new Gson().toJsonTree(clip))) {
            seen.add(clip);
        }
        JsonObject result = new JsonObject();
        result.addProperty("videoSeenCount", seen.size());
        return success(result);
    }

    private JsonArray seenCounts() {
        JsonArray counts = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("clips")) {
            JsonObject clip = element.getAsJsonObject();
            // Built the same way as in videoSeen so the keys match.
            String key = clip.get("typeId").getAsInt() + "/" + clip.get("videoNumber").getAsInt();
            int count = 0;
            for (JsonObject user : usersByToken.values()) {
                // Each user adds at most 1 per clip, so seenCount is the number of users, not the
                // number of views.
                count += user.getAsJsonArray("seen").contains(new Gson().toJsonTree(key)) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("typeId", clip.get("typeId"));
            row.add("videoNumber", clip.get("videoNumber"));
            row.addProperty("seenCount", count);
            counts.add(row);
        }
        return counts;
    }

    /** The alerts whose from and to dates (yyyy-MM-dd, so they compare as text) hold the date. */
    private JsonObject alerts(String date) {
        List<JsonObject> inForce = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("alerts")) {
            JsonObject alert = element.getAsJsonObject();
            // Both ends are inclusive, and the text comparison only holds when every date has the
            // same zero-padded format.
            if (alert.get("from").getAsString().compareTo(date) <= 0 && alert.get("to").getAsString().compareTo(date) >= 0) {
                JsonObject shown = new JsonObject();
                shown.add("message", alert.get("message"));
                inForce.add(shown);
            }
        }
        // No alert in force gives a failure with status 0 rather than an empty list.
        return inForce.isEmpty() ? failure("No alerts for " + date + ".") : success(new Gson().toJsonTree(inForce));
    }

    private static JsonObject success(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", "OK");
        // The result key is left out when it is null, as for the push-token update and feedback
        // answers.
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        // A length of -1 tells HttpExchange there is no body; closing the stream completes the
        // exchange either way.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
