/*
 * Plain JUnit test without Robolectric: when PendingResultRemover is told a result was removed,
 * that result leaves the holder's pendingResults and the others stay.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;

import app.results.PendingResultHolder;
import app.results.PendingResultRemover;

import com.google.android.gms.common.api.internal.BasePendingResult;

import org.junit.Test;

import java.util.Collections;

public class PendingResultRemoverTest {
    @Test
    public void aRemovedResultLeavesItsHolderAndTheOthersStay() {
        PendingResultHolder holder = new PendingResultHolder();
        BasePendingResult<String> done = new BasePendingResult<>();
        BasePendingResult<String> waiting = new BasePendingResult<>();
        holder.pendingResults.add(done);
        holder.pendingResults.add(waiting);

        new PendingResultRemover(holder).onResultRemoved(done);

        // Equality with a singleton set holds only if pendingResults is a Set containing just the
        // waiting result.
        assertEquals(Collections.singleton(waiting), holder.pendingResults);
    }
}
