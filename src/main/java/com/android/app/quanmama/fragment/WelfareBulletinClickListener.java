/*
 * Click handler for the bulletin text views. When the fragment has a current banner, it fills a
 * fresh bundle with the tracking page name, navigates to that banner, and logs an analytics event
 * whose value is the banner title.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

class WelfareBulletinClickListener implements View.OnClickListener {
    final TextSwitcherViewFactory factory;

    WelfareBulletinClickListener(TextSwitcherViewFactory textSwitcherViewFactory) {
        factory = textSwitcherViewFactory;
    }

    @Override
    public void onClick(View v) {
        // The banner is read when the click happens, and with no current banner the click does
        // nothing.
        if (factory.fragment.currentBanner != null) {
            Bundle bundle = new Bundle();
            factory.fragment.activity.setTrackPageName(factory.fragment.arguments, bundle);
            factory.fragment.activity.hotCategoryClickAction(factory.fragment.currentBanner, bundle);
            factory.fragment.activity.addUmengEventTrack(factory.fragment.activity,
                    "home_welfare_bulletin",
                    "\u4f18\u60e0\u5feb\u62a5", "position",
                    factory.fragment.currentBanner.getBanner_title());
        }
    }
}
