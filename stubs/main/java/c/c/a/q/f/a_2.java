/** Stand-in for Glide's TransitionOptions (shrunken name c.c.a.q.f.a_2): a transition setting the stand-in ignores. */
package c.c.a.q.f;

public class a_2<R> {

    public a_2() {
    }
}
