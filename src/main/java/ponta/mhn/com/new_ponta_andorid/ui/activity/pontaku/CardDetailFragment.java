/*
 * Shows a member's point balance, grade bars and points due to expire, using a token, grade and
 * user id read from the "prefs" preferences. On view creation it colours the grade bars and
 * requests the balance, then fills an HTML expiry line. Tapping the point area either retries the
 * balance, when its text reads "Muat Ulang", or opens a bottom sheet whose list a second request
 * fills. The list, adapter, shimmer and recycler view are fields shared by the click handler and
 * async callbacks, so the sheet's views must exist before prepareExpPointList runs.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.StandardLocalization;
import ponta.mhn.com.new_ponta_andorid.model.ExpirePoint;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.ExpiredPointAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class CardDetailFragment extends Fragment {

    @BindView(R.id.txtExpPointDetail)
    public TextView txtPointExpired;
    @BindView(R.id.txtPointDetail)
    public TextView txtPointUser;
    @BindView(R.id.layoutGrade1)
    public LinearLayout layoutGrade1;
    @BindView(R.id.layoutGrade2)
    public LinearLayout layoutGrade2;
    @BindView(R.id.layoutGrade3)
    public LinearLayout layoutGrade3;
    @BindView(R.id.btnReloadCardDetail)
    public ImageView btnReload;

    /**
     * Compared case-insensitively; any value other than silver, gold or platinum leaves every
     * grade bar in its layout state.
     */
    public String grade;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * The same list object is handed to each new adapter; callbacks clear and refill it in place
     * and then call notifyDataSetChanged.
     */
    public List<ExpirePoint> expirePointList = new ArrayList<>();
    public ExpiredPointAdapter expiredPointAdapter;

    /**
     * Sent with the analytics event; set from preferences in prepareUserData and defaults to 0
     * when absent.
     */
    public int uniqueID;
    /**
     * Assigned in seeExpiredPoint from the latest sheet and used by prepareExpPointList and its
     * callbacks, so it is null until a sheet has been opened.
     */
    public RecyclerView recyclerViewExpPoint;
    public SharedPreferences mSharedPreferences;
    /**
     * Placeholder animation in the sheet, started before the request and hidden as soon as any
     * response or failure arrives.
     */
    public ShimmerFrameLayout shimmerLayout;

    public CardDetailFragment() {
        // Required empty public constructor
    }

    private void prepareExpPointList() {
        // The token is read again on each call, and an absent token defaults to an empty string.
        mSharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String token = mSharedPreferences.getString("token", "");
        ApiService api = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = api.getPointExpired();

        // Clearing before the request means a reopened sheet does not show the previous entries
        // while loading.
        expirePointList.clear();
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The placeholder is hidden and the list shown before the success check, so an
                // error response also leaves the shimmer stopped.
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                recyclerViewExpPoint.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    ExpirePoint point;
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", uniqueID);
                    bundle.putString("type", "expirePoint");
                    // The analytics event is logged on every successful response, before the data
                    // is parsed.
                    firebaseAnalytics.logEvent("showExpirePoint", bundle);

                    JsonElement jsonData = jsonObject.get("data");
                    // Cleared again so that only this response's entries remain in the shared
                    // list.
                    expirePointList.clear();

                    // A JSON null data field produces a single placeholder row of 0 points dated
                    // "-" rather than an empty list.
                    if (!jsonData.isJsonNull()){
                        JsonArray data = jsonData.getAsJsonArray();
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject dataObject = data.get(i).getAsJsonObject();

                            // Points are stored as magnitudes; for example, -1500 in the response
                            // becomes 1500.
                            Integer poinExpired = Math.abs(dataObject.get("point").getAsInt());
                            String expDate = dataObject.get("expired").getAsString();

                            point = new ExpirePoint(poinExpired, expDate);
                            expirePointList.add(point);
                        }
                        expiredPointAdapter.notifyDataSetChanged();
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        recyclerViewExpPoint.setVisibility(View.VISIBLE);
                    } else {
                        point = new ExpirePoint(0, "-");
                        expirePointList.add(point);
                        expiredPointAdapter.notifyDataSetChanged();
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        recyclerViewExpPoint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-2xx responses go to the shared error helper; the list stays empty from
                    // the earlier clear.
                    Global.showErrorMessageNoAct(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                recyclerViewExpPoint.setVisibility(View.VISIBLE);
                // On network failure the list stays empty as cleared before the request, and a
                // short connection-error toast appears.
                Global.showShortToast(recyclerViewExpPoint.getContext(), R.string.connection_error);
            }
        });

    }

    private void prepareUserData() {
        mSharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String token = mSharedPreferences.getString("token", "");
        // grade and uniqueID are reloaded on every call, including retries, so later analytics use
        // the current stored id.
        grade = mSharedPreferences.getString("grade", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        // Silver shows bar 1 in grey, gold shows bars 1 and 2 in orange, and platinum shows all
        // three in purple; this code never hides a bar.
        if (grade.equalsIgnoreCase("silver")) {
            layoutGrade1.setVisibility(View.VISIBLE);
            layoutGrade1.setBackgroundColor(getResources().getColor(R.color.carbon_grey_500));
        } else if (grade.equalsIgnoreCase("gold")) {
            layoutGrade1.setVisibility(View.VISIBLE);
            layoutGrade2.setVisibility(View.VISIBLE);
            layoutGrade1.setBackgroundColor(getResources().getColor(R.color.carbon_orange_500));
            layoutGrade2.setBackgroundColor(getResources().getColor(R.color.carbon_orange_500));
        } else if (grade.equalsIgnoreCase("platinum")) {
            layoutGrade1.setVisibility(View.VISIBLE);
            layoutGrade2.setVisibility(View.VISIBLE);
            layoutGrade3.setVisibility(View.VISIBLE);
            layoutGrade1.setBackgroundColor(getResources().getColor(R.color.carbon_purple_800));
            layoutGrade2.setBackgroundColor(getResources().getColor(R.color.carbon_purple_800));
            layoutGrade3.setBackgroundColor(getResources().getColor(R.color.carbon_purple_800));
        }

        ApiService api = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<Point>> call = api.getPoint();
        // CallbackPoint receives the balance view, the reload button and a lambda that reruns this
        // whole method; the override adds the expiry line after the base success handling.
        call.enqueue(new CallbackPoint(getContext(), txtPointUser, btnReload,v -> prepareUserData()) {

            @Override
            public void onSuccess(@NonNull Model<Point> data) {
                super.onSuccess(data);
                // The value is turned into a string and parsed back as a long for grouping:
                // 1234567 formats as "1,234,567" under Locale.US, then becomes "1.234.567" once
                // commas are swapped for dots.
                String xTemp = String.valueOf(data.getData().getExpire_point());
                xTemp = "<b>" + String.format(Locale.US, "%,d",
                        Long.parseLong(xTemp)).replace(",", ".") + "</b> akan hangus pada <b>"
                        + StandardLocalization.getMonth(data.getData().getExpire_date()) + "</b>";
                // The amount and the month text from StandardLocalization sit inside bold tags,
                // which Html.fromHtml renders in the TextView.
                txtPointExpired.setText(Html.fromHtml(xTemp));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);

        ButterKnife.bind(this, view);
        // requireNonNull makes a missing context fail right here rather than inside the analytics
        // setup.
        firebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getContext()));

        // Runs after binding because prepareUserData writes straight into the bound views.
        prepareUserData();

        return view;
    }

    @OnClick({R.id.layoutPoint})
    public void seeExpiredPoint() {
        // The balance text is compared with "Muat Ulang"; on a match the tap shows the loading
        // string and reruns prepareUserData instead of opening the sheet.
        if (txtPointUser.getText().toString().equals("Muat Ulang")) {
            txtPointUser.setText(R.string.loading);
            prepareUserData();
        } else {
            FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(getActivity(), R.layout.bottom_sheet_exp_point, R.style.AppTheme);
            View view = bottomSheetDialog.getContentView();
            ImageView imgClose = view.findViewById(R.id.btnCloseExpPoint);
            recyclerViewExpPoint = view.findViewById(R.id.recylerViewPointExp);
            // Each sheet gets a new adapter and new view references but shares expirePointList, so
            // the fields now point at this sheet's views.
            expiredPointAdapter = new ExpiredPointAdapter(expirePointList, view.getContext());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            recyclerViewExpPoint.setLayoutManager(layoutManager);
            recyclerViewExpPoint.setItemAnimator(new DefaultItemAnimator());
            recyclerViewExpPoint.setAdapter(expiredPointAdapter);

            // Must be assigned before prepareExpPointList, which starts the shimmer immediately.
            shimmerLayout = view.findViewById(R.id.shimmerExpiredPoint);
            prepareExpPointList();

            imgClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

            bottomSheetDialog.show();
        }
    }
}
