/*
 * Robolectric tests that build MainActivity through its whole lifecycle and then read its
 * package-visible fields directly. The first test checks the toolbar title, the bound views, the
 * default format and that the views are released on destroy. The second taps formats across both
 * rows of radio buttons and checks that only one format is ever checked.
 */
package com.galvolix.audioconvertes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvolix.audioconvertes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithTitleAndBoundViews() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("Audio Converter", activity.toolbar.getTitle().toString());
        assertNotNull(activity.mTVAudioPath);
        assertNotNull(activity.mBtnConvert);
        assertNotNull(activity.mAudioArt);
        assertNotNull(activity.mBtnPlay);
        assertNotNull(activity.mPlayIcon);
        assertNotNull(activity.mChangeOutSettings);
        // The eight format buttons are split over two RadioGroups, so only the sum of their child
        // counts is fixed.
        assertEquals(8, activity.mFirstGroupCodecs.getChildCount() + activity.mSecondGroupCodecs.getChildCount());
        assertEquals("mp3", activity.format);
        // After destroy the bound view fields are expected to be cleared, which is why
        // mTVAudioPath reads null on the next line.
        controller.destroy();
        assertNull(activity.mTVAudioPath);
    }

    @Test
    public void formatGroupsMakeOneChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // each click goes into the other row while a format there is checked
        for (int id : new int[]{R.id.format_ogg, R.id.format_aac, R.id.format_flac, R.id.format_mp3}) {
            RadioButton tapped = activity.findViewById(id);
            tapped.performClick();
            assertTrue(tapped.isChecked());
            assertEquals(tapped.getText().toString(), activity.format);
            // other is the group the tapped button is not in; -1 means nothing there is checked,
            // so a check in one row must clear the other row.
            RadioGroup other = tapped.getParent() == activity.mFirstGroupCodecs
                    ? activity.mSecondGroupCodecs : activity.mFirstGroupCodecs;
            assertEquals(-1, other.getCheckedRadioButtonId());
        }
    }
}
