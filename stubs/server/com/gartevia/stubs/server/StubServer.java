// Stands in for the remote hosts both apps call: Google and Microsoft translate APIs, voice list, TTS, tessdata, RSS feeds and article pages.
package com.gartevia.stubs.server;

import com.gartevia.stubs.mlkit.WordList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 for every remote host the apps name. {@link #start()} starts it once per JVM and sets
 * the system properties through which the apps read their hosts (see {@link #HOST_PROPERTIES}).
 *
 * <p>Routes (repeated slashes count as one; the API routes match at the end of the path, after any prefix):
 * {@code .../translate_a/single} (Google gtx), {@code .../translate_a/t} (Google webapp), {@code .../translate}
 * (Microsoft Translator v3), {@code .../voices/list}, {@code /tts} (the "voice" and "text" parameters; espeak-ng
 * speaks), {@code /<any>/<code>.traineddata} (with byte ranges), {@code /rss/<name>.xml},
 * {@code /article/<name>.html}. Each host gets its own prefix: the JDK server refuses a request URI starting with "//".
 */
public final class StubServer {
    /** Set to the base URL (no trailing slash) once the server runs; shared by every class loader in the JVM. */
    public static final String BASE_PROPERTY = "gartevia.stub.server";
    /** The ML Kit translate stand-in reads the word list from here. */
    public static final String WORD_LIST_PROPERTY = WordList.PROPERTY;
    /** Overrides where data/ is found (default: stubs/server/data from the working directory or its parent). */
    public static final String DATA_PROPERTY = "gartevia.stub.data";
    /** Feed names served under /rss/; each gets the property gartevia.rss.&lt;name&gt;.url. */
    public static final String[] FEEDS = {"home", "tech", "game", "news", "entertainment", "phone", "sports", "fashion"};
    /** Property name to the path under the base URL that replaces the host the app names. */
    public static final Map<String, String> HOST_PROPERTIES = new LinkedHashMap<>();

    static {
        HOST_PROPERTIES.put("gartevia.translate.google.url", "/google/");
        HOST_PROPERTIES.put("gartevia.translate.bing.url", "/microsoft/");
        HOST_PROPERTIES.put("gartevia.translate.bingweb.url", "/bing/");
        HOST_PROPERTIES.put("gartevia.translate.deepl.url", "/deepl/");
        HOST_PROPERTIES.put("gartevia.translate.yandex.url", "/yandex/");
        HOST_PROPERTIES.put("gartevia.voice.url", "/voices/");
        HOST_PROPERTIES.put("gartevia.tts.url", "/tts");
        HOST_PROPERTIES.put("gartevia.tessdata.url", "/tessdata/");
        for (String feed : FEEDS) HOST_PROPERTIES.put("gartevia.rss." + feed + ".url", "/rss/" + feed + ".xml");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static WordList words;

    private StubServer() {}

    /** Starts the server if none runs in this JVM yet; returns its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        String running = System.getProperty(BASE_PROPERTY);
        if (running != null) return running;
        try {
            Path wordList = Paths.get(wordList());
            words = new WordList(wordList);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            for (Map.Entry<String, String> e : HOST_PROPERTIES.entrySet()) System.setProperty(e.getKey(), base + e.getValue());
            System.setProperty(WORD_LIST_PROPERTY, wordList.toString());
            System.setProperty(BASE_PROPERTY, base);
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Absolute path of data/words.tsv. */
    public static String wordList() {
        return dataDir().resolve("words.tsv").toString();
    }

    /** Absolute path of the data folder. */
    public static Path dataDir() {
        String set = System.getProperty(DATA_PROPERTY);
        if (set != null) return Paths.get(set).toAbsolutePath();
        Path cwd = Paths.get("").toAbsolutePath();
        for (Path dir = cwd; dir != null; dir = dir.getParent()) {
            Path data = dir.resolve("stubs/server/data");
            if (Files.isDirectory(data)) return data;
        }
        throw new IllegalStateException("stubs/server/data not found from " + cwd + "; set -D" + DATA_PROPERTY);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, List<String>> params = params(exchange);
            if (path.endsWith("/translate_a/single")) {
                googleSingle(exchange, params);
            } else if (path.endsWith("/translate_a/t")) {
                googleWebapp(exchange, params);
            } else if (path.endsWith("/translate")) {
                microsoft(exchange, params);
            } else if (path.endsWith("/voices/list")) {
                send(exchange, 200, "application/json; charset=utf-8", voices());
            } else if (path.equals("/tts")) {
                send(exchange, 200, "audio/wav", speech(first(params, "voice"), first(params, "text")));
            } else if (path.endsWith(".traineddata")) {
                tessdata(exchange, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.matches("/rss/[\\w-]+\\.xml")) {
                file(exchange, "rss" + path.substring(4), "application/rss+xml; charset=utf-8");
            } else if (path.matches("/article/[\\w-]+\\.html")) {
                file(exchange, "article" + path.substring(8), "text/html; charset=utf-8");
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** [[["translation","original",null,null,1],...],null,"detected source"]: one segment per line. */
    private static void googleSingle(HttpExchange exchange, Map<String, List<String>> params) throws IOException {
        String text = first(params, "q");
        String from = sourceOf(text, first(params, "sl"));
        JsonArray segments = new JsonArray();
        for (String line : text.split("(?<=\n)")) {
            JsonArray segment = new JsonArray();
            segment.add(words.translate(line, from, first(params, "tl")));
            segment.add(line);
            segment.add(JsonNull.INSTANCE);
            segment.add(JsonNull.INSTANCE);
            segment.add(1);
            segments.add(segment);
        }
        JsonArray body = new JsonArray();
        body.add(segments);
        body.add(JsonNull.INSTANCE);
        body.add(from);
        sendJson(exchange, body);
    }

    /** ["translation", ...]: one string per q parameter. */
    private static void googleWebapp(HttpExchange exchange, Map<String, List<String>> params) throws IOException {
        JsonArray body = new JsonArray();
        for (String q : params.getOrDefault("q", List.of(""))) {
            body.add(words.translate(q, sourceOf(q, first(params, "sl")), first(params, "tl")));
        }
        sendJson(exchange, body);
    }

    /** Microsoft Translator v3: body [{"Text":..}], one result per text with a translation per "to". */
    private static void microsoft(HttpExchange exchange, Map<String, List<String>> params) throws IOException {
        // Unlike Microsoft Translator, this stub checks neither api-version nor a subscription
        // key, and accepts requests that lack them.
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        JsonArray body = new JsonArray();
        for (JsonElement item : JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonArray()) {
            String text = item.getAsJsonObject().get("Text").getAsString();
            body.add(microsoftResult(text, first(params, "from"), params.getOrDefault("to", List.of())));
        }
        sendJson(exchange, body);
    }

    private static JsonObject microsoftResult(String text, String from, List<String> targets) {
        JsonObject result = new JsonObject();
        String source = sourceOf(text, from);
        if ("auto".equals(WordList.code(from))) {
            JsonObject detected = new JsonObject();
            detected.addProperty("language", source);
            detected.addProperty("score", 1.0);
            result.add("detectedLanguage", detected);
        }
        JsonArray translations = new JsonArray();
        for (String to : targets) {
            JsonObject translation = new JsonObject();
            translation.addProperty("text", words.translate(text, source, to));
            translation.addProperty("to", to);
            translations.add(translation);
        }
        result.add("translations", translations);
        return result;
    }

    private static String sourceOf(String text, String from) {
        String code = WordList.code(from);
        return "auto".equals(code) ? words.detect(text) : code;
    }

    /** data/voices.tsv (ShortName, Gender, Locale) as the voice-list JSON: Name, ShortName, Gender, Locale, FriendlyName. */
    private static byte[] voices() throws IOException {
        JsonArray list = new JsonArray();
        for (String line : Files.readAllLines(dataDir().resolve("voices.tsv"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            JsonObject voice = new JsonObject();
            voice.addProperty("Name", f[0]);
            voice.addProperty("ShortName", f[0]);
            voice.addProperty("Gender", f[1]);
            voice.addProperty("Locale", f[2]);
            voice.addProperty("FriendlyName", f[0] + " (" + f[2] + ", " + f[1] + ")");
            voice.addProperty("Status", "GA");
            list.add(voice);
        }
        return GSON.toJson(list).getBytes(StandardCharsets.UTF_8);
    }

    /** espeak-ng's WAV of the text in the voice's language (data/voices.tsv), a female voice in its female variant. */
    static byte[] speech(String voice, String text) throws IOException {
        String language = voice;
        for (String line : Files.readAllLines(dataDir().resolve("voices.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals(voice)) language = f[2] + (f[1].equals("Female") ? "+f3" : "");
        }
        Path in = Files.createTempFile("tts", ".txt");
        try {
            Files.writeString(in, text);
            Process espeak = new ProcessBuilder("espeak-ng", "-v", language, "-f", in.toString(), "--stdout")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            byte[] wav = espeak.getInputStream().readAllBytes();
            if (espeak.waitFor() != 0) throw new IllegalStateException("espeak-ng -v " + language + " failed");
            return wav;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.delete(in);
        }
    }

    /**
     * The system's Tesseract data file of that name (e.g. /usr/share/tesseract-ocr/5/tessdata/eng.traineddata), else
     * 404. As a file host, a "Range: bytes=first-[last]" request gets 206 with that part and Content-Range.
     */
    private static void tessdata(HttpExchange exchange, String name) throws IOException {
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null && name.matches("[\\w-]+\\.traineddata")) {
            for (File version : versions) {
                Path file = version.toPath().resolve("tessdata").resolve(name);
                if (Files.isRegularFile(file)) {
                    byte[] data = Files.readAllBytes(file);
                    exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    // Only a single "first-[last]" range is honoured here. A suffix range
                    // (bytes=-N) or a list of ranges gets the whole file with 200. A first past
                    // the end, or a first above last, fails with 500 where HTTP servers answer 416
                    // or ignore the range.
                    Matcher part = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
                    boolean partial = part.matches();
                    if (partial) {
                        int first = Integer.parseInt(part.group(1));
                        int last = part.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(part.group(2)), data.length - 1);
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + data.length);
                        data = Arrays.copyOfRange(data, first, last + 1);
                    }
                    send(exchange, partial ? 206 : 200, "application/octet-stream", data);
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    /** A data file, with {base} replaced by the server's base URL so links lead back here. */
    private static void file(HttpExchange exchange, String name, String type) throws IOException {
        Path file = dataDir().resolve(name);
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replace("{base}", System.getProperty(BASE_PROPERTY, ""));
        send(exchange, 200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters, plus form fields of an url-encoded POST body. */
    private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(exchange), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
