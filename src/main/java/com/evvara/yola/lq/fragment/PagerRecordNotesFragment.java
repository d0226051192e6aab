/*
 * Lists the user's record notes page by page from a signed form POST, and lets a long press delete
 * one. The two flags of getData choose one of three modes. First load (both false) drives the
 * status view. Pull-to-refresh and the retry button restart at page 1 and replace the list.
 * Load-more appends the next page. mPage is shared state: callers set it before calling getData,
 * and a failed load-more steps it back. deleteLog removes a row only after the server accepts,
 * then shows the empty state if no rows remain.
 */
package com.evvara.yola.lq.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.PagerRecordNotesAdapter;
import com.evvara.yola.lq.bean.PageRecordNotes;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.MultipleStatusView;
import com.alvorio.lib_base.view.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class PagerRecordNotesFragment extends Fragment {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private PagerRecordNotesAdapter mAdapter;
    private MultipleStatusView mStatusView;
    /**
     * Last page asked for, starting at 1. The load-more listener raises it before the request, so
     * it already names the page in flight.
     */
    private int mPage;
    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_record_notes, container, false);
        initView(view);
        mPage = 1;
        getData(false, false, mPage);

        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mStatusView = view.findViewById(R.id.status_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows that change in place are redrawn without the change cross-fade. The cast holds for
        // the default animator.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        final int space = DensityUtil.dip2px(getContext(), 5);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the row at layout position 0 gets a 5dp top gap, so the list starts below
                // the edge while the rows stay flush with each other.
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (pos == 0) {
                    outRect.top = space;
                }
            }
        });
        mAdapter = new PagerRecordNotesAdapter(R.layout.adapter_pager_record_notes);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData(true, false, mPage);
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increments, so from page 1 the first load-more asks for page 2. If that load
                // fails, getData steps mPage back so the same page is asked for again.
                mPage += 1;
                getData(false, true, mPage);
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {

                // The index of the row chosen is kept in a field.
                PagerRecordNotesFragment.this.mPosition = position;
                // The row's bean is captured now, so the delete uses its log id even if the list
                // changes before the dialog is confirmed.
                final PageRecordNotes.DataBean.ItemlistBean bean = mAdapter.getData().get(position);
                new TipDialog(getContext())
                        .setMsg("确定要删除这条记录吗?")
                        .setMsgGravity(Gravity.CENTER)
                        .setDialogListener(new TipDialog.DialogListener() {
                            @Override
                            public void onSure() {
                                deleteLog(bean.getOvulate_log_id());
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                return true;
            }
        });


        mStatusView.setEmptyText("暂无记录");
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getData(true, false, mPage);
            }
        });
    }

    private void getData(final boolean refresh, final boolean loadMore, int page) {
        // Only the first load shows the full-screen loading state, because refresh and load-more
        // have their own indicators.
        if (!refresh && !loadMore)
            mStatusView.showLoading();
        // Timestamp in seconds and token go in first, and the sign is computed over those two
        // entries before it is added, so the sign never covers itself.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", String.valueOf(timestamp));
        hashMap.put("token", Globe.usertoken);
        String sign = HttpUrlConstance.getSignToken(hashMap);
        hashMap.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page, HttpUrlConstance.APP_INTERFACE_OVULATE_IMAGELIST), hashMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                PageRecordNotes notes = GsonUtil.getGson().fromJson(result, PageRecordNotes.class);
                // Only status 0 with a data object counts as success. Anything else ends the mode
                // that asked, as a failure does.
                if (notes.getStatus() == 0 && notes.getData() != null) {
                    // An empty page is handled per mode. Refresh clears the adapter and shows the
                    // empty state, load-more marks the list as ended, and first load shows the
                    // empty state only.
                    if (notes.getData().getItemlist() == null || notes.getData().getItemlist().isEmpty()) {
                        if (refresh) {
                            mRefreshLayout.finishRefresh(true);
                            mStatusView.showEmpty();
                            mAdapter.setNewInstance(null);
                        } else if (loadMore) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mStatusView.showEmpty();
                        }
                    } else {
                        if (refresh) {
                            mAdapter.setNewInstance(notes.getData().getItemlist());
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            mAdapter.addData(notes.getData().getItemlist());
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (mStatusView.getViewStatus() != 0) {
                            mStatusView.showContent();
                        }
                    }
                } else if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (loadMore) {
                    // Undoes the pre-increment. After page 3 fails, mPage goes back to 2, so the
                    // next load-more asks for 3 again.
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A transport failure ends each mode the same way as a refused response, including
                // the page rollback.
                if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (loadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String errCode, String errorMsg) {
                if (refresh) {
                    mRefreshLayout.finishRefresh(false);
                } else if (loadMore) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mStatusView.showNoNetwork();
                }
            }
        });
    }

    // 删除日志
    private void deleteLog(int logId) {
        // Signed the same way as getData, with the log id among the signed entries.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ovulate_log_id", "" + logId);
        hashMap.put("timestamp", String.valueOf(timestamp));
        hashMap.put("token", Globe.usertoken);
        String sign = HttpUrlConstance.getSignToken(hashMap);
        hashMap.put("sign", sign);

        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_OVULATE_DELETELOG),
                hashMap, new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // A refused delete keeps the row. Otherwise the row of this log goes,
                        // wherever it now stands. If the list is then empty, the empty state is
                        // shown.
                        if (new JSONObject(result).optInt("status") != 0) return;
                        // Matching by id rather than by the pressed position finds the row even if
                        // paging or a refresh moved it. If no row matches, nothing is removed.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().get(i).getOvulate_log_id() == logId) {
                                mAdapter.remove(i);
                                break;
                            }
                        }
                        // Redraws every row after the single removal.
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getData().isEmpty()) {
                            mStatusView.showEmpty();
                        }
                    }

                    // A failed delete leaves the list unchanged and shows no message.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void requestNoNet(String errCode, String errorMsg) {

                    }
                });
    }
}
