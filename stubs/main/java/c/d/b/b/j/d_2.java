/** Stand-in for Play services' task failure listener (shrunken name c.d.b.b.j.d_2). */
package c.d.b.b.j;

public interface d_2 {
    void d(Exception e);
}
