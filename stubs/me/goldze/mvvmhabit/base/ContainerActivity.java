// Stand-in for MVVMHabit's ContainerActivity (me.goldze.mvvmhabit.base): hosts the fragment named by
// the FRAGMENT extra.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ContainerActivity extends RxAppCompatActivity {
    public static final String FRAGMENT = "fragment";
    // Fixed, so a restored fragment finds its container again; below the aapt (0x7f...) id range.
    private static final int CONTENT_ID = 0x00fffff0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        setContentView(content);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment).commit();
        }
    }
}
