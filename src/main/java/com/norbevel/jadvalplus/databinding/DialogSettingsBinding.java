/*
 * Exposes the views of dialog_settings: close, exit, replay and support controls, plus music and
 * sounds rows, each with an icon and a switch image. inflate creates the tree, and bind resolves
 * the ten ids one after another beneath the root, so the object exists only if every view is
 * present. Because lookup stops at the first absent id, a layout with several absent ids reports
 * them one run at a time.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norbevel.jadvalplus.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final LinearLayout exit;

  /**
   * The music row container; musicIcon and musicSwitch are looked up from the root, not from this
   * row, so they are found wherever they sit under rootView.
   */
  @NonNull
  public final ConstraintLayout music;

  @NonNull
  public final ShapeableImageView musicIcon;

  @NonNull
  public final ShapeableImageView musicSwitch;

  /**
   * exit, replay and support are typed LinearLayout, so the layout must declare each as
   * LinearLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout replay;

  @NonNull
  public final ConstraintLayout sounds;

  @NonNull
  public final ShapeableImageView soundsIcon;

  @NonNull
  public final ShapeableImageView soundsSwitch;

  @NonNull
  public final LinearLayout support;

  private DialogSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView close, @NonNull LinearLayout exit,
      @NonNull ConstraintLayout music, @NonNull ShapeableImageView musicIcon,
      @NonNull ShapeableImageView musicSwitch, @NonNull LinearLayout replay,
      @NonNull ConstraintLayout sounds, @NonNull ShapeableImageView soundsIcon,
      @NonNull ShapeableImageView soundsSwitch, @NonNull LinearLayout support) {
    this.rootView = rootView;
    this.close = close;
    this.exit = exit;
    this.music = music;
    this.musicIcon = musicIcon;
    this.musicSwitch = musicSwitch;
    this.replay = replay;
    this.sounds = sounds;
    this.soundsIcon = soundsIcon;
    this.soundsSwitch = soundsSwitch;
    this.support = support;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params at this point; the tree joins the
    // parent below, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // R.id names are shared across layouts, so a root from another layout can match some ids
      // here; bind still fails unless all ten resolve with matching types.
      id = R.id.close;
      ShapeableImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.music;
      ConstraintLayout music = rootView.findViewById(id);
      if (music == null) {
        break missingId;
      }

      id = R.id.musicIcon;
      ShapeableImageView musicIcon = rootView.findViewById(id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.musicSwitch;
      ShapeableImageView musicSwitch = rootView.findViewById(id);
      if (musicSwitch == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayout replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.sounds;
      ConstraintLayout sounds = rootView.findViewById(id);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.soundsIcon;
      ShapeableImageView soundsIcon = rootView.findViewById(id);
      if (soundsIcon == null) {
        break missingId;
      }

      id = R.id.soundsSwitch;
      ShapeableImageView soundsSwitch = rootView.findViewById(id);
      if (soundsSwitch == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      // The constructor only stores references, and the argument order must match its parameter
      // list: several neighbours share a type, such as musicIcon and musicSwitch, so a swap would
      // still compile.
      return new DialogSettingsBinding((ConstraintLayout) rootView, close, exit, music, musicIcon,
          musicSwitch, replay, sounds, soundsIcon, soundsSwitch, support);
    }
    // For an absent musicSwitch, the message ends with "com.norbevel.jadvalplus:id/musicSwitch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
