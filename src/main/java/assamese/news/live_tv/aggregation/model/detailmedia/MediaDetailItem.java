/*
 * A titled link inside a media entry's media_detail list. Both values are plain strings from the
 * JSON keys title and url, and each is null when its key is absent.
 */
package assamese.news.live_tv.aggregation.model.detailmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class MediaDetailItem{

	@JsonField(name = "title")
	@SerializedName("title")
	private String title;

	@JsonField(name = "url")
	@SerializedName("url")
	private String url;

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}
}
