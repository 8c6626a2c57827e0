/*
 * Stand-in for the station server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the kiosk app's requests (ServiceUrl paths under /md, and the static files) from the data
 * file station-data.json beside it. Every reply is computed from the request and that data: nearest
 * station by distance, adverts, catalogue and barcodes, unpaid fuel, discounts from promotion rules,
 * pay types, members, payments and order history. Payment authorisation (a payment code of 16 to 24
 * digits is accepted) and face matching (any non-empty picture is the member marked "face") are plain
 * stand-ins. State (orders, paid fuel, points) lives in the instance, loaded afresh at each start.
 */
package stationserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StationServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The fields of a discount/receipt goods line (DisCountEntity.GOODSBean, PaySuccessEntity.GoodsBean). */
    private static final String[] LINE_FIELDS = {"OILBS", "NAME", "NUM", "PRICE", "GOODSID", "DEPTID", "BARCODEID",
            "SPEC", "UNITNAME", "PRICERATE", "NORMALPRICE", "SALETAXRATE"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Map<String, JsonObject> products = new LinkedHashMap<>(); // GOODSID -> item or fuel
    private final List<JsonObject> orders = new ArrayList<>();             // receipts, oldest first
    /** The params of the last request to each path, for tests to check what the app sent. */
    public final Map<String, Map<String, String>> lastParams = new java.util.concurrent.ConcurrentHashMap<>();

    private StationServer(int port) throws IOException {
        try (InputStream in = StationServer.class.getResourceAsStream("/stationserver/station-data.json")) {
            if (in == null) throw new IOException("station-data.json not on the class path");
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : db.getAsJsonArray("fuels")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("NAME", s(f, "PRODNAME"));
            f.addProperty("PRICE", s(f, "UNITPRICE"));
            f.addProperty("NORMALPRICE", s(f, "UNITPRICE"));
            f.addProperty("OILBS", "1");
            addDefaults(f, "30");
        }
        for (JsonElement c : db.getAsJsonArray("catalogue"))
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("items"))
                addDefaults(e.getAsJsonObject(), s(c.getAsJsonObject(), "code"));
        for (JsonElement e : db.getAsJsonArray("scanOnly")) addDefaults(e.getAsJsonObject(), "");
        for (JsonElement o : db.getAsJsonArray("orders")) loadOrder(o.getAsJsonObject());
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "station-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh state from the data file. */
    public static StationServer start(int port) {
        try {
            return new StationServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("station server stand-in could not start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/md"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        StationServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- data helpers ----

    private void addDefaults(JsonObject item, String dept) {
        String id = s(item, "GOODSID");
        def(item, "DEPTID", dept); def(item, "NORMALPRICE", s(item, "PRICE")); def(item, "SALETAXRATE", "0.13");
        def(item, "PRICERATE", "2"); def(item, "PID", id); def(item, "ITEMID", id); def(item, "DISPLAY", s(item, "NAME"));
        def(item, "ITEMGROUP", s(item, "DEPTID")); def(item, "RMS_GOODS_ID", ""); def(item, "ITEMNUM", "0"); def(item, "OILBS", "2");
        products.put(id, item);
    }

    private static void def(JsonObject o, String k, String v) { if (s(o, k).isEmpty()) o.addProperty(k, v); }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Empty, or the "null" the app sends for a missing value ("" + null). */
    private static boolean blank(String v) { return v.isEmpty() || "null".equals(v); }

    private static boolean has(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static BigDecimal num(String v) { return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim()); }

    private static String yuan(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private JsonObject station(String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonElement e : db.getAsJsonArray("stations"))
            if (s(e.getAsJsonObject(), "code").endsWith(code)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject member(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : db.getAsJsonArray("members"))
            if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** A copy of a catalogue item for replies: without the data-only "img", with IMGURL absolute. */
    private static JsonObject itemOut(JsonObject item, String host) {
        JsonObject o = item.deepCopy();
        o.remove("img");
        o.remove("OILBS");
        o.addProperty("IMGURL", s(item, "img").isEmpty() ? "" : "http://" + host + s(item, "img"));
        return o;
    }

    private JsonObject fuelRow(JsonObject st, JsonObject u) {
        JsonObject f = products.get(s(u, "goodsId")), r = new JsonObject();
        for (String k : new String[]{"PRODNAME", "UNITPRICE", "GOODSID", "DEPTID", "BARCODEID", "SPEC", "UNITNAME", "PRICERATE"})
            r.addProperty(k, s(f, k));
        r.addProperty("VOLCOUNT", s(u, "volume"));
        r.addProperty("AMOUNT", yuan(num(s(f, "UNITPRICE")).multiply(num(s(u, "volume")))));
        r.addProperty("FPNUM", s(u, "fpnum"));
        r.addProperty("NOZZLENUM", s(u, "nozzle"));
        r.addProperty("FDCS_ADDOIL_LOG_ID", s(u, "id"));
        r.addProperty("FDCSSEQ", s(u, "seq"));
        r.addProperty("CARNUB", s(u, "car"));
        r.addProperty("STATIONCODE", s(st, "code"));
        r.addProperty("STATIONNAME", s(st, "name"));
        r.addProperty("POSID", s(st, "posId"));
        r.addProperty("WORKDATE", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        r.addProperty("TURNNUM", "1");
        r.addProperty("TRSTATUE", "0");
        return r;
    }

    // ---- discounts ----

    /** Each line after the promotion rules: its fields, ITEMAMOUNT after discount, DISC_VALUE, PROMLIST. */
    private List<JsonObject> discount(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject(), line = new JsonObject();
            for (Map.Entry<String, JsonElement> f : in.entrySet()) line.addProperty(f.getKey(), s(in, f.getKey()));
            JsonObject p = products.get(s(in, "GOODSID"));
            for (String k : LINE_FIELDS) if (blank(s(line, k))) line.addProperty(k, s(p, k));
            BigDecimal before = blank(s(in, "ITEMAMOUNT"))
                    ? num(s(line, "PRICE")).multiply(num(s(line, "NUM"))) : num(s(in, "ITEMAMOUNT"));
            BigDecimal disc = BigDecimal.ZERO;
            List<String> proms = new ArrayList<>();
            for (JsonElement r : db.getAsJsonArray("promotions")) {
                BigDecimal d = rule(r.getAsJsonObject(), line, before);
                if (d.signum() > 0) { disc = disc.add(d); proms.add(s(r.getAsJsonObject(), "id")); }
            }
            disc = disc.min(before).max(BigDecimal.ZERO);
            line.addProperty("ITEMAMOUNT", yuan(before.subtract(disc)));
            line.addProperty("DISC_VALUE", yuan(disc));
            line.addProperty("PROMLIST", String.join(",", proms));
            out.add(line);
        }
        return out;
    }

    private static BigDecimal rule(JsonObject r, JsonObject line, BigDecimal before) {
        String id = s(line, "GOODSID");
        boolean fuel = "1".equals(s(line, "OILBS"));
        switch (s(r, "kind")) {
            case "percent":
                boolean hit = s(r, "deptId").equals(s(line, "DEPTID")) || has(r.getAsJsonArray("goodsIds"), id);
                return !fuel && hit ? before.multiply(num(s(r, "percent"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            case "perLitre":
                return fuel && s(r, "goodsId").equals(id) ? num(s(line, "NUM")).multiply(num(s(r, "perLitre"))).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            case "buyNOff":
                if (!s(r, "goodsId").equals(id)) return BigDecimal.ZERO;
                int times = num(s(line, "NUM")).intValue() / Math.max(1, r.get("n").getAsInt());
                return num(s(r, "off")).multiply(BigDecimal.valueOf(times));
            default:
                return BigDecimal.ZERO;
        }
    }

    private static int flagOf(Iterable<JsonObject> lines) {
        for (JsonObject l : lines) if ("1".equals(s(l, "OILBS"))) return 2;
        return 1;
    }

    private List<JsonObject> payTypes(int flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("payTypes"))
            if (has(e.getAsJsonObject().getAsJsonArray("flags"), String.valueOf(flag))) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject payTypeOf(String code, int flag) {
        List<JsonObject> types = payTypes(flag);
        for (JsonObject t : types)
            for (JsonElement p : t.getAsJsonArray("prefixes")) if (code.startsWith(p.getAsString())) return t;
        return types.isEmpty() ? new JsonObject() : types.get(0);
    }

    // ---- orders ----

    /** Builds a receipt (PaySuccessEntity.DataBean) from discounted lines; points are 1 per yuan paid. */
    private JsonObject receipt(JsonObject st, JsonObject member, int beforeBonus, String code, String listno,
                               LocalDateTime when, String youDaoHao, List<JsonObject> lines) {
        BigDecimal real = BigDecimal.ZERO, disc = BigDecimal.ZERO;
        String car = member == null ? "" : s(member, "carlicence");
        for (JsonObject l : lines) {
            real = real.add(num(s(l, "ITEMAMOUNT")));
            disc = disc.add(num(s(l, "DISC_VALUE")));
            String c = s(l, "CAR_LICENCE");
            if (!blank(c)) car = c;
        }
        int txn = member == null ? 0 : real.intValue();
        JsonObject payType = payTypeOf(code, flagOf(lines));
        JsonObject r = new JsonObject();
        r.addProperty("stationCode", s(st, "code"));
        r.addProperty("listno", listno);
        r.addProperty("posId", s(st, "posId"));
        r.addProperty("cashierId", "SELF");
        r.addProperty("workdate", when.format(DateTimeFormatter.BASIC_ISO_DATE));
        r.addProperty("transDate", when.format(DateTimeFormatter.ISO_LOCAL_DATE));
        r.addProperty("transTime", when.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        r.addProperty("isMember", member == null ? 0 : 1);
        r.addProperty("custId", member == null ? "" : s(member, "mainAcctId"));
        r.addProperty("CAR_LICENCE", car);
        r.addProperty("beforeBonus", beforeBonus);
        r.addProperty("txnBonus", txn);
        r.addProperty("validBonus", beforeBonus + txn);
        r.addProperty("expbonus", 0);
        r.addProperty("invoice", "");
        r.addProperty("isAcceptEInvoice", 0);
        r.addProperty("payParam", s(payType, "name"));
        r.addProperty("moneyCode", code.length() > 8 ? code.substring(0, 4) + "****" + code.substring(code.length() - 4) : code);
        r.addProperty("trSumMoney", yuan(real.add(disc)));
        r.addProperty("discSumMoney", "-" + yuan(disc));
        r.addProperty("realSumMoney", yuan(real));
        r.addProperty("couponId", "");
        r.addProperty("couponDisMoney", "0.00");
        r.addProperty("youDaoHao", youDaoHao == null ? "" : youDaoHao);
        JsonArray goods = new JsonArray();
        lines.forEach(goods::add);
        r.add("goods", goods);
        return r;
    }

    /** A line before discount: its own fields, the missing ones from the product, ITEMAMOUNT = PRICE x NUM. */
    private JsonObject priced(JsonObject in) {
        JsonObject line = new JsonObject(), p = products.get(s(in, "GOODSID"));
        for (Map.Entry<String, JsonElement> f : in.entrySet())
            if (!blank(s(in, f.getKey()))) line.addProperty(f.getKey(), s(in, f.getKey()));
        for (String k : LINE_FIELDS) if (blank(s(line, k))) line.addProperty(k, s(p, k));
        line.remove("DISC_VALUE");
        line.remove("PROMLIST");
        line.addProperty("ITEMAMOUNT", yuan(num(s(line, "PRICE")).multiply(num(s(line, "NUM")))));
        return line;
    }

    /** An earlier order from the data file: lines priced from the products and discounted by the rules. */
    private void loadOrder(JsonObject o) {
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) items.add(priced(e.getAsJsonObject()));
        List<JsonObject> lines = discount(items);
        JsonObject member = member("mainAcctId", s(o, "accountid"));
        int txn = member == null ? 0 : lines.stream().map(l -> num(s(l, "ITEMAMOUNT"))).reduce(BigDecimal.ZERO, BigDecimal::add).intValue();
        int before = member == null ? 0 : member.get("points").getAsInt() - txn;
        LocalDateTime when = LocalDateTime.parse(s(o, "date") + "T" + s(o, "time"));
        orders.add(receipt(station(s(o, "station")), member, before, s(o, "code"), s(o, "listno"), when, s(o, "youDaoHao"), lines));
    }

    private JsonObject memberData(JsonObject m) {
        JsonObject d = new JsonObject();
        long count = orders.stream().filter(r -> s(r, "custId").equals(s(m, "mainAcctId"))).count();
        d.addProperty("mainAcctId", s(m, "mainAcctId"));
        d.addProperty("acctId", s(m, "mainAcctId"));
        d.addProperty("acctType", s(m, "acctType"));
        d.addProperty("custName", s(m, "custName"));
        d.addProperty("mobilePhone", s(m, "mobilePhone"));
        d.addProperty("carlicence", s(m, "carlicence"));
        d.addProperty("custInvoice", "");
        d.addProperty("txnAllCouont", String.valueOf(count));
        d.addProperty("validBonus", s(m, "points"));
        d.addProperty("totalBonus", s(m, "points"));
        d.addProperty("applyBonus", "0");
        d.addProperty("expiredBonus", "0");
        d.addProperty("expiredBonusThisYear", "0");
        return d;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/md/static/")) path = path.substring(3);
            if (path.startsWith("/static/")) { serveStatic(ex, path); return; }
            Map<String, String> q = params(ex);
            lastParams.put(path, q);
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject reply;
            synchronized (this) {
                reply = path.startsWith("/md/") ? answer(path.substring(3), q, host == null ? "127.0.0.1:" + port() : host) : null;
            }
            if (reply == null) {
                reply = new JsonObject();
                reply.addProperty("status", 404);
                reply.addProperty("msg", "no such path: " + path);
                send(ex, 404, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) { // a malformed parameter: an error reply with every key the app reads
            JsonObject reply = status(new JsonObject(), 400, "请求参数无效: " + e.getMessage());
            reply.addProperty("code", 400);
            reply.addProperty("errMsg", "请求参数无效");
            reply.addProperty("flag", 1);
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> q, String host) {
        JsonObject r = new JsonObject();
        switch (path) {
            case "/terminal/gasStation/unifiedLatAndLong": {
                double lon, lat;
                try { lon = Double.parseDouble(q.get("longitude")); lat = Double.parseDouble(q.get("latitude")); }
                catch (RuntimeException e) { return status(r, 400, "经纬度无效"); }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("stations")) {
                    JsonObject st = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("name", s(st, "name"));
                    o.addProperty("code", s(st, "code"));
                    o.addProperty("oilgunsum", st.get("oilgunsum").getAsInt());
                    o.addProperty("distance", Math.round(metres(lon, lat, st.get("longitude").getAsDouble(), st.get("latitude").getAsDouble())));
                    list.add(o);
                }
                list.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
                return data(status(r, 200, "成功"), list);
            }
            case "/app/file/advertisement": {
                JsonObject st = station(q.get("stationCode"));
                if (st == null) return data(status(r, 404, "站点不存在"), new ArrayList<>());
                r = status(r, 200, "成功");
                r.add("data", st.getAsJsonArray("adverts").deepCopy());
                return r;
            }
            case "/app/gas/gasHasFpnums": {
                JsonObject st = station(q.get("stationCode"));
                r.addProperty("code", st == null ? 404 : 200);
                r.addProperty("msg", st == null ? "站点不存在" : "成功");
                java.util.TreeSet<Integer> pumps = new java.util.TreeSet<>();
                if (st != null) st.getAsJsonArray("unpaidFuel").forEach(u -> pumps.add(u.getAsJsonObject().get("fpnum").getAsInt()));
                JsonArray out = new JsonArray();
                pumps.forEach(out::add);
                r.add("data", out);
                return r;
            }
            case "/terminal/goods/goodsInfo": {
                JsonObject st = station(q.get("code"));
                if (st == null) return details(status(r, 404, "站点不存在"), new ArrayList<>());
                List<JsonObject> cats = new ArrayList<>();
                int sort = 0;
                for (JsonElement e : db.getAsJsonArray("catalogue")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    JsonArray items = new JsonArray();
                    for (JsonElement i : c.getAsJsonArray("items")) items.add(itemOut(i.getAsJsonObject(), host));
                    String prom = "";
                    for (JsonElement p : db.getAsJsonArray("promotions"))
                        if (s(c, "code").equals(s(p.getAsJsonObject(), "deptId"))) prom = s(p.getAsJsonObject(), "id");
                    o.addProperty("GOODSNAME", s(c, "name"));
                    o.addProperty("GOODSCODE", s(c, "code"));
                    o.addProperty("IMGHREF", "http://" + host + s(c, "img"));
                    o.addProperty("SORTNUM", String.valueOf(++sort));
                    o.addProperty("NUM", String.valueOf(items.size()));
                    o.addProperty("DISPLAY", "1");
                    o.addProperty("PROMID", prom);
                    o.addProperty("STATIONCODE", s(st, "code"));
                    o.add("ITEMS", items);
                    cats.add(o);
                }
                return details(status(r, 200, "成功"), cats);
            }
            case "/terminal/goods/barcodeScan": {
                String code = q.getOrDefault("barcode", "").trim();
                if (station(q.get("stationCode")) == null) return details(status(r, 404, "站点不存在"), new ArrayList<>());
                for (JsonObject p : products.values())
                    if (!code.isEmpty() && code.equals(s(p, "BARCODEID")) && "2".equals(s(p, "OILBS")))
                        return details(status(r, 200, "成功"), List.of(itemOut(p, host)));
                return details(status(r, 404, "未找到条码为" + code + "的商品"), new ArrayList<>());
            }
            case "/terminal/goods/notPayList": {
                JsonObject st = station(q.get("code"));
                if (st == null) return details(status(r, 404, "站点不存在"), new ArrayList<>());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement u : st.getAsJsonArray("unpaidFuel"))
                    if (s(u.getAsJsonObject(), "fpnum").equals(q.getOrDefault("fpnum", "").trim())) rows.add(fuelRow(st, u.getAsJsonObject()));
                return details(status(r, 200, "成功"), rows);
            }
            case "/terminal/goods/discount": {
                List<JsonObject> lines;
                try { lines = discount(new JsonParser().parse(q.getOrDefault("items", "")).getAsJsonArray()); }
                catch (RuntimeException e) { r.addProperty("flag", 1); return status(r, 400, "商品参数无效"); }
                r.addProperty("flag", flagOf(lines));
                if (lines.isEmpty()) return status(r, 400, "没有商品");
                BigDecimal before = BigDecimal.ZERO, after = BigDecimal.ZERO;
                for (JsonObject l : lines) {
                    after = after.add(num(s(l, "ITEMAMOUNT")));
                    before = before.add(num(s(l, "ITEMAMOUNT"))).add(num(s(l, "DISC_VALUE")));
                }
                JsonObject d = new JsonObject();
                d.addProperty("AMOUNT", after.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
                d.addProperty("AMOUNTPAYABLE", yuan(after));
                d.addProperty("TOTALDISCOUNT", yuan(before.subtract(after)));
                JsonArray goods = new JsonArray();
                lines.forEach(goods::add);
                d.add("GOODS", goods);
                r = status(r, 200, "成功");
                r.add("data", d);
                return r;
            }
            case "/terminal/pay/payShow": {
                int flag;
                try { flag = Integer.parseInt(q.getOrDefault("flag", "1").trim()); } catch (NumberFormatException e) { return status(r, 400, "flag无效"); }
                boolean wechat = "1".equals(q.getOrDefault("wechat", "0").trim());
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : payTypes(flag)) {
                    if (wechat && !(t.has("wechat") && t.get("wechat").getAsBoolean())) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("type", s(t, "type"));
                    o.addProperty("name", s(t, "name"));
                    o.addProperty("photo", s(t, "photo"));
                    list.add(o);
                }
                return data(status(r, 200, "成功"), list);
            }
            case "/terminal/pay/pay":
                return pay(q, r);
            case "/terminal/user/info": {
                String type = q.getOrDefault("type", "");
                String key = "MOBILE".equals(type) ? "mobilePhone" : "QR_CODE".equals(type) ? "qrCode" : null;
                if (key == null) return userFail(r, 400, "不支持的登录方式:" + type);
                JsonObject m = member(key, q.getOrDefault("userName", "").trim());
                return m == null ? userFail(r, 401, "用户不存在") : userOk(r, m);
            }
            case "/terminal/user/faceLogin": {
                if (q.getOrDefault("image", "").trim().isEmpty()) return userFail(r, 401, "未识别到人脸,请重新拍照");
                JsonObject m = member("face", "true");
                return m == null ? userFail(r, 401, "人脸未注册") : userOk(r, m);
            }
            case "/app/order/orderHistoryVoByStation": {
                JsonObject st = station(q.get("stationCode"));
                if (st == null || !s(st, "password").equals(q.getOrDefault("password", ""))) {
                    r.addProperty("code", st == null ? 404 : 401);
                    r.addProperty("msg", "失败");
                    r.addProperty("errMsg", st == null ? "站点不存在" : "密码错误");
                    return r;
                }
                JsonArray list = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject rc = orders.get(i);
                    if (!s(rc, "stationCode").equals(s(st, "code"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("payparam", s(rc, "payParam"));
                    o.addProperty("listNo", s(rc, "listno"));
                    o.addProperty("realSumMoney", s(rc, "realSumMoney"));
                    o.addProperty("transDateTime", s(rc, "transDate") + " " + s(rc, "transTime"));
                    o.addProperty("result", GSON.toJson(rc));
                    list.add(o);
                }
                r.addProperty("code", 200);
                r.addProperty("msg", "成功");
                r.addProperty("errMsg", "");
                r.add("data", list);
                return r;
            }
            default:
                return null;
        }
    }

    private JsonObject pay(Map<String, String> q, JsonObject r) {
        JsonObject pp;
        JsonArray goods;
        try {
            pp = new JsonParser().parse(q.getOrDefault("payParam", "")).getAsJsonObject();
            goods = new JsonParser().parse(q.getOrDefault("goods", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return status(r, 400, "支付参数无效");
        }
        String code = s(pp, "termListNo").trim();
        if (!code.matches("\\d{16,24}")) return status(r, 400, "付款码无效,请出示正确的付款码");
        JsonObject st = station(s(pp, "stationCode"));
        if (st == null) return status(r, 404, "站点不存在");
        if (goods.size() == 0) return status(r, 400, "没有商品");
        // The lines are priced again (fuel from the server's own unpaid record, goods as PRICE x NUM)
        // and discounted by the rules, as the app's lines mix amounts before and after discount.
        JsonArray items = new JsonArray();
        List<JsonElement> paidFuel = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject line = priced(e.getAsJsonObject());
            if ("1".equals(s(line, "OILBS"))) {
                JsonElement u = null;
                for (JsonElement x : st.getAsJsonArray("unpaidFuel"))
                    if (s(x.getAsJsonObject(), "id").equals(s(line, "FDCS_ADDOIL_LOG_ID"))) u = x;
                if (u == null || paidFuel.contains(u)) return status(r, 400, "油品订单不存在或已支付");
                paidFuel.add(u);
                JsonObject row = fuelRow(st, u.getAsJsonObject());
                line.addProperty("NAME", s(row, "PRODNAME"));
                line.addProperty("PRICE", s(row, "UNITPRICE"));
                line.addProperty("NUM", s(row, "VOLCOUNT"));
                line.addProperty("ITEMAMOUNT", s(row, "AMOUNT"));
                line.addProperty("FPNUM", s(row, "FPNUM"));
                line.addProperty("FDCSSEQ", s(row, "FDCSSEQ"));
            }
            items.add(line);
        }
        List<JsonObject> lines = discount(items);
        JsonObject member = member("mainAcctId", s(pp, "accountid"));
        int before = member == null ? 0 : member.get("points").getAsInt();
        String prefix = s(st, "code").substring(Math.max(0, s(st, "code").length() - 4));
        LocalDateTime now = LocalDateTime.now();
        long seq = orders.stream().filter(o -> s(o, "stationCode").equals(s(st, "code"))).count() + 1;
        String listno = prefix + now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", seq);
        JsonObject receipt = receipt(st, member, before, code, listno, now, s(pp, "youDaoHao"), lines);
        paidFuel.forEach(u -> st.getAsJsonArray("unpaidFuel").remove(u));
        if (member != null) member.addProperty("points", receipt.get("validBonus").getAsInt());
        orders.add(receipt);
        r = status(r, 200, "支付成功");
        r.add("data", receipt);
        return r;
    }

    private static JsonObject status(JsonObject r, int status, String msg) {
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject data(JsonObject r, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        r.add("data", a);
        return r;
    }

    private static JsonObject details(JsonObject r, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject d = new JsonObject();
        d.add("RET_DETAILS", a);
        r.add("data", d);
        return r;
    }

    private JsonObject userOk(JsonObject r, JsonObject m) {
        status(r, 200, "成功").addProperty("errMsg", "null");
        r.add("data", memberData(m));
        return r;
    }

    private static JsonObject userFail(JsonObject r, int status, String err) {
        status(r, status, "失败").addProperty("errMsg", err);
        return r;
    }

    private static double metres(double lon1, double lat1, double lon2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Query string and form body (url-encoded, or the text fields of a multipart body) merged. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
                if (head < 0 || n < 0 || n > head) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                q.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            decode(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void decode(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void serveStatic(HttpExchange ex, String path) throws IOException {
        InputStream in = path.contains("..") ? null : StationServer.class.getResourceAsStream("/stationserver" + path);
        if (in == null) {
            send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (InputStream i = in) { bytes = i.readAllBytes(); }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".json") ? "application/json;charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
