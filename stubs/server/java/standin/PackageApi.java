// Stand-in server: service packages, package and card orders, VIP cards and appointments (Packgae/*, MeiLShi/AddCashorder*, KaXiang/*, vip/*, yuyue/*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static standin.Db.inStore;
import static standin.Db.is;
import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.money;
import static standin.StandIn.obj;
import static standin.StandIn.ok;
import static standin.StandIn.page;
import static standin.StandIn.with;

public final class PackageApi {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private PackageApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        for (JsonObject o : db.rows("orders", o -> num(o, "state") != 1)) o.addProperty("given", 1);
        s.on("Packgae/GetpackageType", r -> list(db.rows("packagetypes", t -> true)));
        s.on("Packgae/GetPackageList_new_group_packegesname", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> groups = new ArrayList<>();
            for (JsonObject p : db.rows("packages", p -> inStore(p, r.s("mdid")) && is(p, "packtype", r.s("ids")))) {
                if (!groups.contains(str(p, "parid"))) {
                    groups.add(str(p, "parid"));
                    out.add(p);
                }
            }
            return page(out, r);
        });
        s.on("Packgae/GetPackageList_new", r -> page(db.rows("packages", p -> inStore(p, r.s("mdid"))), r));
        s.on("Packgae/GetCXHDList", r -> page(db.rows("promotions", p -> true), r));
        s.on("Packgae/GetPackageList_new_group_pariid", r -> list(db.rows("packages", p -> inStore(p, r.s("mdid")) && is(p, "parid", r.s("parid")))));
        s.on("Packgae/GetPackageDetail", r -> {
            JsonObject p = db.one("packages", "yid", r.s("yid"));
            if (p == null) return fail("套餐不存在");
            boolean collected = !db.rows("collections", c -> is(c, "userid", r.s("userid")) && num(c, "type") == 2 && is(c, "pid", r.s("yid"))).isEmpty();
            return ok(Collections.singletonList(obj("package", p, "sfdz", collected ? 1 : 0, "evaluationList", new JsonArray())));
        });
        s.on("Packgae/AddSCMySp", r -> {
            db.remove("collections", c -> is(c, "userid", r.arg(0)) && is(c, "pid", r.arg(1)) && is(c, "type", r.arg(2)));
            db.add("collections", "sid", obj("userid", Long.parseLong(r.arg(0)), "pid", Long.parseLong(r.arg(1)), "type", Integer.parseInt(r.arg(2))));
            return ok("收藏成功", null);
        });
        s.on("Packgae/CancelSCMySP", r -> db.remove("collections", c -> is(c, "userid", r.arg(0)) && is(c, "pid", r.arg(1)) && is(c, "type", r.arg(2))) > 0
                ? ok("取消收藏成功", null) : fail("未收藏"));
        s.on("vip/ScalProductPrice_Vip", r -> {
            settle(db);
            JsonObject p = db.one("packages", "yid", r.s("pid"));
            return p == null ? fail("套餐不存在") : ok(obj("price", money(num(p, "price") * rate(db, db.user(r.s("userid")))).toPlainString()));
        });
        s.on("MeiLShi/AddCashorder_yhq_red", r -> {
            JsonObject o = packageOrder(db, r);
            return o.has("success") ? o : ok(Collections.singletonList(obj("orderno", str(o, "orderno"), "totalpricenew", money(MyOrderApi.toPay(db, o)))));
        });
        s.on("MeiLShi/AddCashorder", r -> {
            JsonObject o = packageOrder(db, r);
            return o.has("success") ? o : ok(str(o, "orderno"));
        });
        s.on("KaXiang/GetKXlist", r -> page(db.rows("kaxiang", k -> inStore(k, r.s("mdid"))), r));
        s.on("KaXiang/GetKXDetails", r -> {
            JsonObject k = db.one("kaxiang", "ids", r.s("ids"));
            return k == null ? fail("卡项不存在") : ok(k);
        });
        s.on("KaXiang/GetKXinfo", r -> {
            JsonObject k = db.one("kaxiang", "ids", r.s("kxid"));
            if (k == null) return fail("卡项不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : k.getAsJsonArray("items")) out.add(with(e.getAsJsonObject(), "details", str(k, "details")));
            return list(out);
        });
        s.on("KaXiang/CreateKxOrder_yhq", r -> {
            JsonObject u = db.user(r.s("userid")), k = db.one("kaxiang", "ids", r.s("ids"));
            if (u == null || k == null) return fail("订单异常,请重新购买");
            if (db.user(r.s("mlsid")) == null) return fail("请选择美疗师");
            int gold = r.i("degold", 0);
            if (gold > num(k, "degold") || gold > num(u, "jbtotal")) return fail("金币抵扣数量异常");
            JsonObject coupon = OrderApi.coupon(db, r.s("yhquseridids"), r.s("userid"), 2, num(k, "price"), gold);
            if (coupon != null && coupon.has("success")) return coupon;
            if (gold > 0) db.gold(u, -gold, "卡项金币抵扣");
            if (coupon != null) coupon.addProperty("used", 1);
            JsonObject o = order(db, "CX", 2, u, r.s("mlsid"), arr(obj("kxid", str(k, "ids"), "sl", 1, "price", num(k, "price"))), "dikoujinbi", gold,
                    "yhq", num(coupon, "cutprice"), "yhqid", num(coupon, "ids"));
            return ok(obj("orderno", str(o, "orderno"), "price", money(MyOrderApi.toPay(db, o))));
        });
        s.on("vip/Getmemcard", r -> {
            settle(db);
            JsonObject u = db.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            int rate = (int) num(u, "viprate");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.rows("vipcards", c -> true)) {
                int mine = (int) num(c, "viprate");
                int st = rate == 0 ? 0 : rate == mine ? 2 : rate > mine ? -1 : 1;
                out.add(with(c, "str", st, "vipdt", rate == mine ? str(u, "vipdt") : ""));
            }
            return list(out);
        });
        s.on("vip/CreateMcardeorder", r -> {
            JsonObject u = db.user(r.s("userid")), c = db.one("vipcards", "pid", r.s("pid"));
            if (u == null || c == null) return fail("会员卡不存在");
            if (db.user(r.s("mlsid")) == null) return fail("请选择美疗师");
            int type = r.i("type", 0), rate = (int) num(u, "viprate"), mine = (int) num(c, "viprate");
            if (type == 2 ? rate != 1 || mine != 2 : rate > mine || type == 1 && rate != mine) return fail("当前会员状态不能办理该业务");
            JsonObject o = order(db, "VIP", 3, u, r.s("mlsid"), arr(obj("vipid", num(c, "pid"), "sl", 1, "price", num(c, type == 2 ? "sjprice" : "sfjg"))),
                    "viprate", mine, "viptype", type);
            return ok(obj("oderno", str(o, "orderno"), "price", money(MyOrderApi.toPay(db, o))));
        });
        s.on("yuyue/GetPackageDataByuserid_new", r -> {
            settle(db);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.rows("owned", o -> is(o, "khid", r.s("khid")) && num(o, "shengyushuliang") > 0)) {
                out.add(with(o, "shuliang", 0, "nursingtime", str(o, "nursingtime")));
            }
            return page(out, r);
        });
        s.on("yuyue/GetPackageListByMdid", r -> page(db.rows("packages", p -> inStore(p, r.s("mdid"))), r));
        s.on("yuyue/GetYYTime", r -> {
            List<JsonObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int d = 0; d < 7; d++, c.add(Calendar.DATE, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
                List<JsonObject> slots = new ArrayList<>();
                for (int m = 10 * 60; m <= 20 * 60 + 30; m += 30) {
                    String t = String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
                    slots.add(obj("time", t, "isyuyue", taken(db, r.s("userid"), date, t) ? 1 : 0));
                }
                days.add(obj("week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "date", date.substring(5), "dateall", date, "dtimeList", slots));
            }
            return list(days);
        });
        s.on("yuyue/Addyuyuetime", r -> {
            JsonArray times = r.p.get("times").getAsJsonArray();
            for (JsonElement e : times) {
                JsonObject t = e.getAsJsonObject();
                if (taken(db, str(t, "userid"), str(t, "yydate"), str(t, "yytime"))) return fail("该时间已被预约");
            }
            for (JsonElement e : times) db.add("yyslots", "sid", e.getAsJsonObject().deepCopy());
            return ok("时间已预留", null);
        });
        s.on("yuyue/AddYuyue", r -> {
            settle(db);
            JsonObject u = db.user(r.s("userid")), m = db.user(r.s("mlsid"));
            if (u == null || m == null) return fail("预约信息不完整");
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.p.get("tclist").getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                List<JsonObject> own = db.rows("owned", o -> is(o, "khid", r.s("userid")) && is(o, "tcid", str(l, "yid")));
                if (own.isEmpty() || num(l, "yycs") > num(own.get(0), "shengyushuliang")) return fail("套餐剩余次数不足");
                lines.add(obj("tcid", num(l, "yid"), "sycs", num(l, "yycs"), "price", num(own.get(0), "tcjiage")));
            }
            if (lines.size() == 0) return fail("请选择服务项目");
            db.table("services").add(obj("xhorderno", "YY" + System.nanoTime(), "userid", num(u, "userid"), "mlsid", num(m, "userid"), "mdid", r.s("mid"),
                    "yytime", r.s("yytime"), "yytype", r.s("yytype", "0"), "state", 3, "reward", -1, "lines", lines));
            return ok("预约成功", null);
        });
    }

    /** A package bill from the cashier screens: list prices, the member's saving, the gold each line uses, the coupon and red packet; or the refusal. */
    private static JsonObject packageOrder(Db db, Req r) {
        JsonObject u = db.user(r.s("khid"));
        if (u == null) return fail("用户不存在");
        if (db.user(r.s("mlsid")) == null) return fail("请选择美疗师");
        double total = 0, gold = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : r.p.get("tclist").getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject(), p = db.one("packages", "yid", str(l, "tcid"));
            if (p == null) return fail("套餐不存在");
            if (num(l, "paygold") > num(p, "paygold")) return fail("最高可抵" + (int) num(p, "paygold") + "金币");
            double sl = Math.max(1, num(l, "sl"));
            total += num(p, "price") * sl;
            gold += num(l, "paygold");
            lines.add(obj("tcid", num(p, "yid"), "sl", sl, "price", num(p, "price"), "paygold", num(l, "paygold")));
        }
        if (gold > num(u, "jbtotal")) return fail("金币不足");
        JsonObject coupon = OrderApi.coupon(db, r.s("yhqid"), r.s("khid"), 1, total, gold), red = OrderApi.red(db, r.s("redpackid"), r.s("khid"));
        if (coupon != null && coupon.has("success")) return coupon;
        if (red != null && red.has("success")) return red;
        if (gold > 0) db.gold(u, -gold, "套餐金币抵扣");
        if (coupon != null) coupon.addProperty("used", 1);
        if (red != null) red.addProperty("state", 1);
        return order(db, "XJ", 0, u, r.s("mlsid"), lines, "dikoujinbi", gold, "isjbdk", gold > 0 || coupon != null ? 1 : 0, "memid", num(u, "viprate"),
                "tqprice", money(total * (1 - rate(db, u))), "yhq", num(coupon, "cutprice"), "yhqid", num(coupon, "ids"),
                "readpage", num(red, "price"), "redid", num(red, "ids"), "sfhbdk", red == null ? 0 : 1);
    }

    /** A new unpaid order of the given kind (otype 0 package bill, 2 card, 3 VIP card), paid through user/ScalProductPrice_yue or a pay channel. */
    private static JsonObject order(Db db, String prefix, int otype, JsonObject u, String mlsid, JsonArray lines, Object... more) {
        JsonObject o = with(obj("orderno", prefix + System.nanoTime(), "userid", num(u, "userid"), "otype", otype, "state", 1, "mlsid", Long.parseLong(mlsid),
                "mdid", num(u, "mdid"), "createtime", Db.now(), "lines", lines), more);
        db.add("orders", "id", o);
        return o;
    }

    private static JsonArray arr(JsonObject... rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** Gives customers what their package, card and VIP orders paid since the start bought (packages to owned sessions, cards to their items, VIP to the rate). */
    public static void settle(Db db) {
        for (JsonObject o : db.rows("orders", o -> num(o, "otype") != 1 && o.has("lines") && (num(o, "state") == 2 || num(o, "state") == 4) && !o.has("given"))) {
            o.addProperty("given", 1);
            String userid = str(o, "userid");
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = db.one("packages", "yid", str(l, "tcid"));
                if (p != null) own(db, userid, p, num(p, "fwcount") * num(l, "sl"));
                if (l.has("kxid")) {
                    JsonObject k = db.one("kaxiang", "ids", str(l, "kxid"));
                    JsonArray items = new JsonArray();
                    for (JsonElement i : k.getAsJsonArray("items")) items.add(obj("pname", str(i.getAsJsonObject(), "name"), "left", num(i.getAsJsonObject(), "count")));
                    db.add("cards", "cid", obj("userid", Long.parseLong(userid), "orderno", str(o, "orderno"), "cname", str(k, "cname"), "items", items));
                }
                if (l.has("vipid")) vip(db.user(userid), o);
            }
        }
    }

    private static void vip(JsonObject u, JsonObject o) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            if (num(o, "viptype") == 1 && str(u, "vipdt") != null && f.parse(str(u, "vipdt")).after(c.getTime())) c.setTime(f.parse(str(u, "vipdt")));
        } catch (java.text.ParseException ignored) {
        }
        c.add(Calendar.DATE, 365);
        Db.set(u, "viprate", num(o, "viprate"));
        u.addProperty("vipdt", f.format(c.getTime()));
    }

    private static void own(Db db, String userid, JsonObject p, double count) {
        List<JsonObject> has = db.rows("owned", x -> is(x, "khid", userid) && is(x, "tcid", str(p, "yid")));
        if (has.isEmpty()) {
            db.table("owned").add(obj("tcid", num(p, "yid"), "khid", Long.parseLong(userid), "tcmc", str(p, "pname"), "zongshuliang", count,
                    "shengyushuliang", count, "shuliang", count, "packageimgs", str(p, "packageimgs"), "price", str(p, "pricestr"),
                    "nursingtime", num(p, "nursingtime"), "tjtime", Db.now(), "tcjiage", num(p, "price"), "zongtcjiage", money(num(p, "price") * count)));
        } else {
            JsonObject x = has.get(0);
            for (String k : new String[]{"zongshuliang", "shengyushuliang", "shuliang"}) Db.set(x, k, num(x, k) + count);
        }
    }
    /** The share of the price a member pays (1 for non-members). */
    static double rate(Db db, JsonObject u) {
        JsonObject c = num(u, "viprate") == 0 ? null : db.one("vipcards", "viprate", str(u, "viprate"));
        return c == null ? 1 : num(c, "zk");
    }

    private static boolean taken(Db db, String mls, String date, String time) {
        return !db.rows("yyslots", t -> is(t, "userid", mls) && is(t, "yydate", date) && is(t, "yytime", time)).isEmpty();
    }
}
