// Stand-in for the chain's API server, for runs and tests on this machine.
// Stock/* (lookups, adjustment, store order, buying return) and Sku/* (info, lists, history, prices).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

import static apistub.Db.*;

class SkuApi {
    static final String[] HISTORY = {"Борлуулалт", "Орлого", "Засалт", "Буцаалт", "Үлдэгдэл"};
    private final Db db;

    SkuApi(Db db) { this.db = db; }

    void routes(Map<String, ApiServer.Handler> m) {
        m.put("GET Stock/GetSkuInfo", r -> ok(stockSku(r.p(0), r.p(1))));
        m.put("GET Pop/GetSkuInfo", r -> ok(stockSku(r.p(0), r.p(1))));
        m.put("GET Stock/GetStoreOrderSku", this::storeOrderSku);
        m.put("GET Stock/GetBuyingReturnSku", this::buyingReturnSku);
        m.put("PUT Stock/PutAdjSku", this::adjust);
        m.put("PUT Stock/PutStoreOrder", this::storeOrder);
        m.put("PUT Stock/PutBuyingReturn", this::buyingReturn);
        m.put("GET Sku/Info", this::info);
        m.put("GET Sku/SkuList", this::skuList);
        m.put("GET Sku/NewSkuHistory", this::history);
        m.put("GET Sku/NoSaleList", this::noSale);
        m.put("GET Sku/OnorderList", this::onOrder);
        m.put("GET Sku/PriceChangeList", this::priceChanges);
    }

    private JsonObject stockSku(String store, String skucd) {
        JsonObject k = db.carriedSku(store, skucd);
        String cd = s(k, "skucd");
        return obj("skucd", cd, "skunm", s(k, "skunm"), "sprice", db.price(store, cd), "stock", db.stock(store, cd),
                "ctrcd", s(k, "ctrcd"), "ctrnm", db.name("contracts", s(k, "ctrcd")));
    }

    /** oc holds the order weekdays (1 = Monday); weeknm spells them out. */
    private JsonObject storeOrderSku(ApiServer.Req r) {
        JsonObject v = stockSku(r.p(0), r.p(1)), k = db.sku(s(v, "skucd"));
        String[] days = {"", "Даваа", "Мягмар", "Лхагва", "Пүрэв", "Баасан", "Бямба", "Ням"};
        StringBuilder wk = new StringBuilder();
        for (String d : s(k, "oc").split(",")) wk.append(wk.length() > 0 ? ", " : "").append(days[Integer.parseInt(d.trim())]);
        v.remove("sprice");
        v.add("boxqty", n(d(k, "boxqty")));
        v.addProperty("oc", s(k, "oc"));
        v.addProperty("weeknm", wk.toString());
        return ok(v);
    }

    private JsonObject buyingReturnSku(ApiServer.Req r) {
        JsonObject v = stockSku(r.p(0), r.p(1));
        v.remove("sprice");
        v.add("boxqty", n(d(db.sku(s(v, "skucd")), "boxqty")));
        JsonArray reasons = new JsonArray();
        for (JsonObject c : db.list("returnReasons"))
            if (s(c, "type").equals(r.q("returnType"))) reasons.add(obj("code", s(c, "code"), "name", s(c, "name")));
        return ok(obj("RETURNSKUINFO", v, "RETURNMASTER", reasons));
    }

    // ---------------------------------------------------------------- changes (body: Stock_adjustment)
    private JsonObject adjust(ApiServer.Req r) {
        JsonObject b = r.obj();
        String store = s(b, "storecd");
        JsonObject k = db.carriedSku(store, s(b, "skucd"));
        String reason = s(b, "reason");
        boolean known = false;
        for (JsonObject c : db.list("syscodmst")) known |= "INV_ADJDRS".equals(s(c, "keycode")) && s(c, "keydata").equals(reason);
        if (!known) throw refuse("Засварын шалтгаан буруу байна");
        double qty = d(b, "qty"), stock = db.stock(store, s(k, "skucd")) + qty;
        if (qty == 0) throw refuse("Тоо ширхэгээ оруулна уу");
        if (stock < 0) throw refuse("Нөөц хүрэлцэхгүй байна");
        db.setStock(store, s(k, "skucd"), stock);
        db.data.getAsJsonArray("adjustments").add(obj("jumcd", store, "skucd", s(k, "skucd"), "ymd", today().toString(),
                "qty", qty, "reason", reason, "empcd", s(b, "empcd"), "note", s(b, "note")));
        return done("Нөөцийн засалт хадгалагдлаа");
    }

