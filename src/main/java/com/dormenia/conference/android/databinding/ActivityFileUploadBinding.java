/*
 * Wraps the activity_file_upload layout, whose only required child is a SwipeRecyclerView held in
 * rvFilesLoad. inflate builds the tree and passes it to bind. bind returns the binding when that
 * child exists and otherwise throws with the child's resource name.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFileUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView rvFilesLoad;

  private ActivityFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView rvFilesLoad) {
    this.rootView = rootView;
    this.rvFilesLoad = rvFilesLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating, so bind gets the layout root itself.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit; a null result skips the constructor
    // and reaches the throw below.
    missingId: {
      id = R.id.rv_files_load;
      SwipeRecyclerView rvFilesLoad = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesLoad == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFileUploadBinding((ConstraintLayout) rootView, rvFilesLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
