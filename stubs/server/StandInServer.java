// Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 that answers
// the app's endpoints from the data files beside this file (routes.json and data/), and keeps what
// the app sends (comments, likes, follows, publishes, messages, uploads) in memory so that later
// reads show it. The system property lornelor.server points the app's network clients here
// (cn.lornelor.international.network.ServerRedirectInterceptor). Nothing is forwarded anywhere.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. start() runs it on an ephemeral port of 127.0.0.1, sets the system property
 * lornelor.server to its base URL and returns that URL; stop() ends it. stored(name) gives the
 * items a store holds, stores() the stores that hold any, unknown() the requests that no route
 * answered, reset() forgets all of it.
 * <p>
 * Stores may start with items (routes.json "stores"). A route may "require" a stored item (else it
 * answers "otherwise"), "update" stored items, and "sort" and "limit" its answer's lists.
 * <p>
 * Each request is answered in this order: a tus upload (header Tus-Resumable), an uploaded file
 * (a GET of the address it was kept under), the first route of routes.json whose method, path and "when" match, a
 * placeholder picture for any *.png/*.jpg/*.jpeg/*.gif/*.webp path, else a JSON error (HTTP 404),
 * which is also logged. See routes.json for the route fields.
 */
public final class StandInServer {

    public static final String PROPERTY = "lornelor.server";
    /** Folder holding routes.json and data/; by default stubs/server under the working folder. */
    public static final String DATA_PROPERTY = "lornelor.server.data";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TOKEN = Pattern.compile("\\{\\{([^}]+)\\}\\}");
    private static final Pattern SUM = Pattern.compile("(.+)\\+\\s*(-?\\d+)");
    private static final String[] PAGE_PARAMS = {"page", "pageNo", "pageNum", "current", "pageIndex"};

    private static StandInServer sInstance;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBase;
    private final File mDir;
    private final Map<String, List<JsonObject>> mStores = new LinkedHashMap<>();
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    private final Map<String, ByteArrayOutputStream> mTus = new LinkedHashMap<>();
    private final Map<String, Long> mTusLength = new LinkedHashMap<>();
    private final List<String> mUnknown = new ArrayList<>();
    private final List<String> mRequests = new ArrayList<>();
    private final AtomicLong mIds = new AtomicLong(900000);

