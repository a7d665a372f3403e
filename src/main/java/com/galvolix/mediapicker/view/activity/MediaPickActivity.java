package com.galvolix.mediapicker.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.view.browser.AudioPickFragment;
import com.galvolix.mediapicker.view.browser.BaseMediaFragment;
import com.galvolix.mediapicker.view.browser.BrowseFragment;
import com.galvolix.mediapicker.view.browser.RecordFragment;
import com.galvolix.mediapicker.view.browser.VideosFragment;

/**
 * Picks audio or video files in three tabs: the device's library, a system file browser and a
 * recorder app. The picked absolute path(s) come back to the caller as {@link #EXTRA_PATHS} with
 * RESULT_OK; back gives RESULT_CANCELED.
 */
public class MediaPickActivity extends AppCompatActivity implements BaseMediaFragment.OnMediaClickListener {

    /** int, the module's numbering: {@link #MEDIA_TYPE_VIDEO} or {@link #MEDIA_TYPE_AUDIO} (the default). */
    public static final String EXTRA_MEDIA_TYPE = "com.galvolix.mediapicker.extra.MEDIA_TYPE";
    /** boolean: whether the library tab lets several items be picked (long press, then done). */
    public static final String EXTRA_MULTI_SELECT = "com.galvolix.mediapicker.extra.MULTI_SELECT";
    /** String[] in the result: the absolute paths of the picked files, in the order picked. */
    public static final String EXTRA_PATHS = "com.galvolix.mediapicker.extra.PATHS";
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;

    private Toolbar toolbar;
    private int mediaType;
    private final BaseMediaFragment[] pages = new BaseMediaFragment[3];
    private int currentPage;

    /**
     * The intent to start for result; the result's {@link #EXTRA_PATHS} holds the picked path(s).
     */
    public static Intent createIntent(Context context, int mediaType, boolean multiSelect) {
        return new Intent(context, MediaPickActivity.class)
                .putExtra(EXTRA_MEDIA_TYPE, mediaType)
                .putExtra(EXTRA_MULTI_SELECT, multiSelect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaType = getIntent().getIntExtra(EXTRA_MEDIA_TYPE, MEDIA_TYPE_AUDIO) == MEDIA_TYPE_VIDEO
                ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_AUDIO;
        setContentView(R.layout.mpick_activity_media_pick);
        toolbar = findViewById(R.id.mpick_toolbar);
        setupToolbar();

        final ViewPager pager = findViewById(R.id.mpick_pager);
        // All three pages stay alive, so a page's view and state survive switching tabs.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page left behind drops its search and closes its action mode, so no
                // selection bar stays over another tab; the page shown scrolls to its top.
                if (pages[currentPage] != null) {
                    pages[currentPage].onSortHook();
                }
                currentPage = position;
                if (pages[position] != null) {
                    pages[position].onMediaReady();
                }
            }
        });
    }

    /**
     * Puts the toolbar back as the action bar; the fragments call it when their action mode ends.
     */
    public void setupToolbar() {
        toolbar.setTitle(getString(mediaType == MEDIA_TYPE_VIDEO ? R.string.mpick_title_video : R.string.mpick_title_audio));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onMediaSelected(String... sources) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATHS, sources));
        finish();
    }

    private BaseMediaFragment createLibraryFragment() {
        Bundle args = new Bundle();
        args.putBoolean("ARG_MULTI_SELECT", getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, false));
        BaseMediaFragment fragment;
        if (mediaType == MEDIA_TYPE_VIDEO) {
            fragment = new VideosFragment();
        } else {
            fragment = new AudioPickFragment();
            args.putInt("ARG_PLACE_HOLDER", R.drawable.mpick_audio_icon);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return createLibraryFragment();
                case 1:
                    return BrowseFragment.newInstance(mediaType);
                default:
                    return RecordFragment.newInstance(mediaType);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After a re-creation the manager hands back its restored fragments, not getItem's.
            Object fragment = super.instantiateItem(container, position);
            pages[position] = (BaseMediaFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.mpick_tab_library
                    : position == 1 ? R.string.mpick_tab_browse : R.string.mpick_tab_record);
        }
    }
}
