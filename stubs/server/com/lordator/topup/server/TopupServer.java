// Stand-in for the top-up service and its payment gateway: one small HTTP server (the JDK's
// HttpServer and Gson) with in-memory state, on the port that the app's service URLs name.
// Numbers are checked with libphonenumber; products come from topup-server.json. The gateway page
// is a billing stand-in: it declines every card unless a test's own call sets it to pay.
package com.lordator.topup.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class TopupServer {
    public static final int PORT = 8089;
    private static final String BASE = "http://localhost:" + PORT;
    private static final int MAX_MESSAGE_LENGTH = 1000;
    private static TopupServer instance;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, JsonArray> phones = new HashMap<>();
    private final Map<String, JsonArray> cards = new HashMap<>();
    private final Map<Integer, JsonObject> transactions = new HashMap<>();
    private final Map<Integer, String> transactionOwners = new HashMap<>();
    private final Map<Integer, JsonObject> checkoutRequests = new HashMap<>();
    private final Map<Integer, JsonObject> scheduledTopups = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int nextId = 1;
    private boolean gatewayPays;

    private TopupServer() {
        InputStream in = TopupServer.class.getClassLoader().getResourceAsStream("topup-server.json");
        data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized TopupServer start() throws IOException {
        if (instance == null) {
            TopupServer server = new TopupServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            instance = server;
        }
        return instance;
    }

    /** Only a test's own call makes the gateway pay; by default it declines. */
    public synchronized void setGatewayPays(boolean pays) {
        gatewayPays = pays;
    }

    /** The catalogue changes: this product is no longer offered in that country. */
    public synchronized void withdrawProduct(String countryCode, String productId) {
        JsonArray products = data.getAsJsonObject("countries").getAsJsonObject(countryCode).getAsJsonArray("products");
        products.remove(find(products, "id", new JsonPrimitive(productId)));
    }

    public synchronized JsonObject profile(String uid) {
        return profiles.get(uid);
    }

    public synchronized JsonObject checkoutRequest(int transactionId) {
        return checkoutRequests.get(transactionId);
    }

    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private Reply json(Object value) {
        return new Reply(200, "application/json", gson.toJson(value).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply status(int code) {
        return new Reply(code, null, null, null);
    }

    private static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (body.startsWith("card=") || body.contains("&card=")) {
                query.putAll(parseQuery(body));
            }
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path.substring(1), query, body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            reply = status(400);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.status, reply.body == null ? -1 : reply.body.length);
        if (reply.body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(String method, String path, Map<String, String> query, String body, String authorization) {
        String[] parts = path.split("/");
        // Pages and images the app opens, and the gateway, need no token.
        switch (parts[0]) {
            case "faq":
                return html("<h1>FAQ (" + query.get("language") + ")</h1><p>How do I top up a phone? Choose the number, the amount and pay.</p>");
            case "promotions":
                return html("<h1>Promotions (" + query.get("language") + ")</h1><p>Double top-up on 500 MXN or more.</p>");
            case "logo":
            case "banner":
                return new Reply(200, "image/png", png(parts[0].equals("logo") ? 0x1565C0 : 0xC62828), null);
            case "gateway":
                return gateway(method, Integer.parseInt(parts[1]), query);
            case "recurrent":
                return recurrent(method, parts, query.get("userId"), body);
            default:
                break;
        }
        String uid = uidOf(authorization);
        if (uid == null) {
            return status(401);
        }
        String route = method + " " + parts[0];
        switch (route) {
            case "GET landing": {
                JsonObject landing = new JsonObject();
                landing.addProperty("autodetectedCountry", data.get("autodetectedCountry").getAsString());
                landing.add("banners", data.get("landingBanners"));
                landing.addProperty("minAppVersion", 0);
                return json(landing);
            }
            case "GET info":
                return json(info(Long.parseLong(query.get("msisdn")), query.get("countryCodeTo")));
            case "POST checkout":
                return checkout(uid, Long.parseLong(query.get("msisdn")), gson.fromJson(body, JsonObject.class),
                        parts.length > 2 && parts[2].equals("3ds"));
            case "GET subject":
                return json(data.getAsJsonObject("subjects").get(query.get("language")));
            case "POST message": {
                JsonObject message = gson.fromJson(body, JsonObject.class);
                if (message.get("message").getAsString().length() > MAX_MESSAGE_LENGTH) {
                    return status(400);
                }
                message.addProperty("userId", uid);
                messages.add(message);
                return status(200);
            }
            case "POST user":
                profiles.put(uid, gson.fromJson(body, JsonObject.class));
                return status(200);
            case "GET user":
                return parts.length == 1 ? account(uid) : userTransactions(uid, parts[2]);
            case "DELETE user":
                return remove(parts[1].equals("phones") ? phones.get(uid) : cards.get(uid), Integer.parseInt(parts[2]));
            default:
                return status(404);
        }
    }

    private Reply account(String uid) {
        if (!profiles.containsKey(uid)) {
            return status(404);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", uid);
        account.add("phones", phones.computeIfAbsent(uid, k -> new JsonArray()));
        account.add("creditCards", cards.computeIfAbsent(uid, k -> new JsonArray()));
        return json(account);
    }

    private Reply userTransactions(String uid, String which) {
        if (which.equals("all")) {
            JsonArray all = new JsonArray();
            for (Map.Entry<Integer, JsonObject> entry : transactions.entrySet()) {
                if (uid.equals(transactionOwners.get(entry.getKey()))) {
                    all.add(entry.getValue());
                }
            }
            return json(all);
        }
        int id = Integer.parseInt(which);
        return uid.equals(transactionOwners.get(id)) ? json(transactions.get(id)) : status(404);
    }

    private static Reply remove(JsonArray list, int id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                list.remove(i);
                return status(200);
            }
        }
        return status(404);
    }

    /** The country a valid number belongs to, or null. */
    private static String regionOf(long msisdn) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = util.parse("+" + msisdn, null);
            return util.isValidNumber(number) ? util.getRegionCodeForNumber(number) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    private JsonObject info(long msisdn, String countryCode) {
        JsonObject info = new JsonObject();
        JsonObject country = data.getAsJsonObject("countries").getAsJsonObject(countryCode);
        if (country == null || !countryCode.equals(regionOf(msisdn))) {
            info.addProperty("errorCode", 1);
            info.addProperty("errorTxt", "The number " + msisdn + " is not a valid number of " + countryCode);
            return info;
        }
        info.addProperty("errorCode", 0);
        info.addProperty("msisdn", msisdn);
        info.addProperty("country", countryCode);
        info.addProperty("autodetectedCountry", data.get("autodetectedCountry").getAsString());
        info.addProperty("destinationCurrency", country.get("currency").getAsString());
        info.addProperty("hasServiceFee", country.get("hasServiceFee").getAsBoolean());
        info.addProperty("operator", country.get("operator").getAsString());
        info.addProperty("operatorId", country.get("operatorId").getAsInt());
        info.addProperty("ipAddress", "127.0.0.1");
        info.add("products", withOperator(country.getAsJsonArray("products"), country));
        info.add("bundles", withOperator(country.getAsJsonArray("bundles"), country));
        info.add("banners", country.get("banners"));
        if (country.has("promotions")) {
            info.add("promotions", country.get("promotions"));
            info.add("minPromotion", country.getAsJsonArray("promotions").get(0));
            info.add("minProductInPromotion", product(country, country.get("minProductInPromotion").getAsString()));
        }
        return info;
    }

    private static JsonArray withOperator(JsonArray products, JsonObject country) {
        JsonArray result = new JsonArray();
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            product.addProperty("operatorId", country.get("operatorId").getAsInt());
            result.add(product);
        }
        return result;
    }

    private static JsonObject product(JsonObject country, String productId) {
        for (String list : new String[]{"products", "bundles"}) {
            for (JsonElement element : withOperator(country.getAsJsonArray(list), country)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(productId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, JsonElement value) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply checkout(String uid, long msisdn, JsonObject request, boolean direct) {
        JsonObject result = new JsonObject();
        String region = regionOf(msisdn);
        JsonObject country = region == null ? null : data.getAsJsonObject("countries").getAsJsonObject(region);
        if (country == null) {
            result.addProperty("transactionStatus", "INVALID_MSISDN");
            result.addProperty("errorMessage", "The number " + msisdn + " is not valid");
            return json(result);
        }
        JsonObject product = product(country, request.get("productId").getAsString());
        JsonObject card = request.has("creditCardId")
                ? find(cards.computeIfAbsent(uid, k -> new JsonArray()), "id", request.get("creditCardId")) : null;
        if (product == null || (direct && card == null)) {
            return status(400);
        }
        int id = nextId++;
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", id);
        transaction.addProperty("beginDate", iso(new Date()));
        transaction.addProperty("msisdn", msisdn);
        transaction.addProperty("countryCodeTo", region);
        transaction.addProperty("operatorId", product.get("operatorId").getAsInt());
        transaction.addProperty("productId", product.get("id").getAsString());
        transaction.addProperty("productName", product.get("name").getAsString());
        transaction.addProperty("productType", product.get("type").getAsString());
        transaction.addProperty("currency", product.get("currency").getAsString());
        transaction.addProperty("totalAmount", product.get("retailPrice").getAsDouble());
        transaction.addProperty("serviceFee", product.get("serviceFee").getAsDouble());
        transaction.addProperty("rechargeAmount", product.get("localInfoValue").getAsDouble());
        transaction.addProperty("rechargeCurrency", product.get("localCurrency").getAsString());
        transaction.addProperty("paymentMethod", "CREDIT_CARD");
        transaction.addProperty("transactionStatus", "TRANSACTION_CREATED");
        transaction.addProperty("provisionFinal", false);
        if (card != null) {
            transaction.addProperty("creditCardId", card.get("id").getAsInt());
            transaction.addProperty("creditCardLast4", card.get("last4").getAsString());
            transaction.addProperty("creditCardBrand", card.get("brand").getAsString());
        }
        transactions.put(id, transaction);
        transactionOwners.put(id, uid);
        checkoutRequests.put(id, request);
        JsonArray userPhones = phones.computeIfAbsent(uid, k -> new JsonArray());
        if (find(userPhones, "msisdn", transaction.get("msisdn")) == null) {
            JsonObject phone = new JsonObject();
            phone.addProperty("id", nextId++);
            phone.addProperty("msisdn", msisdn);
            userPhones.add(phone);
        }
        result.addProperty("transactionStatus", "TRANSACTION_CREATED");
        result.addProperty("url", BASE + "/gateway/" + id + (direct ? "?direct=true" : ""));
        return json(result);
    }

    private Reply gateway(String method, int id, Map<String, String> query) {
        JsonObject transaction = transactions.get(id);
        if (transaction == null) {
            return status(404);
        }
        boolean direct = "true".equals(query.get("direct"));
        if (method.equals("GET")) {
            String action = "/gateway/" + id + (direct ? "?direct=true" : "");
            return html("<h1>Payment</h1><p>Amount: " + transaction.get("currency").getAsString() + " "
                    + (transaction.get("totalAmount").getAsDouble() + transaction.get("serviceFee").getAsDouble())
                    + "</p><form method=\"post\" action=\"" + action + "\">"
                    + (direct ? "<input type=\"hidden\" name=\"card\" value=\"saved\">"
                    : "<input name=\"card\" placeholder=\"Card number\"><input name=\"expiry\" placeholder=\"MMYY\">")
                    + "<input name=\"cvv\" placeholder=\"CVV\"><button type=\"submit\">Pay</button></form>");
        }
        String uid = transactionOwners.get(id);
        transaction.addProperty("provisionFinal", true);
        if (gatewayPays) {
            transaction.addProperty("transactionStatus", "PROVISIONING_OK");
            transaction.addProperty("creditCardAuthorizationCode", String.format("%06d", random.nextInt(1000000)));
            String number = query.get("card");
            if (!direct && number != null && number.length() >= 4) {
                JsonObject card = new JsonObject();
                card.addProperty("id", nextId++);
                card.addProperty("last4", number.substring(number.length() - 4));
                card.addProperty("brand", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : "UNKNOWN");
                cards.computeIfAbsent(uid, k -> new JsonArray()).add(card);
                transaction.addProperty("creditCardId", card.get("id").getAsInt());
                transaction.addProperty("creditCardLast4", card.get("last4").getAsString());
                transaction.addProperty("creditCardBrand", card.get("brand").getAsString());
            }
        } else {
            transaction.addProperty("transactionStatus", "PAYMENT_ERROR");
            transaction.addProperty("errorMessage", "The card was declined");
        }
        String location = direct ? BASE + "/receipt/" + id : BASE + "/callback/ok?transactionId=" + id;
        return new Reply(302, null, null, location);
    }

    private Reply recurrent(String method, String[] parts, String uid, String body) {
        if (uid == null) {
            return status(400);
        }
        if (method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject topup : scheduledTopups.values()) {
                if (topup.get("userId").getAsString().equals(uid)) {
                    list.add(topup);
                }
            }
            return json(list);
        }
        if (method.equals("DELETE")) {
            JsonObject topup = scheduledTopups.get(Integer.parseInt(parts[2]));
            if (topup == null || !topup.get("userId").getAsString().equals(uid)) {
                return status(404);
            }
            scheduledTopups.remove(topup.get("id").getAsInt());
            return status(200);
        }
        JsonObject request = gson.fromJson(body, JsonObject.class);
        JsonObject transaction = transactions.get(request.get("topupId").getAsInt());
        if (transaction == null || !uid.equals(transactionOwners.get(transaction.get("id").getAsInt()))) {
            return status(404);
        }
        JsonObject topup = new JsonObject();
        int id = nextId++;
        topup.addProperty("id", id);
        topup.addProperty("userId", uid);
        topup.addProperty("msisdn", transaction.get("msisdn").getAsLong());
        topup.addProperty("amount", transaction.get("totalAmount").getAsDouble());
        topup.addProperty("currency", transaction.get("currency").getAsString());
        topup.add("recurrence", request.get("recurrence"));
        topup.add("day", request.get("day"));
        if (transaction.has("creditCardLast4")) {
            topup.addProperty("creditCardPadded", transaction.get("creditCardLast4").getAsString());
            topup.addProperty("creditCardBrand", transaction.get("creditCardBrand").getAsString());
        }
        topup.addProperty("lastExecutionStatus", "pending");
        scheduledTopups.put(id, topup);
        return status(200);
    }

    /** The caller of an ID token that has not expired, as the Firebase stand-in issues them. */
    private String uidOf(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        JsonObject claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        return claims.get("exp").getAsLong() * 1000 > System.currentTimeMillis() ? claims.get("user_id").getAsString() : null;
    }

    /** A date as an ISO-8601 string, which the app's Gson reads. */
    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> result = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            result.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A small solid PNG, the placeholder for operator logos and banners. */
    private static byte[] png(int rgb) {
        int width = 64;
        int height = 32;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = y * (1 + width * 3) + 1 + x * 3;
                raw[offset] = (byte) (rgb >> 16);
                raw[offset + 1] = (byte) (rgb >> 8);
                raw[offset + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] compressed = new byte[raw.length + 64];
        int length = deflater.deflate(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(compressed, length));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt(content.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
