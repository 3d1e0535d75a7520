package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/** Skeleton, replaced by its job. */
public class KonfirmasiRedeemActivity extends AppCompatActivity {
    public TextView titleNominal;
    public TextView txtNominal;
    public TextView txtJenis;
    public TextView txtType;
    public TextView txtTitleNomor;
    public TextView txtNomor;
    public TextView txtNameTitle;
    public TextView txtName;
    public TextView txtPrice;
    public TextView txtTotal;
    public TextView txtPoint;
    public TextView txtSisaPoint;
    public RelativeLayout layoutNumber;
    public CardView cardTotal;
    public RelativeLayout layoutType;
    public RelativeLayout layoutName;
    public RelativeLayout layoutPrice;
    public LinearLayout layoutDescription;
    public TextView txtInfoTitle;
    public TextView txtDescription;
    public LinearLayout layoutSummary;
    public LinearLayout empty_view;
    public ImageView btnReload;
    public TextView txtTitle;

    public void closeConf() {
    }

    public void doRefreshConf() {
    }

    public void nextButton() {
    }
}
