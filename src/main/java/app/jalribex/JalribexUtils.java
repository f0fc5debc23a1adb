/*
 * Static helpers for an activity's image stream, theme colour lookup, and HTTP method and URL
 * handling. attachImageStreamFragment finds or adds an h_2 fragment under a fixed tag, finds or
 * adds a c0 view among the window decor view's children, and links them through a WeakReference in
 * the fragment's j field, so repeated calls reuse both.
 */
package app.jalribex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import okhttp3.HttpUrl;

import green.app.R;

import h.a.c0;
import h.a.h_2;

import java.lang.ref.WeakReference;

public final class JalribexUtils {
  /**
   * Reuses the fragment under the "jalribex_image_stream" tag, so repeated calls never add a
   * second one.
   */
  public static h_2 attachImageStreamFragment(AppCompatActivity activity) {
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag("jalribex_image_stream");
    h_2 imageStreamFragment;
    if (fragment instanceof h_2) {
      imageStreamFragment = (h_2) fragment;
    } else {
      imageStreamFragment = new h_2();
      fragmentManager.beginTransaction().add(imageStreamFragment, "jalribex_image_stream").commit();
    }

    // reading the static field initialises c0 before the views are searched
    int streamViewValue = c0.j;
    c0 imageStreamView = null;
    ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
    // Only direct children of the decor view are checked, not nested descendants; the first c0
    // found is used.
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (parent.getChildAt(i) instanceof c0) {
        imageStreamView = (c0) parent.getChildAt(i);
        break;
      }
    }

    if (imageStreamView == null) {
      imageStreamView = new c0(activity);
      parent.addView(imageStreamView);
    }

    // The fragment holds the view weakly, so this link alone does not keep the view alive.
    imageStreamFragment.j = new WeakReference<>(imageStreamView);
    return imageStreamFragment;
  }

  public static <T> void requireSet(T value, Class<T> clazz) {
    if (value == null) {
      // For example, a null value with String.class throws with the message "java.lang.String must
      // be set".
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  public static int resolveColorAttr(Context context, int resId) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = context.getTheme();
    if (theme.resolveAttribute(resId, typedValue, true)) {
      // A resourceId of 0 means the attribute resolved to an inline colour stored in data;
      // otherwise the colour resource is loaded. An attribute the theme cannot resolve falls back
      // to black.
      if (typedValue.resourceId == 0) {
        return typedValue.data;
      }
      return ContextCompat.getColor(context, typedValue.resourceId);
    }
    return Color.BLACK;
  }

  public static boolean isMutatingMethod(String method) {
    // Case sensitive: "get" counts as mutating, and a null method throws NullPointerException.
    return !method.equals("GET") && !method.equals("HEAD");
  }

  public static String buildUrl(HttpUrl request) {
    String url = request.encodedPath();
    String query = request.encodedQuery();
    // For example, path /a/b with query x=1 gives /a/b?x=1; scheme and host are dropped.
    if (query != null) {
      url += "?" + query;
    }
    return url;
  }

  public static void setToolbarVisible(View view, boolean visible) {
    View toolbar = view.findViewById(R.id.image_stream_toolbar);
    toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);

    View container = view.findViewById(R.id.image_stream_toolbar_container);
    if (container != null) {
      container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}
