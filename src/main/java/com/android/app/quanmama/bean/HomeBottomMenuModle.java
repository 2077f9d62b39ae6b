/*
 * Holds the bottom-bar configuration: the tab items, which tab opens first, selected and
 * unselected colours, version strings for the bar and its icons, two icon lists, and the
 * needExchange flag. getMenuItem cuts the items down to at most MENUCOUNT tabs. It does this by
 * truncation, or, when needExchange is "1", by letting extra items overwrite slots according to
 * their order.
 */
package com.android.app.quanmama.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 底部标签栏
 */
public class HomeBottomMenuModle extends BaseModle {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = -8838603894389235090L;
	/**
	 * 全部菜单
	 */
	private List<HomeBottomMenuItemModel> items;

	/**
	 * @@---需要默认选中标签页 0:首页，1:圈子, 2: 贱卖 3。动态 4.我的，不传或者非以上数字代表首页
	 */
	private String firstShowItem;
	/**
	 * @@---选中的颜色
	 */
	private String selectedColor;

	/**
	 * @@---栏目刷新版本
	 */
	private String tabbarVersion;
	/**
	 * @@---非点击状态下颜色
	 */
	private String tintColor;

	/**
	 * @@---图标刷新版本号
	 */
	private String refreshPicVersion;

	/**
	 * @@---图标刷新类
	 */
	private List<RefreshPicModle> refreshPicModles;

	/**
	 * @@---list图标版本号
	 */
	private String listBottomPicVersion;

	/**
	 * @@---list图标
	 */
	private List<RefreshPicModle> listBottomPicModles;

	/**
	 * 为"1"时，超出五个的标签按各自的order替换前五个中的位置
	 */
	private String needExchange ;

	/**
	 * 符合五个标签的 菜单
	 */
	public List<HomeBottomMenuItemModel> getMenuItem() {
		// Requires items to have been set; an empty list goes through the else branch and gives an
		// empty result.
		List<HomeBottomMenuItemModel> menuItems = this.getItems();
		int size = menuItems.size();
		if(size>MENUCOUNT&&"1".equals(needExchange)){
			 // Copies the first five items into a new array, so overwriting slots leaves the
			 // stored list untouched. With seven items whose sixth and seventh have order 2 and 7,
			 // slot 2 gets the sixth item and the seventh is skipped, because 7 is not below 5.
			 HomeBottomMenuItemModel[] tab = menuItems.subList(0, MENUCOUNT).toArray(new HomeBottomMenuItemModel[MENUCOUNT]);
			List<HomeBottomMenuItemModel> subList = menuItems.subList(MENUCOUNT, size);
			for(HomeBottomMenuItemModel m :subList){
				int order = m.getOrder();
				// Only orders 0 to 4 are accepted; when several extras name the same slot, the
				// later one in the list wins.
				if(order<MENUCOUNT&&order>-1){
					tab[order]=m;
				}
			}
			// Arrays.asList gives a fixed-size list backed by the array, so tabs cannot be added
			// to or removed from the result.
			menuItems =Arrays.asList(tab);
		}else{
			// Without an exchange, seven items become the first five and three stay three; subList
			// returns a view of items, so changes made through it reach the stored list.
			size = (size>MENUCOUNT?MENUCOUNT:size);
			menuItems = menuItems.subList(0, size);
		}

		return menuItems;
	}

	/**
	 * 标签栏默认显示个数
	 */

	public static final int MENUCOUNT = 5;

	public HomeBottomMenuModle(List<HomeBottomMenuItemModel> items,
			String selectedColor, String tabbarVersion, String tintColor) {
		this.items = items;
		this.selectedColor = selectedColor;
		this.tabbarVersion = tabbarVersion;
		this.tintColor = tintColor;
	}

	public HomeBottomMenuModle() {
	}

	public String getFirstShowItem() {
		return firstShowItem;
	}

	public List<HomeBottomMenuItemModel> getItems() {
		return items;
	}

	public List<RefreshPicModle> getListBottomPicModles() {
		return listBottomPicModles;
	}

	public String getListBottomPicVersion() {
		return listBottomPicVersion;
	}

	public String getNeedExchange() {
		return needExchange;
	}

	public List<RefreshPicModle> getRefreshPicModles() {
		return refreshPicModles;
	}

	public String getRefreshPicVersion() {
		return refreshPicVersion;
	}

	public String getSelectedColor() {
		return selectedColor;
	}

	public String getTabbarVersion() {
		return tabbarVersion;
	}

	public String getTintColor() {
		return tintColor;
	}

	public void setFirstShowItem(String firstShowItem) {
		this.firstShowItem = firstShowItem;
	}

	public void setItems(List<HomeBottomMenuItemModel> items) {
		this.items = items;
	}

	public void setListBottomPicModles(
			List<RefreshPicModle> listBottomPicModles) {
		this.listBottomPicModles = listBottomPicModles;
	}

	public void setListBottomPicVersion(String listBottomPicVersion) {
		this.listBottomPicVersion = listBottomPicVersion;
	}

	public void setNeedExchange(String needExchange) {
		this.needExchange = needExchange;
	}

	public void setRefreshPicModles(List<RefreshPicModle> refreshPicModles) {
		this.refreshPicModles = refreshPicModles;
	}

	public void setRefreshPicVersion(String refreshPicVersion) {
		this.refreshPicVersion = refreshPicVersion;
	}

	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void setTabbarVersion(String tabbarVersion) {
		this.tabbarVersion = tabbarVersion;
	}

	public void setTintColor(String tintColor) {
		this.tintColor = tintColor;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
