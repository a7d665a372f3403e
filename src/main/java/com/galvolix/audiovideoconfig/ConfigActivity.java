/*
 * Gives configuration screens a toolbar titled from R.string.avc_title and installs it as the
 * action bar whenever setContentView loads a layout. Menu creation goes through an overridable
 * hook.
 */
package com.galvolix.audiovideoconfig;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Basic activity with toolbar.
 */
public class ConfigActivity extends AppCompatActivity {
    Toolbar toolbar;

    private Menu menu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.avc_title));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String text){
        if (toolbar != null) toolbar.setTitle(text);
    }

    /**
     * By default this defers to the platform's onCreateOptionsMenu. Subclasses override this
     * method instead of the final onCreateOptionsMenu, which also keeps the menu reference.
     */
    public boolean createOptionsMenu(Menu menu){
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean isMenuInflated = createOptionsMenu(menu);
        this.menu = menu;
        return isMenuInflated;
    }

    /**
     * The layout must contain R.id.toolbar, because setupToolbar dereferences it
     * without a null check.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
