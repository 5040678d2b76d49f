package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a_2 {
  /**
   * The attribute order sets the read indexes: index 0 is android:theme and index 1 is the second
   * attribute.
   */
  private static final int[] a = {android.R.attr.theme, R.attr.theme};
  private static final int[] b = {R.attr.materialThemeOverlay};

  // Prefers android:theme and falls back to the second attribute.
  private static int a(
      @NonNull Context context, @Nullable AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, a);
    int themeResId = typedArray.getResourceId(0, 0);
    int materialThemeResId = typedArray.getResourceId(1, 0);
    typedArray.recycle();
    return themeResId == 0 ? materialThemeResId : themeResId;
  }

  /**
   * Reads the style attribute through the default style attribute and resource, so a theme set in
   * a default style is found too. Returns 0 if none is set.
   */
  private static int b(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
    int themeResId = a.getResourceId(0, 0);
    a.recycle();
    return themeResId;
  }

  @NonNull
  public static Context c(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    // A result of 0 means no style is set, and the caller's context comes back unchanged.
    int contextStyle = b(context, attrs, defStyleAttr, defStyleRes);
    // The context already carries this style, so no wrapper is needed.
    boolean wrap = (context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == contextStyle);
    if (contextStyle == 0 || wrap) {
      return context;
    }

    // The overlay is applied to this wrapper's theme, not to the caller's context, so the caller's
    // theme stays untouched.
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, contextStyle);

    int themeOverlay = a(context, attrs);
    if (themeOverlay != 0) {
      // Passing true as the force flag lets the overlay's values replace ones the wrapped style
      // already set.
      contextThemeWrapper.getTheme().applyStyle(themeOverlay, true);
    }

    return contextThemeWrapper;
  }
}
