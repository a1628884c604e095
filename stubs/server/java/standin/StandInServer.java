/*
 * Stand-in for the company's HTTPS servers and the vendor's notice service, which the app reaches
 * by host name (service/UrlHelper, AuthSvcClient, notification/NotificationChecker). The hosts file
 * (stubs/server/hosts) sends those names to 127.0.0.1:443, where this server answers from the
 * records in stubs/server/data/ (recipe: /work/shared/https.md).
 *
 * Endpoints (host {code}.apphost.example or {code}.restaurant.example = company {code}; JSON in and out):
 *   POST /Service/ClientAuthenticationService.svc/LoginMobileManagerMISAID  sign-in (users.json)
 *   POST /Service/ClientAuthenticationService.svc/RefreshTokenMobileManager  new token pair
 *   POST /Service/ClientAuthenticationService.svc/ResetPassword              RS00-RS05 or success
 *   POST /Service/LicenseServiceClient.svc/GetLicenseStatus                  always: no valid licence
 *   POST /Service/MISAIDService.svc/SendOTPMisaIDV2                          new code, kept in sentOtp
 *   POST /Service/MISAIDService.svc/CheckOtpMisaId                           sent code or otp.json code
 *   POST /Service/MISAIDService.svc/GetOtherWayAuthenMisaid                  the user's phone / e-mail
 *   GET  (test)notify.vendor.example/integration/Notifications/lastest/{appId}  latest notice (notices.json)
 *   POST /Service/MobileService.svc/GetListInvoice, GetInvoiceDetail        invoices (invoices.json)
 *   GET  /Handler/ImageHandler.ashx, events.vendor.example/{name}            pictures (PictureHandlers)
 * Requests to confirm: RequestsHandlers; restaurant and customer feedback: RestaurantFeedbackHandlers,
 *   FiveFoodFeedbackHandlers, RestaurantProfileHandlers (each lists its endpoints).
 * Any other request: 404 with a JSON body. A handler that throws: 500 with a JSON body.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM, shared by every Robolectric sandbox: the server, the request log and the
 * record access live in System properties as JDK types only (see https.md, 2.4).
 */
public final class StandInServer {

    private static final String SLOT = "standin.https.server";
    private static final String REQUESTS_SLOT = "standin.https.requests";
    private static final String RECORDS_SLOT = "standin.https.records";
    private static final int MAX_REQUESTS = 500;

    private StandInServer() {
    }

    /**
     * A request handler; it answers from the records and the request.
     */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String hostKind;
        final String method;
        final String path;
        final boolean prefix;
        final Handler handler;

        Route(String hostKind, String method, String path, boolean prefix, Handler handler) {
            this.hostKind = hostKind;
            this.method = method;
            this.path = path;
            this.prefix = prefix;
            this.handler = handler;
        }

