package com.google.android.material.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * A {@link DrawableWrapperCompat} that wraps an inner {@link Drawable} and scales its intrinsic
 * width and height.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ScaledDrawableWrapper extends DrawableWrapperCompat {

  // Shared state holding the wrapped constant state and the reported size.
  public ScaledDrawableWrapperState b;

  // Whether mutate() has already been applied to this drawable.
  public boolean c;

  /**
   * Wraps a {@link Drawable}.
   *
   * @param drawable {@link Drawable} to wrap.
   * @param newWidth Width dimension that this Drawable will report as its intrinsic width.
   * @param newHeight Height dimension that this Drawable will report as its intrinsic height.
   */
  public ScaledDrawableWrapper(Drawable drawable, int newWidth, int newHeight) {
    super(drawable);

    // The state is built here rather than in setDrawable, because b is still null while the super
    // constructor runs.
    b = new ScaledDrawableWrapperState(c(drawable), newWidth, newHeight);
  }

  @Override
  public void setDrawable(Drawable drawable) {
    super.setDrawable(drawable);

    // Skipped while b is unset, which is the case during construction. Otherwise the current state
    // takes the new drawable's constant state.
    if (b != null) {
      ScaledDrawableWrapperState.c(b, c(drawable));
      // A new drawable clears the mutated flag, so a later mutate() will copy the state again.
      c = false;
    }
  }

  public final Drawable.ConstantState c(Drawable drawable) {
    return drawable != null ? drawable.getConstantState() : null;
  }

  @Override
  public Drawable.ConstantState getConstantState() {
    // Returns null when the wrapped drawable has no constant state, because every newDrawable
    // variant dereferences a.
    return !b.d() ? null : b;
  }

  @Override
  public int getIntrinsicHeight() {
    return ScaledDrawableWrapperState.b(b);
  }

  @Override
  public int getIntrinsicWidth() {
    return ScaledDrawableWrapperState.a(b);
  }

  @Override
  public Drawable mutate() {
    // Runs at most once per drawable after the last setDrawable. It swaps in a fresh state,
    // keeping the same width and height, so later changes are not shared with drawables built from
    // the old state.
    if (!c && super.mutate() == this) {
      Drawable wrapped = getDrawable();
      if (wrapped != null) {
        wrapped.mutate();
      }
      b =
          new ScaledDrawableWrapperState(
              c(wrapped), ScaledDrawableWrapperState.a(b), ScaledDrawableWrapperState.b(b));
      c = true;
    }

    return this;
  }

  /** A constant state container class that can be used in new {@link Drawable} instances. */
  public static final class ScaledDrawableWrapperState extends Drawable.ConstantState {

    // Constant state of the wrapped drawable.
    public Drawable.ConstantState a;

    // Reported intrinsic width.
    public final int b;
    // Reported intrinsic height.
    public final int c;

    public ScaledDrawableWrapperState(
        Drawable.ConstantState wrappedState, int width, int height) {
      this.a = wrappedState;
      this.b = width;
      this.c = height;
    }

    public static int a(ScaledDrawableWrapperState state) {
      return state.b;
    }

    public static int b(ScaledDrawableWrapperState state) {
      return state.c;
    }

    public static Drawable.ConstantState c(
        ScaledDrawableWrapperState state, Drawable.ConstantState wrappedState) {
      return state.a = wrappedState;
    }

    public boolean d() {
      return a != null;
    }

    @Override
    public int getChangingConfigurations() {
      // Returns 0 when there is no wrapped state.
      return a != null ? a.getChangingConfigurations() : 0;
    }

    @Override
    public Drawable newDrawable() {
      // Requires a to be non-null. getConstantState only hands out this state when d() is true.
      Drawable wrappedDrawable = a.newDrawable();
      return new ScaledDrawableWrapper(wrappedDrawable, b, c);
    }

    @Override
    public Drawable newDrawable(Resources res) {
      Drawable wrappedDrawable = a.newDrawable(res);
      return new ScaledDrawableWrapper(wrappedDrawable, b, c);
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
      Drawable wrappedDrawable = a.newDrawable(res, theme);
      return new ScaledDrawableWrapper(wrappedDrawable, b, c);
    }
  }
}
