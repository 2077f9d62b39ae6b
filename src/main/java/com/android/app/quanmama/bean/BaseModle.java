/*
 * Common Serializable base shared by the bean classes here.
 */
package com.android.app.quanmama.bean;

import java.io.Serializable;

public class BaseModle implements Serializable{
	private static final long serialVersionUID = -7060210544600464481L;
}
