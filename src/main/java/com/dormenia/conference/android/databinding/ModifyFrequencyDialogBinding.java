/*
 * Turns an inflated modify_frequency_dialog layout into one object with typed references to its
 * ConstraintLayout root, two check boxes, four LinearLayouts, a RelativeLayout and five CustomText
 * labels. Both inflate overloads build the view tree and pass its root to bind, and bind can also
 * be called directly on a tree inflated elsewhere. bind finds each required child by id in a fixed
 * order. It either returns a binding whose fields are all set or throws, so callers read the
 * public final fields instead of calling findViewById themselves.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ModifyFrequencyDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxModifyAll;

  @NonNull
  public final CheckBox checkboxModifyCurrent;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final LinearLayout llModify;

  @NonNull
  public final LinearLayout llModifyAll;

  @NonNull
  public final CustomText tvAllName;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvCommonTitle;

  @NonNull
  public final CustomText tvCurrentName;

  @NonNull
  public final CustomText tvNo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found and is non-null.
   */
  private ModifyFrequencyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxModifyAll, @NonNull CheckBox checkboxModifyCurrent,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditTop, @NonNull LinearLayout llModify,
      @NonNull LinearLayout llModifyAll, @NonNull CustomText tvAllName,
      @NonNull CustomText tvCancel, @NonNull CustomText tvCommonTitle,
      @NonNull CustomText tvCurrentName, @NonNull CustomText tvNo) {
    this.rootView = rootView;
    this.checkboxModifyAll = checkboxModifyAll;
    this.checkboxModifyCurrent = checkboxModifyCurrent;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.llModify = llModify;
    this.llModifyAll = llModifyAll;
    this.tvAllName = tvAllName;
    this.tvCancel = tvCancel;
    this.tvCommonTitle = tvCommonTitle;
    this.tvCurrentName = tvCurrentName;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyFrequencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyFrequencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams for that parent
    // type. Attaching is done separately below because inflate with attachToParent true would
    // return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.modify_frequency_dialog, parent, false);
    // Passing true with a null parent fails here, since there is nothing to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyFrequencyDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Each step stores its id before searching, so on any break the variable holds exactly the
      // id that came back empty. For example, if the first three lookups succeed and ll_cancel is
      // absent, id is R.id.ll_cancel when control leaves the block.
      id = R.id.checkbox_modify_all;
      CheckBox checkboxModifyAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxModifyAll == null) {
        break missingId;
      }

      id = R.id.checkbox_modify_current;
      CheckBox checkboxModifyCurrent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxModifyCurrent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.ll_modify;
      LinearLayout llModify = ViewBindings.findChildViewById(rootView, id);
      if (llModify == null) {
        break missingId;
      }

      id = R.id.ll_modify_all;
      LinearLayout llModifyAll = ViewBindings.findChildViewById(rootView, id);
      if (llModifyAll == null) {
        break missingId;
      }

      id = R.id.tv_all_name;
      CustomText tvAllName = ViewBindings.findChildViewById(rootView, id);
      if (tvAllName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      CustomText tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      CustomText tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      CustomText tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ModifyFrequencyDialogBinding((ConstraintLayout) rootView, checkboxModifyAll,
          checkboxModifyCurrent, clTitle, llCancel, llEditTop, llModify, llModifyAll, tvAllName,
          tvCancel, tvCommonTitle, tvCurrentName, tvNo);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
