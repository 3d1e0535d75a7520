/*
 * Shows surveys as image-only cards in card_survey rows. Each image is loaded with Picasso from
 * the value of getImage, and graphic_ponta_ask is shown when loading fails. The Survey is set as
 * the row's tag, so a click handler that gets the row view can retrieve it.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Survey;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.MyViewHolderSurvey> {
    public List<Survey> surveyList;
    public Context context;

    public SurveyAdapter(List<Survey> surveyList, Context context) {
        this.surveyList = surveyList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must not
        // be null.
        return surveyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderSurvey holder, int position) {
        Survey survey = surveyList.get(position);
        // Picasso loads off the main thread and fills the holder's ImageView when done. A new
        // request into the same view replaces the pending one, so a recycled row does not receive
        // an older row's image.
        Picasso.get()
                .load(survey.getImage())
                .error(R.drawable.graphic_ponta_ask)
                .into(holder.imgView);

        // The tag is set right away, while the image may still be loading.
        holder.itemView.setTag(survey);
    }

    @NonNull
    @Override
    public MyViewHolderSurvey onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_survey, parent, false);
        // render the item in a hardware layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderSurvey(view);
    }

    public class MyViewHolderSurvey extends RecyclerView.ViewHolder {
        public ImageView imgView;
        public MyViewHolderSurvey(@NonNull View itemView) {
            super(itemView);
            // The image view is found once per holder, so each bind only starts a load into an
            // existing view.
            imgView = itemView.findViewById(R.id.imgSurvey);
        }
    }
}
