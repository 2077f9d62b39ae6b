/*
 * Adapter for a list of TaskInfo rows. It delegates view types, holder creation and binding to a
 * TaskInjector, and can append a footer row of view type 0 that shows load-more state. refresh and
 * loadingMore call the injector on a new background thread, then post the result to a Handler on
 * the thread that built the adapter. There, applyThen replaces or extends the list and runs an
 * update runnable that notifies the view, calls the injector back and moves the footer to its
 * no-more state. The injector's first value of 0 means a full page, 1 means nothing loaded, and
 * any other value means a partial page.
 */
package com.ixtario.task.core;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtario.task.util.TaskInfo;
import com.ixtario.task.util.TaskInjector;
import com.ixtario.task.util.TaskPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器
 * 自动处理加载更多的Footer部分
 * 任务对应的 holder 使用 NormalTaskHolder
 */
public abstract class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TaskInfo> normalTasks = new ArrayList<>();
    private FooterHolder footerHolder;
    /**
     * Bound to the Looper of the constructing thread, where every list change and notification
     * runs.
     */
    private Handler handler = new Handler();
    private boolean enableFooter = true;
    private TaskInjector injector;

    public TaskAdapter(TaskInjector injector, boolean enableFooter) {
        this.injector = injector;
        this.enableFooter = enableFooter;
    }

    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Pair<Integer /* load status */, TaskPage> tasks = injector.loadMore();
                // A null result is reported through the refresh path, as onRefreshed(false).
                if (tasks == null) {
                    handler.post(new NullUpdateRunnable(true));
                } else {
                    switch (tasks.first) {
                        case 0:
                            handler.post(applyThen(tasks.second.getData(), false, new UIUpdateRunnable(false)));
                            break;
                        case 1:
                            handler.post(new NullUpdateRunnable(false));
                            break;
                        default:
                            handler.post(applyThen(tasks.second.getData(), false, new PartUIUpdateRunnable(false)));
                            break;
                    }
                    // A non-zero page code is also reported through onError. It is posted after
                    // the update runnable on the same handler, so it runs after the list has been
                    // updated.
                    if (tasks.second.getCode() != 0) {
                        final int code = tasks.second.getCode();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onError(code, "");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public TaskInjector getInjector() {
        return injector;
    }

    /**
     * Wraps the list change in a runnable so that it happens on the handler thread just before
     * `then`. A replace swaps in the loaded list itself, and an append adds to the current one.
     */
    private Runnable applyThen(final List<TaskInfo> data, final boolean replace, final Runnable then) {
        return new Runnable() {
            @Override
            public void run() {
                if (replace) {
                    normalTasks = data;
                } else {
                    normalTasks.addAll(data);
                }
                then.run();
            }
        };
    }

    @Override
    public int getItemCount() {
        // The footer counts only when enabled and the list is non-empty: 5 tasks give 6 rows with
        // the footer at position 5, and 0 tasks give 0 rows.
        if (!enableFooter || normalTasks.size() == 0)
            return normalTasks.size();
        else return normalTasks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer row gets type 0, which onCreateViewHolder reserves for the footer, so the
        // injector's task types other than 0 are the ones that reach createViewHolder.
        if (position == normalTasks.size()) {
            return 0;
        } else return injector.getType(normalTasks.get(position));
    }

    public boolean isEnableFooter() {
        return enableFooter;
    }

    public boolean isLoading() {
        // True only between loadingMore marking the footer as loading and a later noMore.
        return footerHolder != null && footerHolder.getState() == FooterHolder.STATE_LOADING;
    }

    public void loadingMore() {
        // footerHolder stays null until the footer row is first created. Loading still starts
        // without it.
        if (footerHolder != null)
            footerHolder.loading();
        loadMore();
    }

    public void noMore() {
        if (footerHolder != null) {
            footerHolder.noMore();
        }
    }

    public void notifyUpdate(TaskInfo task) {
        // Found by equals. A task not in the list triggers no notification.
        int index = normalTasks.indexOf(task);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public abstract void onError(int code, String msg);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position is never bound, because its display is driven by loading and noMore
        // instead.
        if (normalTasks.size() > position) {
            boolean isNodesHolder = holder instanceof NodesTaskHolder;
            injector.bindViewHolder((NormalTaskHolder) holder, normalTasks.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // One footer holder is created and returned for every footer request, so its state
            // survives rebinds.
            if (footerHolder == null) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(XPandTaskAgent.getXpand_item_footer(), parent, false);
                footerHolder = new FooterHolder(footer);
            }
            return footerHolder;
        } else {
            return injector.createViewHolder(parent, viewType);
        }
    }

    public void refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A refresh replaces the whole list with the loaded page, where loadMore appends
                // to it.
                final Pair<Integer /* load status */, TaskPage> tasks = injector.refresh();
                switch (tasks.first) {
                    case 0:
                        handler.post(applyThen(tasks.second.getData(), true, new UIUpdateRunnable(true)));
                        break;
                    case 1:
                        handler.post(new NullUpdateRunnable(true));
                        break;
                    default:
                        handler.post(applyThen(tasks.second.getData(), true, new PartUIUpdateRunnable(true)));
                        break;
                }
            }
        }).start();
    }

    /**
     * Footer row with three states, only two of which are ever set by this code: loading shows the
     * progress bar, and no-more hides it while the status text shows the end of the list.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public static final int STATE_NORMAL = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_NO_MORE = 2;
        ProgressBar progressBar;
        TextView textView;
        private int mState = STATE_NORMAL;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(XPandTaskAgent.getXpand_load_more_loading());
            textView = (TextView) itemView.findViewById(XPandTaskAgent.getXpand_load_more_status());
        }

        public int getState() {
            return mState;
        }

        public void loading() {
            synchronized (this) {
                mState = STATE_LOADING;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText("加载中请稍后");
            progressBar.setVisibility(View.VISIBLE);

        }

        public void noMore() {
            synchronized (this) {
                mState = STATE_NO_MORE;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText("已经到底了");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when nothing was loaded, so the list is left alone and no notification is made. A
     * refresh reports onRefreshed(false), and a load-more reports completion and moves the footer
     * to no-more.
     */
    public class NullUpdateRunnable implements Runnable {
        boolean isRefresh;

        public NullUpdateRunnable(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void run() {
            if (isRefresh) {
                injector.onRefreshed(false);
            } else {
                injector.onMoreLoaded();
                noMore();
            }
        }
    }

    /**
     * Runs after a partial page has been applied. Both paths report failure or completion and move
     * the footer to no-more.
     */
    public class PartUIUpdateRunnable implements Runnable {
        boolean isRefresh;

        public PartUIUpdateRunnable(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void run() {
            notifyDataSetChanged();
            if (isRefresh) {
                injector.onRefreshed(false);
            } else {
                injector.onMoreLoaded();
            }
            noMore();
        }
    }

    /**
     * Runs after a full page has been applied. A refresh reports success and leaves the footer as
     * it is, and a load-more marks no-more before reporting completion.
     */
    public class UIUpdateRunnable implements Runnable {
        boolean isRefresh;

        public UIUpdateRunnable(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void run() {
            notifyDataSetChanged();
            if (isRefresh) {
                injector.onRefreshed(true);
            } else {
                noMore();
                injector.onMoreLoaded();
            }
        }
    }
}
