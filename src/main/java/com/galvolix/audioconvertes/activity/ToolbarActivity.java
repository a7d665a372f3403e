/*
 * Gives activities a toolbar that is wired up whenever a layout is set: setContentView finds
 * R.id.toolbar, titles it with the app name and installs it as the action bar.
 */
package com.galvolix.audioconvertes.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.audioconvertes.R;

/**
 * Basic activity with toolbar.
 */
public class ToolbarActivity extends AppCompatActivity {
    Toolbar toolbar;

    private Menu menu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String text){
        if (toolbar != null) toolbar.setTitle(text);
    }

    /**
     * Subclasses override this to fill the menu; the default returns false, which keeps the
     * options menu from being shown.
     */
    public boolean createOptionsMenu(Menu menu){
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean isMenuInflated = createOptionsMenu(menu);
        this.menu = menu;
        return isMenuInflated;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
