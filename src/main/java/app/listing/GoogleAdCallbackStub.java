/*
 * Subclass whose a() override does nothing; the holder argument is ignored.
 */
package app.listing;

public class GoogleAdCallbackStub extends c.d.b.b.a.r.a_2 {
    public GoogleAdCallbackStub(NativeAdHolder nativeAdHolder) {

    }

    @Override
    public void a() {
    }
}
