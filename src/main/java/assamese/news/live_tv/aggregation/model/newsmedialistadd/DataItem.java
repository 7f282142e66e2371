/*
 * Holds one news media entry's id and name as strings. The Gson names match the keys that
 * DataItem$$JsonObjectMapper reads and writes, so both paths agree on the JSON shape.
 */
package assamese.news.live_tv.aggregation.model.newsmedialistadd;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("news_media_id")
	private String newsMediaId;

	@SerializedName("news_media_name")
	private String newsMediaName;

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

	@Override
 	public String toString(){
		// Unset fields print as null inside quotes, e.g. news_media_id = 'null'.
		return 
			"DataItem{" + 
			"news_media_id = '" + newsMediaId + '\'' + 
			",news_media_name = '" + newsMediaName + '\'' + 
			"}";
		}
}
