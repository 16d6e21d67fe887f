/*
 * Result of an operation that returns no data: success, or failure with a cause that may be null.
 */
package com.zenredor.sirix.callbacks;

import android.support.annotation.Nullable;

public interface EmptyResponseCallback {
    void onSuccess();

    void onFailed(@Nullable Throwable throwable);
}
