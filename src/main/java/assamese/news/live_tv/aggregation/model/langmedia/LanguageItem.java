/*
 * Holds a language's name and id, both as strings. The Gson names match the keys the JSON mapper
 * uses, so both libraries read and write the same fields.
 */
package assamese.news.live_tv.aggregation.model.langmedia;

import com.google.gson.annotations.SerializedName;

public class LanguageItem{

	@SerializedName("language")
	private String language;

	@SerializedName("language_id")
	private String languageId;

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

	@Override
 	public String toString(){
		return 
			"LanguageItem{" + 
			"language = '" + language + '\'' + 
			",language_id = '" + languageId + '\'' + 
			"}";
		}
}
