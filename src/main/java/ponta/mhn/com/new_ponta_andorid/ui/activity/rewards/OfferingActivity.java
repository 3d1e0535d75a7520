/*
 * Lists the offers for one category, which is passed as the "category" extra of the launching
 * intent and shown as a display title. onCreate sets up the list, swipe-to-refresh, and item taps
 * that log an analytics event and open OfferingDetailActivity with the offer id. onStart calls
 * prepareUserData, so the list reloads on each start, including returns from the detail screen.
 * prepareUserData shows the shimmer, clears the shared list and counts the parsed offers in
 * totalOffer. attachAdapter then uses that count to choose between the list and the empty view.
 * The request needs category to be set in onCreate before onStart runs.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Survey;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.SurveyAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferingActivity extends AppCompatActivity {

    /**
     * Shared with the adapter, and item taps index it by position, so it must stay in step with
     * what the adapter shows.
     */
    public List<Survey> offeringList = new ArrayList<>();
    public RecyclerView recyclerView;
    public SurveyAdapter offeringAdapter;
    public SharedPreferences mSharedPreferences;
    public String token, category;
    /**
     * totalOffer is reset to 0 at the start of each load and incremented once per parsed offer;
     * attachAdapter reads it to decide what to show.
     */
    public int uniqueID, totalOffer;
    public FirebaseAnalytics firebaseAnalytics;

    @BindView(R.id.shimmerOffering)
    public ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.swipeRefreshOffering)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.layoutShimmerOffering)
    public RelativeLayout layoutShimmerOffering;

    @BindView(R.id.layoutOffering)
    public RelativeLayout layoutOffering;

    @BindView(R.id.txtHeaderOfferList)
    public TextView txtHeader;

    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offering);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            // The same category string is sent as the argument of getOffering, and a value that
            // matches none of the cases below leaves the header as the layout defines it.
            category = extras.getString("category");
            // Matching ignores case: "fashion" shows "Pakaian", and "FOOD" shows "Makanan &
            // Minuman".
            if(category.equalsIgnoreCase("pulsa"))
                txtHeader.setText("Pulsa");
            else if(category.equalsIgnoreCase("groceries"))
                txtHeader.setText("Groceries");
            else if(category.equalsIgnoreCase("fashion"))
                txtHeader.setText("Pakaian");
            else if(category.equalsIgnoreCase("mothercare"))
                txtHeader.setText("Ibu & Anak");
            else if(category.equalsIgnoreCase("electronic"))
                txtHeader.setText("Phone & Gadget");
            else if(category.equalsIgnoreCase("food"))
                txtHeader.setText("Makanan & Minuman");
            else if(category.equalsIgnoreCase("health"))
                txtHeader.setText("Health & Beauty");
            else if(category.equalsIgnoreCase("voucher"))
                txtHeader.setText("Voucher");
            else if(category.equalsIgnoreCase("sport"))
                txtHeader.setText("Olahraga & Lifestyle");
            else if(category.equalsIgnoreCase("travel"))
                txtHeader.setText("Travel");
            else if(category.equalsIgnoreCase("household"))
                txtHeader.setText("Rumah Tangga");
            else if(category.equalsIgnoreCase("computer"))
                txtHeader.setText("Komputer & Aksesoris");
            else if(category.equalsIgnoreCase("automotive"))
                txtHeader.setText("Otomotif & Aksesoris");
            else if(category.equalsIgnoreCase("marketplace"))
                txtHeader.setText("Marketplace");

        }

        recyclerView = findViewById(R.id.recyclerViewOffering);
        offeringAdapter = new SurveyAdapter(offeringList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(offeringAdapter);

        // The refresh spinner cycles through these three colours.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500), getResources().getColor(R.color.carbon_orange_500));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is dismissed at once and the shimmer layout serves as the loading
            // indicator instead; prepareUserData then sets layoutOffering to INVISIBLE rather than
            // GONE.
            swipeRefreshLayout.setRefreshing(false);
            layoutShimmerOffering.setVisibility(View.VISIBLE);
            layoutOffering.setVisibility(View.GONE);
            shimmerFrameLayout.startShimmer();

            prepareUserData();
        });

        // The position from the touch listener indexes offeringList directly, for both the
        // analytics bundle and the intent extra.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("uniqueID", uniqueID);
                bundle.putString("type", "offerDetail");
                bundle.putInt("id", offeringList.get(position).getId());
                bundle.putString("name", offeringList.get(position).getTitle());
                firebaseAnalytics.logEvent("OfferDetailClicked", bundle);

                Intent detailOffering = new Intent(OfferingActivity.this, OfferingDetailActivity.class);
                // The detail screen receives the offer id under the "idoffer" key.
                detailOffering.putExtra("idoffer", offeringList.get(position).getId());
                startActivity(detailOffering);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Placing the load in onStart refreshes the list each time the activity becomes visible,
        // not just on creation.
        prepareUserData();

    }

    private void prepareUserData(){
        layoutShimmerOffering.setVisibility(View.VISIBLE);
        layoutOffering.setVisibility(View.INVISIBLE);
        shimmerFrameLayout.startShimmer();
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        Call<JsonElement> getOffering = NewServiceGenerator.createService(ApiService.class, token).getOffering(category);
        offeringList.clear();
        // Notifying right after clearing keeps the adapter's item count in step with the now empty
        // list while the request is pending.
        offeringAdapter.notifyDataSetChanged();
        totalOffer = 0;
        getOffering.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Any response ends a running refresh spinner.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    // A JSON null "data" goes straight to attachAdapter with totalOffer still 0,
                    // giving the empty view; an empty array takes this branch, loops zero times
                    // and also ends in the empty view. With three offers, totalOffer becomes 3 and
                    // the list is shown.
                    if (!jsonObject.get("data").isJsonNull()) {
                        JsonArray data = jsonObject.get("data").getAsJsonArray();
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject offerObject = data.get(i).getAsJsonObject();

                            Integer id = offerObject.get("id").getAsInt();
                            String name = offerObject.get("title").getAsString();
                            String imgsrc = offerObject.get("image").getAsString();

                            Survey offering = new Survey(id, name, imgsrc);
                            offeringList.add(offering);
                            totalOffer++;
                        }
                        shimmerFrameLayout.stopShimmer();
                        layoutShimmerOffering.setVisibility(View.GONE);
                        layoutOffering.setVisibility(View.VISIBLE);
                        offeringAdapter.notifyDataSetChanged();
                        // This runs after layoutOffering is made visible, so the final choice
                        // between the list and the empty view is made inside it.
                        attachAdapter();
                    }else {
                        attachAdapter();
                    }
                }else {
                    // On an error response the content layout is shown again with the list already
                    // cleared, and the message comes from Global.showErrorMessage.
                    shimmerFrameLayout.stopShimmer();
                    layoutShimmerOffering.setVisibility(View.GONE);
                    layoutOffering.setVisibility(View.VISIBLE);
                    Global.showErrorMessage(OfferingActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                shimmerFrameLayout.stopShimmer();
                layoutShimmerOffering.setVisibility(View.GONE);
                layoutOffering.setVisibility(View.VISIBLE);
                // The toast offers no action; another load comes from swipe-to-refresh or the next
                // onStart.
                Toast.makeText(OfferingActivity.this, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Chooses between the list and the empty view from totalOffer, which must already be final for
     * this load.
     */
    private void attachAdapter(){
        // With zero offers the list and the shimmer container are hidden and the empty view is
        // shown; a later non-empty load hides the empty view again.
        if(totalOffer == 0){
            recyclerView.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            layoutShimmerOffering.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // The same adapter instance is set again on the RecyclerView once it has rows to show.
            recyclerView.setAdapter(offeringAdapter);
        }
    }
    @OnClick(R.id.btnBackOffering)
    public void closeOffering(){
        // Calls the superclass back handling directly, closing this screen.
        super.onBackPressed();
    }
}
