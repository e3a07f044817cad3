// Stand-in for the chain's API server, for runs and tests on this machine.
// The data it keeps (one JsonObject loaded from the seed) and the lookups and sums the handlers share.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Db {
    static final Gson GSON = new Gson();
    static final List<String> DATE_KEYS = Arrays.asList("ymd", "eta", "dt", "strymd", "movymd", "insymd");
    static final String[] LEVELS = {"DIV", "DEP", "CAT", "SUB", "SKU"};

    static class Refuse extends RuntimeException {
        Refuse(String m) { super(m); }
    }

    final Path seed;
    JsonObject data;

    Db(Path seed) throws IOException {
        this.seed = seed;
        load();
    }

    /** (Re)loads the seed, dropping every change. */
    void load() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        datesOf(data);
        for (JsonObject n : list("notices"))
            if (n.get("sndymd").getAsJsonPrimitive().isNumber())
                n.addProperty("sndymd", today().plusDays(n.get("sndymd").getAsInt()) + " " + s(n, "hm"));
        JsonArray flat = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sales")) {
            JsonArray r = e.getAsJsonArray();
            if (r.size() == 6 && r.get(2).isJsonArray()) {
                for (JsonElement d : r.get(2).getAsJsonArray())
                    for (JsonElement h : r.get(3).getAsJsonArray())
                        flat.add(row(r.get(0).getAsString(), r.get(1).getAsString(), today().plusDays(d.getAsInt()).toString(), h.getAsInt(), r.get(4).getAsDouble(), r.get(5).getAsInt()));
            } else flat.add(r);
        }
        data.add("sales", flat);
    }

    /** Turns the day offsets of the seed into yyyy-MM-dd dates. */
    private static void datesOf(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) datesOf(c);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            if (DATE_KEYS.contains(m.getKey()) && m.getValue().isJsonPrimitive() && m.getValue().getAsJsonPrimitive().isNumber())
                m.setValue(new JsonPrimitive(today().plusDays(m.getValue().getAsInt()).toString()));
            else datesOf(m.getValue());
        }
    }

    // ---------------------------------------------------------------- JSON helpers
    static JsonObject envelope(boolean ok, String msg, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("message", msg);
        if (value != null) o.add("value", value);
        return o;
    }

    static JsonObject ok(JsonElement value) { return envelope(true, "Амжилттай", value); }

    static JsonObject done(String msg) { return envelope(true, msg, null); }

    static Refuse refuse(String msg) { return new Refuse(msg); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    /** A number as JSON: whole values without a fraction, others to two places. */
    static JsonPrimitive n(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return new JsonPrimitive((long) v);
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros());
    }

    static double round1(double v) { return Math.round(v * 10) / 10.0; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.add((String) kv[i], n(((Number) v).doubleValue()));
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonArray row(Object... v) { return GSON.toJsonTree(v).getAsJsonArray(); }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strs(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    List<JsonObject> list(String key) { return objs(data.getAsJsonArray(key)); }

    JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    int nextId(String key, String field) {
        int max = 0;
        for (JsonObject o : list(key)) max = Math.max(max, o.get(field).getAsInt());
        return max + 1;
    }

    // ---------------------------------------------------------------- dates
    static LocalDate today() { return LocalDate.now(); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    /** The app's yyyyMMdd (or yyyy-MM-dd). */
    static LocalDate date(String s) {
        try {
            return s.contains("-") ? LocalDate.parse(s) : LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw refuse("Огноо буруу байна");
        }
    }

    static LocalDate monday(LocalDate d) { return d.with(DayOfWeek.MONDAY); }

    static int week(LocalDate d) { return d.get(WeekFields.ISO.weekOfWeekBasedYear()); }

    /** Monday of ISO week number w, the latest one not after this week. */
    static LocalDate weekMonday(String w) {
        try {
            int n = Integer.parseInt(w.trim());
            LocalDate m = monday(today().with(WeekFields.ISO.weekOfWeekBasedYear(), n));
            return m.isAfter(today()) ? monday(today().minusWeeks(52).with(WeekFields.ISO.weekOfWeekBasedYear(), n)) : m;
        } catch (RuntimeException e) {
            throw refuse("7 хоногийн дугаар буруу байна");
        }
    }

    static String range(LocalDate monday) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd");
        return monday.format(f) + "~" + monday.plusDays(6).format(f);
    }

    static boolean in(String ymd, LocalDate from, LocalDate to) {
        LocalDate d = LocalDate.parse(ymd);
        return !d.isBefore(from) && !d.isAfter(to);
    }

    // ---------------------------------------------------------------- master data
    JsonObject user(String empcd) { return find("users", "empcd", empcd); }

    JsonObject sku(String skucd) { return find("skus", "skucd", skucd); }

    JsonObject store(String storecd) { return find("stores", "storecd", storecd); }

    String name(String key, String code) { return s(find(key, "code", code), "name"); }

    /** The SKU's code at a level of DIV > DEP > CAT > SUB > SKU. */
    String code(JsonObject sku, String level) {
        String sub = s(sku, "sub");
        String cat = s(find("subcategories", "code", sub), "cat");
        String dep = s(find("categories", "code", cat), "dept");
        switch (level) {
            case "SKU": return s(sku, "skucd");
            case "SUB": return sub;
            case "CAT": return cat;
            case "DEP": return dep;
            default: return s(find("departments", "code", dep), "div");
        }
    }

    JsonObject dept(JsonObject sku) { return find("departments", "code", code(sku, "DEP")); }

    /** Stock on hand of a SKU in a store, null when the store does not carry it. */
    Double stock(String store, String skucd) {
        JsonObject st = data.getAsJsonObject("stock").getAsJsonObject(store);
        return st == null || !st.has(skucd) ? null : st.get(skucd).getAsDouble();
    }

    void setStock(String store, String skucd, double qty) {
        JsonObject stock = data.getAsJsonObject("stock");
        if (!stock.has(store)) stock.add(store, new JsonObject());
        stock.getAsJsonObject(store).add(skucd, n(qty));
    }

    /** The SKUs a store carries, in seed order. */
    List<JsonObject> carried(String store) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : list("skus")) if (stock(store, s(k, "skucd")) != null) l.add(k);
        return l;
    }

    /** A SKU the store carries, or the refusal the app shows. */
    JsonObject carriedSku(String store, String skucd) {
        JsonObject k = sku(skucd == null ? null : skucd.trim());
        if (k == null || stock(store, s(k, "skucd")) == null) throw refuse("Бараа олдсонгүй");
        return k;
    }

    // ---------------------------------------------------------------- prices
    /** Normal price on a day: the newest "N" change started by then, else the old price of the next one, else the SKU's price. */
    double price(String store, String skucd, LocalDate day) {
        JsonObject last = null, next = null;
        for (JsonObject c : list("priceChanges")) {
            if (!"N".equals(s(c, "type")) || !store.equals(s(c, "jumcd")) || !skucd.equals(s(c, "skucd"))) continue;
            LocalDate from = LocalDate.parse(s(c, "strymd"));
            if (!from.isAfter(day)) { if (last == null || from.isAfter(LocalDate.parse(s(last, "strymd")))) last = c; }
            else if (next == null || from.isBefore(LocalDate.parse(s(next, "strymd")))) next = c;
        }
        return last != null ? d(last, "new") : next != null ? d(next, "old") : d(sku(skucd), "sprice");
    }

    double price(String store, String skucd) { return price(store, skucd, today()); }

    /** The emergency ("E") price change running today, or null. */
    JsonObject emergency(String store, String skucd) {
        JsonObject best = null;
        for (JsonObject c : list("priceChanges"))
            if ("E".equals(s(c, "type")) && store.equals(s(c, "jumcd")) && skucd.equals(s(c, "skucd"))
                    && !LocalDate.parse(s(c, "strymd")).isAfter(today())
                    && (best == null || s(c, "strymd").compareTo(s(best, "strymd")) > 0)) best = c;
        return best;
    }

    // ---------------------------------------------------------------- sales and stock movements
    /** Sales rows [store, skucd, ymd, hour, qty, customers] of a store that pass the filter. */
    List<JsonArray> sales(String store, Predicate<JsonArray> f) {
        List<JsonArray> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("sales")) {
            JsonArray r = e.getAsJsonArray();
            if (r.get(0).getAsString().equals(store) && f.test(r)) l.add(r);
        }
        return l;
    }

    double amount(JsonArray r) {
        return r.get(4).getAsDouble() * price(r.get(0).getAsString(), r.get(1).getAsString(), LocalDate.parse(r.get(2).getAsString()));
    }

    double soldQty(String store, String skucd, LocalDate from, LocalDate to) {
        double q = 0;
        for (JsonArray r : sales(store, r -> r.get(1).getAsString().equals(skucd) && in(r.get(2).getAsString(), from, to)))
            q += r.get(4).getAsDouble();
        return q;
    }

    /** Average quantity sold a day over the 28 days up to a day. */
    double perDay(String store, String skucd, LocalDate day) {
        return soldQty(store, skucd, day.minusDays(27), day) / 28;
    }

    /** Whole weeks since the SKU last sold in the store by a day (since the oldest sale on record when never). */
    int noSaleWeeks(String store, String skucd, LocalDate day) {
        LocalDate last = null, first = day;
        for (JsonArray r : sales(store, r -> true)) {
            LocalDate d = LocalDate.parse(r.get(2).getAsString());
            if (d.isBefore(first)) first = d;
            if (r.get(1).getAsString().equals(skucd) && !d.isAfter(day) && (last == null || d.isAfter(last))) last = d;
        }
        return (int) ((day.toEpochDay() - (last == null ? first : last).toEpochDay()) / 7);
    }

    /** Quantity of a store's movements of one kind (orders received, adjustments, returns) for a SKU in a date range. */
    double moved(String key, String store, String skucd, LocalDate from, LocalDate to) {
        double q = 0;
        for (JsonObject o : list(key)) {
            if (!store.equals(s(o, "jumcd")) || !skucd.equals(s(o, "skucd"))) continue;
            if (key.equals("orders")) { if (in(s(o, "eta"), from, to)) q += d(o, "buy"); }
            else if (in(s(o, "ymd"), from, to)) q += d(o, "qty");
        }
        return q;
    }

    /** Stock at the end of a day, worked back from today's stock through the sales and movements since. */
    double stockAt(String store, String skucd, LocalDate day) {
        Double now = stock(store, skucd);
        double q = now == null ? 0 : now;
        if (!day.isBefore(today())) return q;
        LocalDate from = day.plusDays(1), to = today();
        return q + soldQty(store, skucd, from, to) - moved("orders", store, skucd, from, to)
                - moved("adjustments", store, skucd, from, to) + moved("returns", store, skucd, from, to);
    }

    /** Ordered but not yet received, and the first arrival date of those orders. */
    double inTransit(String store, String skucd) {
        double q = 0;
        for (JsonObject o : list("orders"))
            if (store.equals(s(o, "jumcd")) && skucd.equals(s(o, "skucd"))) q += d(o, "ord") - d(o, "buy");
        return q;
    }

    String inTransitDate(String store, String skucd) {
        String first = null;
        for (JsonObject o : list("orders"))
            if (store.equals(s(o, "jumcd")) && skucd.equals(s(o, "skucd")) && d(o, "ord") > d(o, "buy")
                    && (first == null || s(o, "eta").compareTo(first) < 0)) first = s(o, "eta");
        return first;
    }

    /** Quantity moving out to another store (seed "moves"). */
    JsonObject move(String store, String skucd) {
        for (JsonObject m : list("moves")) if (store.equals(s(m, "jumcd")) && skucd.equals(s(m, "skucd"))) return m;
        return null;
    }
}
