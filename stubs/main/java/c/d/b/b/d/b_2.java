/** Stand-in for Play services' object wrapper (shrunken name c.d.b.b.d.b_2): holds one object. */
package c.d.b.b.d;

public final class b_2<T> {

    private final T value;

    public b_2(T value) {
        this.value = value;
    }
}
