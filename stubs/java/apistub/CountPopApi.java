// Stand-in for the chain's API server, for runs and tests on this machine.
// Count/* (count numbers, areas, location and quantity counting) and Pop/* (label requests and designs).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apistub.Db.*;

class CountPopApi {
    private final Db db;

    CountPopApi(Db db) { this.db = db; }

    void routes(Map<String, ApiServer.Handler> m) {
        m.put("GET Count/GetCount", this::counts);
        m.put("GET Count/GetArea", r -> areas(r.p(0), false));
        m.put("GET Count/GetCountArea", r -> areas(r.p(0), true));
        m.put("GET Count/GetSku", r -> countSku(r.p(0), r.p(1), null, r.p(2)));
        m.put("GET Count/GetCountSku", r -> countSku(r.p(0), r.p(1), r.p(2), r.p(3)));
        m.put("PUT Count/PutSku", this::putLocation);
        m.put("PUT Count/PutCountSku", this::putCount);
        m.put("GET Pop/GetPaperKind", r -> codes("paperKinds", null));
        m.put("GET Pop/GetMainCategory", r -> codes("popCategories", null));
        m.put("GET Pop/GetSubCategory", r -> codes("popSubcategories", r.p(0)));
        m.put("GET Pop/GetDesignList", this::designs);
        m.put("GET Pop/GetRequestList", this::requests);
        m.put("PUT Pop/PutRequestList", this::putRequest);
    }

