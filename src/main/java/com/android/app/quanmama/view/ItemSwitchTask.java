/*
 * Runs partway through a scale animation and rebinds the shrinking view to the item three
 * positions ahead.
 */
package com.android.app.quanmama.view;

import com.android.app.quanmama.bean.YouHuiListModle;

class ItemSwitchTask implements Runnable {
    final SwitchAnimationListener switcher;

    ItemSwitchTask(SwitchAnimationListener switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        int nextIndex = switcher.scaleTask.index + 3;
        if (nextIndex >= switcher.scaleTask.items.size()) {
            // If that goes past the end, it wraps into the first three. Example: index 4 with 6
            // items gives 7, then 7 % 3 = 1.
            nextIndex = nextIndex % 3;
        }
        switcher.scaleTask.timeToBuy.bindGoodsItem(switcher.scaleTask.currentView, (YouHuiListModle) switcher.scaleTask.items.get(nextIndex), nextIndex);
    }
}
