/*
 * Lists a user's saved addresses as cards and lets each card make its address the main one, open
 * it for editing, or delete it. One adapter-wide click listener serves all three card buttons, and
 * each button's tag holds its view holder so onClick can find the row's Address. Set-main and
 * delete first ask for confirmation in a MaterialDialog. They then show Global's loading dialog
 * and send a Retrofit request authorised with the token stored in the "prefs" preferences. Each
 * response callback dismisses that loading dialog, and on success it posts a MessageEvent on the
 * default EventBus.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Address;
import ponta.mhn.com.new_ponta_andorid.model.DefaultAddress;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.activity.address.UpdateAddressActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolderAddress> implements View.OnClickListener {

    /**
     * The confirmation dialogs are kept in fields so their button listeners can dismiss them; each
     * click that opens one replaces the previous reference.
     */
    public MaterialDialog dialogSetMainAddress;
    public MaterialDialog dialogDelete;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Positions from the RecyclerView index straight into this list, both when binding and when
     * handling clicks.
     */
    public List<Address> addressList;
    public Context context;

    public AddressAdapter(List<Address> addressList, Context context, FirebaseAnalytics firebaseAnalytics) {
        this.addressList = addressList;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Sends the delete request for one address id. The caller must already have shown
     * Global.dialogLoading, because both callbacks dismiss it. On success it logs
     * EditAddressDeleteSuccess with the stored user id, shows a toast and posts a MessageEvent.
     */
    private void deleteAddress(Integer id){
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // A missing token falls back to the literal "No name defined", which is then passed to
        // createService as the token.
        final String token = preferences.getString("token", "No name defined");
        // user_id defaults to 0 when absent and is used here only for the analytics bundle.
        int userId = preferences.getInt("user_id", 0);

        // The API takes the id as a string; String.valueOf turns a null Integer into "null" rather
        // than throwing.
        String addId = String.valueOf(id);

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.deleteAddress(addId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Dismissed for every response, successful or not, so a non-2xx reply ends with no
                // toast and no event.
                Global.dialogLoading.dismiss();
                if (response.isSuccessful()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", userId);
                    bundle.putString("type", "ubah_alamat");
                    firebaseAnalytics.logEvent("EditAddressDeleteSuccess", bundle);
                    Global.showShortToast(context, "Alamat berhasil dihapus");
                    // The MessageEvent carries no data, so subscribers cannot tell which address
                    // changed or that it was a delete.
                    EventBus.getDefault().post(new MessageEvent());
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures land here; the loading dialog is closed and the
                // list is left as it was.
                Global.dialogLoading.dismiss();
                Global.showShortToast(context, "Gagal menghapus alamat, periksa koneksi internet");
            }
        });
    }

    /**
     * Marks one address as the main address using the same request pattern as deleteAddress, with
     * a DefaultAddress built from 1 as the body. Success shows a toast and posts a MessageEvent,
     * and no analytics event is logged.
     */
    private void setMainAddress(Integer id){
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final String token = preferences.getString("token", "No name defined");

        String addId = String.valueOf(id);
        DefaultAddress body = new DefaultAddress(1);

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.setMainAddress(addId, body);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // As in deleteAddress, a failed HTTP status only closes the loading dialog.
                Global.dialogLoading.dismiss();
                if (response.isSuccessful()){
                    Global.showShortToast(context, "Berhasil jadikan alamat utama");
                    EventBus.getDefault().post(new MessageEvent());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Global.dialogLoading.dismiss();
                Global.showShortToast(context, "Gagal jadikan alamat utama, periksa koneksi internet");
            }
        });
    }

    @Override
    public int getItemCount() { return addressList.size(); }

    /**
     * Handles taps on the three card buttons by comparing the tapped view's id with each button's
     * id in turn.
     */
    @Override
    public void onClick(View v) {
        // The tag here is the holder set in onCreateViewHolder, not the Address that
        // onBindViewHolder puts on itemView.
        MyViewHolderAddress vHolder = (MyViewHolderAddress) v.getTag();
        // Reading the position at click time, rather than capturing it at bind time, gives the
        // right row even after items above it were inserted or removed.
        int position = vHolder.getAdapterPosition();
        // NO_POSITION means the row was removed or the adapter changed before layout ran, so there
        // is no Address to act on.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Address address = addressList.get(position);

        // Set-main on an address that is already the default does nothing here, and binding also
        // makes that button non-clickable.
        if (v.getId() == vHolder.btnSetMainAddress.getId()){
            if (!address.getIs_default()){
                dialogSetMainAddress = new MaterialDialog.Builder(v.getContext())
                        .customView(R.layout.dialog_konfirmasi_poin, false)
                        .canceledOnTouchOutside(false)
                        .show();

                // A transparent window background lets the custom layout's own shape show instead
                // of the dialog's default frame.
                dialogSetMainAddress.getWindow().setBackgroundDrawableResource(R.color.transparent);

                View dialogBackground = dialogSetMainAddress.getCustomView();
                ImageView iconSetMain;
                iconSetMain = dialogBackground.findViewById(R.id.iconImage);
                // Raises the header icon above sibling views that overlap it in the dialog layout.
                iconSetMain.bringToFront();
                FancyButton btnNo = dialogBackground.findViewById(R.id.btnNegativeConf);
                btnNo.setText("Batal");
                // In this anonymous class the parameter v shadows the tapped card button, unlike
                // in the lambdas below.
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSetMainAddress.dismiss();
                    }
                });
                FancyButton btnYes = dialogBackground.findViewById(R.id.btnPositiveConf);
                btnYes.setText("Ya");
                // Inside this lambda v is still the tapped card button, so the loading dialog uses
                // the list's context. The order is dismiss, show loading, then send, because the
                // request callbacks close Global.dialogLoading, which must already exist.
                btnYes.setOnClickListener(v1 -> {
                    dialogSetMainAddress.dismiss();
                    Integer id = address.getId();
                    Global.showLoadingOnly(v.getContext());
                    setMainAddress(id);
                });

                TextView mTxtAsk = dialogBackground.findViewById(R.id.txtAsk);
                mTxtAsk.setTypeface(null, Typeface.NORMAL);
                // For an address named Home, the prompt reads: Jadikan Alamat 'Home' sebagai
                // alamat utama?
                mTxtAsk.setText("Jadikan Alamat "+ "'"+ address.getAddress_name()+"'" + " sebagai alamat utama?");
                ImageView mBtnClose;
                mBtnClose = dialogBackground.findViewById(R.id.btnCloseDialogConf);
                mBtnClose.setOnClickListener(v2 -> dialogSetMainAddress.dismiss());
            }
        }

        // Copies every Address field into its own extra, so the edit screen receives plain values
        // rather than the Address object.
        if (v.getId() == vHolder.btnEdit.getId()){
            Intent intent = new Intent(context, UpdateAddressActivity.class);
            intent.putExtra("id", address.getId());
            intent.putExtra("address_name", address.getAddress_name());
            intent.putExtra("name", address.getName());
            intent.putExtra("phone", address.getPhone());
            intent.putExtra("detail", address.getAddress_detail());
            intent.putExtra("city", address.getCity());
            intent.putExtra("province_id", address.getProvince_id());
            intent.putExtra("province", address.getProvince());
            intent.putExtra("zip_code", address.getZip_code());
            intent.putExtra("is_default", address.getIs_default());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // NEW_TASK is required when the adapter's context is not an Activity; starting an
            // activity from such a context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        if (v.getId() == vHolder.btnDelete.getId()){
            // The main address cannot be deleted; binding also hides the delete button on that
            // row.
            if (address.getIs_default()){
                Global.showShortToast(context, "Tidak bisa menghapus alamat utama!");
            }else{
                dialogDelete = new MaterialDialog.Builder(v.getContext())
                        .customView(R.layout.dialog_delete_address, false)
                        .canceledOnTouchOutside(false)
                        .show();

                dialogDelete.getWindow().setBackgroundDrawableResource(R.color.transparent);

                View dialogBackground = dialogDelete.getCustomView();
                ImageView iconSetMain;
                iconSetMain = dialogBackground.findViewById(R.id.iconImage);
                iconSetMain.bringToFront();
                ImageView close = dialogBackground.findViewById(R.id.btnCloseDialogDeleteAddress);
                close.setOnClickListener(view -> dialogDelete.dismiss());
                FancyButton btnCancel = dialogBackground.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(view -> dialogDelete.dismiss());

                TextView textAddress = dialogBackground.findViewById(R.id.txtAddress);
                // Html.fromHtml renders the bold name and the <br> breaks, putting recipient,
                // phone and the comma-joined address on separate lines.
                String html = "<b>"+address.getAddress_name()+"</b>" + "<br>" + "Nama Penerima: " + address.getName() + "<br>" +
                            "No. HP: " + address.getPhone() + "<br>" + "Alamat: " + address.getAddress_detail()
                        + ", " +address.getCity() + ", " + address.getProvince() + ", " + address.getZip_code();
                textAddress.setText(Html.fromHtml(html));

                FancyButton btnYes = dialogBackground.findViewById(R.id.btnOk);
                // Same order as set-main: close the dialog, show the loading dialog that
                // deleteAddress's callbacks dismiss, then send the request.
                btnYes.setOnClickListener(view -> {
                    dialogDelete.dismiss();
                    Integer id = address.getId();
                    Global.showLoadingOnly(v.getContext());
                    deleteAddress(id);
                });
            }
        }
    }

    /**
     * Both states of the set-main and delete buttons are set on every bind. Holders are reused, so
     * a default row's label, icon, clickability or hidden delete button would otherwise carry over
     * to a non-default row.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolderAddress holder, int position) {
        Address address = addressList.get(position);

        if (address.getIs_default()){
            holder.btnSetMainAddress.setText("Alamat utama");
            holder.btnSetMainAddress.setIconResource(R.drawable.ic_check_round);
            holder.btnSetMainAddress.setClickable(false);
            holder.btnDelete.setVisibility(View.INVISIBLE);
        }else{
            holder.btnSetMainAddress.setText("Jadikan alamat utama");
            holder.btnSetMainAddress.setIconResource("");
            holder.btnSetMainAddress.setClickable(true);
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        holder.addressName.setText(address.getAddress_name());
        holder.txtPenerima.setText(address.getName());
        holder.txtPhone.setText(address.getPhone());
        // Joins detail, city, province and zip code with ", ", e.g. "Jl. Mawar 1, Bandung, Jawa
        // Barat, 40111".
        String addressDetail = address.getAddress_detail() + ", " + address.getCity() +
                ", " + address.getProvince() + ", " + address.getZip_code();
        holder.addressDetail.setText(addressDetail);

        // This Address tag on itemView is separate from the holder tags on the buttons, which are
        // what onClick reads.
        holder.itemView.setTag(address);
    }

    @NonNull
    @Override
    public MyViewHolderAddress onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_address, parent, false);
        // A hardware layer lets the row's drawing be cached on the GPU; the check limits it to API
        // 17 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        MyViewHolderAddress viewHolder = new MyViewHolderAddress(itemView);

        // Listeners and holder tags are set once per created holder rather than on each bind, with
        // this adapter as the listener for all three buttons.
        viewHolder.btnSetMainAddress.setOnClickListener(this);
        viewHolder.btnSetMainAddress.setTag(viewHolder);
        viewHolder.btnEdit.setOnClickListener(this);
        viewHolder.btnEdit.setTag(viewHolder);
        viewHolder.btnDelete.setOnClickListener(this);
        viewHolder.btnDelete.setTag(viewHolder);

        return viewHolder;
    }

    /**
     * As an inner, non-static class, each holder keeps a reference to the adapter; it caches the
     * card's views, looking each one up by id once.
     */
    public class MyViewHolderAddress extends RecyclerView.ViewHolder {

        public TextView addressName;
        public TextView addressDetail;
        public TextView txtPenerima;
        public TextView txtPhone;
        public FancyButton btnSetMainAddress;
        public ImageView btnEdit;
        public ImageView btnDelete;

        public MyViewHolderAddress(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.txtNameAddress);
            addressDetail = itemView.findViewById(R.id.txtDetailAddress);
            txtPenerima = itemView.findViewById(R.id.txtNamaPenerima);
            txtPhone = itemView.findViewById(R.id.txtPhonePenerima);
            btnSetMainAddress = itemView.findViewById(R.id.btnMainAddress);
            btnEdit = itemView.findViewById(R.id.btnEditAddress);
            btnDelete = itemView.findViewById(R.id.btnDeleteAddress);
        }
    }
}
