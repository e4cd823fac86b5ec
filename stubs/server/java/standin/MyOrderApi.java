// Stand-in server: my orders (goods/package bills, service orders, card bills), reviews, tips and pushed bills.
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
import static standin.StandIn.list;
import static standin.StandIn.money;
import static standin.StandIn.obj;
import static standin.StandIn.ok;
import static standin.StandIn.page;
import static standin.StandIn.with;

final class MyOrderApi {
    private MyOrderApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        // goods (otype 1) and package bills (otype 0): state 1 unpaid, 2 in progress, 4 done, 0 cancelled
        s.on("user/GetMyorderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.rows("orders", o -> is(o, "userid", r.s("userid")) && is(o, "state", r.s("type")) && num(o, "otype") < 2)) {
                JsonObject m = db.user(str(o, "mlsid"));
                out.add(obj("xhorderno", str(o, "orderno"), "khid", str(o, "userid"), "type", num(o, "otype"), "isjbdk", num(o, "isjbdk"),
                        "sfhbdk", num(o, "sfhbdk"), "mlsname", str(m, "uname"), "telphone", str(m, "telphone"),
                        "tcname", str(lines(db, o).get(0), "tcmc"), "createtime", str(o, "createtime"),
                        "totalprice", money(toPay(db, o)).toPlainString(), "cutoffstate", num(o, "cutoffstate")));
            }
            return page(out, r);
        });
        s.on("user/GetMyorderSPInfo_New_red", r -> detail(db, db.one("orders", "orderno", r.s("orderno"))));
        s.on("user/GetMyorderSPInfo_New", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno")), m = o == null ? null : db.user(str(o, "mlsid"));
            if (o == null) return fail("订单不存在");
            JsonArray cp = new JsonArray();
            for (JsonObject l : lines(db, o)) cp.add(obj("pid", num(l, "tcid"), "pname", str(l, "tcmc"), "pimages", str(l, "packageimgs"), "price", str(l, "spprice"), "spcount", num(l, "sl")));
            return ok(obj("orderno", str(o, "orderno"), "createtime", str(o, "createtime"), "mlsname", str(m, "uname"), "mlstelphone", str(m, "telphone"),
                    "raddress", str(o, "address"), "oldprice", goods(o), "totalprice", toPay(db, o), "yhqdikou", num(o, "yhq"), "jinbidikou", num(o, "dikoujinbi"), "cplist", cp));
        });
        s.on("MeiLShi/GetCashorderModel_User_New", r -> detail(db, db.one("orders", "orderno", r.s("xhorderno"))));
        s.on("MeiLShi/GetCashorderModel_User", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("xhorderno"));
            if (o == null || !is(o, "userid", r.s("khid"))) return fail("订单不存在");
            JsonObject u = db.user(str(o, "userid")), m = db.user(str(o, "mlsid"));
            JsonArray tc = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), p = db.one("packages", "yid", str(l, "tcid"));
                tc.add(with(l, "tcmc", str(p, "pname"), "tcimg", str(p, "packageimgs"), "inputgold", 0, "cashorderno", str(o, "orderno")));
            }
            return ok(Collections.singletonList(obj("xhorderno", str(o, "orderno"), "khid", num(o, "userid"), "uname", str(u, "uname"),
                    "telphone", str(u, "telphone"), "yytime", str(o, "createtime"), "totalprice", toPay(db, o), "oldprice", goods(o),
                    "jinbidikou", num(o, "dikoujinbi"), "yhqdikou", num(o, "yhq"), "isjbdk", num(o, "isjbdk"), "type", num(o, "otype"),
                    "mlsname", str(m, "uname"), "mlsface", str(m, "uimage"), "mlstelphone", str(m, "telphone"), "myjifen", num(u, "jbtotal"),
                    "tclist", tc, "kxlist", new JsonArray(), "cplist", new JsonArray())));
        });
        s.on("MeiLShi/Isyhq_jinbi_red", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            return o != null && num(o, "isjbdk") == 0 && num(o, "sfhbdk") == 0 ? ok(null) : fail("该订单不可使用优惠");
        });
        s.on("MeiLShi/GetEndJie_yhq_red", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            if (o == null || num(o, "state") != 1) return fail("订单不存在或已支付");
            if (num(o, "isjbdk") != 0 || num(o, "sfhbdk") != 0) return fail("该订单不可使用优惠");
            JsonObject u = db.user(str(o, "userid"));
            int gold = r.i("totaljinbi", 0);
            if (gold > num(u, "jbtotal")) return fail("金币不足");
            JsonObject coupon = OrderApi.coupon(db, r.s("yhqid"), str(o, "userid"), 1, goods(o), gold), red = OrderApi.red(db, r.s("redid"), str(o, "userid"));
            if (coupon != null && coupon.has("success")) return coupon;
            if (red != null && red.has("success")) return red;
            if (gold > 0) db.gold(u, -gold, "订单" + str(o, "orderno") + "金币抵扣");
            if (coupon != null) coupon.addProperty("used", 1);
            if (red != null) red.addProperty("state", 1);
            Db.set(o, "dikoujinbi", num(o, "dikoujinbi") + gold);
            obj("yhq", num(coupon, "cutprice"), "yhqid", num(coupon, "ids"), "readpage", num(red, "price"), "redid", num(red, "ids"),
                    "isjbdk", gold > 0 || coupon != null ? 1 : 0, "sfhbdk", red == null ? 0 : 1).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.addProperty("memid", r.i("memid", 0));
            Db.set(o, "total", toPay(db, o) - num(o, "yue"));
            return ok(money(num(o, "total")));
        });
        s.on("user/GetMyorderSPInfo", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            if (o == null) return fail("订单不存在");
            JsonArray cp = new JsonArray();
            if (num(o, "otype") == 1) for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), p = db.one("products", "pid", str(l, "pid"));
                if (!reviewed(o, str(l, "pid"))) cp.add(obj("pid", str(p, "pid"), "pname", str(p, "pname"), "pimages", str(p, "pimages"),
                        "price", str(l, "price"), "spcount", str(l, "sl"), "gglx", str(p, "gglx")));
            }
            return ok(obj("orderno", str(o, "orderno"), "totalprice", toPay(db, o), "cplist", cp));
        });
        s.on("user/CancelOrder", r -> move(db.one("orders", "orderno", r.s("orderno")), 1, 0));
        s.on("user/UpdateOrderState", r -> move(db.one("orders", "orderno", r.s("orderno")), 2, 4));
        s.on("user/SendXjPush", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("realorderno")), res = move(o, 2, 4);
            if (res.get("success").getAsBoolean()) push(db, str(o, "mlsid"), "顾客已确认订单" + str(o, "orderno"));
            return res;
        });
        s.on("user/OrderShare", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            if (o == null) return fail("订单不存在");
            return ok(obj("isshare", num(o, "share"), "shareimg", str(lines(db, o).get(0), "packageimgs"), "title", "我在云猫美容下单啦",
                    "subtitle", str(lines(db, o).get(0), "tcmc"), "shareurl", "http://www.shop-host.example/share/order?orderno=" + str(o, "orderno")));
        });
        s.on("Packgae/GetLotteryAddress", r -> {
            JsonObject o = db.one("orders", "orderno", r.s("orderno"));
            return o == null ? fail("订单不存在") : ok(obj("islottery", o.has("lottery") ? 1 : 0, "address", str(o, "lottery")));
        });
        s.on("Packgae/GetUserIsLottery", r -> {
            JsonObject l = db.one("lotteries", "userid", r.s("userid"));
            JsonObject p = l == null ? null : db.one("products", "pid", str(l, "pid"));
            return p == null ? fail("暂无中奖") : ok(obj("pid", num(p, "pid"), "promark", str(p, "promark"), "jbdk", str(p, "jbdk"),
                    "isexpress", num(p, "isexpress"), "buymiss", num(p, "buymiss"), "canbuy", num(p, "canbuy")));
        });
        // product reviews
        s.on("fileUpLoad/fileUpLoad", r -> {
            if (r.files == 0) return fail("请选择要上传的图片");
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < r.files; i++) {
                String name = "http://www.shop-host.example:8080/Upload/pj_" + System.nanoTime() + ".jpg";
                db.add("uploads", "uid", obj("name", name));
                out.add(obj("SmallFileName", name, "BigFileName", name));
            }
            return ok("上传成功", out);
        });
        s.on("user/AddSpPingjia", r -> {
            if (r.body == null || !r.body.isJsonObject() || !r.body.getAsJsonObject().has("pj")) return fail("评价内容不能为空");
            for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("pj")) {
                JsonObject pj = e.getAsJsonObject(), o = db.one("orders", "orderno", str(pj, "orderno"));
                if (o == null || !is(o, "userid", str(pj, "userid")) || num(o, "state") != 4) return fail("订单未完成，不能评价");
                if (reviewed(o, str(pj, "productid"))) return fail("该商品已评价");
                if (!o.has("reviewed")) o.add("reviewed", new JsonArray());
                o.getAsJsonArray("reviewed").add(pj.get("productid"));
                db.add("reviews", "rid", pj.deepCopy());
            }
            return ok("评价成功", null);
        });
        s.on("Packgae/GetMyPj", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pj : db.rows("reviews", p -> is(p, "orderno", r.s("orderno")) && is(p, "userid", r.s("userid")))) {
                JsonObject u = db.user(str(pj, "userid"));
                List<String> pics = new ArrayList<>();
                for (JsonElement e : pj.getAsJsonArray("piclist")) pics.add(e.getAsString());
                out.add(obj("littleimg", str(u, "littleimg"), "uname", str(u, "uname"), "pcontent", str(pj, "pcontent"),
                        "uploadimages", String.join(",", pics), "zhpf", (int) num(pj, "zhpf")));
            }
            return list(out);
        });
        // service orders: state 3 to confirm, 2 confirmed, 0 cancelled
        s.on("user/GetMyorderxh", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.rows("services", o -> is(o, "userid", r.s("userid")) && is(o, "state", r.s("type")))) {
                JsonObject m = db.user(str(o, "mlsid"));
                JsonArray tc = new JsonArray();
                for (JsonObject l : serviceLines(db, o)) tc.add(obj("sycs", str(l, "sycs"), "price", str(l, "price"), "tcname", str(l, "pname"),
                        "packageimgs", str(l, "packageimgs"), "total", str(l, "left"), "total2", str(l, "left"), "yqname", str(l, "yqname")));
                out.add(obj("xhorderno", str(o, "xhorderno"), "yytime", str(o, "yytime"), "yytype", str(o, "yytype"), "mlsname", str(m, "uname"),
                        "mlsid", str(o, "mlsid"), "telphone", str(m, "telphone"), "zongjia", money(serviceTotal(o)).toPlainString(), "tclist", tc));
            }
            return page(out, r);
        });
        s.on("MeiLShi/GetXHOrderInfoData", r -> {
            JsonObject o = db.one("services", "xhorderno", r.s("xhorderno"));
            if (o == null) return fail("订单不存在");
            JsonObject m = db.user(str(o, "mlsid")), u = db.user(str(o, "userid"));
            JsonArray tc = new JsonArray();
            for (JsonObject l : serviceLines(db, o)) tc.add(obj("pname", str(l, "pname"), "sycs", str(l, "sycs"), "danjia", num(l, "price"),
                    "yqname", str(l, "yqname"), "ids", num(l, "tcid"), "isxz", 1));
            return ok(obj("totaljiage", serviceTotal(o), "mlsname", str(m, "uname"), "mlsface", str(m, "uimage"), "mlsid", str(o, "mlsid"),
                    "uname", str(u, "uname"), "telphone", str(u, "telphone"), "userid", num(o, "userid"), "xhorderno", str(o, "xhorderno"),
                    "yytype", str(o, "yytype"), "yytime", str(o, "yytime"), "tclist", tc));
        });
        s.on("KaXiang/GetKXOrderInfoList", r -> {
            JsonObject o = db.one("services", "xhorderno", r.s("orderno"));
            if (o == null) return fail("订单不存在");
            JsonObject m = db.user(str(o, "mlsid"));
            JsonArray kx = new JsonArray();
            for (JsonObject l : serviceLines(db, o)) kx.add(obj("pname", str(l, "pname"), "usecount", num(l, "sycs"), "danbiprice", num(l, "price")));
            return ok(Collections.singletonList(obj("mlsid", str(o, "mlsid"), "usertel", str(m, "telphone"), "opentime", str(o, "yytime"),
                    "totalprice", serviceTotal(o), "mlsname", str(m, "uname"), "uimage", str(m, "uimage"), "mlsjifen", num(m, "fwcs"), "kxtclist", kx)));
        });
        s.on("user/pjservices", r -> {
            JsonObject o = db.one("services", "xhorderno", r.s("orderno"));
            if (o == null || num(o, "state") != 3) return fail("订单不存在或已确认");
            o.addProperty("fuwutaidu", r.i("fuwutaidu", 2));
            o.addProperty("zhuanyejineng", r.i("zhuanyejineng", 2));
            o.addProperty("pjcontent", r.s("pjcontent", ""));
            return ok("评价成功", null);
        });
        s.on("user/UpdateHXorderState_forandroid", r -> confirm(db, r.s("orderno")));
        s.on("KaXiang/UpdateKXHXorderState", r -> confirm(db, r.s("orderno")));
        s.on("MeiLShi/CancelXHKD", r -> move(db.one("services", "xhorderno", r.s("orderno")), 3, 0));
        s.on("KaXiang/CancelKXxhOrder", r -> move(db.one("services", "xhorderno", r.s("orderno")), 3, 0));
        // tips / cash-back options: kind 1 bills, 3 service orders
        s.on("Packgae/GetPackageARewardList", r -> {
            JsonObject o = r.i("type", 1) == 3 ? db.one("services", "xhorderno", r.s("orderno")) : db.one("orders", "orderno", r.s("orderno"));
            if (o == null) return ok(obj("isAdd", -2, "list", new JsonArray()));
            if (num(o, "reward") < 0) return ok(obj("isAdd", -1, "list", new JsonArray()));
            List<String> chosen = new ArrayList<>();
            if (o.has("rewardids")) for (JsonElement e : o.getAsJsonArray("rewardids")) chosen.add(e.getAsString());
            JsonArray groups = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonObject w : db.where("rewards", "kind", r.i("type", 1))) {
                if (!names.contains(str(w, "pname"))) {
                    names.add(str(w, "pname"));
                    groups.add(new JsonArray());
                }
                groups.get(names.indexOf(str(w, "pname"))).getAsJsonArray().add(with(w, "selected", chosen.contains(str(w, "ids")) ? 1 : 0));
            }
            return ok(obj("isAdd", chosen.isEmpty() ? 0 : 1, "list", groups));
        });
        s.on("Packgae/AddPackageAReward", r -> {
            boolean service = r.i("type", 1) == 3;
            JsonObject o = service ? db.one("services", "xhorderno", r.s("orderno")) : db.one("orders", "orderno", r.s("orderno"));
            if (o == null || num(o, "reward") < 0) return fail("该订单不支持打赏");
            double sum = 0;
            for (String id : r.strs("idslist")) sum += num(db.one("rewards", "ids", id), "price");
            o.add("rewardids", r.p.get("idslist"));
            Db.set(o, "rewardprice", sum);
            if (!service) Db.set(o, "total", toPay(db, o) - num(o, "yue"));
            else if (sum > 0) bill(db, o, str(o, "xhorderno"), 3, sum);
            return ok(obj("xhorderno", r.s("orderno"), "mlsid", num(o, "mlsid"), "userid", num(o, "userid"),
                    "price", money(service ? sum : toPay(db, o)).toPlainString()));
        });
        // card-item consumption bills: state 1 unpaid, 2 to confirm, 4 done, 0 cancelled
        s.on("KaXiang/GetMyOrder", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.where("kxbills", "userid", r.s("userid"))) kxSync(db, b);
            for (JsonObject b : db.rows("kxbills", b -> is(b, "userid", r.s("userid")) && is(b, "state", r.s("state")))) {
                JsonObject m = db.user(str(b, "mlsid"));
                out.add(obj("orderno", str(b, "orderno"), "tcname", str(b, "cname"), "mlsname", str(m, "uname"), "mlstel", str(m, "telphone"),
                        "fuwutime", str(b, "kdtime"), "totalprice", kxToPay(b), "state", num(b, "state")));
            }
            return page(out, r);
        });
        s.on("KaXiang/GetYhdingdanInfo", r -> {
            JsonObject b = db.one("kxbills", "orderno", r.s("orderno"));
            if (b == null) return fail("订单不存在");
            kxSync(db, b);
            JsonObject m = db.user(str(b, "mlsid")), st = db.store(str(b, "mdid"));
            double old = num(b, "price") * num(b, "sl");
            return ok(Collections.singletonList(obj("mlsname", str(m, "uname"), "mlstelphone", str(m, "telphone"), "uname", str(m, "uname"),
                    "telphone", str(m, "telphone"), "totalprice", kxToPay(b), "realprice", kxToPay(b), "oldprice", money(old).toPlainString(),
                    "kdtime", str(b, "kdtime"), "yhqdikou", "0", "jinbidikou", money(num(b, "jinbidikou")).toPlainString(),
                    "degold", (int) (b.has("jinbidikou") ? 0 : num(b, "degold")), "kxtclist", b.get("lines"), "saddress", str(st, "saddress"),
                    "storename", str(st, "storename"), "paytype", str(b, "paytype"), "paytime", str(b, "paytime"), "cname", str(b, "cname"),
                    "cimg", str(b, "cimg"), "cutprice", 0, "sfshowcutprice", 0, "sl", str(b, "sl"), "price", str(b, "price"))));
        });
        s.on("KaXiang/UpdateYhKxdingdanInfo", r -> {
            JsonObject b = db.one("kxbills", "orderno", r.s("orderno")), u = db.user(r.s("userid"));
            int gold = r.i("degold", 0);
            if (b == null || u == null || num(b, "state") != 1 || !is(b, "userid", r.s("userid"))) return fail("订单不存在或已支付");
            if (b.has("jinbidikou")) return fail("该订单已抵扣过金币");
            if (gold < 0 || gold > num(b, "degold")) return fail("最高可抵" + (int) num(b, "degold") + "金币");
            if (gold > num(u, "jbtotal")) return fail("金币不足");
            if (gold > 0) db.gold(u, -gold, "省钱订单抵扣");
            Db.set(b, "jinbidikou", gold);
            kxSync(db, b);
            return ok("抵扣成功", null);
        });
        s.on("KaXiang/ConfirmKXorderState", r -> move(db.one("kxbills", "orderno", r.s("orderno")), 2, r.i("type", 4)));
        s.on("KaXiang/CancelKxOrderState", r -> move(db.one("kxbills", "orderno", r.s("orderno")), 1, 0));
    }

    /** The lines of a goods order, package bill or VIP card order as the detail screens show them. */
    static List<JsonObject> lines(Db db, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = l.has("pid") ? db.one("products", "pid", str(l, "pid"))
                    : l.has("vipid") ? db.one("vipcards", "pid", str(l, "vipid")) : db.one("packages", "yid", str(l, "tcid"));
            out.add(obj("tcid", num(l, l.has("pid") ? "pid" : "tcid"), "tcmc", str(p, "pname"),
                    "packageimgs", str(p, l.has("pid") ? "pimages" : l.has("vipid") ? "cardimg" : "packageimgs"),
                    "sl", num(l, "sl"), "spprice", money(num(l, "price")).toPlainString(), "paygold", num(l, "paygold"), "inputgold", 0));
        }
        return out;
    }

    static double goods(JsonObject o) {
        double t = 0;
        for (JsonElement e : o.getAsJsonArray("lines")) t += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "sl");
        return t;
    }

    /** What is left to pay: goods + freight + chosen cash-back − gold, coupon, red packet, VIP saving and wallet part. */
    static double toPay(Db db, JsonObject o) {
        return Math.max(0, goods(o) + num(o, "exprice") + num(o, "rewardprice") - num(o, "dikoujinbi") - num(o, "yhq") - num(o, "readpage")
                - num(o, "tqprice") - num(o, "cutprice"));
    }

    private static JsonObject detail(Db db, JsonObject o) {
        if (o == null) return fail("订单不存在");
        JsonObject st = db.store(str(o, "mdid")), m = db.user(str(o, "mlsid"));
        return ok(Collections.singletonList(obj("xhorderno", str(o, "orderno"), "storename", str(st, "storename"), "saddress", str(st, "saddress"),
                "mlsname", str(m, "uname"), "mlstelphone", str(m, "telphone"), "address", str(o, "address"), "exprice", str(o, "exprice"),
                "plist", lines(db, o), "sptotalprice", money(goods(o)).toPlainString(), "tqprice", str(o, "tqprice"), "memid", num(o, "memid"),
                "yhq", str(o, "yhq"), "dikoujinbi", str(o, "dikoujinbi"), "readpage", str(o, "readpage"),
                "totalprice", money(toPay(db, o)).toPlainString(), "realprice", money(goods(o) + num(o, "exprice")).toPlainString(),
                "cutprice", num(o, "cutprice"), "sfshowcutprice", num(o, "cutprice") > 0 ? 1 : 0, "cutoffstate", num(o, "cutoffstate"),
                "kdtime", str(o, "createtime"), "paytypestr", str(o, "paytypestr"), "paytime", str(o, "paytime"))));
    }

    private static boolean reviewed(JsonObject o, String pid) {
        if (o.has("reviewed")) for (JsonElement e : o.getAsJsonArray("reviewed")) if (e.getAsString().equals(pid)) return true;
        return false;
    }

    /** Moves a row from one state to another; anything else is refused. */
    private static JsonObject move(JsonObject o, int from, int to) {
        if (o == null) return fail("订单不存在");
        if (num(o, "state") != from) return fail("订单状态已变更，操作失败");
        o.addProperty("state", to);
        return ok(to == 0 ? "取消成功" : "确认成功", null);
    }

    private static List<JsonObject> serviceLines(Db db, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject(), p = db.one("packages", "yid", str(l, "tcid"));
            List<JsonObject> own = db.rows("owned", w -> is(w, "khid", str(o, "userid")) && is(w, "tcid", str(l, "tcid")));
            out.add(with(l, "pname", l.has("pname") ? str(l, "pname") : str(p, "pname"), "packageimgs", str(p, "packageimgs"),
                    "yqname", str(p, "tags"), "left", own.isEmpty() ? null : str(own.get(0), "shengyushuliang")));
        }
        return out;
    }

    private static double serviceTotal(JsonObject o) {
        double t = 0;
        for (JsonElement e : o.getAsJsonArray("lines")) t += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "sycs");
        return t;
    }

    /** Confirms a service order: the sessions are used up from the customer's packages or card and the therapist is told. */
    private static JsonObject confirm(Db db, String orderno) {
        JsonObject o = db.one("services", "xhorderno", orderno);
        if (o == null || num(o, "state") != 3) return fail("订单不存在或已确认");
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("tcid")) {
                for (JsonObject w : db.rows("owned", w -> is(w, "khid", str(o, "userid")) && is(w, "tcid", str(l, "tcid")))) {
                    Db.set(w, "shengyushuliang", Math.max(0, num(w, "shengyushuliang") - num(l, "sycs")));
                }
            } else {
                JsonObject card = db.one("cards", "orderno", str(o, "card"));
                if (card != null) for (JsonElement i : card.getAsJsonArray("items")) {
                    if (is(i.getAsJsonObject(), "pname", str(l, "pname"))) Db.set(i.getAsJsonObject(), "left", num(i.getAsJsonObject(), "left") - num(l, "sycs"));
                }
            }
        }
        o.addProperty("state", 2);
        push(db, str(o, "mlsid"), "顾客已确认服务订单" + orderno);
        return ok("确认成功", null);
    }

    private static double kxToPay(JsonObject b) {
        return Math.max(0, num(b, "price") * num(b, "sl") - num(b, "jinbidikou"));
    }

    /** Keeps an unpaid amount payable as a row of {@code orders} (otype 2 card bill, 3 tip), which the payment requests charge. */
    private static JsonObject bill(Db db, JsonObject src, String orderno, int otype, double amount) {
        JsonObject o = db.one("orders", "orderno", orderno);
        if (o == null) o = db.add("orders", "id", obj("orderno", orderno, "userid", num(src, "userid"), "otype", otype, "state", 1,
                "mlsid", num(src, "mlsid"), "mdid", str(src, "mdid"), "createtime", Db.now(), "lines", new JsonArray()));
        if (num(o, "state") == 1) Db.set(o, "total", amount);
        return o;
    }

    /** A card bill paid through the payment requests moves on to "to confirm". */
    private static void kxSync(Db db, JsonObject b) {
        if (num(b, "state") != 1) return;
        JsonObject o = bill(db, b, str(b, "orderno"), 2, kxToPay(b));
        if (num(o, "state") == 2) {
            b.addProperty("state", 2);
            b.addProperty("paytype", str(o, "paytypestr"));
            b.addProperty("paytime", str(o, "paytime"));
        }
    }

    private static void push(Db db, String to, String text) {
        db.add("pushes", "pid", obj("to", to, "text", text, "time", Db.now()));
    }
}
