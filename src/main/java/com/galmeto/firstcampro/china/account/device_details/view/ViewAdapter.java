/*
 * Static helpers that put a Device or a progress string onto Android views by setting an image, a
 * visibility, layout params or a text color. They share no state, so each call stands alone and
 * may be repeated. The Device helpers switch on product ids "106" and "107". The cloud-storage
 * section shows for other products and the subscription section for those two. The upgrade label
 * shows only for "107" when status is not 2. The progress helpers read a string two ways:
 * showProgress and showProgressColor take its leading digits, while showProgressBlock parses the
 * whole string.
 */
package com.galmeto.firstcampro.china.account.device_details.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.util.DensityUtil;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.bean.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewAdapter {

    /**
     * A null device leaves the view untouched, so it keeps its previous image; the photo path is
     * appended to the base URL with no separator added, and the default GlideRequestOptions
     * decodes it as RGB_565.
     */
    public static void showDevicePhoto(ImageView imageView, Device device) {
        if (device != null) {
            Glide.with(imageView)
                    .load(FirstCamproAPIConfig.getCamproApiUrl() + device.getAppimgurl())
                    .placeholder(R.drawable.my_device_camera_icon_place_holder)
                    .apply(new GlideRequestOptions())
                    .into(imageView);
        }
    }

    public static void showUpgrade(TextView textView, Device device) {
        if (device != null) {
            // Visible only for product "107" with a status other than 2; any other product and a
            // null device both hide the label.
            if ("107".equals(device.getProductid())) {
                boolean isUpdating = device.getStatus() == 2;
                if (isUpdating) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setLeftMargin(View view, Device device) {
        if (device != null) {
            // The cast requires the view to sit inside a RelativeLayout, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Margin is 32.3% of the width from DensityUtil.getScreenWidth, truncated toward zero:
            // for 1080 it is (int) 348.84 = 348.
            layoutParams.leftMargin = (int)(0.323F * DensityUtil.getScreenWidth());
            view.setLayoutParams(layoutParams);
        }
    }

    public static void showProgress(LinearLayout linearLayout, String progressStr) {
        try {
            int progress = 0;
            // Only leading digits count, so "45%" gives 45, while "abc" or "" finds nothing and
            // leaves progress at 0; a null string throws and is caught below.
            Pattern pattern = Pattern.compile("^[0-9]+");
            Matcher matcher = pattern.matcher(progressStr);
            if (matcher.find()) {
                // A digit run too long for int throws NumberFormatException, which the catch
                // swallows, leaving the weights as they were.
                progress = Integer.parseInt(matcher.group());
            }
            // Values above 100 leave the bar unchanged rather than being clamped.
            if (progress >= 0 && progress <= 100) {
                int count = linearLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = linearLayout.getChildAt(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Only the first two children are weighted, and their weights always sum to
                    // 100: for 45, child 0 gets 45 and child 1 gets 55; any later children just
                    // get their own params set back.
                    if (i == 0) {
                        layoutParams.weight = progress;
                    } else if (i == 1) {
                        layoutParams.weight = 100 - progress;
                    }
                    view.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressColor(TextView textView, String progressStr) {
        try {
            int progress = 0;
            Pattern pattern = Pattern.compile("^[0-9]+");
            Matcher matcher = pattern.matcher(progressStr);
            if (matcher.find()) {
                progress = Integer.parseInt(matcher.group());
            }
            // Zero, a string with no leading digits, and "0%" all take the red branch; any
            // positive leading number turns the text black.
            if (progress > 0) {
                textView.setTextColor(Color.parseColor("#000000"));
            } else {
                textView.setTextColor(Color.parseColor("#FF3300"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressBlock(LinearLayout linearLayout, String progressStr) {
        // Clearing first means repeated calls rebuild the bar instead of stacking more blocks onto
        // it.
        linearLayout.removeAllViews();
        int progress = 0;
        try {
            // Unlike the other progress helpers, the whole string must be an integer, so "3%"
            // fails, is logged, and leaves progress at 0, making every block gray.
            progress = Integer.parseInt(progressStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds seven children: four blocks of weight 1 with a fixed px_10-wide gap view before
        // each block but the first.
        for (int i = 0; i < 4; i++) {
            View view = new View(linearLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                View placeholder = new View(linearLayout.getContext());
                LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                placeholderParams.width = linearLayout.getContext().getResources().getDimensionPixelSize(R.dimen.px_10);
                placeholder.setLayoutParams(placeholderParams);
                linearLayout.addView(placeholder);
            }
            params.weight = 1;
            // Blocks before index progress are orange: "3" colors blocks 0 to 2 and leaves block 3
            // gray, values of 4 or more fill all four, and zero or negatives fill none.
            if (i < progress) {
                view.setBackgroundResource(R.drawable.my_device_progress_orange_background);
            } else {
                view.setBackgroundResource(R.drawable.my_device_progress_background);
            }
            view.setLayoutParams(params);
            linearLayout.addView(view);
        }
    }

    public static void showCloudStorage(RelativeLayout relativeLayout, Device device) {
        // With a null device the visibility is left as it was, unlike showUpgrade, which hides its
        // view.
        if (device != null) {
            if ("106".equals(device.getProductid()) || "107".equals(device.getProductid())) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void showSubscription(LinearLayout linearLayout, Device device) {
        if (device != null) {
            // The exact inverse of showCloudStorage, so for any non-null device only one of the
            // two sections is visible.
            if ("106".equals(device.getProductid()) || "107".equals(device.getProductid())) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }
}
