/*
 * Shows a full-screen camera barcode scanner and hands the first decoded value back to the
 * activity that started it. The field_id extra from the launch intent is kept and echoed in the
 * result, so the caller can tell which of its fields the scan belongs to. The camera runs only
 * between onResume and onPause.
 */
package com.pelredex.activities.sysscanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.pelredex.BaseActivity;
import com.pelredex.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SysScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private Toolbar toolbar;
    private ZXingScannerView scanner_view;
    private FrameLayout frame_scanner;
    private String field_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered again before each camera start, in addition to the one set in
        // initUI.
        scanner_view.setResultHandler(this);
        scanner_view.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner_view.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("result_from", "scanner");
        intent.putExtra("field_id", field_id);
        intent.putExtra("scan_value", rawResult.getText());
        // The reply carries result_from "scanner", letting a caller that also starts other pickers
        // tell the replies apart.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initUI(){
        setContentView(R.layout.activity_sys_scanner);
        toolbar       = findViewById(R.id.toolbar);
        frame_scanner = findViewById(R.id.frame_scanner);

        scanner_view = new ZXingScannerView(this);
        scanner_view.setAutoFocus(true);
        scanner_view.setResultHandler(this);
        frame_scanner.addView(scanner_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Scan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue() {
        field_id = getIntent().getStringExtra("field_id");
    }
}
