/*
 * Holds typed references to the views of the item_normal_file layout: a ConstraintLayout root with
 * two ImageViews and a TextView under it. Both inflate overloads end in bind, which looks up each
 * required child by id and either builds the holder or throws, naming the first id it could not
 * find. A caller reads the final public fields after construction, and nothing here changes them.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ItemNormalFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbxNormalFile;

  @NonNull
  public final ImageView icFileType;

  @NonNull
  public final TextView tvNormalFileTitle;

  private ItemNormalFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbxNormalFile, @NonNull ImageView icFileType,
      @NonNull TextView tvNormalFileTitle) {
    this.rootView = rootView;
    this.cbxNormalFile = cbxNormalFile;
    this.icFileType = icFileType;
    this.tvNormalFileTitle = tvNormalFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_normal_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. The
    // checks run in field order, so if several views are absent, cbx_normal_file is the one
    // reported.
    missingId: {
      id = R.id.cbx_normal_file;
      ImageView cbxNormalFile = ViewBindings.findChildViewById(rootView, id);
      if (cbxNormalFile == null) {
        break missingId;
      }

      id = R.id.ic_file_type;
      ImageView icFileType = ViewBindings.findChildViewById(rootView, id);
      if (icFileType == null) {
        break missingId;
      }

      id = R.id.tv_normal_file_title;
      TextView tvNormalFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalFileTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemNormalFileBinding((ConstraintLayout) rootView, cbxNormalFile, icFileType,
          tvNormalFileTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
