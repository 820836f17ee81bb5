/*
 * Gives typed access to the views of fragment_meeting_layout: a RelativeLayout top view holding a
 * CustomText and a RecyclerView. Both inflate overloads read the layout and hand the new view to
 * bind. bind finds each required child by id and throws naming the first missing one, or else
 * wraps all the references in one instance.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class FragmentMeetingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomText noDataView;

  /**
   * This is the same view as rootView under a public name. bind takes it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView stockRV;

  private FragmentMeetingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomText noDataView, @NonNull RelativeLayout root,
      @NonNull RecyclerView stockRV) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.root = root;
    this.stockRV = stockRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and makes inflate return the new view
    // rather than parent, which is the view bind needs. Attaching is then done by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_meeting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.no_data_view;
      CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The top view itself fills this field, so it is cast rather than searched for. A top view
      // of any other type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.stock_RV;
      RecyclerView stockRV = ViewBindings.findChildViewById(rootView, id);
      if (stockRV == null) {
        break missingId;
      }

      return new FragmentMeetingLayoutBinding((RelativeLayout) rootView, noDataView, root,
          stockRV);
    }
    // id still holds the last id tried, so a layout without stock_RV gives a message ending in
    // ":id/stock_RV", taken from the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
