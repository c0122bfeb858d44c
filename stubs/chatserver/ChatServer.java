// Stand-in for the chat backend that the app talks to (its server can't be had): a small HTTP
// server on this machine, on the JDK's com.sun.net.httpserver. Every answer is made from what was
// sent: replies are written from the message, the conversation and the character or topic and
// streamed over /sse in pieces; uploads are kept and served back; a made image is a plain picture
// whose colours come from the request, a template's the uploaded photos set into the template's
// picture. The lists come from data.json beside this file. startHttps serves the same over HTTPS,
// with a self-signed certificate for 127.0.0.1 made at start by the JDK's keytool (trustStore()
// names its keystore, for a client that is to trust it).
// Run it alone with: java -cp target/classes:<gson jar> chatserver.ChatServer [port] [data.json]
package chatserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ChatServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, LinkedBlockingQueue<String>> sessions = new ConcurrentHashMap<>();
    private final Map<String, Boolean> stopped = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Long> videos = new ConcurrentHashMap<>();
    private final Map<String, Integer> premiumUse = new ConcurrentHashMap<>();
    private Path trustStore;

    private ChatServer(int port, Path dataFile, boolean https) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (https) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on the port given (0 picks a free one) with the lists of the data file. */
    public static ChatServer start(int port, Path dataFile) throws IOException {
        ChatServer chatServer = new ChatServer(port, dataFile, false);
        chatServer.server.start();
        return chatServer;
    }

    /** The same over HTTPS, with a self-signed certificate made now. */
    public static ChatServer startHttps(int port, Path dataFile) throws IOException {
        ChatServer chatServer = new ChatServer(port, dataFile, true);
        chatServer.server.start();
        return chatServer;
    }

    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The PKCS12 keystore (password "chatserver") holding the HTTPS certificate; null over HTTP. */
    public Path trustStore() {
        return trustStore;
    }

    private SSLContext selfSigned() throws IOException {
        trustStore = Files.createTempDirectory("chatserver").resolve("chatserver.p12");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "EC", "-alias", "chatserver",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", trustStore.toString(), "-storepass", "chatserver")
                .redirectErrorStream(true).start();
        try {
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("keytool: " + output);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(trustStore)) {
                keys.load(in, "chatserver".toCharArray());
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "chatserver".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            // Sets the TLS engine up now, with the security providers of now: a test host may put
            // its own provider first later.
            context.createSSLEngine();
            return context;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/chatserver/data.json");
        System.out.println("Chat server stand-in on " + start(port, dataFile).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/sse")) {
                stream(exchange);
            } else if (path.startsWith("/upload/") && method.equals("PUT")) {
                files.put(path.substring("/upload/".length()), exchange.getRequestBody().readAllBytes());
                send(exchange, 200, "application/json", "{\"data\":\"ok\"}");
            } else if (path.startsWith("/upload/") || path.startsWith("/images/")) {
                serveFile(exchange, path);
            } else if (method.equals("GET")) {
                get(exchange, path);
            } else {
                post(exchange, path);
            }
        } catch (SessionRejected rejected) {
            // answered 401 already
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", detail(e.getMessage()));
        }
    }

    // ---- lists and lookups

    private void get(HttpExchange exchange, String path) throws IOException {
        String device = header(exchange, "x-device-id");
        switch (path) {
            case "/categories": list(exchange, "categories"); return;
            case "/characters": list(exchange, "characters"); return;
            case "/image-styles": list(exchange, "image_styles"); return;
            case "/dynamic/grouped-styles": list(exchange, "grouped_styles"); return;
            case "/message/image-to-video/styles": list(exchange, "video_styles"); return;
            case "/payments": ok(exchange, new JsonArray()); return;
            case "/credits": {
                JsonObject credits = new JsonObject();
                int free = data.get("daily_free_credits").getAsInt();
                credits.addProperty("ephemeral", Math.max(0, free - premiumUse.getOrDefault(today(device), 0)));
                credits.addProperty("permanent", 0);
                ok(exchange, credits);
                return;
            }
            default:
        }
        if (path.endsWith("/presigned") || path.startsWith("/dynamic/presigned/")) {
            requireSession(exchange);
            String name = UUID.randomUUID() + ".jpg";
            JsonObject presigned = new JsonObject();
            presigned.addProperty("url", baseUrl() + "/upload/" + name + "?signature=" + UUID.randomUUID());
            presigned.addProperty("path", name);
            ok(exchange, presigned.toString());
        } else if (path.startsWith("/message/image-to-video/video-info/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            Long readyAt = videos.get(id);
            if (readyAt == null) throw new IllegalArgumentException("Unknown video " + id);
            JsonObject info = new JsonObject();
            boolean done = System.currentTimeMillis() >= readyAt;
            info.addProperty("status", done ? "completed" : "processing");
            info.addProperty("result_file", done ? baseUrl() + "/images/" + id + ".png" : null);
            info.add("error_message", null);
            ok(exchange, info);
        } else {
            send(exchange, 404, "application/json", detail("Not found: " + path));
        }
    }

    private void list(HttpExchange exchange, String key) throws IOException {
        String text = data.get(key).toString().replace("\"/images/", "\"" + baseUrl() + "/images/");
        ok(exchange, JsonParser.parseString(text));
    }

    // ---- messages

    private void post(HttpExchange exchange, String path) throws IOException {
        String session = requireSession(exchange);
        if ("true".equals(header(exchange, "x-premium"))) premiumUse.merge(today(header(exchange, "x-device-id")), 1, Integer::sum);
        if (path.equals("/message/message-reunion")) {
            multipartMessage(exchange, session);
            return;
        }
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String id = UUID.randomUUID().toString();
        switch (path) {
            case "/message/message":
                reply(session, id, text(body, "content"), body.get("conversation"), topicIntro(text(body, "topics")));
                ok(exchange, id);
                return;
            case "/message/character":
                reply(session, id, text(body, "content"), body.get("conversation"), characterIntro(text(body, "character_id")));
                ok(exchange, id);
                return;
            case "/message/stop":
            case "/dynamic/stop":
                stopped.put(text(body, "message_id"), true);
                ok(exchange, text(body, "message_id"));
                return;
            case "/message/text-to-image":
                image(session, id, text(body, "content") + "|" + text(body, "style"));
                ok(exchange, id);
                return;
            case "/message/image-to-image":
                image(session, id, text(body, "content") + "|" + text(body, "image_url"));
                ok(exchange, id);
                return;
            case "/message/babydoll":
                image(session, id, text(body, "path") + "|" + text(body, "style"));
                ok(exchange, id);
                return;
            case "/dynamic/generate":
                image(session, id, intoTemplate(body.getAsJsonArray("image_inputs"), text(body, "style_id")), data.get("template_seconds").getAsLong() * 1000);
                ok(exchange, id);
                return;
            case "/message/image-to-video": {
                JsonArray inputs = body.getAsJsonArray("files");
                if (inputs == null || inputs.isEmpty()) throw new IllegalArgumentException("No files to animate");
                files.put(id + ".png", intoTemplate(inputs, text(body, "style_id")));
                videos.put(id, System.currentTimeMillis() + data.get("video_seconds").getAsLong() * 1000);
                JsonObject video = new JsonObject();
                video.addProperty("video_id", id);
                ok(exchange, video.toString());
                return;
            }
            default:
                send(exchange, 404, "application/json", detail("Not found: " + path));
        }
    }

    private void multipartMessage(HttpExchange exchange, String session) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new ConcurrentHashMap<>();
        List<String> received = new ArrayList<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            if (fileName != null) {
                files.put(UUID.randomUUID() + "-" + fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                received.add(fileName + " (" + content.length() + " bytes)");
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String id = UUID.randomUUID().toString();
        String intro = fields.containsKey("character_id") ? characterIntro(fields.get("character_id")) : topicIntro(fields.getOrDefault("topics", ""));
        String content = fields.getOrDefault("content", "");
        if (!received.isEmpty()) content += " [files: " + String.join(", ", received) + "]";
        reply(session, id, content, JsonParser.parseString(fields.getOrDefault("conversation_json", "[]")), intro);
        ok(exchange, id);
    }

    private String topicIntro(String topic) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            JsonObject c = category.getAsJsonObject();
            if (text(c, "id").equals(topic) || text(c, "name").equalsIgnoreCase(topic)) return "As your " + text(c, "name") + " assistant:";
        }
        return topic.isEmpty() ? "Here is my answer:" : "On " + topic + ":";
    }

    private String characterIntro(String characterId) {
        for (JsonElement character : data.getAsJsonArray("characters")) {
            JsonObject c = character.getAsJsonObject();
            if (text(c, "id").equals(characterId)) return text(c, "name") + " (" + text(c, "description") + ") says:";
        }
        throw new IllegalArgumentException("Unknown character " + characterId);
    }

    /**
     * The reply takes up the message, counts its words and recalls the user's previous message of
     * the conversation; it goes out over the session's stream a few words at a time.
     */
    private void reply(String session, String id, String content, JsonElement conversation, String intro) {
        if (content.isBlank()) throw new IllegalArgumentException("The message is empty");
        String earlier = null;
        if (conversation != null && conversation.isJsonArray()) {
            for (JsonElement item : conversation.getAsJsonArray()) {
                JsonObject turn = item.getAsJsonObject();
                String said = text(turn, "content");
                if ("user".equals(text(turn, "role")) && !said.equals(content)) earlier = said;
            }
        }
        int words = content.trim().split("\\s+").length;
        String answer = intro + " you wrote \"" + content.trim() + "\", " + words + (words == 1 ? " word" : " words") + "."
                + (earlier == null ? "" : " Earlier you said \"" + earlier + "\".");
        LinkedBlockingQueue<String> stream = sessions.get(session);
        executor.execute(() -> {
            try {
                for (String piece : answer.split("(?<= )")) {
                    if (stopped.remove(id) != null) break;
                    stream.put(event(id, "chunk", piece));
                    Thread.sleep(data.get("piece_delay_ms").getAsLong());
                }
                stream.put(event(id, "done", ""));
            } catch (InterruptedException ignored) {
            }
        });
    }

    /**
     * The image is made at once but, as a generation takes a while, reported after the request's answer; a
     * template's, made from photos on another screen, after the chat screen that shows it has opened.
     */
    private void image(String session, String id, String prompt) {
        image(session, id, png(prompt), 10 * data.get("piece_delay_ms").getAsLong());
    }

    private void image(String session, String id, byte[] picture, long millis) {
        files.put(id + ".png", picture);
        LinkedBlockingQueue<String> stream = sessions.get(session);
        executor.execute(() -> {
            try {
                Thread.sleep(millis);
                stream.put(event(id, "image", baseUrl() + "/images/" + id + ".png"));
            } catch (InterruptedException ignored) {
            }
        });
    }

    private static String event(String id, String type, String content) {
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("type", type);
        event.addProperty("content", content);
        event.addProperty("role", "assistant");
        return event.toString();
    }

    // ---- the stream

    private void stream(HttpExchange exchange) throws IOException {
        String session = UUID.randomUUID().toString();
        LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
        sessions.put(session, queue);
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(("data: {\"session_id\": \"" + session + "\"}\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (true) {
                String next = queue.poll(15, TimeUnit.SECONDS);
                out.write((next == null ? ": keep-alive\n\n" : "data: " + next + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException closed) {
            // the app closed the stream: its session ends with it
        } finally {
            sessions.remove(session);
        }
    }

    private String requireSession(HttpExchange exchange) throws IOException {
        String session = header(exchange, "x-session-id");
        if (session == null || !sessions.containsKey(session)) {
            send(exchange, 401, "application/json", detail("Invalid or expired session"));
            throw new SessionRejected();
        }
        return session;
    }

    private static final class SessionRejected extends RuntimeException {}

    // ---- files and images

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] bytes = files.get(name);
        if (bytes == null && path.startsWith("/images/")) bytes = png(name);
        if (bytes == null) {
            send(exchange, 404, "application/json", detail("No file " + name));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A template's picture (made from its id) with the uploaded photos side by side in its middle. */
    private byte[] intoTemplate(JsonArray paths, String style) throws IOException {
        if (paths == null || paths.isEmpty()) throw new IllegalArgumentException("No photos for the template");
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(png(style)));
        Graphics2D canvas = picture.createGraphics();
        int width = 32 / paths.size();
        for (int i = 0; i < paths.size(); i++) {
            byte[] upload = files.get(paths.get(i).getAsString());
            BufferedImage photo = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
            if (photo == null) throw new IllegalArgumentException("No photo uploaded at " + paths.get(i));
            canvas.drawImage(photo, 16 + i * width, 16, width, 32, null);
        }
        canvas.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    /** A 64x64 PNG: two bands whose colours are taken from the text it is made for. */
    public static byte[] png(String from) {
        int hash = from.hashCode();
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            int rgb = y < size / 2 ? hash : Integer.reverse(hash);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(body);
        writeInt(out, body.length);
        out.writeBytes(name);
        out.writeBytes(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xff);
        out.write(value >>> 8 & 0xff);
        out.write(value & 0xff);
    }

    // ---- small helpers

    private static String today(String device) {
        return device + "@" + LocalDate.now();
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) return null;
        from += start.length();
        return text.substring(from, text.indexOf(end, from));
    }

    private static String detail(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", message);
        return error.toString();
    }

    private static void ok(HttpExchange exchange, Object value) throws IOException {
        JsonObject response = new JsonObject();
        response.add("data", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        response.add("message", null);
        response.add("error", null);
        send(exchange, 200, "application/json", response.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
