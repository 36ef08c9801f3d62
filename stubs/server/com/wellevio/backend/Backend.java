/*
 * Stand-in for the app's backend (its host cannot be reached from here) and for a WISPr 1.0
 * captive-portal gateway, in one small HTTP server on a free loopback port. It keeps its own
 * state in memory, seeded from stubs/server/seed.json, and serves the paths of com.evraro.net.Api
 * that the app calls: JSON in snake_case, and {"error_message": ...} with a 4xx status on a
 * refusal. Accounts, tokens, hotspots, points, plans, credentials and the gateway's session are
 * all worked out from that state.
 */
package com.wellevio.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the seed into in-memory accounts, hotspots, plans, promo codes and offers, giving each
 * seeded user a new id from 5000 upward, an expiration counted from its subscription days, and
 * ownership of the hotspots listed under its e-mail. start binds an HttpServer to a free loopback
 * port, and serve, which is synchronized so only one request runs at a time, looks up a handler by
 * "METHOD path" with the path's outer slashes trimmed. A handler's map is sent as JSON, a String
 * as HTML, and null as an empty 204. A Refusal is sent with its own status, and any other
 * exception as a 500. Login tokens are mapped to users in sessions, and Request.user reads that
 * token from the WiFi-User-Token header.
 */
public class Backend {
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    static class User {
        long id;
        String email = "", password, firstname = "", surname = "", phone = "";
        long points;
        int subscriptionDays;
        boolean autoRenew;
        List<Map<String, Object>> plus = new ArrayList<>(), minus = new ArrayList<>();
        transient String facebook;
        transient long expiration, bytesLeft;
        transient Map<String, Object> credentials;
    }

    static class Net {
        long id;
        List<String> ssid;
        String name, description = "", url, regex;
        int type;
        double latitude, longitude;
        boolean paid, wisprEnabled;
        long created;
        Map<String, Object> params;
        transient Long owner;
    }

    static class Plan {
        String plan, number, price, item;
        long pointsPrice;
        int days;
    }

    static class Promo {
        String code;
        int days;
        long points;
        transient Set<Long> usedBy = new HashSet<>();
    }

    static class Offer {
        long id, point, pointsPrice;
        String description;
    }

    static class Seed {
        int pageSize;
        List<User> users;
        Map<String, User> facebook;
        Map<String, List<Long>> userHotspots;
        List<Net> networks;
        List<Map<String, Object>> rules;
        List<Plan> plans;
        List<Promo> promoCodes;
        List<Offer> offers;
        Map<String, Long> rewards;
        Map<String, String> gateway;
    }

    /** A refusal: the status and the error_message the app reads. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Request r) throws Exception;
    }

    class Request {
        final String method, path, body;
        final Map<String, String> query, form;
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            body = read(exchange.getRequestBody());
            query = decode(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new HashMap<String, String>();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        User user() throws Refusal {
            User user = sessions.get(header("WiFi-User-Token"));
            if (user == null) throw new Refusal(401, "unauthorized");
            return user;
        }

        JsonObject json() {
            return GSON.fromJson(body, JsonObject.class);
        }
    }

    private final Seed seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<Long, int[]> accessReports = new HashMap<>();
    private HttpServer server;
    private String gatewaySession;
    private long nextId = 5000;

    public Backend(Reader seedData) {
        seed = GSON.fromJson(seedData, Seed.class);
        for (User u : seed.users) {
            u.id = nextId++;
            u.expiration = u.subscriptionDays != 0 ? now() + TimeUnit.DAYS.toSeconds(u.subscriptionDays) : 0;
            for (Net n : seed.networks) {
                if (seed.userHotspots.getOrDefault(u.email, Collections.<Long>emptyList()).contains(n.id)) n.owner = u.id;
            }
        }
        routes();
    }

    /** Starts a server with the seed data of stubs/server/seed.json. */
    public static Backend start() throws IOException {
        try (Reader seedData = new FileReader("stubs/server/seed.json")) {
            Backend backend = new Backend(seedData);
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            backend.server.createContext("/", backend::serve);
            backend.server.start();
            return backend;
        }
    }

