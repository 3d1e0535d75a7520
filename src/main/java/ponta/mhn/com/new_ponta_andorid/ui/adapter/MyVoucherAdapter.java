/*
 * Shows the user's vouchers as cards and handles taps on each card and on its use button.
 * onCreateViewHolder makes the adapter itself the click listener of both views and tags each view
 * with its holder, so onClick can find the holder's current position and the voucher in
 * myVoucherList. onBindViewHolder picks the button label, enabled state and date line from the
 * voucher status, and onClick branches on the same status to open a dialog or
 * MyVoucherDetailActivity. Claiming goes through claimVoucher, which closes the dialog held in
 * dialogUse once the server accepts the claim. The token and user id come from the "prefs" shared
 * preferences at click time.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.StandardLocalization;
import ponta.mhn.com.new_ponta_andorid.model.MyVoucher;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.MyVoucherDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself so one listener instance serves every card and button;
 * onClick compares the clicked view's id to tell the two apart.
 */
public class MyVoucherAdapter extends RecyclerView.Adapter<MyVoucherAdapter.MyViewHolderMyVoucher> implements View.OnClickListener {
    /**
     * Used to build the intents and start MyVoucherDetailActivity; the dialogs use the clicked
     * view's context instead.
     */
    public Context context;
    /**
     * Indexed by adapter position in both binding and clicks; getItemCount returns its size, so it
     * must not be null.
     */
    public List<MyVoucher> myVoucherList;
    /**
     * Not set by the constructor; each click reassigns it from the "prefs" file before reading.
     */
    public SharedPreferences mSharedPreferences;

    /**
     * Holds the latest use-confirmation dialog, and each new one replaces it; the dialog's buttons
     * and claimVoucher's success path dismiss whichever dialog the field holds at that moment.
     */
    public MaterialDialog dialogUse;
    public MaterialDialog dialogConfirmation;
    /**
     * Holds the latest not-yet-usable dialog, replaced on each tap of an unavailable voucher's
     * button.
     */
    public MaterialDialog dialogUnavailable;

    /**
     * Receives the VoucherSayaClicked event from the used branch, from the card tap and from a
     * successful claim.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public MyVoucherAdapter(List<MyVoucher> myVoucherList, Context context, FirebaseAnalytics firebaseAnalytics) {
        this.myVoucherList = myVoucherList;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public int getItemCount() {
        return myVoucherList.size();
    }

    /**
     * Finds the card's views once per holder so rebinding does not repeat the lookups.
     */
    public class MyViewHolderMyVoucher extends RecyclerView.ViewHolder {
        public ImageView imgVoucher;
        public TextView txtExpireDate;
        public TextView txtTitle;
        public FancyButton btnUse;

        public RelativeLayout layoutVoucher;

        public MyViewHolderMyVoucher(View view) {
            super(view);
            this.imgVoucher = view.findViewById(R.id.imgMyVoucher);
            this.txtTitle = view.findViewById(R.id.txtTitleMyVoucher);
            this.txtExpireDate = view.findViewById(R.id.txtExpMyVoucher);
            this.btnUse = view.findViewById(R.id.btnUseMyVoucher);

            this.layoutVoucher = view.findViewById(R.id.layoutMyVoucher);
        }
    }

