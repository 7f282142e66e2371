/*
 * A news category with an id, a display name and a type, all plain strings from the keys
 * category_id, category_name and type.
 */
package assamese.news.live_tv.aggregation.model.stepper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/** Also stored by Hawk through Gson and shared with brekingnews.DataItem; type is "mix" or "normal". */
@JsonObject
public class CategoryItem{

	@JsonField(name = "category_id")
	@SerializedName("category_id")
	private String categoryId;

	@JsonField(name = "category_name")
	@SerializedName("category_name")
	private String categoryName;

	/**
	 * Plain text from the JSON. Nothing in this class limits it to particular values, and a
	 * missing key leaves it null.
	 */
	@JsonField(name = "type")
	@SerializedName("type")
	private String type;

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}
}
