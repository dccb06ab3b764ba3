package app.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Told when a pending result is done with, so its holder can let go of it.
 */
public interface PendingResultCallback {
    void onResultRemoved(BasePendingResult<?> result);
}
