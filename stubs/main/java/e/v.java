/** Stand-in for OkHttp's Request (shrunken name e.v): url, method, headers and optional form body. */
package e;

import java.util.ArrayList;
import java.util.List;

public class v {

    public final String url;
    public final String method;
    public final Headers headers;
    public final m body;

    private v(b_2 builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.c_4.copy();
        this.body = builder.body;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }

    /** Builder of a request (Request.Builder). */
    public static class b_2 {

        private String url;
        private String method = "GET";
        private m body;

        /** The request headers. */
        public Headers c_4 = new Headers();

        public b_2() {
        }

        /** Sets the URL. */
        public b_2 d(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        /** Sets the method and its (possibly null) body. */
        public b_2 c(String method, m body) {
            if (method == null || method.length() == 0) {
                throw new IllegalArgumentException("method is empty");
            }
            if (body == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
            if (body != null && ("GET".equals(method) || "HEAD".equals(method))) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            }
            this.method = method;
            this.body = body;
            return this;
        }

        /** Builds the request. */
        public v a() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new v(this);
        }
    }

    /** An ordered list of header names and values; used both as builder and as response headers. */
    public static class Headers {

        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        public Headers() {
        }

        /** Adds a header. */
        public Headers a(String name, String value) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
            if (value == null) {
                throw new NullPointerException("value for name " + name + " == null");
            }
            names.add(name);
            values.add(value);
            return this;
        }

        /** The number of headers. */
        public int d() {
            return names.size();
        }

        public String name(int index) {
            return names.get(index);
        }

        public String value(int index) {
            return values.get(index);
        }

        /** The last value of the named header (case-insensitive), or null. */
        public String get(String name) {
            for (int i = names.size() - 1; i >= 0; i--) {
                if (names.get(i).equalsIgnoreCase(name)) {
                    return values.get(i);
                }
            }
            return null;
        }

        Headers copy() {
            Headers copy = new Headers();
            copy.names.addAll(names);
            copy.values.addAll(values);
            return copy;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                sb.append(names.get(i)).append(": ").append(values.get(i)).append('\n');
            }
            return sb.toString();
        }
    }
}
