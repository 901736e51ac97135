/*
 * Stand-in for the app's servers: the coin-account and payment API (pay.example, payment.example),
 * the address check (whois.example/api/is_valid) and the remote config (config.example/api/config).
 * Not the real service: one plain HTTPS server in the test JVM on 127.0.0.1:443 (the JVM's hosts
 * file points those names here, its trust store trusts this server's own certificate). It keeps
 * per-device coins, level backups and the daily gift time from the requests it gets, one account
 * per phone (Prepare's configuration); a new phone starts with INITIAL_COINS. Payment never
 * completes: the payment page only says so, and no coins are ever credited by it.
 */
package com.norbevel.jadvalplus.standin;

import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

    public static final int INITIAL_COINS = 100;
    /** AppendType.CompleteLevel has a coin count of 0 in the app; this is the reward the server gives for it. */
    public static final int COMPLETE_LEVEL_REWARD = 20;
    public static final long DAILY_PERIOD_MILLIS = 24 * 60 * 60 * 1000L;

    // Robolectric gives each sandbox its own copy of this class, but there is one port: the
    // HttpsServer and the handler serving it are kept in the system properties, which all copies share.
    private static final String SERVER_KEY = "standin.server";
    private static final String HANDLER_KEY = "standin.handler";

    private static StandInServer instance;

    private final SecureRandom random = new SecureRandom();
    private final HttpHandler handler = this::handle;
    private final Map<String, Device> devices = new HashMap<>();
    /** The Prepare headers given to each configuration. */
    private final Map<String, String[]> phones = new HashMap<>();
    private final List<Map<String, String>> tickets = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final JSONObject config = new JSONObject();
    private final JSONObject offer = new JSONObject();
    private volatile boolean addressValid = true;
    private volatile boolean failing;

    /** One device's account, made by Prepare. */
    public static class Device {
        public volatile String token;
        public volatile String username;
        public volatile int coins = INITIAL_COINS;
        public volatile int easyLevel;
        public volatile int normalLevel;
        public volatile int hardLevel;
        /** System.currentTimeMillis() at which the next daily gift is due; 0: due now. */
        public volatile long nextDailyMillis;
    }

    /**
     * Starts the server once per JVM and returns this class loader's instance. In a second
     * Robolectric sandbox its copy takes over the running server with its own (new) state.
     */
    public static synchronized StandInServer start() {
        if (instance == null) instance = new StandInServer();
        Properties shared = System.getProperties();
        synchronized (shared) {
            HttpsServer server = (HttpsServer) shared.get(SERVER_KEY);
            if (server == null) {
                try {
                    server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 443), 0);
                } catch (BindException e) {
                    System.err.println("StandInServer: port 443 is taken by another process; requests go there");
                    return instance;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "stand-in server");
                    thread.setDaemon(true);
                    return thread;
                }));
                // Its dispatcher thread takes the daemon flag of the thread that starts it: a daemon
                // one, so the server does not keep the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                try {
                    starter.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                shared.put(SERVER_KEY, server);
            }
            if (shared.get(HANDLER_KEY) != instance.handler) {
                if (shared.get(HANDLER_KEY) != null) server.removeContext("/");
                server.createContext("/", instance.handler);
                shared.put(HANDLER_KEY, instance.handler);
            }
        }
        return instance;
    }

    /** The account of a device id as the app stores it (IapPrefs.getDeviceId()); null if unknown. */
    public synchronized Device device(String deviceId) {
        return devices.get(deviceId);
    }

    /** What /api/config serves; change it to change what Fetcher reads. */
    public JSONObject config() {
        return config;
    }

    /** What GetOffer answers. */
    public JSONObject offer() {
        return offer;
    }

    /** false: the address check answers "not valid" (the app's VPN case). */
    public void setAddressValid(boolean addressValid) {
        this.addressValid = addressValid;
    }

    /** true: every /api request fails with 500 (the app's network-error paths). */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The SendTicket requests received, as their form parameters. */
    public synchronized List<Map<String, String>> tickets() {
        return new ArrayList<>(tickets);
    }

    private StandInServer() {
        try {
            Base64.Encoder base64 = Base64.getEncoder();
            config.put("ppg", base64.encodeToString("https://pay.example/privacy".getBytes(StandardCharsets.UTF_8)))
                    .put("timeout", "3000")
                    .put("gam", true)
                    .put("abnt", base64.encodeToString("ca-app-pub-3940256099942544/6300978111".getBytes(StandardCharsets.UTF_8)))
                    .put("ain", base64.encodeToString("ca-app-pub-3940256099942544/1033173712".getBytes(StandardCharsets.UTF_8)))
                    .put("aoa", base64.encodeToString("ca-app-pub-3940256099942544/9257395921".getBytes(StandardCharsets.UTF_8)))
                    .put("arbnt", base64.encodeToString("ca-app-pub-3940256099942544/6300978111".getBytes(StandardCharsets.UTF_8)))
                    .put("ant", base64.encodeToString("ca-app-pub-3940256099942544/2247696110".getBytes(StandardCharsets.UTF_8)))
                    .put("art", base64.encodeToString("ca-app-pub-3940256099942544/5224354917".getBytes(StandardCharsets.UTF_8)))
                    .put("cr", "G")
                    .put("gab", false)
                    .put("au", new JSONObject()
                            .put("auf", false)
                            .put("tp", "0")
                            .put("lv", "0")
                            .put("dt", "نسخه جدید")
                            .put("dd", "نسخه جدید بازی آماده است. لطفا برنامه را به‌روزرسانی کنید.")
                            .put("bo", "به‌روزرسانی")
                            .put("bc", "بعدا"))
                    .put("dli", new JSONObject()
                            .put("dlfc", false)
                            .put("dltp", "0")
                            .put("dlt", "اطلاعیه")
                            .put("dld", "از بازی لذت ببرید!")
                            .put("dliu", "https://pay.example/")
                            .put("dlib", "10001000,سلام")
                            .put("dlbto", "باشه")
                            .put("dlbtc", "بستن")
                            .put("dlsc", 0));
            offer.put("Duration", 2)
                    .put("ProductId", 3)
                    .put("ImageUrlBack", "https://payment.example/images/offer_back.png")
                    .put("ImageUrlButton", "https://payment.example/images/offer_button.png");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        images.put("/images/offer_back.png", png(360, 480, 0x6a1b9a));
        images.put("/images/offer_button.png", png(240, 80, 0xff9800));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (images.containsKey(path)) {
                send(exchange, 200, "image/png", images.get(path));
            } else if (path.startsWith("/pay/")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body><p>Stand-in payment page: payment is not"
                        + " available, the order stays unpaid.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (failing && path.startsWith("/api/")) {
                sendJson(exchange, 500, "{\"Status\":\"error\"}");
            } else {
                Map<String, String> params = params(exchange);
                String body;
                try {
                    synchronized (this) {
                        body = answer(path, params, exchange.getResponseHeaders());
                    }
                } catch (Refusal refusal) {
                    sendJson(exchange, refusal.status, new JSONObject().put("Status", refusal.getMessage()).toString());
                    return;
                }
                sendJson(exchange, 200, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, "{\"Status\":\"error\"}");
        } finally {
            exchange.close();
        }
    }

    private String answer(String path, Map<String, String> params, Headers headers) throws Exception {
        switch (path) {
            case "/api/Prepare": {
                // The app's device id is the two headers joined. One account per phone: a
                // configuration (the phone's ANDROID_ID) seen before gets its headers again.
                String phone = params.get("configuration");
                String[] ids = phones.get(phone);
                if (ids == null) {
                    ids = new String[]{hex(8), String.valueOf(System.currentTimeMillis() / 1000)};
                    devices.put(ids[0] + ids[1], new Device());
                    if (phone != null) phones.put(phone, ids);
                }
                headers.set("Blockchain-Header", ids[0]);
                headers.set("Period-Time-Code", ids[1]);
                return "{\"Status\":\"ok\"}";
            }
            case "/api/RegisterDevice": {
                Device device = devices.get(params.get("device_id"));
                if (device == null) throw new Refusal(404, "unknown device");
                if (device.token == null) {
                    device.token = hex(16);
                    device.username = "user" + (10000 + random.nextInt(90000));
                }
                headers.set("Username", device.username);
                return new JSONObject().put("Token", device.token).toString();
            }
            case "/api/UserInfo": {
                Device device = account(params);
                return new JSONObject()
                        .put("Coin", device.coins)
                        .put("RemainingSeconds", remainingSeconds(device))
                        .put("EasyLevel", device.easyLevel)
                        .put("NormalLevel", device.normalLevel)
                        .put("HardLevel", device.hardLevel)
                        .toString();
            }
            case "/api/UseCoin": {
                Device device = account(params);
                int used = number(params, "c");
                boolean enough = used >= 0 && device.coins >= used;
                if (enough) device.coins -= used;
                return new JSONObject().put("EnoughCoin", enough).put("Coin", device.coins).toString();
            }
            case "/api/AppendCoin": {
                Device device = account(params);
                AppendCoin.AppendType type = AppendCoin.AppendType.getType(params.get("t"));
                if (type == null) throw new Refusal(400, "unknown type");
                if (type == AppendCoin.AppendType.Daily) {
                    if (remainingSeconds(device) > 0) {
                        return new JSONObject().put("Status", "not due").put("Coin", device.coins).toString();
                    }
                    device.nextDailyMillis = System.currentTimeMillis() + DAILY_PERIOD_MILLIS;
                }
                device.coins += type == AppendCoin.AppendType.CompleteLevel ? COMPLETE_LEVEL_REWARD : type.getCoinCount();
                return new JSONObject().put("Status", "ok").put("Coin", device.coins).toString();
            }
            case "/api/BackupLevels": {
                Device device = account(params);
                device.easyLevel = number(params, "EasyLevel");
                device.normalLevel = number(params, "NormalLevel");
                device.hardLevel = number(params, "HardLevel");
                return "{\"Status\":\"ok\"}";
            }
            case "/api/GetProducts": {
                account(params);
                return new JSONArray()
                        .put(product(1, "۱۰۰ سکه", "100 coins", 10000, 0, 10000))
                        .put(product(2, "۲۵۰ سکه", "250 coins", 20000, 20, 25000))
                        .put(product(3, "۶۰۰ سکه", "600 coins", 40000, 33, 60000))
                        .put(product(4, "۱۵۰۰ سکه", "1500 coins", 80000, 43, 140000))
                        .toString();
            }
            case "/api/RequestPayment": {
                account(params);
                int productId = number(params, "product_id");
                if (productId < 1 || productId > 4) throw new Refusal(404, "unknown product");
                return new JSONObject().put("PaymentUrl", "https://payment.example/pay/" + hex(8)).toString();
            }
            case "/api/GetOffer": {
                account(params);
                return offer.toString();
            }
            case "/api/SendTicket": {
                account(params);
                tickets.add(params);
                return "{\"Status\":\"ok\"}";
            }
            case "/api/is_valid":
                return new JSONObject().put("Valid", addressValid).toString();
            case "/api/config":
                return config.toString();
            default:
                throw new Refusal(404, "not found");
        }
    }

    /** The device of a request that sends device_id and token; refused unless the token is that device's. */
    private Device account(Map<String, String> params) throws Refusal {
        Device device = devices.get(params.get("device_id"));
        if (device == null || device.token == null || !device.token.equals(params.get("token"))) {
            throw new Refusal(401, "invalid token");
        }
        return device;
    }

    private static int remainingSeconds(Device device) {
        long millis = device.nextDailyMillis - System.currentTimeMillis();
        return millis > 0 ? (int) ((millis + 999) / 1000) : 0;
    }

    private static int number(Map<String, String> params, String name) throws Refusal {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "bad " + name);
        }
    }

    private static JSONObject product(int id, String faName, String enName, int price, double discount, int basePrice)
            throws Exception {
        return new JSONObject()
                .put("ProductId", id)
                .put("ProductFaName", faName)
                .put("ProductEnName", enName)
                .put("ProductIcon", "iap_" + id)
                .put("ProductCategory", "coin")
                .put("ProductEnUnit", "Toman")
                .put("ProductFaUnit", "تومان")
                .put("ProductPrice", price)
                .put("Discount", discount)
                .put("BasePrice", basePrice);
    }

    /** Form parameters of the body and the query string. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String text : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (text == null || text.isEmpty()) continue;
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals < 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) text.append(String.format("%02x", b));
        return text.toString();
    }

    private static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static SSLContext sslContext() {
        String path = System.getProperty("standin.keyStore");
        if (path == null) throw new IllegalStateException("standin.keyStore is not set (see surefire's argLine)");
        char[] password = System.getProperty("standin.keyStorePassword", "").toCharArray();
        try {
            KeyStore keyStore = KeyStore.getInstance(new File(path), password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            // The first provider's TLS: under Robolectric that is Conscrypt, and the JDK's own TLS
            // then fails to start (its EC setup goes through Conscrypt).
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
