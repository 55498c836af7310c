package ru.pelraro.mailapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

/**
 * The launcher: the application's first screen while it starts.
 */
public class SplashScreenActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
    }
}
