/*
 * Sets up a toolbar as the support action bar whenever a layout is set, and lets subclasses build
 * the options menu through createOptionsMenu.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.fmpegmediaconverter.R;

public class ToolbarActivity extends AppCompatActivity {


    Toolbar toolbar;
    private Menu optionsMenu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.fmc_title));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    /**
     * Returns false by default, so no menu is shown unless a subclass overrides it.
     */
    public boolean createOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean showMenu = createOptionsMenu(menu);
        optionsMenu = menu;
        return showMenu;
    }

    /**
     * Every layout used with this class needs a view with id toolbar, since setupToolbar
     * dereferences it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }


}
