/*
 * Binds the game_fragment layout: an action bar with coins, coin text, hint and settings, a
 * keyboard frame, a loading bar, a scrolling game area, a question text and three guidelines.
 * inflate builds the tree, and bind resolves all twelve ids beneath the root in declaration order.
 * It returns one object whose final fields stay fixed, or throws on the first absent id. The
 * binding only stores references and changes no view state.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norbevel.jadvalplus.R;

public final class GameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * The coin frame and its text are bound as separate fields, so code can reach the text without
   * searching inside the frame.
   */
  @NonNull
  public final FrameLayout actionCoins;

  @NonNull
  public final TextView actionCoinsText;

  @NonNull
  public final ShapeableImageView actionHint;

  @NonNull
  public final ShapeableImageView actionSettings;

  @NonNull
  public final FrameLayout gameKeyboard;

  @NonNull
  public final ProgressBar gameLoading;

  /**
   * A NestedScrollView holds at most one direct child, so any content placed in gameView goes
   * inside that child.
   */
  @NonNull
  public final NestedScrollView gameView;

  /**
   * Guidelines are views that draw nothing and act as constraint anchors; bind still requires each
   * of the three to be present.
   */
  @NonNull
  public final Guideline guideActionBar;

  @NonNull
  public final Guideline guideKeyboard;

  @NonNull
  public final Guideline guideQuestion;

  @NonNull
  public final TextView questionView;

  private GameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull FrameLayout actionCoins, @NonNull TextView actionCoinsText,
      @NonNull ShapeableImageView actionHint, @NonNull ShapeableImageView actionSettings,
      @NonNull FrameLayout gameKeyboard, @NonNull ProgressBar gameLoading,
      @NonNull NestedScrollView gameView, @NonNull Guideline guideActionBar,
      @NonNull Guideline guideKeyboard, @NonNull Guideline guideQuestion,
      @NonNull TextView questionView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCoins = actionCoins;
    this.actionCoinsText = actionCoinsText;
    this.actionHint = actionHint;
    this.actionSettings = actionSettings;
    this.gameKeyboard = gameKeyboard;
    this.gameLoading = gameLoading;
    this.gameView = gameView;
    this.guideActionBar = guideActionBar;
    this.guideKeyboard = guideKeyboard;
    this.guideQuestion = guideQuestion;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the root is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with false lets the root's layout_ attributes resolve
    // against that parent type; the next lines attach the root only if requested.
    View root = inflater.inflate(R.layout.game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Twelve lookups follow in this order; the first that returns null decides the id in the
      // exception, and later ids are not checked.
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

      id = R.id.actionCoinsText;
      TextView actionCoinsText = rootView.findViewById(id);
      if (actionCoinsText == null) {
        break missingId;
      }

      id = R.id.actionHint;
      ShapeableImageView actionHint = rootView.findViewById(id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.actionSettings;
      ShapeableImageView actionSettings = rootView.findViewById(id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.gameKeyboard;
      FrameLayout gameKeyboard = rootView.findViewById(id);
      if (gameKeyboard == null) {
        break missingId;
      }

      id = R.id.gameLoading;
      ProgressBar gameLoading = rootView.findViewById(id);
      if (gameLoading == null) {
        break missingId;
      }

      id = R.id.gameView;
      NestedScrollView gameView = rootView.findViewById(id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.guideActionBar;
      Guideline guideActionBar = rootView.findViewById(id);
      if (guideActionBar == null) {
        break missingId;
      }

      id = R.id.guideKeyboard;
      Guideline guideKeyboard = rootView.findViewById(id);
      if (guideKeyboard == null) {
        break missingId;
      }

      id = R.id.guideQuestion;
      Guideline guideQuestion = rootView.findViewById(id);
      if (guideQuestion == null) {
        break missingId;
      }

      // questionView is the last required view; with it alone absent, the other eleven are found
      // and the message ends with id/questionView.
      id = R.id.questionView;
      TextView questionView = rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast throws ClassCastException unless
      // the layout's root is a ConstraintLayout.
      return new GameFragmentBinding((ConstraintLayout) rootView, actionBar, actionCoins,
          actionCoinsText, actionHint, actionSettings, gameKeyboard, gameLoading, gameView,
          guideActionBar, guideKeyboard, guideQuestion, questionView);
    }
    // The full resource name, such as "com.norbevel.jadvalplus:id/gameView", goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
}
