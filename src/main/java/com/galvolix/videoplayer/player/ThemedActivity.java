package com.galvolix.videoplayer.player;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.videoplayer.R;

/**
 * An AppCompatActivity whose layout holds a Toolbar with the id toolbar, used as the action bar.
 * Needs a NoActionBar theme.
 */
public class ThemedActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * The layout's toolbar, or null when it has none.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
