/*
 * Bottom-sheet share dialog built from a ShareBean passed through newInstance. On view creation it
 * reads the bean, starts an asynchronous Glide load of the bean's image URL, and compresses the
 * loaded bitmap into a small thumbnail. It then fills a four-column grid with five fixed platform
 * entries followed by the bean's own extra items. A tap on one of the first five entries checks
 * that the platform's app is installed and shares a web page through JShare. A tap on any later
 * entry goes to ItemClickListener with an index rebased to the extra items. Every tap closes the
 * sheet.
 */
package com.evvara.yola.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvara.yola.R;
import com.evvara.yola.adapter.ShareItemAdapter;
import com.evvara.yola.tools.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFragment extends BottomSheetDialogFragment {
	private RecyclerView mRecyclerView;
	private ShareItemAdapter mAdapter;
	private View mCancelLayout; // a FrameLayout in fragment_share, which lib_common's share sheet shares
	private ShareBean mShareBean;
	/**
	 * Starts null and is filled only when the Glide load finishes, so share() sends whatever it
	 * holds at tap time.
	 */
	private Bitmap mThumbBitmap;
	private ShareListener mShareListener;
	private ItemClickListener mItemClickListener;

	/**
	 * The bean travels in the arguments Bundle under "bean", which lets it be restored when the
	 * fragment is recreated.
	 */
	public static ShareFragment newInstance(ShareBean shareBean) {
		ShareFragment fragment = new ShareFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", shareBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate so the theme is in place before the dialog is built.
		setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_share, container, false);
		mRecyclerView = view.findViewById(R.id.recycler_view);
		mCancelLayout = view.findViewById(R.id.cancel_layout);
		// init must run before setListener, because setListener uses mAdapter, and mAdapter is
		// created in init.
		init();
		setListener();
		return view;
	}

	private void init() {
		if (getArguments() != null) {
			mShareBean = getArguments().getParcelable("bean");
			if (mShareBean != null) {
				// The load is asynchronous. If the user taps a platform before it completes,
				// share() passes a null thumbnail.
				Glide.with(this)
						.asBitmap()
						.load(mShareBean.getBitmapUrl())
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								mThumbBitmap = compressImage(resource);
							}
						});
			}
		}
		// Four columns put the five built-in entries in the first row plus one more in the second,
		// with extra items following after them.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
		mAdapter = new ShareItemAdapter(R.layout.adapter_share_item);
		mRecyclerView.setAdapter(mAdapter);
		setData();
	}

	private void setListener() {
		mCancelLayout.setOnClickListener(v -> dismiss());
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			// Only the default branch uses shareItem, to pass its name along.
			ShareItemAdapter.ShareItem shareItem = (ShareItemAdapter.ShareItem) mAdapter.getData().get(position);
			// Positions 0 to 4 must match the order in which setData adds the five platform
			// entries. Reordering either side sends taps to the wrong platform.
			switch (position) {
				case 0:
					// isClientValid checks that the platform's app is present on the device. If it
					// is missing, only a toast is shown and the sheet still closes.
					if (JShareInterface.isClientValid(Wechat.Name)) {
						share(Wechat.Name);
					} else {
						ToastUtils.showShortToast(getContext(), "您的手机未安装微信");
					}
					break;
				case 1:
					if (JShareInterface.isClientValid(WechatMoments.Name)) {
						share(WechatMoments.Name);
					} else {
						ToastUtils.showShortToast(getContext(), "您的手机未安装微信");
					}
					break;
				case 2:
					if (JShareInterface.isClientValid(WechatFavorite.Name)) {
						share(WechatFavorite.Name);
					} else {
						ToastUtils.showShortToast(getContext(), "您的手机未安装微信");
					}
					break;
				case 3:
					if (JShareInterface.isClientValid(QQ.Name)) {
						share(QQ.Name);
					} else {
						ToastUtils.showShortToast(getContext(), "您的手机未安装QQ");
					}
					break;
				case 4:
					if (JShareInterface.isClientValid(SinaWeibo.Name)) {
						share(SinaWeibo.Name);
					} else {
						ToastUtils.showShortToast(getContext(), "您的手机未安装微博");
					}
					break;
				default:
					if (mItemClickListener != null) {
						// Subtracting 5 turns the grid position into an index within the bean's
						// extra items. For example, position 6 becomes 1, the second extra item.
						mItemClickListener.onItemClick(position - 5, shareItem.getName());
					}
					break;
			}
			// Runs after every branch, including the toast cases.
			dismiss();
		});
	}

	private void share(String platformName) {
		ShareParams shareParams = new ShareParams();
		// web page share
		shareParams.setShareType(3);
		shareParams.setUrl(mShareBean.getWebUrl());
		shareParams.setTitle(mShareBean.getTitle());
		shareParams.setText(mShareBean.getDescription());
		shareParams.setImageUrl(mShareBean.getBitmapUrl());
		// This is the thumbnail produced by compressImage, which may still be null.
		shareParams.setImageData(mThumbBitmap);
		JShareInterface.share(platformName, shareParams, new PlatActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				// The listener is optional; when it is null, completion is simply ignored.
				if (mShareListener != null) {
					mShareListener.onComplete();
				}
			}


			@Override
			public void onError(Platform platform, int i, int i1, Throwable throwable) {

			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});
	}

	private void setData() {
		List<ShareItemAdapter.ShareItem> shareItems = new ArrayList<>();
		shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_share_wx, "微信"));
		shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_share_wx_circle, "朋友圈"));
		shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_share_wx_collect, "微信收藏"));
		shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_share_qq, "QQ"));
		shareItems.add(new ShareItemAdapter.ShareItem(R.drawable.ic_share_weibo, "微博"));
		// Extra items are appended after the five fixed entries. This is why the click handler
		// offsets their positions by 5.
		if (mShareBean.getShareItems() != null) {
			shareItems.addAll(mShareBean.getShareItems());
		}
		mAdapter.addData(shareItems);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public void setShareListener(ShareListener shareListener) {
		mShareListener = shareListener;
	}

	/**
	 * Re-encodes the image as JPEG, lowering the quality from 100 and then 90 down to 0 in steps
	 * of 10 until the bytes fall to 32 KB or less. The check uses integer KB, so anything under 33
	 * × 1024 bytes passes. For example, 100 KB at quality 100, then 50 KB at 90, then 30 KB at 80
	 * stops at quality 80. If quality 0 is still too big, the loop ends and those bytes are used
	 * anyway. The result is a newly decoded bitmap, not the input.
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		while (baos.toByteArray().length / 1024 > 32 && options >= 0) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * Parcelable payload for the sheet. Its constructor from a Parcel must read the fields in
	 * exactly the order writeToParcel writes them.
	 */
	public static class ShareBean implements Parcelable {

		private String title;
		private String description;
		private Bitmap bitmap;
		private Bitmap thumbnailBitmap;
		private String bitmapUrl;
		private String miniUrl;
		private String webUrl;
		/**
		 * Defaults to WEB unless set, or restored as null from a parcel.
		 */
		private SHARE_TYPE mSHAREType = SHARE_TYPE.WEB;
		private ArrayList<ShareItemAdapter.ShareItem> mShareItems;


		public ShareBean() {
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public String getMiniUrl() {
			return miniUrl;
		}

		public void setMiniUrl(String miniUrl) {
			this.miniUrl = miniUrl;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public void setWebUrl(String webUrl) {
			this.webUrl = webUrl;
		}

		public String getBitmapUrl() {
			return bitmapUrl;
		}

		public void setBitmapUrl(String bitmapUrl) {
			this.bitmapUrl = bitmapUrl;
		}

		public SHARE_TYPE getSHAREType() {
			return mSHAREType;
		}

		public void setSHAREType(SHARE_TYPE SHAREType) {
			mSHAREType = SHAREType;
		}

		protected ShareBean(Parcel in) {
			title = in.readString();
			description = in.readString();
			bitmap = in.readParcelable(Bitmap.class.getClassLoader());
			thumbnailBitmap = in.readParcelable(Bitmap.class.getClassLoader());
			bitmapUrl = in.readString();
			miniUrl = in.readString();
			webUrl = in.readString();
			int tmpMSHAREType = in.readInt();
			// -1 marks a null type. Any other value is an ordinal, so the order of SHARE_TYPE
			// constants must stay stable for parcelled beans to decode.
			mSHAREType = tmpMSHAREType == -1 ? null : SHARE_TYPE.values()[tmpMSHAREType];
			// A null list, written by writeTypedList as -1, comes back as null here.
			mShareItems = in.createTypedArrayList(ShareItemAdapter.ShareItem.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(title);
			parcel.writeString(description);
			parcel.writeParcelable(bitmap, i);
			parcel.writeParcelable(thumbnailBitmap, i);
			parcel.writeString(bitmapUrl);
			parcel.writeString(miniUrl);
			parcel.writeString(webUrl);
			parcel.writeInt(mSHAREType == null ? -1 : mSHAREType.ordinal());
			parcel.writeTypedList(mShareItems);
		}

		/**
		 * Required so getParcelable in init can rebuild the bean.
		 */
		public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
			@Override
			public ShareBean createFromParcel(Parcel in) {
				return new ShareBean(in);
			}

			@Override
			public ShareBean[] newArray(int size) {
				return new ShareBean[size];
			}
		};

		public Bitmap getThumbnailBitmap() {
			return thumbnailBitmap;
		}

		public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
			this.thumbnailBitmap = thumbnailBitmap;
		}

		public ArrayList<ShareItemAdapter.ShareItem> getShareItems() {
			return mShareItems;
		}

		public void setShareItems(ArrayList<ShareItemAdapter.ShareItem> shareItems) {
			mShareItems = shareItems;
		}
	}

	/**
	 * Stored in parcels by ordinal, so new constants belong at the end.
	 */
	public enum SHARE_TYPE {
		//网页
		WEB,
		//图片
		IMAGE,
	}

	public interface ItemClickListener {
		/**
		 * data is the index within the bean's extra items (position minus 5), and name is that
		 * item's label.
		 */
		void onItemClick(int data, String name);
	}

	public interface ShareListener {
		/**
		 * Called only from JShare's onComplete callback.
		 */
		void onComplete();
	}
}
