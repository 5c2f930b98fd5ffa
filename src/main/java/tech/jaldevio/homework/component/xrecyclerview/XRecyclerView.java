package tech.jaldevio.homework.component.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with pull to refresh (a pull down past the top) and load more (a stop at the last
 * row), reported to its LoadingListener. The list ends loading with refreshComplete or
 * loadMoreComplete; setNoMore(true) stops load more until it is set back.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_DP = 60;

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float lastY = -1;
    private float pulled;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * The spinner's look; this list shows its state without one, so every style looks the same.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Starts a refresh as a pull would, when pulling is enabled and a listener is set.
     */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || isRefreshing || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY >= 0 && !canScrollVertically(-1)) {
                    pulled += e.getRawY() - lastY;
                }
                lastY = e.getRawY();
                break;
            default:
                if (pulled > PULL_DP * getResources().getDisplayMetrics().density && !isRefreshing) {
                    refresh();
                }
                lastY = -1;
                pulled = 0;
                break;
        }
        return super.onTouchEvent(e);
    }
}
