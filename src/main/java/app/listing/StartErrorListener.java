/*
 * Only logs the received error's string form; nothing else happens on this path.
 */
package app.listing;

import android.util.Log;

import com.tl.addface.StartActivity;

public class StartErrorListener implements c.a.b.p.a_2 {

    public StartErrorListener(StartActivity activity) {

    }

    @Override
    public void a(c.a.b.t error) {
        Log.e("TAG", error.toString());
    }
}
