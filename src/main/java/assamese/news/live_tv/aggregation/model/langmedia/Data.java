/*
 * Inner data object of the language reply. Its language array holds LanguageItem entries, which
 * are parsed through the converter that MapperConverter registers.
 */
package assamese.news.live_tv.aggregation.model.langmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class Data{

	@JsonField(name = "language")
	@SerializedName("language")
	private List<LanguageItem> language;

	public void setLanguage(List<LanguageItem> language){
		this.language = language;
	}

	public List<LanguageItem> getLanguage(){
		return language;
	}
}
