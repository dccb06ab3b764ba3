/** Stand-in for Google Mobile Ads' native ad options (shrunken name c.d.b.b.a.u.c_2): keeps the video options. */
package c.d.b.b.a.u;

import c.d.b.b.a.s;

public final class c_2 {

    private final s videoOptions;

    private c_2(a_2 builder) {
        this.videoOptions = builder.d;
    }

    /** Builder of the native ad options. */
    public static final class a_2 {

        /** The video options. */
        public s d;

        public a_2() {
        }

        /** Builds the options. */
        public c_2 a() {
            return new c_2(this);
        }
    }
}
