// Stand-in server: the server's state, tables of JSON rows seeded from data.json and kept in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class Db {
    /** data.json: top-level arrays are tables, {@code config} holds single settings and objects. */
    private final JsonObject root;

    Db(Path data) throws IOException {
        root = new JsonParser().parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray table(String t) {
        if (!root.has(t)) root.add(t, new JsonArray());
        return root.getAsJsonArray(t);
    }

    public List<JsonObject> rows(String t, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(t)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    public List<JsonObject> where(String t, String k, Object v) {
        return rows(t, o -> is(o, k, v));
    }

    public JsonObject one(String t, String k, Object v) {
        List<JsonObject> l = where(t, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row, giving it the next free number under {@code idKey}. */
    public JsonObject add(String t, String idKey, JsonObject row) {
        long max = 0;
        for (JsonElement e : table(t)) max = Math.max(max, (long) num(e.getAsJsonObject(), idKey));
        row.addProperty(idKey, max + 1);
        table(t).add(row);
        return row;
    }

    public int remove(String t, Predicate<JsonObject> f) {
        int n = 0;
        for (Iterator<JsonElement> it = table(t).iterator(); it.hasNext(); ) {
            if (f.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    public JsonObject config(String k) {
        return root.getAsJsonObject("config").getAsJsonObject(k);
    }

    public String setting(String k) {
        return str(root.getAsJsonObject("config"), k);
    }

    public JsonObject user(String userid) {
        return one("users", "userid", userid);
    }

    public JsonObject store(Object mdid) {
        return one("stores", "storeid", mdid);
    }

    /** Credits (or with a negative amount debits) gold coins and writes the ledger line. */
    public void gold(JsonObject user, double amount, String reason) {
        double total = num(user, "jbtotal") + amount;
        set(user, "jbtotal", total);
        JsonObject line = new JsonObject();
        line.add("userid", user.get("userid"));
        set(line, "price", amount);
        line.addProperty("cztime", now());
        line.addProperty("reamk", reason);
        line.addProperty("jbtype", amount >= 0 ? 1 : 2);
        set(line, "totalprice", total);
        add("gold", "jid", line);
    }

    /** A row is offered in a store when it names no store ({@code mdid} absent or 0) or that store. */
    public static boolean inStore(JsonObject o, Object mdid) {
        return !o.has("mdid") || num(o, "mdid") == 0 || is(o, "mdid", mdid);
    }

    public static boolean is(JsonObject o, String k, Object v) {
        String s = str(o, k);
        if (s == null || v == null) return false;
        String w = String.valueOf(v);
        if (s.equals(w)) return true;
        try {
            return Double.parseDouble(s) == Double.parseDouble(w);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores a number, whole numbers without a fraction. */
    public static void set(JsonObject o, String k, double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) o.addProperty(k, (long) v);
        else o.addProperty(k, StandIn.money(v));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
