/*
 * Shows a point balance in a single TextView. On success it saves the count in the private "prefs"
 * preferences under "point", formats it with dots as thousand separators and then calls the
 * no-argument onSuccess hook. On a transport failure it shows an indefinite Snackbar with the
 * connection error text, whose retry action runs onFailListener. Non-200 responses fall through to
 * the base class error message.
 */
package ponta.mhn.com.new_ponta_andorid.rest.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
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

public class PointCallback extends RetrofitCallback<Model<Point>> {

    public TextView txtPoint;
    /**
     * This listener is the Snackbar's retry action; the one-argument Context constructors leave
     * it, like txtPoint, null.
     */
    public View.OnClickListener onFailListener;

    public PointCallback(Context context, TextView txtPoint) {
        super(context);
        this.txtPoint = txtPoint;
        // Without a caller-supplied listener, the retry button just dismisses the Snackbar.
        this.onFailListener = v -> {
        };
    }

    public PointCallback(Context context, TextView txtPoint, View.OnClickListener onFailListener) {
        super(context);
        this.txtPoint = txtPoint;
        this.onFailListener = onFailListener;
    }

    public PointCallback(Context context) {
        super(context);
    }

    public PointCallback(Context context, boolean valid) {
        super(context, valid);
    }

    @Override
    public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        // The Snackbar is shown even when validateResponse is false, since that flag only cuts
        // short the base handler.
        snackbarRetry(R.string.connection_error);
    }

    @Override
    public void onResponse(@NonNull Call<Model<Point>> call, @NonNull Response<Model<Point>> response) {
        super.onResponse(call, response);
    }

    /**
     * This is an empty hook run after the point text is set; override it to chain more work onto a
     * successful load.
     */
    public void onSuccess() {
    }

    @Override
    public void onResponseFailure(Response<Model<Point>> response) {
        super.onResponseFailure(response);
    }

    @Override
    public void onSuccess(@NonNull Model<Point> data) {

        // Only the body is guaranteed non-null by the base class, not the Point it wraps.
        int mPoint = data.getData().getPoint();

        Context con = context;
        SharedPreferences pref = con.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("point", mPoint);
        editor.apply();

        String p = String.valueOf(mPoint);
        long number = Long.parseLong(p);
        // For example, 50000 formats as "50,000" under Locale.US and is shown as "50.000".
        String point = String.format(Locale.US, "%,d", number).replace(",", ".");

        txtPoint.setText(point);

        onSuccess();
    }

    public void snackbarRetry(@StringRes int resId) {
        // The cast requires the context to be an Activity; the bar attaches to its content view
        // and stays until the user acts.
        Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + context.getString(resId) + "</font>"), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, onFailListener);
        snackbar.setActionTextColor(context.getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
