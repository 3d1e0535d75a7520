/*
 * Connects UpdateAddressActivity to its layout. It assigns eight view fields and attaches click
 * handlers that call showProvince, showCity, close and addAddress. The four clickable views are
 * also kept in their own fields, so unbind() can remove their listeners after it nulls the
 * activity's fields.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
    public UpdateAddressActivity target;

    /**
     * Each view*** field holds one clicked view, kept only so unbind() can detach its listener.
     */
    public View view7f09062e;

    public View view7f0905df;

    public View view7f0900b7;

    public View view7f090061;

    @UiThread
    public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target, View source) {
        this.target = target;

        View view;
        target.txtNamaAlamat = Utils.findRequiredViewAsType(source, R.id.txtNamaAlamat, "field 'txtNamaAlamat'", EditText.class);
        target.txtNamaPenerima = Utils.findRequiredViewAsType(source, R.id.txtNamaPenerima, "field 'txtNamaPenerima'", EditText.class);
        target.txtDetailAlamat = Utils.findRequiredViewAsType(source, R.id.txtDetailAlamat, "field 'txtDetailAlamat'", EditText.class);
        target.txtKodePos = Utils.findRequiredViewAsType(source, R.id.txtKodePos, "field 'txtKodePos'", TextView.class);
        // The province field is both a bound field and a click target. It is found once as a plain
        // view, then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.txtProvince, "field 'txtProvince' and method 'showProvince'");
        target.txtProvince = Utils.castView(view, R.id.txtProvince, "field 'txtProvince'", TextView.class);
        view7f09062e = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a fast double tap does
        // not open two sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProvince();
            }
        });
        // The view with id txtKota is assigned to the txtCity field.
        view = Utils.findRequiredView(source, R.id.txtKota, "field 'txtCity' and method 'showCity'");
        target.txtCity = Utils.castView(view, R.id.txtKota, "field 'txtCity'", TextView.class);
        view7f0905df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCity();
            }
        });
        target.cb_isDefault = Utils.findRequiredViewAsType(source, R.id.cb_isDefault, "field 'cb_isDefault'", CheckBox.class);
        // The view with id txtNomorTelepon is assigned to the txtPhoneNumber field.
        target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtNomorTelepon, "field 'txtPhoneNumber'", EditText.class);
        // The close and submit buttons have no field on the activity; they are bound only for
        // their clicks.
        view = Utils.findRequiredView(source, R.id.btnCloseAddAddress, "method 'close'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddAddress, "method 'addAddress'");
        view7f090061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddress();
            }
        });
    }

    /**
     * Removing the listeners stops the retained views from keeping the activity reachable through
     * the anonymous handlers.
     */
    @Override
    @CallSuper
    public void unbind() {
        UpdateAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNamaAlamat = null;
        target.txtNamaPenerima = null;
        target.txtDetailAlamat = null;
        target.txtKodePos = null;
        target.txtProvince = null;
        target.txtCity = null;
        target.cb_isDefault = null;
        target.txtPhoneNumber = null;

        // These four views were all assigned in the constructor, so unbind() can clear them
        // without null checks.
        view7f09062e.setOnClickListener(null);
        view7f09062e = null;
        view7f0905df.setOnClickListener(null);
        view7f0905df = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f090061.setOnClickListener(null);
        view7f090061 = null;
    }
}
