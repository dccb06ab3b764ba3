/*
 * When a receives an error, it cancels the progress dialog and shows the error's message as a
 * short toast on the application context.
 */
package app.listing;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.tl.addface.Splash;

public class SplashErrorListener implements c.a.b.p.a_2 {
    public final Splash splash;
    public final ProgressDialog progressDialog;

    @Override
    public void a(c.a.b.t error) {
        progressDialog.cancel();
        Log.e("TAG-----", "onErrorResponse: " + error.getMessage());
        Toast.makeText(splash.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public SplashErrorListener(Splash splash, ProgressDialog progressDialog) {
        this.splash = splash;
        this.progressDialog = progressDialog;
    }
}
