/*
 * Shows a pull-to-refresh list of surveys fetched from the API and opens a detail screen when one
 * is tapped. onCreate sets up the RecyclerView, the swipe-refresh listener and the item tap
 * handler, which all share the surveyList that the adapter renders. prepareUserData runs on every
 * onStart and on each refresh. It shows the shimmer placeholder, empties the list, refills it from
 * the asynchronous response, and then shows the list, the empty view or an error message. The tap
 * handler reads surveyList by position, so it depends on that list matching the rows on screen.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class SurveyActivity extends AppCompatActivity {

    /**
     * These bound views are filled by ButterKnife.bind in onCreate and stay null until then;
     * onStart runs after onCreate, so prepareUserData finds them bound.
     */
    @BindView(R.id.swipeRefreshSurvey) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layoutShimmerSurvey) RelativeLayout layoutShimmerSurvey;
    @BindView(R.id.shimmerSurvey) ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.layoutSurvey) RelativeLayout layoutSurvey;
    @BindView(R.id.empty_view) LinearLayout emptyView;

    private String token;
    /**
     * Read from preferences in prepareUserData, 0 when nothing is saved, and sent only with the
     * analytics event on tap.
     */
    private int uniqueID;
    private SharedPreferences mSharedPreferences;
    private RecyclerView recyclerView;
    private SurveyAdapter surveyAdapter;
    /**
     * Cleared and refilled in place, never reassigned; the same object is handed to SurveyAdapter
     * in onCreate.
     */
    private List<Survey> surveyList = new ArrayList<>();

    private FirebaseAnalytics firebaseAnalytics;


    /**
     * Wired to the back button by ButterKnife and acts like a system back press.
     */
    @OnClick(R.id.btnBackSurvey)
    public void closeSurvey(){
        super.onBackPressed();
    }

    /**
     * Starts the shimmer, reads the saved token and user id, and requests the survey list with
     * that token; the callbacks run later and set which layout is visible.
     */
    private void prepareUserData() {

        layoutShimmerSurvey.setVisibility(View.VISIBLE);
        layoutSurvey.setVisibility(View.INVISIBLE);
        shimmerFrameLayout.startShimmer();

        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // The token defaults to an empty string when none has been saved.
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        ApiService api = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> surveyData = api.getSurvey();

        // Clearing and notifying before the request empties the visible list at once, so stale
        // rows cannot be tapped while loading; without it each onStart would append the same
        // surveys again.
        surveyList.clear();
        surveyAdapter.notifyDataSetChanged();
        surveyData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // The refresh spinner is stopped for every response, successful or not.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()){

                    JsonObject obj = response.body().getAsJsonObject();

                    JsonElement bodyData = obj.get("data");
                    // A JSON null "data" or an empty array shows the empty view.
                    if (!bodyData.isJsonNull() && bodyData.getAsJsonArray().size() > 0){
                        JsonArray arr = obj.get("data").getAsJsonArray();
                        // Each element must carry id, title and image; two elements, for example,
                        // add two Survey rows in array order.
                        for (int i = 0; i < arr.size(); i++){
                            JsonObject objDest = arr.get(i).getAsJsonObject();

                            Integer id = objDest.get("id").getAsInt();
                            String title = objDest.get("title").getAsString();
                            String image = objDest.get("image").getAsString();

                            Survey survey = new Survey(id, title, image);
                            surveyList.add(survey);

                        }

                        shimmerFrameLayout.stopShimmer();
                        layoutShimmerSurvey.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        layoutSurvey.setVisibility(View.VISIBLE);
                        // The adapter is notified once after the loop rather than once per row.
                        surveyAdapter.notifyDataSetChanged();
                    }else {
                        shimmerFrameLayout.stopShimmer();
                        layoutShimmerSurvey.setVisibility(View.GONE);
                        layoutSurvey.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                }else {
                    // On an HTTP error the list layout is shown again, still empty after the
                    // clear, the empty view keeps its last state, and Global.showErrorMessage
                    // reports the response.
                    shimmerFrameLayout.stopShimmer();
                    layoutShimmerSurvey.setVisibility(View.GONE);
                    layoutSurvey.setVisibility(View.VISIBLE);
                    Global.showErrorMessage(SurveyActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure resets the same views as an HTTP error but shows a connection
                // toast instead.
                swipeRefreshLayout.setRefreshing(false);
                shimmerFrameLayout.stopShimmer();
                layoutShimmerSurvey.setVisibility(View.GONE);
                layoutSurvey.setVisibility(View.VISIBLE);
                Global.showShortToast(SurveyActivity.this, R.string.connection_error);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recyclerViewSurvey);
        surveyAdapter = new SurveyAdapter(surveyList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(surveyAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));

        // The library spinner is stopped at once because the shimmer is the loading indicator;
        // prepareUserData then shows the shimmer again and reloads.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);

            layoutShimmerSurvey.setVisibility(View.VISIBLE);
            layoutSurvey.setVisibility(View.GONE);
            shimmerFrameLayout.startShimmer();

            prepareUserData();
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                Bundle bundle = new Bundle();
                bundle.putInt("uniqueID", uniqueID);
                bundle.putString("type", "survey");
                bundle.putString("id", String.valueOf(surveyList.get(position).getId()));
                bundle.putString("name", surveyList.get(position).getTitle());
                firebaseAnalytics.logEvent("SurveyClicked", bundle);

                Intent i = new Intent(SurveyActivity.this, SurveyDetailActivity.class);
                i.putExtra("idsurvey", surveyList.get(position).getId());
                startActivity(i);
            }
            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading here means the list reloads each time the screen comes back to the foreground,
        // for example after returning from the detail screen.
        prepareUserData();

    }

}
