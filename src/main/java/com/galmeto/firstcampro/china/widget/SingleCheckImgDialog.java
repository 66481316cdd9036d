package com.galmeto.firstcampro.china.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.galmeto.base.common.Callback;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.utils.ToastUtil;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shows one image, passed as the "URL" argument, full screen in a zoomable PhotoView. Tapping the
 * photo, the area outside it or the background dismisses the dialog. The download icon saves the
 * file to the configured photo folder, shows a toast for saving and for the result, and asks the
 * media scanner to index the file. The pending download handle is cancelled in onDestroy, so a
 * transfer still running does not outlive the dialog.
 */
public class SingleCheckImgDialog extends DialogFragment  implements View.OnClickListener {

    PhotoView imageView;
    ImageOptions options;
    private ImageView ivDownload;
    Callback.Cancelable cnaclebale;
    private RelativeLayout rlImg;
    private String url;
    /**
     * Created once and reused, so each later message updates the same toast.
     */
    private ToastUtil toastUtil;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// A download still running is cancelled, so its callback never reaches a closed dialog.
		if (cnaclebale != null) {
			cnaclebale.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The dialog window exists by onStart, so its background, bottom gravity and full-screen
		// size are set here.
		Window dialogWindow = getDialog().getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.black_tilte_text)));
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.gravity = Gravity.BOTTOM;
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height=ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(p);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before the layout is inflated.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.single_img_show_layout, container);

        imageView = (PhotoView) view.findViewById(R.id.iv_show_img);
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismiss();
            }

            @Override
            public void onPhotoIconTap(ImageView imageView) {
            }

        });


        imageView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                dismiss();

            }
        });

        rlImg = (RelativeLayout) view.findViewById(R.id.rl_img);
        ivDownload = (ImageView) view.findViewById(R.id.iv_download);

        ivDownload.setOnClickListener(this);
        rlImg.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // The placeholder image shows while loading and also on failure, and RGB_565 uses less
        // memory than a full-alpha bitmap.
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)// 加载中默认显示图片
                .setFailureDrawableId(R.drawable.img_no_img)// 加载失败后默认显示图片
                .setConfig(Bitmap.Config.RGB_565).setCrop(true).setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();
        // The arguments must carry a "URL" string, and the same url is used again later by
        // downloadFile.
        url = getArguments().getString("URL");
        UovBaseUtils.loadImage(imageView, url, options);
        return view;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cases fall through, so tapping either the image or the background dismisses the
            // dialog.
            case R.id.iv_show_img:
            case R.id.rl_img:
                dismiss();
                break;
            case R.id.iv_download:
                downloadFile();
                break;

            default:
                break;
        }
    }

    private void downloadFile() {

        showToast(getResources().getString(R.string.module_superview_saving));// 显示toast提示

        String path = FirstCamproConfig.PHOTO_PATH;
        // The file name is the text after the last '/'. For a url ending in /a/b.jpg it is b.jpg,
        // which is joined straight onto PHOTO_PATH, so that path has to end with a separator.
        String name = url.substring(url.lastIndexOf("/") + 1);

        path = path + name;

        // The handle is kept so that onDestroy can cancel a download still in progress.
        cnaclebale = UovBaseUtils.DownLoadFile(url, path, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(long arg0, long arg1, boolean arg2) {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(File arg0) {
                showToast(getResources().getString(R.string.module_superview_save_successful));
                // A media scanner broadcast for the saved file lets gallery apps see it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + arg0.getAbsolutePath()));
                NewUlianCloudApplication.getInstance().sendBroadcast(intent);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                showToast(getResources().getString(R.string.saveFail));
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }
        });
    }

    /**
     * 更新相册
     *
     * @param file
     */
    public static void refreshAlbum(Context context, File file) {
        // A failed MediaStore insert is only logged, and the scan broadcast below is still sent.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(),
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public void showToast(String message) {
        // A null or empty message shows nothing.
        if (message == null || message.length() == 0)
            return;
        if (toastUtil == null) {
            toastUtil = new ToastUtil(getActivity(), message);
        } else {
            toastUtil.setmText(message);
        }
        toastUtil.show();
    }
}
