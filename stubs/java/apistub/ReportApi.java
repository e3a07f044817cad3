// Stand-in for the chain's API server, for runs and tests on this machine.
// Report/*: hourly real-time sales, weekly sale and stock reports, stock info; all summed from the kept data.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static apistub.Db.*;

class ReportApi {
    private final Db db;

    ReportApi(Db db) { this.db = db; }

    void routes(Map<String, ApiServer.Handler> m) {
        m.put("GET Report/Realtime", this::realtime);
        m.put("GET Report/Salereport", this::saleReport);
        m.put("GET Report/Stockreport", this::stockReport);
        m.put("GET Report/StockInfo", this::stockInfo);
    }

    private static int level(String type) {
        for (int i = 0; i < LEVELS.length; i++) if (LEVELS[i].equals(type)) return i;
        throw refuse("Тайлангийн төрөл буруу байна");
    }

    private static String levelKey(int lv) {
        return new String[]{"divisions", "departments", "categories", "subcategories", "skus"}[lv];
    }

    /** Code and name of a node, e.g. "11 Сүүн бүтээгдэхүүн". */
    private String label(int lv, String code) {
        JsonObject o = lv == 4 ? db.sku(code) : db.find(levelKey(lv), "code", code);
        return o == null ? null : code + " " + (lv == 4 ? s(o, "skunm") : s(o, "name"));
    }

    /** Daily plan of a node, summed from the store's category plans; none below categories. */
    private Double plan(String store, int lv, String code) {
        if (lv > 2) return null;
        double sum = 0;
        JsonObject plans = db.data.getAsJsonObject("plans").getAsJsonObject(store);
        if (plans != null) for (String cat : plans.keySet()) {
            String dep = s(db.find("categories", "code", cat), "dept");
            String at = lv == 2 ? cat : lv == 1 ? dep : s(db.find("departments", "code", dep), "div");
            if (code == null || code.equals(at)) sum += plans.get(cat).getAsDouble();
        }
        return sum;
    }

    /** 0..13 for the bars 09-10..22-23 already past: all for an earlier day, none for a later one. */
    private static int hourIndex(LocalDate day) {
        if (day.isBefore(today())) return 13;
        if (day.isAfter(today())) return -1;
        return Math.max(-1, Math.min(13, LocalTime.now().getHour() - 9));
    }

    /** Today's sale carried over the 14 hours from the hours past; otherwise the sale itself. */
    private static double forecast(LocalDate day, double sale) {
        int h = hourIndex(day);
        return day.equals(today()) && h >= 0 ? Math.round(sale * 14 / (h + 1)) : sale;
    }

    /** reportType DIV (filterValue none), then DEP, CAT, SUB, SKU with the code of the row picked one level up. */
    private JsonObject realtime(ApiServer.Req r) {
        String store = r.p(0), type = r.q("reportType") == null ? "DIV" : r.q("reportType"), filter = r.q("filterValue");
        LocalDate day = date(r.p(1));
        int lv = level(type);
        if (lv > 0 && (empty(filter) || label(lv - 1, filter) == null)) throw refuse("Ангилал олдсонгүй");
        List<String> children = new ArrayList<>();
        if (lv == 4) {
            for (JsonObject k : db.carried(store)) if (filter.equals(s(k, "sub"))) children.add(s(k, "skucd"));
        } else {
            String parentKey = new String[]{null, "div", "dept", "cat"}[lv];
            for (JsonObject o : db.list(levelKey(lv))) if (lv == 0 || filter.equals(s(o, parentKey))) children.add(s(o, "code"));
        }
        double total = 0;
        double[] hours = new double[24];
        Map<String, Double> sale = new HashMap<>();
        for (JsonArray row : db.sales(store, x -> x.get(2).getAsString().equals(day.toString()))) {
            JsonObject k = db.sku(row.get(1).getAsString());
            if (lv > 0 && !filter.equals(db.code(k, LEVELS[lv - 1]))) continue;
            double amt = db.amount(row);
            total += amt;
            hours[row.get(3).getAsInt()] += amt;
            sale.merge(db.code(k, type), amt, Double::sum);
        }
        JsonArray list = new JsonArray();
        for (String c : children) {
            double sl = sale.getOrDefault(c, 0.0);
            Double pl = plan(store, lv, c);
            list.add(obj("catcode", label(lv, c), "plaN_AMT", pl, "sale", sl, "perf", pl != null && pl > 0 ? round1(sl * 100 / pl) : null,
                    "forecast", forecast(day, sl)));
        }
        Double pl = lv == 0 ? plan(store, 0, null) : plan(store, lv - 1, filter);
        JsonObject graph = obj("catcode", lv == 0 ? "Нийт" : label(lv - 1, filter), "plaN_AMT", pl,
                "perf", pl != null && pl > 0 ? round1(total * 100 / pl) : null, "forecast", forecast(day, total),
                "hour", hourIndex(day), "sigaN00", total);
        for (int h = 9; h <= 22; h++) graph.add(String.format("sigaN%02d", h), n(hours[h]));
        return ok(obj("REALTIME_GRAPH", graph, "REALTIME_LIST", list));
    }

