/*
 * Gives typed access to the activity_meeting_setting layout through forty-one public, final,
 * non-null fields. They are six CheckBox, one SwitchCompat, one CustomEdit, one ShadowLayout,
 * fourteen ConstraintLayout, twelve CustomText and six plain View references. Either inflate
 * overload creates the view tree and passes its root to bind, and bind can also be called on an
 * existing tree. bind looks up every child by ID in a fixed order and passes them by position to
 * the private constructor only if all are found. The first missing ID aborts the whole binding
 * with an exception.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.dormenia.conference.android.user.R;

public final class ActivityMeetingSettingBinding implements ViewBinding {
    /**
     * The top-level layout of the bound tree; it is private and final, so callers reach it only
     * through getRoot and cannot replace it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The CheckBox fields hold the widgets themselves, not snapshots of their state, so isChecked
     * read through them reflects what the screen shows at that moment; the same holds for
     * swichCompat.
     */
    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final CheckBox checkboxExternal;

    @NonNull
    public final CheckBox checkboxExternalYes;

    @NonNull
    public final CheckBox checkboxHumans;

    @NonNull
    public final CheckBox checkboxReality;

    @NonNull
    public final CheckBox checkboxRecord;

    /**
     * Typed as ConstraintLayout, the type bind looks it up with. Most container fields share this
     * type, so the compiler cannot catch two of them swapped in the constructor call.
     */
    @NonNull
    public final ConstraintLayout clJoinMeetingBtn;

    @NonNull
    public final ConstraintLayout clMeetingExternal;

    @NonNull
    public final ConstraintLayout clMeetingExternalNo;

    @NonNull
    public final ConstraintLayout clMeetingExternalYes;

    @NonNull
    public final ConstraintLayout clMeetingHumans;

    @NonNull
    public final ConstraintLayout clMeetingImage;

    @NonNull
    public final ConstraintLayout clMeetingMinutes;

    @NonNull
    public final ConstraintLayout clMeetingMinutesInfo;

    @NonNull
    public final ConstraintLayout clMeetingPwd;

    @NonNull
    public final ConstraintLayout clMeetingReality;

    @NonNull
    public final ConstraintLayout clMeetingRecord;

    @NonNull
    public final ConstraintLayout clMeetingTextual;

    /**
     * The only CustomEdit field in this binding; its content is read from the widget at call time,
     * not stored here.
     */
    @NonNull
    public final CustomEdit etPas;

    /**
     * A ConstraintLayout although its name lacks the cl prefix; if the layout element changes
     * class, the field type, the constructor parameter and the lookup variable must change
     * together.
     */
    @NonNull
    public final ConstraintLayout inputPas;

    @NonNull
    public final ShadowLayout slBottom;

    /**
     * Bound to R.id.swichCompat, spelled exactly as the field; renaming only the field leaves the
     * lookup on the same ID.
     */
    @NonNull
    public final SwitchCompat swichCompat;

    @NonNull
    public final CustomText tvJoinMeeting;

    @NonNull
    public final CustomText tvMeetingExternal;

    @NonNull
    public final CustomText tvMeetingExternalYes;

    @NonNull
    public final CustomText tvMeetingHumans;

    @NonNull
    public final CustomText tvMeetingImage;

    @NonNull
    public final CustomText tvMeetingMinutes;

    @NonNull
    public final CustomText tvMeetingNo;

    @NonNull
    public final CustomText tvMeetingPwd;

    @NonNull
    public final CustomText tvMeetingReality;

    @NonNull
    public final CustomText tvMeetingRecord;

    @NonNull
    public final CustomText tvMeetingTextual;

    @NonNull
    public final CustomText tvTip;

    /**
     * Fields, parameters and lookups are in alphabetical order by name, so viewLine11 comes before
     * viewLine6 ('1' sorts before '6'). A layout missing both view_line_11 and view_line_6 is
     * therefore reported as missing view_line_11.
     */
    @NonNull
    public final View viewLine11;

    @NonNull
    public final View viewLine6;

    @NonNull
    public final View viewLine7;

    @NonNull
    public final View viewLine8;

    /**
     * Unlike the other viewLine fields, which are plain View references, this one is a
     * ConstraintLayout. A layout element of another class fails the implicit cast at its lookup
     * with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout viewLine9;

    @NonNull
    public final View viewLineFill;

    @NonNull
    public final View viewLineUnfill;

    /**
     * Takes the root plus forty-one views as positional arguments, many of the same type, and bind
     * must pass them in exactly this order. Adding a view means updating the field, this parameter
     * list, the assignments, the lookup and the call in bind together.
     */
    private ActivityMeetingSettingBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull CheckBox checkbox, @NonNull CheckBox checkboxExternal,
                                          @NonNull CheckBox checkboxExternalYes,
                                          @NonNull CheckBox checkboxHumans,
                                          @NonNull CheckBox checkboxReality,
                                          @NonNull CheckBox checkboxRecord,
                                          @NonNull ConstraintLayout clJoinMeetingBtn,
                                          @NonNull ConstraintLayout clMeetingExternal,
                                          @NonNull ConstraintLayout clMeetingExternalNo,
                                          @NonNull ConstraintLayout clMeetingExternalYes,
                                          @NonNull ConstraintLayout clMeetingHumans,
                                          @NonNull ConstraintLayout clMeetingImage,
                                          @NonNull ConstraintLayout clMeetingMinutes,
                                          @NonNull ConstraintLayout clMeetingMinutesInfo,
                                          @NonNull ConstraintLayout clMeetingPwd,
                                          @NonNull ConstraintLayout clMeetingReality,
                                          @NonNull ConstraintLayout clMeetingRecord,
                                          @NonNull ConstraintLayout clMeetingTextual,
                                          @NonNull CustomEdit etPas, @NonNull ConstraintLayout inputPas,
                                          @NonNull ShadowLayout slBottom,
                                          @NonNull SwitchCompat swichCompat,
                                          @NonNull CustomText tvJoinMeeting,
                                          @NonNull CustomText tvMeetingExternal,
                                          @NonNull CustomText tvMeetingExternalYes,
                                          @NonNull CustomText tvMeetingHumans,
                                          @NonNull CustomText tvMeetingImage,
                                          @NonNull CustomText tvMeetingMinutes,
                                          @NonNull CustomText tvMeetingNo, @NonNull CustomText tvMeetingPwd,
                                          @NonNull CustomText tvMeetingReality,
                                          @NonNull CustomText tvMeetingRecord,
                                          @NonNull CustomText tvMeetingTextual, @NonNull CustomText tvTip,
                                          @NonNull View viewLine11, @NonNull View viewLine6,
                                          @NonNull View viewLine7, @NonNull View viewLine8,
                                          @NonNull ConstraintLayout viewLine9, @NonNull View viewLineFill,
                                          @NonNull View viewLineUnfill) {
        // Plain assignments with no checks: non-nullness is guaranteed by bind, the only caller,
        // not here.
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkboxExternal = checkboxExternal;
        this.checkboxExternalYes = checkboxExternalYes;
        this.checkboxHumans = checkboxHumans;
        this.checkboxReality = checkboxReality;
        this.checkboxRecord = checkboxRecord;
        this.clJoinMeetingBtn = clJoinMeetingBtn;
        this.clMeetingExternal = clMeetingExternal;
        this.clMeetingExternalNo = clMeetingExternalNo;
        this.clMeetingExternalYes = clMeetingExternalYes;
        this.clMeetingHumans = clMeetingHumans;
        this.clMeetingImage = clMeetingImage;
        this.clMeetingMinutes = clMeetingMinutes;
        this.clMeetingMinutesInfo = clMeetingMinutesInfo;
        this.clMeetingPwd = clMeetingPwd;
        this.clMeetingReality = clMeetingReality;
        this.clMeetingRecord = clMeetingRecord;
        this.clMeetingTextual = clMeetingTextual;
        this.etPas = etPas;
        this.inputPas = inputPas;
        this.slBottom = slBottom;
        this.swichCompat = swichCompat;
        this.tvJoinMeeting = tvJoinMeeting;
        this.tvMeetingExternal = tvMeetingExternal;
        this.tvMeetingExternalYes = tvMeetingExternalYes;
        this.tvMeetingHumans = tvMeetingHumans;
        this.tvMeetingImage = tvMeetingImage;
        this.tvMeetingMinutes = tvMeetingMinutes;
        this.tvMeetingNo = tvMeetingNo;
        this.tvMeetingPwd = tvMeetingPwd;
        this.tvMeetingReality = tvMeetingReality;
        this.tvMeetingRecord = tvMeetingRecord;
        this.tvMeetingTextual = tvMeetingTextual;
        this.tvTip = tvTip;
        this.viewLine11 = viewLine11;
        this.viewLine6 = viewLine6;
        this.viewLine7 = viewLine7;
        this.viewLine8 = viewLine8;
        this.viewLine9 = viewLine9;
        this.viewLineFill = viewLineFill;
        this.viewLineUnfill = viewLineUnfill;
    }

    /**
     * Returns the same ConstraintLayout on every call, the one bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the layout are not applied
        // against a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the new root rather than the
        // parent, since that root is what bind must search and cast. The parent, if any, still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_meeting_setting, parent, false);
        if (attachToParent) {
            // Attaching is done separately when asked for; attachToParent true with a null parent
            // makes this call throw NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeetingSettingBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block so its ID can be reported.
        int id;
        // id always holds the ID of the lookup in progress, so a break leaves with the ID of the
        // first absent view. Later lookups are skipped, so a layout missing three views reports
        // only the first of them in this order.
        missingId: {
            id = R.id.checkbox;
            // findChildViewById searches the views below rootView, not rootView itself, and its
            // generic return type takes the declared type of the variable it is assigned to.
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.checkbox_external;
            CheckBox checkboxExternal = ViewBindings.findChildViewById(rootView, id);
            if (checkboxExternal == null) {
                break missingId;
            }

            id = R.id.checkbox_external_yes;
            CheckBox checkboxExternalYes = ViewBindings.findChildViewById(rootView, id);
            if (checkboxExternalYes == null) {
                break missingId;
            }

            id = R.id.checkbox_humans;
            CheckBox checkboxHumans = ViewBindings.findChildViewById(rootView, id);
            if (checkboxHumans == null) {
                break missingId;
            }

            id = R.id.checkbox_reality;
            CheckBox checkboxReality = ViewBindings.findChildViewById(rootView, id);
            if (checkboxReality == null) {
                break missingId;
            }

            id = R.id.checkbox_record;
            CheckBox checkboxRecord = ViewBindings.findChildViewById(rootView, id);
            if (checkboxRecord == null) {
                break missingId;
            }

            // The ConstraintLayout lookups start here. Assigning to a typed variable inserts a
            // cast, so a view with this ID but of an unrelated class throws ClassCastException
            // instead of being reported as missing.
            id = R.id.cl_join_meeting_btn;
            ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
            if (clJoinMeetingBtn == null) {
                break missingId;
            }

            id = R.id.cl_meeting_external;
            ConstraintLayout clMeetingExternal = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingExternal == null) {
                break missingId;
            }

            id = R.id.cl_meeting_external_no;
            ConstraintLayout clMeetingExternalNo = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingExternalNo == null) {
                break missingId;
            }

            id = R.id.cl_meeting_external_yes;
            ConstraintLayout clMeetingExternalYes = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingExternalYes == null) {
                break missingId;
            }

            id = R.id.cl_meeting_humans;
            ConstraintLayout clMeetingHumans = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingHumans == null) {
                break missingId;
            }

            id = R.id.cl_meeting_image;
            ConstraintLayout clMeetingImage = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingImage == null) {
                break missingId;
            }

            id = R.id.cl_meeting_minutes;
            ConstraintLayout clMeetingMinutes = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingMinutes == null) {
                break missingId;
            }

            id = R.id.cl_meeting_minutes_info;
            ConstraintLayout clMeetingMinutesInfo = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingMinutesInfo == null) {
                break missingId;
            }

            id = R.id.cl_meeting_pwd;
            ConstraintLayout clMeetingPwd = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingPwd == null) {
                break missingId;
            }

            id = R.id.cl_meeting_reality;
            ConstraintLayout clMeetingReality = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingReality == null) {
                break missingId;
            }

            id = R.id.cl_meeting_record;
            ConstraintLayout clMeetingRecord = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingRecord == null) {
                break missingId;
            }

            id = R.id.cl_meeting_textual;
            ConstraintLayout clMeetingTextual = ViewBindings.findChildViewById(rootView, id);
            if (clMeetingTextual == null) {
                break missingId;
            }

            // No lookup depends on an earlier one, so the order here decides only which missing ID
            // gets reported, not which views can be found.
            id = R.id.et_pas;
            CustomEdit etPas = ViewBindings.findChildViewById(rootView, id);
            if (etPas == null) {
                break missingId;
            }

            id = R.id.input_pas;
            ConstraintLayout inputPas = ViewBindings.findChildViewById(rootView, id);
            if (inputPas == null) {
                break missingId;
            }

            id = R.id.sl_bottom;
            ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
            if (slBottom == null) {
                break missingId;
            }

            // Unlike the other IDs, this one is in camel case, so a missing switch is reported
            // with a resource name ending in swichCompat.
            id = R.id.swichCompat;
            SwitchCompat swichCompat = ViewBindings.findChildViewById(rootView, id);
            if (swichCompat == null) {
                break missingId;
            }

            // The twelve CustomText lookups run from here through tv_tip. A missing tv_meeting_no,
            // for example, is reported only if every earlier lookup succeeded.
            id = R.id.tv_join_meeting;
            CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinMeeting == null) {
                break missingId;
            }

            id = R.id.tv_meeting_external;
            CustomText tvMeetingExternal = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingExternal == null) {
                break missingId;
            }

            id = R.id.tv_meeting_external_yes;
            CustomText tvMeetingExternalYes = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingExternalYes == null) {
                break missingId;
            }

            id = R.id.tv_meeting_humans;
            CustomText tvMeetingHumans = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingHumans == null) {
                break missingId;
            }

            id = R.id.tv_meeting_image;
            CustomText tvMeetingImage = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingImage == null) {
                break missingId;
            }

            id = R.id.tv_meeting_minutes;
            CustomText tvMeetingMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingMinutes == null) {
                break missingId;
            }

            id = R.id.tv_meeting_no;
            CustomText tvMeetingNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingNo == null) {
                break missingId;
            }

            id = R.id.tv_meeting_pwd;
            CustomText tvMeetingPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingPwd == null) {
                break missingId;
            }

            id = R.id.tv_meeting_reality;
            CustomText tvMeetingReality = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingReality == null) {
                break missingId;
            }

            id = R.id.tv_meeting_record;
            CustomText tvMeetingRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingRecord == null) {
                break missingId;
            }

            id = R.id.tv_meeting_textual;
            CustomText tvMeetingTextual = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingTextual == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            CustomText tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Plain View lookups need no cast beyond View, so for these IDs only absence, not the
            // element's class, can stop the binding.
            id = R.id.view_line_11;
            View viewLine11 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine11 == null) {
                break missingId;
            }

            id = R.id.view_line_6;
            View viewLine6 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine6 == null) {
                break missingId;
            }

            id = R.id.view_line_7;
            View viewLine7 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine7 == null) {
                break missingId;
            }

            id = R.id.view_line_8;
            View viewLine8 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine8 == null) {
                break missingId;
            }

            // The one view_line ID bound as ConstraintLayout; if the layout gives it another
            // class, the failure here is ClassCastException rather than the missing-view message.
            id = R.id.view_line_9;
            ConstraintLayout viewLine9 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine9 == null) {
                break missingId;
            }

            id = R.id.view_line_fill;
            View viewLineFill = ViewBindings.findChildViewById(rootView, id);
            if (viewLineFill == null) {
                break missingId;
            }

            id = R.id.view_line_unfill;
            View viewLineUnfill = ViewBindings.findChildViewById(rootView, id);
            if (viewLineUnfill == null) {
                break missingId;
            }

            // Reached only when all forty-one lookups succeeded. The cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout, and arguments are matched
            // to the constructor purely by position.
            return new ActivityMeetingSettingBinding((ConstraintLayout) rootView, checkbox,
                    checkboxExternal, checkboxExternalYes, checkboxHumans, checkboxReality,
                    checkboxRecord, clJoinMeetingBtn, clMeetingExternal, clMeetingExternalNo,
                    clMeetingExternalYes, clMeetingHumans, clMeetingImage, clMeetingMinutes,
                    clMeetingMinutesInfo, clMeetingPwd, clMeetingReality, clMeetingRecord,
                    clMeetingTextual, etPas, inputPas, slBottom, swichCompat, tvJoinMeeting,
                    tvMeetingExternal, tvMeetingExternalYes, tvMeetingHumans, tvMeetingImage,
                    tvMeetingMinutes, tvMeetingNo, tvMeetingPwd, tvMeetingReality, tvMeetingRecord,
                    tvMeetingTextual, tvTip, viewLine11, viewLine6, viewLine7, viewLine8, viewLine9,
                    viewLineFill, viewLineUnfill);
        }
        // getResourceName converts the numeric id into a name of the form package:type/entry,
        // appended to a fixed prefix for the message. The exception type is NullPointerException,
        // so callers that want to handle this failure must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
