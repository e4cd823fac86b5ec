// Stand-in server: one request with its query, form and JSON-body parameters merged.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    /** Path segments after the matched route ({@code user/GetMygwcList/12/1/20} → {@code 12,1,20}). */
    public final String[] args;
    public final Map<String, JsonElement> p = new LinkedHashMap<>();
    public JsonElement body;
    /** How many files a multipart body holds (parts with a file name). */
    public final int files;

    Req(HttpExchange ex, String rest) {
        this.args = rest == null ? new String[0] : rest.split("/", -1);
        form(ex.getRequestURI().getRawQuery());
        String text = read(ex.getRequestBody()).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher f = Pattern.compile("filename=\"[^\"]+\"").matcher(type.startsWith("multipart/") ? text : "");
        int n = 0;
        while (f.find()) n++;
        files = n;
        if (text.startsWith("{") || text.startsWith("[")) {
            body = new JsonParser().parse(text);
            if (body.isJsonObject()) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) p.put(e.getKey(), e.getValue());
        } else if (type.contains("x-www-form-urlencoded")) {
            form(text);
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(k, "UTF-8"), new JsonPrimitive(URLDecoder.decode(v, "UTF-8")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static String read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String s(String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    public double d(String k, double def) {
        String v = s(k);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int i(String k, int def) {
        return (int) d(k, def);
    }

    /** A list parameter: a JSON array, or a comma-separated string. */
    public List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (e != null && !e.isJsonNull()) for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    public String arg(int i) {
        return i < args.length ? args[i] : "";
    }
}
