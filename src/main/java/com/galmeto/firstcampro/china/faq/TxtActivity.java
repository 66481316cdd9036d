/*
 * Shows a downloaded text attachment in one TextView. onCreate inflates the layout, injects the
 * annotated views and sets up the title bar with the attachment string. It then calls getData,
 * which shows a progress dialog and downloads the URL passed in the launching intent's "Url"
 * extra. When the callback hands back a file, its lines are read and joined with newlines into the
 * TextView, and each callback closes the progress dialog.
 */
package com.galmeto.firstcampro.china.faq;

import android.os.Bundle;
import android.widget.TextView;

import com.galmeto.base.common.Callback;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class TxtActivity extends BaseActivity{

    @ViewInject(R.id.tv_txt)
    private TextView mTvTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt_layout);
        // Injection has to come after setContentView so the annotated views exist, and before
        // getData, whose callback writes to mTvTxt.
        UovBaseUtils.inject(this);
        super.init(getString(R.string.attachment), R.layout.layout_back_with_icon, 0);
        getData();
    }

    /**
     * Puts one newline between items and none after the last, so ["a", "b"] becomes "a\nb". A null
     * list gives null and an empty list gives an empty string.
     */
    public static String listToString(List<String> stringList){
        if (stringList==null) {
            return null;
        }
        StringBuilder result=new StringBuilder();
        // Stays false only for the first item, so no separator is added before it.
        boolean flag=false;
        for (String string : stringList) {
            if (flag) {
                result.append("\n");
            }else {
                flag=true;
            }
            result.append(string);
        }
        return result.toString();
    }

    private void getData() {
        showProgressDialog();
        // Since getData is called from onCreate on the UI thread, runOnUiThread runs this Runnable
        // at once instead of queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UovBaseUtils.DownLoadFile(getIntent().getStringExtra("Url"),"", new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        dismissProgressDialog();
                        // A null file leaves the TextView empty.
                        if (result != null) {
                            List<String> strings = new ArrayList<>();
                            BufferedReader br = null;
                            try {
                                // The file is decoded as GB2312. An unsupported charset, missing
                                // file or read error is only logged, and the TextView keeps its
                                // old text.
                                br = new BufferedReader(new InputStreamReader(new FileInputStream(result), "GB2312"));
                                String str = null;
                                while ((str = br.readLine()) != null) {
                                    // Each decoded line is turned back into bytes with the
                                    // platform default charset, and those bytes are decoded as
                                    // UTF-8 before the line is stored.
                                    str = EncodingUtils.getString(str.getBytes(), "utf-8");
                                    strings.add(str);
                                }
                                mTvTxt.setText(listToString(strings));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }finally {
                                // The reader is closed on both the success and failure paths. It
                                // stays null if opening the stream failed, so it is only closed
                                // when it was created.
                                if (null != br){
                                    try {
                                        br.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinished() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }
}