    @NonNull
    @Override
    public MyViewHolderMyVoucher onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_voucher, parent, false);
        // Gives each card view a hardware layer on API 17 and above; lower versions keep the
        // default layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        MyViewHolderMyVoucher holder = new MyViewHolderMyVoucher(view);
        // Listener and tag are set once per holder, not per bind, so recycled holders keep them;
        // onClick reads the holder back from the tag.
        holder.btnUse.setOnClickListener(this);
        holder.btnUse.setTag(holder);

        holder.layoutVoucher.setOnClickListener(this);
        holder.layoutVoucher.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderMyVoucher holder, int position) {
        // position is the one RecyclerView passes in and must lie within myVoucherList.
        final MyVoucher voucher = myVoucherList.get(position);

        // When the thumbnail URL is empty, no load is started. Any pending load is cancelled and
        // the image view is cleared.
        if (!voucher.getThumb_image().equals("")) {
            Picasso.get().load(voucher.getThumb_image()).into(holder.imgVoucher);
        } else {
            Picasso.get().cancelRequest(holder.imgVoucher);
            holder.imgVoucher.setImageDrawable(null);
        }

        holder.txtTitle.setText(voucher.getTitle());

        // Both lines are built before the switch, and each status case then shows one:
        // "unavailable" shows the start date, and every other handled status shows the expiry
        // date.
        final String expiredText = "Berlaku hingga " + StandardLocalization.getMonth(voucher.getExpiry_date());
        final String startText = "Berlaku mulai " + StandardLocalization.getMonth(voucher.getStart_use_date());

        // Status is lowercased, so "Available" and "AVAILABLE" both take the first case. The
        // available, unavailable and expired cases set the button visible again because a recycled
        // holder may still carry the GONE button of a used voucher.
        switch (voucher.getStatus().toLowerCase()) {
            case "available":
                holder.btnUse.setEnabled(true);
                holder.btnUse.setVisibility(View.VISIBLE);
                holder.btnUse.setText("Gunakan");

                holder.txtExpireDate.setText(expiredText);
                break;
            // An unavailable voucher still gets an enabled Gunakan button; tapping it opens the
            // dialog that says when the voucher becomes usable.
            case "unavailable":
                holder.btnUse.setEnabled(true);
                holder.btnUse.setVisibility(View.VISIBLE);
                holder.btnUse.setText("Gunakan");

                holder.txtExpireDate.setText(startText);
                break;
            // Used vouchers have no button, but a tap on the card still opens the detail screen.
            case "used":
                holder.btnUse.setVisibility(View.GONE);
                holder.txtExpireDate.setText(expiredText);
                break;

            // The button stays visible but disabled and reads Expired; onClick has no expired case
            // either.
            case "expired":
                holder.btnUse.setEnabled(false);
                holder.btnUse.setVisibility(View.VISIBLE);
                holder.btnUse.setText("Expired");

                holder.txtExpireDate.setText(expiredText);
                break;
        }

        // The item view carries the voucher itself, while the button and the layout carry the
        // holder.
        holder.itemView.setTag(voucher);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views were tagged with their holder in onCreateViewHolder, so the cast
        // holds for every view this listener was set on.
        final MyViewHolderMyVoucher holder = (MyViewHolderMyVoucher) v.getTag();
        final int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, for example after a removal
        // before the next layout pass, and the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        MyVoucher voucher = myVoucherList.get(position);

        // Ids are compared rather than view references, so the button and the layout need distinct
        // ids for the two branches to stay apart.
        if (v.getId() == holder.btnUse.getId()) {
            String token;
            int voucherId = voucher.getId();
            String status = voucher.getStatus().toLowerCase();
            int userId;

            int confirmation = voucher.getConfirm();

            // Missing entries give an empty token and user id 0, and these are still passed on.
            mSharedPreferences = v.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
            token = mSharedPreferences.getString("token", "");
            userId = mSharedPreferences.getInt("user_id", 0);

            switch (status) {
                case "available":
                    // A confirm value of 1 asks the user first and claims only from the dialog.
                    // Any other value skips claiming and opens the detail screen without logging
                    // an event.
                    if (confirmation == 1) {
                        dialogUse = new MaterialDialog.Builder(v.getContext())
                                .customView(R.layout.dialog_use_voucher, false)
                                .canceledOnTouchOutside(false)
                                .show();

                        // A transparent window background lets the custom layout's own shape show.
                        dialogUse.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        View view = dialogUse.getCustomView();
                        ImageView imageView = view.findViewById(R.id.iconImage);
                        FancyButton btnCancel = view.findViewById(R.id.btnCancel);
                        FancyButton btnUse = view.findViewById(R.id.btnUse);
                        ImageView btnClose = view.findViewById(R.id.btnCloseDialogUseVoucher);

                        imageView.bringToFront();
                        btnCancel.setText("Batal");

                        TextView txtContent = view.findViewById(R.id.txtContent);
                        final String expDate = StandardLocalization.getMonth(voucher.getExpiry_date());
                        final String msg = "Setelah menakan tombol Gunakan, voucher berlaku hingga " + expDate;
                        txtContent.setText(msg);

                        // Cancel and close only dismiss the dialog; no request is sent.
                        btnCancel.setOnClickListener(v1 -> dialogUse.dismiss());
                        btnUse.setText("Gunakan");
                        // Captures the token, the ids and the position read at click time; the
                        // claim itself runs in claimVoucher.
                        btnUse.setOnClickListener(v1 -> claimVoucher(token, voucherId, userId, position, v, v1));

                        btnClose.setOnClickListener(v1 -> dialogUse.dismiss());
                    } else {
                        Intent intent = new Intent(context, MyVoucherDetailActivity.class);
                        intent.putExtra("id", myVoucherList.get(position).getId());
                        context.startActivity(intent);
                    }
                    break;
                // Logs the same VoucherSayaClicked bundle as a card tap, then opens the detail
                // screen for the voucher id.
                case "used":
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", userId);
                    bundle.putString("type", "VoucherSaya");
                    bundle.putInt("id", myVoucherList.get(position).getId());
                    bundle.putString("name", myVoucherList.get(position).getTitle());
                    firebaseAnalytics.logEvent("VoucherSayaClicked", bundle);
                    Intent intent = new Intent(context, MyVoucherDetailActivity.class);
                    intent.putExtra("id", myVoucherList.get(position).getId());
                    context.startActivity(intent);
                    break;

                // Tells the user the date from getStart_use_date on which the voucher can be used;
                // nothing is claimed.
                case "unavailable":
                    dialogUnavailable = new MaterialDialog.Builder(v.getContext())
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();

                    dialogUnavailable.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    View viewUnavailable = dialogUnavailable.getCustomView();
                    ImageView ivIcon = viewUnavailable.findViewById(R.id.iconImage);
                    ivIcon.bringToFront();
                    TextView txtTitleUnavailable = viewUnavailable.findViewById(R.id.txtTitle);
                    TextView txtContentUnavailable = viewUnavailable.findViewById(R.id.txtContent);
                    ImageView btnClose = viewUnavailable.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOk = viewUnavailable.findViewById(R.id.btnOkMengerti);

                    txtTitleUnavailable.setText(R.string.voucher_unavailable);
                    final String contentListNotEnough = "Voucher belum dapat digunakan. Voucher dapat digunakan pada tanggal " +
                            StandardLocalization.getMonth(voucher.getStart_use_date());

                    txtContentUnavailable.setText(contentListNotEnough);

                    btnOk.setText("Ok");
                    btnOk.setOnClickListener(v2 -> dialogUnavailable.dismiss());

                    btnClose.setOnClickListener(v2 -> dialogUnavailable.dismiss());
                    break;
            }
        }

        // A tap on the card body logs the event and opens the detail screen for every status,
        // including expired and unavailable.
        if (v.getId() == holder.layoutVoucher.getId()) {
            mSharedPreferences = v.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);

            int userId = mSharedPreferences.getInt("user_id", 0);

            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", userId);
            bundle.putString("type", "VoucherSaya");
            bundle.putInt("id", myVoucherList.get(position).getId());
            bundle.putString("name", myVoucherList.get(position).getTitle());
            firebaseAnalytics.logEvent("VoucherSayaClicked", bundle);

            Intent intent = new Intent(context, MyVoucherDetailActivity.class);
            intent.putExtra("id", myVoucherList.get(position).getId());
            context.startActivity(intent);
        }
    }

    /**
     * Sends the claim for voucher id with the given token. A 2xx response logs the click, closes
     * dialogUse, opens the detail screen and posts a MessageEvent. Any other response is shown
     * through Global while the dialog stays open. A transport failure shows a short message while
     * the dialog stays open.
     */
    public void claimVoucher(final String token, final int id, final int userId, final int position, final View v, final View dialogView) {
        // The service is built per call with the token passed in, so the token read at click time
        // is the one sent.
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = service.claimMyVoucher(id);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which lets them touch dialogs and start activities.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", userId);
                    bundle.putString("type", "VoucherSaya");
                    // position was captured when the button was tapped; the list is read again
                    // here when the response arrives.
                    bundle.putInt("id", myVoucherList.get(position).getId());
                    bundle.putString("name", myVoucherList.get(position).getTitle());
                    firebaseAnalytics.logEvent("VoucherSayaClicked", bundle);

                    // Dismisses whichever dialog dialogUse holds now, before moving to the detail
                    // screen.
                    dialogUse.dismiss();
                    Intent intent = new Intent(context, MyVoucherDetailActivity.class);
                    intent.putExtra("id", myVoucherList.get(position).getId());
                    context.startActivity(intent);

                    // Notifies subscribers of the default EventBus that a claim went through.
                    EventBus.getDefault().post(new MessageEvent());
                } else {
                    Global.showErrorMessageNoAct(v.getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(v.getContext(), "Gagal terhubung, silakan coba lagi", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
