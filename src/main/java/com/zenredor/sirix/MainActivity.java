/*
 * Entry screen that turns the data URI of every intent it gets, at creation or later, into queued
 * deep-link operations and a stored link for the external-events manager. Both intent paths share
 * handleLink. onResume is the only place that queued work is drained, so nothing a link sets up
 * runs before the screen resumes.
 */
package com.zenredor.sirix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenredor.sirix.basics.BaseContainerActivity;
import com.zenredor.sirix.deeplinks.DeepLinksManager;
import com.zenredor.sirix.external_events.ExternalEventsManager;
import com.zenredor.sirix.v2.Shared.Shared;

/**
 * The launcher. trade:// links that open it go to both the deep-link and the external-link manager,
 * each acting on the links it knows; their work runs once the screen is resumed.
 */
public class MainActivity extends BaseContainerActivity {
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    private final DeepLinksManager mDeepLinksManager = new DeepLinksManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this link rather than the one
        // the screen was created with.
        setIntent(intent);
        handleLink(intent);
    }

    private void handleLink(Intent intent) {
        Uri link = intent.getData();
        // An intent without data, such as a plain launcher start, changes nothing.
        if (link != null) {
            Shared.logReport(LOG_TAG, "Link: " + link);
            mDeepLinksManager.createOperationFromUri(link);
            ExternalEventsManager.getInstance().setLinkUrl(link.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loop relies on each runQueuedOperation call taking one operation off the queue until
        // the manager reports empty.
        while (!mDeepLinksManager.isEmpty()) {
            mDeepLinksManager.runQueuedOperation(this);
        }
        // Runs after the queue is drained, so deep-link operations come before the external event.
        ExternalEventsManager.getInstance().executeEvent(this);
    }
}
