/*
 * Handles the reply to the address update request. Both outcomes first dismiss the shared loading
 * dialog shown by the confirm handler. On success, it reads user_id from preferences through the
 * activity's static accessors, logs an analytics event with that id, closes the activity, shows a
 * toast, and posts a MessageEvent on the default EventBus. An error response goes to
 * Global.showErrorMessageNoAct, and a network failure shows a toast.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.address;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAddressCallback implements Callback<JsonElement> {
    /**
     * The activity is held for the lifetime of the request.
     */
    public final UpdateAddressActivity activity;

    public UpdateAddressCallback(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // Dismissing the dialog before the branch means the loading dialog closes for both success
        // and error responses.
        Global.dialogLoading.dismiss();
        if (response.isSuccessful()) {
            UpdateAddressActivity.setPrefs(activity, activity.getSharedPreferences(
                    "prefs",
                    Context.MODE_PRIVATE));
            // A missing user_id is logged as 0.
            UpdateAddressActivity.setUniqueID(activity, UpdateAddressActivity.getPrefs(activity).getInt("user_id", 0));
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", UpdateAddressActivity.getUniqueID(activity));
            bundle.putString("type", "ubah_alamat");
            UpdateAddressActivity.getFirebaseAnalytics(activity).logEvent(
                    "EditAddressUpdateSuccess",
                    bundle);

            // The activity is finished before the toast, which uses the application context and so
            // does not depend on the finishing activity.
            activity.finish();
            Global.showShortToast(activity.getApplicationContext(), "Alamat berhasil diubah");
            // The event carries no data; it only tells subscribers that an address changed.
            EventBus.getDefault().post(new MessageEvent());
        } else {
            Global.showErrorMessageNoAct(activity, response);
        }
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // This path runs when no response arrived, as opposed to the error-response branch above.
        Global.dialogLoading.dismiss();
        Global.showShortToast(activity, "Gagal mengubah alamat");
    }
}
