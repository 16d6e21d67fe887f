// Stand-in for xdroid-eventbus, which no registry serves. It logs every event it sends, under the tag
// EventBus, and delivers it to the first EventDispatcher on the context chain.
package xdroid.eventbus;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

public class EventBus {
    public static final String TAG = "EventBus";

    public static void send(Context context, int what, Bundle data) {
        Log.i(TAG, context.getResources().getResourceEntryName(what) + " " + data);
        Context current = context;
        while (current != null) {
            if (current instanceof EventDispatcher) {
                ((EventDispatcher) current).dispatchEvent(what, data);
                return;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
    }
}
