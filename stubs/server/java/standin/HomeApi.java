// Stand-in server: splash and home-tab content requests (banners, tiles, popup, ad slot, rows, articles, H5 table).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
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

final class HomeApi {
    private HomeApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("user/GetBannerGuid", r -> list(db.where("guides", "type", r.s("type"))));
        s.on("user/GetStoreBanner", r -> {
            JsonObject u = db.user(r.s("userid"));
            return u == null ? fail("用户不存在") : list(db.rows("banners", b -> inStore(b, str(u, "mdid"))));
        });
        s.on("user/BannerClick", r -> {
            JsonObject b = db.one("banners", "bid", r.s("ids"));
            if (b == null) return fail("没有该广告");
            Db.set(b, "clicks", num(b, "clicks") + 1);
            return ok(null);
        });
        s.on("Packgae/getNtypeOneCount", r -> ok(db.rows("notifications", n -> is(n, "userid", r.s("userid")) && num(n, "state") == 1).size()));
        s.on("NewMain/GetNewMain", r -> list(db.rows("tiles", t -> true)));
        s.on("NewMain/GetPackageList_new_group_packegesname", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> groups = new ArrayList<>();
            for (JsonObject p : db.rows("packages", p -> inStore(p, r.s("mdid")))) {
                if (!groups.contains(str(p, "parid"))) {
                    groups.add(str(p, "parid"));
                    out.add(p);
                }
            }
            return page(out, r);
        });
        s.on("NewMain/GetPeoductListByPtype_New_rq", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.rows("products", p -> num(p, "hot") == 1 && inStore(p, r.s("mdid")))) out.add(product(db, p, r.s("userid")));
            return page(out, r);
        });
        s.on("Packgae/HomePopup", r -> ok(promo(db, db.config("popup"))));
        s.on("Packgae/Guangaowei", r -> ok(promo(db, db.config("adslot"))));
        s.on("Packgae/HomePopupDetailsList", r -> promoList(db, db.config("popup"), r.s("userid")));
        s.on("Packgae/GuangaoweiDetailsList", r -> promoList(db, db.config("adslot"), r.s("userid")));
        s.on("user/Gett_waddress", r -> list(db.rows("waddress", w -> true)));
        s.on("MeiLShi/GetYmmxList", r -> {
            List<JsonObject> out = db.where("articles", "mtype", r.arg(0));
            out.sort(Comparator.comparing((JsonObject a) -> str(a, "mtime")).reversed());
            return page(out, Integer.parseInt(r.arg(1)), Integer.parseInt(r.arg(2)));
        });
    }

    /** A product row as the lists read it, with {@code issc} = collected by this user. */
    static JsonObject product(Db db, JsonObject p, String userid) {
        boolean collected = !db.rows("collections", c -> is(c, "userid", userid) && num(c, "type") == 0 && is(c, "pid", str(p, "pid"))).isEmpty();
        return with(p, "issc", collected ? 1 : 0);
    }

    /** Popup / ad slot; a goods target (ptype 2) carries that product's purchase flags. */
    private static JsonObject promo(Db db, JsonObject c) {
        JsonObject p = num(c, "ptype") == 2 ? db.one("products", "pid", str(c, "pid")) : null;
        JsonObject o = with(c);
        if (p != null) for (String k : new String[]{"promark", "jbdk", "buymiss", "isexpress", "canbuy"}) o.add(k, p.get(k));
        return o;
    }

    private static JsonObject promoList(Db db, JsonObject c, String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pid : c.getAsJsonArray("pids")) {
            JsonObject p = db.one("products", "pid", pid.getAsString());
            if (p != null) out.add(product(db, p, userid));
        }
        JsonObject res = out.isEmpty() ? fail("暂无数据") : ok(null);
        res.add("data", obj("details", str(c, "details"), "list", out));
        return res;
    }
}
