/*
 * Lets the user write a new community post or edit an existing one, with a title, body text with
 * an emoji panel, an optional topic and up to nine photos, and submits it to the server. A
 * non-null post passed in through the intent switches the screen into edit mode: its fields are
 * prefilled and the update endpoint is called instead of the create endpoint. Picked photos are
 * compressed, added to a FIFO queue and uploaded one at a time, each filling in its remote URL.
 * Publishing only sends photos that already have a remote URL, so the upload chain and the publish
 * request share the photo grid as common state.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvara.jg_chat.emoji.EmojiBean;
import com.evvara.jg_chat.emoji.EmojiDef;
import com.evvara.jg_chat.keybord.adpater.PageSetAdapter;
import com.evvara.jg_chat.keybord.data.EmoticonEntity;
import com.evvara.jg_chat.keybord.widget.EmojiViewPager;
import com.evvara.jg_chat.util.EmojiFilter;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.jg_chat.view.EmojiEditText;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.component.image_pick.WeChatPresenter;
import com.evvara.lib_common.component.image_zip.ImageZip;
import com.evvara.lib_common.component.image_zip.ImageZipListener;
import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.CommunityPosterDetail;
import com.evvara.yola.model.CommunityTopic;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.SortableNinePhotoLayout;
import com.orhanobut.logger.Logger;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnStringListCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * @ Describe：  帖子发表、编辑
 */
public class CommunityPostActivity extends BaseActivity {

    private TextView mTitleTv;
    private Toolbar mToolbar;
    private TextView mPostBtn;
    private EditText mTitleEt;
    private EmojiEditText mContentEt;
    private TextView mLengthTv;
    private ConstraintLayout mTopicSelectLayout;
    private TextView mTopicTv;
    private TextView mTopicTipTv;
    private SortableNinePhotoLayout mPhotoLayout;
    private ConstraintLayout mBottomBarLayout;
    private ImageView mEmojiIv;
    private LinearLayout mEmojiLayout;
    private EmojiViewPager mEmojiViewPager;
    private MagicIndicator mIndicator;

    private boolean softInputShow;

    /**
     * Non-null only in edit mode; it is read from the "bean" extra in initData and decides whether
     * the post button calls update or post.
     */
    private CommunityPosterDetail.DataBean mBean;
    /**
     * Topic id sent as topic_id; it stays null when no topic is chosen or when the chosen topic
     * has id "0", in which case only the name is sent.
     */
    private String mTopicId;
    private String mTopicName;
    private LoadingDialog mLoadingDialog;

    /**
     * Last visible window height seen by the global layout listener; 0 means no baseline has been
     * recorded yet, and it only changes when the height moves by more than 200 px.
     */
    private int rootViewVisibleHeight;

    /**
     * Photos waiting to be uploaded; the head is the one being uploaded, and it is only removed
     * after its upload succeeds, or earlier if the user deletes it.
     */
    private Queue<SortableNinePhotoLayout.Photo> mPhotoQueue = new LinkedList<>();

    /** True while the queue head is being uploaded. */
    private boolean mUploading;


