/** Stand-in for Google Mobile Ads' ad request (shrunken name c.d.b.b.a.e_2): carries the request parameters. */
package c.d.b.b.a;

import android.os.Bundle;

public final class e_2 {

    /** The request's parameters. */
    public final Bundle a;

    private e_2(a_2 builder) {
        this.a = new Bundle(builder.extras);
    }

    /** Builder of an ad request. */
    public static final class a_2 {

        private final Bundle extras = new Bundle();

        public a_2() {
        }

        /** Builds the request. */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
