/** Stand-in for Volley's StringRequest (shrunken name c.a.b.v.h): delivers the response body as a String. */
package c.a.b.v;

import c.a.b.n;
import c.a.b.p;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class h extends n {

    private final p.b_2 listener;

    public h(int method, String url, p.b_2 listener, p.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Object parseResponse(byte[] body, String contentType) {
        return new String(body, charsetOf(contentType));
    }

    @Override
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.a(response);
        }
    }

    /** The charset named in a Content-Type header, UTF-8 when absent or unknown. */
    static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(p.substring(8).trim().replace("\"", ""));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
