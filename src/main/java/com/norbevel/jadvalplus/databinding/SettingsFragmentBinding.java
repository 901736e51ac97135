/*
 * Gives typed access to the settings_fragment layout: its ConstraintLayout root plus eighteen
 * child views, namely the action bar parts, three rows (music, notification, sounds) each with an
 * icon and a switch image, and the privacy policy, rate, support and user name entries. inflate
 * builds the tree from R.layout.settings_fragment and passes it to bind. bind looks up every id
 * under the root in a fixed order. It either constructs a binding whose final fields point into
 * that one tree, or it throws on the first id it cannot find.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

/**
 * Instances come only from bind, because the constructor is private. A binding therefore never
 * exists with a missing view.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView actionBack;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout actionCoins;

  /**
   * A Guideline draws nothing and only positions other views, yet bind still requires it to be
   * present in the layout.
   */
  @NonNull
  public final Guideline guideActionBar;

  /**
   * Each of the three rows is a ConstraintLayout container paired with an icon and a switch image.
   * bind finds all three pieces directly under the root, not under the container.
   */
  @NonNull
  public final ConstraintLayout music;

  @NonNull
  public final ShapeableImageView musicIcon;

  @NonNull
  public final ShapeableImageView musicSwitch;

  @NonNull
  public final ConstraintLayout notification;

  @NonNull
  public final ShapeableImageView notificationIcon;

  @NonNull
  public final ShapeableImageView notificationSwitch;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final ConstraintLayout sounds;

  @NonNull
  public final ShapeableImageView soundsIcon;

  @NonNull
  public final ShapeableImageView soundsSwitch;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final LinearLayout userName;

  /**
   * This is the text view. userName is the LinearLayout around it, and the two ids differ only in
   * the case of one letter.
   */
  @NonNull
  public final MaterialTextView usernameText;

  /**
   * Stores the views without checking them. The only caller is bind, which passes nothing until
   * every lookup has succeeded.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionBack, @NonNull LinearLayout actionBar,
      @NonNull FrameLayout actionCoins, @NonNull Guideline guideActionBar,
      @NonNull ConstraintLayout music, @NonNull ShapeableImageView musicIcon,
      @NonNull ShapeableImageView musicSwitch, @NonNull ConstraintLayout notification,
      @NonNull ShapeableImageView notificationIcon,
      @NonNull ShapeableImageView notificationSwitch, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout rateUs, @NonNull ConstraintLayout sounds,
      @NonNull ShapeableImageView soundsIcon, @NonNull ShapeableImageView soundsSwitch,
      @NonNull LinearLayout support, @NonNull LinearLayout userName,
      @NonNull MaterialTextView usernameText) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.actionCoins = actionCoins;
    this.guideActionBar = guideActionBar;
    this.music = music;
    this.musicIcon = musicIcon;
    this.musicSwitch = musicSwitch;
    this.notification = notification;
    this.notificationIcon = notificationIcon;
    this.notificationSwitch = notificationSwitch;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.sounds = sounds;
    this.soundsIcon = soundsIcon;
    this.soundsSwitch = soundsSwitch;
    this.support = support;
    this.userName = userName;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root that bind was given. A fragment returning this from its view creation
    // therefore shows the same tree the fields refer to.
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while using false lets the inflater build layout params from parent but
    // leaves attaching to the addView below. Inflating with true would make the inflater return
    // parent rather than the layout root.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent. With a null parent and attachToParent true, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding right after inflating means a layout that lacks a required id fails here, instead of
    // at a later field access.
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a miss it still holds the failing id for the
      // message built below the block.
      id = R.id.actionBack;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // how deeply a view is nested does not matter.
      ShapeableImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        // Breaking out of the labeled block skips every later lookup and the constructor, and goes
        // straight to the throw.
        break missingId;
      }

      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionCoins;
      FrameLayout actionCoins = rootView.findViewById(id);
      if (actionCoins == null) {
        break missingId;
      }

      id = R.id.guideActionBar;
      Guideline guideActionBar = rootView.findViewById(id);
      if (guideActionBar == null) {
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

      id = R.id.notification;
      ConstraintLayout notification = rootView.findViewById(id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ShapeableImageView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      ShapeableImageView notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rateUs;
      LinearLayout rateUs = rootView.findViewById(id);
      if (rateUs == null) {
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

      id = R.id.userName;
      LinearLayout userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.usernameText;
      MaterialTextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, actionBack, actionBar,
          actionCoins, guideActionBar, music, musicIcon, musicSwitch, notification, notificationIcon,
          notificationSwitch, privacyPolicy, rateUs, sounds, soundsIcon, soundsSwitch, support,
          userName, usernameText);
    }
    // The message carries the full resource name of the first missing view, such as
    // com.norbevel.jadvalplus:id/musicSwitch. Lookups stop at the first miss, so any later
    // missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. It signals
    // that the tree lacks an id this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
