/** Stand-in for Google Mobile Ads' ad listener (shrunken name c.d.b.b.a.c_2): every callback does nothing by default. */
package c.d.b.b.a;

public abstract class c_2 {

    /** The ad was loaded. */
    public void I() {
    }

    /** The ad was closed. */
    public void n() {
    }

    /** The ad failed to load with the given error code. */
    public void s(int errorCode) {
    }
}
