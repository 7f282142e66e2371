/*
 * Carries four string values read from JSON: a default category and a default media, each for a
 * left side and a right side.
 */
package assamese.news.live_tv.aggregation.model.brekingnews;

import com.google.gson.annotations.SerializedName;

public class JsonMemberDefault{

	@SerializedName("default_category_left")
	private String defaultCategoryLeft;

	@SerializedName("default_media_right")
	private String defaultMediaRight;

	@SerializedName("default_category_right")
	private String defaultCategoryRight;

	@SerializedName("default_media_left")
	private String defaultMediaLeft;

	public void setDefaultCategoryLeft(String defaultCategoryLeft){
		this.defaultCategoryLeft = defaultCategoryLeft;
	}

	public String getDefaultCategoryLeft(){
		return defaultCategoryLeft;
	}

	public void setDefaultMediaRight(String defaultMediaRight){
		this.defaultMediaRight = defaultMediaRight;
	}

	public String getDefaultMediaRight(){
		return defaultMediaRight;
	}

	public void setDefaultCategoryRight(String defaultCategoryRight){
		this.defaultCategoryRight = defaultCategoryRight;
	}

	public String getDefaultCategoryRight(){
		return defaultCategoryRight;
	}

	public void setDefaultMediaLeft(String defaultMediaLeft){
		this.defaultMediaLeft = defaultMediaLeft;
	}

	public String getDefaultMediaLeft(){
		return defaultMediaLeft;
	}

	/**
	 * Fields print in declaration order, which is not the order in which the mapper writes the
	 * keys.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMemberDefault{" + 
			"default_category_left = '" + defaultCategoryLeft + '\'' + 
			",default_media_right = '" + defaultMediaRight + '\'' + 
			",default_category_right = '" + defaultCategoryRight + '\'' + 
			",default_media_left = '" + defaultMediaLeft + '\'' + 
			"}";
		}
}
