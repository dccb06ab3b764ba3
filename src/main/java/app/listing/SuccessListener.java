/*
 * When a receives its result, it casts the result to c.d.d.j.a_2 and starts a new
 * ServerVideoListTask bound to the Sel_List activity, passing the value of a() to execute.
 */
package app.listing;

import com.tl.addface.Sel_List;

public class SuccessListener implements c.d.b.b.j.e_2 {
    public final Sel_List activity;

    @Override
    public void a(Object result) {
        c.d.d.j.a_2 a2 = (c.d.d.j.a_2) result;
        activity.new ServerVideoListTask().execute(a2.a());
    }

    public SuccessListener(Sel_List  activity) {

        this.activity = activity;
    }
}
