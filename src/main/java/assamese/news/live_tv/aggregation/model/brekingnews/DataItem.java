/*
 * Holds one news media entry from the breaking-news data: its id, its name and its list of
 * categories. Any of these may be null when its key is absent.
 */
package assamese.news.live_tv.aggregation.model.brekingnews;

import assamese.news.live_tv.aggregation.model.stepper.CategoryItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("news_media_id")
	private String newsMediaId;

	@SerializedName("news_media_name")
	private String newsMediaName;

	@SerializedName("category")
	private List<CategoryItem> category;

	public void setNewsMediaId(String newsMediaId){
		this.newsMediaId = newsMediaId;
	}

	public String getNewsMediaId(){
		return newsMediaId;
	}

	public void setNewsMediaName(String newsMediaName){
		this.newsMediaName = newsMediaName;
	}

	public String getNewsMediaName(){
		return newsMediaName;
	}

	public void setCategory(List<CategoryItem> category){
		this.category = category;
	}

	public List<CategoryItem> getCategory(){
		return category;
	}

	/**
	 * The list prints through each CategoryItem's own toString, and a null field shows as null
	 * inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"news_media_id = '" + newsMediaId + '\'' + 
			",news_media_name = '" + newsMediaName + '\'' + 
			",category = '" + category + '\'' + 
			"}";
		}
}
