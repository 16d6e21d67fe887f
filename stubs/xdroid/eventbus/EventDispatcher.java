// Stand-in for xdroid-eventbus, which no registry serves: see EventBus.
package xdroid.eventbus;

import android.os.Bundle;

public interface EventDispatcher {
    void dispatchEvent(int what, Bundle data);
}
