// Stand-in for the AutoLayout library (com.zhy.autolayout): an AppCompatActivity. The original
// rescales layouts from a design size; here the views keep the sizes their layouts give them.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
