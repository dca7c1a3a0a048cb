/*
 * Declares an empty activity that adds nothing to AppCompatActivity.
 */
package cn.lornelor.international.fragment;

import androidx.appcompat.app.AppCompatActivity;

public class NewLiveActivity extends AppCompatActivity {
}
