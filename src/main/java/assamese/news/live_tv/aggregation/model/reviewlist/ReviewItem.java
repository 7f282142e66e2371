/*
 * One review as the server sends it. Every field is a string, including the rating and the
 * creation time.
 */
package assamese.news.live_tv.aggregation.model.reviewlist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class ReviewItem{

	@JsonField(name = "user_name")
	@SerializedName("user_name")
	private String userName;

	/**
	 * Not bound by the review adapter, which sets only the name, text, date and rating.
	 */
	@JsonField(name = "user_image")
	@SerializedName("user_image")
	private String userImage;

	/**
	 * Kept as text. The review adapter parses it with Float.parseFloat and shows zero stars when
	 * that fails.
	 */
	@JsonField(name = "rating")
	@SerializedName("rating")
	private String rating;

	@JsonField(name = "review")
	@SerializedName("review")
	private String review;

	/**
	 * Shown exactly as received; the adapter does no date parsing or formatting.
	 */
	@JsonField(name = "created_at")
	@SerializedName("created_at")
	private String createdAt;

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setUserImage(String userImage){
		this.userImage = userImage;
	}

	public String getUserImage(){
		return userImage;
	}

	public void setRating(String rating){
		this.rating = rating;
	}

	public String getRating(){
		return rating;
	}

	public void setReview(String review){
		this.review = review;
	}

	public String getReview(){
		return review;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}
}
