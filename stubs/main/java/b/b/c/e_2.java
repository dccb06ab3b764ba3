/** Stand-in for AppCompat's AppCompatActivity (shrunken name b.b.c.e_2): the activities' base, a plain Activity here. */
package b.b.c;

import android.app.Activity;

public class e_2 extends Activity {
}
