/*
 * Handles the reply to a point-balance request and shows it in a TextView next to a reload icon.
 * On success it saves the point count in the private "prefs" preferences under "point", shows it
 * with dots as thousand separators, hides the reload icon and then calls the no-argument onSuccess
 * hook. On a transport failure the base class handles logging and the loading dialog first, then
 * the text becomes "Muat Ulang" and the reload icon appears. Non-200 responses go to the base
 * error message.
 */
package ponta.mhn.com.new_ponta_andorid.rest.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;

import retrofit2.Call;
import retrofit2.Response;

public class CallbackPoint extends RetrofitCallback<Model<Point>> {

    /**
     * These fields are public and are set only by the three- and four-argument constructors; the
     * other constructors leave them null.
     */
    public TextView txtPoint;
    public ImageView btnReload;
    public View.OnClickListener onFailListener;

    public CallbackPoint(Context context, TextView txtPoint, ImageView btnReload) {
        super(context);
        this.txtPoint = txtPoint;
        this.btnReload = btnReload;
        // The default no-op listener gives the Snackbar retry action something to call when the
        // caller supplies none.
        this.onFailListener = v -> {
        };
    }

    public CallbackPoint(Context context, TextView txtPoint, ImageView btnReload, View.OnClickListener onFailListener) {
        super(context);
        this.txtPoint = txtPoint;
        this.btnReload = btnReload;
        this.onFailListener = onFailListener;
    }

    public CallbackPoint(Context context) {
        super(context);
    }

    /**
     * Passing false only stops the base onFailure from logging and closing the loading dialog;
     * response handling is unaffected.
     */
    public CallbackPoint(Context context, boolean valid) {
        super(context, valid);
    }

    @Override
    public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
        super.onFailure(call, t);

        // This still runs when the base onFailure returned early, because that return leaves only
        // the super call.
        txtPoint.setText("Muat Ulang");
        btnReload.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResponse(@NonNull Call<Model<Point>> call, @NonNull Response<Model<Point>> response) {
        super.onResponse(call, response);

    }

    /**
     * This is an empty hook called last in onSuccess(data), after the preference and views are
     * updated, so overrides see the new point value.
     */
    public void onSuccess(){}

    @Override
    public void onResponseFailure(Response<Model<Point>> response) {
        super.onResponseFailure(response);
    }

    @Override
    public void onSuccess(@NonNull Model<Point> data) {

        // The base class guarantees a non-null response body, but not that getData() inside it is
        // non-null.
        int mPoint = data.getData().getPoint();

        Context con = context;
        // apply() writes the preference asynchronously, so a read straight afterwards in the same
        // process sees the value, but the disk write may still be pending.
        SharedPreferences pref = con.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("point", mPoint);
        editor.apply();

        String p = String.valueOf(mPoint);
        long number = Long.parseLong(p);
        // Locale.US groups digits with commas, which are then swapped for dots: 1234567 becomes
        // "1,234,567" and then "1.234.567".
        String point = String.format(Locale.US, "%,d", number).replace(",", ".");

        txtPoint.setText(point);

        // This undoes the visible reload icon that onFailure shows.
        btnReload.setVisibility(View.GONE);

        onSuccess();
    }

    /**
     * The context must be an Activity because of the cast. The Snackbar stays until dismissed,
     * shows the resource text in white through an HTML font tag, and its retry action runs
     * onFailListener.
     */
    public void snackbarRetry(@StringRes int resId) {
        Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + context.getString(resId) + "</font>"), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, onFailListener);
        snackbar.setActionTextColor(context.getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
