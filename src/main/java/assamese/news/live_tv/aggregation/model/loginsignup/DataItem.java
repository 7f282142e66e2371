/*
 * One entry of the login reply's data array. It carries only the user id, kept as a string from
 * the key user_id.
 */
package assamese.news.live_tv.aggregation.model.loginsignup;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class DataItem{

	@JsonField(name = "user_id")
	@SerializedName("user_id")
	private String userId;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}
}
