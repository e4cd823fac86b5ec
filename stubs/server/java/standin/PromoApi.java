// Stand-in server: promotions — seckill (partner PHP API: spike/*, order/*), group buying, bargaining and countdown purchase.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.Db.is;
import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.page;
import static standin.StandIn.ok;
import static standin.StandIn.with;

final class PromoApi {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private PromoApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        // seeded seckill sessions are given as hours from the server's start, countdown sales as minutes before it
        for (JsonObject t : db.rows("spiketerms", t -> !t.has("start"))) {
            long st = System.currentTimeMillis() + (long) (num(t, "startIn") * 3600_000);
            t.addProperty("start", TIME.format(new Date(st)));
            t.addProperty("end", TIME.format(new Date(st + (long) (num(t, "hours") * 3600_000))));
        }
        for (JsonObject d : db.rows("downmoney", d -> !d.has("start"))) {
            d.addProperty("start", TIME.format(new Date(System.currentTimeMillis() - (long) (num(d, "startedMinutesAgo") * 60_000))));
        }
        on(s, "spike/index", r -> {
            JsonArray terms = new JsonArray();
            JsonObject products = new JsonObject();
            for (JsonObject t : db.rows("spiketerms", t -> true)) {
                terms.add(term(t));
                JsonArray ps = new JsonArray();
                for (JsonObject p : db.where("spikeproducts", "tid", str(t, "ids"))) ps.add(spikeProduct(p));
                products.add(str(t, "ids"), ps);
            }
            return php(obj("set", db.config("spike"), "termList", terms, "productList", products));
        });
        on(s, "spike/detail", r -> {
            JsonObject p = db.one("spikeproducts", "ids", r.s("id"));
            JsonObject t = db.one("spiketerms", "ids", r.s("tid"));
            return p == null || t == null || !is(p, "tid", r.s("tid")) ? phpFail("商品不存在") : php(obj("product", spikeProduct(p), "term", term(t)));
        });
        on(s, "order/confirm", r -> {
            JsonObject p = db.one("spikeproducts", "ids", r.s("id"));
            JsonObject t = db.one("spiketerms", "ids", r.s("tid"));
            JsonObject u = db.user(r.s("userid"));
            if (p == null || t == null || u == null) return phpFail("商品不存在");
            int status = status(t);
            if (status != 2) return phpFail(status == 1 ? "秒杀尚未开始" : "秒杀已结束");
            if (num(p, "consumeNum") >= num(p, "stockNum")) return phpFail("商品已抢光");
            if (!db.rows("spikeorders", o -> is(o, "userid", r.s("userid")) && is(o, "pid", r.s("id")) && num(o, "state") != 4).isEmpty()) {
                return phpFail("每人限抢一件");
            }
            Db.set(p, "consumeNum", num(p, "consumeNum") + 1);
            JsonObject o = db.add("spikeorders", "id", obj("userid", num(u, "userid"), "pid", num(p, "ids"), "tid", num(t, "ids"),
                    "title", str(p, "title"), "imgUrl", str(p, "imgUrl"), "price", num(p, "price"), "num", 1, "state", 1,
                    "mdid", num(u, "mdid"), "mlsid", 0, "creatTime", Db.now()));
            o.addProperty("orderNo", "MS" + System.currentTimeMillis() + (long) num(o, "id"));
            // the payment screen takes a seckill order's amount in fen
            return php(obj("orderId", str(o, "id"), "orderNo", str(o, "orderNo"), "price", String.valueOf(Math.round(num(p, "price") * 100))));
        });
        on(s, "order/list", r -> {
            List<JsonObject> out = db.rows("spikeorders", o -> is(o, "userid", r.s("userid")) && is(o, "state", r.s("category")));
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "creatTime")).reversed());
            int limit = r.i("limit", 20), from = Math.max(0, (r.i("page", 1) - 1) * limit);
            return php(obj("list", out.subList(Math.min(from, out.size()), Math.min(from + limit, out.size()))));
        });
        on(s, "order/detail", r -> {
            JsonObject o = order(db, r);
            if (o == null) return phpFail("订单不存在");
            JsonObject st = db.store(str(o, "mdid")), mls = db.user(str(o, "mlsid"));
            return php(with(o, "storeName", str(st, "storename"), "storeAddress", str(st, "saddress"),
                    "mlsName", mls == null ? "" : str(mls, "uname"), "mlsPhone", mls == null ? "" : str(mls, "telphone"),
                    "totalPrice", StandIn.money(num(o, "price") * num(o, "num")).toPlainString(),
                    "payPrice", StandIn.money(num(o, "price") * num(o, "num")).toPlainString()));
        });
        on(s, "order/setmls", r -> {
            JsonObject o = order(db, r), m = db.user(r.s("mlsid"));
            if (o == null || num(o, "state") != 2) return phpFail("订单不可修改");
            if (m == null || num(m, "usertype") != 2 || !is(m, "mdid", str(o, "mdid"))) return phpFail("该美疗师不在订单门店");
            Db.set(o, "mlsid", num(m, "userid"));
            return php(null);
        });
        on(s, "order/use", r -> {
            JsonObject o = order(db, r);
            if (o == null || num(o, "state") != 2) return phpFail("订单不可使用");
            if (num(o, "mlsid") == 0) return phpFail("请先选择美疗师");
            o.addProperty("state", 3);
            o.addProperty("useTime", Db.now());
            return php(null);
        });
        on(s, "Fightgroups/GetPGroupList", r -> page(db.rows("pgroups", g -> is(g, "mdid", r.s("mdid"))), r));
        on(s, "Fightgroups/GetInfo", r -> {
            JsonObject g = db.one("pgroups", "ids", r.s("gid"));
            if (g == null) return fail("拼团项目不存在");
            List<JsonObject> mine = db.rows("pgorders", o -> is(o, "gpid", r.s("gid")) && is(o, "userid", r.s("userid")) && num(o, "state") != 3);
            boolean active = mine.stream().anyMatch(o -> num(o, "state") <= 2 && !teamDone(db, o));
            return list(Collections.singletonList(with(g, "gmcount", db.rows("pgorders", o -> is(o, "gpid", r.s("gid")) && paid(o)).size(),
                    "isshow", mine.size(), "isgm", active ? 1 : 0, "invitecode", mine.isEmpty() ? "" : str(mine.get(mine.size() - 1), "invitecode"))));
        });
        on(s, "Fightgroups/AddPGroup", r -> {
            JsonObject g = db.one("pgroups", "ids", r.s("gpid")), u = db.user(r.s("userid")), m = db.user(r.s("mlsid"));
            if (g == null || u == null) return fail("拼团项目不存在");
            if (!db.rows("pgorders", o -> is(o, "gpid", r.s("gpid")) && is(o, "userid", r.s("userid")) && num(o, "state") <= 2 && !teamDone(db, o)).isEmpty()) {
                return fail("您已参加该项目的拼团");
            }
            if (m == null || num(m, "usertype") != 2 || !is(m, "mdid", r.s("storeid"))) return fail("请选择美疗师");
            JsonObject a = db.one("addresses", "aid", r.s("addressid"));
            if (num(g, "isexpress") == 1 && (a == null || !is(a, "userid", r.s("userid")))) return fail("请选择收货地址");
            String code = r.s("invitecode", "");
            String end;
            if (code.isEmpty()) {
                code = "PT" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
                end = TIME.format(new Date(System.currentTimeMillis() + (long) (num(g, "hours") * 3600_000)));
            } else {
                List<JsonObject> team = team(db, code);
                if (team.isEmpty() || !is(team.get(0), "gpid", r.s("gpid"))) return fail("邀请码无效");
                if (at(team.get(0), "endtime") < System.currentTimeMillis()) return fail("该拼团已结束");
                if (team.stream().filter(PromoApi::paid).count() >= num(g, "endcount")) return fail("该拼团已满员");
                end = str(team.get(0), "endtime");
            }
            int sl = Math.max(1, r.i("sl", 1));
            JsonObject o = db.add("pgorders", "oid", obj("gpid", num(g, "ids"), "userid", num(u, "userid"), "invitecode", code, "state", 1,
                    "sl", sl, "price", num(g, "price") * sl, "addressid", a == null ? 0 : num(a, "aid"), "storeid", r.i("storeid", 0),
                    "mlsid", num(m, "userid"), "crdt", Db.now(), "endtime", end, "receivedt", ""));
            o.addProperty("bgorderno", "PT" + System.currentTimeMillis() + (long) num(o, "oid"));
            return ok(Collections.singletonList(obj("orderno", str(o, "bgorderno"), "price", num(o, "price"), "invitecode", code)));
        });
        on(s, "Fightgroups/GetMyPGroupList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.rows("pgorders", o -> is(o, "userid", r.s("userid")) && is(o, "state", r.s("state")))) out.add(groupOrder(db, o));
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "crdt")).reversed());
            return StandIn.page(out, r);
        });
        on(s, "Fightgroups/GetMyptList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.rows("pgorders", o -> is(o, "userid", r.s("userid")) && num(o, "state") != 3)) {
                JsonObject g = db.one("pgroups", "ids", str(o, "gpid"));
                int state = teamDone(db, o) ? 0 : at(o, "endtime") < System.currentTimeMillis() ? 2 : 1;
                out.add(obj("ids", num(g, "ids"), "invitecode", str(o, "invitecode"), "gname", str(g, "gname"), "mimgs", str(g, "mimgs"),
                        "price", num(o, "price"), "subtitle", str(g, "subtitle"), "state", state, "saddress", place(db, o)));
            }
            return StandIn.page(out, r);
        });
        on(s, "Fightgroups/CancelPGroup", r -> {
            JsonObject o = db.one("pgorders", "bgorderno", r.s("bgorderno"));
            if (o == null || !is(o, "userid", r.s("userid")) || !is(o, "gpid", r.s("gpid"))) return fail("订单不存在");
            if (num(o, "state") != 1) return fail("该订单不能取消");
            o.addProperty("state", 3);
            db.one("orders", "orderno", str(o, "bgorderno")).addProperty("state", 0);
            return ok("取消成功", null);
        });
        on(s, "Fightgroups/PGroupConfim", r -> {
            JsonObject o = db.one("pgorders", "bgorderno", r.s("orderno"));
            if (o == null || num(o, "state") != 2) return fail("订单不存在");
            if (!teamDone(db, o)) return fail("拼团尚未成功");
            o.addProperty("state", 4);
            o.addProperty("receivedt", Db.now());
            return ok("领取成功", null);
        });
        on(s, "Fightgroups/GetStoreKanjiapro", r -> {
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : list(db.rows("kanjiapros", k -> Db.inStore(k, str(u, "mdid"))));
        });
        on(s, "Fightgroups/GetKanjiapro", r -> list(db.where("kanjiapros", "ids", r.s("ids"))));
        on(s, "Fightgroups/AddKjPro", r -> {
            JsonObject k = db.one("kanjiapros", "ids", r.s("ids"));
            if (k == null || db.user(r.s("userid")) == null) return fail("砍价商品不存在");
            if (!db.rows("kanjiatuans", t -> is(t, "kanjiaproid", r.s("ids")) && is(t, "userid", r.s("userid"))).isEmpty()) {
                return fail("您已发起过该商品的砍价");
            }
            db.add("kanjiatuans", "tuanid", obj("kanjiaproid", num(k, "ids"), "userid", Long.parseLong(r.s("userid")), "crdt", Db.now(),
                    "endtime", TIME.format(new Date(System.currentTimeMillis() + 24 * 3600_000L)), "cuts", new JsonArray()));
            return ok("发起砍价成功", null);
        });
        on(s, "Fightgroups/GetKanjiatuan", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : db.where("kanjiatuans", "userid", r.s("userid"))) {
                JsonObject k = db.one("kanjiapros", "ids", str(t, "kanjiaproid"));
                out.add(obj("tuanid", num(t, "tuanid"), "kanjiaproid", num(k, "ids"), "pname", str(k, "pname"), "pimages", str(k, "pimages"),
                        "price", left(k, t), "state", cutters(t) >= num(k, "zuidirenshu") ? "砍价成功" : "砍价中"));
            }
            return list(out);
        });
        on(s, "Fightgroups/GetKjxx1", r -> {
            JsonObject t = db.one("kanjiatuans", "tuanid", r.s("tuanid"));
            if (t == null) return fail("砍价信息不存在");
            JsonObject k = db.one("kanjiapros", "ids", str(t, "kanjiaproid")), u = db.user(str(t, "userid"));
            JsonArray cuts = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("cuts")) {
                JsonObject c = e.getAsJsonObject(), h = db.user(str(c, "userid"));
                cuts.add(obj("kjuname", str(h, "uname"), "kjpimages", str(h, "uimage"), "kjtelphone", str(h, "telphone"), "kjprice", str(c, "kjprice")));
            }
            return list(Collections.singletonList(obj("ids", num(t, "tuanid"), "GetKanjiaproids", num(k, "ids"), "tuanzhanguserid", num(u, "userid"),
                    "tuzhangname", str(u, "uname"), "telphone", str(u, "telphone"), "shengyuprice", left(k, t), "oldprice", num(k, "price"),
                    "proid", num(k, "ids"), "pimages", str(k, "pimages"), "kjpname", str(k, "pname"), "pdetails", str(k, "pdetails"),
                    "sfkygm", cutters(t) >= num(k, "zuidirenshu") ? 1 : 0, "remainseconds", Math.max(0, (at(t, "endtime") - System.currentTimeMillis()) / 1000),
                    "kjtlist", cuts)));
        });
        on(s, "Packgae/GetDownMoney", r -> {
            List<JsonObject> l = db.rows("downmoney", d -> Db.inStore(d, r.s("storeid")));
            return l.isEmpty() ? fail("本店暂无倒计抢购活动") : ok(Collections.singletonList(with(l.get(0), "price", downPrice(l.get(0)))));
        });
        on(s, "Packgae/GetDeMonyPepList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.where("downorders", "pid", r.s("ids"))) {
                String tel = str(db.user(str(o, "userid")), "telphone");
                out.add(obj("telphone", tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel, "totalprice", str(o, "totalprice")));
            }
            return StandIn.page(out, r);
        });
        on(s, "Packgae/AddDownOrder", r -> {
            JsonObject d = db.one("downmoney", "ids", r.s("ids")), u = db.user(r.s("userid")), m = db.user(r.s("mlsid"));
            if (d == null || u == null) return fail("商品不存在");
            if (m == null || num(m, "usertype") != 2 || !is(m, "mdid", r.s("storeid"))) return fail("请选择美疗师");
            int n = Math.max(1, r.i("pcount", 1));
            String total = StandIn.money(Double.parseDouble(downPrice(d)) * n).toPlainString();
            JsonObject o = db.add("downorders", "id", obj("ids", num(d, "ids"), "pid", num(d, "pid"), "userid", num(u, "userid"), "storeid", r.i("storeid", 0),
                    "mlsid", num(m, "userid"), "pcount", n, "totalprice", total, "state", 0, "crdt", Db.now()));
            o.addProperty("orderno", "ym" + System.currentTimeMillis() + (long) num(o, "id"));
            return ok(obj("orderno", str(o, "orderno"), "otype", 2, "price", total));
        });
        on(s, "user/GetMLSList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.rows("users", u -> num(u, "usertype") == 2 && is(u, "mdid", r.s("mdid")))) {
                out.add(obj("userid", str(u, "userid"), "uname", str(u, "uname"), "telphone", str(u, "telphone"), "uimage", str(u, "uimage"),
                        "usertype", str(u, "usertype"), "usertypestr", str(u, "usertypestr"), "fwcs", str(u, "fwcs")));
            }
            return list(out);
        });
    }

    /** Every request first and last brings the promotion orders in step with their bills. */
    private static void on(StandIn s, String path, StandIn.Handler h) {
        s.on(path, r -> {
            sync(s.db);
            JsonElement out = h.handle(r);
            sync(s.db);
            return out;
        });
    }

    /** Unpaid group, seckill and countdown orders are payable as bills in {@code orders} (otype 5, 6, 7); a paid bill pays the order. */
    private static void sync(Db db) {
        for (JsonObject o : db.rows("pgorders", o -> num(o, "state") == 1)) if (bill(db, o, str(o, "bgorderno"), 5, num(o, "price")) != null) o.addProperty("state", 2);
        for (JsonObject o : db.rows("spikeorders", o -> num(o, "state") == 1)) {
            JsonObject b = bill(db, o, str(o, "orderNo"), 6, num(o, "price") * num(o, "num"));
            if (b != null) {
                o.addProperty("state", 2);
                o.addProperty("payType", str(b, "paytypestr"));
                o.addProperty("payTime", str(b, "paytime"));
            }
        }
        for (JsonObject o : db.rows("downorders", o -> num(o, "state") == 0)) if (bill(db, o, str(o, "orderno"), 7, num(o, "totalprice")) != null) o.addProperty("state", 1);
    }

    /** The order's bill, made on first sight; returned only once it is paid. */
    private static JsonObject bill(Db db, JsonObject src, String orderno, int otype, double amount) {
        JsonObject b = db.one("orders", "orderno", orderno);
        if (b == null) b = db.add("orders", "id", obj("orderno", orderno, "userid", num(src, "userid"), "otype", otype, "state", 1, "mlsid", num(src, "mlsid"),
                "mdid", str(src, src.has("mdid") ? "mdid" : "storeid"), "createtime", Db.now(), "lines", new JsonArray(), "total", amount));
        return num(b, "state") == 2 ? b : null;
    }

    private static boolean paid(JsonObject o) {
        return num(o, "state") == 2 || num(o, "state") == 4;
    }

    private static List<JsonObject> team(Db db, String code) {
        return db.rows("pgorders", o -> is(o, "invitecode", code) && num(o, "state") != 3);
    }

    /** The group is formed once as many members have paid as the item needs. */
    private static boolean teamDone(Db db, JsonObject o) {
        return team(db, str(o, "invitecode")).stream().filter(PromoApi::paid).count() >= num(db.one("pgroups", "ids", str(o, "gpid")), "endcount");
    }

    /** Where the goods are received: the delivery address, or else the store. */
    private static String place(Db db, JsonObject o) {
        JsonObject a = db.one("addresses", "aid", str(o, "addressid"));
        return a != null ? str(a, "szdz") + str(a, "xxdz") : str(db.store(str(o, "storeid")), "saddress");
    }

    private static JsonObject groupOrder(Db db, JsonObject o) {
        JsonObject g = db.one("pgroups", "ids", str(o, "gpid"));
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject m : team(db, str(o, "invitecode"))) {
            if (!paid(m)) continue;
            JsonObject u = db.user(str(m, "userid"));
            people.add(obj("userid", str(u, "userid"), "username", str(u, "uname"), "uimage", str(u, "uimage")));
        }
        long left = at(o, "endtime") - System.currentTimeMillis();
        JsonObject mls = db.user(str(o, "mlsid"));
        return with(o, "ids", num(g, "ids"), "gname", str(g, "gname"), "mimgs", str(g, "mimgs"), "subtitle", str(g, "subtitle"),
                "oldprice", num(g, "oldprice"), "endtime", str(o, "endtime").replace(' ', 'T'), "remainhours", Math.max(0, left / 3600_000.0),
                "startcount", num(g, "startcount"), "endcount", num(g, "endcount"), "peoplist", people,
                "storename", str(db.store(str(o, "storeid")), "storename"), "saddress", place(db, o),
                "isConReceipt", teamDone(db, o) ? 1 : 0, "isShare", !teamDone(db, o) && left > 0 ? 1 : 0, "mlsname", mls == null ? "" : str(mls, "uname"));
    }

    private static int cutters(JsonObject t) {
        return t.getAsJsonArray("cuts").size();
    }

    private static double left(JsonObject k, JsonObject t) {
        double cut = 0;
        for (JsonElement e : t.getAsJsonArray("cuts")) cut += num(e.getAsJsonObject(), "kjprice");
        return Math.max(num(k, "canyukanjiaprice"), num(k, "price") - cut);
    }

    /** The countdown price: the start price less {@code depricemin} for each minute since the start, down to {@code minprice}. */
    private static String downPrice(JsonObject d) {
        double minutes = (System.currentTimeMillis() - at(d, "start")) / 60_000.0;
        return StandIn.money(Math.max(num(d, "minprice"), num(d, "startprice") - minutes * num(d, "depricemin"))).toPlainString();
    }

    private static JsonObject order(Db db, Req r) {
        JsonObject o = db.one("spikeorders", "id", r.s("id"));
        return o != null && is(o, "userid", r.s("userid")) ? o : null;
    }

    private static long at(JsonObject t, String k) {
        try {
            return TIME.parse(str(t, k)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 not started, 2 running, 3 over. */
    private static int status(JsonObject t) {
        long now = System.currentTimeMillis();
        return now < at(t, "start") ? 1 : now < at(t, "end") ? 2 : 3;
    }

    private static JsonObject term(JsonObject t) {
        long now = System.currentTimeMillis();
        return obj("ids", str(t, "ids"), "title", str(t, "title"), "status", status(t),
                "remainStartTime", Math.max(0, (at(t, "start") - now) / 1000), "remainEndTime", Math.max(0, (at(t, "end") - now) / 1000));
    }

    private static JsonObject spikeProduct(JsonObject p) {
        return with(p, "progress", Math.round(100 * num(p, "consumeNum") / Math.max(1, num(p, "stockNum"))) + "%");
    }

    private static JsonObject php(Object data) {
        JsonObject o = obj("code", "200", "msg", "操作成功");
        if (data != null) o.add("data", StandIn.tree(data));
        return o;
    }

    private static JsonObject phpFail(String msg) {
        return obj("code", "400", "msg", msg);
    }
}
