/*
 * Shows the download queue as rows of FileInfo, each with a Glide-loaded thumbnail, a progress
 * bar, a status or speed line and downloaded-of-total sizes. setList swaps the backing list and
 * redraws. setEidt toggles a check view on every row, whose image follows each item's isCheck
 * flag. Row taps reach a single ItemClickListener, and only for items whose file URL is not empty.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.FileInfo;

import java.util.List;

/** 
 * @ClassName: DownloadAdapter.java 
 * @Description: 缓存队列的 adapter
 */
public class DownloadAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 数据
	 */
	private List<FileInfo> mList;
	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;
	private ItemClickListener listener;
	/**
	 * When true, every row shows its check view; otherwise getView hides it.
	 */
	private boolean edit=false;
	private ImageOptions options;

	public DownloadAdapter(Context context, List<FileInfo> list) {
		super();
		mContext = context;
		mList = list;
		inflater = LayoutInflater.from(mContext);
		createOptions();
	}

	/**
	 * Redraws all rows so the check view appears or disappears at once.
	 */
	public void setEidt(boolean edit){
		this.edit=edit;
		notifyDataSetChanged();
	}
	
	private void createOptions() {
		options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
				.setLoadingDrawableId(R.drawable.img_no_img).setConfig(Bitmap.Config.RGB_565)
				.setCrop(true).setUseMemCache(true)
				.build();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<FileInfo> getList() {
		return mList;
	}

	public void setList(List<FileInfo> list) {
		mList = list;
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder viewHolder = null;
		// Holder lookups run once per inflated row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			// 得到填充的布局
			convertView = inflater.inflate(R.layout.adapter_download_item, parent, false);
			// 实例化viewHolder布局
			viewHolder = new viewHolder();
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_thuml);
			viewHolder.mPbDownload = (ProgressBar) convertView.findViewById(R.id.pb_download);
			viewHolder.mTvDownloadSpeed = (TextView) convertView.findViewById(R.id.tv_download_speed);
			viewHolder.mTvDownloadTotal = (TextView) convertView.findViewById(R.id.tv_download_total);
			viewHolder.mRlDownloadItem = (RelativeLayout) convertView.findViewById(R.id.rl_download_item);
			viewHolder.mVCheck = convertView.findViewById(R.id.v_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (viewHolder) convertView.getTag();
		}
		// Loading through the application instance rather than the adapter's Context ties these
		// requests to the application lifecycle instead of a screen's.
		Glide.with(NewUlianCloudApplication.getInstance()).load(mList.get(position).getThuml()).into(viewHolder.mImageView);
		viewHolder.mPbDownload.setProgress(mList.get(position).getProgress());
		// Status 1 shows the speed with two decimals, e.g. 12.5 becomes "12.50KB/s"; statuses 0, 2
		// and 4 show fixed strings, and any other status sets no text here.
		if (mList.get(position).getStatus() == 0) {// 等待
			viewHolder.mTvDownloadSpeed.setText(mContext.getString(R.string.module_account_download_waitting));
		} else if (mList.get(position).getStatus() == 1) {
			viewHolder.mTvDownloadSpeed.setText(String.format("%1.2fKB/s", mList.get(position).getSpeed()));
		} else if (mList.get(position).getStatus() == 2) {// 暂停中...
			viewHolder.mTvDownloadSpeed.setText(mContext.getString(R.string.module_account_download_paused));
		} else if (mList.get(position).getStatus() == 4) {// 网络不给力
			viewHolder.mTvDownloadSpeed.setText(mContext.getString(R.string.module_account_download_net_fail));
		}
		// Both sizes are in MB with two decimals, e.g. 1.5 of 10 gives "1.50MB/10.00MB".
		viewHolder.mTvDownloadTotal.setText(String.format("%1.2fMB/%2.2fMB",mList.get(position).getDownloadSize(),mList.get(position).getTotalSize()));
		viewHolder.mRlDownloadItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 调用重写的接口回调 找到Activity类界面实现的接口方法
				if (listener != null) {
					// Taps on items with an empty file URL are ignored; the listener is looked up
					// at click time, so it may be set after rows are shown.
					if (!mList.get(position).getFileUrl().isEmpty()) {
						listener.onClick(position);
					}
				}
			}
		});
		// Visibility follows the edit flag and the background follows each item's isCheck, so the
		// check state lives in FileInfo, not in the adapter.
		viewHolder.mVCheck.setVisibility(edit?View.VISIBLE:View.GONE);
		if(mList.get(position).isCheck()){
			viewHolder.mVCheck.setBackgroundResource(R.mipmap.icon_select_down_s);
		}else{
			viewHolder.mVCheck.setBackgroundResource(R.mipmap.icon_select_down_n);
		}
		return convertView;
	}

	// 自身item点击的接口回调
	public interface ItemClickListener {
		void onClick(int position);
	}

	// 内部类
	class viewHolder {
		ImageView mImageView;
		ProgressBar mPbDownload;
		TextView mTvDownloadSpeed;
		TextView mTvDownloadTotal;
		RelativeLayout mRlDownloadItem;
		View mVCheck;
	}

}
