// Stand-in server: announcements, therapist vote ranking, friend remarks and slimming plans with their daily tasks.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.Db.is;
import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.ok;
import static standin.StandIn.page;
import static standin.StandIn.with;

final class MiscApi {
    private MiscApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("Packgae/Getgonggao", r -> {
            List<JsonObject> out = db.where("notices", "type", r.s("type"));
            out.sort(Comparator.comparing((JsonObject n) -> str(n, "fbtime")).reversed());
            return page(out, r);
        });
        s.on("Packgae/Getgonggaoinfo", r -> list(db.where("notices", "gid", r.s("gid"))));
        s.on("Packgae/GetVoteRanking", r -> {
            List<JsonObject> all = db.rows("votes", v -> true), out = new ArrayList<>();
            all.sort(Comparator.comparingDouble((JsonObject v) -> -num(v, "votecount")));
            String word = r.s("sword", "");
            for (int i = 0; i < all.size(); i++) {
                JsonObject v = all.get(i), st = db.store(str(v, "mdid"));
                String storename = st == null ? "" : str(st, "storename");
                if (str(v, "mlsname").contains(word) || str(v, "telphone").contains(word) || storename.contains(word)) {
                    out.add(with(v, "ranking", i + 1, "storename", storename));
                }
            }
            return page(out, r);
        });
        s.on("user/GetUserinfoForTel", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.where("users", "telphone", r.s("telphone"))) {
                JsonObject st = db.store(str(u, "mdid"));
                out.add(with(u, "storename", st == null ? "" : str(st, "storename")));
            }
            return out.isEmpty() ? with(fail("该手机号未注册"), "data", out) : ok(out);
        });
        s.on("user/AddBeizhu", r -> {
            JsonObject u = db.one("users", "telphone", r.s("telphone"));
            if (u == null || db.user(r.s("curuserid")) == null) return fail("用户不存在");
            u.addProperty("bzm", r.s("reamk"));
            u.addProperty("bzuserid", r.s("curuserid"));
            return ok(null);
        });
        s.on("user/UpdateBeizhu", r -> {
            JsonObject u = db.user(r.s("xiugaiid"));
            if (u == null || !u.has("bzm")) return fail("备注不存在");
            u.addProperty("bzm", r.s("reamk"));
            return ok(null);
        });
        s.on("user/GetSchExeList", r -> list(db.rows("plans", p -> true)));
        s.on("user/GetSchexeDetails", r -> {
            JsonObject p = db.one("plans", "ids", r.s("ids"));
            if (p == null) return fail("计划不存在");
            Set<String> users = new HashSet<>(), fullDays = new HashSet<>();
            for (JsonObject d : db.where("punches", "plan", str(p, "ids"))) users.add(str(d, "userid"));
            for (JsonObject d : db.rows("punches", d -> is(d, "plan", str(p, "ids")) && is(d, "userid", r.s("userid")))) {
                if (done(db, p, r.s("userid"), str(d, "dt"))) fullDays.add(str(d, "dt"));
            }
            double rate = Math.min(100, fullDays.size() * 100.0 / num(p, "days"));
            return ok(obj("title", str(p, "title"), "imgs", str(p, "imgs"), "details", str(p, "details"), "attendcount", users.size(),
                    "isstart", users.contains(r.s("userid")) ? 1 : 0, "iscomplete", rate >= 100 ? 1 : 0, "startrate", String.format("%.1f", rate)));
        });
        s.on("user/GetSchexeDetailsQuest", r -> {
            JsonObject p = db.one("plans", "ids", r.s("ids"));
            if (p == null) return fail("计划不存在");
            List<JsonObject> quests = new ArrayList<>();
            for (JsonElement q : p.getAsJsonArray("quests")) {
                quests.add(with(q.getAsJsonObject(), "selected", punched(db, r.s("userid"), str(q.getAsJsonObject(), "ids"), r.s("dt")) ? 1 : 0));
            }
            return ok(obj("title", str(p, "title"), "imgs", str(p, "imgs"), "shareUrl", str(p, "shareUrl"), "questList", quests));
        });
        s.on("user/UpdateSchexeQuest", r -> {
            JsonObject p = null;
            for (JsonObject c : db.rows("plans", x -> true)) for (JsonElement q : c.getAsJsonArray("quests")) if (is(q.getAsJsonObject(), "ids", r.s("ids"))) p = c;
            if (p == null || db.user(r.s("userid")) == null) return fail("任务不存在");
            String userid = r.s("userid"), ids = r.s("ids"), dt = r.s("dt");
            db.remove("punches", d -> is(d, "userid", userid) && is(d, "quest", ids) && is(d, "dt", dt));
            if (r.i("enable", 0) == 1) db.add("punches", "pid", obj("userid", userid, "plan", str(p, "ids"), "quest", ids, "dt", dt));
            return ok(null);
        });
    }

    private static boolean punched(Db db, String userid, String quest, String dt) {
        return !db.rows("punches", d -> is(d, "userid", userid) && is(d, "quest", quest) && is(d, "dt", dt)).isEmpty();
    }

    private static boolean done(Db db, JsonObject plan, String userid, String dt) {
        for (JsonElement q : plan.getAsJsonArray("quests")) if (!punched(db, userid, str(q.getAsJsonObject(), "ids"), dt)) return false;
        return true;
    }
}