    // ---------------------------------------------------------------- counting
    private JsonObject counts(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : db.list("counts")) if ("O".equals(s(c, "status"))) a.add(s(c, "invcd"));
        return ok(a);
    }

    private JsonObject count(String invcd) {
        JsonObject c = db.find("counts", "invcd", invcd);
        if (c == null || !"O".equals(s(c, "status"))) throw refuse("Тооллого олдсонгүй");
        return c;
    }

    private JsonObject area(JsonObject count, String areacode) {
        for (JsonObject a : objs(count.getAsJsonArray("areas"))) if (a.get("areacode").getAsString().equals(areacode)) return a;
        throw refuse("Тооллогын бүс олдсонгүй");
    }

    private JsonObject loc(JsonObject count, String areacode, String skucd) {
        for (JsonObject l : objs(count.getAsJsonArray("locs"))) if (areacode.equals(s(l, "areacode")) && skucd.equals(s(l, "skucd"))) return l;
        return null;
    }

    /** GetArea: every area of the count; GetCountArea: the areas that have SKUs placed, to count by stage. */
    private JsonObject areas(String invcd, boolean placedOnly) {
        JsonObject c = count(invcd);
        JsonArray a = new JsonArray();
        for (JsonObject ar : objs(c.getAsJsonArray("areas"))) {
            boolean placed = false;
            for (JsonObject l : objs(c.getAsJsonArray("locs"))) placed |= s(ar, "areacode").equals(s(l, "areacode"));
            if (!placedOnly || placed) a.add(ar);
        }
        return ok(a);
    }

    /**
     * Location count (stage null): seq = place in the area, freq = areas holding the SKU, addsku "Y" when already placed here.
     * Quantity count: freq = times counted and cqty = quantity counted in this area and stage, addsku "Y" when the SKU is not placed here.
     * cntsku "N" when the count's store does not carry the SKU.
     */
    private JsonObject countSku(String invcd, String areacode, String stage, String skucd) {
        JsonObject c = count(invcd);
        area(c, areacode);
        JsonObject k = db.sku(skucd.trim());
        if (k == null) throw refuse("Бараа олдсонгүй");
        String cd = s(k, "skucd");
        JsonObject here = loc(c, areacode, cd);
        int seq = 0, freq = 0, cqty = 0;
        for (JsonObject l : objs(c.getAsJsonArray("locs"))) {
            if (areacode.equals(s(l, "areacode"))) seq = Math.max(seq, l.get("seq").getAsInt());
            if (cd.equals(s(l, "skucd"))) freq++;
        }
        if (stage != null) {
            freq = 0;
            for (JsonObject l : objs(c.getAsJsonArray("lines")))
                if (areacode.equals(s(l, "areacode")) && stage.equals(s(l, "stage")) && cd.equals(s(l, "skucd"))) { freq++; cqty += l.get("qty").getAsInt(); }
        }
        return ok(obj("skucd", cd, "seq", here != null ? here.get("seq").getAsInt() : seq + 1, "freq", freq, "skunm", s(k, "skunm"),
                "skugb", s(k, "skugb"), "ctrcd", s(k, "ctrcd"), "deptcd", db.code(k, "DEP"), "catcd", db.code(k, "CAT"),
                "boxqty", (int) d(k, "boxqty"), "sprice", Math.round(db.price(s(c, "jumcd"), cd)),
                "cntsku", db.stock(s(c, "jumcd"), cd) == null ? "N" : "Y", "cqty", cqty,
                "addsku", (here != null) == (stage == null) ? "Y" : "N"));
    }

    private JsonObject place(JsonObject c, String areacode, String skucd, String emp) {
        JsonObject k = db.sku(skucd == null ? null : skucd.trim());
        if (k == null) throw refuse("Бараа олдсонгүй");
        if (db.stock(s(c, "jumcd"), s(k, "skucd")) == null) throw refuse("Тооллогод хамаарахгүй бараа байна");
        int seq = 0;
        for (JsonObject l : objs(c.getAsJsonArray("locs"))) if (areacode.equals(s(l, "areacode"))) seq = Math.max(seq, l.get("seq").getAsInt());
        JsonObject l = obj("areacode", areacode, "skucd", s(k, "skucd"), "seq", seq + 1, "empcd", emp);
        c.getAsJsonArray("locs").add(l);
        return l;
    }

    private JsonObject putLocation(ApiServer.Req r) {
        JsonObject b = r.obj(), c = count(s(b, "invcd"));
        area(c, s(b, "areacd"));
        if (s(b, "skucd") != null && loc(c, s(b, "areacd"), s(b, "skucd").trim()) != null) throw refuse("Бараа энэ бүсэд бүртгэгдсэн байна");
        place(c, s(b, "areacd"), s(b, "skucd"), s(b, "insemp"));
        return done("Амжилттай бүртгэлээ");
    }

    /** A counted quantity; a SKU not placed in the area is placed there first when addsku is "Y". */
    private JsonObject putCount(ApiServer.Req r) {
        JsonObject b = r.obj(), c = count(s(b, "invcd"));
        String ar = s(b, "areacd"), skucd = s(b, "skucd") == null ? "" : s(b, "skucd").trim();
        area(c, ar);
        if (empty(s(b, "stage"))) throw refuse("Тооллогын шат буруу байна");
        if (!b.has("qty")) throw refuse("Тоо ширхэгээ оруулна уу");
        if (loc(c, ar, skucd) == null) {
            if (!"Y".equals(s(b, "addsku"))) throw refuse("Тооллогын бүст харяалалгүй бараа байна");
            place(c, ar, skucd, s(b, "insemp"));
        }
        c.getAsJsonArray("lines").add(obj("areacode", ar, "stage", s(b, "stage"), "skucd", skucd, "qty", b.get("qty").getAsInt(), "empcd", s(b, "insemp")));
        return done("Амжилттай бүртгэлээ");
    }

    // ---------------------------------------------------------------- pop labels
    private JsonObject codes(String key, String main) {
        if (main != null && db.find("popCategories", "code", main) == null) throw refuse("Ангилал олдсонгүй");
        JsonArray a = new JsonArray();
        for (JsonObject c : db.list(key)) if (main == null || main.equals(s(c, "main"))) a.add(obj("code", s(c, "code"), "name", s(c, "name")));
        return ok(a);
    }

    /** Designs of a paper kind (and subcategory, when given), pageSize a page from page 1; past the end an empty page. */
    private JsonObject designs(ApiServer.Req r) {
        String paper = r.p(0), sub = r.q("subCategory");
        int size = db.data.get("pageSize").getAsInt(), page = Math.max(1, r.q("page") == null ? 1 : Integer.parseInt(r.q("page")));
        if (db.find("paperKinds", "code", paper) == null) throw refuse("Цаасны хэмжээ олдсонгүй");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : db.list("designs")) if (paper.equals(s(d, "paper")) && (empty(sub) || sub.equals(s(d, "sub")))) all.add(d);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject d = all.get(i);
            a.add(obj("templateid", d.get("templateid").getAsInt(), "templatename", s(d, "templatename"),
                    "tempthumbimage", d.has("thumb") ? s(d, "thumb") : s(db.data, "thumbnail")));
        }
        return ok(a);
    }

    /** The user's requests in the store grouped by paper kind; filterValue matches part of a SKU code or name. */
    private JsonObject requests(ApiServer.Req r) {
        String store = r.p(0), emp = r.p(1), f = r.q("filterValue") == null ? "" : r.q("filterValue").trim().toLowerCase();
        JsonArray head = new JsonArray(), detail = new JsonArray();
        for (JsonObject q : db.list("popRequests")) {
            if (!store.equals(s(q, "jumcd")) || !emp.equals(s(q, "empcd"))) continue;
            String paper = s(db.find("designs", "templateid", s(q, "templateid")), "paper");
            for (JsonObject l : objs(q.getAsJsonArray("skus"))) {
                JsonObject k = db.sku(s(l, "skucd"));
                if (!f.isEmpty() && !s(k, "skucd").contains(f) && !s(k, "skunm").toLowerCase().contains(f)) continue;
                detail.add(obj("detailid", l.get("detailid").getAsInt(), "headerid", q.get("id").getAsInt(), "paperkindid", Integer.parseInt(paper),
                        "papername", db.name("paperKinds", paper), "senddate", s(q, "ymd"), "templateid", q.get("templateid").getAsInt(),
                        "skucd", s(k, "skucd"), "skunm", s(k, "skunm"), "skucnt", (int) d(l, "qty")));
                boolean known = false;
                for (JsonObject h : objs(head)) known |= h.get("PAPERKINDID").getAsString().equals(paper);
                if (!known) head.add(obj("PAPERKINDID", Integer.parseInt(paper), "PAPERKINDNAME", db.name("paperKinds", paper)));
            }
        }
        return ok(obj("Header", head, "Detail", detail));
    }

    private JsonObject putRequest(ApiServer.Req r) {
        JsonObject b = r.obj();
        if (db.find("designs", "templateid", s(b, "tempId")) == null) throw refuse("Загвараа сонгоно уу!");
        List<JsonObject> skus = objs(b.getAsJsonArray("skuList"));
        if (skus.isEmpty()) throw refuse("Бараагаа оруулна уу!");
        int detail = 0;
        for (JsonObject q : db.list("popRequests")) for (JsonObject l : objs(q.getAsJsonArray("skus"))) detail = Math.max(detail, l.get("detailid").getAsInt());
        JsonArray lines = new JsonArray();
        for (JsonObject v : skus) {
            JsonObject k = db.carriedSku(s(b, "storeId"), s(v, "skucd"));
            double qty = v.has("qty") ? d(v, "qty") : 1;
            if (qty <= 0) throw refuse("Тоо ширхэг буруу байна: " + s(k, "skucd"));
            lines.add(obj("detailid", ++detail, "skucd", s(k, "skucd"), "qty", qty));
        }
        db.data.getAsJsonArray("popRequests").add(obj("id", db.nextId("popRequests", "id"), "jumcd", s(b, "storeId"), "empcd", s(b, "empCd"),
                "templateid", b.get("tempId").getAsInt(), "ymd", today().toString(), "skus", lines));
        return done("Шошгоны хүсэлт илгээгдлээ");
    }
}
