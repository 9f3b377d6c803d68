package velleno.xinshi.com.myapplication.base;

import android.app.Fragment;

/**
 * Base type of the app's fragments.
 */
public class BaseFragment extends Fragment {
}
