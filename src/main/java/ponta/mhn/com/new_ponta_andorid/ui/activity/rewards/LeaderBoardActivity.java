/*
 * Shows a ranked member leaderboard loaded from the server. onCreate binds the views, gives the
 * RecyclerView an adapter that shares the leaderBoardList instance, starts a shimmer placeholder
 * and calls prepareUserData. prepareUserData reads the stored token and user id and enqueues the
 * leaderboard request. On a response it either fills the shared list and refreshes the adapter, or
 * swaps the whole scroll area for the empty view. A network failure shows an indefinite snackbar
 * whose retry action runs prepareUserData again. The help button logs an analytics event with the
 * stored user id and opens a bottom sheet.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.LeaderBoard;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.LeaderBoardAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list instance, so rows added here appear only after
     * notifyDataSetChanged; assigning a new list object would leave the adapter showing the old
     * one.
     */
    public List<LeaderBoard> leaderBoardList = new ArrayList<>();
    public RecyclerView recyclerView;
    public LeaderBoardAdapter leaderBoardAdapter;
    public SharedPreferences mSharedPreferences;
    public String token;
    /**
     * Filled by prepareUserData from preferences, with 0 when no id is stored; showHelpPontaBall
     * logs whatever value it holds at click time.
     */
    public int uniqueID;
    public FirebaseAnalytics firebaseAnalytics;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R.id.layoutLeaderBoard)
    public NestedScrollView layoutLeaderBoard;

    @BindView(R.id.shimmer_leaderboard)
    public ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        // Binding must follow setContentView so the @BindView fields can be found;
        // shimmerFrameLayout is used a few lines below.
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recyclerViewLeaderBoard);
        leaderBoardAdapter = new LeaderBoardAdapter(leaderBoardList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(leaderBoardAdapter);

        shimmerFrameLayout.startShimmer();

        // The leaderboard is requested once per creation of the activity; after that, only the
        // snackbar retry reloads it.
        prepareUserData();
    }

    private void prepareUserData(){
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // An empty string is the default when no token is stored, and the request is still built
        // with it.
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        Call<JsonElement> getLeaderboard = NewServiceGenerator.createService(ApiService.class, token).getLeaderboard();
        // Clearing before the request means the list holds only the rows from the next response;
        // the adapter is not told until that response arrives.
        leaderBoardList.clear();
        getLeaderboard.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if(response.isSuccessful()){
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    // A JSON null "data" is the empty case, and the whole scroll layout is hidden
                    // in favour of emptyView; an empty array instead takes the first branch and
                    // shows an empty list.
                    if(!jsonObject.get("data").isJsonNull()){
                        JsonArray data = jsonObject.get("data").getAsJsonArray();
                        for (int i = 0; i < data.size(); i++) {

                            JsonObject json = data.get(i).getAsJsonObject();
                            // Rank comes from array position, not the payload, so the server's
                            // order decides it: element 0 becomes "1", element 4 becomes "5".
                            String rank = String.valueOf(i+1);
                            String profilePic = json.get("avatar").getAsString();
                            String cardnumber = json.get("cardnumber").getAsString();
                            String memberName = json.get("name").getAsString();
                            Integer poinInt = json.get("points").getAsInt();
                            // Example: 1234567 points formats as "1,234,567" under Locale.US, and
                            // the replace below turns this into "1.234.567 poin", with dots as the
                            // thousands separator.
                            String poinString = String.format(Locale.US, "%,d", Long.parseLong(poinInt.toString()));
                            String poin = poinString + " poin";
                            poin = poin.replace(",",".");

                            LeaderBoard leaderBoard = new LeaderBoard(rank, cardnumber, profilePic, memberName, poin);
                            leaderBoardList.add(leaderBoard);
                        }
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        leaderBoardAdapter.notifyDataSetChanged();
                    }else {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        layoutLeaderBoard.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Non-success responses are passed unchanged to Global.showErrorMessage.
                    Global.showErrorMessage(LeaderBoardActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Only transport failures, where no response arrived, reach this path and offer a
                // retry.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    @OnClick(R.id.btnBackLeaderBoard)
    public void closeLeaderBoard(){
        onBackPressed();
    }

    @OnClick(R.id.btnHelpPontaBall)
    public void showHelpPontaBall(){
        Bundle bundle = new Bundle();
        // The event carries the user id read in prepareUserData, along with a fixed type tag.
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "helpPontaBall");
        firebaseAnalytics.logEvent("PontaBallHelpClicked", bundle);

        FiskBottomsheetDialog pontaBallBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_pontaball, R.style.AppTheme);
        View contentView = pontaBallBottomSheetDialog.getContentView();
        ImageView btnCloseHelpPontaBall = contentView.findViewById(R.id.btnCloseHelpPontaBall);

        // A new sheet is built on each click; its own close icon dismisses that instance.
        btnCloseHelpPontaBall.setOnClickListener(v-> pontaBallBottomSheetDialog.dismiss());
        pontaBallBottomSheetDialog.show();
    }

    public void snackbarRetry(@StringRes int messageResId){

        // The snackbar is anchored to the window's content view, and the message is wrapped in a
        // white font tag and parsed with Html.fromHtml. LENGTH_INDEFINITE keeps it on screen until
        // the action is tapped or it is dismissed.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + getString(messageResId) + "</font>"), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, view ->{
            // Retry reruns the whole load, including re-reading the token and user id.
            prepareUserData();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
