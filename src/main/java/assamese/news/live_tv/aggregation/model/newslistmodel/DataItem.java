/*
 * Holds one news entry as ten string fields: text, links, ids, rating, review count and upload
 * time. No values are parsed or validated here, so numeric and date handling is left to callers. A
 * null field means the key was missing, null or not a scalar. The Gson names match the keys
 * written by the JSON mapper.
 */
package assamese.news.live_tv.aggregation.model.newslistmodel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Kept as text, for example "4.5", and a non-numeric value is accepted unchanged.
	 */
	@SerializedName("avg_rating")
	private String avgRating;

	@SerializedName("description")
	private String description;

	@SerializedName("headline")
	private String headline;

	@SerializedName("image")
	private String image;

	@SerializedName("media_name")
	private String mediaName;

	@SerializedName("news_detail_id")
	private String newsDetailId;

	@SerializedName("news_id")
	private String newsId;

	@SerializedName("total_review")
	private String totalReview;

	/**
	 * The key name must match the JSON exactly, because both the Gson annotation and the mapper
	 * use it.
	 */
	@SerializedName("uploded_at")
	private String uplodedAt;

	@SerializedName("url")
	private String url;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setAvgRating(String avgRating){
		this.avgRating = avgRating;
	}

	public String getAvgRating(){
		return avgRating;
	}

	public void setTotalReview(String totalReview){
		this.totalReview = totalReview;
	}

	public String getTotalReview(){
		return totalReview;
	}

	public void setNewsDetailId(String newsDetailId){
		this.newsDetailId = newsDetailId;
	}

	public String getNewsDetailId(){
		return newsDetailId;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setMediaName(String mediaName){
		this.mediaName = mediaName;
	}

	public String getMediaName(){
		return mediaName;
	}

	public void setUplodedAt(String uplodedAt){
		this.uplodedAt = uplodedAt;
	}

	public String getUplodedAt(){
		return uplodedAt;
	}

	public void setHeadline(String headline){
		this.headline = headline;
	}

	public String getHeadline(){
		return headline;
	}

	public void setNewsId(String newsId){
		this.newsId = newsId;
	}

	public String getNewsId(){
		return newsId;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	/**
	 * Intended for debugging output, not JSON. The field order differs from the serializer's, and
	 * null values print quoted, as url = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"image = '" + image + '\'' + 
			",avg_rating = '" + avgRating + '\'' + 
			",total_review = '" + totalReview + '\'' + 
			",news_detail_id = '" + newsDetailId + '\'' + 
			",description = '" + description + '\'' + 
			",media_name = '" + mediaName + '\'' + 
			",uploded_at = '" + uplodedAt + '\'' + 
			",headline = '" + headline + '\'' + 
			",news_id = '" + newsId + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