    /** A store order becomes an order on the way, due on the next order weekday. */
    private JsonObject storeOrder(ApiServer.Req r) {
        JsonObject b = r.obj();
        String store = s(b, "storecd");
        JsonObject k = db.carriedSku(store, s(b, "skucd"));
        double qty = d(b, "qty");
        if (qty <= 0) throw refuse("Захиалах тоогоо оруулна уу");
        LocalDate eta = today().plusDays(1);
        while (!(("," + s(k, "oc").replace(" ", "") + ",").contains("," + eta.getDayOfWeek().getValue() + ","))) eta = eta.plusDays(1);
        db.data.getAsJsonArray("orders").add(obj("jumcd", store, "skucd", s(k, "skucd"), "dt", today().toString(), "eta", eta.toString(),
                "ord", qty, "buy", 0, "empcd", s(b, "empcd")));
        return done("Захиалга хадгалагдлаа");
    }

    private JsonObject buyingReturn(ApiServer.Req r) {
        JsonObject b = r.obj();
        String store = s(b, "storecd");
        JsonObject k = db.carriedSku(store, s(b, "skucd"));
        if (db.find("returnReasons", "code", s(b, "reason")) == null) throw refuse("Буцаалтын шалтгаан буруу байна");
        double qty = d(b, "qty"), stock = db.stock(store, s(k, "skucd"));
        if (qty <= 0) throw refuse("Буцаах тоогоо оруулна уу");
        if (qty > stock) throw refuse("Буцаах тоо нөөцөөс их байна");
        db.setStock(store, s(k, "skucd"), stock - qty);
        db.data.getAsJsonArray("returns").add(obj("jumcd", store, "skucd", s(k, "skucd"), "ymd", today().toString(),
                "qty", qty, "reason", s(b, "reason"), "empcd", s(b, "empcd"), "note", s(b, "note")));
        return done("Буцаалт хадгалагдлаа");
    }

    // ---------------------------------------------------------------- Sku/*
    private JsonObject info(ApiServer.Req r) {
        String store = r.p(0);
        JsonObject k = db.carriedSku(store, r.p(1)), dep = db.dept(k), e;
        String cd = s(k, "skucd");
        double stock = db.stock(store, cd), dms = db.perDay(store, cd, today());
        JsonObject mv = db.move(store, cd);
        return ok(obj("skucd", cd, "skunm", s(k, "skunm"), "deptcd", db.code(k, "DEP"), "catcd", db.code(k, "CAT"), "subcatcd", s(k, "sub"),
                "ctrcd", s(k, "ctrcd"), "ctrnm", db.name("contracts", s(k, "ctrcd")),
                "unit", s(db.data.getAsJsonObject("measures"), s(k, "measure")), "brand", db.name("brands", s(k, "brand")),
                "mgcd", s(dep, "mgcd"), "skugb", s(k, "skugb"), "boxqty", d(k, "boxqty"), "deliverygb", s(k, "deliverygb"),
                "sprice", db.price(store, cd), "esprice", (e = db.emergency(store, cd)) == null ? null : d(e, "new"),
                "event", s(e, "event"), "dms", dms, "c2QTY", stock, "stock", stock - d(mv, "qty"), "cntr", s(k, "cntr"),
                "intransit", db.inTransit(store, cd), "intransitdate", db.inTransitDate(store, cd),
                "mov", d(mv, "qty"), "movdate", s(mv, "movymd"), "oc", s(k, "oc"),
                "buyername", s(dep, "buyer"), "buyermobile", s(dep, "buyermobile"), "assistant", s(dep, "assistant"), "assistmobile", s(dep, "assistmobile"),
                "overstk", Math.max(0, stock - Math.ceil(28 * dms)), "nosaleweek", db.noSaleWeeks(store, cd, today()),
                "shortagedate", dms > 0 ? (int) (stock / dms) : 0));
    }