    /**
     * Opens the editor with request code 1; pass null to create a new post. On success the screen
     * finishes with RESULT_OK so the caller can refresh.
     */
    public static void toActivity(Activity activity, CommunityPosterDetail.DataBean bean){
        Intent intent = new Intent(activity,CommunityPostActivity.class);
        intent.putExtra("bean",bean);
        activity.startActivityForResult(intent,1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post;
    }

    @Override
    public void initViews() {
        mToolbar = findViewById(R.id.main_toolbar);
        mTitleTv = findViewById(R.id.main_toolbar_title);
        mPostBtn = findViewById(R.id.post_btn);

        mTitleEt = findViewById(R.id.title_et);
        mContentEt = findViewById(R.id.content_et);
        mLengthTv = findViewById(R.id.length_tv);

        mTopicSelectLayout = findViewById(R.id.topic_select_layout);
        mTopicTv = findViewById(R.id.topic_tv);
        mTopicTipTv = findViewById(R.id.topic_tip_tv);

        mPhotoLayout = findViewById(R.id.photo_layout);

        mBottomBarLayout = findViewById(R.id.bottom_bar_layout);
        mEmojiIv = findViewById(R.id.emoji_iv);
        mEmojiLayout = findViewById(R.id.emoji_layout);
        mEmojiViewPager = findViewById(R.id.emoji_view_pager);
        mIndicator = findViewById(R.id.indicator);

        // The EmojiFilter is added only to the body field, so the title field gets no emoticon
        // rendering.
        mLoadingDialog = new LoadingDialog(this);
        mContentEt.addEmoticonFilter(new EmojiFilter());
        mContentEt.setFocusable(true);
        mContentEt.setFocusableInTouchMode(true);


    }

    @Override
    public void initListener() {
        final View decorView = getWindow().getDecorView();
        // Detects whether the soft keyboard is up by comparing the window's visible height with
        // the stored baseline, because the platform gives no direct keyboard-visibility callback.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 可见区域高度。当软键盘弹出的时候，可见区域减少。
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int newHeight = rect.height();
            // The first layout pass only records the baseline; nothing can be compared yet.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = newHeight;
                return;
            }
            if (rootViewVisibleHeight == newHeight) {
                return;
            }
            // A drop of more than 200 px counts as the keyboard opening; for example, baseline
            // 1920 and new height 1100 differ by 820, so softInputShow becomes true and 1100
            // becomes the new baseline. Smaller changes leave both the flag and the baseline as
            // they were.
            if (rootViewVisibleHeight - newHeight > 200) {
                softInputShow = true;
                rootViewVisibleHeight = newHeight;
            } else if (newHeight - rootViewVisibleHeight > 200) {
                softInputShow = false;
                if (mEmojiIv.isSelected()){
                    mEmojiLayout.setVisibility(View.VISIBLE);
                }else {
                    mBottomBarLayout.setVisibility(View.INVISIBLE);
                }
                rootViewVisibleHeight = newHeight;
            }

        });


        // Toggles between emoji panel and keyboard. With the keyboard up, selecting only hides the
        // keyboard and leaves the layout listener to show the panel; with the keyboard down, the
        // panel is shown at once. Deselecting brings the keyboard back and removes the panel.
        mEmojiIv.setOnClickListener(view -> {
            mEmojiIv.setSelected(!mEmojiIv.isSelected());
            if (mEmojiIv.isSelected()){
                if (softInputShow){
                    KeyboardUtils.hideSoftInput(this);
                }else {
                    mEmojiLayout.setVisibility(View.VISIBLE);
                }
            }else {
                KeyboardUtils.showSoftInput(this);
                mEmojiLayout.setVisibility(View.GONE);
            }
        });

        // The bottom bar and emoji panel only belong to the body field, so touching the title
        // hides both and resets the emoji button; returning false lets the EditText still take
        // focus and place its cursor.
        mTitleEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mBottomBarLayout.setVisibility(View.INVISIBLE);
                mEmojiLayout.setVisibility(View.GONE);
                mEmojiIv.setSelected(false);
                return false;
            }
        });
        // The isShown check means the bar is only reset when it is not already visible, so focus
        // arriving while the emoji panel is open does not close that panel.
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!mBottomBarLayout.isShown()){
                        mBottomBarLayout.setVisibility(View.VISIBLE);
                        mEmojiLayout.setVisibility(View.GONE);
                        mEmojiIv.setSelected(false);
                    }

                }

            }
        });

        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
               mBottomBarLayout.setVisibility(View.VISIBLE);
                mEmojiLayout.setVisibility(View.GONE);
                mEmojiIv.setSelected(false);
                return false;
            }
        });

        // The keyboard and emoji panel are closed before sending; mBean picks edit or create mode.
        mPostBtn.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            hideEmojiLayout();
            if (mBean!=null){
                update(mBean.getPosts_id());
            }else {
                post();
            }

        });
        // Request code 2 is the one onActivityResult handles for topic selection; the current name
        // is passed so the picker can show it.
        mTopicSelectLayout.setOnClickListener(view -> {
            hideEmojiLayout();
            Intent intent = new Intent(this, CommunityTopicSelectActivity.class);
            intent.putExtra("topicName", mTopicName);
            startActivityForResult(intent, 2);
        });
        mPhotoLayout.setNinePhotoLayoutListener(new SortableNinePhotoLayout.NinePhotoLayoutListener() {
            @Override
            public void onDeletePhotoItem(int i, SortableNinePhotoLayout.Photo photo) {
                // Removing the photo from the queue keeps a deleted photo from being uploaded
                // later; uploadICon relies on this when the uploaded photo is no longer in the
                // grid.
                mPhotoQueue.remove(photo);
            }

            @Override
            public void onClickAddNinePhotoItem(int i, ArrayList<SortableNinePhotoLayout.Photo> arrayList) {
                hideEmojiLayout();
                // The limit is what is left of nine, so with four photos in the grid at most five
                // more can be picked.
                ImagePicker.withMulti(new WeChatPresenter())
                        .filterMimeTypes(MimeType.ofVideo())
                        .setMaxCount(9-mPhotoLayout.getData().size())
                        .showCamera(true)
                        .pick(CommunityPostActivity.this, new OnStringListCompleteListener() {
                            @Override
                            public void onPickComplete(ArrayList<String> arrayList) {
                                // Each picked file is queued once, either after compression or as
                                // the original file. Uploading starts once every picked file is
                                // queued, unless an upload is already running, and it starts with
                                // the head photo.
                                if (arrayList!=null && !arrayList.isEmpty()){
                                    // A one-element array is used as a counter because it is
                                    // changed inside anonymous callbacks, which can only capture
                                    // effectively final locals.
                                    final int[] queued = {0};
                                    ArrayList<SortableNinePhotoLayout.Photo> photos = new ArrayList<>();
                                    for (String s : arrayList) {
                                        SortableNinePhotoLayout.Photo photo = new SortableNinePhotoLayout.Photo(s);
                                        photos.add(photo);
                                        Bitmap bitmap = BitmapFactory.decodeFile(s);
                                        try {
                                            // 无法解码的文件在此抛出异常，直接使用原文件
                                            bitmap.getWidth();
                                            ImageZip.getInstance()
                                                    .imageZip(CommunityPostActivity.this, s, new ImageZipListener() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onSuccess(File file) {
                                                            photo.setLocalZipFile(file);
                                                            mPhotoQueue.offer(photo);
                                                            // The size check counts success, error and catch
                                                            // paths alike, so the upload starts once every
                                                            // picked file is queued, however each one got there.
                                                            if (++queued[0] == arrayList.size()){
                                                                startUpload();
                                                            }
                                                        }


                                                        @Override
                                                        public void onError(Throwable e) {
                                                            photo.setLocalZipFile(new File(s));
                                                            mPhotoQueue.offer(photo);
                                                            if (++queued[0] == arrayList.size()){
                                                                startUpload();
                                                            }
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            photo.setLocalZipFile(new File(s));
                                            mPhotoQueue.offer(photo);
                                            if (++queued[0] == arrayList.size()){
                                                startUpload();
                                            }
                                        }
                                    }
                                    // The first picked photo is marked uploading before it enters
                                    // the grid so the grid shows progress at once, even though its
                                    // upload only begins when every picked file is queued.
                                    photos.get(0).setState(SortableNinePhotoLayout.Photo.State.uploading);
                                    mPhotoLayout.addData(photos);
                                }
                            }
                        });

            }

            @Override
            public void onClickNinePhotoItem(int pos, ArrayList<SortableNinePhotoLayout.Photo> arrayList) {
                hideEmojiLayout();

                ArrayList<String> images = new ArrayList<>();

                // The preview is built from the local path of every photo in the grid, or its
                // remote URL when it has none, in grid order, so pos lines up with the tapped item.
                for (SortableNinePhotoLayout.Photo photo : mPhotoLayout.getData()) {
                    images.add(TextUtils.isEmpty(photo.getLocalPath()) ? photo.getRemotePath() : photo.getLocalPath());
                }

                ImagePreViewActivity.toActivity(CommunityPostActivity.this,images,pos);

            }

            @Override
            public void onMoveStartItem(int i, ArrayList<SortableNinePhotoLayout.Photo> arrayList) {

            }
        });

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current body length against 1000, for example "37/1000" after 37
                // characters; this counter only displays the length.
                mLengthTv.setText(editable.length()+"/1000");
            }
        });

    }

    /**
     * Does nothing unless the emoji panel is selected; it then clears the selection and hides both
     * the panel and the bottom bar, which is the state the title field uses.
     */
    private void hideEmojiLayout() {
        if (mEmojiIv.isSelected()){
            mEmojiIv.setSelected(false);
            mEmojiLayout.setVisibility(View.GONE);
            mBottomBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        // Null here means a new post; everything in the branch below only prefills the form for
        // editing.
        mBean = getIntent().getParcelableExtra("bean");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(view -> { finish();});

        if (mBean != null){
            mTitleTv.setText("编辑帖子");
            if (!TextUtils.isEmpty(mBean.getPosts_title())){
                mTitleEt.setText(mBean.getPosts_title());
            }
            if (!TextUtils.isEmpty(mBean.getPosts_content())){
                mContentEt.setText(mBean.getPosts_content());
            }
            // The topic is only restored when both id and name are present; otherwise the form
            // keeps its "choose topic" prompt.
            if (!TextUtils.isEmpty(mBean.getTopic_id()) && !TextUtils.isEmpty(mBean.getTopic_name())){
                mTopicId = mBean.getTopic_id();
                mTopicName = mBean.getTopic_name();
                mTopicTv.setText(mTopicName);
                mTopicTipTv.setVisibility(View.GONE);
            }
            if (mBean.getImages() != null && ! mBean.getImages().isEmpty()){
                ArrayList<SortableNinePhotoLayout.Photo> photos = new ArrayList<>();
                for (CommunityPosterDetail.DataBean.ImagesBean image : mBean.getImages()) {
                    // Existing images get only a remote path and no local file, so they are never
                    // queued for upload, the preview shows them by URL, and publishing sends them
                    // again as they are.
                    SortableNinePhotoLayout.Photo photo = new SortableNinePhotoLayout.Photo();
                    photo.setRemotePath(image.getPic_url());
                    photos.add(photo);
                }
                mPhotoLayout.addData(photos);

            }


        }else {
            mTitleTv.setText("发布帖子");
        }

        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setIndicateColor(getResources().getColor(R.color.topic_color));
        circleNavigator.setCircleColor(getResources().getColor(R.color.topic_bg_color));
        circleNavigator.setRadius(DensityUtil.dip2px(this,3));
        circleNavigator.setCircleSpacing(DensityUtil.dip2px(this,10));
        // Each emoji page holds row × column − 1 emoji, and the page count is rounded up; for
        // example, 100 emoji on 3 × 7 pages is 100 / 20 = 5 pages, and 101 would need 6.
        int circleCount = (int) Math.ceil(EmojiDef.emojiMap.size() * 1.0f / (EmojiDef.emojiRow * EmojiDef.emojiColumn - 1));
        circleNavigator.setCircleCount(circleCount);
        mIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(mIndicator, mEmojiViewPager);
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        SimpleCommonUtils.addEmojiPageSetEntity(pageSetAdapter, EmojiDef.emojiRow, EmojiDef.emojiColumn, (o, position, isDelete) -> {
            // The delete cell removes text from the body field; any other cell inserts its emoji
            // text at the cursor, and items that give no text are ignored.
            if (isDelete) {
                SimpleCommonUtils.delClick(mContentEt);
            } else {
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The insertion point is the selection start, so with text selected the emoji is
                // placed before the selection rather than replacing it.
                int index = mContentEt.getSelectionStart();

                Editable editable = mContentEt.getText();
                if (editable != null) {
                    editable.insert(index, content);
                }
            }

        });
        mEmojiViewPager.setAdapter(pageSetAdapter);

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful topic pick is handled; the result carries the chosen topic as the
        // "bean" extra.
        if (resultCode == RESULT_OK && requestCode == 2){
            CommunityTopic.DataBean bean = data.getParcelableExtra("bean");
            if (bean != null){
                // Id "-1" clears the topic and shows the prompt again, id "0" keeps only the name
                // so no topic_id is sent, and any other id sets both fields.
                if ("-1".equals(bean.getTopic_id())){
                    mTopicName = null;
                    mTopicId = null;
                    mTopicTv.setText("选择合适话题");
                    mTopicTipTv.setVisibility(View.VISIBLE);
                }else if ("0".equals(bean.getTopic_id())){
                    mTopicName = bean.getTopic_name();
                    mTopicId = null;
                    mTopicTv.setText(bean.getTopic_name());
                    mTopicTipTv.setVisibility(View.INVISIBLE);
                }else {
                    mTopicName = bean.getTopic_name();
                    mTopicId = bean.getTopic_id();
                    mTopicTv.setText(bean.getTopic_name());
                    mTopicTipTv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * mUploading stops a second upload chain from starting while one is running. element() reads
     * the head without removing it, so a failed upload leaves that photo at the head to be tried
     * again.
     */
    private void startUpload() {
        if (!mUploading && !mPhotoQueue.isEmpty()) {
            mUploading = true;
            uploadICon(mPhotoQueue.element());
        }
    }

    /**
     * Uploads one photo's compressed (or original) file and, on success, moves on to the next
     * queued photo by calling itself, so uploads run strictly one at a time in queue order.
     */
    private void uploadICon(SortableNinePhotoLayout.Photo photo) {
        OkHttpRequestUtil.okPostImage(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_IMAGE_UPDLOAD),
                photo.getLocalZipFile(), new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A response without a data object counts as a failure: the chain stops
                        // and the head photo stays queued.
                        if (data == null) {
                            ToastUtils.showLongToast(CommunityPostActivity.this, "上传失败");
                            mUploading = false;
                            return;
                        }
                        photo.setRemotePath(data.getString("imageUrl"));

                        photo.setState(SortableNinePhotoLayout.Photo.State.complete);
                        // If the photo is still in the grid it is still the queue head, so it is
                        // polled. If the user deleted it during the upload, onDeletePhotoItem has
                        // already removed it from the queue, and the index of the last completed
                        // photo in the grid is used instead.
                        int index = mPhotoLayout.getData().indexOf(photo);
                        if (index!=-1){
                            mPhotoQueue.poll();
                        }else {
                            for (int i = 0; i < mPhotoLayout.getData().size(); i++){
                                if (mPhotoLayout.getData().get(i).getState() == SortableNinePhotoLayout.Photo.State.complete){
                                    index = i;
                                }
                            }
                        }
                        if (!mPhotoQueue.isEmpty()){
                            // The next photo in the grid after the one just finished is marked as
                            // uploading; for example, with A and B complete at indexes 0 and 1,
                            // index 2 is marked while the new queue head is sent.
                            mPhotoLayout.getData().get(index+1).setState(SortableNinePhotoLayout.Photo.State.uploading);
                            mPhotoLayout.notifyDataSetChanged();
                            uploadICon(mPhotoQueue.element());
                        }else {
                            // With the queue empty the chain ends, so the next pick can start a
                            // new one.
                            mUploading = false;
                            mPhotoLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                        // On failure the queue is not advanced and uploading stops; the head
                        // photo is sent again when the next pick starts uploading.
                        ToastUtils.showLongToast(CommunityPostActivity.this, "上传失败");
                        mUploading = false;
                    }

                    @Override
                    public void requestNoNet(String code, String msg) {

                        // Having no network is handled like a failed request: the head photo stays
                        // queued and the chain stops.
                        ToastUtils.showLongToast(CommunityPostActivity.this, "上传失败");
                        mUploading = false;
                    }
                });

    }



    /**
     * Creates a new post. The body text is required; title, topic and images are optional and are
     * only sent when they are not empty.
     */
    private void post() {
        String title = mTitleEt.getText().toString();
        String content = mContentEt.getText().toString();
        if (TextUtils.isEmpty(content)){
            ToastUtils.showLongToast(this,"请输入内容");
            return;
        }
        mLoadingDialog.show();
        StringBuilder images = new StringBuilder();
        // Images are joined with commas in grid order, and only photos with a remote URL are
        // included, so photos still waiting to upload are left out; for example, A uploaded as a,
        // B pending and C uploaded as c give "a,c".
        for (int i = 0; i < mPhotoLayout.getData().size(); i++) {
            SortableNinePhotoLayout.Photo photo = mPhotoLayout.getData().get(i);
            if (!TextUtils.isEmpty(photo.getRemotePath())){
                if (images.length() > 0){
                    images.append(",");
                }
                images.append(photo.getRemotePath());
            }

        }
        // The timestamp is in seconds.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("token",Globe.usertoken);
        params.put("timestamp",String.valueOf(timestamp));
        if (!TextUtils.isEmpty(title)){
            params.put("title",title);
        }
        if (!TextUtils.isEmpty(mTopicId)){
            params.put("topic_id",mTopicId);
        }
        if (!TextUtils.isEmpty(mTopicName)){
            params.put("topic_name",mTopicName);
        }
        params.put("content",content);
        if (!TextUtils.isEmpty(images.toString())){
            params.put("images",images.toString());
        }
        // The signature is computed over the parameters already in the map, so it must be added
        // after all other fields; any field put afterwards would not be covered by it.
        params.put("sign",HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/addposts"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.optInt("status");
                // Status 0 means success: the RESULT_OK result lets the opening screen refresh,
                // and any other status shows the server's message while the form stays open.
                if (status == 0){
                    Toast.makeText(CommunityPostActivity.this,"发布成功",Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtils.showLongToast(CommunityPostActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
               // On transport failure only the loading dialog is closed, and the form stays as it
               // is so the user can send again.
               mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mLoadingDialog.dismiss();
            }
        });


    }

    /**
     * Saves changes to the post with the given id. It builds the same fields as post, with the
     * same image and signing rules, and adds posts_id before signing so the id is covered by the
     * signature.
     */
    private void update(String id) {
        String title = mTitleEt.getText().toString();
        String content = mContentEt.getText().toString();
        if (TextUtils.isEmpty(content) ){
            ToastUtils.showLongToast(this,"请输入内容");
            return;
        }
        mLoadingDialog.show();
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < mPhotoLayout.getData().size(); i++) {
            SortableNinePhotoLayout.Photo photo = mPhotoLayout.getData().get(i);
            if (!TextUtils.isEmpty(photo.getRemotePath())){
                if (images.length() > 0){
                    images.append(",");
                }
                images.append(photo.getRemotePath());
            }

        }
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("token",Globe.usertoken);
        params.put("timestamp",String.valueOf(timestamp));
        params.put("posts_id",id);
        if (!TextUtils.isEmpty(title)){
            params.put("title",title);
        }
        if (!TextUtils.isEmpty(mTopicId)){
            params.put("topic_id",mTopicId);
        }
        if (!TextUtils.isEmpty(mTopicName)){
            params.put("topic_name",mTopicName);
        }
        params.put("content",content);
        if (!TextUtils.isEmpty(images.toString())){
            params.put("images",images.toString());
        }
        params.put("sign",HttpUrlConstance.getSignToken(params));
        // The reply is handled as in post: status 0 finishes with RESULT_OK, and any other status
        // shows the server's message.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("circle/updateposts"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                mLoadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.optInt("status");
                if (status == 0){
                    ToastUtils.showShortToast(CommunityPostActivity.this,"编辑成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtils.showLongToast(CommunityPostActivity.this,jsonObject.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure or no network only the dialog is closed, and the edits are kept on
                // screen.
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mLoadingDialog.dismiss();
            }
        });

    }
}
