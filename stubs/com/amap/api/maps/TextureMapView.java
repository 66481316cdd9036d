// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run on the
// JVM host. A plain FrameLayout: it draws no tiles, and shows each marker as an image placed by
// the Web Mercator projection around the camera centre.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class TextureMapView extends FrameLayout {

    private static final String STATE_LATITUDE = "com.amap.api.maps.camera.latitude";
    private static final String STATE_LONGITUDE = "com.amap.api.maps.camera.longitude";
    private static final String STATE_ZOOM = "com.amap.api.maps.camera.zoom";
    private static final double TILE_SIZE = 256;

    private AMap map;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
    }

    /**
     * Restores the camera saved by onSaveInstanceState. The map reports loaded once the view is
     * laid out.
     */
    public void onCreate(Bundle savedInstanceState) {
        AMap aMap = getMap();
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            aMap.restoreCamera(new LatLng(savedInstanceState.getDouble(STATE_LATITUDE),
                    savedInstanceState.getDouble(STATE_LONGITUDE)), savedInstanceState.getFloat(STATE_ZOOM));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    map.notifyLoaded();
                }
            }
        });
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * There is no render thread: markers are placed on layout, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * There is no render thread, so there is nothing to pause.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putDouble(STATE_LATITUDE, map.getTarget().latitude);
            outState.putDouble(STATE_LONGITUDE, map.getTarget().longitude);
            outState.putFloat(STATE_ZOOM, map.getZoom());
        }
    }

    /**
     * Removes the markers; the map calls its listeners no more.
     */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    Marker addMarkerView(MarkerOptions options) {
        ImageView image = new ImageView(getContext());
        final Marker marker = new Marker(image, options);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.clickMarker(marker);
                }
            }
        });
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return marker;
    }

    void removeMarkerViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) {
                removeViewAt(i);
            }
        }
    }

    /**
     * Each marker image stands with its bottom centre on its position.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map == null) {
            return;
        }
        double world = TILE_SIZE * Math.pow(2, map.getZoom());
        LatLng target = map.getTarget();
        double centreX = projectX(target, world);
        double centreY = projectY(target, world);
        int halfWidth = (right - left) / 2;
        int halfHeight = (bottom - top) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) {
                continue;
            }
            LatLng position = ((Marker) child.getTag()).getPosition();
            if (position == null) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int x = halfWidth + (int) Math.round(projectX(position, world) - centreX);
            int y = halfHeight + (int) Math.round(projectY(position, world) - centreY);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    private static double projectX(LatLng p, double world) {
        return (p.longitude + 180) / 360 * world;
    }

    private static double projectY(LatLng p, double world) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
