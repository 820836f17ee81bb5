/*
 * Holds typed references to the views of the item_meeting_share_file_content layout. inflate
 * builds the view tree and hands its root to bind, which looks up the one image child and wraps
 * it, together with the root, in an instance. The root view also serves as clShareFileContentItem,
 * so that field and getRoot() return the same object.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

public final class ItemMeetingShareFileContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShareFileContentItem;

  @NonNull
  public final ImageView ivFileContent;

  /**
   * Private, so an instance exists only after bind has found the image view.
   */
  private ItemMeetingShareFileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShareFileContentItem, @NonNull ImageView ivFileContent) {
    this.rootView = rootView;
    this.clShareFileContentItem = clShareFileContentItem;
    this.ivFileContent = ivFileContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingShareFileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingShareFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. When attachToParent is true, the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_share_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingShareFileContentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    ImageView ivFileContent = ViewBindings.findChildViewById(rootView, R.id.iv_file_content);
    // A missing image child ends binding with a NullPointerException that names the id by its full
    // resource name.
    if (ivFileContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_file_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemMeetingShareFileContentBinding((ConstraintLayout) rootView, rootView2,
        ivFileContent);
  }
}