    /** The base URL of the app's API; the WISPr probe is url() + "wispr/probe". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests served so far, as "METHOD path?query body". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The user name logged in at the gateway, or null. */
    public synchronized String gatewaySession() {
        return gatewaySession;
    }

    /** The points balance of the account with this e-mail. */
    public synchronized long points(String email) {
        return find("email", email).points;
    }

    /** How often access to a hotspot was reported as {successful, failed}. */
    public synchronized int[] accessReports(long point) {
        return accessReports.containsKey(point) ? accessReports.get(point).clone() : new int[2];
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json";
        try {
            Request r = new Request(exchange);
            requests.add(r.method + " " + exchange.getRequestURI() + " " + r.body);
            Handler handler = routes.get(r.method + " " + r.path);
            if (handler == null) throw new Refusal(404, "not found");
            Object answer = handler.handle(r);
            if (answer instanceof String) {
                reply = (String) answer;
                type = "text/html";
            } else if (answer == null) {
                status = 204;
                reply = "";
            } else {
                reply = GSON.toJson(answer);
            }
        } catch (Refusal e) {
            status = e.status;
            reply = GSON.toJson(Collections.singletonMap("error_message", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            reply = GSON.toJson(Collections.singletonMap("error_message", String.valueOf(e)));
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void routes() {
        // accounts
        routes.put("POST api/auth/login", r -> {
            for (User u : seed.users) {
                if (u.email.equalsIgnoreCase(r.form.getOrDefault("email", "")) && u.password != null && u.password.equals(r.form.get("password"))) {
                    return login(u);
                }
            }
            throw new Refusal(403, "User not found or wrong password");
        });
        routes.put("POST api/auth/facebooklogin", r -> {
            String token = r.header("Facebook-Token");
            if (token == null || token.isEmpty()) throw new Refusal(401, "no facebook token");
            User user = find("facebook", token);
            if (user == null) {
                User profile = seed.facebook.get(token);
                user = newUser(profile == null ? new User() : profile, r.form.get("referral_token"));
                user.facebook = token;
            }
            return login(user);
        });
        routes.put("POST api/auth/digitslogin", r -> {
            String phone = digitsPhone(r);
            User user = find("phone", phone);
            if (user == null) {
                user = newUser(new User(), r.form.get("referral_token"));
                user.phone = phone;
            }
            return login(user);
        });
        routes.put("GET api/user", r -> userAnswer(r.user()));
        routes.put("POST api/user/update", r -> {
            User user = r.user();
            String email = r.form.getOrDefault("email", "");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal(400, "bad email");
            User other = find("email", email);
            if (other != null && other != user) throw new Refusal(400, "email is used already");
            user.email = email;
            user.firstname = r.form.getOrDefault("firstname", "");
            user.surname = r.form.getOrDefault("surname", "");
            return userAnswer(user);
        });
        routes.put("POST api/user/digits", r -> {
            User user = r.user();
            String phone = digitsPhone(r);
            User other = find("phone", phone);
            if (other != null && other != user) throw new Refusal(400, "phone is used already");
            user.phone = phone;
            return userAnswer(user);
        });

        // hotspots
        routes.put("GET api/wifi/hotspots", r -> {
            User user = r.user();
            double lat = Double.parseDouble(r.query.get("lat")), lon = Double.parseDouble(r.query.get("lon"));
            double distance = Double.parseDouble(r.query.get("distance"));
            int limit = Integer.parseInt(r.query.get("limit"));
            List<Object> hotspots = new ArrayList<>(), own = new ArrayList<>();
            for (Net n : seed.networks) {
                if (hotspots.size() + own.size() < limit && metres(lat, lon, n.latitude, n.longitude) <= distance) {
                    (Long.valueOf(user.id).equals(n.owner) ? own : hotspots).add(hotspot(n));
                }
            }
            Map<String, Object> answer = success();
            answer.put("hotspots", hotspots);
            answer.put("user_hotspots", own);
            return answer;
        });
        routes.put("GET api/wifi/mylist", r -> {
            User user = r.user();
            List<Net> own = new ArrayList<>();
            for (Net n : seed.networks) if (Long.valueOf(user.id).equals(n.owner)) own.add(n);
            return networks(own);
        });
        routes.put("POST api/wifi/private", r -> {
            User user = r.user();
            JsonObject request = r.json();
            String ssid = request.get("ssid").getAsString();
            double lat = request.getAsJsonObject("location").get("lat").getAsDouble();
            double lon = request.getAsJsonObject("location").get("lon").getAsDouble();
            for (Net n : seed.networks) {
                double metres = metres(lat, lon, n.latitude, n.longitude);
                if (n.ssid.contains(ssid) && metres < 200) throw new Refusal(400, "This hotspot has already been added.");
                if (metres < 20) throw new Refusal(400, "This hotspot is too close to previously-added.");
            }
            Net n = new Net();
            n.id = nextId++;
            n.ssid = Collections.singletonList(ssid);
            n.name = request.get("name").getAsString();
            n.type = 1;
            n.latitude = lat;
            n.longitude = lon;
            n.created = now();
            n.owner = user.id;
            n.params = new LinkedHashMap<>();
            n.params.put("hotspot_password", request.getAsJsonObject("params").get("hotspot_password").getAsString());
            n.params.put("security", request.getAsJsonObject("params").get("security").getAsInt());
            seed.networks.add(n);
            credit(user, seed.rewards.get("hotspot"), "HOTSPOT", null);
            return success();
        });
        routes.put("GET api/wifi/list", r -> {
            r.user();
            int offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
            List<Net> page = new ArrayList<>();
            for (int i = offset; i < seed.networks.size() && page.size() < seed.pageSize; i++) page.add(seed.networks.get(i));
            return networks(page);
        });
        routes.put("GET api/wifi/rules", r -> {
            r.user();
            Map<String, Object> answer = success();
            answer.put("rules", seed.rules);
            return answer;
        });

        // plans, credentials and points
        routes.put("GET api/wifi/subscriptions", r -> {
            r.user();
            Map<String, Object> answer = success();
            answer.put("subscriptions", seed.plans);
            answer.put("live_mode", false);
            return answer;
        });
        routes.put("GET api/wifi/credentials", r -> {
            User user = r.user();
            // credentials last as long as the subscription; once one has ended they are refused
            if (user.expiration > 0 && user.expiration <= now()) throw new Refusal(400, "expired");
            if (user.credentials == null || ((Number) user.credentials.get("expiration")).longValue() != user.expiration) {
                user.credentials = new LinkedHashMap<>();
                user.credentials.put("id", String.valueOf(nextId++));
                user.credentials.put("realm", seed.gateway.get("realm"));
                user.credentials.put("username", "u" + user.id);
                user.credentials.put("password", UUID.randomUUID().toString().substring(0, 8));
                user.credentials.put("created", now());
                user.credentials.put("expiration", user.expiration);
            }
            Map<String, Object> answer = success();
            answer.put("credentials", user.credentials);
            return answer;
        });
        routes.put("POST api/wifi/points/subscribe", r -> {
            User user = r.user();
            Plan plan = plan(r.form.get("plan"));
            if (user.points < plan.pointsPrice) throw new Refusal(400, "not enough points");
            subscribe(user, plan.days, false);
            credit(user, -plan.pointsPrice, "SUBSCRIB", plan.item);
            return subscribeAnswer(user);
        });
        routes.put("POST api/wifi/subscribe", r -> {
            User user = r.user();
            Plan plan = plan(r.form.get("plan"));
            if (!r.form.getOrDefault("source", "").startsWith("tok_")) throw new Refusal(402, "the card was not charged");
            subscribe(user, plan.days, true);
            return subscribeAnswer(user);
        });
        routes.put("POST api/wifi/cancel", r -> {
            User user = r.user();
            user.autoRenew = false;
            return userAnswer(user);
        });
        routes.put("POST api/promo/code", r -> {
            User user = r.user();
            for (Promo p : seed.promoCodes) {
                if (p.code.equalsIgnoreCase(r.form.getOrDefault("code", ""))) {
                    if (!p.usedBy.add(user.id)) throw new Refusal(400, "promo code is used already");
                    if (p.days > 0) subscribe(user, p.days, false);
                    if (p.points > 0) credit(user, p.points, "PROMO", null);
                    return subscribeAnswer(user);
                }
            }
            throw new Refusal(400, "unknown promo code");
        });
        routes.put("GET api/wifi/mypoints/plus", r -> points(r.user().plus));
        routes.put("GET api/wifi/mypoints/minus", r -> points(r.user().minus));
        routes.put("GET api/wifi/hotspotoffers", r -> {
            r.user();
            List<Offer> offers = new ArrayList<>();
            for (Offer o : seed.offers) if (String.valueOf(o.point).equals(r.query.get("point"))) offers.add(o);
            if (offers.isEmpty()) throw new Refusal(400, "no offers");
            Map<String, Object> answer = success();
            answer.put("offers", offers);
            return answer;
        });
        routes.put("POST api/wifi/points/buy", r -> {
            User user = r.user();
            for (Offer o : seed.offers) {
                if (String.valueOf(o.id).equals(r.form.get("offer"))) {
                    if (user.points < o.pointsPrice) throw new Refusal(400, "not enough points");
                    credit(user, -o.pointsPrice, "OFFER", o.description);
                    return success();
                }
            }
            throw new Refusal(400, "unknown offer");
        });
        routes.put("POST api/wifi/successaccess", r -> report(r, 0));
        routes.put("POST api/wifi/unsuccessaccess", r -> report(r, 1));

        // the WISPr gateway of seed.gateway's network
        routes.put("GET wispr/probe", r -> gatewaySession != null ? null
                : "<html><body>Please log in<!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WISPAccessGatewayParam><Redirect>"
                + "<AccessProcedure>1.0</AccessProcedure><AccessLocation>" + seed.gateway.get("location") + "</AccessLocation>"
                + "<LocationName>" + seed.gateway.get("ssid") + "</LocationName><LoginURL>" + url() + "wispr/login</LoginURL>"
                + "<AbortLoginURL>" + url() + "wispr/abort</AbortLoginURL><MessageType>100</MessageType>"
                + "<ResponseCode>0</ResponseCode></Redirect></WISPAccessGatewayParam>--></body></html>");
        routes.put("POST wispr/login", r -> {
            int code = 100;
            for (User u : seed.users) {
                if (u.credentials != null && u.expiration > now() && gatewayName(u).equals(r.form.get("UserName"))
                        && u.credentials.get("password").equals(r.form.get("Password"))) {
                    gatewaySession = gatewayName(u);
                    code = 50;
                }
            }
            return "<html><body><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WISPAccessGatewayParam><AuthenticationReply>"
                    + "<MessageType>120</MessageType><ResponseCode>" + code + "</ResponseCode>"
                    + (code == 50 ? "<LogoffURL>" + url() + "wispr/logoff</LogoffURL>" : "<ReplyMessage>Login rejected</ReplyMessage>")
                    + "</AuthenticationReply></WISPAccessGatewayParam>--></body></html>";
        });
        routes.put("GET wispr/logoff", r -> {
            gatewaySession = null;
            return "<html><body>Logged off</body></html>";
        });
    }

    /** The user name the gateway expects: the rule's prefix and suffix around the credentials' name. */
    private String gatewayName(User u) {
        for (Map<String, Object> rule : seed.rules) {
            if (seed.gateway.get("ssid").equals(rule.get("ssid"))) {
                String prefix = (String) rule.get("prefix"), suffix = (String) rule.get("suffix");
                return (prefix.isEmpty() ? "" : prefix + "/") + u.credentials.get("username") + (suffix.isEmpty() ? "" : "@" + suffix);
            }
        }
        return String.valueOf(u.credentials.get("username"));
    }

    /** Digits' OAuth Echo: the session token is "<phone digits>-<random>". */
    private String digitsPhone(Request r) throws Refusal {
        String provider = r.header("X-Auth-Service-Provider"), auth = r.header("X-Verify-Credentials-Authorization");
        Matcher token = Pattern.compile("oauth_token=\"(\\d+)-[^\"]*\"").matcher(auth == null ? "" : auth);
        if (provider == null || !provider.startsWith("https://api.digits.com/") || !auth.startsWith("OAuth ") || !token.find()
                || !auth.contains("oauth_signature=\"")) {
            throw new Refusal(401, "digits session not verified");
        }
        return token.group(1);
    }

    private User find(String field, String value) {
        for (User u : seed.users) {
            String v = field.equals("email") ? u.email : field.equals("phone") ? u.phone : u.facebook;
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(v)) return u;
        }
        return null;
    }

    /** A new account; a referral token (the inviter's e-mail or phone) credits the inviter. */
    private User newUser(User profile, String referral) {
        User user = new User();
        user.id = nextId++;
        user.email = profile.email;
        user.firstname = profile.firstname;
        user.surname = profile.surname;
        seed.users.add(user);
        User inviter = find("email", referral);
        if (inviter == null) inviter = find("phone", referral);
        if (inviter != null) credit(inviter, seed.rewards.get("invite"), "INVITE", null);
        return user;
    }

    private Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        Map<String, Object> answer = success();
        answer.put("token", token);
        answer.put("user", user(user));
        answer.put("wifi", wifi(user));
        return answer;
    }

    private void subscribe(User user, int days, boolean autoRenew) throws Refusal {
        if (user.expiration > now()) throw new Refusal(400, "There is active subscription already");
        user.expiration = now() + TimeUnit.DAYS.toSeconds(days);
        user.autoRenew = autoRenew;
    }

    private void credit(User user, long amount, String type, String item) {
        user.points += amount;
        Map<String, Object> operation = new LinkedHashMap<>();
        operation.put("amount", Math.abs(amount));
        operation.put("type", type);
        operation.put("date", now());
        operation.put("extra", Collections.singletonMap("item", item));
        (amount >= 0 ? user.plus : user.minus).add(0, operation);
    }

    private Plan plan(String name) throws Refusal {
        for (Plan p : seed.plans) if (p.plan.equals(name)) return p;
        throw new Refusal(400, "unknown plan");
    }

    private Object report(Request r, int kind) {
        long point = r.json().get("pointid").getAsLong();
        if (!accessReports.containsKey(point)) accessReports.put(point, new int[2]);
        accessReports.get(point)[kind]++;
        return success();
    }

    private static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        return answer;
    }

    private Map<String, Object> user(User u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("firstname", u.firstname);
        user.put("surname", u.surname);
        user.put("email", u.email);
        user.put("phone", u.phone);
        user.put("wifi", wifi(u));
        return user;
    }

    private static Map<String, Object> wifi(User u) {
        Map<String, Object> wifi = new LinkedHashMap<>();
        wifi.put("expiration", u.expiration);
        wifi.put("auto_renew", u.autoRenew);
        wifi.put("bytes_left", u.bytesLeft);
        return wifi;
    }

    private Map<String, Object> userAnswer(User u) {
        Map<String, Object> answer = success();
        answer.put("user", user(u));
        long hotspots = 0;
        for (Net n : seed.networks) if (Long.valueOf(u.id).equals(n.owner)) hotspots++;
        answer.put("user_hotspots", hotspots);
        answer.put("user_points", u.points);
        return answer;
    }

    private Map<String, Object> subscribeAnswer(User u) {
        Map<String, Object> answer = userAnswer(u);
        answer.put("credentials", u.credentials);
        return answer;
    }

    private static Map<String, Object> networks(List<Net> networks) {
        Map<String, Object> answer = success();
        answer.put("networks", networks);
        return answer;
    }

    private static Map<String, Object> points(List<Map<String, Object>> operations) {
        Map<String, Object> answer = success();
        long count = 0;
        for (Map<String, Object> o : operations) count += ((Number) o.get("amount")).longValue();
        answer.put("count", count);
        answer.put("points", operations);
        return answer;
    }

    private static Map<String, Object> hotspot(Net n) {
        Map<String, Object> hotspot = new LinkedHashMap<>();
        hotspot.put("id", n.id);
        hotspot.put("lat", n.latitude);
        hotspot.put("lon", n.longitude);
        hotspot.put("name", n.name);
        hotspot.put("description", n.description);
        hotspot.put("ssid", n.ssid.get(0));
        hotspot.put("type", n.type);
        return hotspot;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> decode(String text) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
