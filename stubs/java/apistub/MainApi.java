// Stand-in for the chain's API server, for runs and tests on this machine.
// Auth/*, Main/* (menus, codes, categories, notices, feedback, SKU notes) and Fcm/*.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static apistub.Db.*;

class MainApi {
    private final Db db;

    MainApi(Db db) { this.db = db; }

    void routes(Map<String, ApiServer.Handler> m) {
        m.put("POST Auth/Login", this::login);
        m.put("POST Auth/CheckStoreCd", this::checkStore);
        m.put("GET Main/MenuList", r -> ok(menus(user(r.p(0)), strs(user(r.p(0)).getAsJsonArray("menus")))));
        m.put("GET Main/SpecialMenuList", r -> ok(menus(user(r.p(0)), strs(user(r.p(0)).getAsJsonArray("recent")))));
        m.put("PUT Main/MenuClick", this::menuClick);
        m.put("GET Main/GetSysCodmst", this::syscodmst);
        m.put("GET Main/Category", this::category);
        m.put("GET Main/GetNoticeUsers", this::noticeUsers);
        m.put("GET Main/GetNotice", this::notices);
        m.put("PUT Main/PutNotice", this::putNotice);
        m.put("DELETE Main/DeleteNotice", r -> noticeFor(r.p(1), r.p(0), true));
        m.put("PUT Main/SetSeenNotice", r -> noticeFor(r.p(0), r.p(1), false));
        m.put("PUT Main/PutFeedBack", this::feedback);
        m.put("POST Fcm/RegisterToken", this::registerToken);
        m.put("GET Main/GetSkuNote", this::skuNotes);
        m.put("GET Main/GetSkuNoteDetail", this::skuNoteLines);
        m.put("PUT Main/PutSkuNote", r -> saveNote(r, false));
        m.put("PUT Main/UpdateSkuInfo", r -> saveNote(r, true));
        m.put("DELETE Main/DeleteSkuNotes", this::deleteNotes);
    }

    private JsonObject user(String empcd) {
        JsonObject u = db.user(empcd);
        if (u == null) throw refuse("Хэрэглэгч олдсонгүй");
        return u;
    }

    private JsonArray stores(JsonObject u, String first) {
        JsonArray a = new JsonArray();
        for (String cd : strs(u.getAsJsonArray("stores")))
            if (first == null || first.equals(cd)) a.add(obj("storecd", cd, "storenm", s(db.store(cd), "storenm")));
        if (first != null) for (String cd : strs(u.getAsJsonArray("stores")))
            if (!first.equals(cd)) a.add(obj("storecd", cd, "storenm", s(db.store(cd), "storenm")));
        return a;
    }

    // ---------------------------------------------------------------- Auth
    private JsonObject login(ApiServer.Req r) {
        JsonObject b = r.obj();
        JsonObject u = user(s(b, "empcd"));
        if (!s(u, "pwd").equals(s(b, "pwd"))) throw refuse("Нууц үг буруу байна");
        List<String> devices = strs(u.getAsJsonArray("devices"));
        if (!devices.isEmpty() && !devices.contains(s(b, "macaddress"))) throw refuse("Төхөөрөмж бүртгэлгүй байна");
        String store = s(b, "storecd");
        if (store != null && !strs(u.getAsJsonArray("stores")).contains(store)) throw refuse("Тухайн дэлгүүрт эрхгүй байна");
        JsonArray list = stores(u, store);
        String token = UUID.randomUUID().toString();
        db.data.getAsJsonObject("sessions").add(token, obj("empcd", s(u, "empcd"), "storecd", s(list.get(0).getAsJsonObject(), "storecd")));
        return envelope(true, "Амжилттай нэвтэрлээ", obj("access_Token", token, "storeList", list));
    }

