/** Stand-in for OkHttp's FormBody (shrunken name e.m): an application/x-www-form-urlencoded request body. */
package e;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class m {

    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private final List<String> encodedNames;
    private final List<String> encodedValues;

    /** The names and values must already be percent-encoded; the third argument is unused. */
    public m(List<String> encodedNames, List<String> encodedValues, Object unused) {
        this.encodedNames = new ArrayList<>(encodedNames);
        this.encodedValues = new ArrayList<>(encodedValues);
    }

    public String contentType() {
        return CONTENT_TYPE;
    }

    /** The body's bytes: name=value pairs joined with '&'. */
    public byte[] bytes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
