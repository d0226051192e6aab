/*
 * Builds a row of equal-width navigation tiles, one for each ActionsBean passed through the
 * arguments by newInstance. Each tile shows an image and a name, plus an optional corner badge
 * sized to its bitmap. A click finds the bean by the tile's tag, sends a fire-and-forget log
 * request, then hands the action type and link to CommonUtil.navActionJump. With no arguments or
 * no list, the layout is returned with no tiles.
 */
package com.evvara.yola.lq.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.bean.ActionsBean;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 瓷片导航页
 */

public class HomeNavFragment extends Fragment implements View.OnClickListener{

    /**
     * Read from the arguments in onCreateView. onClick indexes into it using the tile tags.
     */
    private ArrayList<ActionsBean> mBeans;

    /**
     * The list is stored under the "beans" key that onCreateView reads back.
     */
    public static Fragment newInstance(ArrayList<ActionsBean> list){
        Fragment fragment = new HomeNavFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("beans", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_home_nav, container, false);
        if(getArguments() == null)
            return layout;
        mBeans = getArguments().getParcelableArrayList("beans");
        if(mBeans == null)
            return layout;
        for(int i = 0; i < mBeans.size(); i++){
            // Inflated with a null root, so the tile's own XML layout params are not applied. The
            // params built below are the ones used.
            View inflateView = inflater.inflate(R.layout.layout_home_nav, null);
            // The tile's index in mBeans is kept as its tag and cast back to int in onClick.
            inflateView.setTag(i);
            inflateView.setOnClickListener(this);
            ImageView imageView = inflateView.findViewById(R.id.nav_iv);
            ImageLoader.loadImage(imageView, mBeans.get(i).getAction_img_url());
            TextView navTv = inflateView.findViewById(R.id.nav_tv);
            navTv.setText(mBeans.get(i).getAction_name());
            final ImageView tagIv = inflateView.findViewById(R.id.tag_iv);
            final String actionUrl = mBeans.get(i).getAction_icon_url();
            // The badge is only loaded when its URL is not empty. Glide first fetches it as a
            // bitmap so tagIv can be sized to the bitmap's pixel size (for example 48×24 gives a
            // 48×24 px view), then ImageLoader loads the same URL into the resized view.
            if(!TextUtils.isEmpty(actionUrl))
                Glide.with(HomeNavFragment.this).asBitmap().load(actionUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        ViewGroup.LayoutParams params = tagIv.getLayoutParams();
                        params.width = width;
                        params.height = height;
                        tagIv.setLayoutParams(params);
                        ImageLoader.loadImage(tagIv, actionUrl);
                    }
                });
            // Width 0 with weight 1 gives each tile an equal share of the row, so four tiles each
            // get a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            layout.addView(inflateView, params);
        }
        return layout;
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        ActionsBean actionsBean = mBeans.get(tag);
        // The log request is sent before navigating. All three of its callbacks are empty, so its
        // outcome never affects the jump.
        addActionsLog(actionsBean.getAction_id());
        CommonUtil.navActionJump(getActivity(), actionsBean.getAction_type(), actionsBean.getAction_link());
    }

    /**
     * Posts the clicked action's id with token, timestamp and a sign computed from those entries,
     * so sign must be added last.
     */
    private void addActionsLog(String id){
        long timeStamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timeStamp));
        params.put("action_id", id);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_APP_ACTION_LOG), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

            }

            @Override
            public void requestNoNet(String errorMsg, String ex) {

            }
        });
    }
}
