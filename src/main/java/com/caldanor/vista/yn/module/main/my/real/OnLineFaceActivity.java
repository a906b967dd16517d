/*
 * Enrolls and then verifies a face through the IdentityVerifier library, using two images picked
 * from the album. Each picker result is decoded downscaled, re-encoded as JPEG bytes, stored in
 * its own field and previewed. The first button enrolls image one and the second verifies image
 * two. Both use an auth id built from a fixed prefix and the text field, so verification only
 * refers to an earlier enrollment when the text is the same. The SDK answers asynchronously
 * through the two IdentityListener fields, which parse the JSON result and show a toast. The
 * verifier is created in initView and destroyed in onDestroy.
 */
package com.caldanor.vista.yn.module.main.my.real;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.iflytek.cloud.IdentityListener;
import com.iflytek.cloud.IdentityResult;
import com.iflytek.cloud.IdentityVerifier;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.PictureSelectorUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnLineFaceActivity extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ed_author_id)
    EditText ed_author_id;
    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_pic2)
    TextView tv_pic2;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    /**
     * Created in initView after SpeechUtility is set up; the click handlers and onDestroy use it.
     */
    private IdentityVerifier mIdVerifier;
    //组装应用账号
    private String appid = "YOUR_IFLYTEK_APPID";
    //用户唯一标识
    private String mAuthid = "";
    /**
     * The request codes tell onActivityResult which picker returned, and so which image slot to
     * fill.
     */
    private final int REQUEST_PIC = 1001;
    private final int REQUEST_PIC2 = 1002;
    //图片资源
    private Bitmap mImage = null;
    private Bitmap mImage2 = null;
    /**
     * Stays null until a pick decodes, and the click handlers refuse to start while it is null.
     */
    private byte[] mImageData = null;
    private byte[] mImageData2 = null;

    @Override
    public int initLayout() {
        return R.layout.activity_online_face;
    }

    @Override
    public void initView() {
        // The utility must exist before createVerifier is called on the next line.
        SpeechUtility.createUtility(mContext, "appid=" + appid);
        mIdVerifier = IdentityVerifier.createVerifier(mContext, new InitListener() {
            @Override
            public void onInit(int errorCode) {
                // The verifier reports 0 when initialization succeeded; any other code is shown to
                // the user.
                if (errorCode == 0) {
                    ToastUtils.getInstance().toast("引擎初始化成功");
                } else {
                    ToastUtils.getInstance().toast("引擎初始化失败，错误码：" + errorCode);
                }
            }
        });
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImageData == null) {
                    ToastUtils.getInstance().toast("请先选择图片");
                    return;
                }
                //名字组成
                mAuthid = "A19941028B" + ed_author_id.getText().toString();
                //设置模型参数，若无可以传空
                mIdVerifier.setParameter("params", null);
                // 指定人脸识别场景
                mIdVerifier.setParameter("scenes", "ifr");
                // 设置业务类型为注册
                mIdVerifier.setParameter("sst", "enroll");
                //用户唯一标识，业务核心参数
                mIdVerifier.setParameter("auth_id", mAuthid);
                //开始注册
                mIdVerifier.startWorking(mEnrollListener);
                //写入图片数据
                StringBuffer params = new StringBuffer();
                // Sends the whole JPEG byte array from offset 0 with an empty parameter string.
                mIdVerifier.writeData("ifr", params.toString(), mImageData, 0, mImageData.length);
                //写入结束
                mIdVerifier.stopWrite("ifr");
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImageData2 == null) {
                    ToastUtils.getInstance().toast("请先选择图片");
                    return;
                }
                // Must produce the same id as at enrollment, so the text field must hold the same
                // value.
                mAuthid = "A19941028B" + ed_author_id.getText().toString();
                // 设置模型参数，若无可以传空
                mIdVerifier.setParameter("params", null);
                // 指定人脸识别场景
                mIdVerifier.setParameter("scenes", "ifr");
                // 设置业务类型为验证
                mIdVerifier.setParameter("sst", "verify");
                // 验证方式为单模验证
                mIdVerifier.setParameter("vcm", "sin");
                // 用户唯一标识，核心参数，应和注册时一致
                mIdVerifier.setParameter("auth_id", mAuthid);
                // 开始验证
                mIdVerifier.startWorking(mVerifyListener);
                //写入图片数据
                StringBuffer params = new StringBuffer();
                // Sends all of the second image's bytes; the decision arrives in mVerifyListener.
                mIdVerifier.writeData("ifr", params.toString(), mImageData2, 0, mImageData2.length);
                //写入结束
                mIdVerifier.stopWrite("ifr");
            }
        });
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtils.getInstance().openAlbum(OnLineFaceActivity.this, 1, REQUEST_PIC);
            }
        });
        tv_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtils.getInstance().openAlbum(OnLineFaceActivity.this, 1, REQUEST_PIC2);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAty(OnLineFacePicActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves both image slots unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PIC) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                String path = list.get(0).getPath();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // This first decode returns no bitmap and only fills outWidth and outHeight, which
                // the sample size below needs.
                opts.inJustDecodeBounds = true;
                mImage = BitmapFactory.decodeFile(path, opts);
                //压缩图片
                opts.inSampleSize = Math.max(1, (int) Math.ceil(Math.max((double) opts.outWidth / 1024f, (double) opts.outHeight / 1024f)));
                opts.inJustDecodeBounds = false;
                mImage = BitmapFactory.decodeFile(path, opts);
                // If the file cannot be decoded, mImageData and the preview keep the previous
                // pick.
                if (mImage == null) {
                    ToastUtils.getInstance().toast("图片信息无法正常获取！");
                    return;
                }
                //将图片转为JPEG字节数据
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes at quality 100; the byte array is what gets written to the verifier.
                mImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                mImageData = baos.toByteArray();
                iv_1.setImageBitmap(mImage);
            } else if (requestCode == REQUEST_PIC2) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                String path = list.get(0).getPath();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                mImage2 = BitmapFactory.decodeFile(path, opts);
                //压缩图片
                opts.inSampleSize = Math.max(1, (int) Math.ceil(Math.max((double) opts.outWidth / 1024f, (double) opts.outHeight / 1024f)));
                opts.inJustDecodeBounds = false;
                mImage2 = BitmapFactory.decodeFile(path, opts);
                if (mImage2 == null) {
                    ToastUtils.getInstance().toast("图片信息无法正常获取！");
                    return;
                }
                //将图片转为JPEG字节数据
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mImage2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                mImageData2 = baos.toByteArray();
                iv_2.setImageBitmap(mImage2);
            }
        }
    }

    /**
     * 注册结果回调
     */
    private IdentityListener mEnrollListener = new IdentityListener() {

        @Override
        public void onResult(IdentityResult result, boolean islast) {
            Log.d("tag", result.getResultString());
            try {
                JSONObject object = new JSONObject(result.getResultString());
                // A ret of 0 means enrollment succeeded; other codes are turned into the SDK's
                // text description. A result without "ret" throws, and is only printed, with no
                // toast.
                int ret = object.getInt("ret");
                if (ret == 0) {
                    ToastUtils.getInstance().toast("注册成功");
                } else {
                    ToastUtils.getInstance().toast(new SpeechError(ret).getPlainDescription(true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError error) {
            // Errors reported by the SDK are shown in its own words.
            ToastUtils.getInstance().toast(error.getPlainDescription(true));
        }
    };
    /**
     * 验证结果回调
     */
    private IdentityListener mVerifyListener = new IdentityListener() {

        @Override
        public void onResult(IdentityResult result, boolean islast) {
            Log.d("tag111", result.getResultString());
            try {
                JSONObject object = new JSONObject(result.getResultString());
                Log.d("tag222", "object is: " + object.toString());
                // Only "accepted", in any letter case, counts as a pass; any other value shows the
                // failure toast. A missing "decision" throws and is only printed.
                String decision = object.getString("decision");

                if ("accepted".equalsIgnoreCase(decision)) {
                    ToastUtils.getInstance().toast("通过验证");
                } else {
                    ToastUtils.getInstance().toast("验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError error) {
            ToastUtils.getInstance().toast(error.getPlainDescription(true));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIdVerifier != null) {
            // Null only if initView never ran; releases the verifier when the screen goes away.
            mIdVerifier.destroy();
        }
    }
}
