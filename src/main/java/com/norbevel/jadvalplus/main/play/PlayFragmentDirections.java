/*
 * Builds the navigation directions for leaving the play screen: two actions carry integer centerX
 * and centerY arguments, and one ticket action carries none. Each argument action keeps its values
 * in a name-keyed HashMap, copies them into a Bundle when asked, and compares equal only when both
 * coordinates and the action id match. Instances come only from the static factory methods, since
 * the constructors are private.
 */
package com.norbevel.jadvalplus.main.play;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norbevel.jadvalplus.R;

import java.util.HashMap;

public class PlayFragmentDirections {
  /**
   * Private so the class serves only as a holder of static factory methods.
   */
  private PlayFragmentDirections() {
  }

  @NonNull
  public static ActionPlayToMap actionPlayToMap(int centerX, int centerY) {
    return new ActionPlayToMap(centerX, centerY);
  }

  @NonNull
  public static ActionPlayToSettings actionPlayToSettings(int centerX, int centerY) {
    return new ActionPlayToSettings(centerX, centerY);
  }

  /**
   * Wraps just the action id, so the target receives an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionPlayTicket() {
    return new ActionOnlyNavDirections(R.id.actionPlayTicket);
  }

  public static class ActionPlayToMap implements NavDirections {
    /**
     * Raw map of argument name to boxed Integer; the constructor fills both keys, so every
     * instance holds both coordinates.
     */
    private final HashMap arguments = new HashMap();

    private ActionPlayToMap(int centerX, int centerY) {
      this.arguments.put("centerX", centerX);
      this.arguments.put("centerY", centerY);
    }

    @NonNull
    public ActionPlayToMap setCenterX(int centerX) {
      this.arguments.put("centerX", centerX);
      return this;
    }

    @NonNull
    public ActionPlayToMap setCenterY(int centerY) {
      this.arguments.put("centerY", centerY);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Copies only keys that are present, under the same names the destination reads; with the
      // constructor's values both are always written.
      Bundle __result = new Bundle();
      if (arguments.containsKey("centerX")) {
        int centerX = (int) arguments.get("centerX");
        __result.putInt("centerX", centerX);
      }
      if (arguments.containsKey("centerY")) {
        int centerY = (int) arguments.get("centerY");
        __result.putInt("centerY", centerY);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.actionPlayToMap;
    }

    @SuppressWarnings("unchecked")
    public int getCenterX() {
      // Unboxes the stored Integer; the constructor guarantees the key exists, so the cast does
      // not see null.
      return (int) arguments.get("centerX");
    }

    @SuppressWarnings("unchecked")
    public int getCenterY() {
      return (int) arguments.get("centerY");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPlayToMap that = (ActionPlayToMap) object;
      // Presence of each key is compared before its value, then the action id, so all three must
      // match for equality.
      if (arguments.containsKey("centerX") != that.arguments.containsKey("centerX")) {
        return false;
      }
      if (getCenterX() != that.getCenterX()) {
        return false;
      }
      if (arguments.containsKey("centerY") != that.arguments.containsKey("centerY")) {
        return false;
      }
      if (getCenterY() != that.getCenterY()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the coordinates and action id with the usual 31 multiplier, e.g. centerX 10 and
      // centerY 20 give ((1*31+10)*31+20)*31 + actionId = 40021 + actionId.
      int result = 1;
      result = 31 * result + getCenterX();
      result = 31 * result + getCenterY();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlayToMap("
          + "actionId=" + getActionId() + "){"
          + "centerX=" + getCenterX()
          + ", centerY=" + getCenterY()
          + "}";
    }
  }

  /**
   * Mirrors ActionPlayToMap field for field, differing only in the action id it reports.
   */
  public static class ActionPlayToSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPlayToSettings(int centerX, int centerY) {
      this.arguments.put("centerX", centerX);
      this.arguments.put("centerY", centerY);
    }

    @NonNull
    public ActionPlayToSettings setCenterX(int centerX) {
      this.arguments.put("centerX", centerX);
      return this;
    }

    @NonNull
    public ActionPlayToSettings setCenterY(int centerY) {
      this.arguments.put("centerY", centerY);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("centerX")) {
        int centerX = (int) arguments.get("centerX");
        __result.putInt("centerX", centerX);
      }
      if (arguments.containsKey("centerY")) {
        int centerY = (int) arguments.get("centerY");
        __result.putInt("centerY", centerY);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id, not the coordinates, selects which destination the NavController opens.
      return R.id.actionPlayToSettings;
    }

    @SuppressWarnings("unchecked")
    public int getCenterX() {
      return (int) arguments.get("centerX");
    }

    @SuppressWarnings("unchecked")
    public int getCenterY() {
      return (int) arguments.get("centerY");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPlayToSettings that = (ActionPlayToSettings) object;
      if (arguments.containsKey("centerX") != that.arguments.containsKey("centerX")) {
        return false;
      }
      if (getCenterX() != that.getCenterX()) {
        return false;
      }
      if (arguments.containsKey("centerY") != that.arguments.containsKey("centerY")) {
        return false;
      }
      if (getCenterY() != that.getCenterY()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getCenterX();
      result = 31 * result + getCenterY();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlayToSettings("
          + "actionId=" + getActionId() + "){"
          + "centerX=" + getCenterX()
          + ", centerY=" + getCenterY()
          + "}";
    }
  }
}
