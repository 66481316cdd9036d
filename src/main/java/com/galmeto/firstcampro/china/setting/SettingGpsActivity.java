/*
 * Lets the user edit camera GPS settings: an on/off switch, an altitude, and a latitude and
 * longitude whose sign is shown as a separate hemisphere label. initView reads a
 * CameraParameter_785 from the "param" intent extra. It turns a leading minus into an S or W label
 * and shows the numbers without the sign. The two chooser methods change those labels through an
 * ActionSheetDialog. back validates the numbers, rebuilds signed strings from the labels and
 * returns them as the activity result, so between these steps the sign lives only in the label
 * TextViews.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.widget.ActionSheetDialog;

import java.util.regex.Pattern;

public class SettingGpsActivity extends BaseMvpActivity {
    /**
     * Read only in initView; back builds its result from the views, not from this object.
     */
    private CameraParameter_785 mParameter;
    @BindView(R.id.altitude_text)
    EditText mTvaltitude;
    @BindView(R.id.latitude_text)
    EditText mTvlatitude;
    @BindView(R.id.longtitude_text)
    EditText mTvlongtitude;

    @BindView(R.id.v_gps)
    Switch mgps;
    /**
     * Holds the coordinate inputs and is visible only while the switch is on.
     */
    @BindView(R.id.gpslayout)
    LinearLayout mgpslayout;


    /**
     * These labels hold the hemisphere letter, and back reads them to decide the sign of each
     * returned coordinate.
     */
    @BindView(R.id.tv_latitude_choose)
    TextView mtvlatitudechoose;
    @BindView(R.id.tv_longtitude_choose)
    TextView mtvlongtitudechoose;


    @Override
    public void initView() {
        setTitle(getString(R.string.gpsalitude));
        // The intent must carry this extra, and its latitude and longitude strings must be
        // non-null, because both are read with startsWith below.
        mParameter = (CameraParameter_785) getIntent().getSerializableExtra("param");
        // CompoundButton only notifies this listener when the checked state actually changes.
        mgps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mgpslayout.setVisibility(View.VISIBLE);
                } else {
                    mgpslayout.setVisibility(View.GONE);
                }
            }
        });
        mgps.setChecked(mParameter.getGpsSwitch() == 1);
        // The visibility is set explicitly because setChecked does not call the listener when the
        // switch already has that state, for example when it starts unchecked and the stored
        // switch is 0.
        if (mParameter.getGpsSwitch() == 1) {
            mgpslayout.setVisibility(View.VISIBLE);
        } else {
            mgpslayout.setVisibility(View.GONE);
        }
        mTvaltitude.setText(mParameter.getAltitude());

        // A leading minus means west or south; a stored longitude "-120.5" shows as label W with
        // text "120.5".
        String longtitude_tmp = "E";
        if (mParameter.getLongitude().startsWith("-")) {
            longtitude_tmp = "W";
        }
        String latitude_tmp = "N";
        if (mParameter.getLatitude().startsWith("-")) {
            latitude_tmp = "S";
        }
        mtvlatitudechoose.setText(latitude_tmp);
        mtvlongtitudechoose.setText(longtitude_tmp);
        // replace removes every minus sign in the string, not only a leading one.
        mTvlatitude.setText(mParameter.getLatitude().replace("-", ""));
        mTvlongtitude.setText(mParameter.getLongitude().replace("-", ""));

    }


    /**
     * Shared by both chooser methods. Each call replaces it, and dismissing the dialog sets it
     * back to null.
     */
    private ActionSheetDialog actionSheetDialog;



    @OnClick(R.id.rl_latitude)
    public void gotochooseLatitude(View view) {
        // Item 0 is heading text, not a choice; items 1 and 2 are the S and N labels.
        final String[] modes = {
                getString(R.string.latitude),
                getString(R.string.s),
                getString(R.string.n)
        };

        // Flags the item whose text equals the label now shown. If the label matches the n string,
        // only index 2 is true; the dialog receives these flags through setEnableOptions.
        boolean[] enableOptions = new boolean[modes.length];
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(mtvlatitudechoose.getText().toString())) {
                enableOptions[i] = true;
            } else {
                enableOptions[i] = false;
            }
        }

        actionSheetDialog = new ActionSheetDialog.Builder(this)
                .setItem(modes)
                .setEnableOptions(enableOptions)
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap on the heading at position 0, or a position of -1, leaves the
                        // label unchanged.
                        if (position != 0 && position != -1) {
                            mtvlatitudechoose.setText(modes[position]);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        actionSheetDialog = null;
                    }
                })
                .build();
        actionSheetDialog.show(getSupportFragmentManager());

    }

    @OnClick(R.id.rl_longtitude)
    public void gotochooseLongtitude(View view) {
        // Same layout as the latitude chooser: heading first, then the E and W labels.
        final String[] modes = {
                getString(R.string.longtitude),
                getString(R.string.e),
                getString(R.string.w)
        };

        boolean[] enableOptions = new boolean[modes.length];
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(mtvlongtitudechoose.getText().toString())) {
                enableOptions[i] = true;
            } else {
                enableOptions[i] = false;
            }
        }

        actionSheetDialog = new ActionSheetDialog.Builder(this)
                .setItem(modes)
                .setEnableOptions(enableOptions)
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position != 0 && position != -1) {
                            mtvlongtitudechoose.setText(modes[position]);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        actionSheetDialog = null;
                    }
                })
                .build();
        actionSheetDialog.show(getSupportFragmentManager());

    }

    @Override
    public void back(View view) {
        // Validation runs only while GPS is on; with the switch off, the texts are returned
        // exactly as they stand.
        if (this.mgps.isChecked()) {
            // Empty latitude skips the range check and is later sent as a zero string. Text that
            // does not parse as a double, or lies outside 0 to 90, shows an error toast and keeps
            // the activity open. Because the sign is carried by the label, a typed minus value is
            // rejected.
            if (!this.mTvlatitude.getText().toString().equals("")) {
                try {
                    if (Double.parseDouble(mTvlatitude.getText().toString()) < 0 || Double.parseDouble(mTvlatitude.getText().toString()) > 90) {
                        showToast(getString(R.string.gpserror));
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.gpserror));
                    return;
                }
            }
            // Rejects text with more than one dot: "1.2.3" splits into 3 parts. Empty text splits
            // into one part and passes.
            if (mTvlatitude.getText().toString().split("\\.").length>2) {
                showToast(getString(R.string.gpserror));
                return;
            }
            if (!this.mTvlongtitude.getText().toString().equals("")) {
                try {
                    // The longitude range is 0 to 180, so "180" passes and "181" fails.
                    if (Double.parseDouble(mTvlongtitude.getText().toString())  < 0 || Double.parseDouble(mTvlongtitude.getText().toString()) > 180) {
                        showToast(getString(R.string.gpserror));
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.gpserror));
                    return;
                }
            }
            if (mTvlongtitude.getText().toString().split("\\.").length>2) {
                showToast(getString(R.string.gpserror));
                return;
            }
            // A blank altitude becomes "0000" only while GPS is on; with the switch off an empty
            // altitude is returned as empty.
            if (this.mTvaltitude.getText().toString().equals("")) {
                this.mTvaltitude.setText("0000");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("altitude", this.mTvaltitude.getText().toString());
        // The switch goes back as a boolean extra, not as the int that getGpsSwitch compares with
        // 1.
        intent.putExtra("gpsswitch", this.mgps.isChecked());
        // The sign comes from comparing the label with the s string resource. Under that label,
        // latitude "12.5" is returned as "-12.5" and an empty field as "-000.000000".
        if (mtvlatitudechoose.getText().toString().equals(getString(R.string.s))) {
            if (this.mTvlatitude.getText().toString().equals("")) {
                intent.putExtra("latitude", "-000.000000");
            } else {
                intent.putExtra("latitude", "-" + mTvlatitude.getText().toString());
            }
        } else {
            if (this.mTvlatitude.getText().toString().equals("")) {
                intent.putExtra("latitude", "000.000000");
            } else {
                intent.putExtra("latitude", this.mTvlatitude.getText().toString());
            }
        }

        // The result key is spelled "longtitude", so the receiver must read that exact key.
        if (mtvlongtitudechoose.getText().toString().equals(getString(R.string.w))) {
            if (this.mTvlongtitude.getText().toString().equals("")) {
                intent.putExtra("longtitude", "-000.000000");
            } else {
                intent.putExtra("longtitude", "-" + mTvlongtitude.getText().toString());
            }
        } else {
            if (this.mTvlongtitude.getText().toString().equals("")) {
                intent.putExtra("longtitude", "000.000000");
            } else {
                intent.putExtra("longtitude", this.mTvlongtitude.getText().toString());
            }
        }


        // Every path that reaches this line sets RESULT_OK; validation failures return earlier,
        // without a result and without finishing.
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean isLONG(String number) {
        return Pattern.matches("^(([1-9]\\d?)|(1[0-7]\\d))(\\.\\d{1,6})|180|0(\\.\\d{1,6})?$",
                number);
    }


    private boolean isLA(String number) {
        return Pattern.matches("^(([1-8]\\d?)|([1-8]\\d))(\\.\\d{1,6})|90|0(\\.\\d{1,6})?$", number);
    }


    private boolean isAltitude(String number) {
        return Pattern.matches("^(-?\\d+)(\\.\\d+)?$", number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_gps;
    }
}
