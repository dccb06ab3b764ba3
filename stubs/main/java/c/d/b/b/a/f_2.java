/** Stand-in for Google Mobile Ads' ad size (shrunken name c.d.b.b.a.f_2): a width and height in dp. */
package c.d.b.b.a;

public final class f_2 {

    /** The standard 320x50 banner size. */
    public static final f_2 f = new f_2(320, 50);

    final int width;
    final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
