/*
 * Base for screens that share one layout, whose R.id.container frame holds their content. Its
 * action bar shows Up unless a subclass says it has a main item.
 */
package com.zenredor.sirix.basics;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.zenredor.sirix.R;

/**
 * An activity whose content goes into the R.id.container FrameLayout.
 */
public abstract class BaseContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before subclasses continue their onCreate, so they can put their content into
        // R.id.container.
        setContentView(R.layout.a_container);
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar yields null here, and the Up setting is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!hasMainActionBarItem());
        }
    }

    /**
     * A screen that returns false shows Up in the action bar instead.
     */
    protected boolean hasMainActionBarItem() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up leaves the screen as Back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
