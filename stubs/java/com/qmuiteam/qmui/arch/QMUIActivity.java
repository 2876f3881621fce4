// Stand-in for QMUI's arch module (com.qmuiteam:arch is not served): the AppCompatActivity base
// that the app's BaseActivity extends.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
