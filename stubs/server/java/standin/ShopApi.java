// Stand-in server: store-tab catalogue, search, product page and cart requests (Packgae/GetNewProMenu, GetThreeProlist, user/*gwc*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

final class ShopApi {
    private ShopApi() {
    }

    static void register(StandIn s) {
        Db db = s.db;
        s.on("Packgae/GetNewProMenu", r -> list(db.rows("menus", m -> is(m, "kind", r.s("ptype"))
                && (r.i("ptype", 0) != 2 || is(m, "parent", r.s("ids"))))));
        s.on("Packgae/GetThreeProlist", r -> {
            String ids = r.s("ids");
            List<String> filters = r.strs("searchids");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.rows("products", p -> inStore(p, r.s("mdid")))) {
                JsonObject menu = db.one("menus", "ids", str(p, "menu"));
                boolean inMenu = is(p, "menu", ids) || r.i("type", 1) == 0 && is(menu, "parent", ids);
                List<String> has = new ArrayList<>();
                if (p.has("filters")) for (JsonElement f : p.getAsJsonArray("filters")) has.add(f.getAsString());
                if (inMenu && has.containsAll(filters)) out.add(HomeApi.product(db, p, r.s("userid")));
            }
            return page(out, r);
        });
        s.on("Packgae/GetPeoductListByPtype_New_Search", r -> {
            String like = r.s("likeName", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.rows("products", p -> inStore(p, r.s("mdid")) && str(p, "pname").contains(like))) out.add(HomeApi.product(db, p, r.s("userid")));
            return page(out, r);
        });
        s.on("Packgae/GetPeoductDetailInfo", r -> {
            JsonObject p = db.one("products", "pid", r.s("pid"));
            if (p == null) return fail("商品不存在");
            JsonArray reviews = new JsonArray();
            for (JsonObject pj : db.where("reviews", "productid", r.s("pid"))) {
                JsonObject u = db.user(str(pj, "userid"));
                List<String> pics = new ArrayList<>();
                if (pj.has("piclist")) for (JsonElement e : pj.getAsJsonArray("piclist")) pics.add(e.getAsString());
                reviews.add(obj("userid", num(pj, "userid"), "uname", str(u, "uname"), "littleimg", str(u, "littleimg"), "pcontent", str(pj, "pcontent"),
                        "uploadimages", String.join(",", pics), "zhpf", (int) num(pj, "zhpf")));
            }
            return ok(Collections.singletonList(obj("sppjcount", reviews.size(), "product", HomeApi.product(db, p, r.s("userid")), "evaluationList", reviews)));
        });
        s.on("user/GetIsgoumai", r -> {
            JsonObject p = db.one("products", "pid", r.s("pid")), u = db.user(r.s("userid"));
            if (p == null || u == null || !"1".equals(str(p, "promark"))) return fail("该商品不可金币兑换");
            if (OrderApi.exchanged(db, r.s("userid"), r.s("pid"))) return fail("不可重复购买优惠商品");
            return num(u, "jbtotal") < num(p, "jbdk") ? fail("金币不足") : ok(null);
        });
        s.on("user/AddGouwuche", r -> {
            JsonObject p = db.one("products", "pid", r.s("spid"));
            if (p == null || db.user(r.s("userid")) == null) return fail("商品或用户不存在");
            if (num(p, "buymiss") == 1) return fail("该商品不能加入购物车");
            JsonObject line = line(db, r.s("userid"), r.s("spid"));
            int n = Math.max(1, r.i("counts", 1));
            if (line == null) db.add("carts", "gwcid", obj("userid", Long.parseLong(r.s("userid")), "spid", num(p, "pid"), "counts", n));
            else Db.set(line, "counts", num(line, "counts") + n);
            return ok("加入购物车成功", null);
        });
        s.on("user/GetMygwcList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : db.where("carts", "userid", r.arg(0))) out.add(cartLine(db, l));
            return page(out, Integer.parseInt(r.arg(1)), Integer.parseInt(r.arg(2)));
        });
        s.on("user/GetMygwcjiajian", r -> {
            JsonObject l = db.one("carts", "gwcid", r.s("gwcid"));
            if (l != null && !is(l, "userid", r.s("userid"))) return fail("购物车记录不存在");
            if (l != null && r.p.containsKey("counts")) Db.set(l, "counts", Math.max(1, r.i("counts", 1)));
            else if (l != null && r.i("count", 0) != 0) Db.set(l, "counts", Math.max(1, num(l, "counts") + (r.i("type", 0) == 1 ? 1 : -1)));
            List<String> checked = r.strs("gwcids");
            double total = 0;
            for (JsonObject c : db.where("carts", "userid", r.s("userid"))) {
                if (!r.p.containsKey("gwcids") || checked.stream().anyMatch(id -> is(c, "gwcid", id))) {
                    total += num(db.one("products", "pid", str(c, "spid")), "price") * num(c, "counts");
                }
            }
            return ok(Collections.singletonList(obj("totalprice", money(total).toPlainString())));
        });
        s.on("user/Deletegwcforid", r -> db.remove("carts", c -> is(c, "gwcid", r.arg(0))) > 0 ? ok("删除成功", null) : fail("购物车记录不存在"));
        s.on("user/DeleteALLgwcforuserid", r -> {
            db.remove("carts", c -> is(c, "userid", r.arg(0)));
            return ok("购物车已清空", null);
        });
        s.on("KaXiang/GetYhqTip", r -> ok(Collections.singletonList(obj("tip", db.setting("yhqTip")))));
    }

    static JsonObject line(Db db, String userid, String spid) {
        List<JsonObject> l = db.rows("carts", c -> is(c, "userid", userid) && is(c, "spid", spid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A cart line with its product's display fields (GetMyGwcListResBean / CartFragmentBeans). */
    static JsonObject cartLine(Db db, JsonObject l) {
        JsonObject p = db.one("products", "pid", str(l, "spid"));
        JsonObject o = with(l, "isCheck", false);
        for (String k : new String[]{"pid", "pname", "pimages", "price", "gglx", "promark", "tjjb", "isexpress", "jbdk"}) o.add(k, p.get(k));
        return o;
    }
}
