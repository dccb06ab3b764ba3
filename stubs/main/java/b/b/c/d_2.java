/** Stand-in for AppCompat's AlertDialog (shrunken name b.b.c.d_2): a framework AlertDialog built from a_2's params. */
package b.b.c;

import android.content.Context;
import android.content.DialogInterface;

public class d_2 extends android.app.AlertDialog {

    protected d_2(Context context) {
        super(context);
    }

    /** What the builder collects (AlertController.AlertParams). */
    public static class Params {

        public final Context context;

        /** Message. */
        public CharSequence f;

        /** Positive button text. */
        public CharSequence g;

        /** Positive button listener. */
        public DialogInterface.OnClickListener h;

        /** Whether the dialog can be cancelled. */
        public boolean k = true;

        Params(Context context) {
            this.context = context;
        }
    }

    /** Builder of the dialog (AlertDialog.Builder). */
    public static class a_2 {

        /** The dialog's parameters. */
        public final Params a;

        public a_2(Context context) {
            this.a = new Params(context);
        }

        /** Builds the dialog with the message, positive button and cancelability set in a. */
        public d_2 a() {
            d_2 dialog = new d_2(a.context);
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            dialog.setCancelable(a.k);
            if (a.k) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
