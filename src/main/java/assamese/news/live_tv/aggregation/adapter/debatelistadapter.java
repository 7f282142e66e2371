/*
 * Binds debates into cards showing the debate name, medium, rating and image. A tap first stores
 * the debate name in the static DebateListFragment.Debatename, then passes the debate id to
 * MediaClick.ClickMedia, so the receiver can read the name together with the id. setFilter swaps
 * the shown list for a copy of the one given.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.fragments.DebateListFragment;
import assamese.news.live_tv.aggregation.interfacenow.MediaClick;
import assamese.news.live_tv.aggregation.model.debatelist.DebateItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Grid of debates. A tap stores the debate's name in DebateListFragment.Debatename and passes its
 * id to MediaClick.ClickMedia.
 */
public class debatelistadapter extends RecyclerView.Adapter<debatelistadapter.ViewHolder> {

    private ArrayList<DebateItem> debatelist;
    private Context context;
    MediaClick listener;

    public debatelistadapter(Context context, ArrayList<DebateItem> debatelist, MediaClick listener) {
        this.context = context;
        this.debatelist = debatelist;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.debate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DebateItem debate = debatelist.get(position);
        holder.debatename.setText(debate.getDebateName());
        holder.medianame.setText(debate.getMediaName());
        // A rating that is null or not a number falls back to 0 stars; for example "3.5" shows
        // three and a half stars.
        float f = 0;
        try {
            f = Float.parseFloat(debate.getRating());
        } catch (Exception ex) {

        }
        holder.rating.setRating(f);
        Glide.with(context)
                .load(debate.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.renamenews).error(R.drawable.renamenews))
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before ClickMedia so the listener already sees this debate's name.
                DebateListFragment.Debatename = debate.getDebateName();
                listener.ClickMedia(debate.getDebateId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return debatelist.size();
    }

    public void setFilter(ArrayList<DebateItem> filtered) {
        // After this call the adapter stops sharing the list given to the constructor, and later
        // changes to the caller's list don't reach it.
        debatelist = new ArrayList<>(filtered);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView debatename, medianame;
        RatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            debatename = itemView.findViewById(R.id.debatename);
            medianame = itemView.findViewById(R.id.medianame);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
