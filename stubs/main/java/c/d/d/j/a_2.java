/** Stand-in for Firebase's instance id result (shrunken name c.d.d.j.a_2): holds the token. */
package c.d.d.j;

public final class a_2 {

    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    /** The token. */
    public String a() {
        return token;
    }
}
