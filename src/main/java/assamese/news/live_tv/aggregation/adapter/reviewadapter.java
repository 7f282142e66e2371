/*
 * RecyclerView adapter over a review list that it holds without copying. onCreateViewHolder
 * inflates the review_item layout and caches its four views in a ViewHolder. onBindViewHolder then
 * copies the reviewer name, the review text, the date string and the parsed rating of the item at
 * that position into those views.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.model.reviewlist.ReviewItem;

import java.util.ArrayList;

/**
 * One row per review: reviewer, stars, text and date.
 */
public class reviewadapter extends RecyclerView.Adapter<reviewadapter.ViewHolder> {

    /**
     * Assigned straight from the constructor argument, so the caller's later changes to that list
     * show up here once the adapter is notified; getItemCount reads its size.
     */
    private ArrayList<ReviewItem> reviewlist;
    private Context context;

    public reviewadapter(Context context, ArrayList<ReviewItem> reviewlist) {
        this.context = context;
        this.reviewlist = reviewlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent while the
        // RecyclerView itself decides when to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReviewItem review = reviewlist.get(position);
        holder.username.setText(review.getUserName());
        holder.review.setText(review.getReview());
        holder.reviewdate.setText(review.getCreatedAt());
        // The rating arrives as text and is parsed here. Null, empty or non-numeric text throws,
        // which leaves the default 0 and shows an empty bar instead of crashing. For example "3.5"
        // passes 3.5 to setRating.
        float f = 0;
        try {
            f = Float.parseFloat(review.getRating());
        } catch (Exception ex) {

        }
        holder.rating.setRating(f);
    }

    @Override
    public int getItemCount() {
        return reviewlist.size();
    }

    /**
     * Looks the four views up once per inflated row, so each bind only sets values and does not
     * call findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView username, review, reviewdate;
        RatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            review = itemView.findViewById(R.id.review);
            reviewdate = itemView.findViewById(R.id.reviewdate);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
