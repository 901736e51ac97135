/*
 * Holds typed references to the twenty-five child views of the play_fragment layout, so callers
 * read them as fields instead of finding each by id. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up every view in a fixed order and stops at the first one
 * absent, throwing with that view's resource name. Only when all are found does it hand them, with
 * the root, to the private constructor. getRoot then returns the root under which those views were
 * found.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

/**
 * Each instance is a fixed snapshot of one inflated view tree; a new tree needs a new bind call.
 */
public final class PlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed to this layout: the actionCoins id is an image view here, so its field type follows this
   * layout alone.
   */
  @NonNull
  public final ShapeableImageView actionCoins;

  @NonNull
  public final TextView actionCoinsText;

  @NonNull
  public final MaterialTextView dailyHoursLeft;

  @NonNull
  public final MaterialTextView dailyMinutesLeft;

  /**
   * A ConstraintLayout Group is a helper, not a container: the views it references stay direct
   * children of the root, and setting the group's visibility applies it to each of them.
   */
  @NonNull
  public final Group dailyRemainingTime;

  @NonNull
  public final MaterialTextView dailySecondsLeft;

  @NonNull
  public final MaterialTextView dailySeparator1;

  @NonNull
  public final MaterialTextView dailySeparator2;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View dummyView;

  /**
   * Declared as ImageView rather than ShapeableImageView, so any ImageView subclass with this id
   * fits.
   */
  @NonNull
  public final ImageView gifCoin;

  /**
   * Guidelines draw nothing and have no visible size; other children are constrained to them, so
   * moving one through its layout params shifts those children.
   */
  @NonNull
  public final Guideline guideButtonBot;

  @NonNull
  public final Guideline guideButtonLeft;

  @NonNull
  public final Guideline guideButtonRight;

  @NonNull
  public final Guideline guideButtonTop;

  @NonNull
  public final Guideline guideCoinLeft;

  @NonNull
  public final Guideline guideCoinRight;

  @NonNull
  public final Guideline guideGif;

  @NonNull
  public final Guideline guideLogoBot;

  @NonNull
  public final Guideline guideLogoLeft;

  @NonNull
  public final Guideline guideLogoRight;

  @NonNull
  public final Guideline guideLogoTop;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final ShapeableImageView mainMusic;

  @NonNull
  public final ShapeableImageView play;

  @NonNull
  public final ShapeableImageView settings;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-five lookups
   * succeed.
   */
  private PlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionCoins, @NonNull TextView actionCoinsText,
      @NonNull MaterialTextView dailyHoursLeft, @NonNull MaterialTextView dailyMinutesLeft,
      @NonNull Group dailyRemainingTime, @NonNull MaterialTextView dailySecondsLeft,
      @NonNull MaterialTextView dailySeparator1, @NonNull MaterialTextView dailySeparator2,
      @NonNull View dummyView, @NonNull ImageView gifCoin, @NonNull Guideline guideButtonBot,
      @NonNull Guideline guideButtonLeft, @NonNull Guideline guideButtonRight,
      @NonNull Guideline guideButtonTop, @NonNull Guideline guideCoinLeft,
      @NonNull Guideline guideCoinRight, @NonNull Guideline guideGif,
      @NonNull Guideline guideLogoBot, @NonNull Guideline guideLogoLeft,
      @NonNull Guideline guideLogoRight, @NonNull Guideline guideLogoTop,
      @NonNull ShapeableImageView logo, @NonNull ShapeableImageView mainMusic,
      @NonNull ShapeableImageView play, @NonNull ShapeableImageView settings) {
    this.rootView = rootView;
    this.actionCoins = actionCoins;
    this.actionCoinsText = actionCoinsText;
    this.dailyHoursLeft = dailyHoursLeft;
    this.dailyMinutesLeft = dailyMinutesLeft;
    this.dailyRemainingTime = dailyRemainingTime;
    this.dailySecondsLeft = dailySecondsLeft;
    this.dailySeparator1 = dailySeparator1;
    this.dailySeparator2 = dailySeparator2;
    this.dummyView = dummyView;
    this.gifCoin = gifCoin;
    this.guideButtonBot = guideButtonBot;
    this.guideButtonLeft = guideButtonLeft;
    this.guideButtonRight = guideButtonRight;
    this.guideButtonTop = guideButtonTop;
    this.guideCoinLeft = guideCoinLeft;
    this.guideCoinRight = guideCoinRight;
    this.guideGif = guideGif;
    this.guideLogoBot = guideLogoBot;
    this.guideLogoLeft = guideLogoLeft;
    this.guideLogoRight = guideLogoRight;
    this.guideLogoTop = guideLogoTop;
    this.logo = logo;
    this.mainMusic = mainMusic;
    this.play = play;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add is done by hand below; passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search root's own subtree, so attaching first does not change what bind finds.
    return bind(root);
  }

  @NonNull
  public static PlayFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById is generic and the assignment casts its result: a view with the right id but
      // an unrelated class throws ClassCastException here instead of taking the missing-id path.
      id = R.id.actionCoins;
      ShapeableImageView actionCoins = rootView.findViewById(id);
      if (actionCoins == null) {
        break missingId;
      }

      id = R.id.actionCoinsText;
      TextView actionCoinsText = rootView.findViewById(id);
      if (actionCoinsText == null) {
        break missingId;
      }

      id = R.id.dailyHoursLeft;
      MaterialTextView dailyHoursLeft = rootView.findViewById(id);
      if (dailyHoursLeft == null) {
        break missingId;
      }

      id = R.id.dailyMinutesLeft;
      MaterialTextView dailyMinutesLeft = rootView.findViewById(id);
      if (dailyMinutesLeft == null) {
        break missingId;
      }

      id = R.id.dailyRemainingTime;
      Group dailyRemainingTime = rootView.findViewById(id);
      if (dailyRemainingTime == null) {
        break missingId;
      }

      id = R.id.dailySecondsLeft;
      MaterialTextView dailySecondsLeft = rootView.findViewById(id);
      if (dailySecondsLeft == null) {
        break missingId;
      }

      id = R.id.dailySeparator1;
      MaterialTextView dailySeparator1 = rootView.findViewById(id);
      if (dailySeparator1 == null) {
        break missingId;
      }

      id = R.id.dailySeparator2;
      MaterialTextView dailySeparator2 = rootView.findViewById(id);
      if (dailySeparator2 == null) {
        break missingId;
      }

      // Each lookup walks the tree from root. With twenty-five of them, bind costs that many
      // searches, done once per instance.
      id = R.id.dummyView;
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.gifCoin;
      ImageView gifCoin = rootView.findViewById(id);
      if (gifCoin == null) {
        break missingId;
      }

      id = R.id.guideButtonBot;
      Guideline guideButtonBot = rootView.findViewById(id);
      if (guideButtonBot == null) {
        break missingId;
      }

      id = R.id.guideButtonLeft;
      Guideline guideButtonLeft = rootView.findViewById(id);
      if (guideButtonLeft == null) {
        break missingId;
      }

      id = R.id.guideButtonRight;
      Guideline guideButtonRight = rootView.findViewById(id);
      if (guideButtonRight == null) {
        break missingId;
      }

      id = R.id.guideButtonTop;
      Guideline guideButtonTop = rootView.findViewById(id);
      if (guideButtonTop == null) {
        break missingId;
      }

      id = R.id.guideCoinLeft;
      Guideline guideCoinLeft = rootView.findViewById(id);
      if (guideCoinLeft == null) {
        break missingId;
      }

      id = R.id.guideCoinRight;
      Guideline guideCoinRight = rootView.findViewById(id);
      if (guideCoinRight == null) {
        break missingId;
      }

      id = R.id.guideGif;
      Guideline guideGif = rootView.findViewById(id);
      if (guideGif == null) {
        break missingId;
      }

      id = R.id.guideLogoBot;
      Guideline guideLogoBot = rootView.findViewById(id);
      if (guideLogoBot == null) {
        break missingId;
      }

      id = R.id.guideLogoLeft;
      Guideline guideLogoLeft = rootView.findViewById(id);
      if (guideLogoLeft == null) {
        break missingId;
      }

      id = R.id.guideLogoRight;
      Guideline guideLogoRight = rootView.findViewById(id);
      if (guideLogoRight == null) {
        break missingId;
      }

      id = R.id.guideLogoTop;
      Guideline guideLogoTop = rootView.findViewById(id);
      if (guideLogoTop == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainMusic;
      ShapeableImageView mainMusic = rootView.findViewById(id);
      if (mainMusic == null) {
        break missingId;
      }

      id = R.id.play;
      ShapeableImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.settings;
      ShapeableImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new PlayFragmentBinding((ConstraintLayout) rootView, actionCoins, actionCoinsText,
          dailyHoursLeft, dailyMinutesLeft, dailyRemainingTime, dailySecondsLeft, dailySeparator1,
          dailySeparator2, dummyView, gifCoin, guideButtonBot, guideButtonLeft, guideButtonRight,
          guideButtonTop, guideCoinLeft, guideCoinRight, guideGif, guideLogoBot, guideLogoLeft,
          guideLogoRight, guideLogoTop, logo, mainMusic, play, settings);
    }
    // Gives the full name, e.g. "com.norbevel.jadvalplus:id/actionCoins", instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // before this message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
