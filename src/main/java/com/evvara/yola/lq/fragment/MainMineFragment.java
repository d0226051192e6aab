/*
 * Builds the 我的 screen from two signed form posts: one loads the user detail into the name, status
 * and avatar views and keeps it in mUser, the other loads the tool grid. The avatar and status
 * taps both need mUser, so they do nothing until the detail has arrived. A picked status is posted
 * to the user update endpoint, whose success posts UserInfoUpdateEvent; this fragment's own
 * subscriber then reloads the detail. The EventBus registration lasts from onCreateView to
 * onDestroyView.
 */
package com.evvara.yola.lq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.event.UserInfoUpdateEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.MineSettingActivity;
import com.evvara.yola.lq.activity.PregnantStatusSelectActivity;
import com.evvara.yola.lq.activity.UserInfoActivity;
import com.evvara.yola.lq.adapter.MineToolsAdapter;
import com.evvara.yola.lq.bean.MineToolsBean;
import com.evvara.yola.lq.bean.UserInfo;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 我的: the user's name and avatar (tap: edit the user info), the pregnancy status (tap: pick
 * another), the settings, and 我的小工具.
 */
public class MainMineFragment extends Fragment {

    private ImageView mHeadIv;
    private TextView mNameTv;
    private TextView mStatusTv;
    private MineToolsAdapter mToolsAdapter;
    /**
     * The last user detail that came back with status 0; null until the first successful load, and
     * a failed load leaves it unchanged.
     */
    private UserInfo.DataBean mUser;

    public static MainMineFragment newInstance(int index) {
        MainMineFragment fragment = new MainMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        mHeadIv = view.findViewById(R.id.head_iv);
        mNameTv = view.findViewById(R.id.name_tv);
        mStatusTv = view.findViewById(R.id.status_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mToolsAdapter = new MineToolsAdapter(R.layout.adapter_mine_tools);
        // Four tools per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(mToolsAdapter);
        mToolsAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The tool's action type and link are handed on unchanged to pick the jump.
            MineToolsBean bean = mToolsAdapter.getData().get(position);
            CommonUtil.navActionJump(getActivity(), bean.getAction_type(), bean.getAction_link());
        });
        mHeadIv.setOnClickListener(v -> {
            if (mUser != null) UserInfoActivity.toActivity(getContext(), mUser);
        });
        mStatusTv.setOnClickListener(v -> {
            // Passes the current status and a new ArrayList copied from mUser's status list, so
            // the picker gets a list separate from mUser's.
            if (mUser != null) PregnantStatusSelectActivity.toActivity(this, mUser.getUser_pregnant(), new ArrayList<>(mUser.getPregnant_status_list()));
        });
        view.findViewById(R.id.setting_iv).setOnClickListener(v -> startActivity(new Intent(getContext(), MineSettingActivity.class)));
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists, and a recreated view registers again.
        EventBus.getDefault().register(this);
        getUserInfo();
        // The two loads run side by side; the order in which they arrive does not matter, since
        // they fill different views.
        getTools();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void userInfoUpdate(UserInfoUpdateEvent event) {
        // Any UserInfoUpdateEvent, including the one this fragment posts after saving the status,
        // triggers a fresh detail load.
        getUserInfo();
    }

    /**
     * Saves the picked status on the server; the update event then reloads the user info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for request code 1 with RESULT_OK and an intent; a cancelled pick changes
        // nothing.
        if (requestCode != 0x01 || resultCode != Activity.RESULT_OK || data == null) return;
        HashMap<String, String> params = new HashMap<>();
        // A result without the status extra is saved as status 1.
        params.put("user_pregnant", String.valueOf(data.getIntExtra("status", 1)));
        params.put("token", Globe.usertoken);
        // Whole seconds, e.g. 12345678 ms gives "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Added last, so the map given to getSignToken already holds every other key.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_UPDATE), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // No view changes here: the event makes userInfoUpdate reload the detail, which
                // then shows the new status text.
                EventBus.getDefault().post(new UserInfoUpdateEvent());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                showStatusSaveFailed();
            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {
                showStatusSaveFailed();
            }
        });
    }

    private void showStatusSaveFailed() {
        // The callback can arrive after the fragment is detached, when getContext() is null, so
        // the toast is skipped then.
        if (getContext() != null) Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
    }

    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Signed over token and timestamp.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_DETAIL), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Malformed JSON throws from here; requestSuccess declares throws Exception, so
                // the exception goes back to OkHttpRequestUtil.
                UserInfo userInfo = GsonUtil.getGson().fromJson(result, UserInfo.class);
                // A non-zero status or missing data leaves the views and mUser as they were.
                if (userInfo.getStatus() == 0 && userInfo.getData() != null) {
                    mUser = userInfo.getData();
                    mNameTv.setText(mUser.getUser_nickname());
                    mStatusTv.setText(mUser.getUser_pregnant_text());
                    ImageLoader.loadImage(mHeadIv, mUser.getUser_avatar());
                }
            }

            // Failures are ignored; the views keep their previous contents.
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {
            }
        });
    }

    private void getTools() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The bytools position is put before the sign, so it is part of the signed params.
        params.put("position", "bytools");
        params.put("sign", HttpUrlConstance.getSignToken(params));
        // This endpoint is built with getComptleUrl2, not getComptleUrl like the user calls.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2(HttpUrlConstance.APP_INTERFACE_APP_ACTION_ALL), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A non-zero status, or data that is missing or not an array, leaves the grid
                // unchanged.
                if (jsonObject.optInt("status") == 0 && jsonObject.optJSONArray("data") != null) {
                    List<MineToolsBean> tools = GsonUtil.getGson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<MineToolsBean>>() {
                    }.getType());
                    // setNewInstance replaces the adapter's list with the parsed one.
                    mToolsAdapter.setNewInstance(tools);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {
            }
        });
    }
}
