/*
 * One wrapper in the review reply's data array. Its review list holds the ReviewItem objects that
 * the review adapter binds to rows.
 */
package assamese.news.live_tv.aggregation.model.reviewlist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class DataItem{

	@JsonField(name = "review")
	@SerializedName("review")
	private List<ReviewItem> review;

	public void setReview(List<ReviewItem> review){
		this.review = review;
	}

	public List<ReviewItem> getReview(){
		return review;
	}
}
