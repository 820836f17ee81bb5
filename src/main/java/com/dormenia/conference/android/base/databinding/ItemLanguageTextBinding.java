/*
 * Binds the item_language_text layout, exposing a container, a language name text view, a divider
 * and the root itself as typed fields. bind resolves the three children by id and takes the root
 * as rootLanguage without a lookup. If a child is missing, bind throws an exception naming the
 * first id it could not find.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ItemLanguageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvInfo;

  /**
   * The same object as getRoot(); both fields hold the cast root view.
   */
  @NonNull
  public final ConstraintLayout rootLanguage;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final View viewLine;

  private ItemLanguageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvInfo, @NonNull ConstraintLayout rootLanguage,
      @NonNull TextView tvLanguageName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clEnvInfo = clEnvInfo;
    this.rootLanguage = rootLanguage;
    this.tvLanguageName = tvLanguageName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. Attaching happens
    // in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
missingId: {
      id = R.id.cl_env_info;
      ConstraintLayout clEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEnvInfo == null) {
        break missingId;
      }

      // rootLanguage is the root view cast, not found by id, so it can never trigger the
      // missing-view path. If the root is not a ConstraintLayout, this cast throws a
      // ClassCastException before tv_language_name is checked.
      ConstraintLayout rootLanguage = (ConstraintLayout) rootView;

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemLanguageTextBinding((ConstraintLayout) rootView, clEnvInfo, rootLanguage,
          tvLanguageName, viewLine);
    }
    // id names the lookup that failed; because rootLanguage is never looked up, the message can
    // only name cl_env_info, tv_language_name or view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
