// Stand-in server: users, log-in and profile requests (user/GetLogin, user/GetMy, ...).
package standin;

import com.google.gson.JsonObject;

import java.util.Collections;

import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.ok;
import static standin.StandIn.with;

final class UserApi {
    private UserApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("user/GetLogin", r -> {
            String phone = r.s("telphone", "");
            JsonObject u = phone.isEmpty() ? null : db.one("users", "telphone", phone);
            if (u == null) return fail("该手机号未注册");
            if (!r.s("pass", "").equals(str(u, "password"))) return fail("密码错误");
            return ok("登录成功", Collections.singletonList(view(db, u)));
        });
        s.on("user/Getuser_unionid", r -> {
            String id = r.s("unionid", "");
            JsonObject u = id.isEmpty() ? null : db.one("users", "unionid", id);
            return u == null ? fail("该微信未绑定账号") : ok(Collections.singletonList(view(db, u)));
        });
        s.on("user/UpdateLoginInfo", r -> {
            JsonObject u = db.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            u.addProperty("phoneVersion", r.s("phoneVersion", ""));
            u.addProperty("sysVersion", r.s("sysVersion", ""));
            return ok(null);
        });
        s.on("user/GetMy", r -> {
            PackageApi.settle(db);
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : ok(Collections.singletonList(view(db, u)));
        });
        s.on("user/GetMytctongji", r -> {
            PackageApi.settle(db);
            return list(db.where("owned", "khid", r.s("khid")));
        });
        s.on("user/updateLHB", r -> {
            JsonObject u = db.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (num(u, "islhb") == 1) return fail("新人红包已领取过了");
            u.addProperty("islhb", 1);
            db.gold(u, Double.parseDouble(db.setting("newUserGold")), "新人红包");
            return ok("领取成功", null);
        });
    }

    /** The user as RegistEntity / PersonalInformationBeans read it: the row plus its store and member text. */
    static JsonObject view(Db db, JsonObject u) {
        JsonObject st = db.store(str(u, "mdid"));
        JsonObject card = db.one("vipcards", "ids", str(u, "viprate"));
        return with(u, "storename", str(st, "storename"), "saddress", str(st, "saddress"),
                "qydesc", card == null ? db.setting("qydesc") : str(card, "qydesc"));
    }
}
