/** Stand-in for Google Mobile Ads' video options (shrunken name c.d.b.b.a.s): holds nothing. */
package c.d.b.b.a;

public final class s {

    public s(a_2 builder, Object unused) {
    }

    /** Builder of the video options. */
    public static final class a_2 {

        public a_2() {
        }
    }
}
