/*
 * Shows a bottom sheet grid of symptom words that the user toggles on and off, then returns the
 * checked words joined by "、". The preselected words passed to newInstance are split into the keys
 * of mMap. That map sets each word's checked flag, both in the cached list read from LitePal and
 * in the list fetched later from the server. onCreateView shows the cached rows at once and then
 * calls getData, which posts a signed form request for the symptom_words setting, replaces the
 * cached rows with the response and swaps the adapter data. The status view's loading, empty,
 * error and no-network states are used only when nothing was cached, so a cached list stays
 * visible while the refresh runs.
 */
package com.evvara.yola.lq.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.adapter.SymptomWordAdapter;
import com.evvara.yola.lq.bean.AppSetting;
import com.evvara.yola.lq.bean.SymptomWord;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.GridItemDecoration;
import com.evvara.yola.widget.MultipleStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.litepal.LitePal;

public class SymptomSelectFragment extends BottomSheetDialogFragment {

    private RecyclerView mRecyclerView;
    private ImageView mCloseIv;
    private TextView mSureTv;
    private MultipleStatusView mStatusView;
    private SymptomWordAdapter mAdapter;
    /**
     * Set of preselected symptom words; only the keys are read, and every value stored is an empty
     * string.
     */
    private Map<String, String> mMap;
    /**
     * Raw preselected string from the arguments, with words separated by "、".
     */
    private String mSelectedSymptom;
    private OnSymptomSelectListener mListener;
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Posted so the parent exists by the time the lookup runs; the behavior taken from the
        // parent's CoordinatorLayout params receives the drag callback declared below.
        view.post(
                () -> {
                    View parent = (View) view.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    mBottomSheetBehavior = (BottomSheetBehavior<View>) params.getBehavior();
                    mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                });
    }

    // Dragging the sheet snaps it back to the collapsed state
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    public static SymptomSelectFragment newInstance(String symptom) {
        SymptomSelectFragment myFragment = new SymptomSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symptom", symptom);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_symptom_select, container, false);
        mMap = new HashMap<>();
        // The assignment inside the condition stores the argument in mSelectedSymptom. An absent
        // or empty string leaves mMap empty, so nothing starts checked; "A、B" gives the keys A and
        // B.
        if (getArguments() != null && !TextUtils.isEmpty(mSelectedSymptom = getArguments().getString("symptom"))) {
            String[] split = mSelectedSymptom.split("、");
            for (String s : split) {
                mMap.put(s, "");
            }
        }
        // initView must run before the cached rows are shown because it creates mAdapter.
        initView(view);
        boolean hasLocalData = false;
        List<SymptomWord> symptomWords = LitePal.findAll(SymptomWord.class);
        if (symptomWords != null && !symptomWords.isEmpty()) {
            hasLocalData = true;
            for (int i = 0; i < symptomWords.size(); i++) {
                // A cached word is checked exactly when it is one of the preselected words.
                symptomWords.get(i).setChecked(mMap.containsKey(symptomWords.get(i).getSymptom()));//表示选中
            }
            mAdapter.replaceData(symptomWords);
        }
        // The refresh always runs, even when rows are cached; the flag only decides whether the
        // status view shows loading and failure states.
        getData(hasLocalData);
        return view;
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCloseIv = view.findViewById(R.id.close_iv);
        mSureTv = view.findViewById(R.id.sure_tv);
        // Three columns, with 10 dp converted to pixels and used for both the item margin and the
        // divider size.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int width = DensityUtil.dip2px(getActivity(), 10);
        mRecyclerView.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                .margin(width, width)
                .size(width)
                .build());
        mAdapter = new SymptomWordAdapter(R.layout.adapter_symptom_word);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SymptomWord item = mAdapter.getData().get(position);
            // Toggling changes the SymptomWord inside the adapter's list, and that list is where
            // the confirm handler reads the selection.
            item.setChecked(!item.isChecked());
            mAdapter.notifyDataSetChanged();
        });


        // Retry reloads with the flag false so the loading and error states show again.
        mStatusView.setOnRetryClickListener(v -> getData(false));

        mCloseIv.setOnClickListener(v -> dismiss());

        mSureTv.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            // Appends each checked word plus "、" in adapter order, so checked A and C give "A、C、".
            for (SymptomWord symptomWord : mAdapter.getData()) {
                if (symptomWord.isChecked()) {
                    sb.append(symptomWord.getSymptom()).append("、");
                }
            }
            // With nothing checked, a toast is shown and the sheet stays open.
            if (TextUtils.isEmpty(sb.toString())) {
                ToastUtils.showShortToast(getContext(), "请选择类型");
                return;
            }
            // Drops the trailing separator, turning "A、C、" into "A、C".
            sb.deleteCharAt(sb.length() - 1);

            if (mListener != null) {
                mListener.onSymptomWord(sb.toString());
            }
            dismiss();
        });
    }


    public void setListener(OnSymptomSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSymptomSelectListener {
        void onSymptomWord(String symptom);
    }

    /**
     * The request parameters are the token, the timestamp in seconds and the setting name. The
     * sign is computed from those three before it is added itself, so adding it earlier would
     * change what gets signed.
     */
    private void getData(boolean hasLocalData) {
        if (!hasLocalData) {
            mStatusView.showLoading();
        }
        long timeMillis = System.currentTimeMillis();
        long timestamp = timeMillis / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("setting_param", "symptom_words");
        String signToken = HttpUrlConstance.getSignToken(params);
        params.put("sign", signToken);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("app/setting"),
                params, new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        AppSetting appSetting = GsonUtil.getGson().fromJson(result, AppSetting.class);
                        // Status 0 with a data object counts as success; any other response shows
                        // the server message in a toast.
                        if (appSetting.getStatus() == 0 && appSetting.getData() != null) {
                            String symptom_words = appSetting.getData().getSymptom_words();
                            if (symptom_words != null) {
                                // The server list is comma separated, while the selection returned
                                // to the listener uses "、".
                                String[] split = symptom_words.split(",");
                                List<SymptomWord> list = new ArrayList<>();
                                // The cached table is cleared before the new words are saved one
                                // by one, so the cache holds only the latest server list.
                                LitePal.deleteAll(SymptomWord.class);
                                for (String s : split) {
                                    SymptomWord symptomWord = new SymptomWord(s, false);
                                    // Checked flags here come only from mMap, so the fresh list
                                    // reflects the preselection rather than taps made on the
                                    // cached list.
                                    if (mMap.containsKey(symptomWord.getSymptom())) {
                                        symptomWord.setChecked(true);
                                    }
                                    symptomWord.save();
                                    list.add(symptomWord);
                                }
                                mAdapter.replaceData(list);
                            }
                            // When a cached list is already visible, the status view is left as it
                            // is.
                            if (!hasLocalData) {
                                mStatusView.showContent();
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity(), appSetting.getMessage());
                            if (!hasLocalData) {
                                mStatusView.showEmpty();
                            }
                        }


                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Failures change nothing on screen when cached rows are shown.
                        if (!hasLocalData) {
                            mStatusView.showError();
                        }
                    }

                    @Override
                    public void requestNoNet(String code, String msg) {
                        if (!hasLocalData) {
                            mStatusView.showNoNetwork();
                        }
                    }
                });
    }
}
