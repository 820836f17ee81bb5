/*
 * Finds thirty-seven child views of the activity_digital_aipics layout once and holds them in
 * public final fields beside the root ConstraintLayout. Both inflate overloads build the view tree
 * and hand its root to bind. bind checks each id in a fixed order and either returns a fully
 * populated instance or throws, naming the first missing id. Most fields follow a three-slot
 * pattern: pic1, pic2 and pic3 each have a container, a button container, an image, a background,
 * two button images, a loading image and a selected marker.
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

import com.dormenia.conference.android.base.ui.GradientTextView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityDigitalAipicsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn2;

  @NonNull
  public final ConstraintLayout clBtnNew;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPhotoView;

  /**
   * First of the three picture slots; the pic2 and pic3 fields below repeat the same set with the
   * digit changed, so a new per-slot view needs a field, a constructor parameter and a lookup for
   * each slot.
   */
  @NonNull
  public final ConstraintLayout clPic1;

  @NonNull
  public final ConstraintLayout clPic1Btns;

  @NonNull
  public final ConstraintLayout clPic2;

  @NonNull
  public final ConstraintLayout clPic2Btns;

  @NonNull
  public final ConstraintLayout clPic3;

  @NonNull
  public final ConstraintLayout clPic3Btns;

  /**
   * Declared as CustomText, not ImageView. The field type must match the view class the layout
   * declares for that id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomText ivBottomTips;

  @NonNull
  public final CustomText ivBtn2;

  @NonNull
  public final ImageView ivBtn2Icon;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnClose1;

  @NonNull
  public final ImageView ivBtnNewIcon;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic1Bg;

  @NonNull
  public final ImageView ivPic1Btns1;

  @NonNull
  public final ImageView ivPic1Btns2;

  @NonNull
  public final ImageView ivPic1Loading;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final ImageView ivPic2Bg;

  @NonNull
  public final ImageView ivPic2Btns1;

  @NonNull
  public final ImageView ivPic2Btns2;

  @NonNull
  public final ImageView ivPic2Loading;

  @NonNull
  public final ImageView ivPic3;

  @NonNull
  public final ImageView ivPic3Bg;

  @NonNull
  public final ImageView ivPic3Btns1;

  @NonNull
  public final ImageView ivPic3Btns2;

  @NonNull
  public final ImageView ivPic3Loading;

  @NonNull
  public final CustomText tvBtnNew;

  /**
   * The only GradientTextView here, taken from the base ui package; every other text field is a
   * CustomText.
   */
  @NonNull
  public final GradientTextView tvTitleTxt;

  @NonNull
  public final CustomText tvTitleTxt1;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vPic1Selected;

  @NonNull
  public final View vPic2Selected;

  @NonNull
  public final View vPic3Selected;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup has returned
   * non-null; that is what lets every field be marked NonNull. Arguments are positional and many
   * share a type, so two swapped arguments still compile but bind the wrong views.
   */
  private ActivityDigitalAipicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn2, @NonNull ConstraintLayout clBtnNew,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clPhotoView,
      @NonNull ConstraintLayout clPic1, @NonNull ConstraintLayout clPic1Btns,
      @NonNull ConstraintLayout clPic2, @NonNull ConstraintLayout clPic2Btns,
      @NonNull ConstraintLayout clPic3, @NonNull ConstraintLayout clPic3Btns,
      @NonNull CustomText ivBottomTips, @NonNull CustomText ivBtn2, @NonNull ImageView ivBtn2Icon,
      @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnClose1,
      @NonNull ImageView ivBtnNewIcon, @NonNull ImageView ivPic1, @NonNull ImageView ivPic1Bg,
      @NonNull ImageView ivPic1Btns1, @NonNull ImageView ivPic1Btns2,
      @NonNull ImageView ivPic1Loading, @NonNull ImageView ivPic2, @NonNull ImageView ivPic2Bg,
      @NonNull ImageView ivPic2Btns1, @NonNull ImageView ivPic2Btns2,
      @NonNull ImageView ivPic2Loading, @NonNull ImageView ivPic3, @NonNull ImageView ivPic3Bg,
      @NonNull ImageView ivPic3Btns1, @NonNull ImageView ivPic3Btns2,
      @NonNull ImageView ivPic3Loading, @NonNull CustomText tvBtnNew,
      @NonNull GradientTextView tvTitleTxt, @NonNull CustomText tvTitleTxt1,
      @NonNull View vPic1Selected, @NonNull View vPic2Selected, @NonNull View vPic3Selected) {
    this.rootView = rootView;
    this.clBtn2 = clBtn2;
    this.clBtnNew = clBtnNew;
    this.clNext = clNext;
    this.clPhotoView = clPhotoView;
    this.clPic1 = clPic1;
    this.clPic1Btns = clPic1Btns;
    this.clPic2 = clPic2;
    this.clPic2Btns = clPic2Btns;
    this.clPic3 = clPic3;
    this.clPic3Btns = clPic3Btns;
    this.ivBottomTips = ivBottomTips;
    this.ivBtn2 = ivBtn2;
    this.ivBtn2Icon = ivBtn2Icon;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnClose1 = ivBtnClose1;
    this.ivBtnNewIcon = ivBtnNewIcon;
    this.ivPic1 = ivPic1;
    this.ivPic1Bg = ivPic1Bg;
    this.ivPic1Btns1 = ivPic1Btns1;
    this.ivPic1Btns2 = ivPic1Btns2;
    this.ivPic1Loading = ivPic1Loading;
    this.ivPic2 = ivPic2;
    this.ivPic2Bg = ivPic2Bg;
    this.ivPic2Btns1 = ivPic2Btns1;
    this.ivPic2Btns2 = ivPic2Btns2;
    this.ivPic2Loading = ivPic2Loading;
    this.ivPic3 = ivPic3;
    this.ivPic3Bg = ivPic3Bg;
    this.ivPic3Btns1 = ivPic3Btns1;
    this.ivPic3Btns2 = ivPic3Btns2;
    this.ivPic3Loading = ivPic3Loading;
    this.tvBtnNew = tvBtnNew;
    this.tvTitleTxt = tvTitleTxt;
    this.tvTitleTxt1 = tvTitleTxt1;
    this.vPic1Selected = vPic1Selected;
    this.vPic2Selected = vPic2Selected;
    this.vPic3Selected = vPic3Selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container; the caller attaches the result itself.
   */
  @NonNull
  public static ActivityDigitalAipicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalAipicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, inflate would return parent, and
    // bind would then search parent and try to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_digital_aipics, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. It performs one lookup per field
   * under rootView and builds the binding only after all of them succeed.
   */
  @NonNull
  public static ActivityDigitalAipicsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if both cl_btn2 and
      // cl_next are absent, the exception names only cl_btn2.
      id = R.id.cl_btn2;
      ConstraintLayout clBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (clBtn2 == null) {
        break missingId;
      }

      id = R.id.cl_btn_new;
      ConstraintLayout clBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (clBtnNew == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_photoView;
      ConstraintLayout clPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoView == null) {
        break missingId;
      }

      id = R.id.cl_pic1;
      ConstraintLayout clPic1 = ViewBindings.findChildViewById(rootView, id);
      if (clPic1 == null) {
        break missingId;
      }

      id = R.id.cl_pic1_btns;
      ConstraintLayout clPic1Btns = ViewBindings.findChildViewById(rootView, id);
      if (clPic1Btns == null) {
        break missingId;
      }

      id = R.id.cl_pic2;
      ConstraintLayout clPic2 = ViewBindings.findChildViewById(rootView, id);
      if (clPic2 == null) {
        break missingId;
      }

      id = R.id.cl_pic2_btns;
      ConstraintLayout clPic2Btns = ViewBindings.findChildViewById(rootView, id);
      if (clPic2Btns == null) {
        break missingId;
      }

      id = R.id.cl_pic3;
      ConstraintLayout clPic3 = ViewBindings.findChildViewById(rootView, id);
      if (clPic3 == null) {
        break missingId;
      }

      id = R.id.cl_pic3_btns;
      ConstraintLayout clPic3Btns = ViewBindings.findChildViewById(rootView, id);
      if (clPic3Btns == null) {
        break missingId;
      }

      // The id keeps its iv_ prefix, but the value is assigned to a CustomText, so the layout must
      // use that class for this id.
      id = R.id.iv_bottom_tips;
      CustomText ivBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTips == null) {
        break missingId;
      }

      id = R.id.iv_btn2;
      CustomText ivBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_btn2_icon;
      ImageView ivBtn2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn2Icon == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_close1;
      ImageView ivBtnClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose1 == null) {
        break missingId;
      }

      id = R.id.iv_btn_new_icon;
      ImageView ivBtnNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnNewIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic1_bg;
      ImageView ivPic1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1Bg == null) {
        break missingId;
      }

      // Resource names such as iv_pic1_btns_1 carry an underscore before the final digit, and the
      // fields drop it, as in ivPic1Btns1.
      id = R.id.iv_pic1_btns_1;
      ImageView ivPic1Btns1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1Btns1 == null) {
        break missingId;
      }

      id = R.id.iv_pic1_btns_2;
      ImageView ivPic1Btns2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1Btns2 == null) {
        break missingId;
      }

      id = R.id.iv_pic1_loading;
      ImageView ivPic1Loading = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1Loading == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic2_bg;
      ImageView ivPic2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Bg == null) {
        break missingId;
      }

      id = R.id.iv_pic2_btns_1;
      ImageView ivPic2Btns1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Btns1 == null) {
        break missingId;
      }

      id = R.id.iv_pic2_btns_2;
      ImageView ivPic2Btns2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Btns2 == null) {
        break missingId;
      }

      id = R.id.iv_pic2_loading;
      ImageView ivPic2Loading = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Loading == null) {
        break missingId;
      }

      id = R.id.iv_pic3;
      ImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.iv_pic3_bg;
      ImageView ivPic3Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3Bg == null) {
        break missingId;
      }

      id = R.id.iv_pic3_btns_1;
      ImageView ivPic3Btns1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3Btns1 == null) {
        break missingId;
      }

      id = R.id.iv_pic3_btns_2;
      ImageView ivPic3Btns2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3Btns2 == null) {
        break missingId;
      }

      id = R.id.iv_pic3_loading;
      ImageView ivPic3Loading = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3Loading == null) {
        break missingId;
      }

      id = R.id.tv_btn_new;
      CustomText tvBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNew == null) {
        break missingId;
      }

      // The field type must match the GradientTextView declared in the layout for this id.
      id = R.id.tv_title_txt;
      GradientTextView tvTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_title_txt1;
      CustomText tvTitleTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt1 == null) {
        break missingId;
      }

      id = R.id.v_pic1_selected;
      View vPic1Selected = ViewBindings.findChildViewById(rootView, id);
      if (vPic1Selected == null) {
        break missingId;
      }

      id = R.id.v_pic2_selected;
      View vPic2Selected = ViewBindings.findChildViewById(rootView, id);
      if (vPic2Selected == null) {
        break missingId;
      }

      id = R.id.v_pic3_selected;
      View vPic3Selected = ViewBindings.findChildViewById(rootView, id);
      if (vPic3Selected == null) {
        break missingId;
      }

      // The cast happens only after all thirty-seven lookups pass; a root of another class throws
      // ClassCastException here, even though every child was found.
      return new ActivityDigitalAipicsBinding((ConstraintLayout) rootView, clBtn2, clBtnNew, clNext,
          clPhotoView, clPic1, clPic1Btns, clPic2, clPic2Btns, clPic3, clPic3Btns, ivBottomTips,
          ivBtn2, ivBtn2Icon, ivBtnClose, ivBtnClose1, ivBtnNewIcon, ivPic1, ivPic1Bg, ivPic1Btns1,
          ivPic1Btns2, ivPic1Loading, ivPic2, ivPic2Bg, ivPic2Btns1, ivPic2Btns2, ivPic2Loading,
          ivPic3, ivPic3Bg, ivPic3Btns1, ivPic3Btns2, ivPic3Loading, tvBtnNew, tvTitleTxt,
          tvTitleTxt1, vPic1Selected, vPic2Selected, vPic3Selected);
    }
    // Converts the numeric id left in id into its full resource name, of the form
    // package:id/cl_next, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is the fixed prefix followed by that
    // name, so handlers catching other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
