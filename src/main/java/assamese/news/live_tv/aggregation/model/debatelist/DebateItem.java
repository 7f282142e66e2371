/*
 * Holds one debate entry as nine strings: image, id, name, rating, media id and name, language and
 * language id, and url. Nothing converts or checks these values, so the rating stays text and any
 * field may be null when its key is absent.
 */
package assamese.news.live_tv.aggregation.model.debatelist;

import com.google.gson.annotations.SerializedName;

public class DebateItem{

	@SerializedName("image")
	private String image;

	@SerializedName("debate_id")
	private String debateId;

	@SerializedName("debate_name")
	private String debateName;

	/**
	 * Stored as text, so a caller that sorts ratings must parse them first, since text order puts
	 * "10" before "9", and must also handle null.
	 */
	@SerializedName("rating")
	private String rating;

	@SerializedName("media_id")
	private String mediaId;

	@SerializedName("language")
	private String language;

	@SerializedName("language_id")
	private String languageId;

	@SerializedName("media_name")
	private String mediaName;

	@SerializedName("debate_url")
	private String debateUrl;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setDebateId(String debateId){
		this.debateId = debateId;
	}

	public String getDebateId(){
		return debateId;
	}

	public void setDebateName(String debateName){
		this.debateName = debateName;
	}

	public String getDebateName(){
		return debateName;
	}

	public void setRating(String rating){
		this.rating = rating;
	}

	public String getRating(){
		return rating;
	}

	public void setMediaId(String mediaId){
		this.mediaId = mediaId;
	}

	public String getMediaId(){
		return mediaId;
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public String getLanguage(){
		return language;
	}

	public void setLanguageId(String languageId){
		this.languageId = languageId;
	}

	public String getLanguageId(){
		return languageId;
	}

	public void setMediaName(String mediaName){
		this.mediaName = mediaName;
	}

	public String getMediaName(){
		return mediaName;
	}

	public void setDebateUrl(String debateUrl){
		this.debateUrl = debateUrl;
	}

	public String getDebateUrl(){
		return debateUrl;
	}

	/**
	 * Prints the fields in declaration order under their JSON key names, not in the order the
	 * mapper writes them.
	 */
	@Override
 	public String toString(){
		return 
			"DebateItem{" + 
			"image = '" + image + '\'' + 
			",debate_id = '" + debateId + '\'' + 
			",debate_name = '" + debateName + '\'' + 
			",rating = '" + rating + '\'' + 
			",media_id = '" + mediaId + '\'' + 
			",language = '" + language + '\'' + 
			",language_id = '" + languageId + '\'' + 
			",media_name = '" + mediaName + '\'' + 
			",debate_url = '" + debateUrl + '\'' + 
			"}";
		}
}
