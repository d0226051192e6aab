/*
 * Shows a bottom sheet listing the records for the date passed to newInstance, expanded fully once
 * it is laid out. The list loads from menses/lovelist when the view is created. Tapping a row's
 * child view sends a delete request and removes the row at once, without waiting for the reply.
 * When the server accepts the delete, the optional OnDeleteListener receives the new count and
 * last time from the response. The status view shows the loading, empty, error and no-network
 * states for both requests.
 */
package com.evvara.yola.lq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.LoveRecordAdapter;
import com.evvara.yola.lq.bean.LoveDeleteResponse;
import com.evvara.yola.lq.bean.LoveRecord;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.MultipleStatusView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 亲密记录
 */

public class LoveRecordFragment extends BottomSheetDialogFragment {

    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private ImageView mCloseIv;

    private LoveRecordAdapter mAdapter;
    /**
     * Taken from the parent container's CoordinatorLayout params once the view is attached. It
     * stays null if the container has no behavior.
     */
    private BottomSheetBehavior mBehavior;

    /**
     * Optional. It is set through setListener and only called after a successful delete.
     */
    private OnDeleteListener mListener;

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // Posting waits until the view is attached to the sheet container, whose CoordinatorLayout
        // params hold the BottomSheetBehavior used to expand the sheet fully.
        view.post(() -> {
            View contentView = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contentView.getLayoutParams();
            mBehavior = (BottomSheetBehavior) params.getBehavior();
            if (mBehavior != null) {
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//展开
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-argument setStyle applies the custom bottom-sheet theme. It is called in
        // onCreate so it takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);//设置主题双参的方法
    }

    /**
     * The date is stored under "date" and sent by getData as love_date.
     */
    public static LoveRecordFragment newInstance(String loveDate) {
        Bundle bundle = new Bundle();
        bundle.putString("date", loveDate);
        LoveRecordFragment fragment = new LoveRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_record, container, false);
        initView(view);
        // Runs after initView, so the adapter and status view exist before any response arrives.
        getData();
        return view;
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCloseIv = view.findViewById(R.id.close_iv);

        mStatusView.setEmptyText("暂无记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LoveRecordAdapter(R.layout.adapter_love_record);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off the list's own nested scrolling so it does not take over drag gestures from
        // the bottom sheet.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The id is read before remove, because remove shifts later positions. The row is removed
        // without waiting for the server and is not put back if the request fails. Once the last
        // row is gone, the empty view is shown.
        mAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            LoveRecord.DataBean.LoveListBean item = mAdapter.getData().get(position);
            deleteRecord(item.getMenses_love_id());
            mAdapter.remove(position);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().isEmpty()) {
                mStatusView.showEmpty();
            }
        });

        mStatusView.setOnRetryClickListener(v -> getData());

        mCloseIv.setOnClickListener(v -> dismiss());
    }

    private void getData() {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        // Without arguments the request is sent with no love_date.
        if (getArguments() != null)
            params.put("love_date", getArguments().getString("date"));
        // sign is computed from the entries already in the map, so it has to be the last one
        // added.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/lovelist"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                LoveRecord loveRecord = GsonUtil.getGson().fromJson(result, LoveRecord.class);
                // Success means status 0 with data present. An empty or missing list shows the
                // "暂无记录" empty view, and anything else shows the error state.
                if (loveRecord.getStatus() == 0 && loveRecord.getData() != null) {
                    if (loveRecord.getData().getLove_list() == null || loveRecord.getData().getLove_list().isEmpty()) {
                        mStatusView.showEmpty();
                    } else {
                        // Replaces the whole list rather than appending, so a retry does not
                        // duplicate rows.
                        mAdapter.replaceData(loveRecord.getData().getLove_list());
                        if (mStatusView.getViewStatus() != 0)
                            mStatusView.showContent();
                    }
                } else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String errorMsg, String ex) {
                mStatusView.showNoNetwork();
            }
        });
    }

    private void deleteRecord(String id) {
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("menses_love_id", id);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/deletelove"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                LoveDeleteResponse deleteResponse = GsonUtil.getGson().fromJson(result, LoveDeleteResponse.class);
                // On success the listener gets love_count and love_last_time from the response. A
                // rejected delete shows the server's message as a toast, and the row stays removed
                // locally.
                if (deleteResponse.getStatus() == 0 && deleteResponse.getData() != null) {
                    if (mListener != null)
                        mListener.onDelete(deleteResponse.getData().getLove_count(), deleteResponse.getData().getLove_last_time());
                } else {
                    ToastUtils.showShortToast(LoveRecordFragment.this.getActivity(), deleteResponse.getMessage());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed delete request switches the whole status view to its error or
                // no-network state, the same as a failed list load.
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String errorMsg, String ex) {
                mStatusView.showNoNetwork();
            }
        });
    }

    /**
     * Implemented by the host to update its totals after a delete. count is the remaining record
     * count and date is the latest record time, both as returned by the server.
     */
    public interface OnDeleteListener {
        void onDelete(int count, String date);
    }

    public void setListener(OnDeleteListener listener) {
        this.mListener = listener;
    }
}
