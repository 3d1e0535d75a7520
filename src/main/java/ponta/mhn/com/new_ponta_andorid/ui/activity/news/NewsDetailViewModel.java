/*
 * Fetches one news item by id through the API client and publishes the outcome in a LiveData that
 * NewsDetailActivity observes. init() must run before loadNewsDetail to create the client.
 * getNews() must be called before a response arrives, because only it creates the LiveData that
 * the callbacks write to.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.News;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailViewModel extends ViewModel {

    public MutableLiveData<News> news;
    public ApiService client;

    /**
     * Created lazily, so repeated calls return the same LiveData along with its last value.
     */
    public MutableLiveData<News> getNews() {
        if (news == null) {
            news = new MutableLiveData<>();
        }
        return news;
    }

    public void init() {
        client = ServiceGeneratorGoLang.createService(ApiService.class);
    }

    public void loadNewsDetail(int id) {

        client.getDetailNews(id).enqueue(new Callback<Model<News>>() {
            @Override
            public void onResponse(@NonNull Call<Model<News>> call, @NonNull Response<Model<News>> response) {
                 // Unsuccessful responses post null, like a failed request.
                 if (response.isSuccessful()) {
                     if (response.body() != null && response.body().getData() != null) {
                         news.setValue(response.body().getData());
                     } else {
                         // A placeholder built from 0 and empty strings; the activity treats its
                         // empty name as no item found.
                         news.setValue(new News(0, "", "", "", "", ""));
                     }
                 } else {
                     news.setValue(null);
                 }
            }

            @Override
            public void onFailure(@NonNull Call<Model<News>> call, @NonNull Throwable t) {
                news.setValue(null);
            }
        });
    }
}
