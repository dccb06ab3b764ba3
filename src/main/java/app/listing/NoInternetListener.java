/*
 * When d receives any exception, dismisses the progress dialog of the Sel_List it was built with
 * and shows a short "No Internet Connection" toast.
 */
package app.listing;

import android.widget.Toast;

import com.tl.addface.Sel_List;

public class NoInternetListener implements c.d.b.b.j.d_2 {
    public final Sel_List activity;

    @Override
    public void d(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }


    public NoInternetListener(Sel_List  sel_List) {

        activity = sel_List;
    }
}
