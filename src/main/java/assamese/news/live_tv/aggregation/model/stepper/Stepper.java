/*
 * Start-up reply: status and msg from Addreview, plus two JSON arrays, app details and categories.
 * AppDetail is parsed through the converter MapperConverter registers, while CategoryItem carries
 * its own @JsonObject mapping.
 */
package assamese.news.live_tv.aggregation.model.stepper;

import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class Stepper extends Addreview{

	@JsonField(name = "app_detail")
	@SerializedName("app_detail")
	private List<AppDetail> appDetail;

	@JsonField(name = "category")
	@SerializedName("category")
	private List<CategoryItem> category;

	public void setAppDetail(List<AppDetail> appDetail){
		this.appDetail = appDetail;
	}

	public List<AppDetail> getAppDetail(){
		return appDetail;
	}

	public void setCategory(List<CategoryItem> category){
		this.category = category;
	}

	public List<CategoryItem> getCategory(){
		return category;
	}
}
