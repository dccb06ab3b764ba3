/** Stand-in for Play services' task success listener (shrunken name c.d.b.b.j.e_2). */
package c.d.b.b.j;

public interface e_2 {
    void a(Object result);
}
