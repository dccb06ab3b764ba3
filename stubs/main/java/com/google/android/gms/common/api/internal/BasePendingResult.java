/** Stand-in for Play services' pending result base class: empty. */
package com.google.android.gms.common.api.internal;

public class BasePendingResult<R> {
}
