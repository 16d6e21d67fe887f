/*
 * A single method that receives the Context to act on when the queued operation is finally run.
 */
package com.zenredor.sirix.deeplinks;

import android.content.Context;

/**
 * A deep-link action queued by {@link DeepLinksManager} and run later against the given Context.
 */
public interface ActivityOperation {
    void runOperation(Context context);
}
