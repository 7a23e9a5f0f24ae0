package com.beldalin.widget.clipView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the image given as the intent's data to its centre square and shows the result. Confirm
 * saves it as a JPEG in the cache dir and returns RESULT_OK with the file's Uri as the result
 * data; cancel returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity {

    /** Longest side the picked image is decoded at, to keep memory bounded. */
    private static final int MAX_SIDE = 1280;

    ImageView ivClip;
    private Bitmap clipped;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and ivClip is found before super.onCreate, so both already exist when
        // it runs.
        setContentView(R.layout.activity_clip_image);
        ivClip = (ImageView) findViewById(R.id.ivClip);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Bitmap source = decode(getIntent().getData());
        // decode returns null for a missing Uri, an unreadable stream or data that is not an
        // image. Each of these closes the activity as cancelled.
        if (source == null) {
            Utils.showToast("图片读取失败");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The crop is the largest centred square. For example, 1280x960 gives side 960 and offsets
        // (160, 0).
        int side = Math.min(source.getWidth(), source.getHeight());
        clipped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        ivClip.setImageBitmap(clipped);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp name makes each confirm write a new file.
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Utils.showToast("图片保存失败");
                    return;
                }
                setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
            }
        });
    }

    /**
     * Reads the image twice: once for its size, then decoded with a power-of-two sample size that
     * brings its longest side near MAX_SIDE.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
            // returned. A stream cannot be rewound, so the Uri is opened again for the real
            // decode.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The loop doubles the sample while halving again would still leave the longest side
            // at least MAX_SIDE. A 5000 px side gives sample 2, decoded at 2500; 5000/4 = 1250 is
            // below 1280. Sides under 2560 keep sample 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options object makes inJustDecodeBounds false again, so this pass returns
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
