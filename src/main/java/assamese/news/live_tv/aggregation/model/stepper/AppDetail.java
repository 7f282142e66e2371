/*
 * Plain holder for twelve string values of the stepper model: app id and name, declaration, email,
 * state id, other, and the numbered more and unit entries. Each Gson name ties a field to its JSON
 * key, and these names match the keys AppDetail$$JsonObjectMapper uses.
 */
package assamese.news.live_tv.aggregation.model.stepper;

import com.google.gson.annotations.SerializedName;

public class AppDetail{

	/**
	 * Field order here differs from the alphabetical order the mapper writes in. Reading does not
	 * depend on order, so the fields can be rearranged.
	 */
	@SerializedName("app_name")
	private String appName;

	@SerializedName("other")
	private String other;

	@SerializedName("more1")
	private String more1;

	@SerializedName("unit1")
	private String unit1;

	@SerializedName("more2")
	private String more2;

	@SerializedName("unit2")
	private String unit2;

	@SerializedName("more3")
	private String more3;

	@SerializedName("state_id")
	private String stateId;

	@SerializedName("unit3")
	private String unit3;

	@SerializedName("app_id")
	private String appId;

	@SerializedName("declaration")
	private String declaration;

	@SerializedName("email")
	private String email;

	/**
	 * The setters and getters do no checking, so null and any string value are stored as given.
	 */
	public void setAppName(String appName){
		this.appName = appName;
	}

	public String getAppName(){
		return appName;
	}

	public void setOther(String other){
		this.other = other;
	}

	public String getOther(){
		return other;
	}

	public void setMore1(String more1){
		this.more1 = more1;
	}

	public String getMore1(){
		return more1;
	}

	public void setUnit1(String unit1){
		this.unit1 = unit1;
	}

	public String getUnit1(){
		return unit1;
	}

	public void setMore2(String more2){
		this.more2 = more2;
	}

	public String getMore2(){
		return more2;
	}

	public void setUnit2(String unit2){
		this.unit2 = unit2;
	}

	public String getUnit2(){
		return unit2;
	}

	public void setMore3(String more3){
		this.more3 = more3;
	}

	public String getMore3(){
		return more3;
	}

	public void setStateId(String stateId){
		this.stateId = stateId;
	}

	public String getStateId(){
		return stateId;
	}

	public void setUnit3(String unit3){
		this.unit3 = unit3;
	}

	public String getUnit3(){
		return unit3;
	}

	public void setAppId(String appId){
		this.appId = appId;
	}

	public String getAppId(){
		return appId;
	}

	public void setDeclaration(String declaration){
		this.declaration = declaration;
	}

	public String getDeclaration(){
		return declaration;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	@Override
 	public String toString(){
		// Keys appear in field declaration order under their JSON names, and unset fields show as
		// 'null' in quotes.
		return 
			"AppDetail{" + 
			"app_name = '" + appName + '\'' + 
			",other = '" + other + '\'' + 
			",more1 = '" + more1 + '\'' + 
			",unit1 = '" + unit1 + '\'' + 
			",more2 = '" + more2 + '\'' + 
			",unit2 = '" + unit2 + '\'' + 
			",more3 = '" + more3 + '\'' + 
			",state_id = '" + stateId + '\'' + 
			",unit3 = '" + unit3 + '\'' + 
			",app_id = '" + appId + '\'' + 
			",declaration = '" + declaration + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
