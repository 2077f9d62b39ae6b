/*
 * Pairs a name with a linked list of CategoryModle entries. The list is stored and returned by
 * reference, and the no-argument constructor leaves both fields null.
 */
package com.android.app.quanmama.bean;

import java.util.LinkedList;

public class CategoryListModle extends BaseModle{
	private static final long serialVersionUID = -8143748113731376849L;
	private String name;
	private LinkedList<CategoryModle> shops;
	
	public CategoryListModle(String name,LinkedList<CategoryModle> shops){
		this.name = name;
		this.shops = shops;
	}
	
	public String getName() {
		return name;
	}
	public LinkedList<CategoryModle> getShops() {
		return shops;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShops(LinkedList<CategoryModle> shops) {
		this.shops = shops;
	}

	public CategoryListModle() {
		super();
	}
}
