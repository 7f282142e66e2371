/*
 * Shows each medium's version of one story: medium name, HTML headline, description, upload time,
 * review count, average rating and image. Read opens the story through openLink. Rate calls
 * NewsClick.ClickReview with true and the headline, and View reviews calls it with false and an
 * empty headline, so the listener tells the two apart by the flag. openLink is static and
 * mediadetailadapter calls it too.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.interfacenow.NewsClick;
import assamese.news.live_tv.aggregation.model.newscomparemodel.DataItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * One row per medium's version of a news story, with buttons to read it, rate it and see its
 * reviews. openLink opens a page in the browser chosen under "browser" in Hawk.
 */
public class detailnewsadapter extends RecyclerView.Adapter<detailnewsadapter.ViewHolder> {

    private ArrayList<DataItem> newslist;
    private Context context;
    NewsClick listener;

    public detailnewsadapter(Context context, ArrayList<DataItem> newslist, NewsClick listener) {
        this.context = context;
        this.newslist = newslist;
        this.listener = listener;
    }

    /**
     * When Hawk's "browser" holds "App", the page opens in a full-screen WebView dialog with
     * JavaScript enabled; any other value, including none stored, hands the URL to whatever app
     * handles ACTION_VIEW. Writing the constant first keeps a missing value from throwing.
     */
    public static void openLink(Context context, String url) {
        if ("App".equals(Hawk.get("browser"))) {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
            WebView webView = new WebView(context);
            // A plain WebViewClient keeps followed links inside this WebView instead of passing
            // them to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            dialog.setContentView(webView);
            webView.loadUrl(url);
            dialog.show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataItem news = newslist.get(position);
        holder.medianame.setText(news.getMediaName());
        // The headline's HTML tags are rendered for display; ClickReview later receives the raw
        // string.
        holder.headline.setText(Html.fromHtml(news.getHeadline()));
        holder.description.setText(news.getDescription());
        holder.newstime.setText(news.getUplodedAt());
        // The count is shown with a fixed suffix, for example 12 gives "12 Review".
        holder.totalreview.setText(news.getTotalReview() + " Review");
        float f = 0;
        // An average rating that is null or not a number falls back to 0 stars.
        try {
            f = Float.parseFloat(news.getAvgRating());
        } catch (Exception ex) {

        }
        holder.rating.setRating(f);
        Glide.with(context)
                .load(news.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.renamenews).error(R.drawable.renamenews))
                .into(holder.image);
        holder.readnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(context, news.getUrl());
            }
        });
        holder.ratenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a rating request, and the raw headline goes with it.
                listener.ClickReview(news.getNewsDetailId(), true, news.getHeadline());
            }
        });
        holder.viewreviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false asks only for the review list, so an empty headline is passed.
                listener.ClickReview(news.getNewsDetailId(), false, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return newslist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView medianame, headline, description, newstime, totalreview;
        ImageView image;
        RatingBar rating;
        Button readnews, ratenews, viewreviews;

        public ViewHolder(View itemView) {
            super(itemView);
            medianame = itemView.findViewById(R.id.medianame);
            headline = itemView.findViewById(R.id.headline);
            description = itemView.findViewById(R.id.description);
            newstime = itemView.findViewById(R.id.newstime);
            totalreview = itemView.findViewById(R.id.totalreview);
            image = itemView.findViewById(R.id.image);
            rating = itemView.findViewById(R.id.rating);
            readnews = itemView.findViewById(R.id.readnews);
            ratenews = itemView.findViewById(R.id.ratenews);
            viewreviews = itemView.findViewById(R.id.viewreviews);
        }
    }
}
