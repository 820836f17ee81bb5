/*
 * Binds the lang_setting_dialog layout, a RelativeLayout root holding two LinearLayouts, a
 * RecyclerView for the language list, a cancel text and a bottom view. Inflating through either
 * inflate method and binding an existing root both go through bind. bind looks up the five
 * children in a fixed order and throws a NullPointerException naming the first one not found. On
 * success the object exposes every view as a final field, plus the root under two names.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class LangSettingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEditCancel;

  @NonNull
  public final LinearLayout llEditTop;

  /**
   * Same object as rootView; bind takes it by casting the root, so the root is reachable both here
   * and through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLanguage;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLanguageList;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final View viewBottom;

  /**
   * Private and called only after every lookup in bind returned a view, so each field is non-null.
   */
  private LangSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEditCancel, @NonNull LinearLayout llEditTop,
      @NonNull RelativeLayout rootLanguage, @NonNull RecyclerView rvLanguageList,
      @NonNull CustomText tvCancel, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.llEditCancel = llEditCancel;
    this.llEditTop = llEditTop;
    this.rootLanguage = rootLanguage;
    this.rvLanguageList = rvLanguageList;
    this.tvCancel = tvCancel;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens on the next line only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.lang_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block, so only the first missing id
      // reaches the message even if several are absent.
      id = R.id.ll_edit_cancel;
      LinearLayout llEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (llEditCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      // The cast comes after two lookups: a missing ll_edit_cancel or ll_edit_top is reported
      // before a root that is not a RelativeLayout would raise ClassCastException.
      RelativeLayout rootLanguage = (RelativeLayout) rootView;

      id = R.id.rv_language_list;
      RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new LangSettingDialogBinding((RelativeLayout) rootView, llEditCancel, llEditTop,
          rootLanguage, rvLanguageList, tvCancel, viewBottom);
    }
    // Reached only via a break; getResourceName converts the failing id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
