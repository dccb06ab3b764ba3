/** Stand-in for Play services' task executors (shrunken name c.d.b.b.j.i): field a runs tasks on the main thread. */
package c.d.b.b.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {

    /** Posts to the main thread. */
    public static final Executor a = new Executor() {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private i() {
    }
}
