/*
 * Describes the layout of a banner section, which BannerModle.getBannerSectionObject builds from
 * JSON or a caller builds through the constructors. Column widths and heights arrive as
 * comma-separated number strings that getFilterResult splits and filters into float arrays. The
 * combine string is split on semicolons, and section_params is parsed into a HomeSectionParamModle
 * on each request.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerSectionModle extends BaseModle {
	private String section_bg_n;
	
	/**
	 * Row and column counts are numeric strings defaulting to "0"; section_column_count is public
	 * and can also be written directly.
	 */
	private String section_row_count ="0";
	private String section_ratio;
	private String section_height;
	public String section_column_count = "0";
	private String section_combine;
	private String section_show_type;
	private String section_params;
	
	/**
	 * Empty input gives an empty array, never null. Zero and negative values are dropped, so a
	 * split of 1, 0, 2 gives [1, 2], and the array can be shorter than the column count.
	 */
	private float[] getFilterResult(String resultStr){
		float[]result = new float[0];
		if(StringUtils.isEmpty(resultStr)){
			return result;
		}
		float[] floatStrSplit = StringUtils.floatStrSplit(",", resultStr);
		List<Float> resultList  = new ArrayList<Float>();
		for(float fl:floatStrSplit){
			if(fl > 0){
				resultList.add(fl);
			}
		}
		result = new float[resultList.size()];
		for(int i = 0; i < resultList.size(); i++){
			result[i] = resultList.get(i);
		}
		return result;
	}
	
	public float[] getColumnWidthRatio(){
		return getFilterResult(getSection_ratio());
	}
	
	public float[] getHeightRatio(){
		return getFilterResult(getSection_height());
	}
	
	/**
	 * Returns null when section_params is empty or its JSON does not parse.
	 */
	public HomeSectionParamModle getHomeSectionParamModle(){
		if(StringUtils.isEmpty(section_params)){
			return null;
		}
		try {
			JSONObject object = new JSONObject(section_params);
			return JsonUtil.jsonObjectToBean(object, HomeSectionParamModle.class);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * A null section_combine makes split throw, and the catch returns null instead; "a;b" gives
	 * ["a", "b"].
	 */
	public String[] getSectionCombineStr(){
		try {
			return section_combine.split(";");
		} catch (Exception e) {
		}
		return null;
	}
	
	public String getSection_bg_n() {
		return section_bg_n;
	}
	public String getSection_column_count() {
		return section_column_count;
	}
	public String getSection_combine() {
		return section_combine;
	}
	public String getSection_height() {
		return section_height;
	}
	public String getSection_params() {
		return section_params;
	}
	public String getSection_ratio() {
		return section_ratio;
	}
	public String getSection_row_count() {
		return section_row_count;
	}
	public String getSection_show_type() {
		return section_show_type;
	}
	public void setSection_bg_n(String section_bg_n) {
		this.section_bg_n = section_bg_n;
	}
	public void setSection_column_count(String section_column_count) {
		this.section_column_count = section_column_count;
	}
	public void setSection_combine(String section_combine) {
		this.section_combine = section_combine;
	}
	public void setSection_height(String section_height) {
		this.section_height = section_height;
	}
	public void setSection_params(String section_params) {
		this.section_params = section_params;
	}
	public void setSection_ratio(String section_ratio) {
		this.section_ratio = section_ratio;
	}
	public void setSection_row_count(String section_row_count) {
		this.section_row_count = section_row_count;
	}
	public void setSection_show_type(String section_show_type) {
		this.section_show_type = section_show_type;
	}
	public BannerSectionModle(String section_bg_n, String section_row_count,
			String section_ratio, String section_height,
			String section_column_count, String section_combine) {
		super();
		this.section_bg_n = section_bg_n;
		this.section_row_count = section_row_count;
		this.section_ratio = section_ratio;
		this.section_height = section_height;
		this.section_column_count = section_column_count;
		this.section_combine = section_combine;
	}
	/**
	 * Takes its arguments in a different order from the six-argument constructor, with
	 * section_height second and section_row_count third, so callers must match positions
	 * carefully.
	 */
	public BannerSectionModle(String section_bg_n, String section_height,
			String section_row_count, String section_column_count,
			String section_ratio, String section_combine,
			String section_show_type, String section_params) {
		super();
		this.section_bg_n = section_bg_n;
		this.section_height = section_height;
		this.section_row_count = section_row_count;
		this.section_column_count = section_column_count;
		this.section_ratio = section_ratio;
		this.section_combine = section_combine;
		this.section_show_type = section_show_type;
		this.section_params = section_params;
	}
	/**
	 * Counts stay "0" and every other field stays null.
	 */
	public BannerSectionModle() {
		super();
	}
	
}
