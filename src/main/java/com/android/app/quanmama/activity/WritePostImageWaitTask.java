package com.android.app.quanmama.activity;

class WritePostImageWaitTask implements Runnable {
    final WritePostActivity activity;

    WritePostImageWaitTask(WritePostActivity writePostActivity) {
        this.activity = writePostActivity;
    }

    @Override
    public void run() {
        // Polls every 500 ms, at most once per image, until all images are added
        boolean allDone = true;
        // The add-image placeholder at the tail is left out of the check while it is in the list.
        // With 3 images and the placeholder, size is 3: up to 3 passes with two 500 ms sleeps.
        int size = this.activity.imageList.size() - (this.activity.imageList.contains(this.activity.addImageModel) ? 1 : 0);
        int count = 0;
        do {
            // No sleep before the first pass; the thread sleeps, so this must not run on the UI
            // thread.
            if (count > 0) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            allDone = true;
            for (int index = 0; index < size; index++) {
                if (!this.activity.imageList.get(index).isHadAdded()) {
                    allDone = false;
                }
            }
            count++;
        } while (!allDone && count < size);
        // Message 2 is always sent, whether or not every image finished.
        this.activity.messageHandler.sendEmptyMessage(2);
    }
}
