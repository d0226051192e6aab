/*
 * A bottom sheet that lets the user pick one baidai type from a list and hands the chosen type
 * string to a listener. When the view is created it first shows any types cached in the LitePal
 * database and checks the one equal to the type given to newInstance. It then posts to the
 * "app/setting" endpoint with setting_param "baidai_type", and a good reply rebuilds both the
 * cache and the list. The hasLocalData flag decides whether the loading, empty, error and
 * no-network states are shown, so a cached list stays visible when the refresh fails. The checked
 * flag lives on the BaiDaiType objects held by the adapter, and both the item click handler and
 * the confirm button read it.
 */
package com.evvara.yola.lq.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.BaiDaiTypeAdapter;
import com.evvara.yola.lq.bean.AppSetting;
import com.evvara.yola.lq.bean.BaiDaiType;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.MultipleStatusView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.litepal.LitePal;

public class BaiDaiSelectFragment extends BottomSheetDialogFragment {

    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private ImageView mCloseIv;
    private TextView mSureTv;
    private BaiDaiTypeAdapter mAdapter;
    private OnBaiDaiTypeSelectListener mListener;
    private BottomSheetBehavior mBehavior;
    /**
     * Type string passed to newInstance; the entry with an equal type is pre-checked, and it may
     * be null when no argument was given.
     */
    private String mDefaultType;

    public static BaiDaiSelectFragment newInstance(String type) {
        BaiDaiSelectFragment fragment = new BaiDaiSelectFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            // Deferred with post so the sheet's container exists as the parent; its
            // CoordinatorLayout params hold the BottomSheetBehavior, which is forced to expanded
            // so the sheet opens at full height instead of its collapsed height.
            view.post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) view.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    mBehavior = (BottomSheetBehavior) params.getBehavior();
                    if (mBehavior != null) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment needs setStyle before its dialog is created, which is why the custom
        // theme is applied here and not in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baidai_select, container, false);

        if (getArguments() != null) {
            mDefaultType = getArguments().getString("type");
        }
        initView(view);

        List<BaiDaiType> types = LitePal.findAll(BaiDaiType.class);
        boolean hasLocalData = false;
        int select = 0;
        if (types != null && !types.isEmpty()) {
            hasLocalData = true;
            // Only the first entry whose type equals mDefaultType is checked, and its index is
            // used for scrolling; with no match, nothing is checked and the list stays at index 0.
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType().equals(mDefaultType)) {
                    select = i;
                    types.get(i).setChecked(true);
                    break;
                }
            }
            mAdapter.replaceData(types);
            mRecyclerView.scrollToPosition(select);
        }
        // The network refresh always runs, even with a cache, and the flag only controls which
        // status screens appear.
        getData(hasLocalData);
        return view;
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCloseIv = view.findViewById(R.id.close_iv);
        mSureTv = view.findViewById(R.id.sure_tv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaiDaiTypeAdapter(R.layout.adapter_bai_dai_type);
        final int space = DensityUtil.dip2px(getContext(), 10);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                // Every item gets a top gap and the last one also gets a bottom gap, so items are
                // separated by one gap and the list is padded at both ends.
                outRect.top = space;
                if (position == count - 1) {
                    outRect.bottom = space;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Single choice: all checks are cleared, the tapped item is checked, and the whole list is
        // redrawn.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            for (BaiDaiType type : mAdapter.getData()) {
                type.setChecked(false);
            }
            mAdapter.getData().get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        });

        // Retry passes false so the loading screen appears, because retry is only reachable from a
        // status screen.
        mStatusView.setOnRetryClickListener(v -> getData(false));
        mCloseIv.setOnClickListener(v -> dismiss());
        // Confirm takes the first checked item; with none checked it shows a toast asking the user
        // to choose a type, and the sheet stays open.
        mSureTv.setOnClickListener(v -> {
            BaiDaiType itemType = null;
            for (BaiDaiType type : mAdapter.getData()) {
                if (type.isChecked()) {
                    itemType = type;
                    break;
                }
            }
            if (itemType == null) {
                ToastUtils.showShortToast(getContext(), "请选择类型");
                return;
            }
            // The listener is optional; the sheet closes after a choice whether or not one is set.
            if (mListener != null) {
                mListener.OnBaiDaiType(itemType.getType());
            }
            dismiss();
        });
    }

    public void setListener(OnBaiDaiTypeSelectListener listener) {
        mListener = listener;
    }

    private void getData(boolean hasLocalData) {
        if (!hasLocalData) {
            mStatusView.showLoading();
        }

        // Timestamp in whole seconds.
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("setting_param", "baidai_type");
        // The sign is added last, so the map given to getSignToken holds token, timestamp and
        // setting_param but not the sign itself.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        String url = HttpUrlConstance.getComptleUrl("app/setting");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                AppSetting setting = GsonUtil.getGson().fromJson(result, AppSetting.class);
                // Only status 0 with non-null data is handled as success; anything else shows the
                // server message.
                if (setting.getStatus() == 0 && setting.getData() != null) {
                    // The cache is wiped before saving, so a reply whose baidai_type is null
                    // leaves an empty cache while the adapter keeps its current list.
                    LitePal.deleteAll(BaiDaiType.class);
                    if (setting.getData().getBaidai_type() != null) {
                        for (BaiDaiType type : setting.getData().getBaidai_type()) {
                            type.saveOrUpdate("type=?", type.getType());
                            // The new objects replace the list, so a check the user made on the
                            // cached list is lost; only the entry matching mDefaultType is checked
                            // again.
                            if (type.getType().equals(mDefaultType)) {
                                type.setChecked(true);
                            }
                        }
                        mAdapter.replaceData(setting.getData().getBaidai_type());
                    }
                    // showContent is needed only when loading was shown, that is when nothing was
                    // cached.
                    if (!hasLocalData) {
                        mStatusView.showContent();
                    }
                } else {
                    ToastUtils.showShortToast(getActivity(), setting.getMessage());
                    if (!hasLocalData) {
                        mStatusView.showEmpty();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // With cached data on screen, a failed refresh is silent.
                if (!hasLocalData) {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestNoNet(String url, String message) {
                if (!hasLocalData) {
                    mStatusView.showNoNetwork();
                }
            }
        });
    }

    /**
     * 类型选择回调
     */
    public interface OnBaiDaiTypeSelectListener {
        /**
         * Receives the type string of the checked item when the user confirms.
         */
        void OnBaiDaiType(String type);
    }
}
