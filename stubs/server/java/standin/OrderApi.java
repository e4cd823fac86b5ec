// Stand-in server: product orders (buy now, cart checkout, gold exchange), coupons, red packets, gold and payment (wallet, WeChat Pay, Alipay).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.Db.is;
import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.money;
import static standin.StandIn.obj;
import static standin.StandIn.ok;

/** Rows of {@code orders}: orderno, userid, otype 1 (goods), lines [{pid, sl, price, paygold}], total (left to pay), state 1 unpaid / 2 paid. */
final class OrderApi {
    private OrderApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("user/lijigmcforuserid", r -> {
            JsonObject p = db.one("products", "pid", r.s("spid"));
            if (p == null || num(p, "canbuy") != 1) return fail("该商品不可购买");
            return preorder(db, r.s("userid"), r.s("mdid"), Collections.singletonList(obj("pid", num(p, "pid"), "sl", Math.max(1, r.i("spcount", 1)))));
        });
        s.on("user/JieSuangwcforuserid", r -> {
            List<JsonObject> lines = new ArrayList<>();
            for (String id : r.strs("gwcids")) {
                JsonObject c = db.one("carts", "gwcid", id);
                if (c == null || !is(c, "userid", r.s("userid"))) return fail("购物车记录不存在");
                lines.add(obj("pid", num(c, "spid"), "sl", num(c, "counts"), "gwcid", num(c, "gwcid")));
            }
            return lines.isEmpty() ? fail("请选择商品") : preorder(db, r.s("userid"), r.s("mdid"), lines);
        });
        s.on("user/GetJinbidikou_New", r -> {
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : ok(Collections.singletonList(obj("myjifen", (int) num(u, "jbtotal"))));
        });
        s.on("KaXiang/GetCouponTips", r -> {
            double sum = 0;
            if (r.p.get("proid") != null) for (JsonElement e : r.p.get("proid").getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = r.i("type", 0) == 0 ? db.one("products", "pid", str(l, "pid")) : db.one("packages", "yid", str(l, "pid"));
                sum += num(p, "price") * Math.max(1, num(l, "number"));
            }
            return tips(db, r.s("userid"), r.i("type", 0), sum);
        });
        s.on("KaXiang/GetCouponTips_Kx", r -> tips(db, r.s("userid"), 2, num(db.one("kaxiang", "ids", r.s("kxid")), "price")));
        s.on("KaXiang/GetMyRed", r -> {
            List<JsonObject> reds = db.rows("reds", x -> is(x, "userid", r.s("userid")) && is(x, "state", r.s("state", "0")));
            return ok(obj("wsy", reds.size(), "list", reds));
        });
        s.on("user/uploadOrder_addid_New_yhq_red", r -> {
            JsonObject pre = db.one("preorders", "oid", r.s("oid")), u = db.user(r.s("userid"));
            if (pre == null || !is(pre, "userid", r.s("userid"))) return fail("订单异常,请重新购买");
            JsonObject m = db.user(r.s("mlsid"));
            if (m == null || num(m, "usertype") != 2) return fail("请选择美疗师");
            JsonObject addr = db.one("addresses", "aid", r.s("adsid"));
            if (num(pre, "ishow") == 1 && addr == null) return fail("请选择收货地址");
            JsonArray lines = pre.getAsJsonArray("lines").deepCopy();
            int gold = 0;
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                int dk = 0;
                for (JsonElement b : r.p.get("projblist").getAsJsonArray()) if (is(b.getAsJsonObject(), "proid", str(l, "pid"))) dk = (int) num(b.getAsJsonObject(), "dkjb");
                if (dk > num(db.one("products", "pid", str(l, "pid")), "jbdk") * num(l, "sl")) return fail("超出可抵扣金币");
                l.addProperty("paygold", dk);
                gold += dk;
            }
            if (gold > num(u, "jbtotal")) return fail("金币不足");
            JsonObject coupon = coupon(db, r.s("yhqid"), r.s("userid"), 0, num(pre, "total"), gold), red = red(db, r.s("redpackid"), r.s("userid"));
            if (coupon != null && coupon.has("success")) return coupon;
            if (red != null && red.has("success")) return red;
            JsonObject o = obj("orderno", "ym" + System.nanoTime(), "userid", num(u, "userid"), "otype", 1, "state", 1, "mlsid", num(m, "userid"),
                    "mdid", str(pre, "mdid"), "createtime", Db.now(), "lines", lines, "exprice", addr == null ? 0 : num(pre, "exprice"),
                    "address", addr == null ? null : str(addr, "shr") + " " + str(addr, "lxdh") + " " + str(addr, "szdz") + str(addr, "xxdz"),
                    "dikoujinbi", gold, "yhq", coupon == null ? 0 : num(coupon, "cutprice"), "readpage", red == null ? 0 : num(red, "price"),
                    "yhqid", coupon == null ? 0 : num(coupon, "ids"), "redid", red == null ? 0 : num(red, "ids"));
            Db.set(o, "total", MyOrderApi.toPay(db, o));
            db.add("orders", "id", o);
            if (gold > 0) db.gold(u, -gold, "商城订单" + str(o, "orderno") + "金币抵扣");
            if (coupon != null) coupon.addProperty("used", 1);
            if (red != null) red.addProperty("state", 1);
            for (JsonElement e : lines) db.remove("carts", c -> is(c, "gwcid", str(e.getAsJsonObject(), "gwcid")));
            db.remove("preorders", x -> x == pre);
            return ok(Collections.singletonList(obj("orderno", str(o, "orderno"), "totalprice", Math.round(num(o, "total") * 100))));
        });
        s.on("user/lijigmcforuserid_duihuan", r -> {
            JsonObject p = db.one("products", "pid", r.s("spid")), u = db.user(r.s("userid")), m = db.user(r.s("mlsid"));
            if (p == null || u == null || !"1".equals(str(p, "promark"))) return fail("该商品不可金币兑换");
            if (m == null || num(m, "usertype") != 2) return fail("请选择美疗师");
            if (exchanged(db, r.s("userid"), r.s("spid"))) return fail("不可重复购买优惠商品");
            int gold = (int) num(p, "jbdk");
            if (gold > num(u, "jbtotal")) return fail("金币不足");
            JsonArray lines = new JsonArray();
            lines.add(obj("pid", num(p, "pid"), "sl", 1, "price", num(p, "price"), "paygold", gold));
            JsonObject o = db.add("orders", "id", obj("orderno", "ym" + System.nanoTime(), "userid", num(u, "userid"), "otype", 1, "state", 1,
                    "mlsid", num(m, "userid"), "mdid", r.s("mdid"), "createtime", Db.now(), "lines", lines, "exprice", 0, "dikoujinbi", gold, "duihuan", 1));
            Db.set(o, "total", MyOrderApi.toPay(db, o));
            db.gold(u, -gold, "金币兑换" + str(p, "pname"));
            return ok(obj("orderno", str(o, "orderno")));
        });
        s.on("user/UpdatedikouorderState", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            if (o == null || num(o, "state") != 1) return fail("订单不存在或已支付");
            if (!"2".equals(r.s("type"))) return ok("抵扣成功", null);
            if (left(db, o) > 0) return fail("订单尚未抵扣完");
            paid(o, r.s("paytype"));
            return ok("兑换成功", null);
        });
        s.on("user/getMywallet", r -> {
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : ok(num(u, "mywallet"));
        });
        s.on("user/sfCanPay", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            if (o == null) return fail("订单不存在");
            return num(o, "state") == 1 ? ok(null) : fail("订单已支付");
        });
        s.on("user/ScalProductPrice_yue", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno")), u = db.user(r.s("userid"));
            if (o == null || u == null || !is(o, "userid", r.s("userid")) || num(o, "state") != 1) return fail("订单不存在或已支付");
            double use = Math.min(num(u, "mywallet"), left(db, o));
            Db.set(u, "mywallet", money(num(u, "mywallet") - use).doubleValue());
            Db.set(o, "yue", money(num(o, "yue") + use).doubleValue());
            Db.set(o, "total", money(left(db, o) - use).doubleValue());
            if (left(db, o) <= 0) paid(o, "余额支付");
            return ok(num(o, "total"));
        });
        s.on("Yunhe/WxAppPay", r -> {
            JsonObject o = charge(db, r.s("wx_out_trade_no"), r.d("wx_total_fee", 0) / 100, "微信支付");
            if (o == null) return fail("订单不存在或已支付");
            // The prepayid, noncestr and sign here are made locally from the pay number, and sign
            // is the hex of its Java hash code, unlike WeChat Pay, whose prepayid comes from its
            // unified order call and whose app sign is computed over these fields with the
            // merchant key.
            return ok(obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + str(o, "payno"), "noncestr", str(o, "payno"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", Integer.toHexString(str(o, "payno").hashCode())));
        });
        s.on("Yunhe/zhifubao", r -> {
            JsonObject o = charge(db, r.s("outtradeno"), r.d("totalAmount", 0), "支付宝支付");
            if (o == null) return fail("订单不存在或已支付");
            // The returned order string has only app_id, out_trade_no and total_amount and no
            // sign, unlike an Alipay app order string, which carries method, biz_content and a
            // sign made with the merchant's private key.
            return ok("app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + str(o, "payno") + "&total_amount=" + money(num(o, "amount")).toPlainString());
        });
        // the pay channel's notice that a charge went through
        s.on("Yunhe/notify", r -> {
            JsonObject c = db.one("payments", "payno", r.s("out_trade_no"));
            JsonObject o = c == null ? null : db.one("orders", "orderno", str(c, "orderno"));
            if (o == null || num(o, "state") != 1) return fail("订单不存在或已支付");
            c.addProperty("state", 1);
            Db.set(o, "total", 0);
            paid(o, str(c, "channel"));
            return ok(null);
        });
    }

    /** Prices the lines and keeps them as a pre-order ({@code oid}) until the order is placed. */
    private static JsonObject preorder(Db db, String userid, String mdid, List<JsonObject> lines) {
        if (db.user(userid) == null) return fail("用户不存在");
        JsonArray kept = new JsonArray(), detail = new JsonArray();
        double total = 0;
        int ishow = 0;
        for (JsonObject l : lines) {
            JsonObject p = db.one("products", "pid", str(l, "pid"));
            l.add("price", p.get("price"));
            kept.add(l);
            total += num(p, "price") * num(l, "sl");
            int ex = (int) num(p, "isexpress");
            ishow = ex == 1 || ishow == 1 ? 1 : Math.max(ishow, ex);
            detail.add(obj("pid", num(p, "pid"), "pname", str(p, "pname"), "pimages", str(p, "pimages"), "price", str(p, "price"),
                    "spcount", String.valueOf((int) num(l, "sl")), "gglx", str(p, "gglx"), "jbdk", (int) (num(p, "jbdk") * num(l, "sl"))));
        }
        double express = Double.parseDouble(db.setting("expressPrice"));
        JsonObject pre = db.add("preorders", "oid", obj("userid", Long.parseLong(userid), "mdid", mdid, "lines", kept, "total", total, "ishow", ishow, "exprice", express));
        return ok(obj("oid", str(pre, "oid"), "telphone", str(db.user(userid), "telphone"), "totalprice", money(total), "expressprice",
                String.valueOf(express), "ishow", ishow, "orderdetail", detail));
    }

    /** The user's unused coupons of a kind (0 goods, 1 packages, 2 cards), each marked usable (state 1) or not for a bill of this sum. */
    private static JsonObject tips(Db db, String userid, int kind, double sum) {
        JsonArray out = new JsonArray();
        int count = 0;
        for (JsonObject c : db.rows("coupons", c -> is(c, "userid", userid) && num(c, "kind") == kind && num(c, "used") == 0)) {
            boolean usable = sum >= num(c, "reqprice");
            if (usable) count++;
            out.add(StandIn.with(c, "state", usable ? 1 : 0));
        }
        return ok(obj("count", count, "coupon", out));
    }

    /** The coupon named by id ("" or "0": none, null) if the user may use it on a bill of this kind and sum without gold; else the refusal. */
    static JsonObject coupon(Db db, String id, String userid, int kind, double sum, double gold) {
        if (id == null || id.isEmpty() || "0".equals(id)) return null;
        JsonObject c = db.one("coupons", "ids", id);
        if (c == null || !is(c, "userid", userid) || num(c, "kind") != kind || num(c, "used") == 1 || sum < num(c, "reqprice")) return fail("优惠券不可用");
        return gold > 0 ? fail("优惠券不可与金币抵扣同享") : c;
    }

    /** The red packet named by id ("" or "0": none, null) if it is the user's and unused; else the refusal. */
    static JsonObject red(Db db, String id, String userid) {
        if (id == null || id.isEmpty() || "0".equals(id)) return null;
        JsonObject x = db.one("reds", "ids", id);
        return x == null || !is(x, "userid", userid) || num(x, "state") != 0 ? fail("红包不可用") : x;
    }

    /** Whether this user already exchanged this gold product. */
    static boolean exchanged(Db db, String userid, String pid) {
        for (JsonObject o : db.rows("orders", o -> is(o, "userid", userid) && num(o, "duihuan") == 1 && num(o, "state") != 0)) {
            for (JsonElement e : o.getAsJsonArray("lines")) if (is(e.getAsJsonObject(), "pid", pid)) return true;
        }
        return false;
    }

    /** Opens a charge with a pay channel for an unpaid order; the order number carries the app's type suffix. */
    private static JsonObject charge(Db db, String payno, double amount, String channel) {
        JsonObject o = null;
        for (JsonObject x : db.rows("orders", x -> num(x, "state") == 1 && payno != null && payno.startsWith(str(x, "orderno")))) o = x;
        if (o == null || amount <= 0) return null;
        return db.add("payments", "id", obj("payno", payno, "orderno", str(o, "orderno"), "amount", amount, "channel", channel, "state", 0));
    }

    /** What is still to pay: the order's amount less what the wallet already paid. */
    static double left(Db db, JsonObject o) {
        return o.has("total") ? num(o, "total") : money(Math.max(0, MyOrderApi.toPay(db, o) - num(o, "yue"))).doubleValue();
    }

    private static void paid(JsonObject o, String how) {
        o.addProperty("state", 2);
        o.addProperty("paytypestr", how);
        o.addProperty("paytime", Db.now());
    }
}
