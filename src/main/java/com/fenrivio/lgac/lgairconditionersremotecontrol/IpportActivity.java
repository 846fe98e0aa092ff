/*
 * Lets the user type a device IP address. Tapping the connect button builds mHost as an HTTP
 * address on port 8060, hides the error text and shows the progress layout.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class IpportActivity extends AppCompatActivity {





    public EditText mIpAddressText;

    public String mHost;

    public LinearLayout mProgressLayout;

    public TextView mErrorText;

    private ImageView mConnectButton;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipport);


        mIpAddressText = findViewById(R.id.ip_address_text);
        mConnectButton = findViewById(R.id.connect_button);
        mProgressLayout = findViewById(R.id.progress_layout);
        mErrorText =  findViewById(R.id.error_text);

        mConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String ipaddress = mIpAddressText.getText().toString();

                mHost = "http://" + ipaddress +":" + "8060";

                mErrorText.setVisibility(View.GONE);
                // The progress layout becomes visible and the error text is hidden.
                mProgressLayout.setVisibility(View.VISIBLE);
            }
        });

    }





}