    private double saleAmount(String store, LocalDate from, LocalDate to, String level, String code) {
        double sum = 0;
        for (JsonArray x : db.sales(store, x -> in(x.get(2).getAsString(), from, to)))
            if (code == null || code.equals(db.code(db.sku(x.get(1).getAsString()), level))) sum += db.amount(x);
        return sum;
    }

    private int customers(String store, LocalDate from, LocalDate to, String div) {
        int sum = 0;
        for (JsonArray x : db.sales(store, x -> in(x.get(2).getAsString(), from, to)))
            if (div == null || div.equals(db.code(db.sku(x.get(1).getAsString()), "DIV"))) sum += x.get(5).getAsInt();
        return sum;
    }

    private static LocalDate end(LocalDate monday, LocalDate day) {
        LocalDate sun = monday.plusDays(6);
        return sun.isAfter(day) ? day : sun;
    }

    /** Five weeks up to the date's week (that week up to the date); divisions: this week to the date against the same days a week before. */
    private JsonObject saleReport(ApiServer.Req r) {
        String store = r.p(0);
        LocalDate day = date(r.p(1)), mon = monday(day);
        JsonArray graph = new JsonArray(), divs = new JsonArray();
        for (int i = 4; i >= 0; i--) {
            LocalDate m = mon.minusWeeks(i);
            graph.add(obj("weeknum", String.valueOf(week(m)), "planamt", Math.round(plan(store, 0, null) * 7),
                    "netsale", Math.round(saleAmount(store, m, end(m, day), "DIV", null)), "custcnt", customers(store, m, end(m, day), null)));
        }
        for (JsonObject dv : db.list("divisions")) {
            String cd = s(dv, "code");
            double now = saleAmount(store, mon, day, "DIV", cd), before = saleAmount(store, mon.minusWeeks(1), day.minusWeeks(1), "DIV", cd);
            int c = customers(store, mon, day, cd), cb = customers(store, mon.minusWeeks(1), day.minusWeeks(1), cd);
            divs.add(obj("divcd", cd + " " + s(dv, "name"), "netsale", Math.round(now), "salegw", before > 0 ? Math.round((now - before) * 100 / before) : 0,
                    "custcnt", c, "custgw", cb > 0 ? round1((c - cb) * 100.0 / cb) : 0));
        }
        return ok(obj("SALEREPORT_GRAPH", graph, "SALEREPORT_DIV", divs));
    }

