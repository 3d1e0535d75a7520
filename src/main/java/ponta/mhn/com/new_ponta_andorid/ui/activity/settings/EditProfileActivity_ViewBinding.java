/*
 * Connects EditProfileActivity's profile form to its fields and click handlers. The full-name
 * EditText and the root CoordinatorLayout are plain fields. The birth date, gender, status, job,
 * province and city TextViews are fields that also call openCalendar, selectGender, chooseStatus,
 * chooseJob, showProvince and showCity when tapped. The back and save buttons call exitProfile and
 * saveProfile. Each clickable view is kept here so unbind can clear its listener, and unbind nulls
 * target first, so calling it twice throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is null once unbind has run, which guards against a
   * repeated unbind.
   */
  public EditProfileActivity target;

  public View txtBirthDateView;

  public View txtGenderView;

  public View txtStatusView;

  public View txtJobView;

  public View txtProvinceView;

  public View txtCityView;

  public View btnBackProfileView;

  public View btnSaveProfileView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the TextView field and the clickable view. The description names
    // both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.txtBirthDate, "field 'txtBirthDate' and method 'openCalendar'");
    target.txtBirthDate = Utils.castView(view, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
    txtBirthDateView = view;
    // Debounced, so a quick double tap opens openCalendar's handling only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCalendar();
      }
    });
    // Full name has no click binding, so no view is kept for it here.
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'selectGender'");
    target.txtGender = Utils.castView(view, R.id.txtGender, "field 'txtGender'", TextView.class);
    txtGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus' and method 'chooseStatus'");
    target.txtStatus = Utils.castView(view, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    txtStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtJob, "field 'txtJob' and method 'chooseJob'");
    target.txtJob = Utils.castView(view, R.id.txtJob, "field 'txtJob'", TextView.class);
    txtJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtProvince, "field 'txtProvince' and method 'showProvince'");
    target.txtProvince = Utils.castView(view, R.id.txtProvince, "field 'txtProvince'", TextView.class);
    txtProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCity, "field 'txtCity' and method 'showCity'");
    target.txtCity = Utils.castView(view, R.id.txtCity, "field 'txtCity'", TextView.class);
    txtCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCity();
      }
    });
    // The root is bound as a CoordinatorLayout. Any other view type at that id fails right here,
    // during binding.
    target.root = Utils.findRequiredViewAsType(source, R.id.layoutEditProfile, "field 'root'", CoordinatorLayout.class);
    // The back and save buttons are bound for clicks only. The activity holds no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.btnBackProfile, "method 'exitProfile'");
    btnBackProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveProfile, "method 'saveProfile'");
    btnSaveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field the constructor filled in the activity, including root.
    target.txtBirthDate = null;
    target.txtFullName = null;
    target.txtGender = null;
    target.txtStatus = null;
    target.txtJob = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.root = null;

    // Clearing each stored listener ensures that later taps on the form no longer reach the
    // unbound activity.
    txtBirthDateView.setOnClickListener(null);
    txtBirthDateView = null;
    txtGenderView.setOnClickListener(null);
    txtGenderView = null;
    txtStatusView.setOnClickListener(null);
    txtStatusView = null;
    txtJobView.setOnClickListener(null);
    txtJobView = null;
    txtProvinceView.setOnClickListener(null);
    txtProvinceView = null;
    txtCityView.setOnClickListener(null);
    txtCityView = null;
    btnBackProfileView.setOnClickListener(null);
    btnBackProfileView = null;
    btnSaveProfileView.setOnClickListener(null);
    btnSaveProfileView = null;
  }
}
