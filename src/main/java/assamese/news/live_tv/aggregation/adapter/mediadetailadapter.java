/*
 * Turns each MediaDetailItem into a button labelled with its title. A tap opens its URL through
 * detailnewsadapter.openLink, so Hawk's "browser" setting chooses between the in-app WebView and
 * an outside app. The list is held as given, not copied.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.model.detailmedia.MediaDetailItem;

import java.util.ArrayList;

/**
 * One button per link of a medium; a tap opens the link through detailnewsadapter.openLink.
 */
public class mediadetailadapter extends RecyclerView.Adapter<mediadetailadapter.ViewHolder> {

    private ArrayList<MediaDetailItem> linklist;
    private Context context;

    public mediadetailadapter(Context context, ArrayList<MediaDetailItem> linklist) {
        this.context = context;
        this.linklist = linklist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MediaDetailItem link = linklist.get(position);
        holder.mediabutton.setText(link.getTitle());
        holder.mediabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context given to the constructor, both for the WebView dialog and for
                // starting an outside app.
                detailnewsadapter.openLink(context, link.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return linklist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button mediabutton;

        public ViewHolder(View itemView) {
            super(itemView);
            mediabutton = itemView.findViewById(R.id.mediabutton);
        }
    }
}
