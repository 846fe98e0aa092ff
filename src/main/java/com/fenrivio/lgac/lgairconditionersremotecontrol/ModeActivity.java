package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses how the TV is driven: the infrared remote (TV brand list) or the Wi-Fi remote (IP
 * entry).
 */
public class ModeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);

        // The TV brand list's back opens a new ModeActivity, so this one closes to keep one copy.
        findViewById(R.id.btn_ir_remote).setOnClickListener(v -> {
            startActivity(new Intent(ModeActivity.this, SelectTvActivity.class));
            finish();
        });
        findViewById(R.id.btn_wifi_remote).setOnClickListener(v ->
                startActivity(new Intent(ModeActivity.this, IpportActivity.class)));
    }
}