    /** Blank, 0.0 or absent values do not filter; the code and the name match a part. */
    private JsonObject skuList(ApiServer.Req r) {
        String store = r.p(0), skucd = r.q("skucd"), measure = r.q("measure"), skunm = r.q("skunm"), ctr = r.q("ctrcd"), brand = r.q("brand");
        double weight = r.q("weight") == null ? 0 : Double.parseDouble(r.q("weight"));
        double sprice = r.q("sprice") == null ? 0 : Double.parseDouble(r.q("sprice"));
        JsonArray a = new JsonArray();
        for (JsonObject k : db.carried(store)) {
            String cd = s(k, "skucd");
            if (!empty(skucd) && !cd.contains(skucd.trim())) continue;
            if (!empty(skunm) && !s(k, "skunm").toLowerCase().contains(skunm.trim().toLowerCase())) continue;
            if (weight != 0 && Math.abs(d(k, "weight") - weight) > 1e-9) continue;
            if (!empty(measure) && !measure.equals(s(k, "measure"))) continue;
            if (sprice != 0 && Math.abs(db.price(store, cd) - sprice) > 1e-9) continue;
            if (!empty(ctr) && !ctr.equals(s(k, "ctrcd"))) continue;
            if (!empty(brand) && !brand.equals(s(k, "brand"))) continue;
            a.add(obj("skucd", cd, "skunm", s(k, "skunm"), "ctrcd", s(k, "ctrcd"), "ctrnm", db.name("contracts", s(k, "ctrcd")), "sprice", db.price(store, cd)));
        }
        if (a.size() == 0) throw refuse("Бараа олдсонгүй");
        return ok(a);
    }

    /** The last seven days of each SKU: one line per movement kind, dD1 = yesterday ... dD7 = seven days ago. */
    private JsonObject history(ApiServer.Req r) {
        String store = r.p(0), filter = r.p(2), dept = r.p(3);
        JsonArray a = new JsonArray();
        for (JsonObject k : db.carried(store)) {
            String cd = s(k, "skucd");
            if (!empty(dept) && !"%".equals(dept) && !dept.equals(db.code(k, "DEP"))) continue;
            if (!empty(filter) && !"%".equals(filter) && !cd.equals(filter) && !s(k, "skunm").toLowerCase().contains(filter.toLowerCase())) continue;
            JsonArray lines = new JsonArray();
            for (String kind : HISTORY) {
                JsonObject line = obj("seq", kind);
                for (int i = 1; i <= 7; i++) {
                    LocalDate day = today().minusDays(i);
                    double v;
                    switch (kind) {
                        case "Борлуулалт": v = db.soldQty(store, cd, day, day); break;
                        case "Орлого": v = db.moved("orders", store, cd, day, day); break;
                        case "Засалт": v = db.moved("adjustments", store, cd, day, day); break;
                        case "Буцаалт": v = db.moved("returns", store, cd, day, day); break;
                        default: v = db.stockAt(store, cd, day);
                    }
                    line.add("dD" + i, n(v));
                }
                lines.add(line);
            }
            a.add(obj("skunm", s(k, "skunm"), "details", lines));
        }
        if (a.size() == 0) throw refuse("Бараа олдсонгүй");
        return ok(a);
    }

