/*
 * Converts between Gson beans, org.json objects and plain maps. Bean methods make a new Gson per
 * call and go through JSON text. Map writers build JSON or key=value text by hand, quoting every
 * value as a string. Readers flatten one JSON object into a string map, leaving out empty values.
 */
package com.android.app.quanmama.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Elements are parsed one by one; an element that is not a JSON object is logged and skipped,
	 * so the result can be shorter than the array. Gson parse errors are not caught. The result is
	 * a new LinkedList, empty for an empty array.
	 */
	public static <T> List<T> jsonArrayToBeanList(JSONArray json, List<T> beanList, Class<T> typeOfT){
		
		int length = json.length();
		List<T> restList = new LinkedList<T>();
		if(length > 0)
		{
			Gson gson = new Gson();
			for(int i = 0; i < length; i++)
			{
				try
				{
					JSONObject jsonObject = json.getJSONObject(i);
					restList.add(gson.fromJson(jsonObject.toString(), typeOfT));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return restList;
	}
	/**
	 * Same conversion as the three-argument form.
	 */
	public static <T> List<T> jsonArrayToBeanList(JSONArray json, Class<T> typeOfT){
		
		int length = json.length();
		List<T> restList = new LinkedList<T>();
		if(length > 0)
		{
			Gson gson = new Gson();
			for(int i = 0; i < length; i++)
			{
				try
				{
					JSONObject jsonObject = json.getJSONObject(i);
					restList.add(gson.fromJson(jsonObject.toString(), typeOfT));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return restList;
	}
	
	/**
	 * typeOfT is the full list type, such as ShowedModelListType().getType(). A null or empty list
	 * returns an empty string, not "[]".
	 */
	public static <T> String beanListToJsonArray(List<T> beanList, Type typeOfT){
		String restStr = new String();
		if(beanList != null && beanList.size() > 0)
		{
			Gson gson = new Gson();
			restStr = gson.toJson(beanList, typeOfT);
		}
		
		return restStr;
	}
	public static <T> T jsonObjectToBean(JSONObject json, T bean, Class<T> typeOfT){
		
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), typeOfT);
	}
	public static <T> T jsonObjectToBean(JSONObject json, Class<T> typeOfT){
		
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), typeOfT);
	}
	
	/**
	 * A null bean gives an empty string, not "null".
	 */
	public static <T> String beanToJson(T bean) {
		String restStr = new String();
		if(bean != null){
			Gson gson = new Gson();
			restStr = gson.toJson(bean);
		}
		
		return restStr;
	}
	
	public static <T> String beanToJson(T bean, Type typeOfT) {
		String restStr = new String();
		if(bean != null){
			Gson gson = new Gson();
			restStr = gson.toJson(bean, typeOfT);
		}
		
		return restStr;
	}
	/**
	 * Keys and values pass through String.valueOf and JSONObject.quote, so a null value becomes
	 * the string "null": {a="1", b=null} gives {"a":"1","b":"null"}. If parsing the built text
	 * fails, an empty JSONObject is returned.
	 */
	public static JSONObject mapToJSon(Map<String, String> params) {
		if (params == null)
			return null;

		// first is true only for the first entry, so commas go between entries only.
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (String key : params.keySet()) {
			if (first)
				first = false;
			else
				sb.append(",");
			
			sb.append(JSONObject.quote(String.valueOf(key)));
			
			sb.append(":");
			String value = params.get(key);
			sb.append(JSONObject.quote(String.valueOf(value)));
		}
		sb.append("}");

		try {
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/**
	 * Same text as mapToJSon but without parsing; non-string values are quoted too, so Integer 3
	 * becomes "3".
	 */
	public static String mapToJSonStr(Map<String, ?> params) {
		if (params == null)
			return null;

		boolean first = true;
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (String key : params.keySet()) {
			if (first)
				first = false;
			else
				sb.append(",");
			
			sb.append(JSONObject.quote(String.valueOf(key)));
			
			sb.append(":");
			Object value = params.get(key);
			sb.append(JSONObject.quote(String.valueOf(value)));
		}
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Joins key=value pairs with link in map iteration order, without quoting or escaping: {a=1,
	 * b=2} with "&" gives a=1&b=2, and a null value prints as null.
	 */
	public static String mapToJSonStr(Map<String, String> params, String link) {
		if (params == null)
			return null;

		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (String key : params.keySet()) {
			if (first)
				first = false;
			else
				sb.append(link);

			sb.append(key);
			sb.append("=");
			String value = params.get(key);
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * Same join for Object values, each printed through StringBuilder.append.
	 */
	public static String mapObjectToJSonStr(Map<String, Object> params, String link) {
		if (params == null)
			return null;

		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (String key : params.keySet()) {
			if (first)
				first = false;
			else
				sb.append(link);

			sb.append(key);
			sb.append("=");
			Object value = params.get(key);
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * Empty or invalid text, or an object whose values are all empty, gives "". Otherwise a
	 * missing key, or one whose value was empty, gives null.
	 */
	public static String getWantedValueByJsonStr(String paramStr, String key) {
		HashMap<String, String> json = jsonObjectToMap(paramStr);
		if(json != null && json.size() > 0){
			return json.get(key);
		}
		
		return "";
	}

	/**
	 * Empty or invalid text gives an empty map, keys with empty values are left out, and one
	 * failing getString empties the whole result.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> jsonObjectToMap(String jsonStr) {
		if(StringUtils.isEmpty(jsonStr)){
			return new HashMap<String, String>();
		}
		
		JSONObject jsonobj=null;
		try
		{
			jsonobj = new JSONObject(jsonStr);
		}
		catch (JSONException e1)
		{
			return new HashMap<String, String>();
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> iter = jsonobj.keys();  
        String key = null;  
        String value = null;  
        while (iter.hasNext()) {  
            key = iter.next();  
            try
			{
				value = jsonobj.getString(key);
				if(StringUtils.isEmpty(value))
					continue;
				
				map.put(key, value);
			}
			catch (JSONException e)
			{
				return new HashMap<String, String>();
			}  
        }  
        
        return map;  
		
	}

	/**
	 * Same as jsonObjectToMap but typed for Object values; the stored values are still Strings.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> jsonObjectToMapObject(String jsonStr) {
		if(StringUtils.isEmpty(jsonStr)){
			return new HashMap<String, Object>();
		}
		
		JSONObject jsonobj=null;
		try
		{
			jsonobj = new JSONObject(jsonStr);
		}
		catch (JSONException e1)
		{
			return new HashMap<String, Object>();
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> iter = jsonobj.keys();  
        String key = null;  
        String value = null;  
        while (iter.hasNext()) {  
            key = iter.next();  
            try
			{
				value = jsonobj.getString(key);
				if(StringUtils.isEmpty(value))
					continue;
				
				map.put(key, value);
			}
			catch (JSONException e)
			{
				return new HashMap<String, Object>();
			}  
        }  
        
        return map;  
		
	}
}
