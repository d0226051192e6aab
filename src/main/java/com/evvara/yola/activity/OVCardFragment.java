/*
 * Shows one card image whose address is fetched from the server when the fragment's view is first
 * created. The inflated view is kept in rootView, so later onCreateView calls reuse it without
 * inflating again or sending another request. Each call first detaches the view from any old
 * parent.
 */
package com.evvara.yola.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class OVCardFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView ov_card_iamge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with a null root ignores the layout root's layout params and attaches
            // nothing; the container attaches the returned view.
            rootView = inflater.inflate(R.layout.activity_ov_card, null);
            ov_card_iamge = rootView.findViewById(R.id.ov_card_iamge);
            getUrl();

        }
        //缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onClick(View v) {

    }

    private  void getUrl() {
        HashMap<String, String> map = new HashMap<>();
        // The form is posted empty, with no timestamp, token or sign. Failures and a missing
        // network leave the image blank.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_IMAGE_CARD), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // The address comes from data.cardUrl. A missing key throws JSONException, and the
                // image then stays unset.
                String card_url = dataObj.getString("cardUrl");
                ImageLoader.loadImage(ov_card_iamge,card_url);

            }

            @Override
            public void requestNoNet(String code, String result) {

            }


        });


    }
}
