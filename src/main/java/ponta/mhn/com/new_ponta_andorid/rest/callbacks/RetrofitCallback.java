/*
 * Base class for the app's Retrofit callbacks; each subclass supplies onSuccess and usually calls
 * super first before adding its own UI work. onResponse passes an HTTP 200 with a non-null body to
 * onSuccess and sends every non-200 reply to onResponseFailure, which shows an error through
 * Global.showErrorMessage. onFailure prints the stack trace and closes the shared
 * Global.dialogLoading when it is showing, unless validateResponse is false.
 */
package ponta.mhn.com.new_ponta_andorid.rest.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import ponta.mhn.com.new_ponta_andorid.app.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {


    /**
     * Only onFailure reads this flag; when it is false, failures skip both the logging and the
     * dialog dismissal.
     */
    public boolean validateResponse = true;
    public Context context;

    public RetrofitCallback(Context context) {
        this.context = context;
    }

    public RetrofitCallback(Context context, boolean valid) {
        this.context = context;
        this.validateResponse = valid;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (!validateResponse)
            return;
        t.printStackTrace();

        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof JSONException
                || t instanceof JsonSyntaxException) {
            // connection and parse errors need no extra handling here
        } else if (t instanceof IOException) {
            t.getMessage();
        }

        // Checking for null and isShowing lets this run when no loading dialog was ever created or
        // it is already closed.
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
            Global.dialogLoading.dismiss();

    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {

        // isSuccessful also accepts other 2xx codes, but only exactly 200 reaches onSuccess; a
        // 204, for instance, goes to onResponseFailure.
        if (response.isSuccessful() && response.code() == 200) {
            T data = response.body();
            // A 200 reply with an empty body calls neither onSuccess nor onResponseFailure, so
            // nothing happens.
            if (data != null)
                onSuccess(data);
        } else {
            onResponseFailure(response);
        }
    }

    /**
     * Overrides should call super to keep the standard error message.
     */
    public void onResponseFailure(Response<T> response) {
        Global.showErrorMessage(context, response);

    }

    public abstract void onSuccess(@NonNull T data);

}
