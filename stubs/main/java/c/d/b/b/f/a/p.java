/** Stand-in for Google Mobile Ads' feature flag (shrunken name c.d.b.b.f.a.p): a flag with a fixed default value. */
package c.d.b.b.f.a;

public final class p<T> {

    final T defaultValue;

    p(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
