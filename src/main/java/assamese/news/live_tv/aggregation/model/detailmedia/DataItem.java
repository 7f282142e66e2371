/*
 * One media entry of the detail reply. LoganSquare reads the JSON keys named in @JsonField, and
 * Gson reads the same keys through SerializedName. The rating arrives as text, and media_detail
 * holds a list of title and url pairs.
 */
package assamese.news.live_tv.aggregation.model.detailmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class DataItem{

	@JsonField(name = "name")
	@SerializedName("name")
	private String name;

	@JsonField(name = "description")
	@SerializedName("description")
	private String description;

	@JsonField(name = "state")
	@SerializedName("state")
	private String state;

	@JsonField(name = "language")
	@SerializedName("language")
	private String language;

	/**
	 * Text, not a number: parse it before any numeric use. A missing key leaves it null.
	 */
	@JsonField(name = "avg_rating")
	@SerializedName("avg_rating")
	private String avgRating;

	@JsonField(name = "media_detail")
	@SerializedName("media_detail")
	private List<MediaDetailItem> mediaDetail;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public String getLanguage(){
		return language;
	}

	public void setAvgRating(String avgRating){
		this.avgRating = avgRating;
	}

	public String getAvgRating(){
		return avgRating;
	}

	public void setMediaDetail(List<MediaDetailItem> mediaDetail){
		this.mediaDetail = mediaDetail;
	}

	public List<MediaDetailItem> getMediaDetail(){
		return mediaDetail;
	}
}
