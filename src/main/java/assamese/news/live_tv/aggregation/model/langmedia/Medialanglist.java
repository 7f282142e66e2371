/*
 * Language reply: Addreview's status and msg, plus data as a single object rather than an array,
 * unlike Newslist or Medialist.
 */
package assamese.news.live_tv.aggregation.model.langmedia;

import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class Medialanglist extends Addreview{

	@JsonField(name = "data")
	@SerializedName("data")
	private Data data;

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}
}
