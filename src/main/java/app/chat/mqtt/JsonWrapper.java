/*
 * Wraps an org.json JSONObject so that keyed reads return null, or an empty list, instead of
 * throwing. Each getter checks hasKey first, then calls the matching typed JSONObject getter. A
 * JSONException from a wrong-typed value is printed and turned into null, so null means either
 * absent or unreadable.
 */
package app.chat.mqtt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
	public JSONObject json;
	public JsonWrapper(JSONObject json) {
		this.json = json;
	}
	
	public boolean hasKey(String key) {
		try {
			return json.has(key);
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public Integer getInteger(String key) {
		if(!hasKey(key)) {
			return null;
		}
		try {
			return json.getInt(key);
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * An element that is not an object makes getJSONObject throw, which ends the loop. The
	 * wrappers built before that element are still returned, so a partial list is possible.
	 */
	public List<JsonWrapper> getWrapperList(String key) {
		List<JsonWrapper> wrappers = new ArrayList<JsonWrapper>();
		if(!hasKey(key)) {
			return wrappers;
		}
		
		try {
			JSONArray array = json.getJSONArray(key);
			if(array != null) {
				for(int i = 0; i < array.length(); i++) {
					wrappers.add(new JsonWrapper(array.getJSONObject(i)));
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
		
		return wrappers;
	}
	
	public JsonWrapper getWrapper(String key) {
		if(!hasKey(key)) {
			return null;
		}
		try {
			JSONObject value = json.getJSONObject(key);
			JsonWrapper wrapper = new JsonWrapper(value);
			return wrapper;
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public Long getLong(String key) {
		if(!hasKey(key)) {
			return null;
		}
		try {
			return json.getLong(key);
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getString(String key) {
		if(!hasKey(key)) {
			return null;
		}
		try {
			return json.getString(key);
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
