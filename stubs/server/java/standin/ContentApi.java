// Stand-in server: content requests (articles, notifications, activities, sign-in, feedback, the beauty circle).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.Db.inStore;
import static standin.Db.is;
import static standin.Db.num;
import static standin.Db.str;
import static standin.StandIn.fail;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.ok;
import static standin.StandIn.page;
import static standin.StandIn.with;

final class ContentApi {
    private ContentApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("user/GetActionHd", r -> list(db.rows("activities", a -> inStore(a, r.s("mdid")))));
        s.on("MeiLShi/GetYmmxListinfo", r -> {
            JsonObject a = db.one("articles", "mid", r.arg(0));
            if (a == null) return fail("文章不存在");
            Db.set(a, "myueducishu", num(a, "myueducishu") + 1);
            return ok(Collections.singletonList(with(a, "issc", article(db, r.arg(1), r.arg(0)).isEmpty() ? 0 : 1)));
        });
        s.on("MeiLShi/AddSCMyMw", r -> {
            if (db.user(r.arg(0)) == null || db.one("articles", "mid", r.arg(1)) == null) return fail("文章不存在");
            if (article(db, r.arg(0), r.arg(1)).isEmpty()) db.add("collections", "sid", obj("userid", Long.parseLong(r.arg(0)), "pid", Long.parseLong(r.arg(1)), "type", 1));
            return ok("收藏成功", null);
        });
        s.on("MeiLShi/CancelSCMyMw", r -> db.remove("collections", c -> is(c, "userid", r.arg(0)) && num(c, "type") == 1 && is(c, "pid", r.arg(1))) > 0
                ? ok("取消成功", null) : fail("未收藏该文章"));
        s.on("Packgae/Gettzliebiaolist", r -> {
            int type = r.i("showtype", 0);
            List<JsonObject> out = db.rows("notifications", n -> is(n, "userid", r.s("userid")) && (type == 0 ? num(n, "state") == 1 : num(n, "ntype") == type));
            out.sort(Comparator.comparing((JsonObject n) -> str(n, "fbtime")).reversed());
            return page(out, r);
        });
        s.on("Packgae/GetShouyetongzhi", r -> list(db.rows("notifications", n -> is(n, "userid", r.s("userid")) && (r.i("type", 0) == 0 || num(n, "ntype") == r.i("type", 0)))));
        s.on("Packgae/UpdateReadState", r -> {
            List<JsonObject> l = db.rows("notifications", n -> is(n, "nid", r.s("nid")) && is(n, "userid", r.s("userid")));
            if (l.isEmpty()) return fail("消息不存在");
            l.get(0).addProperty("state", 0);
            return ok(null);
        });
        s.on("user/GetQdUserList", r -> {
            String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : db.rows("signins", q -> is(q, "userid", r.s("userid")) && str(q, "qdate").startsWith(month))) {
                out.add(obj("qdtime", String.valueOf(Integer.parseInt(str(q, "qdate").substring(8))), "isfgqd", false, "uid", num(q, "userid")));
            }
            return list(out);
        });
        s.on("user/IsQiandao", r -> signedToday(db, r.s("userid")) ? fail("今日已签到") : ok(null));
        s.on("user/qiandao_new", r -> {
            if (db.user(r.s("userid")) == null) return fail("用户不存在");
            if (signedToday(db, r.s("userid"))) return fail("今日已签到");
            db.add("signins", "qid", obj("userid", Long.parseLong(r.s("userid")), "qdate", today()));
            return ok("签到成功", null);
        });
        s.on("user/Addyjfk", r -> {
            String text = r.s("fkcontent", "").trim();
            if (text.isEmpty() || db.user(r.s("userid")) == null) return fail("请填写投诉内容");
            db.add("feedback", "fid", obj("userid", Long.parseLong(r.s("userid")), "mdid", r.s("mdid"), "fkcontent", text, "fktime", Db.now()));
            return ok("提交成功", null);
        });
        s.on("user/GetMqList", r -> page(posts(db, r.s("userid"), p -> true), r));
        s.on("user/GetMqList_My", r -> page(posts(db, r.s("userid"), p -> is(p, "userid", r.s("userid"))), r));
        s.on("user/GetMqList_like", r -> {
            String like = r.s("likestr", "");
            return page(posts(db, r.s("userid"), p -> str(p, "neirong").contains(like) || String.valueOf(str(db.user(str(p, "userid")), "uname")).contains(like)), r);
        });
        s.on("user/Putdianzan", r -> {
            if (db.one("moments", "mqid", r.s("meiquanid")) == null) return fail("美圈不存在");
            if (liked(db, r.s("meiquanid"), r.s("dianzanuserid")).isEmpty())
                db.add("likes", "did", obj("mqid", num(db.one("moments", "mqid", r.s("meiquanid")), "mqid"), "userid", Long.parseLong(r.s("dianzanuserid"))));
            return ok(null);
        });
        s.on("user/Canceldianzan", r -> db.remove("likes", l -> is(l, "mqid", r.s("meiquanid")) && is(l, "userid", r.s("dianzanuserid"))) > 0 ? ok(null) : fail("未点赞"));
        s.on("user/Putpl", r -> {
            String text = r.s("neirong", "").trim();
            if (db.one("moments", "mqid", r.s("meiquanid")) == null || text.isEmpty()) return fail("评论失败");
            JsonObject c = db.add("comments", "plid", obj("mqid", r.i("meiquanid", 0), "plzid", r.i("plzuserid", 0), "hfzid", r.i("huifuzheuserid", 0),
                    "plnr", text, "pltime", Db.now()));
            return ok(str(c, "plid"));
        });
        s.on("user/Deletepl", r -> db.remove("comments", c -> is(c, "plid", r.s("plid"))) > 0 ? ok(null) : fail("评论不存在"));
        s.on("user/Deletemq", r -> {
            if (db.remove("moments", p -> is(p, "mqid", r.s("mqid"))) == 0) return fail("美圈不存在");
            db.remove("likes", l -> is(l, "mqid", r.s("mqid")));
            db.remove("comments", c -> is(c, "mqid", r.s("mqid")));
            return ok(null);
        });
        s.on("user/PutMeiquan", r -> {
            String text = r.s("neirong", "").trim();
            if (text.isEmpty() || db.user(r.s("userid")) == null) return fail("发布失败");
            JsonElement imgs = r.p.get("mqimgs");
            db.add("moments", "mqid", obj("userid", Long.parseLong(r.s("userid")), "neirong", text, "pushtime", Db.now(),
                    "imgeslist", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray()));
            return ok("发布成功", null);
        });
    }

    private static List<JsonObject> article(Db db, String userid, String mid) {
        return db.rows("collections", c -> is(c, "userid", userid) && num(c, "type") == 1 && is(c, "pid", mid));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean signedToday(Db db, String userid) {
        return !db.rows("signins", q -> is(q, "userid", userid) && today().equals(str(q, "qdate"))).isEmpty();
    }

    private static List<JsonObject> liked(Db db, String mqid, String userid) {
        return db.rows("likes", l -> is(l, "mqid", mqid) && is(l, "userid", userid));
    }

    /** Posts newest first as BeautifulCircleEntity reads them, seen by {@code viewer}. */
    private static List<JsonObject> posts(Db db, String viewer, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.rows("moments", f)) {
            JsonObject u = db.user(str(p, "userid"));
            List<JsonObject> likes = new ArrayList<>(), pl = new ArrayList<>();
            for (JsonObject l : db.where("likes", "mqid", str(p, "mqid"))) likes.add(obj("userid", str(l, "userid"), "uname", str(db.user(str(l, "userid")), "uname")));
            for (JsonObject c : db.where("comments", "mqid", str(p, "mqid"))) {
                pl.add(with(c, "plz", str(db.user(str(c, "plzid")), "uname"), "hfz", num(c, "hfzid") == 0 ? null : str(db.user(str(c, "hfzid")), "uname"),
                        "isdelete", is(c, num(c, "hfzid") != 0 ? "hfzid" : "plzid", viewer) ? 1 : 0));
            }
            out.add(with(p, "uname", str(u, "uname"), "uimage", str(u, "uimage"), "ismymq", is(p, "userid", viewer) ? 1 : 0,
                    "myisdz", liked(db, str(p, "mqid"), viewer).isEmpty() ? "0" : "1", "getdzlist", likes, "getPl", pl));
        }
        out.sort(Comparator.comparingDouble((JsonObject p) -> -num(p, "mqid")));
        return out;
    }
}
