/*
 * Generates and scans QR codes for Lua. generate encodes the data as a 400 by 400 black-and-white
 * matrix, saves it as a PNG in the cache folder and replies with the path, or "" on any failure.
 * scan launches the camera app, and the activity routes its result to onActivityResult. That
 * method decodes the returned bitmap and replies under the static requestId, which whoever starts
 * the scan must set beforehand.
 */
package com.lanveria.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveria.entity.luaManager.LuaCallManager;

import holder.ActivityHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * QR codes with zxing: generate writes a PNG of the data and gives Lua its path; the scan takes a
 * picture with the camera app and gives Lua the decoded text ("" when there is none).
 */
public final class QrCodeProcess {
    private static QrCodeProcess instance;
    public static int requestId;
    public static int scanRequestCode = 301;

    public static QrCodeProcess getInstance() {
        if (instance == null) {
            instance = new QrCodeProcess();
        }
        return instance;
    }

    /**
     * type is used as the Lua reply id.
     */
    public void generate(Integer type, String data) {
        String path = "";
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 400, 400,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // The index is row-major: at width 400, the module at x 5, y 2 lands at
                    // 2*400+5 = 805.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            Context context = ActivityHolder.get().getContext();
            // The millisecond timestamp gives each call its own file name in the cache folder.
            File file = new File(context.getCacheDir(), "qr_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(type, path);
    }

    /** Starts the camera app; the picture comes back in onActivityResult. */
    public void scan() {
        Activity activity = (Activity) ActivityHolder.get().activity;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), scanRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, such as the photo picker's, are left alone.
        if (requestCode != scanRequestCode) {
            return;
        }
        String text = "";
        if (resultCode == Activity.RESULT_OK && data != null) {
            // ACTION_IMAGE_CAPTURE without an output uri returns a small thumbnail in the "data"
            // extra, so decoding works from that reduced image.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                text = decode(bitmap);
            }
        }
        LuaCallManager.callLua(requestId, text);
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // The stride equals the width, so the array holds the image row by row with no padding.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return "";
        }
    }
}