        boolean matches(Request r) {
            if (!hostKind.equals(r.hostKind()) || !method.equalsIgnoreCase(r.method)) {
                return false;
            }
            String p = r.path.toLowerCase(Locale.ROOT);
            String mine = path.toLowerCase(Locale.ROOT);
            return prefix ? p.startsWith(mine) : p.equals(mine);
        }
    }

    /** Host kinds: a company host "{code}.apphost.example" (also -intl / -local, .restaurant.example), the notice host or the event host. */
    static final String COMPANY_HOST = "company";
    static final String NOTICE_HOST = "notice";
    /** The vendor's event host, which serves the advertising banners' pictures. */
    static final String EVENTS_HOST = "events";

    private static final List<Route> ROUTES = new ArrayList<>();

    static void route(String hostKind, String method, String path, Handler handler) {
        ROUTES.add(new Route(hostKind, method, path, false, handler));
    }

    static void routePrefix(String hostKind, String method, String path, Handler handler) {
        ROUTES.add(new Route(hostKind, method, path, true, handler));
    }

    // ------------------------------------------------------------------ start-up (https.md recipe)

    public static HttpsServer get() {
        synchronized (System.getProperties()) {
            Object s = System.getProperties().get(SLOT);
            if (s == null) {
                s = start();
                System.getProperties().put(SLOT, s);
            }
            return (HttpsServer) s;
        }
    }

    private static HttpsServer start() {
        try {
            char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");       // default provider: NOT "SunJSSE"
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine();                                // finish the provider's TLS static init now

            Store store = new Store(dataDir());
            SignInHandlers.register(store);
            NoticeHandlers.register(store);

            // part: overview
            OverviewHandlers.register(store);

            // part: orders
            OrderHandlers.register(store);

            // part: invoices
            InvoicesHandlers.register(store);

            // part: sales-reports
            SalesReportsHandlers.register(store);

            // part: other-reports
            OtherReportsHandlers.register(store);

            // part: notifications
            NotificationsHandlers.register(store);

            // part: requests
            RequestsHandlers.register(store);

            // part: money-fund
            MoneyFundHandlers.register(store);

            // part: warehouse-documents
            WarehouseHandlers.register(store);

            // part: audits-menu-items
            AuditsMenuItemsHandlers.register(store);

            // part: restaurant-feedback
            RestaurantFeedbackHandlers.register(store);
            FiveFoodFeedbackHandlers.register(store);
            RestaurantProfileHandlers.register(store);

            // part: bookings-online-orders
            BookingsOnlineOrdersHandlers.register(store);

            // part: loyalty
            LoyaltyHandlers.register(store);

            // part: other-menu
            OtherMenuHandlers.register(store);

            // part: navigation

            // pictures: the menu items' uploaded pictures and the banners' pictures
            PictureHandlers.register(store);

            List<Map<String, String>> log = Collections.synchronizedList(new ArrayList<>());
            System.getProperties().put(REQUESTS_SLOT, log);
            BiFunction<String, String, String> records = (op, kind) -> {
                if ("reset".equals(op)) {
                    store.load();
                    return "ok";
                }
                return store.toJson(kind);
            };
            System.getProperties().put(RECORDS_SLOT, records);

            HttpsServer s = bind();
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-https");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", exchange -> dispatch(exchange, log));
            s.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /**
     * Binds port 443 on the run's loopback address (-Dstandin.address, 127.0.0.1 by default). When
     * another run holds it, the next free 127.0.0.x is taken and the run's hosts file
     * (-Djdk.net.hosts.file, read again on each look-up) is pointed at it.
     */
    private static HttpsServer bind() throws Exception {
        String wanted = System.getProperty("standin.address", "127.0.0.1");
        String prefix = wanted.substring(0, wanted.lastIndexOf('.') + 1);
        int last = Integer.parseInt(wanted.substring(wanted.lastIndexOf('.') + 1));
        for (int i = 0; i < 200; i++) {
            String address = prefix + (2 + (last - 2 + i) % 250);
            if (i == 0) {
                address = wanted;
            }
            try {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                if (!address.equals(wanted)) {
                    Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
                    String text = new String(java.nio.file.Files.readAllBytes(hosts), StandardCharsets.UTF_8);
                    java.nio.file.Files.write(hosts, text.replace(wanted + " ", address + " ").getBytes(StandardCharsets.UTF_8));
                }
                return s;
            } catch (java.net.BindException taken) {
                // held by another run: try the next address
            }
        }
        throw new java.net.BindException("no free loopback address for port 443");
    }

    /** stubs/server/data beside the key store, unless -Dstandin.data.dir says otherwise. */
    private static Path dataDir() {
        String dir = System.getProperty("standin.data.dir");
        if (dir != null) {
            return Paths.get(dir);
        }
        return Paths.get(System.getProperty("javax.net.ssl.trustStore")).toAbsolutePath().getParent().resolve("data");
    }

    // ------------------------------------------------------------------ dispatch

    private static void dispatch(HttpExchange exchange, List<Map<String, String>> log) {
        Reply reply;
        try {
            Request request = Request.from(exchange);
            synchronized (log) {
                log.add(request.toMap());
                while (log.size() > MAX_REQUESTS) {
                    log.remove(0);
                }
            }
            reply = null;
            for (Route route : ROUTES) {
                if (route.matches(request)) {
                    reply = route.handler.handle(request);
                    break;
                }
            }
            if (reply == null) {
                JsonObject body = new JsonObject();
                body.addProperty("Success", false);
                body.addProperty("ErrorMessage", "No stand-in for " + request.method + " " + request.host + request.path);
                reply = Reply.json(404, body);
            }
        } catch (Throwable t) {
            JsonObject body = new JsonObject();
            body.addProperty("Success", false);
            body.addProperty("ErrorMessage", "Stand-in failed: " + t);
            reply = Reply.json(500, body);
        }
        try {
            byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (Throwable ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    // ------------------------------------------------------------------ what tests read

    /** The requests received so far (oldest first, at most the last 500), from any sandbox. */
    @SuppressWarnings("unchecked")
    public static List<Request> requests() {
        Object slot = System.getProperties().get(REQUESTS_SLOT);
        List<Request> result = new ArrayList<>();
        if (slot != null) {
            List<Map<String, String>> log = (List<Map<String, String>>) slot;
            synchronized (log) {
                for (Map<String, String> m : log) {
                    result.add(Request.fromMap(m));
                }
            }
        }
        return result;
    }

    /** The last request whose path ends with pathEnd (case-insensitive), or null. */
    public static Request lastRequest(String pathEnd) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.toLowerCase(Locale.ROOT).endsWith(pathEnd.toLowerCase(Locale.ROOT))) {
                return all.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static void clearRequests() {
        Object slot = System.getProperties().get(REQUESTS_SLOT);
        if (slot != null) {
            ((List<Map<String, String>>) slot).clear();
        }
    }

    /** The server's current records of one kind (a data file's name, or sentOtp, sessions, mails). */
    @SuppressWarnings("unchecked")
    public static JsonArray records(String kind) {
        get();
        String json = ((BiFunction<String, String, String>) System.getProperties().get(RECORDS_SLOT)).apply("get", kind);
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /** Reloads the records from stubs/server/data and forgets sessions, sent codes and mails. */
    @SuppressWarnings("unchecked")
    public static void resetRecords() {
        get();
        ((BiFunction<String, String, String>) System.getProperties().get(RECORDS_SLOT)).apply("reset", null);
    }

    // ------------------------------------------------------------------ request and reply

    /** One received request. Header names are lower case; a repeated header keeps its first value. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String host, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        static Request from(HttpExchange exchange) throws Exception {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                if (e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
                }
            }
            String host = headers.getOrDefault("host", "");
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(buffer);
            }
            return new Request(exchange.getRequestMethod(), host.toLowerCase(Locale.ROOT),
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    buffer.toString(StandardCharsets.UTF_8), headers);
        }

        Map<String, String> toMap() {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("method", method);
            m.put("host", host);
            m.put("path", path);
            m.put("query", query);
            m.put("body", body);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                m.put("header:" + e.getKey(), e.getValue());
            }
            return m;
        }

        static Request fromMap(Map<String, String> m) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : m.entrySet()) {
                if (e.getKey().startsWith("header:")) {
                    headers.put(e.getKey().substring("header:".length()), e.getValue());
                }
            }
            return new Request(m.get("method"), m.get("host"), m.get("path"), m.get("query"), m.get("body"), headers);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The body as a JSON object; an empty object when it is empty or not an object. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body == null ? "" : body);
                if (e != null && e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON
            }
            return new JsonObject();
        }

        /** The company code of a company host ("demo" for demo.apphost.example), else null. */
        public String companyCode() {
            for (String suffix : new String[]{".apphost.example", ".apphost-intl.example", ".apphost-local.example", ".restaurant.example"}) {
                if (host.endsWith(suffix) && host.length() > suffix.length()) {
                    String code = host.substring(0, host.length() - suffix.length());
                    return code.contains(".") ? null : code;
                }
            }
            return null;
        }

        String hostKind() {
            if (host.equals("notify.vendor.example") || host.equals("testnotify.vendor.example")) {
                return NOTICE_HOST;
            }
            if (host.equals("events.vendor.example")) {
                return EVENTS_HOST;
            }
            return companyCode() != null ? COMPANY_HOST : "other";
        }
    }

    /** An answer: status and JSON text, or a picture's bytes. */
    public static final class Reply {
        final int status;
        final String body;
        final byte[] bytes;
        final String type;

        Reply(int status, String body) {
            this(status, body, null, "application/json; charset=utf-8");
        }

        private Reply(int status, String body, byte[] bytes, String type) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.type = type;
        }

        /** A picture's bytes, typed by its file name (image/png, image/jpeg). */
        static Reply picture(byte[] bytes, String fileName) {
            String type = java.net.URLConnection.guessContentTypeFromName(fileName);
            return new Reply(200, null, bytes, type == null ? "application/octet-stream" : type);
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body.toString());
        }

        static Reply ok(JsonElement body) {
            return json(200, body);
        }
    }
}
