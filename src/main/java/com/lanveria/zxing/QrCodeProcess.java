package com.lanveria.zxing;

import android.content.Intent;

public final class QrCodeProcess {
    private static QrCodeProcess instance;
    public static int requestId;

    public static QrCodeProcess getInstance() {
        if (instance == null) {
            instance = new QrCodeProcess();
        }
        return instance;
    }

    public void generate(Integer type, String data) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
