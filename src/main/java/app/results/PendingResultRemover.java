/*
 * Acts as a callback that deletes each reported pending result from the collection held by the
 * holder passed to its constructor.
 */
package app.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes a {@link BasePendingResult} from a {@link PendingResultHolder}.
 */
public final class PendingResultRemover implements PendingResultCallback {
    public final PendingResultHolder holder;

    public PendingResultRemover(PendingResultHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void onResultRemoved(BasePendingResult<?> t) {
        // Dereferences the holder, so constructing with null makes this throw.
        this.holder.pendingResults.remove(t);
    }
}
