/** Stand-in for Google Mobile Ads' video callbacks (shrunken name c.d.b.b.a.r.a_2): does nothing by default. */
package c.d.b.b.a.r;

public abstract class a_2 {

    /** The video ended. */
    public void a() {
    }
}
