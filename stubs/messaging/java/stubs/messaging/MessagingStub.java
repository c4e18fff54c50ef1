package stubs.messaging;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.security.cert.X509Certificate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the embedded messaging library's cloud (its identity service), which can't be
 * reached from here: a small HTTP server on 127.0.0.1. POST /auth/{brandId} signs a consumer in:
 * SIGN_UP makes a new anonymous consumer, AUTH finds or makes the consumer of the brand user that
 * the request names (userId, or the authToken when no userId is given) and needs a token. The
 * answer is {"token": JWT} whose "sub" is the consumer id and whose "lp.ext.sub" is the brand
 * user. Consumers are kept in memory. POST /loggos takes a JSON array of report entries (logs and
 * analytics events) and keeps them; {@link #loggosEntries()} hands them out.
 * The file storage keeps the files of a brand's conversations ({@link #storeFile}); GET
 * /download-url/{brandId}/{conversationId}/{name} answers {"url": temporary URL} of the stored file,
 * signed (temp_url_sig, temp_url_expires) for a minute; GET /storage/{brandId}/{name} with a valid,
 * unexpired signature serves the file.
 * The history service answers over HTTPS on a second port ({@link #historyDomain()}, with a
 * certificate for 127.0.0.1 made at start, {@link #certificate()}): GET
 * /messaging_history/api/account/{brandId}/conversations/consumer/metadata/search?state=close
 * &startFrom&startTo&offset&limit, with the consumer's token, answers {"total", "conversations":
 * [{"convId", "state": "CLOSE", "participants": {"consumerIds", "agentIds"}, "endTime"}], "next": URL of the next page} with the
 * consumer's closed conversations ({@link #addClosedConversation}) that ended in that time, newest
 * first.
 * The messaging socket (WebSocket, OkHttp's mockwebserver on a third port, {@link #socketUrl}) takes
 * the consumer's token and answers each request frame {"kind":"req","id","type","body"} with
 * {"kind":"resp","reqId","code","type","body"}: a new conversation is opened under the id it asks
 * for (one open conversation a consumer), a publish to it gets the conversation's next sequence (the
 * event is kept as sent, a file's caption with it), closing it moves it to the history (and tells the
 * consumer's subscribed socket of the change), subscribing answers with the consumer's open
 * conversations, subscribing to a dialog's events lets {@link #writeAsAgent} push an agent's messages
 * there, and a download URL request gets the stored file's path with its signature, an upload URL
 * request a new path signed for a PUT to the storage, a user profile request the agent's profile from
 * stubs/messaging/data/agents.json; anything else gets a StringResponse with the reason.
 */
public final class MessagingStub {

    private final Map<String, String> consumers = new ConcurrentHashMap<>();
    private final List<JsonObject> loggos = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, byte[]> storage = new ConcurrentHashMap<>();
    private final Map<String, String[]> pages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pageImages = new ConcurrentHashMap<>();
    private final byte[] signingKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final List<JsonObject> closedConversations = new ArrayList<>();
    private HttpServer server;
    private HttpsServer history;
    private HeldCertificate certificate;
    private final Map<String, JsonObject> openConversations = new ConcurrentHashMap<>();
    private final MockWebServer socketServer = new MockWebServer();
    private final Map<String, WebSocket> subscribers = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> dialogSubscribers = new ConcurrentHashMap<>();
    private final Map<String, String> coBrowseStates = new ConcurrentHashMap<>();
    private volatile boolean answering = true;
    private final Map<String, JsonObject> agents = new ConcurrentHashMap<>();

    /** Starts on [port] (0 = any free port) and returns the port in use. */
    public int start(int port) throws IOException {
        JsonParser.parseString(java.nio.file.Files.readString(java.nio.file.Path.of("stubs/messaging/data/agents.json")))
                .getAsJsonArray().forEach(a -> agents.put(text(a.getAsJsonObject(), "userId"), a.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/auth/", this::auth);
        server.createContext("/pages/", this::page);
        server.createContext("/loggos", this::loggos);
        server.createContext("/download-url/", this::downloadUrl);
        server.createContext("/storage/", this::storage);
        server.createContext("/events/", this::events);
        server.createContext("/cobrowse/", this::cancelCoBrowse);
        server.start();
        certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        history = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        history.setHttpsConfigurator(new HttpsConfigurator(
                new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        history.createContext("/messaging_history/", this::history);
        history.start();
        socketServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String[] path = request.getPath().split("/");
                String brandId = path.length > 3 ? path[3] : "";
                JsonObject claims = claims(request.getHeader("Authorization"));
                if (claims == null || !brandId.equals(text(claims, "iss")) || !consumers.containsValue(text(claims, "sub"))) {
                    return new MockResponse().setResponseCode(401);
                }
                return new MockResponse().withWebSocketUpgrade(new Session(brandId, text(claims, "sub")));
            }
        });
        socketServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        history.stop(0);
        try {
            socketServer.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** The messaging socket's URL for [brandId]. */
    public String socketUrl(String brandId) {
        return "ws://127.0.0.1:" + socketServer.getPort() + "/ws_api/account/" + brandId + "/messaging/consumer";
    }

    /** The history service's host and port (HTTPS). */
    public String historyDomain() {
        return "127.0.0.1:" + history.getAddress().getPort();
    }

    /** The certificate that the history service shows. */
    public X509Certificate certificate() {
        return certificate.certificate();
    }

    /** A conversation of [consumerId] with [agentId] that ended at [endTime] (ms). */
    public synchronized void addClosedConversation(String brandId, String consumerId, String agentId, String conversationId, long endTime) {
        JsonObject conversation = new JsonObject();
        conversation.addProperty("brandId", brandId);
        conversation.addProperty("convId", conversationId);
        conversation.addProperty("state", "CLOSE");
        JsonObject participants = new JsonObject();
        participants.add("consumerIds", new com.google.gson.JsonArray());
        participants.getAsJsonArray("consumerIds").add(consumerId);
        participants.add("agentIds", new com.google.gson.JsonArray());
        if (agentId != null) participants.getAsJsonArray("agentIds").add(agentId);
        conversation.add("participants", participants);
        conversation.addProperty("endTime", endTime);
        closedConversations.add(conversation);
    }

    private void history(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        // /messaging_history/api/account/{brandId}/conversations/consumer/metadata/search
        String brandId = path.length > 4 ? path[4] : "";
        Map<String, String> query = new java.util.HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) query.put(kv[0], kv[1]);
        }
        JsonObject claims = claims(exchange.getRequestHeaders().getFirst("Authorization"));
        if (claims == null) {
            send(exchange, 401, "{\"error\":\"missing or bad token\"}");
            return;
        }
        if (!brandId.equals(text(claims, "iss")) || !consumers.containsValue(text(claims, "sub"))) {
            send(exchange, 401, "{\"error\":\"unknown consumer\"}");
            return;
        }
        long from = Long.parseLong(query.getOrDefault("startFrom", "0"));
        long to = Long.parseLong(query.getOrDefault("startTo", String.valueOf(Long.MAX_VALUE)));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject c : closedConversations) {
                long end = c.get("endTime").getAsLong();
                if (brandId.equals(text(c, "brandId")) && c.getAsJsonObject("participants").getAsJsonArray("consumerIds").get(0).getAsString().equals(text(claims, "sub"))
                        && end >= from && end <= to) {
                    found.add(c);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("endTime").getAsLong(), a.get("endTime").getAsLong()));
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())).forEach(list::add);
        page.add("conversations", list);
        if (offset + limit < found.size()) {
            String q = rawQuery.replace("offset=" + offset, "offset=" + (offset + limit));
            page.addProperty("next", "https://" + historyDomain() + exchange.getRequestURI().getPath() + "?" + q);
        }
        send(exchange, 200, page.toString());
    }

    /** While off, the socket takes requests and answers none, as a server that stopped answering. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /**
     * An agent [agentId] of the consumer's open conversation [conversationId] invites them to a
     * co-browse session in [mode] (e.g. VIDEO_CALL): the conversation gets a co-browse dialog, and the
     * consumer's subscribed socket a cqm.ExConversationChangeNotification with the conversation.
     * Returns the dialog's id, or null (and sends nothing) before the consumer has subscribed.
     */
    public synchronized String inviteToCoBrowse(String conversationId, String agentId, String mode) {
        JsonObject conversation = openConversations.get(conversationId);
        WebSocket subscriber = subscribers.get(text(conversation, "consumerId"));
        if (subscriber == null) return null;
        String dialogId = "cb-" + UUID.randomUUID();
        coBrowseStates.put(dialogId, "INVITED");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("type", "CoBrowse");
        metadata.addProperty("dialogId", dialogId);
        metadata.addProperty("sessionState", "INVITED");
        metadata.addProperty("mode", mode);
        metadata.addProperty("callLink", baseUrl() + "/cobrowse/" + dialogId);
        JsonObject coBrowse = JsonParser.parseString("{\"dialogType\":\"OTHER\",\"state\":\"OPEN\"}").getAsJsonObject();
        coBrowse.addProperty("dialogId", dialogId);
        coBrowse.addProperty("metaDataLastUpdateTs", System.currentTimeMillis());
        coBrowse.add("metadata", new com.google.gson.JsonArray());
        coBrowse.getAsJsonArray("metadata").add(metadata);
        JsonObject main = JsonParser.parseString("{\"dialogType\":\"MAIN\",\"state\":\"OPEN\"}").getAsJsonObject();
        main.addProperty("dialogId", conversationId);
        JsonObject details = JsonParser.parseString("{\"state\":\"OPEN\",\"participants\":{\"agentIds\":[]},\"dialogs\":[]}").getAsJsonObject();
        details.addProperty("brandId", text(conversation, "brandId"));
        details.getAsJsonObject("participants").getAsJsonArray("agentIds").add(agentId);
        details.getAsJsonArray("dialogs").add(main);
        details.getAsJsonArray("dialogs").add(coBrowse);
        JsonObject result = new JsonObject();
        result.addProperty("convId", conversationId);
        result.add("conversationDetails", details);
        JsonObject change = new JsonObject();
        change.addProperty("type", "UPSERT");
        change.add("result", result);
        JsonObject notification = JsonParser.parseString("{\"kind\":\"notification\",\"type\":\"cqm.ExConversationChangeNotification\",\"body\":{\"changes\":[]}}").getAsJsonObject();
        notification.getAsJsonObject("body").getAsJsonArray("changes").add(change);
        subscriber.send(notification.toString());
        return dialogId;
    }

    /**
     * The agent [agentId] (one of stubs/messaging/data/agents.json) takes the consumer's open
     * conversation [conversationId]: the consumer's subscribed socket gets a
     * cqm.ExConversationChangeNotification whose participants name the agent, with the main dialog
     * open. Returns false (and sends nothing) for an unknown agent or before the consumer has subscribed.
     */
    public synchronized boolean assignAgent(String conversationId, String agentId) {
        JsonObject conversation = openConversations.get(conversationId);
        WebSocket subscriber = conversation == null ? null : subscribers.get(text(conversation, "consumerId"));
        if (subscriber == null || !agents.containsKey(agentId)) return false;
        conversation.addProperty("agentId", agentId);
        sendChange(subscriber, conversation, "OPEN");
        return true;
    }

    /**
     * Sends [subscriber] a cqm.ExConversationChangeNotification of [conversation] in [state] (OPEN or
     * CLOSE), its main dialog in that state, its participants naming its agent, if it has one.
     */
    private void sendChange(WebSocket subscriber, JsonObject conversation, String state) {
        JsonObject details = JsonParser.parseString("{\"participants\":{\"agentIds\":[]},\"dialogs\":[{\"dialogType\":\"MAIN\"}]}").getAsJsonObject();
        details.addProperty("state", state);
        details.addProperty("brandId", text(conversation, "brandId"));
        if (conversation.has("agentId")) details.getAsJsonObject("participants").getAsJsonArray("agentIds").add(text(conversation, "agentId"));
        details.getAsJsonArray("dialogs").get(0).getAsJsonObject().addProperty("dialogId", text(conversation, "convId"));
        details.getAsJsonArray("dialogs").get(0).getAsJsonObject().addProperty("state", state);
        JsonObject notification = JsonParser.parseString("{\"kind\":\"notification\",\"type\":\"cqm.ExConversationChangeNotification\",\"body\":{\"changes\":[{\"type\":\"UPSERT\",\"result\":{}}]}}").getAsJsonObject();
        JsonObject result = notification.getAsJsonObject("body").getAsJsonArray("changes").get(0).getAsJsonObject().getAsJsonObject("result");
        result.addProperty("convId", text(conversation, "convId"));
        result.add("conversationDetails", details);
        subscriber.send(notification.toString());
    }

    /**
     * An agent [agentId] (one of stubs/messaging/data/agents.json) of the consumer's open conversation
     * [conversationId] writes [text] there, or, with [fileName], shares that file of the brand's
     * storage ({@link #storeFile}) with [text] as its caption: the event takes the conversation's next
     * sequence and goes to the consumer's socket subscribed to the dialog as an
     * ms.MessagingEventNotification. Returns its sequence, or -1 (and sends nothing) for an unknown
     * agent or file, or before the dialog is subscribed.
     */
    public synchronized int writeAsAgent(String conversationId, String agentId, String text, String fileName) {
        JsonObject conversation = openConversations.get(conversationId);
        WebSocket subscriber = conversation == null ? null : dialogSubscribers.get(conversationId);
        if (subscriber == null || !agents.containsKey(agentId)) return -1;
        String path = "/storage/" + text(conversation, "brandId") + "/" + fileName;
        if (fileName != null && !storage.containsKey(path)) return -1;
        JsonObject event = new JsonObject();
        event.addProperty("type", "ContentEvent");
        event.addProperty("eventId", UUID.randomUUID().toString());
        event.addProperty("contentType", fileName == null ? "text/plain" : "hosted/file");
        if (fileName == null) {
            event.addProperty("message", text);
        } else {
            JsonObject file = new JsonObject();
            file.addProperty("fileId", path);
            file.addProperty("fileName", fileName);
            file.addProperty("caption", text);
            event.add("message", file);
        }
        JsonObject change = new JsonObject();
        change.addProperty("sequence", addEvent(conversation, event));
        change.addProperty("originatorId", agentId);
        change.addProperty("serverTimestamp", System.currentTimeMillis());
        change.addProperty("dialogId", conversationId);
        change.add("event", event);
        JsonObject notification = JsonParser.parseString("{\"kind\":\"notification\",\"type\":\"ms.MessagingEventNotification\",\"body\":{\"changes\":[]}}").getAsJsonObject();
        notification.getAsJsonObject("body").addProperty("dialogId", conversationId);
        notification.getAsJsonObject("body").getAsJsonArray("changes").add(change);
        subscriber.send(notification.toString());
        return change.get("sequence").getAsInt();
    }

    /** Keeps [event] in [conversation] under the conversation's next sequence, which it returns. */
    private static int addEvent(JsonObject conversation, com.google.gson.JsonElement event) {
        int sequence = conversation.get("sequence").getAsInt() + 1;
        conversation.addProperty("sequence", sequence);
        if (!conversation.has("events")) conversation.add("events", new com.google.gson.JsonArray());
        conversation.getAsJsonArray("events").add(event);
        return sequence;
    }

    /** The state of the co-browse session [dialogId]: INVITED, or the action its cancel call sent. */
    public String coBrowseState(String dialogId) {
        return coBrowseStates.get(dialogId);
    }

    /** POST /cobrowse/{dialogId} {"action"} with the consumer's token: the session takes the action as its state. */
    private void cancelCoBrowse(HttpExchange exchange) throws IOException {
        String dialogId = exchange.getRequestURI().getPath().substring("/cobrowse/".length());
        JsonObject claims = claims(exchange.getRequestHeaders().getFirst("authorization"));
        if (!"POST".equals(exchange.getRequestMethod()) || claims == null || !consumers.containsValue(text(claims, "sub"))
                || !coBrowseStates.containsKey(dialogId)) {
            send(exchange, 404, "{\"error\":\"no such session\"}");
            return;
        }
        String action = text(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), "action");
        coBrowseStates.put(dialogId, action);
        send(exchange, 200, "{\"dialogId\":\"" + dialogId + "\",\"sessionState\":\"" + action + "\"}");
    }

    /** The claims of the consumer's token in [auth] ("Bearer JWT"), or null. */
    private static JsonObject claims(String auth) {
        try {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(auth.substring("Bearer ".length()).split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One consumer's messaging socket: each request frame gets its answer. */
    private final class Session extends WebSocketListener {
        private final String brandId;
        private final String consumerId;

        Session(String brandId, String consumerId) {
            this.brandId = brandId;
            this.consumerId = consumerId;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (!answering) return;
            if ("cqm.SubscribeExConversations".equals(text(frame, "type"))) subscribers.put(consumerId, socket);
            JsonObject answer = answer(frame.get("type").getAsString(), frame.getAsJsonObject("body"));
            if ("ms.SubscribeMessagingEvents".equals(text(frame, "type")) && answer.get("code").getAsInt() == 200) {
                dialogSubscribers.put(text(frame.getAsJsonObject("body"), "dialogId"), socket);
            }
            answer.addProperty("kind", "resp");
            answer.addProperty("reqId", frame.get("id").getAsLong());
            socket.send(answer.toString());
        }

        private JsonObject answer(String type, JsonObject body) {
            synchronized (MessagingStub.this) {
                JsonObject result = new JsonObject();
                switch (type) {
                    case "cm.ConsumerRequestConversation":
                        if (!open().isEmpty()) return reply(400, "StringResponse", "There is already an open conversation");
                        JsonObject conversation = new JsonObject();
                        conversation.addProperty("convId", text(body, "conversationId").isEmpty() ? UUID.randomUUID().toString() : text(body, "conversationId"));
                        conversation.addProperty("consumerId", consumerId);
                        conversation.addProperty("brandId", brandId);
                        conversation.addProperty("state", "OPEN");
                        conversation.addProperty("sequence", 0);
                        openConversations.put(text(conversation, "convId"), conversation);
                        result.addProperty("conversationId", text(conversation, "convId"));
                        return reply(200, "cm.RequestConversationResponse", result);
                    case "ms.PublishEvent":
                        JsonObject dialog = mine(text(body, "dialogId"));
                        if (dialog == null) return reply(400, "StringResponse", "No open conversation " + text(body, "dialogId"));
                        result.addProperty("sequence", addEvent(dialog, body.get("event")));
                        return reply(200, "ms.PublishEventResponse", result);
                    case "cm.UpdateConversationField":
                        JsonObject closing = mine(text(body, "conversationId"));
                        if (closing == null) return reply(400, "StringResponse", "No open conversation " + text(body, "conversationId"));
                        if ("CLOSE".equals(text(body.getAsJsonObject("conversationField"), "conversationState"))) {
                            openConversations.remove(text(closing, "convId"));
                            if (subscribers.containsKey(consumerId)) sendChange(subscribers.get(consumerId), closing, "CLOSE");
                            addClosedConversation(brandId, consumerId, closing.has("agentId") ? text(closing, "agentId") : null, text(closing, "convId"), System.currentTimeMillis());
                        }
                        return reply(200, "StringResponse", "Conversation " + text(closing, "convId") + " updated");
                    case "ms.SubscribeMessagingEvents":
                        if (mine(text(body, "dialogId")) == null) return reply(400, "StringResponse", "No open conversation " + text(body, "dialogId"));
                        return reply(200, "GenericSubscribeResponse", result);
                    case "cqm.SubscribeExConversations":
                        result.addProperty("subscriptionId", UUID.randomUUID().toString());
                        com.google.gson.JsonArray conversations = new com.google.gson.JsonArray();
                        open().forEach(conversations::add);
                        result.add("conversations", conversations);
                        return reply(200, "cqm.SubscribeExConversationsResponse", result);
                    case "ms.GenerateURLForDownloadFile":
                        String name = text(body, "relativePath").substring(text(body, "relativePath").lastIndexOf('/') + 1);
                        String path = "/storage/" + brandId + "/" + name;
                        if (!storage.containsKey(path)) return reply(404, "StringResponse", "No file " + name);
                        long expires = System.currentTimeMillis() / 1000 + 60;
                        JsonObject params = new JsonObject();
                        params.addProperty("temp_url_sig", sign(path, expires));
                        params.addProperty("temp_url_expires", String.valueOf(expires));
                        result.addProperty("relativePath", path);
                        result.add("queryParams", params);
                        return reply(200, "ms.GenerateURLResponse", result);
                    case "ms.GenerateURLForUploadFile":
                        String upload = "/storage/" + brandId + "/" + UUID.randomUUID() + "." + text(body, "fileType").toLowerCase();
                        long until = System.currentTimeMillis() / 1000 + 60;
                        JsonObject signature = new JsonObject();
                        signature.addProperty("temp_url_sig", sign("PUT " + upload, until));
                        signature.addProperty("temp_url_expires", String.valueOf(until));
                        result.addProperty("relativePath", upload);
                        result.add("queryParams", signature);
                        return reply(200, "ms.GenerateURLResponse", result);
                    case "userprofile.GetUserProfile":
                        JsonObject agent = agents.get(text(body, "userId"));
                        if (agent == null) return reply(404, "StringResponse", "No user " + text(body, "userId"));
                        return reply(200, "userprofile.GetUserProfileResponse", agent);
                    default:
                        return reply(400, "StringResponse", "Unknown request " + type);
                }
            }
        }

        /** The consumer's open conversation [id], or null. */
        private JsonObject mine(String id) {
            JsonObject conversation = openConversations.get(id);
            return conversation != null && consumerId.equals(text(conversation, "consumerId")) ? conversation : null;
        }

        private List<JsonObject> open() {
            List<JsonObject> found = new ArrayList<>();
            openConversations.values().forEach(c -> { if (consumerId.equals(text(c, "consumerId")) && brandId.equals(text(c, "brandId"))) found.add(c); });
            return found;
        }

        private JsonObject reply(int code, String type, Object body) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.addProperty("type", type);
            if (body instanceof JsonObject) answer.add("body", (JsonObject) body);
            else answer.addProperty("body", (String) body);
            return answer;
        }
    }

    /** The event manager's events received so far, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    private void events(HttpExchange exchange) throws IOException {
        String brandId = exchange.getRequestURI().getPath().substring("/events/".length());
        JsonObject claims = claims(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!"POST".equals(exchange.getRequestMethod()) || claims == null || !brandId.equals(text(claims, "iss"))
                || !consumers.containsValue(text(claims, "sub"))) {
            send(exchange, 401, "{\"error\":\"unknown consumer\"}");
            return;
        }
        List<JsonObject> received = new ArrayList<>();
        JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonArray().forEach(e -> received.add(e.getAsJsonObject()));
        synchronized (this) {
            events.addAll(received);
        }
        send(exchange, 200, "{\"received\":" + received.size() + "}");
    }

    /**
     * Publishes the web page [name] (a link an agent sends) with its title, description and image:
     * GET /pages/{name} serves it as HTML with its Open Graph tags (og:title, og:description,
     * og:image), GET /pages/{name}/image the image. Returns the page's address.
     */
    public String publishPage(String name, String title, String description, byte[] image) {
        pages.put(name, new String[]{title, description});
        pageImages.put(name, image);
        return baseUrl() + "/pages/" + name;
    }

    private void page(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/pages/".length()).split("/");
        String[] page = pages.get(parts[0]);
        if (!"GET".equals(exchange.getRequestMethod()) || page == null || parts.length > 2 || (parts.length == 2 && !parts[1].equals("image"))) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] body = parts.length == 2 ? pageImages.get(parts[0]) : ("<html><head><title>" + html(page[0]) + "</title>"
                + "<meta property=\"og:title\" content=\"" + html(page[0]) + "\">"
                + "<meta property=\"og:description\" content=\"" + html(page[1]) + "\">"
                + "<meta property=\"og:image\" content=\"/pages/" + parts[0] + "/image\">"
                + "</head><body><h1>" + html(page[0]) + "</h1><p>" + html(page[1]) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", parts.length == 2 ? "image/png" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The Loggos entries received so far, oldest first. */
    public synchronized List<JsonObject> loggosEntries() {
        return new ArrayList<>(loggos);
    }

    /** Keeps [bytes] in the file storage as the file [name] of [brandId]. */
    public void storeFile(String brandId, String name, byte[] bytes) {
        storage.put("/storage/" + brandId + "/" + name, bytes);
    }

    /** The file stored at [path] (/storage/{brandId}/{name}), or null. */
    public byte[] storedFile(String path) {
        return storage.get(path);
    }

    /** The events published to the open conversation [conversationId] so far, oldest first. */
    public synchronized List<JsonObject> published(String conversationId) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject conversation = openConversations.get(conversationId);
        if (conversation != null && conversation.has("events")) conversation.getAsJsonArray("events").forEach(e -> found.add(e.getAsJsonObject()));
        return found;
    }

    private void downloadUrl(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/download-url/".length()).split("/");
        String path = parts.length == 3 ? "/storage/" + parts[0] + "/" + parts[2] : "";
        if (!"GET".equals(exchange.getRequestMethod()) || !storage.containsKey(path)) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        long expires = System.currentTimeMillis() / 1000 + 60;
        send(exchange, 200, "{\"url\":\"" + baseUrl() + path + "?temp_url_sig=" + sign(path, expires)
                + "&temp_url_expires=" + expires + "\"}");
    }

    private void storage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String sig = "";
        long expires = 0;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("temp_url_sig")) sig = kv[1];
            if (kv[0].equals("temp_url_expires")) expires = Long.parseLong(kv[1]);
        }
        byte[] file = storage.get(path);
        if ("PUT".equals(exchange.getRequestMethod())) {
            if (!sign("PUT " + path, expires).equals(sig) || expires < System.currentTimeMillis() / 1000) {
                send(exchange, 401, "{\"error\":\"bad or expired signature\"}");
                return;
            }
            storage.put(path, exchange.getRequestBody().readAllBytes());
            send(exchange, 201, "{\"stored\":\"" + path + "\"}");
        } else if (!"GET".equals(exchange.getRequestMethod()) || file == null) {
            send(exchange, 404, "{\"error\":\"not found\"}");
        } else if (!sign(path, expires).equals(sig) || expires < System.currentTimeMillis() / 1000) {
            send(exchange, 401, "{\"error\":\"bad or expired signature\"}");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        }
    }

    private String sign(String path, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((path + "\n" + expires).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loggos(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        List<JsonObject> entries = new ArrayList<>();
        try {
            JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonArray().forEach(e -> entries.add(e.getAsJsonObject()));
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        synchronized (this) {
            loggos.addAll(entries);
        }
        send(exchange, 200, "{\"received\":" + entries.size() + "}");
    }

    private void auth(HttpExchange exchange) throws IOException {
        String brandId = exchange.getRequestURI().getPath().substring("/auth/".length());
        if (!"POST".equals(exchange.getRequestMethod()) || brandId.isEmpty()) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        String type = text(body, "type");
        String user;
        String consumerId;
        if ("AUTH".equals(type)) {
            String token = text(body, "authToken");
            if (token.isEmpty()) {
                send(exchange, 401, "{\"error\":\"missing authToken\"}");
                return;
            }
            user = text(body, "userId").isEmpty() ? token : text(body, "userId");
            consumerId = consumers.computeIfAbsent(brandId + "/" + user, k -> UUID.randomUUID().toString());
        } else if ("SIGN_UP".equals(type)) {
            user = "";
            consumerId = UUID.randomUUID().toString();
        } else {
            send(exchange, 400, "{\"error\":\"unknown type\"}");
            return;
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("sub", user);
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", consumerId);
        claims.addProperty("iss", brandId);
        claims.add("lp.ext", ext);
        String jwt = b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + ".";
        send(exchange, 200, "{\"token\":\"" + jwt + "\"}");
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