    /** SKUs with stock that sold nothing in the ISO week; total = whole weeks without a sale by that week's end. */
    private JsonObject noSale(ApiServer.Req r) {
        String store = r.p(0), div = r.q("divcd");
        LocalDate mon = weekMonday(r.q("weeknum") == null ? String.valueOf(week(today())) : r.q("weeknum")), sun = mon.plusDays(6);
        JsonArray a = new JsonArray();
        for (JsonObject k : db.carried(store)) {
            String cd = s(k, "skucd");
            double stock = db.stock(store, cd), price = db.price(store, cd);
            if (stock <= 0 || db.soldQty(store, cd, mon, sun) > 0 || (!empty(div) && !div.equals(db.code(k, "DIV")))) continue;
            a.add(obj("skucd", cd, "total", db.noSaleWeeks(store, cd, sun.isAfter(today()) ? today() : sun), "deptcd", db.code(k, "DEP"),
                    "deptnm", s(db.dept(k), "name"), "skunm", s(k, "skunm"), "c2QTY", stock, "sprice", price, "amount", stock * price));
        }
        return ok(a);
    }

    /** Orders due on the date; status B received in full, N nothing received, D short, blank all. */
    private JsonObject onOrder(ApiServer.Req r) {
        String store = r.p(0), dept = r.q("deptcd"), ctr = r.q("contractNo"), status = r.q("status"), skucd = r.q("skucd");
        String day = date(r.q("date") == null ? today().toString() : r.q("date")).toString();
        JsonArray a = new JsonArray();
        for (JsonObject o : db.list("orders")) {
            JsonObject k = db.sku(s(o, "skucd"));
            double ord = d(o, "ord"), buy = d(o, "buy");
            String st = buy >= ord ? "B" : buy == 0 ? "N" : "D";
            if (!store.equals(s(o, "jumcd")) || !day.equals(s(o, "eta"))) continue;
            if ((!empty(dept) && !dept.equals(db.code(k, "DEP"))) || (!empty(ctr) && !ctr.equals(s(k, "ctrcd")))
                    || (!empty(status) && !status.equals(st)) || (!empty(skucd) && !skucd.trim().equals(s(k, "skucd")))) continue;
            a.add(obj("eta", s(o, "eta"), "skucd", s(k, "skucd"), "skunm", s(k, "skunm"), "dt", s(o, "dt"), "boxqty", d(k, "boxqty"),
                    "ordeR_QTY", ord, "buY_QTY", buy, "stk", db.stock(store, s(k, "skucd"))));
        }
        return ok(a);
    }

    /** reportType N: normal changes starting on the date; E: emergency prices running today. Blank filters keep all. */
    private JsonObject priceChanges(ApiServer.Req r) {
        String store = r.p(0), type = r.q("reportType"), ctr = r.q("contractNo"), dept = r.q("deptcd"), skucd = r.q("skucd");
        if (!"N".equals(type) && !"E".equals(type)) throw refuse("Тайлангийн төрөл буруу байна");
        String day = "N".equals(type) ? date(empty(r.q("date")) ? today().toString() : r.q("date")).toString() : null;
        JsonArray a = new JsonArray();
        for (JsonObject c : db.list("priceChanges")) {
            JsonObject k = db.sku(s(c, "skucd"));
            if (!store.equals(s(c, "jumcd")) || !type.equals(s(c, "type"))) continue;
            if (day != null ? !day.equals(s(c, "strymd")) : c != db.emergency(store, s(k, "skucd"))) continue;
            if ((!empty(dept) && !dept.equals(db.code(k, "DEP"))) || (!empty(ctr) && !ctr.equals(s(k, "ctrcd")))
                    || (!empty(skucd) && !skucd.trim().equals(s(k, "skucd")))) continue;
            a.add(obj("jumcd", store, "skucd", s(k, "skucd"), "skunm", s(k, "skunm"), "skugb", s(k, "skugb"), "stk", db.stock(store, s(k, "skucd")),
                    "olD_SPRICE", d(c, "old"), "neW_SPRICE", d(c, "new"), "strymd", s(c, "strymd")));
        }
        return ok(a);
    }
}