    /** Four weeks of sale and end-of-week stock amounts; departments as of the date (stock days and overstock against 28 days of sales). */
    private JsonObject stockReport(ApiServer.Req r) {
        String store = r.p(0);
        LocalDate day = date(r.p(1)), mon = monday(day);
        JsonArray graph = new JsonArray(), depts = new JsonArray();
        for (int i = 3; i >= 0; i--) {
            LocalDate m = mon.minusWeeks(i), e = end(m, day);
            double stk = 0;
            for (JsonObject k : db.carried(store)) stk += db.stockAt(store, s(k, "skucd"), e) * db.price(store, s(k, "skucd"), e);
            graph.add(obj("weeknum", String.valueOf(week(m)), "netsale", Math.round(saleAmount(store, m, e, "DIV", null)), "stkamt", Math.round(stk)));
        }
        for (JsonObject dp : db.list("departments")) {
            String cd = s(dp, "code");
            double stk = 0, over = 0, scrap = 0;
            boolean any = false;
            for (JsonObject k : db.carried(store)) {
                if (!cd.equals(db.code(k, "DEP"))) continue;
                any = true;
                String sk = s(k, "skucd");
                double price = db.price(store, sk, day), q = db.stockAt(store, sk, day);
                stk += q * price;
                over += Math.max(0, q - Math.ceil(28 * db.perDay(store, sk, day))) * price;
                for (JsonObject a : db.list("adjustments"))
                    if (store.equals(s(a, "jumcd")) && sk.equals(s(a, "skucd")) && in(s(a, "ymd"), mon, day) && isScrap(s(a, "reason")))
                        scrap += Math.abs(d(a, "qty")) * price;
            }
            if (!any) continue;
            double perDay = saleAmount(store, day.minusDays(27), day, "DEP", cd) / 28;
            depts.add(obj("deptcd", cd + " " + s(dp, "name"), "netsale", Math.round(saleAmount(store, mon, day, "DEP", cd)), "stkamt", Math.round(stk),
                    "stkday", perDay > 0 ? round1(stk / perDay) : 0, "overstkamt", Math.round(over), "overstkrate", stk > 0 ? round1(over * 100 / stk) : 0,
                    "scramt", Math.round(scrap), "scrstkrate", stk > 0 ? round1(scrap * 100 / stk) : 0));
        }
        return ok(obj("STOCKREPORT_GRAPH", graph, "STOCKREPORT_DEPT", depts));
    }

    private boolean isScrap(String reason) {
        for (JsonObject c : db.list("syscodmst"))
            if ("INV_ADJDRS".equals(s(c, "keycode")) && s(c, "keydata").equals(reason) && c.has("scrap")) return c.get("scrap").getAsBoolean();
        return false;
    }

    private JsonObject storeRow(String store, JsonObject k) {
        String cd = s(k, "skucd");
        double stock = db.stock(store, cd), moving = d(db.move(store, cd), "qty");
        return obj("skucd", cd, "skunm", s(k, "skunm"), "sprice", db.price(store, cd), "boxqty", d(k, "boxqty"), "c2QTY", stock,
                "stock", stock - moving, "skugb", s(k, "skugb"), "buying", db.inTransit(store, cd), "moving", moving);
    }

    /** reportType SKU (filterValue = SKU code): the SKU and its stock in every store, this store first; SUB (subcategory code): this store's SKUs of it. */
    private JsonObject stockInfo(ApiServer.Req r) {
        String store = r.p(0), filter = r.q("filterValue") == null ? "" : r.q("filterValue").trim();
        if ("SKU".equals(r.q("reportType"))) {
            JsonObject k = db.sku(filter);
            if (k == null) throw refuse("Бараа олдсонгүй");
            JsonArray stores = new JsonArray();
            List<JsonObject> order = new ArrayList<>(db.list("stores"));
            order.sort((a, b) -> Boolean.compare(!store.equals(s(a, "storecd")), !store.equals(s(b, "storecd"))));
            for (JsonObject st : order)
                if (db.stock(s(st, "storecd"), filter) != null) {
                    JsonObject row = storeRow(s(st, "storecd"), k);
                    row.addProperty("jumcd", s(st, "storecd") + " " + s(st, "storenm"));
                    row.remove("skunm");
                    row.remove("boxqty");
                    stores.add(row);
                }
            return ok(obj("STOCKREPORT_SKU", obj("skucd", filter, "skunm", s(k, "skunm"), "boxqty", d(k, "boxqty")), "STOCKREPORT_STORE", stores));
        }
        if (!"SUB".equals(r.q("reportType"))) throw refuse("Тайлангийн төрөл буруу байна");
        if (db.find("subcategories", "code", filter) == null) throw refuse("Ангилал олдсонгүй");
        JsonArray a = new JsonArray();
        for (JsonObject k : db.carried(store))
            if (filter.equals(s(k, "sub"))) {
                JsonObject row = storeRow(store, k);
                row.remove("c2QTY");
                a.add(row);
            }
        return ok(a);
    }
}
