/*
 * One media tile, with id, name, image and average rating all kept as strings. LoganSquare fills
 * it from the JSON keys named in @JsonField.
 */
package assamese.news.live_tv.aggregation.model.medialist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/** Also stored by Hawk through Gson, so the Gson keys match the JSON keys. */
@JsonObject
public class DataItem{

	@JsonField(name = "media_id")
	@SerializedName("media_id")
	private String mediaId;

	@JsonField(name = "name")
	@SerializedName("name")
	private String name;

	@JsonField(name = "image")
	@SerializedName("image")
	private String image;

	/**
	 * A string like the other fields here, so any numeric use must parse it first. A missing key
	 * leaves null rather than zero.
	 */
	@JsonField(name = "avg_rating")
	@SerializedName("avg_rating")
	private String avgRating;

	public void setMediaId(String mediaId){
		this.mediaId = mediaId;
	}

	public String getMediaId(){
		return mediaId;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setAvgRating(String avgRating){
		this.avgRating = avgRating;
	}

	public String getAvgRating(){
		return avgRating;
	}
}
