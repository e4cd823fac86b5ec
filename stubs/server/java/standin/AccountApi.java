// Stand-in server: account requests (SMS codes, register, passwords, stores, WeChat sign-in) and the My tab's requests.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.ok;
import static standin.StandIn.with;

final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("user/GetRegisterSMSCode", r -> {
            String tel = r.s("telphone", "");
            if (tel.length() != 11) return fail("请输入正确的手机号");
            if ("0".equals(r.s("type")) && db.one("users", "telphone", tel) != null) return fail("该手机号已注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.remove("sms", o -> Db.is(o, "telphone", tel));
            db.table("sms").add(obj("telphone", tel, "code", code, "type", r.s("type"), "time", Db.now()));
            return ok(code, null);
        });
        s.on("user/AddUser", r -> {
            String tel = r.s("telphone", "");
            if (tel.isEmpty() || r.s("password", "").isEmpty()) return fail("手机号和密码不能为空");
            if (db.one("users", "telphone", tel) != null) return fail("该手机号已注册");
            if (db.store(r.s("mdid")) == null) return fail("请选择门店");
            JsonObject u = db.add("users", "userid", newUser(tel, r.s("password"), r.s("uname", ""), r.s("mdid")));
            u.addProperty("usertype", r.i("usertype", 1));
            return ok("注册成功", Collections.singletonList(UserApi.view(db, u)));
        });
        s.on("user/UpdateUserPass", r -> {
            JsonObject u = db.one("users", "telphone", r.s("telephone", ""));
            if (u == null) return fail("该手机号未注册");
            if (r.s("pass", "").isEmpty()) return fail("新密码不能为空");
            u.addProperty("password", r.s("pass"));
            return ok("修改密码成功", null);
        });
        s.on("user/GetStoreList", r -> {
            double lon = r.d("lon", 0), lat = r.d("lat", 0);
            String word = r.s("sword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : db.rows("stores", st -> word == null || str(st, "storename").contains(word))) {
                double km = Math.hypot((num(st, "lon") - lon) * 96, (num(st, "lat") - lat) * 111);
                out.add(with(st, "jl", km, "jlstr", lon == 0 && lat == 0 ? "" : String.format("%.1fkm", km)));
            }
            out.sort(Comparator.comparingDouble(o -> num(o, "jl")));
            return list(out);
        });
        s.on("oauth2/access_token", r -> {
            JsonObject w = r.s("code") == null ? null : db.one("wechat", "code", r.s("code"));
            if (w == null) return obj("errcode", 40029, "errmsg", "invalid code");
            w.remove("code");
            w.addProperty("access_token", "wxat-" + RANDOM.nextInt(1 << 30));
            // The reply says the token lasts 7200 seconds, as WeChat's does, but nothing here ever
            // expires it. A token stays valid in the "wechat" row until another code exchange
            // replaces it.
            return obj("errcode", 0, "access_token", str(w, "access_token"), "expires_in", 7200, "refresh_token", "wxrt-" + str(w, "openid"),
                    "openid", str(w, "openid"), "scope", "snsapi_userinfo", "unionid", str(w, "unionid"));
        });
        s.on("userinfo", r -> {
            JsonObject w = db.one("wechat", "access_token", r.s("access_token", ""));
            if (w == null || !Db.is(w, "openid", r.s("openid"))) return obj("errcode", 40001, "errmsg", "invalid credential");
            // A successful reply here carries errcode 0. WeChat's userinfo leaves errcode out when
            // it succeeds.
            JsonObject o = with(w, "errcode", 0);
            o.remove("access_token");
            return o;
        });
        s.on("user/AddWXuser", r -> {
            String tel = r.s("telephone", "");
            JsonObject u = db.one("users", "telphone", tel);
            if (tel.length() != 11) return fail("请输入正确的手机号");
            if (u != null && num(u, "usertype") != 1) return fail("非用户不可使用微信登录");
            if (u == null) {
                if (r.s("password", "").isEmpty()) return fail("请输入密码");
                if (db.store(r.s("mdid")) == null) return fail("请选择门店");
                u = db.add("users", "userid", newUser(tel, r.s("password"), r.s("nickname", ""), r.s("mdid")));
                u.addProperty("sex", r.i("sex", 0));
                u.addProperty("uimage", r.s("faceimg", ""));
                u.addProperty("littleimg", r.s("littleimg", ""));
            }
            u.addProperty("unionid", r.s("unionid", ""));
            u.addProperty("openid", r.s("openid", ""));
            return ok("登录成功", Collections.singletonList(UserApi.view(db, u)));
        });
        s.on("user/updateWxopendid", r -> {
            JsonObject u = db.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (r.s("opendid", "").isEmpty()) return fail("微信授权失败");
            u.addProperty("openid", r.s("opendid"));
            u.addProperty("wechatrealname", r.s("wechatrealname", ""));
            return ok("微信授权成功", null);
        });
        s.on("user/updateNickname", r -> update(db, r, "uname", r.s("nickname", "").trim()));
        s.on("user/updateSex", r -> update(db, r, "sex", r.s("sex", "")));
        s.on("user/updateBirthday", r -> update(db, r, "birthday", r.s("birthday", "")));
        s.on("user/updateWxno", r -> update(db, r, "wxno", r.s("wxno", "").trim()));
        s.on("user/updateFaceimg", r -> {
            JsonObject o = update(db, r, "uimage", r.s("faceimg", ""));
            if (o.get("success").getAsBoolean()) db.user(r.s("userid")).addProperty("littleimg", r.s("littleimg", ""));
            return o;
        });
        s.on("user/updateBirthday_New", r -> {
            JsonObject u = db.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (!str(u, "birthday").isEmpty()) return fail("生日已设置，不可修改");
            if (!r.s("birthday", "").matches("\\d{4}-\\d{2}-\\d{2}")) return fail("请选择正确的日期");
            u.addProperty("birthday", r.s("birthday"));
            return ok("修改成功", r.s("birthday"));
        });
        s.on("user/updatePhone", r -> {
            JsonObject u = db.user(r.s("userid"));
            String tel = r.s("phone", "");
            if (u == null || !r.s("password", "").equals(str(u, "password"))) return fail("密码错误");
            if (tel.length() != 11) return fail("请输入正确的手机号");
            if (db.one("users", "telphone", tel) != null) return fail("该手机号已注册");
            u.addProperty("telphone", tel);
            return ok("修改成功", null);
        });
        s.on("user/UserStoCanMod", r -> {
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : ok(obj("canmodify", num(u, "stomod") == 0));
        });
        s.on("user/UserStoMod", r -> {
            JsonObject u = db.user(r.s("userid")), st = db.store(r.s("storeid"));
            if (u == null || st == null) return fail("门店不存在");
            if (num(u, "stomod") != 0) return fail("门店只能更改一次");
            u.add("mdid", st.get("storeid"));
            u.addProperty("stomod", 1);
            return ok("门店更改成功", obj("storeid", str(st, "storeid"), "storename", str(st, "storename"), "saddress", str(st, "saddress")));
        });
        s.on("user/GetMyjinbi", r -> {
            List<JsonObject> out = db.where("gold", "userid", r.s("userid"));
            out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "jid")).reversed());
            return StandIn.page(out, r);
        });
        s.on("user/GetMysc", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("collections", "userid", r.arg(0))) {
                int type = (int) num(c, "type");
                JsonObject t = type == 0 ? db.one("products", "pid", str(c, "pid")) : type == 1 ? db.one("articles", "mid", str(c, "pid"))
                        : db.one("packages", "yid", str(c, "pid"));
                if (t == null) continue;
                out.add(obj("sid", str(c, "sid"), "pid", num(c, "pid"), "type", type, "promark", str(t, "promark") == null ? "0" : str(t, "promark"),
                        "pname", type == 1 ? str(t, "mtitle") : str(t, "pname"), "pimages", type == 0 ? str(t, "pimages") : type == 1 ? str(t, "mimages") : str(t, "packageimgs"),
                        "price", type == 1 ? "" : str(t, "price"), "oldprice", type == 0 ? str(t, "oldprice") : type == 2 ? str(t, "originalprice") : ""));
            }
            out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "sid")).reversed());
            return StandIn.page(out, Integer.parseInt(r.arg(1)), Integer.parseInt(r.arg(2)));
        });
        s.on("user/DeleteMyscyds", r -> {
            List<String> ids = r.strs("deids");
            if (ids.isEmpty()) return fail("请选择要删除的收藏");
            return ok("删除成功", db.remove("collections", c -> ids.contains(str(c, "sid"))));
        });
        s.on("user/GetMyaddresslist", r -> {
            List<JsonObject> out = db.where("addresses", "userid", r.arg(0));
            out.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, "sfmr")));
            return list(out);
        });
        s.on("user/AddMyAddress", r -> saveAddress(db, r, null));
        s.on("user/updateMyAddress", r -> {
            JsonObject a = db.one("addresses", "aid", r.s("aid"));
            return a == null || !Db.is(a, "userid", r.s("userid")) ? fail("地址不存在") : saveAddress(db, r, a);
        });
        s.on("user/SetMyaddressdefault", r -> {
            JsonObject a = db.one("addresses", "aid", r.arg(0));
            if (a == null || !Db.is(a, "userid", r.arg(1))) return fail("地址不存在");
            for (JsonObject o : db.where("addresses", "userid", r.arg(1))) o.addProperty("sfmr", o == a ? 1 : 0);
            return ok("设置成功", null);
        });
        s.on("user/DeleteForMyaddress", r -> db.remove("addresses", a -> Db.is(a, "aid", r.arg(0))) > 0 ? ok("删除成功", null) : fail("地址不存在"));
        s.on("area/GetProvince", r -> areas(db, 1, null));
        s.on("area/GetCityByProvinceName", r -> areas(db, 2, r.s("provincename")));
        s.on("area/GetCountryByCityName", r -> areas(db, 3, r.s("cityname")));
        s.on("user/getCode_info", r -> {
            JsonObject c = db.one("codes", "code", r.s("code", "").trim());
            if (c == null) return fail("兑换码不存在");
            if (num(c, "used") == 1) return fail("该兑换码已使用");
            List<JsonObject> sp = new ArrayList<>(), tc = new ArrayList<>();
            for (JsonObject o : items(c, "spinfo")) {
                JsonObject p = db.one("products", "pid", str(o, "pid"));
                sp.add(obj("spname", str(p, "pname"), "price", num(p, "price"), "shuliang", num(o, "shuliang")));
            }
            for (JsonObject o : items(c, "tcinfo")) {
                JsonObject p = db.one("packages", "yid", str(o, "yid"));
                tc.add(obj("tcname", str(p, "pname"), "price", num(p, "price"), "shuliang", num(o, "shuliang")));
            }
            return ok(obj("spinfo", sp, "tcinfo", tc));
        });
        s.on("user/tuihuanCode", r -> {
            JsonObject c = db.one("codes", "code", r.s("code", "").trim()), u = db.user(r.s("userid"));
            if (c == null || u == null) return fail("兑换码不存在");
            if (num(c, "used") == 1) return fail("该兑换码已使用");
            JsonObject mls = db.user(r.s("mlsid"));
            if (mls == null || num(mls, "usertype") == 1) return fail("请选择美疗师");
            for (JsonObject o : items(c, "tcinfo")) {
                JsonObject p = db.one("packages", "yid", str(o, "yid"));
                int n = (int) num(o, "shuliang");
                db.table("owned").add(obj("tcid", num(p, "yid"), "khid", num(u, "userid"), "tcmc", str(p, "pname"), "zongshuliang", n, "shengyushuliang", n,
                        "shuliang", n, "packageimgs", str(p, "packageimgs"), "price", str(p, "pricestr"), "nursingtime", num(p, "nursingtime"),
                        "tjtime", Db.now(), "tcjiage", num(p, "price"), "zongtcjiage", num(p, "price") * n, "mdid", r.s("mdid"), "mlsid", r.s("mlsid")));
            }
            c.addProperty("used", 1);
            c.add("userid", u.get("userid"));
            c.addProperty("mdid", r.s("mdid"));
            c.addProperty("mlsid", r.s("mlsid"));
            c.addProperty("usetime", Db.now());
            return ok("兑换成功", null);
        });
    }

    private static JsonObject update(Db db, Req r, String key, String value) {
        JsonObject u = db.user(r.s("userid"));
        if (u == null) return fail("用户不存在");
        if (value.isEmpty()) return fail("内容不能为空");
        u.addProperty(key, value);
        return ok("修改成功", null);
    }

    private static JsonObject saveAddress(Db db, Req r, JsonObject a) {
        String[] keys = {"shr", "lxdh", "szdz", "jd", "xxdz"};
        for (String k : keys) if (!"jd".equals(k) && r.s(k, "").trim().isEmpty()) return fail("请填写完整的收货信息");
        if (db.user(r.s("userid")) == null) return fail("用户不存在");
        if (a == null) a = db.add("addresses", "aid", obj("userid", Long.parseLong(r.s("userid"))));
        for (String k : keys) a.addProperty(k, r.s(k, "").trim());
        a.addProperty("telphone", r.s("lxdh").trim());
        List<JsonObject> mine = db.where("addresses", "userid", r.s("userid"));
        boolean def = r.i("sfmr", 0) == 1 || mine.size() == 1;
        if (def) for (JsonObject o : mine) o.addProperty("sfmr", 0);
        a.addProperty("sfmr", def ? 1 : 0);
        return ok("保存成功", null);
    }

    private static JsonObject areas(Db db, int level, String parent) {
        return list(db.rows("areas", a -> num(a, "level") == level && (parent == null || Db.is(a, "parent", parent))));
    }

    private static List<JsonObject> items(JsonObject c, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has(key)) c.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject newUser(String tel, String password, String name, String mdid) {
        return obj("telphone", tel, "password", password, "usertype", 1, "usertypestr", "顾客", "uname", name, "unickname", name,
                "sex", 0, "birthday", "", "wxno", "", "uimage", "", "littleimg", "", "mdid", Long.parseLong(mdid),
                "regtime", Db.now(), "islhb", 0, "viprate", 0, "jbtotal", 0, "mywallet", 0, "unionid", "", "openid", "");
    }
}
