/*
 * Restarts the list from page 1 with existing items marked for clearing, then loads through the
 * fragment's static loadList with false.
 */
package com.android.app.quanmama.fragment;

class KdjListRefreshTask implements Runnable {
    private final KdjListFragment fragment;

    KdjListRefreshTask(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentPage = 1;
        fragment.needClear = true;
        KdjListFragment.loadList(fragment, false);
    }
}