    private StandInServer(int port, File dir) throws IOException {
        mDir = dir;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    System.err.println("stand-in server: " + exchange.getRequestMethod() + " "
                            + exchange.getRequestURI() + " failed: " + e);
                    send(exchange, 500, "application/json;charset=utf-8",
                            error(500, "stand-in server error: " + e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        mServer.start();
    }

    // ---------------------------------------------------------------- API

    /** Every request so far, as "METHOD /path?query", oldest first. */
    public static synchronized List<String> requests() {
        List<String> out = new ArrayList<>();
        if (sInstance != null) {
            synchronized (sInstance.mRequests) {
                out.addAll(sInstance.mRequests);
            }
        }
        return out;
    }

    /** Starts the server on an ephemeral port (or returns the running one's URL). */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    /** Starts the server on this port (0: any free one), sets lornelor.server and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new StandInServer(port, findDataDir());
            sInstance.seed();
        }
        System.setProperty(PROPERTY, sInstance.mBase);
        return sInstance.mBase;
    }

    /** Stops the server and clears lornelor.server if it still points here. */
    public static synchronized void stop() {
        if (sInstance == null) {
            return;
        }
        if (sInstance.mBase.equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        sInstance.mServer.stop(0);
        sInstance.mExecutor.shutdownNow();
        sInstance = null;
    }

    /** Forgets everything the app sent: stores, uploads and the list of unanswered requests. */
    public static synchronized void reset() {
        if (sInstance == null) {
            return;
        }
        synchronized (sInstance.mStores) {
            sInstance.mStores.clear();
        }
        sInstance.seed();
        synchronized (sInstance.mFiles) {
            sInstance.mFiles.clear();
        }
        synchronized (sInstance.mTus) {
            sInstance.mTus.clear();
            sInstance.mTusLength.clear();
        }
        synchronized (sInstance.mRequests) {
            sInstance.mRequests.clear();
        }
        synchronized (sInstance.mUnknown) {
            sInstance.mUnknown.clear();
        }
    }

    /** Base URL of the running server, null when stopped. */
    public static synchronized String url() {
        return sInstance == null ? null : sInstance.mBase;
    }

    /** The items the app sent into this store, oldest first, each as a JSON object text. */
    public static synchronized List<String> stored(String store) {
        List<String> out = new ArrayList<>();
        if (sInstance != null) {
            synchronized (sInstance.mStores) {
                List<JsonObject> items = sInstance.mStores.get(store);
                if (items != null) {
                    for (JsonObject item : items) {
                        out.add(GSON.toJson(item));
                    }
                }
            }
        }
        return out;
    }

    /** Names of the stores that hold items. */
    public static synchronized List<String> stores() {
        List<String> out = new ArrayList<>();
        if (sInstance != null) {
            synchronized (sInstance.mStores) {
                for (Map.Entry<String, List<JsonObject>> e : sInstance.mStores.entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        out.add(e.getKey());
                    }
                }
            }
        }
        return out;
    }

    /** "METHOD /path?query" of every request no route answered. */
    public static synchronized List<String> unknown() {
        List<String> out = new ArrayList<>();
        if (sInstance != null) {
            synchronized (sInstance.mUnknown) {
                out.addAll(sInstance.mUnknown);
            }
        }
        return out;
    }

    /** Runs the server alone: java -cp ... server.StandInServer [port] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port);
        System.out.println(url);
        System.out.println("data: " + (sInstance.mDir != null ? sInstance.mDir : "classpath server/"));
        Object lock = new Object();
        synchronized (lock) {
            lock.wait();
        }
    }

    private static File findDataDir() {
        String dir = System.getProperty(DATA_PROPERTY);
        if (dir != null && dir.length() > 0) {
            return new File(dir);
        }
        File f = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (f != null) {
            File candidate = new File(f, "stubs/server");
            if (new File(candidate, "routes.json").isFile()) {
                return candidate;
            }
            f = f.getParentFile();
        }
        // outside the working folder: read from the class path (server/routes.json)
        return null;
    }

    // ---------------------------------------------------------------- requests

    private void answer(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = decode(rawPath, false);
        String rawQuery = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        synchronized (mRequests) {
            mRequests.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
        }

        if (ex.getRequestHeaders().getFirst("Tus-Resumable") != null) {
            answerTus(ex, method, path, body);
            return;
        }
        if ("GET".equals(method)) {
            byte[] data;
            synchronized (mFiles) {
                data = mFiles.get(path);
            }
            if (data != null) {
                send(ex, 200, contentType(path), data);
                return;
            }
        }

        Request req = new Request(method, trim(path));
        parseQuery(rawQuery, req.params, false);
        parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, req.params);

        // routes that ask for parameters ("when") are tried before those that don't
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement e : routes()) {
                JsonObject route = e.getAsJsonObject();
                if (route.has("when") == (pass == 0) && route.has("path") && matches(route, req)) {
                    answerRoute(ex, route, req);
                    return;
                }
            }
        }
        if (isPicture(path)) {
            send(ex, 200, "image/png", loadBytes("data/placeholder.png"));
            return;
        }
        String line = method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery);
        synchronized (mUnknown) {
            mUnknown.add(line);
        }
        System.err.println("stand-in server: no route for " + line);
        send(ex, 404, "application/json;charset=utf-8",
                error(404, "no stand-in for " + method + " " + rawPath).getBytes(StandardCharsets.UTF_8));
    }

    /** Fills each store that routes.json's "stores" names with the items of its data file (a JSON array). */
    private void seed() {
        JsonObject seeds = loadJson("routes.json").getAsJsonObject().getAsJsonObject("stores");
        if (seeds == null) {
            return;
        }
        synchronized (mStores) {
            for (Map.Entry<String, JsonElement> e : seeds.entrySet()) {
                for (JsonElement x : loadJson("data/" + e.getValue().getAsString()).getAsJsonArray()) {
                    JsonObject item = startingItem(x);
                    if (!item.has("_id")) {
                        item.addProperty("_id", String.valueOf(mIds.incrementAndGet()));
                    }
                    item.addProperty("_time", now());
                    item.addProperty("_millis", System.currentTimeMillis());
                    // tells a starting item from what the app sent ("_seed": "" matches only the latter)
                    item.addProperty("_seed", "1");
                    store(e.getKey()).add(item);
                }
            }
        }
    }

    /** A store's starting item, with "{{base}}" in its texts filled in (sample pictures of this server). */
    private JsonObject startingItem(JsonElement x) {
        return JsonParser.parseString(GSON.toJson(x).replace("{{base}}", mBase)).getAsJsonObject();
    }

    /** The routes of each file routes.json's "include" names, in that order. */
    private JsonArray routes() {
        JsonArray all = new JsonArray();
        for (JsonElement file : loadJson("routes.json").getAsJsonObject().getAsJsonArray("include")) {
            all.addAll(loadJson(file.getAsString()).getAsJsonArray());
        }
        return all;
    }

    /** One request: method, path without the slashes at both ends, its variables and parameters. */
    private static final class Request {
        final String method;
        final String path;
        final JsonObject vars = new JsonObject();
        final JsonObject params = new JsonObject();
        String id;
        /** The array element a merge with "each" is working on ({{e.NAME}}). */
        JsonObject element;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    private boolean matches(JsonObject route, Request req) {
        if (route.has("method") && !route.get("method").getAsString().equalsIgnoreCase(req.method)) {
            return false;
        }
        JsonObject vars = new JsonObject();
        if (!matchPath(trim(route.get("path").getAsString()), req.path, vars)) {
            return false;
        }
        if (route.has("when")) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("when").entrySet()) {
                JsonElement v = at(req.params, w.getKey());
                String want = w.getValue().getAsString();
                if (v == null || (!want.equals("*") && (!v.isJsonPrimitive() || !v.getAsString().equals(want)))) {
                    return false;
                }
            }
        }
        for (Map.Entry<String, JsonElement> v : vars.entrySet()) {
            req.vars.add(v.getKey(), v.getValue());
        }
        return true;
    }

    /** Segments: "*" matches one, "**" (last) the rest, "{name}" one and keeps it as p.name; "ab*" a part of one. */
    private static boolean matchPath(String pattern, String path, JsonObject vars) {
        String[] p = pattern.isEmpty() ? new String[0] : pattern.split("/");
        String[] s = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("**") && i == p.length - 1) {
                return true;
            }
            if (i >= s.length) {
                return false;
            }
            if (p[i].startsWith("{") && p[i].endsWith("}")) {
                vars.addProperty(p[i].substring(1, p[i].length() - 1), s[i]);
            } else if (p[i].contains("*") && !p[i].equals("*")) {
                if (!s[i].matches(Pattern.quote(p[i]).replace("*", "\\E.*\\Q"))) {
                    return false;
                }
            } else if (!p[i].equals("*") && !p[i].equals(s[i])) {
                return false;
            }
        }
        return p.length == s.length;
    }

    private void answerRoute(HttpExchange ex, JsonObject route, Request req) throws IOException {
        for (JsonElement r : list(route.get("require"))) {
            JsonObject require = r.getAsJsonObject();
            if (find(require.get("store").getAsString(), require.getAsJsonObject("match"), req).isEmpty()) {
                send(ex, 200, "application/json;charset=utf-8",
                        GSON.toJson(expand(require.get("otherwise"), req, null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (route.has("remove")) {
            JsonObject remove = route.getAsJsonObject("remove");
            JsonObject match = remove.has("match") ? remove.getAsJsonObject("match") : new JsonObject();
            synchronized (mStores) {
                List<JsonObject> items = store(remove.get("store").getAsString());
                for (Iterator<JsonObject> it = items.iterator(); it.hasNext(); ) {
                    if (itemMatches(it.next(), match, req)) {
                        it.remove();
                    }
                }
            }
        }
        if (route.has("toggle")) {
            JsonObject toggle = route.getAsJsonObject("toggle");
            JsonObject match = toggle.has("match") ? toggle.getAsJsonObject("match") : new JsonObject();
            boolean removed = false;
            synchronized (mStores) {
                List<JsonObject> items = store(toggle.get("store").getAsString());
                for (Iterator<JsonObject> it = items.iterator(); it.hasNext(); ) {
                    if (itemMatches(it.next(), match, req)) {
                        it.remove();
                        removed = true;
                    }
                }
            }
            if (!removed) {
                save(toggle.get("store"), req);
            }
        }
        if (route.has("save")) {
            save(route.get("save"), req);
        }
        for (JsonElement u : list(route.get("update"))) {
            JsonObject update = u.getAsJsonObject();
            synchronized (mStores) {
                for (JsonObject item : store(update.get("store").getAsString())) {
                    if (itemMatches(item, update.getAsJsonObject("match"), req)) {
                        for (Map.Entry<String, JsonElement> f : expand(update.get("set"), req, item).getAsJsonObject().entrySet()) {
                            item.add(f.getKey(), f.getValue());
                        }
                    }
                }
            }
        }

        int status = route.has("status") ? route.get("status").getAsInt() : 200;
        String type = route.has("type") ? route.get("type").getAsString() : "application/json;charset=utf-8";
        JsonElement out;
        if (route.has("file")) {
            String file = route.get("file").getAsString();
            if (!file.endsWith(".json")) {
                send(ex, status, contentType(file), loadBytes("data/" + file));
                return;
            }
            out = loadJson("data/" + file);
        } else if (route.has("body")) {
            out = route.get("body").deepCopy();
        } else {
            out = JsonParser.parseString("{\"code\":200,\"msg\":\"操作成功\"}");
        }
        out = expand(out, req, null);

        boolean firstPage = firstPage(req);
        if (!firstPage && route.has("list")) {
            JsonElement lists = route.get("list");
            for (JsonElement path : lists.isJsonArray() ? lists.getAsJsonArray() : single(lists)) {
                JsonElement list = at(out, path.getAsString());
                if (list != null && list.isJsonArray()) {
                    clear(list.getAsJsonArray());
                }
            }
        }
        if (route.has("filter")) {
            JsonElement filters = route.get("filter");
            for (JsonElement f : filters.isJsonArray() ? filters.getAsJsonArray() : single(filters)) {
                filter(out, f.getAsJsonObject(), req);
            }
        }
        if (route.has("merge")) {
            JsonElement merges = route.get("merge");
            for (JsonElement m : merges.isJsonArray() ? merges.getAsJsonArray() : single(merges)) {
                merge(out, m.getAsJsonObject(), req, firstPage);
            }
        }
        for (JsonElement s : list(route.get("sort"))) {
            sort(out, s.getAsJsonObject(), req);
        }
        for (JsonElement l : list(route.get("limit"))) {
            JsonElement list = at(out, l.getAsJsonObject().get("at").getAsString());
            int size;
            try {
                size = Integer.parseInt(expand(l.getAsJsonObject().get("size"), req, null).getAsString().trim());
            } catch (RuntimeException e) {
                continue;
            }
            if (list != null && list.isJsonArray()) {
                while (list.getAsJsonArray().size() > Math.max(0, size)) {
                    list.getAsJsonArray().remove(list.getAsJsonArray().size() - 1);
                }
            }
        }
        if (out.isJsonPrimitive()) {
            send(ex, status, type, out.getAsString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, status, type, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean firstPage(Request req) {
        for (String name : PAGE_PARAMS) {
            JsonElement v = at(req.params, name);
            if (v != null && v.isJsonPrimitive()) {
                try {
                    return Integer.parseInt(v.getAsString().trim()) <= 1;
                } catch (NumberFormatException e) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * "filter": keeps the elements of the array at "at" whose field {"contains"} the text (a search
     * word), {"equals"} the value or one of its comma-separated parts, or lies between {"from"} and
     * {"to"} (inclusive; numbers as numbers, else text compared on the bound's length). An empty
     * text, value or bound keeps them all.
     */
    private void filter(JsonElement out, JsonObject spec, Request req) {
        JsonElement list = at(out, spec.get("at").getAsString());
        if (list == null || !list.isJsonArray()) {
            return;
        }
        String contains = text(expand(spec.get("contains"), req, null));
        String equals = text(expand(spec.get("equals"), req, null));
        String from = text(expand(spec.get("from"), req, null));
        String to = text(expand(spec.get("to"), req, null));
        if (contains.isEmpty() && equals.isEmpty() && from.isEmpty() && to.isEmpty()) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (String v : equals.split(",")) {
            values.add(v.trim());
        }
        JsonArray kept = new JsonArray();
        for (JsonElement x : list.getAsJsonArray()) {
            String v = text(at(x, spec.get("field").getAsString()));
            boolean keep = contains.isEmpty() || v.contains(contains);
            keep &= equals.isEmpty() || values.contains(v);
            keep &= from.isEmpty() || compare(v, from, true) >= 0;
            keep &= to.isEmpty() || compare(v, to, true) <= 0;
            if (keep) {
                kept.add(x);
            }
        }
        clear(list.getAsJsonArray());
        list.getAsJsonArray().addAll(kept);
    }

    /** "sort": {"at", "by", "desc"}: orders the array at "at" by the field "by" (numbers as numbers). */
    private void sort(JsonElement out, JsonObject spec, Request req) {
        JsonElement list = at(out, spec.get("at").getAsString());
        final String by = text(expand(spec.get("by"), req, null));
        String desc = text(expand(spec.get("desc"), req, null));
        if (by.isEmpty() || list == null || !list.isJsonArray()) {
            return;
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement x : list.getAsJsonArray()) {
            items.add(x);
        }
        java.util.Comparator<JsonElement> order = (a, b) -> compare(text(at(a, by)), text(at(b, by)), false);
        items.sort(desc.equals("true") || desc.equals("desc") || desc.equals("1") ? order.reversed() : order);
        clear(list.getAsJsonArray());
        for (JsonElement x : items) {
            list.getAsJsonArray().add(x);
        }
    }

    /** Numbers as numbers; else text, with cut the value cut to the other's length (a day takes its times). */
    private static int compare(String value, String other, boolean cut) {
        try {
            return Double.compare(Double.parseDouble(value), Double.parseDouble(other));
        } catch (NumberFormatException e) {
            return (cut ? value.substring(0, Math.min(value.length(), other.length())) : value).compareTo(other);
        }
    }

    /** A primitive's text; "" for null, missing, objects and arrays. */
    private static String text(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    /** A route field that holds one spec or a list of them, as a list. */
    private static JsonArray list(JsonElement e) {
        return e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : single(e);
    }

    /** "save": a store name, or {"store", "key", "item"}: keeps the request's parameters (or item). */
    private void save(JsonElement spec, Request req) {
        String name;
        JsonObject item;
        String key = null;
        if (spec.isJsonPrimitive()) {
            name = spec.getAsString();
            item = req.params.deepCopy();
        } else {
            JsonObject s = spec.getAsJsonObject();
            name = s.get("store").getAsString();
            key = s.has("key") ? s.get("key").getAsString() : null;
            item = s.has("item") ? expand(s.get("item"), req, null).getAsJsonObject() : req.params.deepCopy();
        }
        for (Map.Entry<String, JsonElement> v : req.vars.entrySet()) {
            if (!item.has(v.getKey())) {
                item.add(v.getKey(), v.getValue());
            }
        }
        JsonElement body = item.get("_body");
        if (item.size() == 1 && body != null && body.isJsonArray()) {
            // a JSON array (such as a batch of analytics events) is kept one item each
            synchronized (mStores) {
                for (JsonElement x : body.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        JsonObject one = x.getAsJsonObject().deepCopy();
                        one.addProperty("_id", String.valueOf(mIds.incrementAndGet()));
                        one.addProperty("_time", now());
                        one.addProperty("_millis", System.currentTimeMillis());
                        store(name).add(one);
                    }
                }
            }
            return;
        }
        item.addProperty("_id", newId(req));
        item.addProperty("_time", now());
        item.addProperty("_millis", System.currentTimeMillis());
        synchronized (mStores) {
            List<JsonObject> items = store(name);
            if (key != null && item.has(key)) {
                for (int i = 0; i < items.size(); i++) {
                    JsonElement old = items.get(i).get(key);
                    if (old != null && old.equals(item.get(key))) {
                        JsonObject merged = items.remove(i);
                        for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                            merged.add(f.getKey(), f.getValue());
                        }
                        item = merged;
                        break;
                    }
                }
            }
            items.add(item);
        }
    }

    /**
     * "merge": {"store", "at", "match", "item", "as"}: the matching stored items, newest first, go
     * into the array at "at" (first page only) or, when "at" is an object, the newest one's fields
     * are written into it; "as": "count", "countText" or "flag" writes their number (as a number or a
     * text) or whether there is one. With "each" (an array's path) this is done in every object
     * element of that array, "at" inside the element and {{e.NAME}} its fields (on every page).
     */
    private void merge(JsonElement out, JsonObject spec, Request req, boolean firstPage) {
        if (spec.has("each")) {
            JsonElement elements = at(out, spec.get("each").getAsString());
            JsonObject one = spec.deepCopy();
            one.remove("each");
            for (JsonElement x : elements != null && elements.isJsonArray() ? elements.getAsJsonArray() : new JsonArray()) {
                if (x.isJsonObject()) {
                    req.element = x.getAsJsonObject();
                    merge(x, one, req, true);
                }
            }
            req.element = null;
            return;
        }
        List<JsonObject> found = find(spec.get("store").getAsString(), spec.getAsJsonObject("match"), req);
        String at = spec.get("at").getAsString();
        String as = spec.has("as") ? spec.get("as").getAsString() : "list";
        if (as.equals("count") || as.equals("countText") || as.equals("flag")) {
            JsonElement value = as.equals("count") ? new JsonPrimitive(found.size())
                    : as.equals("countText") ? new JsonPrimitive(String.valueOf(found.size()))
                    : new JsonPrimitive(!found.isEmpty());
            put(out, at, value);
            return;
        }
        if (as.equals("add")) {
            add(out, at, found.size());
            return;
        }
        JsonElement target = at(out, at);
        if (target == null || target.isJsonNull()) {
            return;
        }
        if (target.isJsonArray()) {
            if (!firstPage) {
                return;
            }
            JsonArray list = target.getAsJsonArray();
            JsonArray merged = new JsonArray();
            for (JsonObject item : found) {
                merged.add(spec.has("item") ? expand(spec.get("item"), req, item) : strip(item));
            }
            merged.addAll(list);
            clear(list);
            list.addAll(merged);
        } else if (target.isJsonObject() && !found.isEmpty()) {
            JsonObject newest = found.get(0);
            JsonElement fields = spec.has("item") ? expand(spec.get("item"), req, newest) : strip(newest);
            for (Map.Entry<String, JsonElement> f : fields.getAsJsonObject().entrySet()) {
                target.getAsJsonObject().add(f.getKey(), f.getValue());
            }
        }
    }

    /** "as": "add" adds their number to the number at "at", so that several merges make one count. */
    private static void add(JsonElement out, String at, int n) {
        JsonElement have = at(out, at);
        put(out, at, new JsonPrimitive((have != null && have.isJsonPrimitive() ? have.getAsInt() : 0) + n));
    }

    /** The stored items that match (all when match is null), newest first, as copies. */
    private List<JsonObject> find(String store, JsonObject match, Request req) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (mStores) {
            for (JsonObject item : store(store)) {
                if (itemMatches(item, match == null ? new JsonObject() : match, req)) {
                    found.add(item.deepCopy());
                }
            }
        }
        Collections.reverse(found);
        return found;
    }

    /** Every field of match equals the item's; a wanted "" or null also matches a missing field. */
    private boolean itemMatches(JsonObject item, JsonObject match, Request req) {
        for (Map.Entry<String, JsonElement> m : match.entrySet()) {
            JsonElement want = expand(m.getValue(), req, null);
            JsonElement have = at(item, m.getKey());
            boolean wantNone = want.isJsonNull() || (want.isJsonPrimitive() && want.getAsString().isEmpty());
            boolean haveNone = have == null || have.isJsonNull() || (have.isJsonPrimitive() && have.getAsString().isEmpty());
            if (wantNone || haveNone) {
                if (wantNone != haveNone) {
                    return false;
                }
            } else if (!have.isJsonPrimitive() || !want.isJsonPrimitive()
                    || !have.getAsString().equals(want.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> store(String name) {
        List<JsonObject> items = mStores.get(name);
        if (items == null) {
            items = new ArrayList<>();
            mStores.put(name, items);
        }
        return items;
    }

    private static JsonObject strip(JsonObject item) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : item.entrySet()) {
            if (!f.getKey().startsWith("_")) {
                out.add(f.getKey(), f.getValue());
            }
        }
        return out;
    }

    private String newId(Request req) {
        if (req.id == null) {
            req.id = String.valueOf(mIds.incrementAndGet());
        }
        return req.id;
    }

    // ---------------------------------------------------------------- templates

    /**
     * Fills "{{...}}" in every string: base (this server's URL), id (one new id per request), now,
     * millis, q.NAME (a request parameter, dotted for nested JSON), p.NAME (a path variable) and
     * i.NAME (the stored item being merged). A string that is one token alone takes the value's
     * own JSON type. {"$ref": "FILE.json"} is replaced by that data file.
     */
    private JsonElement expand(JsonElement e, Request req, JsonObject item) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("$ref")) {
                return ref(o, req, item);
            }
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                copy.add(f.getKey(), expand(f.getValue(), req, item));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copy.add(expand(x, req, item));
            }
            return copy;
        }
        if (!e.getAsJsonPrimitive().isString()) {
            return e;
        }
        String s = e.getAsString();
        if (s.indexOf("{{") < 0) {
            return e;
        }
        Matcher m = TOKEN.matcher(s);
        if (m.matches()) {
            JsonElement v = value(m.group(1).trim(), req, item);
            return v == null ? JsonNull.INSTANCE : v;
        }
        StringBuffer sb = new StringBuffer();
        m.reset();
        while (m.find()) {
            JsonElement v = value(m.group(1).trim(), req, item);
            String text = v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v);
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    /**
     * {"$ref": "FILE.json", "where": {...}, "with": {...}}: the data file; of an array, "where"
     * picks the first element whose fields equal the given values (the first element if none
     * does); "with" adds fields to the object.
     */
    private JsonElement ref(JsonObject o, Request req, JsonObject item) {
        JsonElement data = expand(loadJson("data/" + o.get("$ref").getAsString()), req, item);
        if (o.has("where") && data.isJsonArray()) {
            JsonObject where = expand(o.get("where"), req, item).getAsJsonObject();
            JsonElement picked = null;
            for (JsonElement x : data.getAsJsonArray()) {
                if (x.isJsonObject() && fieldsEqual(x.getAsJsonObject(), where)) {
                    picked = x;
                    break;
                }
            }
            if (picked == null) {
                picked = data.getAsJsonArray().size() > 0 ? data.getAsJsonArray().get(0) : JsonNull.INSTANCE;
            }
            data = picked;
        }
        if (o.has("with") && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : expand(o.get("with"), req, item).getAsJsonObject().entrySet()) {
                data.getAsJsonObject().add(f.getKey(), f.getValue());
            }
        }
        if (o.has("pick")) {
            JsonElement picked = at(data, o.get("pick").getAsString());
            return picked == null ? JsonNull.INSTANCE : picked;
        }
        return data;
    }

    private static boolean fieldsEqual(JsonObject x, JsonObject where) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            JsonElement have = at(x, w.getKey());
            if (w.getValue().isJsonObject()) {
                if (!occursIn(have, w.getValue().getAsJsonObject().get("in"))) {
                    return false;
                }
            } else if (have == null || !have.isJsonPrimitive() || !w.getValue().isJsonPrimitive()
                    || !have.getAsString().equals(w.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** A where value {"in": TEXT}: the field's text is not empty and occurs in TEXT (such as a word of a title). */
    private static boolean occursIn(JsonElement have, JsonElement text) {
        return have != null && have.isJsonPrimitive() && !have.getAsString().isEmpty()
                && text != null && text.isJsonPrimitive() && text.getAsString().contains(have.getAsString());
    }

    private JsonElement value(String name, Request req, JsonObject item) {
        Matcher sum = SUM.matcher(name);
        if (sum.matches()) {
            return plus(value(sum.group(1).trim(), req, item), sum.group(2));
        }
        if (name.equals("base")) {
            return new JsonPrimitive(mBase);
        } else if (name.equals("id")) {
            return new JsonPrimitive(newId(req));
        } else if (name.equals("now")) {
            return new JsonPrimitive(now());
        } else if (name.equals("millis")) {
            return new JsonPrimitive(System.currentTimeMillis());
        } else if (name.startsWith("q.")) {
            return at(req.params, name.substring(2));
        } else if (name.startsWith("p.")) {
            return at(req.vars, name.substring(2));
        } else if (name.startsWith("i.") && item != null) {
            return at(item, name.substring(2));
        } else if (name.startsWith("e.") && req.element != null) {
            return at(req.element, name.substring(2));
        }
        return null;
    }

    /** "{{NAME + N}}": the value of NAME plus the whole number N; null when NAME is no number. */
    private static JsonElement plus(JsonElement v, String n) {
        try {
            return new JsonPrimitive(Long.parseLong(v.getAsString().trim()) + Long.parseLong(n));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- JSON paths

    /** Dotted path: object keys, or array indexes. */
    private static JsonElement at(JsonElement root, String path) {
        JsonElement cur = root;
        if (path.isEmpty()) {
            return cur;
        }
        for (String part : path.split("\\.")) {
            if (cur == null) {
                return null;
            }
            if (cur.isJsonPrimitive() && cur.getAsJsonPrimitive().isString()) {
                // a value holding JSON text (such as objectInfo) is walked into
                String text = cur.getAsString().trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        cur = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        return null;
                    }
                }
            }
            if (cur.isJsonObject()) {
                cur = cur.getAsJsonObject().get(part);
            } else if (cur.isJsonArray()) {
                int i;
                try {
                    i = Integer.parseInt(part);
                } catch (NumberFormatException e) {
                    return null;
                }
                JsonArray a = cur.getAsJsonArray();
                cur = i < a.size() ? a.get(i) : null;
            } else {
                return null;
            }
        }
        return cur;
    }

    private static void put(JsonElement root, String path, JsonElement value) {
        int dot = path.lastIndexOf('.');
        JsonElement parent = dot < 0 ? root : at(root, path.substring(0, dot));
        if (parent != null && parent.isJsonObject()) {
            parent.getAsJsonObject().add(path.substring(dot + 1), value);
        }
    }

    private static void clear(JsonArray a) {
        while (a.size() > 0) {
            a.remove(a.size() - 1);
        }
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    // ---------------------------------------------------------------- request bodies

    private static void parseQuery(String raw, JsonObject into, boolean plusIsSpace) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), plusIsSpace);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), plusIsSpace);
            into.addProperty(k, v);
        }
    }

    private void parseBody(String contentType, byte[] body, JsonObject into) {
        if (body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(contentType, body, into);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("x-www-form-urlencoded")) {
            parseQuery(text, into, true);
            return;
        }
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                JsonElement json = JsonParser.parseString(t);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : json.getAsJsonObject().entrySet()) {
                        into.add(f.getKey(), f.getValue());
                    }
                } else {
                    into.add("_body", json);
                }
                return;
            } catch (RuntimeException ignored) {
                // not JSON after all: kept as text below
            }
        }
        if (t.contains("=") && !t.contains(" ")) {
            parseQuery(t, into, true);
        } else {
            into.addProperty("_body", text);
        }
    }

    /** Text parts become parameters; file parts are kept and their parameter is the file's URL here. */
    private void parseMultipart(String contentType, byte[] body, JsonObject into) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, boundary, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the boundary
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    String url = keepFile(filename.group(1), content);
                    into.addProperty(name.group(1), url);
                } else {
                    into.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private String keepFile(String name, byte[] content) {
        String clean = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (clean.isEmpty()) {
            clean = "file";
        }
        String path = "/files/" + mIds.incrementAndGet() + "/" + clean;
        synchronized (mFiles) {
            mFiles.put(path, content);
        }
        return mBase + path;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- tus uploads

    /**
     * tus 1.0: POST (Upload-Length) makes an upload at PATH/ID, HEAD gives its Upload-Offset, PATCH
     * appends. When the last chunk is in, the answer carries the file's URL in Link and a picture
     * in Thump, the headers the app's TusUploader reads.
     */
    private void answerTus(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Tus-Resumable", "1.0.0");
        String key = trim(path);
        // A POST without Upload-Length gets length 0 here, so its first PATCH already completes
        // the upload. The tus protocol instead expects the client to send either Upload-Length or
        // Upload-Defer-Length.
        if (method.equals("POST")) {
            String id = String.valueOf(mIds.incrementAndGet());
            String length = ex.getRequestHeaders().getFirst("Upload-Length");
            String name = metadata(ex.getRequestHeaders().getFirst("Upload-Metadata"), "filename");
            String type = metadata(ex.getRequestHeaders().getFirst("Upload-Metadata"), "filetype");
            String upload = (key.isEmpty() ? "" : "/" + key) + "/" + id + "/"
                    + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"))
                    + extension(type);
            synchronized (mTus) {
                mTus.put(trim(upload), new ByteArrayOutputStream());
                mTusLength.put(trim(upload), length == null ? 0L : Long.parseLong(length.trim()));
            }
            ex.getResponseHeaders().set("Location", mBase + upload);
            send(ex, 201, null, new byte[0]);
            return;
        }
        ByteArrayOutputStream data;
        Long length;
        synchronized (mTus) {
            data = mTus.get(key);
            length = mTusLength.get(key);
        }
        if (data == null) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        // PATCH appends the body as it comes and does not check the Upload-Offset or Content-Type
        // request headers. A tus server answers 409 Conflict when Upload-Offset differs from the
        // bytes it holds, and 415 when the type is not application/offset+octet-stream.
        if (method.equals("PATCH")) {
            synchronized (data) {
                data.write(body);
            }
        } else if (!method.equals("HEAD")) {
            send(ex, 405, null, new byte[0]);
            return;
        }
        long offset;
        synchronized (data) {
            offset = data.size();
            if (method.equals("PATCH") && offset >= length) {
                String url = mBase + "/" + key;
                synchronized (mFiles) {
                    mFiles.put("/" + key, data.toByteArray());
                }
                ex.getResponseHeaders().set("Link", url);
                ex.getResponseHeaders().set("Thump", isPicture(key) ? url : mBase + "/pic/thump.png");
            }
        }
        // The HEAD answer here has no Cache-Control: no-store header. The tus protocol requires
        // that header on HEAD responses so that the offset is not cached.
        ex.getResponseHeaders().set("Upload-Offset", String.valueOf(offset));
        ex.getResponseHeaders().set("Upload-Length", String.valueOf(length));
        send(ex, method.equals("HEAD") ? 200 : 204, null, new byte[0]);
    }

    private static String metadata(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(",")) {
            String[] kv = pair.trim().split(" ");
            if (kv[0].equals(key)) {
                return kv.length > 1 ? new String(java.util.Base64.getDecoder().decode(kv[1]), StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    /**
     * The app cuts the extension off the file name and sends the type that name gave it
     * (URLConnection's file name table): the extension that type stands for.
     */
    private static String extension(String mime) {
        if (mime == null || !mime.contains("/")) {
            return "";
        }
        switch (mime) {
            case "image/jpeg":
                return ".jpg";
            case "audio/mpeg":
                return ".mp3";
            case "audio/mp4":
                return ".m4a";
            case "video/quicktime":
                return ".mov";
            default:
                // audio/x-wav: .wav
                return "." + mime.substring(mime.indexOf('/') + 1).replaceFirst("^x-", "").replaceAll("[^A-Za-z0-9]", "");
        }
    }

    private static boolean isPicture(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    // ---------------------------------------------------------------- files and IO

    private JsonElement loadJson(String name) {
        return JsonParser.parseString(new String(loadBytes(name), StandardCharsets.UTF_8));
    }

    private byte[] loadBytes(String name) {
        try {
            InputStream in;
            if (mDir != null) {
                in = new FileInputStream(new File(mDir, name));
            } else {
                in = StandInServer.class.getResourceAsStream("/server/" + name);
                if (in == null) {
                    throw new IOException("no data file server/" + name + " (set " + DATA_PROPERTY + ")");
                }
            }
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data: " + e.getMessage(), e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean noBody = data.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD") || status == 204;
        ex.sendResponseHeaders(status, noBody ? -1 : data.length);
        if (!noBody) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".json")) {
            return "application/json;charset=utf-8";
        } else if (p.endsWith(".html")) {
            return "text/html;charset=utf-8";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        } else if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
