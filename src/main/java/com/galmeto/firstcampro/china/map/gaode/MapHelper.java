/*
 * Static helpers that build numbered map marker icons: a marker layout is inflated and coloured,
 * rendered to a Bitmap, and wrapped in MarkerOptions at a given position. A device check by
 * manufacturer also lives here.
 */
package com.galmeto.firstcampro.china.map.gaode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.galmeto.firstcampro.china.R;

public class MapHelper {
    /**
     * Measures with UNSPECIFIED specs so the view takes its own content size, lays it out at the
     * origin, then reads the drawing cache; a detached view has zero size until it is measured and
     * laid out.
     */
    public static Bitmap convertViewToBitmap(View bgview) {
        bgview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bgview.layout(0, 0, bgview.getMeasuredWidth(), bgview.getMeasuredHeight());
        bgview.buildDrawingCache();
        Bitmap bitmap = bgview.getDrawingCache();
        return bitmap;
    }
    /**
     * The label is i plus one, so index 0 shows 1; checked picks the red background, otherwise
     * blue.
     */
    public static View createMapMakerView(Context context, boolean checked, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.marker_layout, null);
        view.setBackgroundResource(checked ? R.mipmap.icon_marker_big_red : R.mipmap.icon_marker_big_blue);
        TextView textView = view.findViewById(R.id.tv_number);
        textView.setText(String.valueOf(i + 1));
        return view;
    }
    public static MarkerOptions createMarkerOptions(Context context, LatLng latLng, boolean checked, int i) {
        View view = createMapMakerView(context, checked, i);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        markerOptions.draggable(false);
        markerOptions.position(latLng);
        return markerOptions;
    }
    /**
     * Compares Build.MANUFACTURER with xiaomi, ignoring case.
     */
    public static boolean isMiui() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

}
