/*
 * Lets a user enter a purchase amount at a partner outlet and, optionally, a number of points to
 * redeem, then hands both to a confirmation screen. onCreate reads the outlet details from the
 * launching intent, and onStart registers for events and fetches the point balance, which replaces
 * the cached balance and swaps the shimmer placeholder for the real layout. Two bottom-sheet
 * keypads edit dot-grouped numbers stored in the amount and points TextViews. Each change
 * re-checks the points against the balance and the amount, which sets the card style and enables
 * or disables Next. Next strips the dots and starts the confirmation screen for a result, and an
 * OK result closes this screen and posts a MessageEvent.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in public fields shared by the lifecycle methods, the network callback and
 * the click handlers. The amount and used-points TextViews act as the source of truth, holding
 * dot-grouped numbers that each handler strips back to digits before comparing.
 */
public class PontaForPartnerActivity extends AppCompatActivity {
    public String token;
    public SharedPreferences mSharedPreferences;
    /**
     * Balance used by every validity check. It starts as the cached prefs value and is overwritten
     * by the server value once the point request succeeds, so checks made before then use the
     * cached number.
     */
    public int point;
    /**
     * Read from the "user_id" preference and only sent as an analytics parameter.
     */
    public int uniqueID;

    /**
     * Copied from the launching intent's extras in onCreate and forwarded unchanged to the
     * confirmation screen; they stay null when the intent carries no extras.
     */
    public String company_code, outlet_code, outlet_name, outlet_address, lati, longi;
    /**
     * Mirrors the checkbox: usePoint flips this flag on each click instead of reading cbUsePoint's
     * checked state.
     */
    public boolean isUsePoint = false;

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only results from the
     * confirmation screen launched here close this screen.
     */
    public static final int PONTA_PARTNER_REQUEST_CODE = 10;
    @BindView(R.id.layoutPontaPartner)
    public LinearLayout layout;
    @BindView(R.id.layoutOptionPoint)
    public RelativeLayout layoutOptionPoint;
    @BindView(R.id.layoutUsePoint)
    public LinearLayout layoutUsePoint;
    @BindView(R.id.cardNominalPoint)
    public RelativeLayout cardPoinUsed;
    @BindView(R.id.cbUsePointPartner)
    public CheckBox cbUsePoint;
    @BindView(R.id.txtPartner)
    public TextView txtPartner;
    @BindView(R.id.txtPartnerAddress)
    public TextView txtPartnerAddress;
    @BindView(R.id.txtNominalPartner)
    public TextView txtNominal;
    @BindView(R.id.txtUsePoint)
    public TextView txtUsePoint;
    @BindView(R.id.txtPointUser)
    public TextView txtPointUser;
    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    @BindView(R.id.txtUsedPointInvalid)
    public TextView txtInfoPointInvalid;
    @BindView(R.id.btnNextPartner)
    public FancyButton btnNext;
    @BindView(R.id.shimmerPontaForPartner)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.btnUseAllPoint)
    public TextView btnUseAllPoint;


    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ponta_for_partner);
        ButterKnife.bind(this);
        // Must be set before toNextPartner or showhelpPartner log their events.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The shimmer placeholder runs until a successful response in prepareUserData hides it and
        // shows the main layout.
        shimmerFrameLayout.startShimmer();
        // Next starts disabled; only the keypad OK handlers, the use-all-points button and
        // unchecking the checkbox enable it.
        btnNext.setEnabled(false);

        Bundle data = getIntent().getExtras();
        // Without extras, the outlet fields stay null and the header texts keep whatever the
        // layout gives them.
        if (data != null) {
            company_code = data.getString("company_code");
            outlet_code = data.getString("outlet_code");
            outlet_name = data.getString("outlet_name");
            outlet_address = data.getString("outlet_address");
            lati = data.getString("lati");
            longi = data.getString("longi");

            txtPartner.setText(outlet_name);
            txtPartnerAddress.setText(outlet_address);
        }

    }

    /**
     * Any MessageEvent received while registered reloads the balance; onActivityResult posts one
     * after the confirmation screen returns RESULT_OK.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop, so events arrive only between onStart
        // and onStop. Calling prepareUserData here refreshes the balance every time the screen
        // comes back to the foreground, not just when it is created.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void prepareUserData() {
        // Prefs supply the token for the request and a fallback balance; missing keys give 0 or an
        // empty token.
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        point = mSharedPreferences.getInt("point", 0);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        token = mSharedPreferences.getString("token", "");

        // Prefs are re-read on every call, so a token changed elsewhere is used on the next
        // refresh.
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.pointUser();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure shows an indefinite snackbar whose retry action calls this
                // method again; the shimmer keeps running meanwhile.
                snackbarRetry(R.string.connection_error);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // Expects a body shaped like {"data": {"point": n}}; the balance field is
                    // replaced before any display is updated.
                    JsonObject json = response.body().getAsJsonObject();
                    JsonObject jsonData = json.get("data").getAsJsonObject();

                    point = jsonData.get("point").getAsInt();

                    String pointUser = String.valueOf(point);
                    long valPointUser = Long.parseLong(pointUser);
                    // Grouping uses Locale.US commas swapped for dots, e.g. 1234567 becomes
                    // "1,234,567" and then "1.234.567". Every handler that parses these strings
                    // removes the dots first.
                    String formattedPoint = String.format(Locale.US, "%,d", valPointUser).replace(",",".");
                    String pointHtml = "Poin Kamu <b>"+formattedPoint+" POIN</b>";
                    txtPointUser.setText(Html.fromHtml(pointHtml));
                    txtPoint.setText(formattedPoint);

                    // Hide the loading placeholder and show the content
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    // Non-success HTTP codes go to the shared error display and leave the shimmer
                    // showing.
                    Global.showErrorMessage(PontaForPartnerActivity.this, response);
                }
            }
        });
    }

    @OnClick(R.id.closeLayoutPartner)
    public void closePontaPartner(){
        // Closes the screen through the default back behaviour.
        super.onBackPressed();
    }

    @OnClick(R.id.layoutNominalPartner)
    public void inputNominal() {
        // Each click builds a new bottom sheet with its own keypad; the views looked up below
        // belong to that sheet only.
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_keyboard, R.style.AppTheme);
        View sheetView = mBottomSheetDialog.getContentView();

        ImageView closeKeyboard = sheetView.findViewById(R.id.btnCloseKeyboard);

        closeKeyboard.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

        TextView pageTitleBottomSheetKey = sheetView.findViewById(R.id.titleBottomSheetKey);
        TextView key000 = sheetView.findViewById(R.id.key_000);
        TextView key0 = sheetView.findViewById(R.id.key_0);
        TextView key1 = sheetView.findViewById(R.id.key_1);
        TextView key2 = sheetView.findViewById(R.id.key_2);
        TextView key3 = sheetView.findViewById(R.id.key_3);
        TextView key4 = sheetView.findViewById(R.id.key_4);
        TextView key5 = sheetView.findViewById(R.id.key_5);
        TextView key6 = sheetView.findViewById(R.id.key_6);
        TextView key7 = sheetView.findViewById(R.id.key_7);
        TextView key8 = sheetView.findViewById(R.id.key_8);
        TextView key9 = sheetView.findViewById(R.id.key_9);
        final EditText nominal = sheetView.findViewById(R.id.txtKeyNominal);
        ImageView keyDelete = sheetView.findViewById(R.id.key_delete);
        FancyButton key_ok = sheetView.findViewById(R.id.key_ok);
        // Seeds the keypad with the amount already shown, so reopening it continues editing the
        // current value instead of starting over.
        nominal.setText(txtNominal.getText().toString());
        pageTitleBottomSheetKey.setText("Nilai Belanja");

        // The zero keys only append when the field already has text, so the value can never start
        // with a zero; pressing 0 on an empty field does nothing.
        key0.setOnClickListener(view -> {
            if (nominal.length() > 0) {
                nominal.append("0");

                // Every digit key runs the same cycle: append, strip the grouping dots, parse as a
                // long and rewrite the field regrouped. For example, "1.234" plus 5 becomes
                // "1.2345", then "12345", then "12.345".
                String inpNominal = nominal.getText().toString();
                if (inpNominal.contains("."))
                    inpNominal = inpNominal.replace(".","");
                long valInputNominal = Long.parseLong(inpNominal);
                String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }
        });

        // Adds three zeros at once, e.g. "12" becomes "12.000"; like key 0, it is ignored on an
        // empty field.
        key000.setOnClickListener(view -> {
            if (nominal.length() > 0) {
                nominal.append("000");

                String inpNominal = nominal.getText().toString();
                if (inpNominal.contains("."))
                    inpNominal = inpNominal.replace(".","");
                long valInputNominal = Long.parseLong(inpNominal);
                String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }
        });

        // Non-zero digits are accepted on an empty field, which is how entry starts; "" plus 1
        // becomes "1" and needs no regrouping.
        key1.setOnClickListener(view -> {
            nominal.append("1");

            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key2.setOnClickListener(view -> {
            nominal.append("2");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key3.setOnClickListener(view -> {
            nominal.append("3");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key4.setOnClickListener(view -> {
            nominal.append("4");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key5.setOnClickListener(view -> {
            nominal.append("5");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key6.setOnClickListener(view -> {
            nominal.append("6");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key7.setOnClickListener(view -> {
            nominal.append("7");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key8.setOnClickListener(view -> {
            nominal.append("8");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key9.setOnClickListener(view -> {
            nominal.append("9");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        // Removing the last character can leave a dot in the wrong place, so the rest is
        // regrouped: "12.345" becomes "12.34", then "1234", then "1.234". If the field ends up
        // empty, the handler returns without reformatting.
        keyDelete.setOnClickListener(view -> {
            Editable editable = nominal.getText();
            int charCount = editable.length();
            if (charCount > 0) {
                editable.delete(charCount - 1, charCount);
                String formatTotal = nominal.getText().toString();
                if (formatTotal.contains("."))
                    formatTotal = formatTotal.replace(".","");
                if (formatTotal.equals(""))
                    return;
                long valInputNominal = Long.parseLong(formatTotal);
                formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }

        });

        // A long press clears the whole field in one step; returning true consumes the event so a
        // normal click does not also fire.
        keyDelete.setOnLongClickListener(view -> {
            nominal.setText("");
            return true;
        });

        key_ok.setOnClickListener(view -> {
            String inpNominal = nominal.getText().toString();
            // The keypad text is copied into the amount view still dot-grouped; later handlers
            // parse it from there.
            txtNominal.setText(inpNominal);
            mBottomSheetDialog.dismiss();
            // An empty amount disables Next and hides the points options. Any non-empty amount
            // shows them, and Next is enabled only while the entered points stay valid.
            if (inpNominal.equals("")) {
                btnNext.setEnabled(false);
                layoutOptionPoint.setVisibility(View.GONE);
            } else {
                // Re-checks any points already entered against the new amount, because lowering
                // the amount can make a point count that was valid before too large. An empty
                // points field counts as 0.
                String usedPoint = txtUsePoint.getText().toString().replace(".","");
                long usePoint = usedPoint.equals("") ? 0 : Long.parseLong(usedPoint);
                // Example: balance 5000, amount "3.000", points "4.000". 4000 is within the
                // balance but above 3000, so the card turns invalid and Next stays disabled.
                boolean pointValid = usePoint <= point && usePoint <= Long.parseLong(inpNominal.replace(".",""));
                cardPoinUsed.setBackground(getResources().getDrawable(pointValid ? R.drawable.card_nominal_partner : R.drawable.card_nominal_partner_invalid));
                txtInfoPointInvalid.setVisibility(pointValid ? View.GONE : View.VISIBLE);
                btnNext.setEnabled(pointValid);
                layoutOptionPoint.setVisibility(View.VISIBLE);
            }
        });

        mBottomSheetDialog.show();
    }

    @OnClick(R.id.layoutUsePoin)
    public void inputPoin() {
        // Builds the points keypad from its own layout and view ids; its digit, zero, delete and
        // long-press handlers behave exactly like the amount keypad's.
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_keyboard_poin, R.style.AppTheme);
        View sheetView = mBottomSheetDialog.getContentView();

        ImageView closeKeyboard = sheetView.findViewById(R.id.btnCloseKeyboardPoin);

        closeKeyboard.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

        TextView pageTitleBottomSheetKey = sheetView.findViewById(R.id.titleBottomSheetKeyPoin);
        TextView key000 = sheetView.findViewById(R.id.key_poin_000);
        TextView key0 = sheetView.findViewById(R.id.key_poin_0);
        TextView key1 = sheetView.findViewById(R.id.key_poin_1);
        TextView key2 = sheetView.findViewById(R.id.key_poin_2);
        TextView key3 = sheetView.findViewById(R.id.key_poin_3);
        TextView key4 = sheetView.findViewById(R.id.key_poin_4);
        TextView key5 = sheetView.findViewById(R.id.key_poin_5);
        TextView key6 = sheetView.findViewById(R.id.key_poin_6);
        TextView key7 = sheetView.findViewById(R.id.key_poin_7);
        TextView key8 = sheetView.findViewById(R.id.key_poin_8);
        TextView key9 = sheetView.findViewById(R.id.key_poin_9);
        final EditText nominal = sheetView.findViewById(R.id.txtKeyNominalPoin);
        ImageView keyDelete = sheetView.findViewById(R.id.key_poin_delete);
        FancyButton key_ok = sheetView.findViewById(R.id.key_poin_ok);
        // Starts from the points already chosen, so the user can adjust them rather than retype.
        nominal.setText(txtUsePoint.getText().toString());
        pageTitleBottomSheetKey.setText("Poin Yang Ingin Dipakai");

        // As in the amount keypad, the zero keys do nothing on an empty field, keeping leading
        // zeros out of the points value.
        key0.setOnClickListener(view -> {
            if (nominal.length() > 0) {
                nominal.append("0");

                String inpNominal = nominal.getText().toString();
                if (inpNominal.contains("."))
                    inpNominal = inpNominal.replace(".","");
                long valInputNominal = Long.parseLong(inpNominal);
                String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }
        });

        key000.setOnClickListener(view -> {
            if (nominal.length() > 0) {
                nominal.append("000");

                String inpNominal = nominal.getText().toString();
                if (inpNominal.contains("."))
                    inpNominal = inpNominal.replace(".","");
                long valInputNominal = Long.parseLong(inpNominal);
                String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }
        });

        key1.setOnClickListener(view -> {
            nominal.append("1");

            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key2.setOnClickListener(view -> {
            nominal.append("2");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key3.setOnClickListener(view -> {
            nominal.append("3");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key4.setOnClickListener(view -> {
            nominal.append("4");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key5.setOnClickListener(view -> {
            nominal.append("5");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key6.setOnClickListener(view -> {
            nominal.append("6");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key7.setOnClickListener(view -> {
            nominal.append("7");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key8.setOnClickListener(view -> {
            nominal.append("8");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        key9.setOnClickListener(view -> {
            nominal.append("9");
            String inpNominal = nominal.getText().toString();
            if (inpNominal.contains("."))
                inpNominal = inpNominal.replace(".","");
            long valInputNominal = Long.parseLong(inpNominal);
            String formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
            nominal.setText(formatTotal);
        });

        // Same regrouping delete as in the amount sheet, e.g. "1.000" becomes "1.00", then "100".
        keyDelete.setOnClickListener(view -> {
            Editable editable = nominal.getText();
            int charCount = editable.length();
            if (charCount > 0) {
                editable.delete(charCount - 1, charCount);
                String formatTotal = nominal.getText().toString();
                if (formatTotal.contains("."))
                    formatTotal = formatTotal.replace(".","");
                if (formatTotal.equals(""))
                    return;
                long valInputNominal = Long.parseLong(formatTotal);
                formatTotal = String.format(Locale.US, "%,d", valInputNominal).replace(",",".");
                nominal.setText(formatTotal);
            }

        });

        keyDelete.setOnLongClickListener(view -> {
            nominal.setText("");
            return true;
        });

        key_ok.setOnClickListener(view -> {
            String inpNominal = nominal.getText().toString();
            // The grouped text is shown as typed, while a dot-free copy is parsed for the
            // comparison.
            txtUsePoint.setText(inpNominal);
            inpNominal = inpNominal.replace(".","");
            // The purchase amount is read back from its view with the dots stripped before
            // parsing.
            String txtTotalBelanja = txtNominal.getText().toString();
            txtTotalBelanja = txtTotalBelanja.replace(".","");
            long totalBelanja = Long.parseLong(txtTotalBelanja);
            // An empty points field is treated as 0, which fits both limits and so re-enables
            // Next.
            long usePoint = Long.parseLong(inpNominal.equals("") ? "0" : inpNominal);

            // Points are valid only when they fit both the balance and the purchase amount. For
            // example, with balance 2000 and amount 10000, 2500 points exceed the balance and are
            // rejected.
            if (usePoint > point || usePoint > totalBelanja) {
                cardPoinUsed.setBackground(getResources().getDrawable(R.drawable.card_nominal_partner_invalid));
                txtInfoPointInvalid.setVisibility(View.VISIBLE);
                btnNext.setEnabled(false);
            } else {
                cardPoinUsed.setBackground(getResources().getDrawable(R.drawable.card_nominal_partner));
                txtInfoPointInvalid.setVisibility(View.GONE);
                btnNext.setEnabled(true);
            }
            // Dismissal comes after validation, so the card style and the Next state are already
            // updated when the sheet closes.
            mBottomSheetDialog.dismiss();
        });


        mBottomSheetDialog.show();
    }

    @OnClick(R.id.cbUsePointPartner)
    public void usePoint() {
        // Each click toggles between showing and hiding the points input, driven by isUsePoint.
        if (!isUsePoint) {
            layoutUsePoint.setVisibility(View.VISIBLE);
            isUsePoint = true;
            btnUseAllPoint.setVisibility(View.VISIBLE);
        } else {
            layoutUsePoint.setVisibility(View.GONE);
            isUsePoint = false;

            // Turning points off clears any invalid state and the entered points, then re-enables
            // Next. An empty amount is still caught by the toast check in toNextPartner.
            cardPoinUsed.setBackground(getResources().getDrawable(R.drawable.card_nominal_partner));
            txtInfoPointInvalid.setVisibility(View.GONE);
            btnNext.setEnabled(true);

            btnUseAllPoint.setVisibility(View.GONE);
            txtUsePoint.setText("");
        }
    }

    @OnClick(R.id.btnUseAllPoint)
    public void useAllPoint() {
        // Fills the points field with the smaller of the balance and the amount. With balance
        // 12345, amount "50.000" gives "12.345", while amount "8.000" gives "8.000".
        String txtTotalBelanja = txtNominal.getText().toString();
        txtTotalBelanja = txtTotalBelanja.replace(".","");
        long totalBelanja = Long.parseLong(txtTotalBelanja);

        if (totalBelanja > point) {
            String pointUser = String.valueOf(point);
            long valPointUser = Long.parseLong(pointUser);
            String formattedPoint = String.format(Locale.US, "%,d", valPointUser).replace(",",".");
            txtUsePoint.setText(formattedPoint);
        }
        else {
            long valPointUser = Long.parseLong(txtTotalBelanja);
            String formattedPoint = String.format(Locale.US, "%,d", valPointUser).replace(",",".");
            txtUsePoint.setText(formattedPoint);
        }

        // The value chosen above fits both limits, so the valid state is set without re-checking.
        cardPoinUsed.setBackground(getResources().getDrawable(R.drawable.card_nominal_partner));
        txtInfoPointInvalid.setVisibility(View.GONE);
        btnNext.setEnabled(true);
    }

    @OnClick(R.id.btnNextPartner)
    public void toNextPartner() {
        // Both values are sent as plain digit strings: the dots are stripped and an empty points
        // field becomes "0".
        String nominal = txtNominal.getText().toString();
        nominal = nominal.replace(".","");
        String redeem = txtUsePoint.getText().toString();
        redeem = redeem.replace(".","");
        if (redeem.equals(""))
            redeem = "0";

        // The amount is checked here because other paths can enable Next with no amount entered.
        if (nominal.equals(""))
            Global.showShortToast(getApplicationContext(), "Nilai belanja tidak boleh kosong");
        else {
            Bundle params = new Bundle();
            params.putInt("uniqueID", uniqueID);
            params.putString("type", "Partner");
            // The event is logged before the confirmation screen starts, together with the user id
            // and the type.
            firebaseAnalytics.logEvent("RewardQRPartnerToConf", params);

            // Every outlet field from the launching intent is forwarded, so the confirmation
            // screen gets the same outlet details plus the amount and the points.
            Intent getOutlet = new Intent(getApplicationContext(), PFPConfirmationActivity.class);
            getOutlet.putExtra("company_code", company_code);
            getOutlet.putExtra("outlet_code", outlet_code);
            getOutlet.putExtra("outlet_name", outlet_name);
            getOutlet.putExtra("outlet_address", outlet_address);
            getOutlet.putExtra("amount", nominal);
            getOutlet.putExtra("redeem", redeem);
            getOutlet.putExtra("lati", lati);
            getOutlet.putExtra("longi", longi);

            startActivityForResult(getOutlet, PONTA_PARTNER_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the confirmation screen closes this screen and posts a MessageEvent so
        // subscribers still registered can refresh their point data. Any other result leaves this
        // screen open.
        if (requestCode == PONTA_PARTNER_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
            EventBus.getDefault().post(new MessageEvent());
        }
    }

    @OnClick(R.id.helpPontaPartner)
    public void showhelpPartner(){
        // Logs the help click with the same user id and type as the Next event.
        Bundle params = new Bundle();
        params.putInt("uniqueID", uniqueID);
        params.putString("type", "Partner");
        params.putString("itemClicked", "Help Partner");
        firebaseAnalytics.logEvent("RewardQRPartnerHelp", params);

        // The help sheet wires only its close button; everything else it shows comes from its
        // layout.
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_help_partner, R.style.AppTheme);
        View sheetView = mBottomSheetDialog.getContentView();

        ImageView closeKeyboard = sheetView.findViewById(R.id.btnCloseHelpPartner);

        closeKeyboard.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * Shows an indefinite snackbar on the partnerLayout view, with the message wrapped in white
     * font markup. It stays until its retry action is pressed or it is dismissed.
     */
    public void snackbarRetry(@StringRes int message) {
        Snackbar snackbar = Snackbar
                .make(getWindow().getDecorView().findViewById(R.id.partnerLayout)
                        , Html.fromHtml("<font color=\"#ffffff\">"+getString(message)+"</font>")
                        , Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> {
                    // Retry reruns the whole balance fetch, including re-reading prefs and the
                    // token.
                    prepareUserData();
                })

                .setActionTextColor(getResources().getColor(R.color.btnColor));

        snackbar.show();
    }
}
