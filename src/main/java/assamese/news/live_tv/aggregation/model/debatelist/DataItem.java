/*
 * Groups a list of debates under one string value, bound by Gson to the keys "debate" and "value".
 */
package assamese.news.live_tv.aggregation.model.debatelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("debate")
	private List<DebateItem> debate;

	@SerializedName("value")
	private String value;

	public void setDebate(List<DebateItem> debate){
		this.debate = debate;
	}

	public List<DebateItem> getDebate(){
		return debate;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}

	/**
	 * Prints the debate list through each DebateItem's toString.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"debate = '" + debate + '\'' + 
			",value = '" + value + '\'' + 
			"}";
		}
}
