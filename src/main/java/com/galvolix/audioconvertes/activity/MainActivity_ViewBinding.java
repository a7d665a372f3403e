/*
 * Connects the views of a MainActivity layout to its fields and later disconnects them. The
 * constructor looks up eight views by id inside the given source view and assigns each one, cast
 * to the expected class, to a field of the target. unbind nulls those same fields and drops the
 * target, so each binding object can be unbound only once.
 */
package com.galvolix.audioconvertes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvolix.audioconvertes.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each Butter Knife lookup throws if the id is missing from source or the view is not of the
   * requested class. The quoted field name only feeds that error message.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTVAudioPath = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_audio_path, "field 'mTVAudioPath'", TextView.class);
    target.mBtnConvert = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_convert, "field 'mBtnConvert'", TextView.class);
    target.mFirstGroupCodecs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.first_group_codecs, "field 'mFirstGroupCodecs'", RadioGroup.class);
    target.mSecondGroupCodecs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.second_group_codecs, "field 'mSecondGroupCodecs'", RadioGroup.class);
    target.mAudioArt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_art, "field 'mAudioArt'", ImageView.class);
    target.mBtnPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.play, "field 'mBtnPlay'", FrameLayout.class);
    target.mPlayIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ic_play, "field 'mPlayIcon'", ImageView.class);
    target.mChangeOutSettings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.change_settings_btn, "field 'mChangeOutSettings'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAudioPath = null;
    target.mBtnConvert = null;
    target.mFirstGroupCodecs = null;
    target.mSecondGroupCodecs = null;
    target.mAudioArt = null;
    target.mBtnPlay = null;
    target.mPlayIcon = null;
    target.mChangeOutSettings = null;
  }
}
