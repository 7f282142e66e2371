/*
 * Paged review reply: Addreview's status and msg, the page count as an int, and a data array of
 * wrappers that hold the reviews.
 */
package assamese.news.live_tv.aggregation.model.reviewlist;

import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** page is the number of pages of reviews, ten per page. */
@JsonObject
public class Reviewlist extends Addreview{

	/**
	 * Declared as a primitive int, so a missing key leaves 0 rather than null.
	 */
	@JsonField(name = "page")
	@SerializedName("page")
	private int page;

	@JsonField(name = "data")
	@SerializedName("data")
	private List<DataItem> data;

	public void setPage(int page){
		this.page = page;
	}

	public int getPage(){
		return page;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}
}