    private JsonObject checkStore(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : stores(user(r.p(0)), null)) {
            JsonObject o = e.getAsJsonObject();
            a.add(obj("storenm", s(o, "storenm"), "storecd", s(o, "storecd")));
        }
        return ok(a);
    }

    // ---------------------------------------------------------------- menus
    private JsonArray menus(JsonObject u, List<String> ids) {
        List<String> allowed = strs(u.getAsJsonArray("menus"));
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject mn = db.find("menus", "menuid", id);
            if (mn != null && allowed.contains(id))
                a.add(obj("empcd", s(u, "empcd"), "menuid", id, "menugroup", s(mn, "menugroup"), "menunm", s(mn, "menunm")));
        }
        return a;
    }

    /** A click puts the menu first in the user's recent list (four at most). */
    private JsonObject menuClick(ApiServer.Req r) {
        JsonObject u = user(r.p(0));
        String id = r.p(1);
        if (!strs(u.getAsJsonArray("menus")).contains(id)) throw refuse("Цэсний эрх байхгүй байна");
        List<String> recent = strs(u.getAsJsonArray("recent"));
        recent.remove(id);
        recent.add(0, id);
        JsonArray a = new JsonArray();
        for (String s : recent.subList(0, Math.min(4, recent.size()))) a.add(s);
        u.add("recent", a);
        return done("Амжилттай");
    }

    // ---------------------------------------------------------------- codes and categories
    private JsonObject syscodmst(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : db.list("syscodmst"))
            if (r.p(0).equals(s(c, "keycode"))) a.add(obj("keydata", s(c, "keydata"), "keydatanm", s(c, "keydatanm")));
        if (a.size() == 0) throw refuse("Код олдсонгүй");
        return ok(a);
    }

    private JsonObject category(ApiServer.Req r) {
        String key;
        switch (r.p(0)) {
            case "DIV": key = "divisions"; break;
            case "DEP": key = "departments"; break;
            case "CAT": key = "categories"; break;
            case "SUB": key = "subcategories"; break;
            case "CTR": key = "contracts"; break;
            case "BRAND": key = "brands"; break;
            case "WEEK": {
                JsonArray a = new JsonArray();
                for (int i = 0; i < 8; i++) {
                    LocalDate mon = monday(today()).minusWeeks(i);
                    a.add(obj("code", String.valueOf(week(mon)), "name", range(mon)));
                }
                return ok(a);
            }
            default: throw refuse("Ангилал олдсонгүй");
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : db.list(key)) a.add(obj("code", s(c, "code"), "name", s(c, "name")));
        return ok(a);
    }

    // ---------------------------------------------------------------- notices
    private JsonObject noticeUsers(ApiServer.Req r) {
        JsonArray head = new JsonArray(), detail = new JsonArray();
        for (JsonObject p : db.list("positions")) head.add(obj("PSNID", s(p, "PSNID"), "PSNNM", s(p, "PSNNM")));
        for (JsonObject u : db.list("users"))
            if (!s(u, "empcd").equals(r.user))
                detail.add(obj("PSNID", s(u, "psnid"), "EMPCD", s(u, "empcd"), "EMPNM", s(u, "empnm"), "CHK", false));
        return ok(obj("Header", head, "Detail", detail));
    }

    /** isReceived=1: notices sent to the user (empcd = sender); 0: the user's sent notices, a row per recipient. */
    private JsonObject notices(ApiServer.Req r) {
        String emp = s(user(r.p(0)), "empcd");
        boolean received = !"0".equals(r.q("isReceived"));
        JsonArray a = new JsonArray();
        List<JsonObject> all = db.list("notices");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i);
            for (JsonObject to : objs(n.getAsJsonArray("to"))) {
                String other = received ? s(n, "from") : s(to, "empcd");
                boolean mine = received ? emp.equals(s(to, "empcd")) && !to.get("deleted").getAsBoolean() : emp.equals(s(n, "from"));
                if (mine) a.add(obj("id", n.get("id").getAsInt(), "empcd", other, "empnm", s(db.user(other), "empnm"),
                        "text", s(n, "text"), "sndymd", s(n, "sndymd"), "seen", to.get("seen").getAsBoolean()));
            }
        }
        return ok(a);
    }

    private JsonObject putNotice(ApiServer.Req r) {
        JsonObject b = r.obj();
        String from = s(user(s(b, "empcd")), "empcd");
        if (empty(s(b, "text"))) throw refuse("Мэдээллээ бичнэ үү");
        List<String> to = b.has("receivers") ? strs(b.getAsJsonArray("receivers")) : new ArrayList<>();
        if (to.isEmpty()) throw refuse("Хүлээн авагчаа сонгоно уу");
        JsonArray rec = new JsonArray();
        for (String e : to) rec.add(obj("empcd", s(user(e), "empcd"), "seen", false, "deleted", false));
        db.data.getAsJsonArray("notices").add(obj("id", db.nextId("notices", "id"), "from", from, "text", s(b, "text"), "sndymd", now(), "to", rec));
        return done("Мэдээлэл илгээгдлээ");
    }

    /** Marks the user's copy of a notice seen, or deleted (a sender deleting takes the notice away). */
    private JsonObject noticeFor(String id, String empcd, boolean delete) {
        JsonObject n = db.find("notices", "id", id);
        if (n != null) {
            for (JsonObject to : objs(n.getAsJsonArray("to")))
                if (empcd.equals(s(to, "empcd"))) {
                    to.addProperty(delete ? "deleted" : "seen", true);
                    return done(delete ? "Амжилттай устгалаа" : "Амжилттай");
                }
            if (delete && empcd.equals(s(n, "from"))) {
                db.data.getAsJsonArray("notices").remove(n);
                return done("Амжилттай устгалаа");
            }
        }
        throw refuse("Мэдээлэл олдсонгүй");
    }

    private JsonObject feedback(ApiServer.Req r) {
        JsonObject b = r.obj();
        user(s(b, "empcd"));
        if (empty(s(b, "message"))) throw refuse("Санал хүсэлтээ бичнэ үү");
        db.data.getAsJsonArray("feedback").add(obj("empcd", s(b, "empcd"), "message", s(b, "message"), "ymd", now()));
        return done("Санал хүсэлт илгээгдлээ");
    }

    private JsonObject registerToken(ApiServer.Req r) {
        JsonObject u = user(r.p(0));
        if (empty(r.q("tokenString"))) throw refuse("Токен хоосон байна");
        db.data.getAsJsonObject("pushTokens").add(s(u, "empcd"), obj("token", r.q("tokenString"), "os", r.q("os")));
        return done("Амжилттай");
    }

    // ---------------------------------------------------------------- SKU notes
    private JsonObject skuNotes(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject n : db.list("skuNotes"))
            if (r.p(0).equals(s(n, "insemp")) && r.p(1).equals(s(n, "jumcd")))
                a.add(obj("notecd", n.get("notecd").getAsInt(), "jumcd", s(n, "jumcd"), "catname", s(n, "catname"),
                        "insymd", s(n, "insymd"), "insemp", s(n, "insemp"), "qty", n.getAsJsonArray("lines").size()));
        return ok(a);
    }

    /** The lines of one of the user's notes; an unknown note (a new one is 0) has none. */
    private JsonObject skuNoteLines(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        JsonObject n = db.find("skuNotes", "notecd", r.p(0));
        if (n != null && r.p(1).equals(s(n, "insemp")))
            for (JsonObject l : objs(n.getAsJsonArray("lines")))
                a.add(obj("insymd", s(l, "insymd"), "insemp", s(n, "insemp"), "qty", l.get("qty").getAsInt(), "seq", l.get("seq").getAsInt(),
                        "skucd", s(l, "skucd"), "skuname", s(db.sku(s(l, "skucd")), "skunm"), "catid", n.get("notecd").getAsInt()));
        return ok(a);
    }

    private JsonObject saveNote(ApiServer.Req r, boolean update) {
        JsonObject b = r.obj();
        if (empty(s(b, "catname"))) throw refuse("Тэмдэглэлийн нэрээ оруулна уу");
        List<JsonObject> details = objs(b.getAsJsonArray("skudetails"));
        if (details.isEmpty()) throw refuse("Бараа оруулна уу");
        for (JsonObject l : details)
            if (db.sku(s(l, "skucd")) == null) throw refuse("Бараа олдсонгүй: " + s(l, "skucd"));
        JsonObject note;
        if (update) {
            note = db.find("skuNotes", "notecd", s(b, "notecd"));
            if (note == null) throw refuse("Тэмдэглэл олдсонгүй");
            note.addProperty("catname", s(b, "catname"));
        } else {
            String emp = empty(s(b, "insemp")) ? r.user : s(b, "insemp");
            note = obj("notecd", db.nextId("skuNotes", "notecd"), "jumcd", s(b, "jumcd"), "catname", s(b, "catname"),
                    "insemp", emp, "insymd", today().toString(), "lines", new JsonArray());
            db.data.getAsJsonArray("skuNotes").add(note);
        }
        JsonArray lines = note.getAsJsonArray("lines");
        List<String> gone = new ArrayList<>();
        for (JsonObject del : objs(b.getAsJsonArray("deletedId"))) gone.add(s(del, "id"));
        for (JsonObject l : objs(lines)) if (gone.contains(s(l, "seq"))) lines.remove(l);
        int seq = 0;
        for (JsonObject n : db.list("skuNotes")) for (JsonObject l : objs(n.getAsJsonArray("lines"))) seq = Math.max(seq, l.get("seq").getAsInt());
        for (JsonObject d : details) {
            if (gone.contains(s(d, "seq"))) continue;
            JsonObject line = null;
            for (JsonObject l : objs(lines)) if (s(l, "seq").equals(s(d, "seq"))) line = l;
            if (line == null) lines.add(line = obj("seq", ++seq, "skucd", s(d, "skucd"), "insymd", today().toString()));
            line.addProperty("qty", (int) d(d, "qty"));
        }
        return done("Амжилттай хадгаллаа");
    }

    private JsonObject deleteNotes(ApiServer.Req r) {
        int n = 0;
        if (r.body != null && r.body.isJsonArray())
            for (JsonObject id : objs(r.body.getAsJsonArray())) {
                JsonObject note = db.find("skuNotes", "notecd", s(id, "id"));
                if (note != null && db.data.getAsJsonArray("skuNotes").remove(note)) n++;
            }
        if (n == 0) throw refuse("Тэмдэглэл олдсонгүй");
        return done("Амжилттай устгалаа");
    }
}
