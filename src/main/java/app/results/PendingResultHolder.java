package app.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the pending results that are still waiting for their outcome.
 */
public class PendingResultHolder {
    public final Set<BasePendingResult<?>> pendingResults = new HashSet<>();
}
