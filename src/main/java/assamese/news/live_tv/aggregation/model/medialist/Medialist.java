/*
 * Media list reply: Addreview's status and msg, plus a data array of medialist.DataItem tiles,
 * each holding id, name, image and rating strings.
 */
package assamese.news.live_tv.aggregation.model.medialist;

import assamese.news.live_tv.aggregation.model.addreviewmodel.Addreview;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class Medialist extends Addreview{

	@JsonField(name = "data")
	@SerializedName("data")
	private List<DataItem> data;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}
}
